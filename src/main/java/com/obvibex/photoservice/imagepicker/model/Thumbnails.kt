/*
 * Integer view-type codes that tell header, local and Google Photos thumbnail rows apart.
 */
package com.obvibex.photoservice.imagepicker.model

const val ITEM_TYPE_THUMBNAIL_HEADER = 1
const val ITEM_TYPE_LOCAL_THUMBNAIL = 2
const val ITEM_TYPE_GOOGLE_PHOTOS_THUMBNAIL = 3
