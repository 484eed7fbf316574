/*
 * A single size value that is applied to both the width and the height of thumbnail requests.
 */
package com.obvibex.photoservice.imagepicker.thumbnails

const val THUMBNAIL_SIZE = 1024
