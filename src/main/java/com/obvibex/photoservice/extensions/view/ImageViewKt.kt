package com.obvibex.photoservice.extensions.view

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Method for displaying images from a drawable resource.
 *
 * @param drawableRes Reference to the drawable resource id.
 * @param apply Lambda function to provide access to additional [RequestOptions], like placholder or error handling.
 * See [RequestOptions].
 *
 * @return Returns `true` if an image has been set, otherwise returns `false`.
 */
fun ImageView?.load(
    @DrawableRes drawableRes: Int?,
    apply: RequestOptions.() -> Unit
): Boolean {
    // Null receiver, missing context or null resource id return false without touching Glide, so
    // callers can fall back on the result.
    when {
        this == null || this.context == null -> return false
        drawableRes == null -> return false
        else -> {
            val options = RequestOptions().apply(apply)

            Glide
                .with(this.context)
                .load(drawableRes)
                .apply(options)
                .into(this)

            // True only means the request was handed to Glide, which loads asynchronously; it does
            // not mean the image was shown.
            return true
        }
    }
}
