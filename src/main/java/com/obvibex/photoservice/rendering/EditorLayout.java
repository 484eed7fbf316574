/*
 * Lays out a page authored at a fixed reference size, scaling it to fit the measure spec and
 * placing children at reference-pixel positions multiplied by displayScale. setReferenceSize must
 * be called before measuring, or onMeasure throws. Cut insets shrink the shown page and shift
 * children unless the developer preference to show cutting margins is on; in that case the whole
 * page is shown and a CutOrFoldPageMaskDrawable paints the margins. An optional visible rect, set
 * after the reference size, crops to a part of a rotated page. onMeasure computes displayScale and
 * onLayout then uses it, so layout depends on a preceding measure.
 */
package com.obvibex.photoservice.rendering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets;
import com.obvibex.photoservice.core.logging.JavaLogger;
import com.obvibex.photoservice.core.logging.JavaLoggerKt;
import com.obvibex.photoservice.core.logging.LogPriority;
import com.obvibex.photoservice.preferences.DevPreferences;

public class EditorLayout extends FrameLayout {
  @ColorInt
  public static int DEFAULT_MASK_COLOR_BLACK = Color.BLACK;
  @ColorInt
  public static int DEFAULT_MASK_COLOR_GRAY = 0xFFCCCCCC;

  private final JavaLogger logger = JavaLoggerKt.loggerFor(this);
  /**
   * Null means the whole page (minus cut insets when margins are hidden) is shown.
   */
  private Rect visibleRect;
  private CutInsets cutInsets = CutInsets.NONE;
  private CutOrFoldPageMaskDrawable maskDrawable;
  private int referenceWidth;
  private int referenceHeight;
  /**
   * View pixels per reference pixel; written in onMeasure only when one dimension is exact,
   * otherwise keeps its previous value.
   */
  private float displayScale = 1f;
  private DevPreferences devPreferences;

  public EditorLayout(@NonNull Context context) {
    super(context, null);
    init(context);
  }

