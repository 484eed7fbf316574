package com.google.android.play.core.assetpacks;

/**
 * Stand-in for Play Asset Delivery's error (asset-delivery is not served); the stand-in manager
 * never throws it.
 */
public class AssetPackException extends RuntimeException {
    public AssetPackException(String message) {
        super(message);
    }
}
