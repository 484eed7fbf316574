package com.obvibex.photoservice.editor

private const val REQUEST_CODE_EDIT_IMAGE = 1

/**
 * Drags whose clip description lacks this type are refused by the image drop targets.
 */
private const val MIMETYPE_IMAGE_METADATA = "application/x-obvibex-image-id"