  public EditorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs, 0);
    init(context);
  }

  public EditorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private boolean hasVisibleRect() {
    return visibleRect != null;
  }

  private void init(Context context) {
    devPreferences = new DevPreferences(context);
  }

  private void updateMaskDrawableVisibility() {
    // Installs the mask as foreground and returns only when margins are shown and the mask is not
    // already the foreground; in every other case the field and the foreground are cleared.
    if (shouldShowCuttingMargins()) {
      if (getForeground() != maskDrawable) {
        setForeground(maskDrawable);
        return;
      }
    }

    maskDrawable = null;

    if (getForeground() != null) {
      setForeground(null);
    }
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);

    // Painted after the content, so the mask lies on top of the children.
    if (maskDrawable != null) {
      maskDrawable.draw(canvas);
    }
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    for (int index = 0; index < getChildCount(); ++index) {
      View child = getChildAt(index);

      if (child.getVisibility() == GONE) {
        continue;
      }

      // The child is placed at the coordinates specified when it was attached to the parent.
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

      // Example: leftMargin 100, no visible rect, margins hidden with a left inset of 20 and
      // displayScale 0.5 gives (100 - 20) * 0.5 = 40.
      int childLeft = lp.leftMargin - (hasVisibleRect() ? visibleRect.left : 0);
      int childTop = lp.topMargin - (hasVisibleRect() ? visibleRect.top : 0);

      if (!shouldShowCuttingMargins()) {
        childLeft -= cutInsets.getLeft();
        childTop -= cutInsets.getTop();
      }

      // Rounded here while sizes use ceil in onMeasure, so an edge may overlap its neighbour by a
      // pixel.
      childLeft = Math.round(childLeft * displayScale);
      childTop = Math.round(childTop * displayScale);

      // Place the child at the allocated layout coordinates, with no additional positional shift.
      child.layout(childLeft, childTop,
          childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (isInEditMode()) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    // Fails when setReferenceSize was never called, since the scale would divide by zero.
    if (referenceWidth <= 0 || referenceHeight <= 0) {
      throw new IllegalArgumentException("Reference size not specified");
    }

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);

    int referenceEffectiveWidth;
    int referenceEffectiveHeight;

    // The visible rect, when set, overrides the inset handling entirely.
    if (!hasVisibleRect()) {
      if (shouldShowCuttingMargins()) {
        referenceEffectiveWidth = referenceWidth;
        referenceEffectiveHeight = referenceHeight;
      } else {
        // With margins hidden the shown page excludes the cut area, matching the shift applied in
        // onLayout.
        referenceEffectiveWidth = referenceWidth - cutInsets.getHorizontal();
        referenceEffectiveHeight = referenceHeight - cutInsets.getVertical();
      }
    } else {
      referenceEffectiveWidth = visibleRect.width();
      referenceEffectiveHeight = visibleRect.height();
    }

    // When one side is exact and the other bounded, the side with the smaller scale wins so the
    // page fits both. Example: exact 1000 x 800 on an effective 2000 x 1000 page gives 0.5 vs 0.8,
    // so width wins and height becomes 500.
    if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY
        || widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.AT_MOST
        || heightMode == MeasureSpec.EXACTLY && widthMode == MeasureSpec.AT_MOST) {
      float widthScale = (float) width / referenceEffectiveWidth;
      float heightScale = (float) height / referenceEffectiveHeight;

      if (widthScale <= heightScale) {
        // Honor the width and ignore the height.
        widthMode = MeasureSpec.EXACTLY;
        heightMode = MeasureSpec.UNSPECIFIED;
      } else {
        // Honor the height and ignore the width.
        widthMode = MeasureSpec.UNSPECIFIED;
        heightMode = MeasureSpec.EXACTLY;
      }
    }

    if (widthMode == MeasureSpec.EXACTLY) {
      displayScale = (float) width / referenceEffectiveWidth;

      height = Math.round(referenceEffectiveHeight * displayScale);
    } else if (heightMode == MeasureSpec.EXACTLY) {
      displayScale = (float) height / referenceEffectiveHeight;

      width = Math.round(referenceEffectiveWidth * displayScale);
    } else {
      // Both sides unbounded: falls back to reference pixels and leaves displayScale as it was.
      logger.log(LogPriority.ERROR, "View needs to have a specific width or height");

      width = referenceEffectiveWidth;
      height = referenceEffectiveHeight;
    }

    setMeasuredDimension(width, height);

    // Apply the display scale to all child views.
    for (int index = 0; index < getChildCount(); ++index) {
      View child = getChildAt(index);

      if (child.getVisibility() == GONE) {
        continue;
      }

      // The cast requires MarginLayoutParams, which FrameLayout's own layout params provide.
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

      int childWidth;
      int childHeight;

      // Sizes must be non-negative pixels; MATCH_PARENT and WRAP_CONTENT are negative constants
      // and throw. Ceil keeps a child at least as large as its scaled size.
      if (lp.width >= 0 && lp.height >= 0) {
        childWidth = (int) Math.ceil(lp.width * displayScale);
        childHeight = (int) Math.ceil(lp.height * displayScale);
      } else {
        throw new IllegalArgumentException("Child view must have a concrete size in pixel");
      }

      int childWidthSpec =
          MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
      int childHeightSpec =
          MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);

      child.measure(childWidthSpec, childHeightSpec);
    }
  }

  public void setCutInsets(@NonNull CutInsets cutInsets) {
    // Only stored; it affects the next measure and layout and the next updateMask, not the current
    // mask.
    this.cutInsets = cutInsets;
  }

  public void setDrawableCutInsets(
      @NonNull CutInsets cutInsets) {
    // Uses the reference size current at call time, so call it after setReferenceSize.
    maskDrawable = new CutOrFoldPageMaskDrawable(referenceWidth, referenceHeight,
        cutInsets, DEFAULT_MASK_COLOR_GRAY);
    updateMaskDrawableVisibility();
  }

  public void setReferenceSize(int width, int height) {
    if (width <= 0 || height <= 0) {
      throw new IllegalArgumentException();
    }

    referenceWidth = width;
    referenceHeight = height;
  }

  // Children are placed at coordinates relative to visibleRect.x / visibleRect.y,
  // but for compensating the rotation, the reference dimensions are used,
  // which only makes sense if the top-left of this parent is at (0, 0).
  public void setVisibleRect(Rect visibleRect, float rotation) {
    // Rotates the rect about the reference page centre by rotation degrees, then expresses it in
    // the axis-aligned bounding box of the rotated page. Example: page 200 x 100, rect
    // (0,0,200,100), rotation 90 gives margins 50 and 100, rect size 100 x 200 and result
    // (0,0,100,200).
    int rectX = visibleRect.left;
    int rectY = visibleRect.top;
    int rectWidth = visibleRect.width();
    int rectHeight = visibleRect.height();

    float marginX = referenceWidth / 2f;
    float marginY = referenceHeight / 2f;
    double alpha = rotation * Math.PI / 180d;

    double rectCenterOffsetX = rectX + rectWidth / 2f - marginX;
    double rectCenterOffsetY = rectY + rectHeight / 2f - marginY;
    // Standard 2D rotation of the rect centre offset.
    double targetRectCenterOffsetX =
        Math.cos(alpha) * rectCenterOffsetX - Math.sin(alpha) * rectCenterOffsetY;
    double targetRectCenterOffsetY =
        Math.sin(alpha) * rectCenterOffsetX + Math.cos(alpha) * rectCenterOffsetY;

    // Half the bounding box of the rotated page, taken as the new centre.
    double targetMarginX =
        (Math.abs(Math.cos(alpha) * referenceWidth) +
            Math.abs(Math.sin(alpha) * referenceHeight)) / 2d;
    double targetMarginY =
        (Math.abs(Math.sin(alpha) * referenceWidth) +
            Math.abs(Math.cos(alpha) * referenceHeight)) / 2d;

    // Bounding box of the rotated rect, so a rect at 45 degrees comes out larger than the
    // original.
    double targetRectWidth =
        Math.abs(Math.cos(alpha) * rectWidth) + Math.abs(Math.sin(alpha) * rectHeight);
    double targetRectHeight =
        Math.abs(Math.sin(alpha) * rectWidth) + Math.abs(Math.cos(alpha) * rectHeight);

    // Rounding absorbs floating error, such as cos of 90 degrees not being exactly zero.
    int targetRectX = (int) Math.round(targetRectCenterOffsetX + targetMarginX - targetRectWidth / 2d);
    int targetRectY = (int) Math.round(targetRectCenterOffsetY + targetMarginY - targetRectHeight / 2d);

    this.visibleRect = new Rect(
        targetRectX, targetRectY,
        targetRectX + (int) Math.round(targetRectWidth), targetRectY + (int) Math.round(targetRectHeight)
    );
  }

  /**
   * Keeps the previous mask color, or black if no mask exists, and rebuilds the mask with the
   * current insets; it does not change the foreground, but draw paints the new mask.
   */
  public void updateMask() {
    int maskColor = DEFAULT_MASK_COLOR_BLACK;

    if (maskDrawable != null) {
      maskColor = maskDrawable.getColor();
    }

    maskDrawable = new CutOrFoldPageMaskDrawable(referenceWidth, referenceHeight,
        cutInsets, maskColor);
  }

  private boolean shouldShowCuttingMargins() {
    // Read on every call, so a changed preference takes effect on the next measure, layout or mask
    // update.
    return devPreferences.getEditor().getShowCuttingMargins();
  }
}
