/*
 * Robolectric shadows for GLSurfaceView and GLES20 that together let tests read back what a
 * renderer clears its surface to. Each view with a renderer gets its own daemon thread, which runs
 * queued events and calls the renderer's callbacks. The view's setters take the shadow's lock and
 * wake that thread. GLES20 calls that the renderer makes on that thread write a per-thread clear
 * colour and frame, which glReadPixels on the same thread returns. The threads outlive
 * Robolectric's reset, so endAll must run after each test to stop them.
 */
package com.obvibex.photoservice.rendering;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the device's GPU, not a renderer: Robolectric runs no GL thread and its GLES20 draws
 * nothing, so here every GLSurfaceView behaves as on a device that draws nothing but the clear
 * colour. Registered as shadows in src/test/resources/robolectric.properties.
 */
public final class DeviceGpu {

    private DeviceGpu() {
    }

    /**
     * A GLSurfaceView's GL thread: it runs the queued events and, while the view is shown with a
     * size and not paused, calls the renderer's onSurfaceCreated, onSurfaceChanged with the view's
     * size and onDrawFrame, once a render is requested or about 60 times a second when continuous.
     */
    @Implements(GLSurfaceView.class)
    public static class GLSurfaceViewShadow extends ShadowSurfaceView implements Runnable {
        /**
         * Holds every shadow whose thread was started, so endAll can reach them. The set is
         * static, so it persists across tests until endAll clears it.
         */
        private static final Set<GLSurfaceViewShadow> running = ConcurrentHashMap.newKeySet();

        @RealObject
        private GLSurfaceView view;
        private GLSurfaceView.Renderer renderer;
        private Thread thread;
        private final List<Runnable> events = new ArrayList<>();
        private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
        /**
         * Starts true so the first frame is drawn even in RENDERMODE_WHEN_DIRTY without a request.
         */
        private boolean renderRequested = true;
        private boolean paused;
        private boolean exit;

        @Implementation
        protected void setRenderer(GLSurfaceView.Renderer renderer) {
            this.renderer = renderer;
            thread = new Thread(this, "GLThread");
            // A daemon thread, so a thread still running never keeps the test JVM alive.
            thread.setDaemon(true);
            running.add(this);
            thread.start();
        }

        @Implementation
        protected synchronized void setRenderMode(int renderMode) {
            this.renderMode = renderMode;
            // Wakes the GL thread from its 16 ms wait, so the change takes effect at once.
            notifyAll();
        }

        @Implementation
        protected synchronized void requestRender() {
            renderRequested = true;
            notifyAll();
        }

        @Implementation
        protected synchronized void queueEvent(Runnable event) {
            events.add(event);
            notifyAll();
        }

        @Implementation
        protected synchronized void onPause() {
            // There is no notify here; the thread sees the pause when its current 16 ms wait ends.
            paused = true;
        }

        @Implementation
        protected synchronized void onResume() {
            paused = false;
            notifyAll();
        }

