package com.obvibex.cvml.cvmlkit.story_curation;

/**
 * Stand-in for cvmlkit's story member (the native cvmlkit library is not served): one photo of a
 * story.
 */
public class PhotoStoryAsset {
    private final PhotoAsset photoAsset;

    PhotoStoryAsset(PhotoAsset photoAsset) {
        this.photoAsset = photoAsset;
    }

    public PhotoAsset getPhotoAsset() {
        return photoAsset;
    }
}
