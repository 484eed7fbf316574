/*
 * Shared base for image editor fragments: the source image path travels in the fragment arguments,
 * and the preview ImageView and host listener are kept here. getInstance writes the path, onCreate
 * reads it back, and a subclass's onCreateView inflates its layout and passes it to
 * onCreateView(View) so getPreview has a view.
 */
package com.obvibex.libs.core.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obvibex.libs.core.R;

public abstract class AEditorFragment extends Fragment {

    /**
     * Argument key that getInstance writes and onCreate reads.
     */
    public static final String ARG_SRC_IMAGE_PATH   = "srcImagePath";

    private ActionListenerInterface listener=null;

    private ImageView preview = null;

    public String srcImagePath;


    public interface ActionListenerInterface extends ImageEditorFragment.ActionListenerInterface  {
        //to be used for communication used 'AEditorFragment::setListener'
        // in onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        // in the sub class
    }

    public AEditorFragment() {
    }

    /**
     * Reuses the fragment's existing arguments bundle when there is one, so values already in it
     * are kept; otherwise a new bundle is attached first, and the path goes into whichever bundle
     * the fragment now holds.
     */
    public static AEditorFragment getInstance(AEditorFragment outherFragment, String srcImagePath) {
        Bundle args = new Bundle();
        if(outherFragment.getArguments()!=null)
            args=outherFragment.getArguments();
        else
            outherFragment.setArguments(args);

        args.putString(ARG_SRC_IMAGE_PATH, srcImagePath);
        return outherFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to an empty string when the key is missing; with no arguments at all the
            // field stays null.
            srcImagePath = getArguments().getString(ARG_SRC_IMAGE_PATH, "");
        }
    }

    @Nullable
    @Override
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState);

    public View onCreateView(View view) {
        // Stays null if the view has no child with this id.
        preview = (ImageView)view.findViewById(R.id.editorPreviewImageView);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public ActionListenerInterface getListener() {
        return listener;
    }
    public void setListener(ActionListenerInterface listener) {
        this.listener = listener;
    }

    public ImageView getPreview() {
        return preview;
    }
}
