package com.google.android.play.core.assetpacks;

import android.content.Context;

/**
 * Stand-in for Play Asset Delivery's factory (asset-delivery is not served): hands out the
 * stand-in manager over the app's files folder.
 */
public final class AssetPackManagerFactory {
    private AssetPackManagerFactory() {
    }

    public static AssetPackManager getInstance(Context context) {
        return new AssetPackManager(context.getApplicationContext());
    }
}