        @Override
        public void run() {
            // the context lasts until a pause or until the view leaves its window; the surface as the
            // renderer last saw it (none while the view is not shown) goes with it
            boolean created = false;
            int surfaceWidth = 0;
            int surfaceHeight = 0;
            while (true) {
                Runnable event = null;
                int width = 0;
                int height = 0;
                synchronized (this) {
                    while (true) {
                        if (exit) {
                            return;
                        }
                        if (!events.isEmpty()) {
                            // Events run one per pass, before any frame, in the order they were
                            // queued.
                            event = events.remove(0);
                            break;
                        }
                        if (paused || !view.isAttachedToWindow()) {
                            // Leaving the window or pausing drops the context, so the renderer
                            // gets onSurfaceCreated again once the view is shown.
                            created = false;
                        }
                        boolean shown = !paused && view.isShown();
                        width = shown ? view.getWidth() : 0;
                        height = shown ? view.getHeight() : 0;
                        if (!created || width <= 0 || height <= 0) {
                            // Forgetting the size forces onSurfaceChanged after a new context or a
                            // time hidden, even when the size is unchanged.
                            surfaceWidth = 0;
                        }
                        // Example: a 400 by 300 view shown for the first time draws, because its
                        // size differs from 0. In WHEN_DIRTY mode it then waits until
                        // requestRender or a resize, say to 400 by 500.
                        if (width > 0 && height > 0 && (width != surfaceWidth || height != surfaceHeight || renderRequested
                                || renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY)) {
                            renderRequested = false;
                            break;
                        }
                        // the view's size and visibility are looked at again each frame's time
                        waitFrame();
                    }
                }
                if (event != null) {
                    // Runs outside the lock, so an event may queue further events or call the
                    // setters without blocking.
                    event.run();
                    continue;
                }
                if (!created) {
                    renderer.onSurfaceCreated(null, null);
                    created = true;
                }
                if (width != surfaceWidth || height != surfaceHeight) {
                    renderer.onSurfaceChanged(null, width, height);
                    surfaceWidth = width;
                    surfaceHeight = height;
                }
                // Because GLES20 state is per thread, whatever the renderer clears here is what
                // glReadPixels reads on this thread.
                renderer.onDrawFrame(null);
                if (renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
                    synchronized (this) {
                        if (events.isEmpty() && !exit) {
                            // A 16 ms wait between frames gives about 60 frames a second. The wait
                            // is skipped when events are waiting or the thread must exit.
                            waitFrame();
                        }
                    }
                }
            }
        }

        private void waitFrame() {
            try {
                // Called only with the monitor held, as Object.wait requires; a notify ends the
                // wait early.
                wait(16);
            } catch (InterruptedException e) {
                // An interrupt ends the thread at the next check.
                exit = true;
            }
        }

        /**
         * Ends every GL thread, as the device ends them with their app: AppUser calls it after each
         * test (Robolectric resets only its own shadows' state).
         */
        public static void endAll() throws InterruptedException {
            for (GLSurfaceViewShadow surface : running) {
                synchronized (surface) {
                    surface.exit = true;
                    surface.notifyAll();
                }
                // Waits up to 10 seconds per thread for it to return; the set is cleared either
                // way.
                surface.thread.join(10_000);
            }
            running.clear();
        }
    }

    /**
     * GLES20 as Robolectric has it (names handed out, drawing does nothing), with the frame of the
     * GL thread's context: glClear fills it with the clear colour, glReadPixels reads it back.
     */
    @Implements(GLES20.class)
    public static class GLES20Shadow extends ShadowGLES20 {
        /**
         * Kept per thread, so each GL thread has its own state, like its own context. Both arrays
         * start as four zero bytes.
         */
        private static final ThreadLocal<byte[]> clearColor = ThreadLocal.withInitial(() -> new byte[4]);
        private static final ThreadLocal<byte[]> frame = ThreadLocal.withInitial(() -> new byte[4]);

        @Implementation
        protected static void glClearColor(float red, float green, float blue, float alpha) {
            byte[] color = clearColor.get();
            float[] channels = {red, green, blue, alpha};
            for (int i = 0; i < 4; i++) {
                // Each channel is clamped to 0..1 and rounded: 0.5 gives 128 (127.5 rounds up),
                // 1.2 gives 255 and -0.1 gives 0. 255 is stored as the byte -1.
                color[i] = (byte) Math.round(Math.max(0f, Math.min(1f, channels[i])) * 255);
            }
        }

        @Implementation
        protected static void glClear(int mask) {
            if ((mask & GLES20.GL_COLOR_BUFFER_BIT) != 0) {
                // Stores a copy, so a later glClearColor does not change a frame already cleared.
                // A clear without the colour bit leaves the frame as it was.
                frame.set(clearColor.get().clone());
            }
        }

        /** Reads RGBA bytes, the one format the app asks for. */
        @Implementation
        protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
            // The cast requires a ByteBuffer; any other buffer throws ClassCastException.
            ByteBuffer bytes = (ByteBuffer) pixels;
            byte[] color = frame.get();
            // Absolute puts start at the buffer's position, which does not move. The colour
            // repeats for each pixel, so a 2 by 1 read gives R, G, B, A, R, G, B, A.
            for (int i = 0; i < width * height * 4; i++) {
                bytes.put(bytes.position() + i, color[i % 4]);
            }
        }
    }
}
