/*
 * Abstract description of one printable page that rendering and editing code queries. Subclasses
 * must supply the page size, images, texts, text lookup by id, style id and cover flag. Every
 * other query has a default meaning "none": null preview and 3D data, empty mask and effect lists,
 * null optional strings, no cut insets, and both pages enabled. getUserImages is derived from
 * getImages, and getPreviewThreeDimenParams falls back to getThreeDimenParams, so overriding one
 * source changes the other.
 */
package com.obvibex.photoservice.rendering;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets;
import com.obvibex.photoservice.model.TextConfig;
import com.yalantis.ucrop.model.ParcelableDrawable;

import io.reactivex.Single;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

import collections.ListFilters;

public abstract class PageConfig implements Parcelable {
  /**
   * Returned by getDpi unless a subclass overrides it.
   */
  public static final int DEFAULT_PRINT_DPI = 300;
  /**
   * Returned by getMinimumImageDpi unless overridden.
   */
  public static final int MINIMUM_DPI_FOR_PRINT = 102;

  /**
   * Null means this page has no preview; callers must check before subscribing.
   */
  @Nullable
  public Single<Bitmap> getPreviewBitmap(Activity activity, EditorLayout editorLayout, int width,
      int height, int dpi, long timestamp) {
    return null;
  }

  /**
   * Float.MAX_VALUE so no aspect ratio exceeds the limit by default.
   */
  public float getPreviewMaxAspectRatio() {
    return Float.MAX_VALUE;
  }

  public int getDpi() {
    return DEFAULT_PRINT_DPI;
  }

  public int getMinimumImageDpi() {
    return MINIMUM_DPI_FOR_PRINT;
  }

  public abstract int getPageHeight();

  @Nullable
  public String getPageOrientation() {
    return null;
  }

  public abstract int getPageWidth();

  @Nullable
  public ThreeDimenParams getPreviewThreeDimenParams() {
    // Uses the same parameters as the final rendering unless a subclass overrides it.
    return getThreeDimenParams();
  }

  @Nullable
  public Rect getVisibleRectForTextEditing(TextPageElement element) {
    return null;
  }

  public List<ColorDrawableImagePageElement> getEffectImages(){
    return Collections.emptyList();
  }

  public List<ColorRectPageElement> getColorRects() {
    return Collections.emptyList();
  }

  /**
   * Null by default, so callers must handle a page without a scan code image.
   */
  public ResourceImagePageElement getScanCodeImage(){
    return null;
  }

  public List<UserImagePageElement> getUserImages() {
    // Keeps only the UserImagePageElement entries of getImages.
    return ListFilters.filterIsInstance(getImages(), UserImagePageElement.class);
  }

  /**
   * Ignores the element and returns an empty list by default.
   */
  public List<ParcelableDrawable> getMaskDrawablesOf(@Nonnull PageElementInterface drawableImagePageElement) {
    return Collections.emptyList();
  }

  @Nullable
  public abstract TextPageElement getTextById(@NonNull String textPageElementId);

  @Nullable
  public Bitmap[] getThreeDimenBitmap(Context context, EditorLayout editorLayout, int width,
      int height) {
    return null;
  }

  public List<ParcelableDrawable> getMaskDrawables() {
    return Collections.emptyList();
  }

  public abstract List<ImagePageElement> getImages();

  public abstract List<TextPageElement> getTexts();

  @Nullable
  public ThreeDimenParams getThreeDimenParams() {
    return null;
  }

  @Nullable
  public TextConfig getDefaultTextConfig() {
    return null;
  }

  @Nonnull
  public abstract String getStyleId();

  @Nullable
  public String getVariation() {
    return null;
  }

  public abstract boolean isCover();

  public boolean isLeftPageEnabled() {
    return true;
  }

  public boolean isRightPageEnabled() {
    return true;
  }

  @NonNull
  public CutInsets getCutInsets() {
    return CutInsets.NONE;
  }

  /**
   * No-op by default; pages with nothing to serialize need no override.
   */
  public void writeXmlGuiObject(XmlSerializer serializer) throws IOException {
    // nothing to do
  }
}
