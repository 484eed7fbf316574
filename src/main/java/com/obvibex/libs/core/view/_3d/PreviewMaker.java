package com.obvibex.libs.core.view._3d;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.databinding.ViewItemGlSurfaceBinding;
import com.obvibex.libs.core.model.ObjHolder;
import com.obvibex.libs.core.model.ObjLoader;

/**
 * Renders a 3D preview into a bitmap through a surface view overlay, placed just right of the
 * screen, in the activity's content. The result goes to the listener.
 */
public class PreviewMaker implements ObjHolder.ActionListenerInterface {
    private Activity activity;
    private Bitmap texture;
    private int clearColor;
    private Rect viewRect;
    private PreviewSurfaceView.ActionListenerInterface listener;
    private long listenerId;
    private PreviewSurfaceView surfaceView;

    public void make3dPreview(Activity activity, String objPath, Bitmap texture, int clearColor, Rect viewRect,
                              PreviewSurfaceView.ActionListenerInterface listener, long listenerId) {
        this.activity = activity;
        this.texture = texture;
        this.clearColor = clearColor;
        this.viewRect = viewRect;
        this.listener = listener;
        this.listenerId = listenerId;

        ObjHolder objHolder = ObjHolder.getInstance();
        if (objHolder.has(objPath)) {
            onObjLoaded(objHolder.get(objPath));
        } else {
            objHolder.load(activity, objPath, this);
        }
    }

    @Override
    public void onObjLoaded(ObjLoader objLoader) {
        final ViewGroup root = activity.findViewById(android.R.id.content);
        // An existing overlay is reused, so repeated previews don't stack layouts.
        View overlay = root.findViewById(R.id.preview_surface_layout);
        ViewItemGlSurfaceBinding binding = overlay != null
                ? ViewItemGlSurfaceBinding.bind(overlay)
                : ViewItemGlSurfaceBinding.inflate(activity.getLayoutInflater(), root, true);
        surfaceView = binding.previewSurfaceView;
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(viewRect.width(), viewRect.height()));
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // Placed just past the right screen edge while it renders.
        surfaceView.setX(size.x);
        surfaceView.init(objLoader, clearColor);
        surfaceView.renderTexture(listenerId, listener, texture);
        // The reference is dropped once the texture is handed to the renderer.
        texture = null;
    }

    /**
     * Does nothing when no preview was made or it was already destroyed.
     */
    public void destroy() {
        if (surfaceView != null) {
            surfaceView.onPause();
            final ViewGroup root = activity.findViewById(android.R.id.content);
            final View overlay = root.findViewById(R.id.preview_surface_layout);
            if (overlay != null) {
                root.removeView(overlay);
            }
            surfaceView = null;
        }
    }
}
