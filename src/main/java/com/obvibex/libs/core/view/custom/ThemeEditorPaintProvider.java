/*
 * Builds a fixed set of Paint objects once from the context's colors and dimensions, and hands out
 * those same instances through the getters of AEditorItem.PaintProviderInterface. Every returned
 * paint is shared and mutable, so a change made by one caller is seen by every other caller on its
 * next draw. Only setDashPathEffect changes state after construction, by swapping the path effect
 * on the two dashed outline paints together. The safe-zone paint gets a stamped "tape" stroke
 * built from a slanted parallelogram path, while the smart-guide paints use plain equal dash and
 * gap intervals.
 */
package com.obvibex.libs.core.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;

import androidx.core.content.ContextCompat;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.model.themeeditor.AEditorItem;

public class ThemeEditorPaintProvider implements AEditorItem.PaintProviderInterface {

    /**
     * Public dash length in pixels for other code that builds dash intervals; the smart guides in
     * this class use the short length instead.
     */
    public static final float STROKE_DASH_LENGTH_LONG = 16f;
    /**
     * Used as both the on and the off interval, so a smart-guide stroke is an 8 px dash followed
     * by an 8 px gap, repeated.
     */
    private static final float STROKE_DASH_LENGTH_SHORT = 8f;
    private final Paint mAlphaPaint;
    private final Paint mAntiAliasPaint;
    private final Paint mAnchorDotPaint;
    private final Paint mAnchorDotOutlinePaint;
    private final Paint mButtonBgPaint;
    private final Paint mButtonBgSelectedPaint;
    private final Paint mButtonColorPaint;
    private final Paint mDashedBackPaint;
    private final Paint mDashedPaint;
    private final Paint mErrorOutlinePaint;
    private final Paint mFreeEditingDashedPaint;
    private final Paint mItemTargetedStrokePaint;
    private final Paint mMaskPaint;
    private final Paint mQualityWarningBackgroundPaint;
    private final Paint mQualityWarningTextPaint;
    private final Paint mSafeZoneBlackPaint;
    private final Paint mSafeZoneDashedYellowPaint;
    private final Paint mSelectedTintPaint;
    private final Paint mSmartGuideCenterStrokePaint;
    private final Paint mSmartGuideStrokePaint;
    private final Paint mTransparentClearPaint;
    private final Paint mWhitePaint;

