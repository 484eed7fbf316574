/*
 * An image page element whose content is a ParcelableDrawable held alongside the position, size
 * and id fields of ImagePageElement. The public constructors chain: the shorter ones default
 * renderForUpload to true and hideForNotVisibleParts to false before delegating. Parceling writes
 * the superclass fields first and the drawable last, and the parcel constructor reads them back in
 * that order. Equality compares the placement fields and the drawable.
 */
package com.obvibex.photoservice.rendering;

import android.os.Parcel;
import android.os.Parcelable;

import com.yalantis.ucrop.model.ParcelableDrawable;

import java.util.Objects;

public class DrawableImagePageElement extends ImagePageElement {
  /**
   * Its own CREATOR is needed because ImagePageElement.CREATOR only dispatches to the resource and
   * user image types.
   */
  public static final Parcelable.Creator<DrawableImagePageElement> CREATOR =
      new Parcelable.Creator<DrawableImagePageElement>() {
        @Override
        public DrawableImagePageElement createFromParcel(Parcel in) {
          return new DrawableImagePageElement(in);
        }

        @Override
        public DrawableImagePageElement[] newArray(int size) {
          return new DrawableImagePageElement[size];
        }
      };
  private final ParcelableDrawable drawable;

  public DrawableImagePageElement(Parcel in) {
    super(in);
    // Read after super(in) has consumed the base fields, matching writeToParcel.
    drawable = in.readParcelable(ParcelableDrawable.class.getClassLoader());
  }

  public DrawableImagePageElement(int pageIndex, int hierarchicalDepth, int left, int top, int height,
      String pageElementId, ParcelableDrawable drawable) {
    // Defaults renderForUpload to true.
    this(pageIndex, hierarchicalDepth, left, top, height, pageElementId, true, drawable);
  }

  public DrawableImagePageElement(int pageIndex, int hierarchicalDepth, int left, int top, int height,
      String pageElementId, boolean renderForUpload, ParcelableDrawable drawable) {
    // Defaults hideForNotVisibleParts to false.
    this(pageIndex, hierarchicalDepth, left, top, height, pageElementId, renderForUpload, drawable, false);
  }

  public DrawableImagePageElement(int pageIndex, int hierarchicalDepth, int left, int top, int height,
      String pageElementId, boolean renderForUpload, ParcelableDrawable drawable,
      boolean hideForNotVisibleParts) {
    // This superclass constructor leaves cornerRadius at its default of 0.
    super(pageIndex, hierarchicalDepth, left, top, height, pageElementId, renderForUpload, hideForNotVisibleParts);
    this.drawable = drawable;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact class check means instances of any subclass are never equal to a plain
    // DrawableImagePageElement.
    if (o == null || getClass() != o.getClass()) return false;
    DrawableImagePageElement that = (DrawableImagePageElement) o;
    // getPageElementId() is dereferenced, so a null id here throws NullPointerException; the
    // drawable comparison tolerates null.
    return getPageIndex() == that.getPageIndex()
        && getPageElementId().equals(that.getPageElementId())
        && zIndex == that.zIndex
        && height == that.height
        && width == that.width
        && left == that.left
        && top == that.top
        && renderForUpload == that.renderForUpload
        && Objects.equals(drawable, that.drawable);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public ParcelableDrawable getDrawable() {
    return drawable;
  }

  @Override
  public int hashCode() {
    // Mixes the drawable into the superclass hash.
    return Objects.hash(super.hashCode(), drawable);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Written last, so the parcel constructor can read it after the base fields.
    dest.writeParcelable(drawable, flags);
  }
}
