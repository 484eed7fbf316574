/*
 * Shows a 3D model of the project's product, textured with the project's preview image. onCreate
 * reads the project id and preview path from the arguments. onCreateView loads the project,
 * resolves the model path from its product id and initialises the surface view. Each onResume
 * decodes the preview again into a fresh square texture before resuming the view, and onPause
 * pauses it.
 */
package com.obvibex.libs.core.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexActionListenerInterface;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.model._3dHelper;
import com.obvibex.libs.core.view._3d.AnimatedSurfaceView;

public class Presentation3dFragment extends Fragment {
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ARG_PROJECT_ID = "projectId";
    private static final String ARG_PREVIEW_FILENAME = "previewFilename";

    private long projectId;
    private String previewFilename;
    private AnimatedSurfaceView surfaceView;

    private Bitmap createTextureBitmap() {
        Bitmap bitmap = BitmapFactory.decodeFile(previewFilename);
        // The texture is square with the preview's width as its side. Example: an 800×600 preview
        // gives an 800×800 bitmap with the image drawn at y = 200 below a white band. A 600×800
        // preview gives 600×600 drawn at y = -200, so its top 200 rows fall outside.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(Color.WHITE);
        // draw the preview onto the square white canvas, shifted down by the difference between width and height
        canvas.drawBitmap(bitmap, 0, bitmap.getWidth() - bitmap.getHeight(), null);
        return output;
    }

    public static Presentation3dFragment newInstance(long projectId, String previewFilename) {
        Presentation3dFragment fragment = new Presentation3dFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PROJECT_ID, projectId);
        args.putString(ARG_PREVIEW_FILENAME, previewFilename);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            projectId = getArguments().getLong(ARG_PROJECT_ID);
            previewFilename = getArguments().getString(ARG_PREVIEW_FILENAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_presentation_3d, container, false);
        ObvibexActionListenerInterface listener = (ObvibexActionListenerInterface) getActivity();
        // The host must implement ObvibexActionListenerInterface, and the project is loaded
        // synchronously from its DAO session.
        Project project = listener.getDaoSession().getProjectDao().load(projectId);
        // The model path depends only on the product's id, resolved through _3dHelper.
        final String objPath = _3dHelper.getObjPath(project.getProduct().getIfoProductId());

        surfaceView = v.findViewById(R.id.presentation_3d_surfaceview);
        surfaceView.init(getActivity(), objPath);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (surfaceView != null) {
            surfaceView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view exists only after onCreateView, hence the check; the texture is rebuilt from
        // the file on every resume.
        if (surfaceView != null) {
            surfaceView.setTexture(createTextureBitmap());
            surfaceView.onResume();
        }
    }
}
