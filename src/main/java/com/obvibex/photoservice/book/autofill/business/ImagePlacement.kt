/*
 * Names whether auto-fill places images automatically or they are placed manually.
 */
package com.obvibex.photoservice.book.autofill.business

enum class ImagePlacement {
    AUTOMATIC,
    MANUALLY
}
