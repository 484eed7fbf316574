/*
 * Computes rectangles for aspect-ratio work. It offers a centred crop of a source to a target
 * ratio, a rounded variant of that crop, a centred fit inside a target, and a width-to-height
 * ratio with a sentinel for invalid sizes.
 */
package com.obvibex.libs.core.util;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Utility class for scale. Has all operations which are linked with scales - fit, crop, etc
 */
public final class ScaleUtils {

    public static RectF cropToDstRatio(Rect src, RectF dst) {
        return cropToDstRatio(src, dst, true);
    }

    /**
     * The result is in the source's own pixel space starting at 0,0, not offset by src.left and
     * src.top. Example: a 4000x3000 source with target ratio 2 gives hBitmapCropped 2000 and
     * hCropCoeff 500, so the result is (0, 500, 4000, 2500). A target narrower than the source
     * trims the sides instead.
     */
    private static RectF cropToDstRatio(Rect src, RectF dst, boolean isFitPreviousOrigin) {
        float wDst = dst.width();
        float hDst = dst.height();
        int w = src.width();
        int h = src.height();
        float ratioFrame = (float) wDst / hDst;
        float ratioScaled = (float) w / h;

        final RectF result;

        // This is exact float equality. Ratios that differ only by rounding go through the crop
        // branches, which then return nearly the full source.
        if (ratioFrame == ratioScaled) {
            result = new RectF(0, 0, w, h);
        } else {
            if (ratioFrame > ratioScaled) {
                float hBitmapCropped = (float) w / ratioFrame;
                float hCropCoeff = ((float) h - hBitmapCropped) / 2f;
                // With isFitPreviousOrigin set, the cropped length is truncated before the offset
                // is added: 333.33 + 333.33 becomes 666.33. Otherwise it stays 666.67.
                hBitmapCropped = isFitPreviousOrigin ? (int) hBitmapCropped + hCropCoeff : hCropCoeff + hBitmapCropped ;
                result = new RectF(0, hCropCoeff, w, hBitmapCropped);

            } else {
                float wBitmapCropped = (float) h * ratioFrame;
                float wCropCoeff = ((float) w - wBitmapCropped) / 2f;
                wBitmapCropped = isFitPreviousOrigin ? (int) wBitmapCropped + wCropCoeff : wCropCoeff + wBitmapCropped;
                result = new RectF(wCropCoeff, 0, wBitmapCropped, h);
            }
        }

        return result;
    }

    /**
     * Floors the origin and ceils the far edge, so the integer rect covers the fractional crop.
     * For a 1000x1000 source and a 3:1 target, top 333.33 becomes 333 and bottom becomes ceil(333
     * + 333.33) = 667, giving (0, 333, 1000, 667).
     */
    public static Rect cropToDstRatioRounded(Rect src, RectF dst) {
        RectF rectF = cropToDstRatio(src, dst, false);

        int left = (int) Math.floor(rectF.left);
        int top = (int) Math.floor(rectF.top);

        int right = (int) Math.ceil(left + rectF.width());
        int bottom = (int) Math.ceil(top + rectF.height());

        Rect result = new Rect();
        result.set(left, top, right, bottom);
        return result;
    }


    /**
     * Fits source rect to destination one with fixing source ratio
     *
     * @param src - source rect
     * @param dst - destination rect
     * @return fitted rect
     */
    public static Rect fitIn(Rect src, Rect dst) {
        RectF transformedRect = new RectF(dst);
        return fitIn(src, transformedRect);
    }

    /**
     * Shrinks one side of dst so the result keeps the source ratio and sits centred in dst.
     * Example: a 400x200 source in dst (0, 0, 300, 300) gives height 150 and top 75, so the result
     * is (0, 75, 300, 225). Equal ratios return dst, rounded.
     */
    public static Rect fitIn(Rect src, RectF dst) {
        float wDst = dst.width();
        float hDst = dst.height();
        float w = src.width();
        float h = src.height();
        float ratioDst = wDst / hDst;
        float ratioSrc = w / h;

        RectF result = new RectF(dst);

        if (ratioDst > ratioSrc) {
            float newWidth = hDst * ratioSrc;
            float newLeft = dst.left + (wDst - newWidth) / 2;
            float newRight = newLeft + newWidth;
            result.set(newLeft, dst.top, newRight, dst.bottom);
        } else if (ratioDst < ratioSrc) {
            float newHeight = wDst / ratioSrc;
            float newTop = dst.top + (hDst - newHeight) / 2;
            float newBottom = newTop + newHeight;
            result.set(dst.left, newTop, dst.right, newBottom);
        }

        return new Rect(Math.round(result.left), Math.round(result.top), Math.round(result.right), Math.round(result.bottom));
    }

    public static float getFloatAspectRatioX(int width, int height) {
        // Example: 1600x900 gives about 1.78. A zero height gives infinity or NaN and so -1.
        float ratio = 1.0f * width / height;

        // In case of infinite ratio value set ratio to "ORIGINAL IMAGE RATIO"
        if (Float.isInfinite(ratio) || Float.isNaN(ratio)) {
            ratio = -1.0f;
        }

        return ratio;
    }

}
