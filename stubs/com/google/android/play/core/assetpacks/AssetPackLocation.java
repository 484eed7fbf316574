package com.google.android.play.core.assetpacks;

/**
 * Stand-in for Play Asset Delivery's pack location (asset-delivery is not served): the folder of
 * an installed pack.
 */
public class AssetPackLocation {
    private final String assetsPath;

    AssetPackLocation(String assetsPath) {
        this.assetsPath = assetsPath;
    }

    public String assetsPath() {
        return assetsPath;
    }
}
