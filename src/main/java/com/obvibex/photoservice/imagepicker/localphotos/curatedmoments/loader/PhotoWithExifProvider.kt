/*
 * Declares a source that returns all photos as a mutable ArrayList of PhotoAsset.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader

import com.obvibex.cvml.cvmlkit.story_curation.PhotoAsset

import java.util.ArrayList

interface PhotoWithExifProvider {
    fun loadAllPhotos(): ArrayList<PhotoAsset>
}
