/*
 * Saves and restores the picker's pending selection changes as JSON strings in user preferences.
 * Newly selected thumbnails are split by subtype into a local list and a Google Photos list, and
 * newly deselected ids are kept as a third string. Each getter parses its string back, and
 * clearing sets all three to null.
 */
package com.obvibex.photoservice.imagepicker

import com.google.gson.Gson
import com.obvibex.photoservice.di.GsonInstance
import com.obvibex.photoservice.imagepicker.model.GooglePhotosThumbnailItem
import com.obvibex.photoservice.imagepicker.model.LocalThumbnailItem
import com.obvibex.photoservice.imagepicker.model.ThumbnailItem
import com.obvibex.photoservice.preferences.UserPreferences
import javax.inject.Inject

/**
 * Handle thumbnails [ThumbnailItem] selection state persisting / restoring.
 */
class ImagePickerPersistentSelectionStore @Inject constructor(
    @param:GsonInstance.Preferences private val gson: Gson,
    private val userPreferences: UserPreferences
) {

    fun clearPersistedThumbnailSelection() {
        userPreferences.imagePicker.newlySelectedLocalThumbnails = null
        userPreferences.imagePicker.newlySelectedGooglePhotosThumbnails = null
        userPreferences.imagePicker.newlyDeselectedThumbnailIds = null
    }

    fun getDeselectedThumbnailIds(): List<String>? {
        // Gson returns null for a null string, so each getter yields null when nothing was
        // persisted or after clearing, and an empty list when an empty list was saved.
        return gson
            .fromJson(userPreferences.imagePicker.newlyDeselectedThumbnailIds, Array<String>::class.java)
            ?.toList()
    }

    fun getSelectedGooglePhotosThumbnails(): List<GooglePhotosThumbnailItem>? {
        return gson
            .fromJson(
                userPreferences.imagePicker.newlySelectedGooglePhotosThumbnails,
                Array<GooglePhotosThumbnailItem>::class.java
            )
            ?.toList()
    }

    fun getSelectedLocalThumbnails(): List<LocalThumbnailItem>? {
        return gson
            .fromJson(userPreferences.imagePicker.newlySelectedLocalThumbnails, Array<LocalThumbnailItem>::class.java)
            ?.toList()
    }

    fun persistSelectedThumbnails(newlySelectedThumbnails: List<ThumbnailItem>) {
        // Items of neither subtype are not stored. Each call overwrites both earlier lists, so an
        // empty input saves two empty arrays.
        val localThumbnails = newlySelectedThumbnails.filterIsInstance<LocalThumbnailItem>()
        userPreferences.imagePicker.newlySelectedLocalThumbnails = gson.toJson(localThumbnails)

        val googlePhotosThumbnails = newlySelectedThumbnails.filterIsInstance<GooglePhotosThumbnailItem>()
        userPreferences.imagePicker.newlySelectedGooglePhotosThumbnails = gson.toJson(googlePhotosThumbnails)
    }

    fun persistDeselectedThumbnails(newlyDeselectedThumbnailIds: List<String>) {
        userPreferences.imagePicker.newlyDeselectedThumbnailIds = gson.toJson(newlyDeselectedThumbnailIds)
    }
}
