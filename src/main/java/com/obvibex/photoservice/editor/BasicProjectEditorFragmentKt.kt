/*
 * Shared constants: the image-edit request code and the MIME type required for image drags.
 */
package com.obvibex.photoservice.editor

internal const val REQUEST_CODE_EDIT_IMAGE = 1

internal const val MIMETYPE_IMAGE_METADATA = "application/x-obvibex-image-id"
