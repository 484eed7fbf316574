package com.obvibex.cvml.cvmlkit.story_curation;

import java.util.ArrayList;

/**
 * Stand-in for cvmlkit's index of often visited places (the native cvmlkit library is not served):
 * the stand-in detector groups by time only and does not read it.
 */
public class FrequentLocationsIndex {
    private FrequentLocationsIndex() {
    }

    public static FrequentLocationsIndex createWithPhotoAssets(ArrayList<PhotoAsset> photoAssets, FrequentLocationsParams params) {
        return new FrequentLocationsIndex();
    }
}
