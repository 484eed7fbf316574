package com.obvibex.cvml.cvmlkit.story_curation;

/**
 * Stand-in for cvmlkit's story callback (the native cvmlkit library is not served): called once
 * per detected story.
 */
public abstract class PhotoStoryCallbackBase {
    public abstract void call(PhotoStory photoStory);
}
