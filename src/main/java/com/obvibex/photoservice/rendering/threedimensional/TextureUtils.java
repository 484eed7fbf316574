package com.obvibex.photoservice.rendering.threedimensional;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public class TextureUtils {
    /**
     * Must run on a thread with a current GL context. Handles come back in input order, and 0
     * means generation failed and that bitmap is skipped. Every uploaded bitmap is recycled, so
     * callers must not use it afterwards.
     */
    public static int[] loadTextures(final Bitmap[] textureBitmaps){
        int[] textureHandles = new int[textureBitmaps.length];
        GLES20.glGenTextures(textureBitmaps.length, textureHandles, 0);
        for (int i = 0; i < textureBitmaps.length; ++i) {
            if (textureHandles[i] == 0) {
                continue;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled   = false;
            // Bind the texture handle to the 2D texture target.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandles[i]);

            // Configure min filter.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_LINEAR_MIPMAP_LINEAR);

            // Configure mag filter.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                    GLES20.GL_LINEAR);

            // Load the bitmap into the bound texture.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, textureBitmaps[i], 0);

            // Generate mipmaps
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);

            // Recycle the bitmap, since its data has been loaded into OpenGL.
            textureBitmaps[i].recycle();
        }
        return textureHandles;
    }
}
