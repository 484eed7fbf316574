/*
 * Abstract base for image elements on a page, adding a corner radius to the placement fields of
 * PageElementInterface. Its CREATOR reads a leading type tag and dispatches to the resource or
 * user image subclass, whose parcel constructors then read the base fields followed by the corner
 * radius. Several constructor overloads exist; only the one taking cornerRadius and the parcel
 * constructor set it, all others leave it at 0.
 */
package com.obvibex.photoservice.rendering;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ImagePageElement extends PageElementInterface {
  /**
   * Type tags read first by CREATOR to pick the subclass.
   */
  public static final int USER_IMAGE_ELEMENT_TYPE = 9;
  public static final int RESOURCE_IMAGE_ELEMENT_TYPE = 8;
  public static final Parcelable.Creator<ImagePageElement> CREATOR = new Parcelable.Creator<ImagePageElement>() {
    @Override
    public ImagePageElement createFromParcel(Parcel in) {
      int imageType = in.readInt();

      // Any tag other than the two constants throws, so other subclasses need their own CREATOR.
      switch (imageType) {
        case RESOURCE_IMAGE_ELEMENT_TYPE: {
          return new ResourceImagePageElement(in);
        }
        case USER_IMAGE_ELEMENT_TYPE: {
          return new UserImagePageElement(in);
        }
        default:
          throw new RuntimeException("Invalid ImagePageElement in Parcel - Ensure the class type "
              + "is properly set!");
      }
    }

    @Override
    public ImagePageElement[] newArray(int size) {
      return new ImagePageElement[size];
    }
  };
  private int cornerRadius = 0;

  public ImagePageElement(int pageIndex, int hierarchicalDepth, int left, int top, int height,
      String pageElementId) {
    super(pageIndex, hierarchicalDepth, left, top, height, pageElementId);
  }

  /**
   * Takes cornerRadius before height, unlike the other overloads; swapping the two arguments
   * compiles without error.
   */
  public ImagePageElement(int pageIndex, int hierarchicalDepth, int left, int top, int cornerRadius,
      int height, String pageElementId) {
    super(pageIndex, hierarchicalDepth, left, top, height, pageElementId);
    this.cornerRadius = cornerRadius;
  }

  public ImagePageElement(Parcel in) {
    super(in);
    // Read after the base fields, matching the order in writeToParcel.
    this.cornerRadius = in.readInt();
  }

  public ImagePageElement(int pageIndex, int hierarchicalDepth, int left, int top, int height,
      String pageElementId, boolean renderForUpload) {
    // Defaults hideForNotVisibleParts to false.
    this(pageIndex, hierarchicalDepth, left, top, height, pageElementId, renderForUpload, false);
  }

  public ImagePageElement(int pageIndex, int hierarchicalDepth, int left, int top, int height,
      String pageElementId, boolean renderForUpload, boolean hideForNotVisibleParts) {
    super(pageIndex, hierarchicalDepth, left, top, height, pageElementId, renderForUpload, hideForNotVisibleParts);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getCornerRadius() {
    return cornerRadius;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Written after the base fields so the parcel constructor reads it last.
    dest.writeInt(this.cornerRadius);
  }
}
