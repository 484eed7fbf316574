/*
 * A GLES 2 surface view with multisampling that renders an OBJ model with page textures on request
 * and passes the rendered bitmap to a listener. init creates the renderer only once. renderTexture
 * stores the listener and queues the texture upload and a render on the GL thread. The renderer
 * reports frames to onRendered, which passes one matching bitmap to the listener on the UI thread.
 */
package com.obvibex.photoservice.rendering.threedimensional;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.obvibex.photoservice.rendering.PageConfig;

@SuppressLint("ViewConstructor")
public class PreviewSurfaceView extends GLSurfaceView implements ObvibexPreviewRenderer.ActionListenerInterface {
    private ObvibexPreviewRenderer renderer;
    private ActionListenerInterface listener;
    private long listenerId;
    private int clearColor;

    public interface ActionListenerInterface {
        void on3dPreviewReady(long listenerId, Bitmap bitmap);
    }

    public PreviewSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The config chooser and client version are set in the constructor because GLSurfaceView
        // requires both before setRenderer.
        setEGLConfigChooser(new MultisamplingConfigChooser());
        setEGLContextClientVersion(2);
    }

    public void init(ObjLoader objLoader, int clearColor, PageConfig pageConfig) {
        this.clearColor = clearColor;
        if (renderer == null) {
            renderer = new ObvibexPreviewRenderer(objLoader, pageConfig.getPreviewThreeDimenParams(), clearColor);
            setRenderer(renderer);
            // Frames are drawn only when requestRender is called, as in renderTexture.
            setRenderMode(RENDERMODE_WHEN_DIRTY);
        }
        renderer.setListener(this);
    }

    @Override
    public void onRendered(Bitmap bitmap) {
        // Only a frame whose top-left pixel equals the clear colour is accepted, and other frames
        // are ignored. The renderer's listener is removed, and the listener is nulled after
        // delivery, so each renderTexture call delivers at most once.
        if (listener != null && bitmap != null && bitmap.getPixel(0, 0) == clearColor) {
            renderer.setListener(null);
            ((Activity) getContext()).runOnUiThread(() -> {
                if (listener != null) {
                    listener.on3dPreviewReady(listenerId, bitmap);
                    listener = null;
                }
            });
        }
    }

    public void renderTexture(long lid, final ActionListenerInterface l, final Bitmap[] textureBitmaps) {
        this.listenerId = lid;
        this.listener = l;
        renderer.setListener(this);
        // queueEvent runs the upload on the GL thread, where the GL context needed for loading
        // textures is current.
        queueEvent(() -> {
            renderer.loadTextures(textureBitmaps);
            requestRender();
        });
    }
}
