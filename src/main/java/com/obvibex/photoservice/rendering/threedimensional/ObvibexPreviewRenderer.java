/*
 * Renders a still image of the model. loadTextures marks a capture as pending, and the next
 * onDrawFrame that has a listener and a non-zero surface reads the whole framebuffer back into a
 * Bitmap. Frames before onSurfaceChanged are drawn, but nothing is read from them. Each
 * loadTextures call yields at most one Bitmap.
 */
package com.obvibex.photoservice.rendering.threedimensional;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;

import com.obvibex.photoservice.rendering.ThreeDimenParams;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the product model with its textures once on the given clear colour, reads the frame back
 * and hands it to the listener as a Bitmap (the still 3D preview of mugs and bottles).
 */
public class ObvibexPreviewRenderer extends ObvibexObjRenderer {

    public interface ActionListenerInterface {
        void onRendered(Bitmap bitmap);
    }

    /**
     * Holds a packed ARGB int, which onSurfaceCreated splits into the 0 to 1 floats that GL
     * expects: red 255 gives 1.0 and red 128 about 0.502.
     */
    private final int clearColor;
    private ActionListenerInterface listener;
    private boolean texturesPending;
    private int width;
    private int height;

    public ObvibexPreviewRenderer(ObjLoader objLoader, ThreeDimenParams threeDimenParams, int clearColor) {
        super(objLoader, threeDimenParams);
        this.clearColor = clearColor;
    }

    public void setListener(ActionListenerInterface listener) {
        this.listener = listener;
    }

    /** Must run on the GL thread; the next frame uploads the bitmaps and draws with them. */
    public void loadTextures(Bitmap[] textureBitmaps) {
        setTextures(textureBitmaps);
        texturesPending = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        super.onSurfaceCreated(gl10, eglConfig);
        GLES20.glClearColor(Color.red(clearColor) / 255f, Color.green(clearColor) / 255f,
                Color.blue(clearColor) / 255f, Color.alpha(clearColor) / 255f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        super.onSurfaceChanged(gl10, width, height);
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        super.onDrawFrame(gl10);
        ActionListenerInterface currentListener = listener;
        // The pending flag stays set while the listener or the size is missing, so the capture
        // happens on the first later frame that has both.
        if (!texturesPending || currentListener == null || width <= 0 || height <= 0) {
            return;
        }
        // Cleared before the read, so later frames, which still draw, do not capture again.
        texturesPending = false;
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        // GL rows run bottom-up in RGBA bytes; the bitmap wants top-down ARGB ints.
        int[] colors = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int offset = ((height - 1 - y) * width + x) * 4;
                // Java bytes are signed, and & 0xff turns -1 back into 255. For a 2x2 surface,
                // bitmap pixel (x 1, y 0) takes offset ((2 - 1 - 0) * 2 + 1) * 4 = 12: the second
                // pixel of GL's top row, with bytes 12 to 15 read as R, G, B, A.
                colors[y * width + x] = Color.argb(pixels.get(offset + 3) & 0xff, pixels.get(offset) & 0xff,
                        pixels.get(offset + 1) & 0xff, pixels.get(offset + 2) & 0xff);
            }
        }
        currentListener.onRendered(Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888));
    }
}
