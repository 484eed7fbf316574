/*
 * Read-only accessors shared by the message and its builder, so either can be read alike.
 */
package com.obvibex.photoservice.data.entity.local;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ClientConfigurationLocalOrBuilder extends MessageLiteOrBuilder {
    String getClientVersion();

    ByteString getClientVersionBytes();

    ConfigurationLocal getConfigurationLocal();

    String getOsVersion();

    ByteString getOsVersionBytes();

    /**
     * Only way to tell unset from empty, as the getter then returns the default instance.
     */
    boolean hasConfigurationLocal();
}
