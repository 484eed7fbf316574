/*
 * Page layouts: SINGLE has one piece and MULTIPART has three.
 */
package com.obvibex.photoservice.providers.definitions

enum class PageDefinitionType(val numberOfPieces: Int) {
    SINGLE(1), MULTIPART(3)
}
