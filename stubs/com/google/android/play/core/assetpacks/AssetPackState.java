package com.google.android.play.core.assetpacks;

/**
 * Stand-in for Play Asset Delivery's pack state (asset-delivery is not served): a pack's name and
 * its AssetPackStatus.
 */
public class AssetPackState {
    private final String name;
    private final int status;

    AssetPackState(String name, int status) {
        this.name = name;
        this.status = status;
    }

    public String name() {
        return name;
    }

    public int status() {
        return status;
    }

    @Override
    public String toString() {
        return "AssetPackState{name=" + name + ", status=" + status + "}";
    }
}
