package com.obvibex.libs.core.view.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.widget.ImageView

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

import kotlin.math.max

/**
 * Трансформация, которая позволяет одним шагом, при помощи кадрирующей
 * матрицы получить из исходного изображения конечный кадр на холсте.
 * Кадрированное изображение отцентрировано (в тех местах, где изображение
 * больше чем [ImageView])
 *
 * При помощи фабричных методов (Java-style static methods) можно получать
 * наиболее часто используемые матрицы:
 * - [from] - матрица, которая гарантирует корректное заполнение кадра без пустых
 * полей
 */
class ScaledCenteredMatrixTransformation(
    userMatrix: Matrix,
    private val targetWidth: Int,
    private val targetHeight: Int,
    private val scaleFactor: Float = DEFAULT_SCALE_FACTOR,
    private val dx: Float = DEFAULT_DX,
    private val dy: Float = DEFAULT_DY
) : BitmapTransformation() {

  /**
   * Converting to Int truncates toward zero, so 101 * 1.5 = 151.5 gives 151.
   */
  val scaledTargetWidth = (targetWidth * scaleFactor).toInt()
  val scaledTargetHeight = (targetHeight * scaleFactor).toInt()
  /**
   * The user matrix is copied, so the caller's instance is not changed. Scale and translate are
   * post-applied, so dx and dy are in target pixels, after scaling.
   */
  private val matrix: Matrix = Matrix(userMatrix).apply {
    if (scaleFactor != DEFAULT_SCALE_FACTOR) {
      postScale(scaleFactor, scaleFactor)
    }
    if (dx != DEFAULT_DX || dy != DEFAULT_DY) {
      postTranslate(dx, dy)
    }
  }

  override fun transform(
      source: BitmapPool,
      toTransform: Bitmap,
      outWidth: Int,
      outHeight: Int
  ): Bitmap? {
    // The output is always targetWidth x targetHeight, regardless of outWidth and outHeight.
    // Pixels the matrix leaves uncovered stay transparent. A zero or negative size throws.
    val finalBitmap = Bitmap.createBitmap(
        targetWidth,
        targetHeight,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(finalBitmap)
    canvas.drawBitmap(
        toTransform,
        matrix,
        null
    )

    return finalBitmap
  }

  /**
   * Every constructor input goes into the key, so transformations that differ in any of them never
   * share a cached result.
   */
  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(
        "$matrix-$targetWidth-$targetHeight-$scaleFactor-$dx-$dy"
            .toByteArray()
    )
  }

  companion object {
    private const val DEFAULT_SCALE_FACTOR = 1f
    private const val DEFAULT_DX = 0f
    private const val DEFAULT_DY = 0f

    /**
     * Keeps the given user matrix, scales it by the larger of the width and
     * height ratios between the [ImageView] and the source bitmap, and
     * translates it by half of the remaining delta, so the result is a
     * centered, cropped bitmap of the view's size.
     */
    @JvmStatic
    fun from(
        userMatrix: Matrix,
        imageView: ImageView,
        originWidth: Int,
        originHeight: Int
    ): ScaledCenteredMatrixTransformation = from(
        userMatrix,
        imageView.width,
        imageView.height,
        originWidth,
        originHeight
    )

    fun from(
        userMatrix: Matrix,
        targetWidth: Int,
        targetHeight: Int,
        originWidth: Int,
        originHeight: Int
    ): ScaledCenteredMatrixTransformation {
      // For example, a 300x200 target and a 600x300 origin give a widthRatio of 0.5 and a
      // heightRatio of about 0.667.
      val widthRatio: Float = targetWidth.toFloat() / originWidth.toFloat()
      val heightRatio: Float = targetHeight.toFloat() / originHeight.toFloat()

      // Taking the larger ratio makes the scaled origin cover the target in both dimensions, so no
      // empty margins remain.
      val scaledRatio = max(widthRatio, heightRatio)
      val dx: Float
      val dy: Float

      when {
        // Exact comparison is sound because scaledRatio is one of the two ratios. In the example
        // above, dx = (300 - 400) / 2 = -50, which crops 50 pixels from each side.
        widthRatio != scaledRatio -> {
          dx = (targetWidth - (originWidth * scaledRatio)) / 2
          dy = 0f
        }
        heightRatio != scaledRatio -> {
          dx = 0f
          dy = (targetHeight - (originHeight * scaledRatio)) / 2
        }
        else -> {
          dx = 0f
          dy = 0f
        }
      }

      return ScaledCenteredMatrixTransformation(
          userMatrix,
          targetWidth,
          targetHeight,
          scaleFactor = scaledRatio,
          dx = dx,
          dy = dy
      )
    }
  }
}
