package com.obvibex.cvml.cvmlkit.story_curation;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Stand-in for cvmlkit's story (the native cvmlkit library is not served): photos taken close
 * together in time, oldest first.
 */
public class PhotoStory {
    private final List<PhotoStoryAsset> assets;

    PhotoStory(List<PhotoStoryAsset> assets) {
        this.assets = assets;
    }

    public List<PhotoStoryAsset> getAssets() {
        return assets;
    }

    public int size() {
        return assets.size();
    }

    /**
     * The stand-in geocoder knows no places, so the summary is blank.
     */
    public String summarizeLocations(@Nullable PhotoStorySummarizer summarizer) {
        return "";
    }
}
