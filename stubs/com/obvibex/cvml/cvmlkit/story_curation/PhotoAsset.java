package com.obvibex.cvml.cvmlkit.story_curation;

import androidx.annotation.Nullable;

import com.obvibex.cvml.cvmlkit.geocoding.Coordinate2D;

import java.util.Date;

/**
 * Stand-in for cvmlkit's photo (the native cvmlkit library is not served): its identifier (the
 * file path), the date it was taken and where, if known.
 */
public class PhotoAsset {
    private final String identifier;
    private final Date date;
    @Nullable
    private final Coordinate2D coordinate;

    public PhotoAsset(String identifier, Date date, @Nullable Coordinate2D coordinate) {
        this.identifier = identifier;
        this.date = date;
        this.coordinate = coordinate;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Date getDate() {
        return date;
    }
}
