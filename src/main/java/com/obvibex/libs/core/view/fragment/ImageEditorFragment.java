/*
 * Shows a dark-themed preview of a single image, loaded from a path in the arguments, with a
 * crop/rotate button that forwards taps to the fragment's listener. updateImage writes the path
 * back into the arguments, so a recreated fragment shows the latest image.
 */
package com.obvibex.libs.core.view.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.obvibex.libs.core.R;
import com.obvibex.photoservice.util.BitmapUtilities;

public class ImageEditorFragment extends AEditorFragment implements View.OnClickListener {
    private ImageView cropRotateButton;
    private ImageView editorPreviewImageView;
    private String srcPath;

    public static AEditorFragment getInstance(String srcImagePath) {
        return AEditorFragment.getInstance(new ImageEditorFragment(), srcImagePath);
    }

    @Override
    public void onClick(View v) {
        ActionListenerInterface listener = getListener();
        if (listener != null && v.getId() == R.id.actionCropRotateButton) {
            listener.onCropRotateImage();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a copy of the inflater wrapped in the dark theme, so only this layout is
        // dark.
        LayoutInflater newInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppThemeDark));
        View view = newInflater.inflate(R.layout.fragment_editor_photo, container, false);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to an empty path when the argument is missing.
            srcPath = arguments.getString("srcImagePath", "");
        }

        editorPreviewImageView = (ImageView) view.findViewById(R.id.editorPreviewImageView);

        this.cropRotateButton = (ImageView) view.findViewById(R.id.actionCropRotateButton);

        return super.onCreateView(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cropRotateButton.setColorFilter(Color.WHITE);
        updateImage(srcPath);

        cropRotateButton.setOnClickListener(this);
    }

    public void updateImage(String srcImagePath) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Saving the path back into the arguments lets onCreateView load this image again
            // after recreation.
            arguments.putString("srcImagePath", srcImagePath);
        }
        this.srcPath = srcImagePath;

        // sampled down bitmap to improve speed and memory usage

        Bitmap b = BitmapUtilities.decodeSampledBitmapFromPath(srcImagePath, 1024, 1024);
        editorPreviewImageView.setImageBitmap(b);
    }

    public interface ActionListenerInterface {
        void onCropRotateImage();
    }
}
