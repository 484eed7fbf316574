package com.obvibex.cvml.cvmlkit.geocoding;

/**
 * Stand-in for cvmlkit's offline geocoder (the native cvmlkit library is not served): it keeps the
 * path of the asset pack's geodata database but reads no place names from it, so stories are named
 * by their date range.
 */
public class PlacesSummarizer {
    private final String geodataDbPath;

    private PlacesSummarizer(String geodataDbPath) {
        this.geodataDbPath = geodataDbPath;
    }

    public static PlacesSummarizer createWithGeodataDbPath(String geodataDbPath) {
        return new PlacesSummarizer(geodataDbPath);
    }
}