    public ThemeEditorPaintProvider(Context context) {
        // PAINT defaults
        mAntiAliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Bitmap filtering smooths bitmaps drawn scaled or rotated with this paint, on top of
        // anti-aliased edges.
        mAntiAliasPaint.setFilterBitmap(true);

        mErrorOutlinePaint = new Paint();
        mErrorOutlinePaint.setColor(Color.RED);
        // setAlpha must come after setColor, because setColor also replaces the alpha; 100 of 255
        // leaves the red at about 39 percent opacity.
        mErrorOutlinePaint.setAlpha(100);

        mWhitePaint = new Paint();
        mWhitePaint.setColor(Color.WHITE);

        mTransparentClearPaint = new Paint();
        mTransparentClearPaint.setColor(Color.TRANSPARENT);
        // With CLEAR the color is ignored and whatever it covers is erased to fully transparent
        // pixels.
        mTransparentClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        mDashedBackPaint = new Paint();
        mDashedBackPaint.setAntiAlias(true);
        // getDimensionPixelSize rounds the dimension to whole pixels, so the stroke width is an
        // integer value.
        mDashedBackPaint.setStrokeWidth(context.getResources()
                .getDimensionPixelSize(R.dimen.editor_selected_item_stroke_width));
        mDashedBackPaint.setStyle(Paint.Style.STROKE);
        mDashedBackPaint.setColor(Color.WHITE);
        // Applied after setColor for the same reason as the error outline, giving a
        // half-transparent white stroke under the dashed outline.
        mDashedBackPaint.setAlpha(100);

        // Starts as a solid stroke; it only becomes dashed once setDashPathEffect gives it a path
        // effect.
        mDashedPaint = new Paint();
        mDashedPaint.setAntiAlias(true);
        mDashedPaint.setDither(true);
        mDashedPaint.setColor(ContextCompat.getColor(context, R.color.free_editing_outline));
        mDashedPaint.setStyle(Paint.Style.STROKE);
        mDashedPaint.setStrokeWidth(context.getResources()
                .getDimensionPixelSize(R.dimen.editor_selected_item_stroke_width));

        mItemTargetedStrokePaint = new Paint();
        mItemTargetedStrokePaint.setColor(ContextCompat.getColor(context,
                                                                 R.color.editor_targeted_item_outline));
        mItemTargetedStrokePaint.setStyle(Paint.Style.STROKE);
        mItemTargetedStrokePaint.setAntiAlias(true);
        mItemTargetedStrokePaint.setStrokeWidth(context.getResources()
                        .getDimensionPixelSize(R.dimen.editor_targeted_item_stroke_width));

        mSelectedTintPaint = new Paint();
        // OVERLAY blends the tint color with the colors of whatever is drawn with this paint, so a
        // bitmap keeps its detail but takes on the tint.
        mSelectedTintPaint.setColorFilter(new PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.theme_editor_selected_tint),
            PorterDuff.Mode.OVERLAY
        ));
        mSelectedTintPaint.setAntiAlias(true);
        mSelectedTintPaint.setFilterBitmap(true);

        mAlphaPaint = new Paint();
        // No color is set, so only the alpha of 150 of 255 matters here: when a bitmap is drawn
        // with this paint its opacity is scaled to about 59 percent.
        mAlphaPaint.setAlpha(150);

        mButtonBgPaint = new Paint();
        mButtonBgPaint.setAntiAlias(true);
        mButtonBgPaint.setColor(ContextCompat.getColor(context, R.color.editorIconsBackgroundColor));

        mButtonBgSelectedPaint = new Paint();
        mButtonBgSelectedPaint.setColor(ContextCompat.getColor(context,
                                                               R.color.editorIconsBackgroundColorSelected));

        mButtonColorPaint = new Paint();
        mButtonColorPaint.setAntiAlias(true);
        // SRC_ATOP with white replaces every visible pixel's color with white while keeping its
        // alpha, so any icon drawn with this paint comes out as a white silhouette.
        mButtonColorPaint.setColorFilter(
            new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));

        mMaskPaint = new Paint();
        mMaskPaint.setAntiAlias(true);
        // DST_IN keeps the pixels already drawn only where this paint's source is opaque, scaled
        // by the source alpha, so drawing a mask shape with it crops the existing content to that
        // shape.
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // Set up the same way as mDashedPaint; setDashPathEffect gives both the same effect at the
        // same time.
        mFreeEditingDashedPaint = new Paint();
        mFreeEditingDashedPaint.setAntiAlias(true);
        mFreeEditingDashedPaint.setDither(true);
        mFreeEditingDashedPaint.setColor(
            ContextCompat.getColor(context, R.color.free_editing_outline));
        mFreeEditingDashedPaint.setStyle(Paint.Style.STROKE);
        mFreeEditingDashedPaint.setStrokeWidth(context.getResources()
                .getDimensionPixelSize(R.dimen.editor_selected_item_stroke_width));

        mAnchorDotPaint = new Paint();
        mAnchorDotPaint.setColor(ContextCompat.getColor(context, R.color.free_editing_outline));
        mAnchorDotPaint.setAntiAlias(true);

        mAnchorDotOutlinePaint = new Paint();
        mAnchorDotOutlinePaint.setColor(ContextCompat.getColor(context, R.color.free_editing_outline));
        mAnchorDotOutlinePaint.setStyle(Paint.Style.STROKE);
        mAnchorDotOutlinePaint.setAntiAlias(true);
        mAnchorDotOutlinePaint.setStrokeWidth(context.getResources()
                .getDimensionPixelSize(R.dimen.editor_anchor_dot_stroke_width));

        mSafeZoneBlackPaint = new Paint();
        mSafeZoneBlackPaint.setColor(Color.BLACK);
        mSafeZoneBlackPaint.setStyle(Paint.Style.STROKE);
        mSafeZoneBlackPaint.setStrokeWidth(context.getResources()
                .getDimensionPixelSize(R.dimen.editor_safe_zone_stroke_width));

        mSafeZoneDashedYellowPaint = new Paint();
        // Read once and kept, because both the stroke width and the geometry of the tape effect
        // are derived from it.
        int strokeWidth = context.getResources()
                .getDimensionPixelSize(R.dimen.editor_safe_zone_stroke_width);
        mSafeZoneDashedYellowPaint
            .setColor(ContextCompat.getColor(context, R.color.safe_zone_dashed_outline));
        mSafeZoneDashedYellowPaint
            .setPathEffect(getConstructionTapePathEffect(strokeWidth));
        mSafeZoneDashedYellowPaint.setStyle(Paint.Style.STROKE);
        mSafeZoneDashedYellowPaint.setStrokeWidth(strokeWidth);

        mSmartGuideStrokePaint = new Paint();
        mSmartGuideStrokePaint.setAntiAlias(true);
        mSmartGuideStrokePaint.setColor(ContextCompat.getColor(context, R.color.smart_guides_stroke));
        // Each smart-guide paint gets its own DashPathEffect; a phase of 0 means the pattern
        // begins with a full dash.
        mSmartGuideStrokePaint.setPathEffect(
            new DashPathEffect(
                new float[]{STROKE_DASH_LENGTH_SHORT, STROKE_DASH_LENGTH_SHORT}, 0));
        mSmartGuideStrokePaint.setStyle(Paint.Style.STROKE);
        mSmartGuideStrokePaint.setStrokeWidth(context.getResources().
                getDimensionPixelSize(R.dimen.editor_smart_guides_stroke_width));

        mSmartGuideCenterStrokePaint = new Paint();
        mSmartGuideCenterStrokePaint.setAntiAlias(true);
        mSmartGuideCenterStrokePaint.setColor(ContextCompat.getColor(context, R.color.smart_guides_center_stroke));
        mSmartGuideCenterStrokePaint.setPathEffect(
            new DashPathEffect(
                new float[]{STROKE_DASH_LENGTH_SHORT, STROKE_DASH_LENGTH_SHORT}, 0));
        mSmartGuideCenterStrokePaint.setStyle(Paint.Style.STROKE);
        mSmartGuideCenterStrokePaint.setStrokeWidth(context.getResources().
                getDimensionPixelSize(R.dimen.editor_smart_guides_stroke_width));

        mQualityWarningTextPaint = new Paint();
        mQualityWarningTextPaint.setColor(Color.BLACK);
        mQualityWarningTextPaint.setAntiAlias(true);
        mQualityWarningTextPaint.setDither(true);
        // getDimensionPixelSize gives the text size in whole pixels, not scaled points.
        mQualityWarningTextPaint.setTextSize(context.getResources().
                getDimensionPixelSize(R.dimen.editor_quality_warning_font_size));

        mQualityWarningBackgroundPaint = new Paint();
        mQualityWarningBackgroundPaint.setColor(Color.LTGRAY);
        mQualityWarningBackgroundPaint.setAntiAlias(true);
        // Set after setColor so the light gray keeps 150 of 255 alpha instead of the opaque alpha
        // that setColor gives Color.LTGRAY.
        mQualityWarningBackgroundPaint.setAlpha(150);
    }

    /**
     * Stamps the skewed rectangle along the stroked path every lineWidth * 4 pixels, starting
     * lineWidth * 2 into the pattern, and rotates each stamp to follow the path's direction. For a
     * width of 4 px the stamp is 4 px tall and 8 px long, placed every 16 px, leaving an 8 px gap
     * between slanted stripes.
     */
    private PathEffect getConstructionTapePathEffect(int lineWidth) {
        return new PathDashPathEffect(
            getSkewedRectangle((float) lineWidth),
            lineWidth * 4,
            lineWidth * 2,
            PathDashPathEffect.Style.ROTATE);
    }

    /**
     * Returns a parallelogram centered on the origin, height tall, whose top edge runs from -h/2
     * to 3h/2 and bottom edge from -3h/2 to h/2, so each edge is 2h long and the shape leans by h.
     * For h = 4 the corners are (-2,-2), (6,-2), (2,2), (-6,2). The path is left open, and when it
     * is filled as a stamp the last corner is joined back to the first.
     */
    private Path getSkewedRectangle(float height) {
        float hHalf = height / 2.0f;
        float hDouble = height * 2.0f;
        Path p = new Path();
        p.moveTo(-hHalf, -hHalf);
        p.lineTo(hDouble - hHalf, -hHalf);
        p.lineTo(hHalf, hHalf);
        p.lineTo(-hDouble + hHalf, hHalf);
        return p;
    }

    @Override
    public void setDashPathEffect(PathEffect dashPathEffect) {
        mDashedPaint.setPathEffect(dashPathEffect);
        mFreeEditingDashedPaint.setPathEffect(dashPathEffect);
    }

    /**
     * This and the getters below return the stored instance directly, so setting color, alpha or
     * style on a returned paint changes it for everyone.
     */
    @Override
    public Paint getAlphaPaint() {
        return mAlphaPaint;
    }

    @Override
    public Paint getAnchorDotOutlinePaint() {
        return mAnchorDotOutlinePaint;
    }

    @Override
    public Paint getAnchorDotPaint() {
        return mAnchorDotPaint;
    }

    @Override
    public Paint getAntiAliasPaint() {
        return mAntiAliasPaint;
    }

    @Override
    public Paint getButtonBgPaint() {
        return mButtonBgPaint;
    }

    @Override
    public Paint getButtonBgSelectedPaint() {
        return mButtonBgSelectedPaint;
    }

    @Override
    public Paint getButtonColorPaint() {
        return mButtonColorPaint;
    }

    @Override
    public Paint getDashedBackPaint() {
        return mDashedBackPaint;
    }

    @Override
    public Paint getDashedPaint() {
        return mDashedPaint;
    }

    @Override
    public Paint getErrorOutlinePaint() {
        return mErrorOutlinePaint;
    }

    @Override
    public Paint getFreeEditingDashedPaint() {
        return mFreeEditingDashedPaint;
    }

    @Override
    public Paint getItemTargetedStrokePaint() {
        return mItemTargetedStrokePaint;
    }

    @Override
    public Paint getMaskPaint() {
        return mMaskPaint;
    }

    @Override
    public Paint getQualityWarningBackgroundPaint() {
        return mQualityWarningBackgroundPaint;
    }

    @Override
    public Paint getQualityWarningTextPaint() {
        return mQualityWarningTextPaint;
    }

    @Override
    public Paint getSafeZoneBlackPaint() {
        return mSafeZoneBlackPaint;
    }

    @Override
    public Paint getSafeZoneDashedYellowPaint() {
        return mSafeZoneDashedYellowPaint;
    }

    @Override
    public Paint getSelectedTintPaint() {
        return mSelectedTintPaint;
    }

    @Override
    public Paint getSmartGuideCenterStrokePaint() {
        return mSmartGuideCenterStrokePaint;
    }

    @Override
    public Paint getSmartGuideStrokePaint() {
        return mSmartGuideStrokePaint;
    }

    @Override
    public Paint getTransparentClearPaint() {
        return mTransparentClearPaint;
    }

    @Override
    public Paint getWhitePaint() {
        return mWhitePaint;
    }
}
