/*
 * Draws the image clipped to a rounded rectangle when a nonzero corner radius is set and the
 * current drawable is a BitmapDrawable; in every other case it falls back to the normal ImageView
 * drawing. Both image setters record the drawable and drop the cached shader, so the next onDraw
 * rebuilds the shader and paint from the new bitmap. onLayout records the view's bounds and its
 * shorter side, and the corner radius is a fraction of that side. The shader has no scaling
 * matrix, so the bitmap is drawn at its own pixel size from the top-left corner, and CLAMP repeats
 * its edge pixels past its borders.
 */
package com.obvibex.photoservice.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class RoundedBitmapImageView extends ImageView {
    private float cornerRadius = 0f;
    private Drawable drawable;
    private RectF fullRect = new RectF(0f, 0f, 0f, 0f);
    private int minDim;
    private BitmapShader roundedShader;
    private Paint roundedPaint;

    @Override
    public void onDraw(Canvas canvas) {
        // Only a BitmapDrawable can supply the bitmap a BitmapShader needs, and the instanceof
        // test also rules out null.
        if (cornerRadius != 0 && drawable != null && drawable instanceof BitmapDrawable) {
            // The background is drawn outside onDraw, so it is made transparent to keep it from
            // showing in the cut-away corners.
            setBackgroundColor(Color.TRANSPARENT);
            canvas.drawColor(Color.argb(0, 0, 0, 0));
            // The shader is built lazily and reused across draws until a setter resets it to null.
            if (roundedShader == null) {
                roundedShader = new BitmapShader(((BitmapDrawable) drawable).getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                roundedPaint = new Paint();
                roundedPaint.setAntiAlias(true);
                roundedPaint.setShader(roundedShader);
            }

            // A 200x100 view with cornerRadius 0.5 has minDim 100, which gives a 50 px radius on
            // both axes.
            canvas.drawRoundRect(fullRect, cornerRadius * minDim, cornerRadius * minDim, roundedPaint);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Rebuilt on every layout so the rounded rect always covers the current size in local
        // coordinates.
        fullRect = new RectF(0f, 0f, (float) getWidth(), (float) getHeight());
        minDim = Math.min(getWidth(), getHeight());
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Wrapping the bitmap lets onDraw take the BitmapDrawable path for it.
        drawable = new BitmapDrawable(getContext().getResources(), bitmap);
        roundedShader = null;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        this.drawable = drawable;
        roundedShader = null;
    }

    public RoundedBitmapImageView(Context context) {
        super(context);
    }

    public RoundedBitmapImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedBitmapImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundedBitmapImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * The value is read on the next onDraw, and 0 turns rounding off.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
