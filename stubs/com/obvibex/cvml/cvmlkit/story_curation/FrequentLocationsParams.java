package com.obvibex.cvml.cvmlkit.story_curation;

/**
 * Stand-in for cvmlkit's frequent-location settings (the native cvmlkit library is not served):
 * the stand-in detector groups by time only and does not read them.
 */
public class FrequentLocationsParams {
    public FrequentLocationsParams(float timeWindow, float radius, int minVisits, int level, int maxLevel, int minDays, int maxLocations) {
    }
}
