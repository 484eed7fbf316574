/*
 * Scales the text size and padding of a group of text views by the ratio of their laid-out width
 * to a reference width. A view flagged true keeps the reference text size. A view flagged false,
 * as every view from the TextView constructor is, gets the reference size times the scale.
 * onLayout computes the scale and enables updates, and before that the setters only store values.
 */
package com.obvibex.photoservice.rendering;

import android.util.Pair;
import android.util.TypedValue;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.obvibex.photoservice.font.FontManager;

public class RelativeSizeTextViewHelper2 {

    private final Pair<TextView, Boolean>[] views;
    private int referenceWidth;
    private int referenceHeight;
    private float referenceTextSize;
    private float referenceScale;
    private float relativePaddingLeft;
    private float relativePaddingTop;
    private float relativePaddingRight;
    private float relativePaddingBottom;
    private boolean isLayouted = false;

    @SafeVarargs
    public RelativeSizeTextViewHelper2(Pair<TextView, Boolean>... views) {
        this.views = views;
    }

    @SuppressWarnings("unchecked")
    public RelativeSizeTextViewHelper2(TextView... views) {
        this.views = Stream.of(views)
            .map(view -> new Pair<>(view, Boolean.FALSE))
            .toArray(Pair[]::new);
    }

    private void updateTextSizeAndPadding() {
        if (!isLayouted) {
            // The scale is only known after the first layout pass
            return;
        }

        // Padding is the relative padding times the view's own text size, rounded, with no lower
        // bound. Example: a reference text size of 48 at scale 0.5 gives 24, and a relative left
        // padding of 0.1 gives round(2.4) = 2.
        float textSize = referenceTextSize * referenceScale;
        for (Pair<TextView, Boolean> pair : views) {
            float targetTextSize = pair.second ? referenceTextSize : textSize;
            pair.first.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
            pair.first.setPadding(Math.round(relativePaddingLeft * targetTextSize),
                    Math.round(relativePaddingTop * targetTextSize),
                    Math.round(relativePaddingRight * targetTextSize),
                    Math.round(relativePaddingBottom * targetTextSize));
        }
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Throws until setReferenceTextSize and setReferenceSize have supplied nonzero values.
        if (referenceTextSize == 0f || referenceWidth == 0) {
            throw new IllegalStateException();
        }

        // The scale uses the laid-out width, so bounds from 0 to 540 against a reference width of
        // 1080 give 0.5.
        referenceScale = (float) (right - left) / referenceWidth;
        float expectedTextSize = referenceTextSize * referenceScale;
        isLayouted = true;

        boolean shouldUpdate = false;

        // Sizes are reapplied only when some view's text size differs from its target, so repeated
        // layouts at the same width do not reset text and padding.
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
     * Does not rescale by itself; the new width is used at the next onLayout, and the height is
     * only stored for its getter.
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
     * Applies one font to every view, then sets that font's extra padding as relative left and
     * right padding. The view array must not be empty.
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
