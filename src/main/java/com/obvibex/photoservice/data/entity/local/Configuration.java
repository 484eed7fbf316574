/*
 * Cannot be instantiated, and registering its extensions leaves the given registry unchanged.
 */
package com.obvibex.photoservice.data.entity.local;

import com.google.protobuf.ExtensionRegistryLite;

public final class Configuration {
    private Configuration() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
