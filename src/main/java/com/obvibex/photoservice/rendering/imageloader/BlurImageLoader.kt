/*
 * Loads a user image into an ImageView through Glide, cropped by the element's matrix and then
 * blurred, or draws a placeholder drawable when no cached image path exists. loadBlurredImage is
 * the entry point. It defers work until the view has a size, then builds a request with
 * createBuilder using the dev preferences. It then either lets Glide load into the view with
 * into(), or, when loadInBackground is set, submits the request and blocks on the future before
 * setting the drawable itself. Each call gets its own GlideLoadRequestListener to log failures,
 * and errors from the blocking get are logged and turned into a null drawable.
 */
package com.obvibex.photoservice.rendering.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.FutureTarget
import com.obvibex.libs.core.view.editor.BlurTransformation
import com.obvibex.libs.core.view.editor.ScaledCenteredMatrixTransformation
import com.obvibex.photoservice.core.android.extensions.getAsLogMessage
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.editor.layouts.configuration.constants.Elements
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.rendering.ColorDrawableImagePageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import java.util.Locale
import java.util.concurrent.ExecutionException

/**
 * glideWith defaults to Glide.with and can be replaced to supply another RequestManager;
 * defaultPlaceholder is used when an element gives no nonzero placeholder resource.
 */
class BlurImageLoader @JvmOverloads constructor(
   private val appLogger: AppLogger,
   devPreferences: DevPreferences,
   private val renderPlaceholders: Boolean,
   internal val loadInBackground: Boolean,
   @DrawableRes private val defaultPlaceholder: Int = Elements.Resources.imagePlaceholder,
   private val glideWith: (Context) -> RequestManager = { context -> Glide.with(context) }
) {

   // Kept from construction; createBuilder reads its disk cache strategy and skipMemoryCache
   // setting again for every request it builds.
   private val imagePreferences = devPreferences.imageLoading
   // A single blur instance, with BLUR_RADIUS for both arguments, shared by the into() path and
   // the blocking path.
   private val blurTransformation = BlurTransformation(BLUR_RADIUS, BLUR_RADIUS)

   internal fun createBuilder(imageView: ImageView, imagePath: String): RequestBuilder<Drawable> {
      return glideWith(imageView.context)
         .load(imagePath)
         .let { s -> imagePreferences.getDiskCacheStrategy()?.let { s.diskCacheStrategy(it) } ?: s }
         .skipMemoryCache(imagePreferences.skipMemoryCache)
   }

   private fun getDrawable(
      target: FutureTarget<Drawable>,
      pageElementInfo: String
   ): Drawable? {

      return try {
         // Blocks the calling thread until the submitted request finishes; each caught failure is
         // logged and yields null, so the view is left with no drawable.
         target.get()
      } catch (ex: IllegalStateException) {
         logError(ex, pageElementInfo)
      } catch (ex: InterruptedException) {
         logError(ex, pageElementInfo)
      } catch (ex: ExecutionException) {
         logError(ex, pageElementInfo)
      }
   }

   // A placeholderResource of 0 counts as unset and falls back to defaultPlaceholder.
   @DrawableRes
   private fun getImagePlaceHolder(userImagePageElement: UserImagePageElement?): Int = userImagePageElement
      ?.placeholderResource
      ?.takeIf { it != 0 }
      ?: defaultPlaceholder

   // Glide loads into the view itself here. The override size comes from the matrix
   // transformation, so the image is decoded at the scaled target size. DownsampleStrategy.NONE
   // keeps Glide from resizing it on decode before the matrix transform and then the blur run, in
   // that order.
   internal fun loadBlurImage(
      requestBuilder: RequestBuilder<Drawable>,
      blurredImageView: ImageView,
      userImagePageElement: UserImagePageElement,
      listener: GlideLoadRequestListener<Drawable>
   ) {
      val matrix = userImagePageElement.imageConfig.matrix

      val transformation = ScaledCenteredMatrixTransformation.from(
         matrix,
         blurredImageView,
         userImagePageElement.width,
         userImagePageElement.height
      )

      // The debug message, including the matrix formatting, is built only when the Sawmill logger
      // is enabled.
      val sawmill = Sawmill.sawmill
      if (sawmill.isEnabled) {
         sawmill.mill(
            requestBuilder.outerClassSimpleName(),
            LogPriority.DEBUG,
            "Blur of ${userImagePageElement.pageElementId} with ${matrix.getAsLogMessage()}"
         )
      }

      requestBuilder.override(
         transformation.scaledTargetWidth,
         transformation.scaledTargetHeight
      )
         .downsample(DownsampleStrategy.NONE)
         .transform(transformation, blurTransformation)
         .addListener(listener)
         .into(blurredImageView)
   }

   // getDrawable waits on the submitted future, so the calling thread stays blocked until the load
   // finishes or fails. The result, possibly null, is set on the view from that same thread.
   internal fun loadBlurImageAsync(
      requestBuilder: RequestBuilder<Drawable>,
      blurredImageView: ImageView,
      userImagePageElement: UserImagePageElement,
      listener: GlideLoadRequestListener<Drawable>
   ) {
      val matrix = userImagePageElement.imageConfig.matrix
      val transformation = ScaledCenteredMatrixTransformation.from(
         matrix,
         blurredImageView,
         userImagePageElement.width,
         userImagePageElement.height
      )

      // The view's current dimensions are passed to submit as the target size, next to the
      // override size taken from the transformation.
      val imageWidth = blurredImageView.width
      val imageHeight = blurredImageView.height

      val target = requestBuilder
         .override(
            transformation.scaledTargetWidth,
            transformation.scaledTargetHeight
         )
         .downsample(DownsampleStrategy.NONE)
         .transform(transformation, blurTransformation)
         .addListener(listener)
         .submit(imageWidth, imageHeight)

      val sawmill = Sawmill.sawmill
      if (sawmill.isEnabled) {
         sawmill.mill(
            requestBuilder.outerClassSimpleName(),
            LogPriority.DEBUG,
            "BlurAsync of ${userImagePageElement.pageElementId} with ${matrix.getAsLogMessage()}"
         )
      }

      blurredImageView.setImageDrawable(
         getDrawable(target, listener.pageElementInfo)
      )
   }

   // Always returns null so each catch branch in getDrawable can use this call as its result.
   private fun logError(ex: Exception, pageElementInfo: String): Drawable? {
      val message = String.format(Locale.ROOT, "Error loading Glide drawable. %s", pageElementInfo)
      appLogger.logError(TAG, message, ex)
      return null
   }

   // The placeholder resource is resolved to a drawable here and then loaded through Glide with a
   // center crop, rather than set on the view directly.
   internal fun renderImagePlaceholder(imageView: ImageView, @DrawableRes imagePlaceholder: Int) {
      val placeholderDrawable = ContextCompat.getDrawable(imageView.context, imagePlaceholder)
      glideWith(imageView.context)
         .load(placeholderDrawable)
         .centerCrop()
         .into(imageView)
   }

   // Runs the callback at once if either dimension is above zero. Otherwise it waits for the next
   // layout change, removes the listener so it fires only once, and then runs the callback.
   // Example: a 0x0 view defers, while a 300x0 view runs immediately.
   private fun waitForLayoutChange(imageView: ImageView, onImageViewReady: (ImageView) -> Unit) {
      if (imageView.width > 0 || imageView.height > 0) {
         onImageViewReady(imageView)
      } else {

         imageView.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
               v: View,
               left: Int, top: Int,
               right: Int, bottom: Int,
               oldLeft: Int, oldTop: Int,
               oldRight: Int, oldBottom: Int
            ) {
               imageView.removeOnLayoutChangeListener(this)
               onImageViewReady(imageView)
            }
         })
      }
   }

   // The placeholder is resolved before any layout, but the choice between image and placeholder
   // is made only once the view has a size.
   fun loadBlurredImage(
      blurredImageView: ImageView,
      blurredImagePageElement: ColorDrawableImagePageElement
   ) {
      val listener =
         GlideLoadRequestListener<Drawable>(TAG, appLogger, blurredImagePageElement)

      val userImagePageElement = (blurredImagePageElement).userImagePageElement
      // With no user element the global imagePlaceholder resource is used; otherwise
      // getImagePlaceHolder picks the element's placeholder or the default.
      val imagePlaceHolder = userImagePageElement
         ?.let { getImagePlaceHolder(it) }
         ?: Elements.Resources.imagePlaceholder
      // Null when renderPlaceholders is off, so the fallback branch then draws nothing.
      val placeHolder = imagePlaceHolder.takeIf { renderPlaceholders }

      waitForLayoutChange(blurredImageView) { imageView ->

         val imageConfig = userImagePageElement?.imageConfig
         // A missing config, image or cached path becomes an empty string, which the blank check
         // below treats as nothing to load.
         val imageUrl = imageConfig?.image?.pathInCache ?: ""

         if (userImagePageElement != null && imageConfig != null && imageUrl.isNotBlank()) {

            val builder = createBuilder(imageView,  imageUrl)

            if (!loadInBackground) {
               loadBlurImage(
                  builder,
                  imageView,
                  userImagePageElement,
                  listener
               )
            } else {
               loadBlurImageAsync(
                  builder,
                  imageView,
                  userImagePageElement,
                  listener
               )
            }

         } else {

            // Reached when the element, its config or a nonblank cached path is missing.
            placeHolder?.let {
               renderImagePlaceholder(imageView, it)
            }
         }
      }
   }

   companion object {
      private val TAG = BlurImageLoader::class.java.simpleName
      /**
       * Passed as both arguments of BlurTransformation.
       */
      private const val BLUR_RADIUS = 6
   }
}
