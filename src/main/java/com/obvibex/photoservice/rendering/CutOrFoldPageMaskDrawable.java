/*
 * Draws a translucent band along each edge of its bounds, sized from cut insets that are given in
 * page units and scaled to the bounds. It records the band thicknesses as offset margins. The
 * parcel constructor reads the page size, color, orientation and insets in the same order
 * writeToParcel writes them. draw scales the insets by one axis only, paints the full-height left
 * and right bands, then paints the top and bottom bands between them using the widths just
 * measured. getOffsetMargins reports the values from the most recent draw.
 */
package com.obvibex.photoservice.rendering;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets;
import com.yalantis.ucrop.model.UCropMaskParcelableDrawable;

public class CutOrFoldPageMaskDrawable extends UCropMaskParcelableDrawable {
  /**
   * Scratch rectangle shared by the four margin helpers; draw reads its width or height right
   * after each helper call, before the next helper overwrites it.
   */
  private final Rect rect = new Rect();
  /**
   * Stores band thicknesses (left, top, right, bottom), not coordinates; all zero until draw has
   * run once.
   */
  private final Rect offsetMargins = new Rect();
  /**
   * Rebuilds an instance through the parcel constructor, which expects the field order written by
   * writeToParcel.
   */
  public static final Parcelable.Creator<CutOrFoldPageMaskDrawable> CREATOR =
      new Parcelable.Creator<CutOrFoldPageMaskDrawable>() {
        @Override
        public CutOrFoldPageMaskDrawable createFromParcel(Parcel parcel) {
          return new CutOrFoldPageMaskDrawable(parcel);
        }

        @Override
        public CutOrFoldPageMaskDrawable[] newArray(int size) {
          return new CutOrFoldPageMaskDrawable[size];
        }
      };
  /**
   * Built by createPaint in both constructors, so the color and the fixed alpha are set before any
   * draw.
   */
  private Paint verticalGapsPaint;
  @ColorInt private int color;
  private CutInsets cutInsets;
  private int pageWidth;
  private int pageHeight;
  private boolean isPortrait;

  public CutOrFoldPageMaskDrawable(int pageWidth, int pageHeight, CutInsets cutInsets,
      @ColorInt int color) {
    // Portrait only when strictly taller than wide; a square page counts as landscape, so its
    // scale comes from the width.
    this(pageWidth, pageHeight, cutInsets, color, pageHeight > pageWidth);
  }

  public CutOrFoldPageMaskDrawable(int pageWidth, int pageHeight, CutInsets cutInsets,
      @ColorInt int color, boolean isPortrait) {
    this.cutInsets = cutInsets;
    this.pageWidth = pageWidth;
    this.pageHeight = pageHeight;
    this.color = color;
    this.isPortrait = isPortrait;
    createPaint();
  }

  public CutOrFoldPageMaskDrawable(Parcel parcel) {
    // Read order must match writeToParcel exactly: width, height, color, portrait byte, then
    // insets.
    pageWidth = parcel.readInt();
    pageHeight = parcel.readInt();
    color = parcel.readInt();
    // Only the byte 1 means portrait; any other value reads as landscape.
    isPortrait = parcel.readByte() == 1;
    cutInsets = parcel.readParcelable(CutInsets.class.getClassLoader());
    createPaint();
  }

  private void createPaint() {
    verticalGapsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    verticalGapsPaint.setColor(color);
    // Applied after setColor because setColor also replaces alpha; 153 of 255 leaves the bands
    // about 60% opaque whatever alpha the color carried.
    verticalGapsPaint.setAlpha(153);
  }

  private void drawBottomMargin(Canvas canvas, Rect bounds, int cutBottom, int leftWidth,
      int rightWidth) {
    // Spans only between the left and right bands, so the translucent corners are not painted
    // twice and do not come out darker.
    rect.set(bounds.left + leftWidth, cutBottom, bounds.right - rightWidth, bounds.bottom);
    canvas.drawRect(rect, verticalGapsPaint);
  }

  private void drawLeftMargin(Canvas canvas, Rect bounds, int cutLeft) {
    rect.set(bounds.left, bounds.top, cutLeft, bounds.bottom);
    canvas.drawRect(rect, verticalGapsPaint);
  }

  private void drawRightMargin(Canvas canvas, Rect bounds, int cutRight) {
    rect.set(cutRight, bounds.top, bounds.right, bounds.bottom);
    canvas.drawRect(rect, verticalGapsPaint);
  }

  private void drawTopMargin(Canvas canvas, Rect bounds, int cutTop, int leftWidth,
      int rightWidth) {
    // Same horizontal limits as the bottom band, for the same corner reason.
    rect.set(bounds.left + leftWidth, bounds.top, bounds.right - rightWidth, cutTop);
    canvas.drawRect(rect, verticalGapsPaint);
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    Rect bounds = getBounds();
    float scale = getScale(bounds);

    // Example: portrait bounds 1000 px tall on a page 2000 tall gives scale 0.5, so a top inset of
    // 40 puts cutTop 20 px below bounds.top; the int cast truncates toward zero.
    int cutTop = (int) (bounds.top + (cutInsets.getTop() * scale));
    int cutLeft = (int) (bounds.left + (cutInsets.getLeft() * scale));
    int cutRight = (int) (bounds.right - (cutInsets.getRight() * scale));
    int cutBottom = (int) (bounds.bottom - (cutInsets.getBottom() * scale));

    // Left and right must be drawn first because their widths limit the top and bottom bands.
    drawLeftMargin(canvas, bounds, cutLeft);
    int leftCut = rect.width();
    drawRightMargin(canvas, bounds, cutRight);
    int rightCut = rect.width();
    drawTopMargin(canvas, bounds, cutTop, leftCut, rightCut);
    int topCut = rect.height();
    drawBottomMargin(canvas, bounds, cutBottom, leftCut, rightCut);
    int bottomCut = rect.height();

    // Before the first draw these are zero, so callers reading margins early get an empty Rect.
    offsetMargins.set(leftCut, topCut, rightCut, bottomCut);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Returns the color given at construction; EditorLayout.updateMask reuses it when it rebuilds
   * the mask.
   */
  public int getColor() {
    return color;
  }

  @Nullable
  @Override
  public Rect getOffsetMargins() {
    return offsetMargins;
  }

  private float getScale(Rect bounds) {
    // Uses one axis for both directions, so the insets scale correctly only if the bounds keep the
    // page's aspect ratio; a zero page size yields an infinite or NaN float, not an exception.
    return isPortrait
        ? (float) bounds.height() / pageHeight
        : (float) bounds.width() / pageWidth;
  }

  @Override
  public int getOpacity() {
    return PixelFormat.OPAQUE;
  }

  /**
   * Alpha stays at the 153 set in createPaint; outside calls do not change it.
   */
  @Override
  public void setAlpha(int alpha) {

  }

  @Override
  public void setColorFilter(@Nullable ColorFilter colorFilter) {

  }

  /**
   * Field order here is the contract the parcel constructor reads back.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(pageWidth);
    parcel.writeInt(pageHeight);
    parcel.writeInt(color);
    parcel.writeByte((byte) (isPortrait ? 1 : 0));
    parcel.writeParcelable(cutInsets, flags);
  }
}
