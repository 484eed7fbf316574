/*
 * Draws an image-quality badge near the bottom-left corner of image items whose warning code is
 * low or critical. The strings and padding are loaded once in the constructor. setDrawableAreaRect
 * must be called before drawWarning reaches such an item, because the edge clamp reads the area's
 * width and height. The badge rectangle is built in item coordinates. Its centre is rotated with
 * the item and clamped inside the area, and the canvas is then shifted and rotated like the item
 * before drawing.
 */
package com.obvibex.libs.core.model.themeeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.obvibex.libs.core.R;

public class EditorWarningManager {

  private final String mImageHintError;
  private final String mImageHintWarning;
  private final int mImageWarningPadding;
  private Rect mDrawableAreaRect;

  public EditorWarningManager(Context context) {
    mImageHintError = context.getString(R.string.imageQualityHintError);
    mImageHintWarning = context.getString(R.string.imageQualityHintWarning);
    mImageWarningPadding = context.getResources().getDimensionPixelSize(R.dimen.editor_quality_warning_padding);
  }

  /**
   * Returns early, drawing nothing, for items without a custom image or with any code other than
   * low or critical.
   */
  private void drawImageWarnings(ImageEditorItem imageEditorItem, Canvas canvas, AEditorItem.PaintProviderInterface paintProvider) {
    if (!imageEditorItem.hasCustomImage) {
      return;
    }

    if (imageEditorItem.mQualityWarningCode != EditorWarnings.CODE_IMAGE_QUALITY_CRITICAL && imageEditorItem.mQualityWarningCode != EditorWarnings.CODE_IMAGE_QUALITY_LOW) {
      return;
    }

    String message;
    if (imageEditorItem.mQualityWarningCode == EditorWarnings.CODE_IMAGE_QUALITY_CRITICAL) {
      message = mImageHintError;
    } else {
      message = mImageHintWarning;
    }
    // Measured text bounds size the badge: with padding 10 and text 100 by 20 at dstRect left 0,
    // bottom 500, the badge spans x 10 to 130 and y 450 to 490.
    Rect bounds = new Rect();
    Paint qualityWarningTextPaint = paintProvider.getQualityWarningTextPaint();
    qualityWarningTextPaint.getTextBounds(message, 0, message.length(), bounds);

    // holds the background rect
    RectF warningRect = new RectF(
      imageEditorItem.dstRect.left + mImageWarningPadding,
      imageEditorItem.dstRect.bottom - 3 * mImageWarningPadding - bounds.height(),
      imageEditorItem.dstRect.left + 3 * mImageWarningPadding + bounds.width(),
      imageEditorItem.dstRect.bottom - mImageWarningPadding
    );

    // used to detect whether the warning was pushed out of the page
    PointF warningCenter = new PointF(warningRect.centerX(), warningRect.centerY());
    // calculateRotatedPoint is called without using a result, so it updates warningCenter in place
    // from the item's rect and angle; the clamp below tests that point.
    AEditorItem.calculateRotatedPoint(imageEditorItem.dstRect, warningCenter, imageEditorItem.rotateAngle);

    // holds the horizontal and vertical adjustment of the drawn warning
    PointF warningAdjustment = new PointF();

    // corner offsets of the warning relative to its center, rotated with the item
    PointF warningAdjustmentPointLeft = new PointF(-mImageWarningPadding - warningRect.width() / 2, mImageWarningPadding + warningRect.height() / 2);
    // These offsets reach from the centre to the lower corners plus one padding. After rotation,
    // the larger absolute x and y give how far the badge extends in each screen axis.
    PointF warningAdjustmentPointRight = new PointF(mImageWarningPadding + warningRect.width() / 2, mImageWarningPadding + warningRect.height() / 2);
    AEditorItem.calculateRotatedPoint(new RectF(), warningAdjustmentPointLeft, imageEditorItem.rotateAngle);
    AEditorItem.calculateRotatedPoint(new RectF(), warningAdjustmentPointRight, imageEditorItem.rotateAngle);

    // Unrotated example: width 120 and padding 10 give offsets of -70 and 70, so the reach is 70;
    // a centre at x 50 gets a shift of 20 to the right.
    float pushAmountHorizontal = Math.max(Math.abs(warningAdjustmentPointLeft.x), Math.abs(warningAdjustmentPointRight.x));

    // covers the left edge case
    if (warningCenter.x < pushAmountHorizontal) {
      warningAdjustment.x = pushAmountHorizontal - warningCenter.x;
    }

    // covers the right edge case
    else if (warningCenter.x > mDrawableAreaRect.width() - pushAmountHorizontal) {
      // Mirror of the left case: a negative shift moves the badge left until its reach ends at the
      // area's right edge.
      warningAdjustment.x = (mDrawableAreaRect.width() - pushAmountHorizontal) - warningCenter.x;
    }

    // Unrotated example: height 40 and padding 10 give a vertical reach of 10 + 20 = 30.
    float pushAmountVertical = Math.max(Math.abs(warningAdjustmentPointLeft.y), Math.abs(warningAdjustmentPointRight.y));


    // covers the top edge case
    if (warningCenter.y < pushAmountVertical) {
      warningAdjustment.y = pushAmountVertical - warningCenter.y;
    }

    // covers the bottom edge case
    else if (warningCenter.y > mDrawableAreaRect.height() - pushAmountVertical) {
      warningAdjustment.y = (mDrawableAreaRect.height() - pushAmountVertical) - warningCenter.y;
    }


    canvas.save();
    // The translate is applied before the rotate, so the clamp shift acts along screen axes rather
    // than the item's rotated axes.
    canvas.translate(warningAdjustment.x, warningAdjustment.y);

    if(imageEditorItem.rotateAngle != 0) {
      canvas.rotate(imageEditorItem.rotateAngle, imageEditorItem.dstRect.centerX(), imageEditorItem.dstRect.centerY());
    }



    // The corner radius equals the padding.
    canvas.drawRoundRect(
      warningRect,
      mImageWarningPadding,
      mImageWarningPadding,
      paintProvider.getQualityWarningBackgroundPaint()
    );

    // keep the text upright when the item is upside down
    boolean isRotated90to270 = imageEditorItem.rotateAngle > 90 && imageEditorItem.rotateAngle < 270;
    // The bounds are exclusive, so angles of exactly 90, 270, -90 or -270 are not flipped; 180
    // flips the text about the badge centre.
    boolean isRotatedMinus90toMinus270 = imageEditorItem.rotateAngle < -90 && imageEditorItem.rotateAngle > -270;
    if(isRotated90to270 || isRotatedMinus90toMinus270) {
      canvas.rotate(180, warningRect.centerX(), warningRect.centerY());
    }

    // Text baseline sits one padding above the badge bottom, and its left edge one padding inside.
    canvas.drawText(message, warningRect.left + mImageWarningPadding, warningRect.bottom - mImageWarningPadding, paintProvider.getQualityWarningTextPaint());
    canvas.restore();
  }


  /**
   * Only IMAGE items get a warning drawn; any other type draws nothing.
   */
  public void drawWarning(AEditorItem editorItem, Canvas canvas, AEditorItem.PaintProviderInterface paintProvider) {
    if (editorItem.getType() == AEditorItem.Type.IMAGE) {
      ImageEditorItem imageEditorItem = (ImageEditorItem) editorItem;
      drawImageWarnings(imageEditorItem, canvas, paintProvider);
    }
  }

  public void setDrawableAreaRect(Rect drawableAreaRect) {
    // Stores the reference itself, so later changes to that Rect affect clamping.
    mDrawableAreaRect = drawableAreaRect;
  }
}
