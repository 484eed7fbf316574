/*
 * Scales the text size and padding of a group of text views by the ratio of a measured width to a
 * reference width. In each pair, a true flag keeps the reference text size unscaled and a false
 * flag multiplies it by the scale. Padding is the relative padding times the view's text size,
 * rounded and never below the minimum padding. The setters only store values until onMeasure has
 * computed the scale, and after that each setter reapplies the sizes.
 */
package com.obvibex.photoservice.rendering;

import android.graphics.RectF;
import android.util.Pair;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obvibex.photoservice.font.FontManager;

public class RelativeSizeTextViewHelper {

    private final Pair<TextView, Boolean>[] views;
    private int referenceWidth;
    private int referenceHeight;
    public float referenceTextSize;
    private float referenceScale;
    private float relativePaddingLeft;
    private float relativePaddingTop;
    private float relativePaddingRight;
    private float relativePaddingBottom;
    /**
     * Stays false until the first onMeasure and gates every update that a setter triggers.
     */
    private boolean isLayouted = false;
    private final int minimumPadding;

    public RelativeSizeTextViewHelper(int minimumPadding, @SuppressWarnings("unchecked") Pair<TextView, Boolean>... views) {
        this.minimumPadding = minimumPadding;
        this.views = views;
    }

    private void updateTextSizeAndPadding() {
        if (!isLayouted) {
            // The scale is only known after the first measure pass
            return;
        }

        adjustTextSizeAndPadding();
    }

    /**
     * Applies the sizes whether or not onMeasure has run, so before the first onMeasure the scale
     * is 0 and scaled views get text size 0 with the minimum padding. Example: a reference text
     * size of 40 at scale 0.5 gives 20, and a relative left padding of 0.25 gives round(5) = 5,
     * which is raised to 8 if the minimum padding is 8.
     */
    public void adjustTextSizeAndPadding() {
        float textSize = referenceTextSize * referenceScale;
        RectF padding = new RectF();

        for (Pair<TextView, Boolean> pair : views) {
            float targetTextSize = pair.second ? referenceTextSize : textSize;
            padding.left = Math.max(minimumPadding, Math.round(relativePaddingLeft * targetTextSize));
            padding.top = Math.max(minimumPadding, Math.round(relativePaddingTop * targetTextSize));
            padding.right = Math.max(minimumPadding, Math.round(relativePaddingRight * targetTextSize));
            padding.bottom = Math.max(minimumPadding, Math.round(relativePaddingBottom * targetTextSize));
            pair.first.setPadding((int) padding.left, (int) padding.top, (int) padding.right, (int) padding.bottom);
            pair.first.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
        }
    }

    public void onMeasure(@Nullable Integer widthMeasureSpec) {
        if (referenceTextSize == 0f || referenceWidth == 0) {
            throw new IllegalStateException();
        }

        // The argument is divided as is by the reference width, so 540 against 1080 gives a scale
        // of 0.5; null gives 0.
        referenceScale = (widthMeasureSpec != null ? widthMeasureSpec : 0f) / referenceWidth;
        float expectedTextSize = referenceTextSize * referenceScale;
        isLayouted = true;

        boolean shouldUpdate = false;

        // Sizes are reapplied only when some view's current text size differs from its target, so
        // repeated passes at an unchanged width do not reset text and padding.
        for (Pair<TextView, Boolean> pair : views) {
            if ((!pair.second && pair.first.getTextSize() != expectedTextSize)
                || (pair.second && pair.first.getTextSize() != referenceTextSize)) {
                shouldUpdate = true;
                break;
            }
        }

        if (shouldUpdate) {
            updateTextSizeAndPadding();
        }
    }

    /**
     * Changing the reference size does not rescale by itself; the new width takes effect at the
     * next onMeasure, and the height is only stored for its getter.
     */
    public void setReferenceSize(int width, int height) {
        this.referenceWidth = width;
        this.referenceHeight = height;
    }

    public void setReferenceTextSize(float textSizePx) {
        referenceTextSize = textSizePx;
        updateTextSizeAndPadding();
    }

    public void setRelativePadding(float left, float top, float right, float bottom) {
        relativePaddingLeft = left;
        relativePaddingTop = top;
        relativePaddingRight = right;
        relativePaddingBottom = bottom;
        updateTextSizeAndPadding();
    }

    /**
     * Applies one font to every view and sets the font's extra padding as relative left and right
     * padding, with zero top and bottom. The view array must hold at least one view.
     */
    public void setTypeface(String fontName) {
        FontManager fontManager = FontManager.getInstance(views[0].first.getContext());
        for (Pair<TextView, Boolean> pair : views) {
            pair.first.setTypeface(fontManager.getFont(fontName));
        }
        setRelativePadding(fontManager.getExtraFontPadding(fontName), 0f, fontManager.getExtraFontPadding(fontName), 0f);
    }

    public int getReferenceHeight() {
        return referenceHeight;
    }

    public float getReferenceScale() {
        return referenceScale;
    }

    public int getReferenceWidth() {
        return referenceWidth;
    }

    public boolean isLayouted() {
        return isLayouted;
    }
}
