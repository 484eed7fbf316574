package com.obvibex.cvml.cvmlkit.story_curation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for cvmlkit's story detector (the native cvmlkit library is not served, and nothing
 * here loads one): it sorts the photos by date and starts a new story wherever two neighbours lie
 * more than a day apart, then reports each story and completes.
 */
public class PhotoStoryDetector {
    private static final long MAX_GAP_MILLIS = 24L * 60 * 60 * 1000;

    public static PhotoStoryDetector create() {
        return new PhotoStoryDetector();
    }

    public void run(ArrayList<PhotoAsset> photoAssets, FrequentLocationsIndex frequentLocationsIndex, boolean verbose,
                    PhotoStoryCallbackBase storyCallback, CompletionCallbackBase completionCallback) {
        List<PhotoAsset> sorted = new ArrayList<>(photoAssets);
        sorted.sort(Comparator.comparing(PhotoAsset::getDate));
        List<PhotoStoryAsset> story = new ArrayList<>();
        for (PhotoAsset asset : sorted) {
            if (!story.isEmpty()
                    && asset.getDate().getTime() - story.get(story.size() - 1).getPhotoAsset().getDate().getTime() > MAX_GAP_MILLIS) {
                storyCallback.call(new PhotoStory(story));
                story = new ArrayList<>();
            }
            story.add(new PhotoStoryAsset(asset));
        }
        if (!story.isEmpty()) {
            storyCallback.call(new PhotoStory(story));
        }
        completionCallback.call();
    }
}
