/*
 * Renders a 3D preview of a page by placing a PreviewSurfaceView overlay in the activity's content
 * view. make3dPreview stores the activity, textures, clear colour, size and listener, loads the
 * OBJ model and passes it to onObjLoaded. That method attaches or reuses the overlay and starts a
 * render, whose bitmap reaches the listener through PreviewSurfaceView. destroy pauses and removes
 * the overlay, and it relies on make3dPreview having set the activity.
 */
package com.obvibex.photoservice.rendering.threedimensional;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservices.roomforproducts.R;

public class PreviewMaker {
    private Activity activity;
    private Bitmap[] textures;
    private int clearColor;
    private Rect viewRect;
    private PreviewSurfaceView.ActionListenerInterface listener;
    private long listenerId;
    private PreviewSurfaceView surfaceView;

    private final PageConfig pageConfig;

    public PreviewMaker(PageConfig config) {
        pageConfig = config;
    }

    private void onObjLoaded(final ObjLoader objLoader) {
        final ViewGroup root = activity.findViewById(android.R.id.content);
        activity.runOnUiThread(() -> {

            View overlay = root.findViewById(R.id.preview_surface_layout);
            // An overlay already in the content view is reused, so repeated previews share one
            // surface view.
            if (overlay == null) {
                final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                overlay = inflater.inflate(R.layout.view_item_preview_surface, root, false);
                root.addView(overlay);
            }
            surfaceView = overlay.findViewById(R.id.preview_surface_view);
            surfaceView.setLayoutParams(new FrameLayout.LayoutParams(viewRect.width(), viewRect.height()));
            activity.runOnUiThread(() -> {
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // x is set to the display width, so the view starts at the right edge of the
                // screen, off-screen but still laid out and rendering.
                surfaceView.setX(size.x);
                surfaceView.init(objLoader, clearColor, pageConfig);
                surfaceView.renderTexture(listenerId,listener, textures);
                // The texture reference is dropped once the textures are handed to renderTexture.
                textures = null;
            });
        });
    }

    /**
     * Does nothing if no preview surface has been attached.
     */
    public void destroy() {
        if (surfaceView != null) {
            surfaceView.onPause();
            final ViewGroup root = activity.findViewById(android.R.id.content);
            final View previewOverlay = root.findViewById(R.id.preview_surface_layout);
            if (previewOverlay != null) {
                root.removeView(previewOverlay);
            }
            surfaceView = null;
        }
    }

    public void make3dPreview(Activity activity, String objModelPath, Bitmap[] textures, int clearColor, Rect viewRect
            , PreviewSurfaceView.ActionListenerInterface listener, long listenerId) {
        this.activity = activity;
        this.textures = textures;
        this.clearColor = clearColor;
        this.viewRect = viewRect;
        this.listener = listener;
        this.listenerId = listenerId;
        onObjLoaded(new ObjLoader(activity, objModelPath));
    }
}
