package com.obvibex.cvml.cvmlkit.geocoding;

/**
 * Stand-in for cvmlkit's coordinate (the native cvmlkit library is not served): a latitude and
 * longitude in degrees.
 */
public class Coordinate2D {
    private final double latitude;
    private final double longitude;

    public Coordinate2D(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
