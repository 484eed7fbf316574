package com.obvibex.cvml.cvmlkit.story_curation;

/**
 * Stand-in for cvmlkit's completion callback (the native cvmlkit library is not served): called
 * once after the last story.
 */
public abstract class CompletionCallbackBase {
    public abstract void call();
}
