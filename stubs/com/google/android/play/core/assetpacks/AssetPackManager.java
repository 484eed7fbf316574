package com.google.android.play.core.assetpacks;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for Play Asset Delivery (asset-delivery is not served, and no store delivers packs
 * here): every pack is there, as the folder {@code <files>/assetpacks/<pack>}. The app's curated
 * moments packs ({@code curatedMomentsPack_<lang>}) hold one file, {@code geodata_<lang>.db}; the
 * stand-in puts it there empty, as the stand-in geocoder reads no place names.
 */
public class AssetPackManager {
    private final File root;

    AssetPackManager(Context context) {
        root = new File(context.getFilesDir(), "assetpacks");
    }

    public AssetPackLocation getPackLocation(String packName) {
        File pack = new File(root, packName);
        // Every pack is made on demand, so null comes only from a failed file creation; the
        // library returns null for undelivered packs.
        pack.mkdirs();
        int language = packName.lastIndexOf('_');
        if (language >= 0) {
            try {
                new File(pack, "geodata" + packName.substring(language) + ".db").createNewFile();
            } catch (IOException e) {
                return null;
            }
        }
        return new AssetPackLocation(pack.getPath());
    }

    public AssetPackState getPackState(String packName) {
        return new AssetPackState(packName, getPackLocation(packName) != null
                ? com.google.android.play.core.assetpacks.model.AssetPackStatus.COMPLETED
                : com.google.android.play.core.assetpacks.model.AssetPackStatus.NOT_INSTALLED);
    }
}
