/*
 * Builds a new fragment for each image picker page, one per call. The when is exhaustive over the
 * enum, so adding a page will not compile until it is mapped here.
 */
package com.obvibex.libs.core.view.fragment

import androidx.fragment.app.Fragment

import com.obvibex.photoservice.model.Provider

class ImagePickerPageFragmentProvider {
  fun provide(page: ImagePickerPage): Fragment = when (page) {
    ImagePickerPage.LOCAL_ONBOARDING_PAGE_ID ->
      ImageLocalOnboardingFragment.newInstance()

    ImagePickerPage.GOOGLE_PHOTOS_ONBOARDING_PAGE_ID ->
      ImageGooglePhotosOnboardingFragment.newInstance()

    // Both album pages use one fragment class and differ only in the Provider passed.
    ImagePickerPage.LOCAL_ALBUMS_PAGE_ID ->
      ImageBucketSelectionFragment.newInstance(Provider.LOCAL)

    ImagePickerPage.GOOGLE_PHOTOS_ALBUMS_PAGE_ID ->
      ImageBucketSelectionFragment.newInstance(Provider.GOOGLE_PHOTOS)
  }
}
