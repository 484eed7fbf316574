package com.obvibex.photoservice.data.entity.local;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ClientConfigurationLocal extends GeneratedMessageLite<ClientConfigurationLocal, ClientConfigurationLocal.Builder> implements ClientConfigurationLocalOrBuilder {
    public static final int CLIENTVERSION_FIELD_NUMBER = 2;
    private static final ClientConfigurationLocal DEFAULT_INSTANCE = new ClientConfigurationLocal();
    public static final int CONFIGURATIONLOCAL_FIELD_NUMBER = 3;
    public static final int OSVERSION_FIELD_NUMBER = 1;
    private static volatile Parser<ClientConfigurationLocal> PARSER;
    private String clientVersion_ = "";
    private ConfigurationLocal configurationLocal_;
    private String osVersion_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ClientConfigurationLocal.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ClientConfigurationLocal();
            case NEW_BUILDER:
                return new Builder((ReservedTypeOne) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003	", new Object[]{"osVersion_", "clientVersion_", "configurationLocal_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ClientConfigurationLocal> parser = PARSER;
                if (parser == null) {
                    synchronized (ClientConfigurationLocal.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private ClientConfigurationLocal() {
    }

    @Override
    public String getOsVersion() {
        return this.osVersion_;
    }

    @Override
    public ByteString getOsVersionBytes() {
        return ByteString.copyFromUtf8(this.osVersion_);
    }

    private void setOsVersion(String value) {
        if (value != null) {
            this.osVersion_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setOsVersionBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.osVersion_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearOsVersion() {
        this.osVersion_ = getDefaultInstance().getOsVersion();
    }

    @Override
    public String getClientVersion() {
        return this.clientVersion_;
    }

    @Override
    public ByteString getClientVersionBytes() {
        return ByteString.copyFromUtf8(this.clientVersion_);
    }

    private void setClientVersion(String value) {
        if (value != null) {
            this.clientVersion_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setClientVersionBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.clientVersion_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearClientVersion() {
        this.clientVersion_ = getDefaultInstance().getClientVersion();
    }

    @Override
    public boolean hasConfigurationLocal() {
        return this.configurationLocal_ != null;
    }

    @Override
    public ConfigurationLocal getConfigurationLocal() {
        ConfigurationLocal configurationLocal = this.configurationLocal_;
        return configurationLocal == null ? ConfigurationLocal.getDefaultInstance() : configurationLocal;
    }

    private void setConfigurationLocal(ConfigurationLocal value) {
        if (value != null) {
            this.configurationLocal_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeConfigurationLocal(ConfigurationLocal value) {
        if (value != null) {
            ConfigurationLocal configurationLocal2 = this.configurationLocal_;
            if (configurationLocal2 == null || configurationLocal2 == ConfigurationLocal.getDefaultInstance()) {
                this.configurationLocal_ = value;
            } else {
                this.configurationLocal_ = ConfigurationLocal.newBuilder(this.configurationLocal_).mergeFrom(value).buildPartial();
            }
        } else {
            throw new NullPointerException();
        }
    }

    private void clearConfigurationLocal() {
        this.configurationLocal_ = null;
    }

    public static ClientConfigurationLocal parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ClientConfigurationLocal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClientConfigurationLocal parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ClientConfigurationLocal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClientConfigurationLocal parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ClientConfigurationLocal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClientConfigurationLocal parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ClientConfigurationLocal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClientConfigurationLocal parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ClientConfigurationLocal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClientConfigurationLocal parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ClientConfigurationLocal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClientConfigurationLocal parseFrom(InputStream input) throws IOException {
        return (ClientConfigurationLocal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientConfigurationLocal parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ClientConfigurationLocal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ClientConfigurationLocal parseDelimitedFrom(InputStream input) throws IOException {
        return (ClientConfigurationLocal) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientConfigurationLocal parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ClientConfigurationLocal) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ClientConfigurationLocal parseFrom(CodedInputStream input) throws IOException {
        return (ClientConfigurationLocal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientConfigurationLocal parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ClientConfigurationLocal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ClientConfigurationLocal prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ClientConfigurationLocal, Builder> implements ClientConfigurationLocalOrBuilder {
        public Builder(ReservedTypeOne marker) {
            this();
        }

        private Builder() {
            super(ClientConfigurationLocal.defaultInstance());
        }

        @Override
        public String getOsVersion() {
            return ((ClientConfigurationLocal) this.instance).getOsVersion();
        }

        @Override
        public ByteString getOsVersionBytes() {
            return ((ClientConfigurationLocal) this.instance).getOsVersionBytes();
        }

        public Builder setOsVersion(String value) {
            copyOnWrite();
            ClientConfigurationLocal.setOsVersionOf((ClientConfigurationLocal) this.instance, value);
            return this;
        }

        public Builder setOsVersionBytes(ByteString value) {
            copyOnWrite();
            ClientConfigurationLocal.setOsVersionBytesOf((ClientConfigurationLocal) this.instance, value);
            return this;
        }

        public Builder clearOsVersion() {
            copyOnWrite();
            ClientConfigurationLocal.clearOsVersionOf((ClientConfigurationLocal) this.instance);
            return this;
        }

        @Override
        public String getClientVersion() {
            return ((ClientConfigurationLocal) this.instance).getClientVersion();
        }

        @Override
        public ByteString getClientVersionBytes() {
            return ((ClientConfigurationLocal) this.instance).getClientVersionBytes();
        }

        public Builder setClientVersion(String value) {
            copyOnWrite();
            ClientConfigurationLocal.setClientVersionOf((ClientConfigurationLocal) this.instance, value);
            return this;
        }

        public Builder setClientVersionBytes(ByteString value) {
            copyOnWrite();
            ClientConfigurationLocal.setClientVersionBytesOf((ClientConfigurationLocal) this.instance, value);
            return this;
        }

        public Builder clearClientVersion() {
            copyOnWrite();
            ClientConfigurationLocal.clearClientVersionOf((ClientConfigurationLocal) this.instance);
            return this;
        }

        @Override
        public boolean hasConfigurationLocal() {
            return ((ClientConfigurationLocal) this.instance).hasConfigurationLocal();
        }

        @Override
        public ConfigurationLocal getConfigurationLocal() {
            return ((ClientConfigurationLocal) this.instance).getConfigurationLocal();
        }

        public Builder setConfigurationLocal(ConfigurationLocal value) {
            copyOnWrite();
            ClientConfigurationLocal.setConfigurationLocalOf((ClientConfigurationLocal) this.instance, value);
            return this;
        }

        public Builder setConfigurationLocal(ConfigurationLocal.Builder builderForValue) {
            copyOnWrite();
            ClientConfigurationLocal.setConfigurationLocalOf((ClientConfigurationLocal) this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeConfigurationLocal(ConfigurationLocal value) {
            copyOnWrite();
            ClientConfigurationLocal.mergeConfigurationLocalInto((ClientConfigurationLocal) this.instance, value);
            return this;
        }

        public Builder clearConfigurationLocal() {
            copyOnWrite();
            ClientConfigurationLocal.clearConfigurationLocalOf((ClientConfigurationLocal) this.instance);
            return this;
        }
    }

    public static void setOsVersionOf(ClientConfigurationLocal instance, String value) {
        instance.setOsVersion(value);
    }

    public static void setOsVersionBytesOf(ClientConfigurationLocal instance, ByteString value) {
        instance.setOsVersionBytes(value);
    }

    public static void clearOsVersionOf(ClientConfigurationLocal instance) {
        instance.clearOsVersion();
    }

    public static void setClientVersionOf(ClientConfigurationLocal instance, String value) {
        instance.setClientVersion(value);
    }

    public static void setClientVersionBytesOf(ClientConfigurationLocal instance, ByteString value) {
        instance.setClientVersionBytes(value);
    }

    public static void clearClientVersionOf(ClientConfigurationLocal instance) {
        instance.clearClientVersion();
    }

    public static void setConfigurationLocalOf(ClientConfigurationLocal instance, ConfigurationLocal value) {
        instance.setConfigurationLocal(value);
    }

    public static void mergeConfigurationLocalInto(ClientConfigurationLocal instance, ConfigurationLocal value) {
        instance.mergeConfigurationLocal(value);
    }

    public static void clearConfigurationLocalOf(ClientConfigurationLocal instance) {
        instance.clearConfigurationLocal();
    }

    public static ClientConfigurationLocal getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ClientConfigurationLocal defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ClientConfigurationLocal> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
