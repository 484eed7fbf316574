/*
 * A text view whose text size and padding follow its laid-out width relative to a reference width.
 * Every constructor wraps the view in a RelativeSizeTextViewHelper2, and each layout pass hands
 * the new bounds to that helper so it can rescale the text. Drawing goes through a
 * NoClipCanvasWrapper around the supplied canvas.
 */
package com.obvibex.photoservice.rendering;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obvibex.photoservice.core.android.AndroidVersion;

public class RelativeSizeTextView2 extends AppCompatTextView implements RelativeTextViewInterface {

    private RelativeSizeTextViewHelper2 helper;

    public RelativeSizeTextView2(Context context) {
        super(context);
        helper = new RelativeSizeTextViewHelper2(this);
        init();
    }

    private void init() {
        if (AndroidVersion.INSTANCE.isAtLeast10()) {
            setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        } else {
            setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The helper throws IllegalStateException unless setReferenceSize and setReferenceTextSize
        // have already supplied nonzero values, so both must be called before the first layout.
        super.onLayout(changed, left, top, right, bottom);
        helper.onLayout(changed, left, top, right, bottom);
    }

    public RelativeSizeTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RelativeSizeTextViewHelper2(this);
        init();
    }

    public RelativeSizeTextView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        helper = new RelativeSizeTextViewHelper2(this);
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(new NoClipCanvasWrapper(canvas));
    }

    @Override
    public void setReferenceSize(int width, int height) {
        helper.setReferenceSize(width, height);
    }

    @Override
    public void setReferenceTextSize(float textSizePx) {
        helper.setReferenceTextSize(textSizePx);
    }

    @Override
    public void setTypeface(String fontName) {
        // Loads the named font through the helper and sets the left and right padding from that
        // font's extra padding.
        helper.setTypeface(fontName);
    }

}
