/*
 * Counts uploaded user and drawable images against totals fixed at construction, and builds
 * progress text from those counts. The uploading text shows the next one-based index and the
 * uploaded text shows the current count, so the matching increase call belongs between the two.
 * isCountValid is true only when each count equals its total. logMessage and errorMessage report
 * the same counts, one for the success case and one for the error case.
 */
package com.obvibex.photoservice.domain.provider

class UploadImageCounter(
    private val userImagesToRender: Int,
    private val drawableImagesToRender: Int
) {

    private var userImagesRendered = 0
    private var drawableImagesRendered = 0

    /**
     * Adds one to the count: with 2 of 5 done, this reads "Upload user image 3 of 5".
     */
    fun getUploadingMessage(isUserImage: Boolean): String {
        return if (isUserImage) {
            "Upload user image ${userImagesRendered + 1} of $userImagesToRender"
        } else {
            "Upload drawable image ${drawableImagesRendered + 1} of $drawableImagesToRender"
        }
    }

    fun getUploadedMessage(isUserImage: Boolean): String {
        return if (isUserImage) {
            "Uploaded user image $userImagesRendered of $userImagesToRender"
        } else {
            "Uploaded drawable image $drawableImagesRendered of $drawableImagesToRender"
        }
    }

    fun increaseUserImagesRendered() {
        // A zero or negative total keeps the count at zero, so a stray call cannot push it past a
        // zero total.
        if (userImagesToRender > 0) {
            userImagesRendered++
        }
    }

    fun increaseDrawableImagesRendered() {
        if (drawableImagesToRender > 0) {
            drawableImagesRendered++
        }
    }

    private fun isUserImagesValid(): Boolean = userImagesRendered == userImagesToRender

    private fun isDrawableImagesValid(): Boolean = drawableImagesRendered == drawableImagesToRender

    val logMessage
        get() = "All images rendered. User: $userImagesRendered of $userImagesToRender. Drawable: $drawableImagesRendered of $drawableImagesToRender"

    val errorMessage: String
        get() = "Error rendering images. User: $userImagesRendered of $userImagesToRender. Drawable: $drawableImagesRendered of $drawableImagesToRender"

    val isCountValid
        get() = isUserImagesValid() && isDrawableImagesValid()


}
