/*
 * Picks an EGL configuration for a GLSurfaceView that renders with OpenGL ES 2. It asks for 8-bit
 * red, green and blue channels, a 16-bit depth buffer and one 4-sample multisampling buffer.
 */
package com.obvibex.photoservice.rendering.threedimensional;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class MultisamplingConfigChooser implements GLSurfaceView.EGLConfigChooser {

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay eglDisplay) {

        final int[] configSpec = new int[]{
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_RENDERABLE_TYPE, 4,//EGL_OPENGL_ES2_BIT
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_SAMPLE_BUFFERS, 1,
                EGL10.EGL_SAMPLES, 4,
                EGL10.EGL_NONE
        };

        // Only one configuration is requested, and null is returned when eglChooseConfig reports
        // no match.
        final EGLConfig[] configs = new EGLConfig[1];
        final int[] numConfig = new int[1];
        egl.eglChooseConfig(eglDisplay, configSpec, configs, 1, numConfig);
        return numConfig[0] == 0 ? null : configs[0];
    }
}
