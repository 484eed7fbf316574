/*
 * Images-per-page setting that chooses the defaults, the layouts and the warning text.
 */
package com.obvibex.photoservice.book.autofill.business

enum class ImageCountPerPage {
    ONE, MULTIPLE
}
