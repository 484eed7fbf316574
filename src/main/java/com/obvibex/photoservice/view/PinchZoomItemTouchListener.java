/*
 * Lets the user pinch to zoom one RecyclerView item in place and pan it with one finger, while the
 * other items are dimmed and the list background darkens. Touch events reach the scale detector
 * and the drag handler through onInterceptTouchEvent and onTouchEvent. onScaleBegin picks the item
 * under the pinch focus and stores its layout position, which onScale, drag and the reset methods
 * use to find the child again. The RecyclerView reference is only captured in
 * onInterceptTouchEvent, so that call must happen before anything that reads it. Zoom is cleared
 * by a quick tap, by a pinch ending near normal size, or by reset, setEnabled and resetZoomState.
 */
package com.obvibex.photoservice.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet;
import com.obvibex.photoservices.roomforproducts.R;

import java.util.HashMap;

public class PinchZoomItemTouchListener implements RecyclerView.OnItemTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    private final ScaleGestureDetector mScaleGestureDetector;
    private final PinchZoomListener mListener;
    /**
     * Views whose alpha was lowered, keyed by hash code. Restoring alpha through this map also
     * reaches views dimmed earlier that are no longer current children.
     */
    private final HashMap<Integer, View> alphaModifiedViewsCache = new HashMap<>();
    private RecyclerView mRecyclerView;
    private boolean isZoomed = false;
    /**
     * True while a pinch on an item is in progress. It makes onInterceptTouchEvent claim the
     * events.
     */
    private boolean mIntercept;
    /**
     * Layout position of the zoomed item, or NO_POSITION when there is none. Chosen in
     * onScaleBegin and cleared in resetToDefault.
     */
    private int mPosition = RecyclerView.NO_POSITION;
    /**
     * Where the current gesture went down, used as the origin for the 10 pixel slop and tap tests.
     */
    private float initialX = 0;
    private float initialY = 0;
    /**
     * Last pointer position, so each move pans by the delta since the previous event.
     */
    private float oldX = 0;
    private float oldY = 0;
    private long actionDownTimestamp;
    /**
     * Set once a second pointer appears and held until ACTION_UP, so a pinch never turns into a
     * pan or tap on its remaining finger.
     */
    private boolean moreThanOneFinger = false;
    private boolean isEnabled = true;
    @Nullable
    private ActiveBottomSheet lastBottomSheet = null;

    public PinchZoomItemTouchListener(Context context, PinchZoomListener listener) {
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
        // Only two-finger pinches scale, because the double-tap-and-drag scale gesture is turned
        // off.
        mScaleGestureDetector.setQuickScaleEnabled(false);
        mListener = listener;
    }

    /**
     * Pans the zoomed item and detects taps. The return value tells onInterceptTouchEvent whether
     * to take the event. It does nothing unless an item is zoomed and no second finger has joined
     * this gesture.
     */
    private boolean drag(MotionEvent e) {
        if (!isZoomed || moreThanOneFinger) {
            return false;
        }
        View childView = getZoomingChildView();

        if (childView == null) {
            return false;
        }
        boolean eventOnView = isEventOnView(e, childView);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                oldX = e.getX();
                oldY = e.getY();
                initialX = e.getX();
                initialY = e.getY();
                actionDownTimestamp = System.currentTimeMillis();
                // A press outside the zoomed item is claimed so the other items don't react to it.
                // A press on the item is not claimed.
                return !eventOnView;
            }
            case MotionEvent.ACTION_UP: {
                // A tap is a release within 10 pixels of the press and under 300 ms. Tapping
                // outside the item animates it back to normal, and tapping on it resets it at
                // once.
                if (Math.abs(initialX - e.getX()) < 10 && Math.abs(initialY - e.getY()) < 10 && System.currentTimeMillis() - actionDownTimestamp < 300) {
                    if (!eventOnView) {
                        resetToDefault(childView, true);
                    } else {
                        resetToDefault(childView, false);
                    }
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Panning starts only after the finger moves more than 10 pixels from the press on
                // either axis. Smaller moves fall through and return false.
                if (Math.abs(initialX - e.getX()) > 10 || Math.abs(initialY - e.getY()) > 10) {
                    float dx = e.getX() - oldX;
                    float dy = e.getY() - oldY;
                    oldX = e.getX();
                    oldY = e.getY();
                    // The horizontal limit is half the extra width added by scaling, minus the
                    // scaled end padding. Width 400, scale 2 and end padding 10 give (800 - 400) /
                    // 2 - 20 = 180 pixels each way.
                    float maxDx = (childView.getWidth() * childView.getScaleX() - childView.getWidth()) / 2 - childView.getPaddingEnd() * childView.getScaleX();
                    childView.setTranslationX(Math.min(Math.max(childView.getTranslationX() + dx, -maxDx), maxDx));
                    // The vertical limit is a third of the scaled height. Height 300 at scale 2
                    // allows 200 pixels up or down.
                    float maxDy = childView.getHeight() * childView.getScaleY() / 3;
                    childView.setTranslationY(Math.min(Math.max(childView.getTranslationY() + dy, -maxDy), maxDy));
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    private View getZoomingChildView() {
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View childView = mRecyclerView.getChildAt(i);
            if (childView != null && mRecyclerView.getChildLayoutPosition(childView) == mPosition) {
                return childView;
            }
        }
        return null;
    }

    /**
     * Hit test in screen coordinates. It starts from the view's on-screen top-left and multiplies
     * width, height and padding by the current scale, so touches in the padding band count as
     * outside.
     */
    private boolean isEventOnView(MotionEvent e, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int startPadding = view.getPaddingStart();
        int topPadding = view.getPaddingTop();
        int endPadding = view.getPaddingEnd();
        int bottomPadding = view.getPaddingBottom();

        return  e.getRawX() > location[0] + startPadding * view.getScaleX() &&
                e.getRawX() < location[0] + view.getWidth() * view.getScaleX() - endPadding * view.getScaleX() &&
                e.getRawY() > location[1] + topPadding * view.getScaleY() &&
                e.getRawY() < location[1] + view.getHeight() * view.getScaleY() - bottomPadding * view.getScaleY();
    }

    private void resetAlphaToDefault() {
        setAlphaForNotZoomedViews(1);
        resetAlphaValuesOnCachedViews();
    }

    private void resetAlphaValuesOnCachedViews() {
        for (View v: alphaModifiedViewsCache.values()) {
            v.setAlpha(1);
        }
        alphaModifiedViewsCache.clear();
    }

    /**
     * Sets alpha on every attached child except the zoomed one and records each in the cache so it
     * can be restored later.
     */
    private void setAlphaForNotZoomedViews(float alpha) {
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View childView = mRecyclerView.getChildAt(i);
            if (childView != null && mRecyclerView.getChildLayoutPosition(childView) != mPosition) {
                childView.setAlpha(alpha);
                alphaModifiedViewsCache.put(childView.hashCode(), childView);
            }
        }
    }

    @ColorInt
    public int darkenColor(@ColorInt int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor;
        return Color.HSVToColor(hsv);
    }

    @Override
    public boolean onInterceptTouchEvent(@androidx.annotation.NonNull RecyclerView rv, @androidx.annotation.NonNull MotionEvent e) {
        // Stored on every intercepted event because the scale callbacks and the resets read the
        // RecyclerView from this field.
        mRecyclerView = rv;
        // While disabled, the detector is not fed, so no zoom can start.
        if (!isEnabled) {
            return false;
        }

        mScaleGestureDetector.onTouchEvent(e);

        if (e.getPointerCount() > 1) {
            moreThanOneFinger = true;
        }
        boolean drag = drag(e);

        // Cleared only after drag has run, so a multi-finger gesture's final ACTION_UP is not
        // taken as a tap.
        if ((e.getActionMasked() == MotionEvent.ACTION_UP)) {
            moreThanOneFinger = false;
        }
        // Claims the stream while a pinch is active or when drag handled the event. Once it is
        // claimed, later events arrive in onTouchEvent.
        return mIntercept || drag;
    }

    @Override
    public void onTouchEvent(@androidx.annotation.NonNull RecyclerView rv, @androidx.annotation.NonNull MotionEvent e) {
        // Handles events after interception. Unlike the intercept path, it does not check
        // isEnabled.
        mScaleGestureDetector.onTouchEvent(e);
        drag(e);
        if ((e.getActionMasked() == MotionEvent.ACTION_UP)) {
            moreThanOneFinger = false;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        View childView = getZoomingChildView();
        if (childView != null) {
            childView.setElevation(4);
            // The scale builds up from the detector's per-event factor and has a floor of 1, so
            // the item can grow but never shrink below its normal size.
            float scale = Math.max(childView.getScaleX() * detector.getScaleFactor(), 1);
            childView.setScaleX(scale);
            childView.setScaleY(scale);

            // After scaling, the existing pan is clamped to a third of the scaled size on each
            // axis.
            float maxTranslationX = childView.getWidth() * childView.getScaleX() / 3;
            childView.setTranslationX(Math.min(Math.max(childView.getTranslationX(), -maxTranslationX), maxTranslationX));

            float maxTranslationY = childView.getHeight() * childView.getScaleY() / 3;
            childView.setTranslationY(Math.min(Math.max(childView.getTranslationY(), -maxTranslationY), maxTranslationY));

            if (scale > 1) {
                // Other items fade twice as fast as the zoom grows. Scale 1.25 gives alpha 0.5,
                // which also halves the background brightness, and scale 1.5 gives 0.
                float alpha = 1 - (scale - 1) * 2;
                setAlphaForNotZoomedViews(alpha);
                @ColorInt int bgColor = ContextCompat.getColor(mRecyclerView.getContext(), R.color.dark_grey);
                mRecyclerView.setBackgroundColor(darkenColor(bgColor, alpha));
            } else {
                resetAlphaToDefault();
                @ColorInt int bgColor = ContextCompat.getColor(mRecyclerView.getContext(), R.color.dark_grey);
                mRecyclerView.setBackgroundColor(bgColor);
            }
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // An item is chosen only when none is stored yet, so a new pinch keeps zooming the same
        // item until a reset clears mPosition.
        View childView = mRecyclerView.findChildViewUnder(detector.getFocusX(), detector.getFocusY());
        if (mPosition == RecyclerView.NO_POSITION) {
            mPosition = childView != null ? mRecyclerView.getChildLayoutPosition(childView) : RecyclerView.NO_POSITION;
        }
        mIntercept = mPosition != RecyclerView.NO_POSITION;
        // Returning false when no item lies under the focus makes the detector skip onScale and
        // onScaleEnd for this gesture.
        if (!mIntercept) {
            return false;
        }
        isZoomed = true;
        ViewParent parent = mRecyclerView.getParent();
        // Stops the RecyclerView's parent from taking over the touch stream during the pinch.
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(true);

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        View zoomingView = getZoomingChildView();

        // A pinch ending at 1.2x or less snaps back with animation. Larger scales stay zoomed so
        // the item can be panned.
        if (zoomingView != null && zoomingView.getScaleX() <= 1.2f && zoomingView.getScaleY() <= 1.2f) {
            resetToDefault(zoomingView, true);
        }
        // If the item has just snapped back, mPosition is already NO_POSITION at this point, and
        // the listener receives that value.
        if (mListener != null && adapter != null && mPosition < adapter.getItemCount()) {
            mListener.onPinchZoom(mPosition);
        }
        // From here on, single-finger events are claimed only through drag.
        mIntercept = false;
    }

    /**
     * Instant, unanimated reset, done only while an item is zoomed.
     */
    public void reset() {
        if (isZoomed) {
            resetToDefault(getZoomingChildView(), false);
        }
    }

    /**
     * Restores the view's scale, translation and elevation, then clears the zoom state, restores
     * every dimmed view and resets the background. The state is cleared even when zoomingView is
     * null. mRecyclerView must already be set.
     */
    public void resetToDefault(View zoomingView, boolean animated) {
        if (zoomingView != null) {
            if (animated) {
                Animator.AnimatorListener animListener = new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // In the animated case, elevation drops only when the 160 ms animation
                        // ends, so the item stays above its neighbours while it shrinks.
                        zoomingView.setElevation(0);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }
                };
                zoomingView.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setListener(animListener).setDuration(160);
            } else {
                zoomingView.setScaleX(1);
                zoomingView.setScaleY(1);
                zoomingView.setTranslationX(0);
                zoomingView.setTranslationY(0);
                zoomingView.setElevation(0);
            }
        }
        mPosition = RecyclerView.NO_POSITION;
        isZoomed = false;
        resetAlphaToDefault();
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(mRecyclerView.getContext(), R.color.dark_grey));
    }

    public void resetZoomState(@NonNull ActiveBottomSheet bottomSheet) {
        // While disabled, the sheet is not recorded either.
        if (!isEnabled) return;
        // Compared by reference. Switching to a different sheet resets the zoom, but the first
        // sheet recorded, or the same sheet again, does not.
        if (lastBottomSheet != bottomSheet) {
            if (lastBottomSheet != null) {
                reset();
            }
            lastBottomSheet = bottomSheet;
        }
    }

    public void setEnabled(boolean enabled) {
        // Reset runs before the flag changes, so any zoom is undone even when the listener is
        // being disabled.
        reset();
        isEnabled = enabled;
    }

    public boolean isZoomed() {
        return isZoomed;
    }

    public interface PinchZoomListener {
        void onPinchZoom(int position);
    }
}
