/*
 * Shows a 3D object in a GLSurfaceView and lets the user rotate it by dragging and zoom it by
 * pinching. init must run before anything else: it sets up EGL, creates the renderer, and builds
 * the animation runnable and scale detector that the other methods dereference. Touch moves record
 * a velocity. A handler-posted runnable reschedules itself about every 17 ms, applies that
 * velocity to the renderer's angles with decay, and requests a render, because the render mode is
 * render-when-dirty. onResume starts this loop and onPause stops it.
 */
package com.obvibex.photoservice.rendering.threedimensional;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;

import androidx.core.view.VelocityTrackerCompat;

import com.obvibex.photoservice.rendering.ThreeDimenParams;

@SuppressLint("ViewConstructor")
public class AnimatedSurfaceView extends GLSurfaceView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the view, so the
     * animation runnable runs on that thread.
     */
    private Handler handler = new Handler();

    private ObvibexObjRenderer renderer;
    private Runnable runnable;
    private ScaleGestureDetector scaleDetector;
    /**
     * The pinch scale accumulates across gestures and is kept within the renderer's min and max.
     */
    private float sizeCoef = 1f;

    private boolean isTouched;
    /**
     * Notified on the first touch only, then cleared.
     */
    private Presentation3dFragment.ObjectSwipedListener objectSwipedListener;

    public AnimatedSurfaceView(Context context) {
        super(context);
    }

    public AnimatedSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // swipe vars
    private VelocityTracker velocityTracker = null;
    private float velocityX;
    private float velocityY;


    /**
     * Each tick keeps 95% of both velocities. Example: velocityX 10 becomes 9.5 and, untouched
     * (coef 1), adds 9.5/6 ≈ 1.58 to the x angle. While touched the step is doubled. Vertical
     * motion is divided by 9 instead of 6.
     */
    private void updateAnimation() {
        velocityX *= 0.95f;
        velocityY *= 0.95f;
        float coef;
        if (!isTouched)
            coef = 1;
        else
            coef = 2;
        renderer.setxAngle(renderer.getxAngle() + velocityX * coef * (1 / 6f));
        float y = renderer.getyAngle() + coef * velocityY * (1 / 9f);
        // Beyond a vertical limit, the velocity is reversed and cut to 20% and applied once more.
        // Example: 4.75 becomes -0.95 and y moves back by about 0.106.
        if (y > renderer.getyAngleMax() || y < renderer.getyAngleMin()) {
            // bounce back from the vertical angle limits
            velocityY *= -0.2;
            y += velocityY * (1 / 9f);
        }
        renderer.setAngleY(y);
        requestRender();
    }

    public void init(Context context, String objFilePath, ThreeDimenParams parameters, Presentation3dFragment.ObjectSwipedListener objectSwipedListener) {
        this.objectSwipedListener = objectSwipedListener;

        // GLSurfaceView requires the config chooser and client version to be set before
        // setRenderer.
        setEGLConfigChooser(new MultisamplingConfigChooser());
        setEGLContextClientVersion(2);

        renderer = new ObvibexObjRenderer(context, objFilePath, parameters);
        setRenderer(renderer);
        // Frames are drawn only when requestRender is called, by the animation tick or by a scale
        // change.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // The runnable re-posts itself, forming a loop that ends only when stopAnimation removes
        // it.
        runnable = () -> {
            updateAnimation();
            startAnimation();
        };
        scaleDetector = new ScaleGestureDetector(getContext(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAnimation();
        // Dropping the tracker makes the next touch obtain a fresh one.
        velocityTracker = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        startAnimation();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Clamped to the renderer's range. Example: sizeCoef 1, scale factor 1.5 and a max of 1.2
        // gives 1.2.
        sizeCoef = Math.max(renderer.getScaleMin(), Math.min(renderer.getScaleMax(), sizeCoef * detector.getScaleFactor()));
        renderer.setScale(sizeCoef);
        requestRender();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (objectSwipedListener != null) {
            objectSwipedListener.onObjectSwiped();
            objectSwipedListener = null;
        }
        // Every event also feeds the scale detector, so pinching and rotation both react to the
        // same stream.
        scaleDetector.onTouchEvent(ev);

        if (velocityTracker == null) {
            // Retrieve a new VelocityTracker object to watch the velocity of a motion.
            velocityTracker = VelocityTracker.obtain();
        }

        // getAction keeps the pointer-index bits, so multi-pointer down and up actions match none
        // of the cases below.
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                isTouched = true;
                velocityTracker.clear();
                velocityTracker.addMovement(ev);
                // Touching down stops any ongoing spin.
                velocityX = 0;
                velocityY = 0;
                break;
            }
            // The velocity is kept on release, so the object keeps spinning and slows through the
            // 0.95 decay.
            case MotionEvent.ACTION_UP: {
                isTouched = false;
                velocityTracker.clear();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                velocityTracker.addMovement(ev);

                // Units of 10 give velocities in pixels per 10 ms.
                velocityTracker.computeCurrentVelocity(10);

                int count = ev.getPointerCount();

                // The velocity is averaged over all pointers currently down.
                velocityY = velocityX = 0;
                for (int index = 0; index < count; index++) {
                    int pointId = ev.getPointerId(index);
                    velocityX += VelocityTrackerCompat.getXVelocity(velocityTracker,
                            pointId);
                    velocityY += VelocityTrackerCompat.getYVelocity(velocityTracker,
                            pointId);
                }

                velocityX /= count;
                velocityY /= count;

                break;
            }
        } //end of switch action


        return true;
    }

    /**
     * Delegates to the renderer, so init must have run first.
     */
    public void setTextures(Bitmap[] textures) {
        renderer.setTextures(textures);
    }

    private void startAnimation() {
        // A 17 ms delay gives roughly 60 ticks per second.
        handler.postDelayed(runnable, 17);
    }

    private void stopAnimation() {
        handler.removeCallbacks(runnable);
    }
}
