package com.obvibex.cvml.cvmlkit.story_curation;

import com.obvibex.cvml.cvmlkit.geocoding.PlacesSummarizer;

/**
 * Stand-in for cvmlkit's story namer (the native cvmlkit library is not served): it holds the
 * geocoder; see PhotoStory.summarizeLocations.
 */
public class PhotoStorySummarizer {
    private final PlacesSummarizer placesSummarizer;

    private PhotoStorySummarizer(PlacesSummarizer placesSummarizer) {
        this.placesSummarizer = placesSummarizer;
    }

    public static PhotoStorySummarizer create(PlacesSummarizer placesSummarizer, float[] weights, boolean verbose) {
        return new PhotoStorySummarizer(placesSummarizer);
    }

    public static float[] getDefaultWeightsForTravelTypes() {
        return new float[0];
    }
}
