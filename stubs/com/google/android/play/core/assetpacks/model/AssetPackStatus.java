package com.google.android.play.core.assetpacks.model;

/**
 * Stand-in for Play Asset Delivery's status codes (asset-delivery is not served).
 */
public final class AssetPackStatus {
    public static final int COMPLETED = 4;
    public static final int NOT_INSTALLED = 8;

    private AssetPackStatus() {
    }
}
