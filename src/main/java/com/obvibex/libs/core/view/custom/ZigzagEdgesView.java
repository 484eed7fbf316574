/*
 * Draws filled sawtooth strips along the inner edges of the view's padded area, in one paint
 * color. onDraw builds each strip in one shared Path and resets it before every edge, then fills
 * it with the shared Paint. Tooth depth and tooth width are read from dimension resources on every
 * draw. setMode picks which pairs of edges get teeth and setColor changes the paint; both
 * invalidate, so the next draw uses the new value. Nothing is drawn until a mode other than NONE
 * is set.
 */
package com.obvibex.libs.core.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.obvibex.libs.core.R;

public class ZigzagEdgesView extends View {

    /**
     * VERTICAL puts teeth on the top and bottom edges, HORIZONTAL on the left and right edges, ALL
     * on all four, and NONE draws nothing.
     */
    public enum MODE {
        VERTICAL,
        HORIZONTAL,
        ALL,
        NONE
    }

    private Path path;
    private Paint paint;
    private int color = Color.WHITE;
    private MODE mode = MODE.NONE;


    public ZigzagEdgesView(Context context) {
        super(context);
        init();
    }

    public ZigzagEdgesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZigzagEdgesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {

        if(mode == MODE.NONE)
            return;

        // Bounds of the area inside the padding; teeth start at these edges and point inward.
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int ptHeight = getContext().getResources().getDimensionPixelSize(R.dimen.zigzagLength);
        // Each tooth spans two steps: one step out to depth ptHeight and one step back to the
        // edge.
        int step = getContext().getResources().getDimensionPixelSize(R.dimen.zigzagWidth);

        if(mode == MODE.VERTICAL || mode == MODE.ALL) {

            path.reset();
            path.moveTo(left, top);
            // Example with left 0, right 40 and step 10: points go to (10, top+ptHeight), (20,
            // top), (30, top+ptHeight), (40, top), then i is 40 and the loop stops. The check runs
            // only before each pair, so with right 45 the walk goes on to x 50 and 60, past right.
            int i = left;
            while(i < right) {
                path.lineTo(i + step, top + ptHeight);
                i += step;
                path.lineTo(i + step, top);
                i += step;
            }
            // Returning to the start closes the outline along the edge itself, so the fill covers
            // only the triangles.
            path.lineTo(left, top);

            canvas.drawPath(path, paint);

            path.reset();
            // Same walk mirrored on the bottom edge, with the teeth pointing up.
            path.moveTo(left, bottom);
            i = left;
            while(i < right) {
                path.lineTo(i + step, bottom - ptHeight);
                i += step;
                path.lineTo(i + step, bottom);
                i += step;
            }
            path.lineTo(left, bottom);

            canvas.drawPath(path, paint);
        }

        if(mode == MODE.HORIZONTAL || mode == MODE.ALL) {

            path.reset();
            path.moveTo(left, top);
            // Here the walk runs down the left edge in steps along y, with teeth reaching ptHeight
            // to the right; the right-edge pass below mirrors it leftward.
            int i = top;
            while(i < bottom) {
                path.lineTo(left + ptHeight, i + step);
                i += step;
                path.lineTo(left, i + step);
                i += step;
            }
            path.lineTo(left, top);

            canvas.drawPath(path, paint);

            path.reset();
            path.moveTo(right, top);
            i = top;
            while(i < bottom) {
                path.lineTo(right - ptHeight, i + step);
                i += step;
                path.lineTo(right, i + step);
                i += step;
            }
            path.lineTo(right, top);

            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size each spec carries whatever its mode, so the view fills what the parent
        // offers and has no size of its own.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setColor(int color) {
        // init reads this field when it creates the paint; invalidate then redraws with the new
        // color.
        this.color = color;

        if(paint != null) {
            paint.setColor(color);
        }

        invalidate();
    }

    public void setMode(MODE mode) {
        this.mode = mode;

        invalidate();
    }
}
