/*
 * Upload failure located by page and element index, carrying no message.
 */
package com.obvibex.photoservice.checkout.models.exceptions

data class MissingDrawableException(val pageIndex: Int, val elementIndex: Int): UploadException()
