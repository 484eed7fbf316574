package com.obvibex.libs.core.view._3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.obvibex.libs.core.model.ObjLoader;
import com.obvibex.photoservice.rendering.threedimensional.MultisamplingConfigChooser;

/**
 * Renders a textured model once and hands the frame to a listener, for still 3D previews.
 */
public class PreviewSurfaceView extends GLSurfaceView {

    public interface ActionListenerInterface {
        void on3dPreviewReady(long id, Bitmap bitmap);
    }

    private ObjRenderer renderer;

    public PreviewSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both have to be set before setRenderer, which happens in init.
        setEGLConfigChooser(new MultisamplingConfigChooser());
        setEGLContextClientVersion(2);
    }

    /**
     * Only the first call creates the renderer; later calls keep its clear color.
     */
    public void init(ObjLoader objLoader, int clearColor) {
        if (renderer == null) {
            renderer = new ObjRenderer(clearColor);
            setRenderer(renderer);
            setRenderMode(RENDERMODE_WHEN_DIRTY);
        }
        renderer.setObjLoader(objLoader);
    }

    /**
     * The listener gets the rendered frame on the main thread, once.
     */
    public void renderTexture(long id, ActionListenerInterface listener, Bitmap texture) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        renderer.setFrameListener(bitmap -> mainHandler.post(() -> listener.on3dPreviewReady(id, bitmap)));
        renderer.setTexture(texture);
        requestRender();
    }
}
