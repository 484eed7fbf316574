/*
 * Image picker pages, each paired with a fixed numeric id.
 */
package com.obvibex.libs.core.view.fragment

enum class ImagePickerPage(val id: Long) {
  LOCAL_ONBOARDING_PAGE_ID(0L),
  LOCAL_ALBUMS_PAGE_ID(1L),
  GOOGLE_PHOTOS_ONBOARDING_PAGE_ID(2L),
  GOOGLE_PHOTOS_ALBUMS_PAGE_ID(3L),
}
