/*
 * Glide request listener that logs failed loads along with a description of the page element being
 * drawn. The description is computed once at construction from the element's type. User image
 * elements give page index, selection type and id, and resource elements give their resource.
 * Drawable elements get a fixed label, and null or other types get their own labels. Both
 * callbacks return false, so Glide still runs its normal target handling.
 */
package com.obvibex.photoservice.rendering.imageloader

import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.rendering.DrawableImagePageElement
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.ResourceImagePageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import java.util.Locale

class GlideLoadRequestListener<T>(
   private val parentTag: String,
   private val appLogger: AppLogger,
   imagePageElement: ImagePageElement?
) : RequestListener<T> {

   /**
    * The class's own name is the log tag, while parentTag identifies the caller inside the
    * message.
    */
   private val tag: String = GlideLoadRequestListener::class.simpleName!!
   val pageElementInfo: String = getInfo(imagePageElement)

   private fun getInfo(imagePageElement: ImagePageElement?) = when (imagePageElement) {
      null -> "No page element"
      is UserImagePageElement -> getUserPageInfo(imagePageElement)
      is ResourceImagePageElement -> getResourceInfo(imagePageElement)
      is DrawableImagePageElement -> "Drawable image"
      else -> "Unknown type"
   }

   override fun onLoadFailed(
      e: GlideException?,
      model: Any,
      target: Target<T>,
      isFirstResource: Boolean
   ): Boolean {
      // Example: parentTag "BlurImageLoader", a path model and isFirstResource true give
      // "[BlurImageLoader] Error loading image <path> (isFirstResource=true, <info>)".
      val message =
         String.format(
            Locale.ROOT,
            "[%s] Error loading image %s (isFirstResource=%s, %s)",
            parentTag,
            model,
            isFirstResource.toString(),
            pageElementInfo
         )
      appLogger.logError(tag, message, e)
      // Returning false lets Glide continue with its own failure handling on the target.
      return false
   }

   private fun formatImageSize(resource: T) = (resource as? BitmapDrawable)?.let {
      "${it.bitmap.width}x${it.bitmap.height}, "
   } ?: ""

   private fun getResourceInfo(imagePageElement: ResourceImagePageElement) =
      "Resource image: ${imagePageElement.imageResource}"

   private fun getUserPageInfo(imagePageElement: UserImagePageElement) =
      "User Image [${imagePageElement.pageIndex}, ${imagePageElement.pageSelectionType}]: ${imagePageElement.pageElementId}"

   override fun onResourceReady(
      resource: T,
      model: Any?,
      target: Target<T>,
      dataSource: DataSource,
      isFirstResource: Boolean
   ): Boolean {
      // Returning false leaves Glide to deliver the resource to the target as usual.
      return false
   }
}
