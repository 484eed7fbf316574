/*
 * Editor item that draws a bitmap, cropped to its destination rect's aspect ratio and rotated with
 * the item, and rates how sharply it will print. setProjectImage records the original width, page
 * DPI and view-to-print ratio. setBitmap installs the bitmap and calls invalidateBounds, which
 * crops srcRect and sets the mQualityWarningCode read by EditorWarningManager.
 */
package com.obvibex.libs.core.model.themeeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.util.ScaleUtils;
import com.obvibex.photoservice.util.BitmapUtilities;

import java.util.UUID;

public class ImageEditorItem extends AEditorItem {

  private ProjectImage mProjectImage;
  private ProjectImage mLiveProjectImage;
  private int mPageDpi;
  private float mViewToPrintScaleRatio;
  /**
   * Width of the imported original as displayed; it stays 0 when the project image has no pool
   * image, which makes the computed print ratio 0.
   */
  private int mOriginalImageWidth;

  public Rect srcRect;

  public RectF touchRect;

  public boolean hasCustomImage;

  @Nullable
  public Bitmap bitmap;

  @CallSuper
  public void setBitmap(Bitmap bitmap) {
    isReady = false;
    if (this.bitmap != null) {
      this.bitmap.recycle();
      this.bitmap = null;
    }
    this.bitmap = bitmap;

    if (bitmap == null) {
      return;
    }
    srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    invalidateBounds();

    isReady = true;
    isChanging = false;
  }

  public UUID loadingToken = null;

  public void setProjectImage(Context context, ProjectImage projectImage, float viewToPrintScaleRatio) {
    if(projectImage.getPoolImage() != null) {
      String imagePath = ImportedImageProvider.getImportedImagePath(context, projectImage.getPoolImage().getImageId());
      BitmapFactory.Options decodeBoundsFromPath = BitmapUtilities.getDecodeBoundsFromPath(imagePath);

      // When the EXIF orientation swaps the sides, the stored height is the displayed width.
      if(BitmapUtilities.isSideRatioInverted(BitmapUtilities.getExifOrientation(imagePath))) {
        mOriginalImageWidth = decodeBoundsFromPath.outHeight;
      } else {
        mOriginalImageWidth = decodeBoundsFromPath.outWidth;
      }
    }

    // The live object is kept as passed, and a clone is kept separately; getLiveProjectImage and
    // getProjectImage return these two.
    mLiveProjectImage = projectImage;

    mProjectImage = projectImage.clone();
    // Requires the project image to have a page with a template.
    mPageDpi = projectImage.getPage().getTemplate().getDpi();

    mViewToPrintScaleRatio = viewToPrintScaleRatio;
  }

  @Override
  public ProjectImage loadProjectPageItem(DaoSession daoSession) {
    return daoSession.getProjectImageDao().load(getProjectImageId());
  }

  public ImageEditorItem(Context context) {
    initDimensions(context.getResources());
  }

  public ImageEditorItem() {
  }

  public ProjectImage getLiveProjectImage() {
    return mLiveProjectImage;
  }

  public ProjectImage getProjectImage() {
    return mProjectImage;
  }

  public Long getProjectImageId() {
    return mProjectImage != null ? mProjectImage.getId() : null;
  }

  @Nullable
  @Override
  public ProjectPageItemInterface getProjectPageItem() {
    return getProjectImage();
  }

  @Override
  public Type getType() {
    return Type.IMAGE;
  }

  @Override
  public void draw(Canvas canvas, AEditorItem.PaintProviderInterface paintProvider, boolean hideUncustomised) {
    if (!isReady) {
      return;
    }

    canvas.save();
    if (rotateAngle != 0) {
      // Rotation is applied before the hide check, so the early return below must restore to
      // balance save.
      canvas.rotate(rotateAngle, dstRect.centerX(), dstRect.centerY());
    }

    if (hideUncustomised && isCustomisable && !hasCustomImage) {
      canvas.restore();
      return;
    }
    // Paint priority: the alpha flag first, then the selected tint, then alpha while targeted or
    // changing, otherwise anti-aliased.
    Paint paint = paintProvider.getAntiAliasPaint();
    if (useAlphaPaint) {
      paint = paintProvider.getAlphaPaint();
    } else if (isSelected) {
      paint = paintProvider.getSelectedTintPaint();
    } else if (isTargeted || isChanging) {
      paint = paintProvider.getAlphaPaint();
    }
    canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
    canvas.restore();
  }

  @CallSuper
  @Override
  public void invalidateBounds() {
    // Only customisable items with a bitmap are rated; any other item keeps its previous warning
    // code.
    if (isCustomisable && bitmap != null) {
      srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
      Rect rect = ScaleUtils.cropToDstRatioRounded(srcRect, dstRect);
      srcRect.set(rect);

      float intrinsicToOriginalInchScaling = (float) mOriginalImageWidth / (float) bitmap.getWidth();
      float originalWidth = intrinsicToOriginalInchScaling * srcRect.width();
      // Example: original 4000 wide, bitmap 1000, crop 800 gives 3200 original pixels; ratio 0.5
      // at 300 DPI over a 400-wide dstRect gives 0.5 × 300 × 3200 / 400 = 1200.
      float printScaledRatio = mViewToPrintScaleRatio * mPageDpi * originalWidth / dstRect.width();

      if (printScaledRatio < ProjectImage.QUALITY_MEDIUM_DPI) {
        mQualityWarningCode = EditorWarnings.CODE_IMAGE_QUALITY_CRITICAL;
      } else if (printScaledRatio < ProjectImage.QUALITY_GOOD_DPI) {
        mQualityWarningCode = EditorWarnings.CODE_IMAGE_QUALITY_LOW;
      } else {
        mQualityWarningCode = EditorWarnings.CODE_CONTENT_VALID;
      }
    }
  }
}
