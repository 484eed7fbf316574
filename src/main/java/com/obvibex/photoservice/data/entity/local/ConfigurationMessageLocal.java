package com.obvibex.photoservice.data.entity.local;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ConfigurationMessageLocal extends GeneratedMessageLite<ConfigurationMessageLocal, ConfigurationMessageLocal.Builder> implements ConfigurationMessageLocalOrBuilder {

    private static final ConfigurationMessageLocal DEFAULT_INSTANCE;

    private static volatile Parser<ConfigurationMessageLocal> PARSER;

    public static final int BODY_FIELD_NUMBER = 3;

    public static final int DYNAMICCONTENT_FIELD_NUMBER = 4;

    public static final int ID_FIELD_NUMBER = 1;

    private String id_ = "";

    public static final int TITLE_FIELD_NUMBER = 2;

    private Internal.ProtobufList<DynamicContentLocal> dynamicContent_ = GeneratedMessageLite.emptyProtobufList();

    private String title_ = "";

    private String body_ = "";

    private ConfigurationMessageLocal() {}

    @Override
    public String getBody() {
        return body_;
    }

    @Override
    public ByteString getBodyBytes() {
        return ByteString.copyFromUtf8(body_);
    }

    public static ConfigurationMessageLocal defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public DynamicContentLocal getDynamicContent(int index) {
        return dynamicContent_.get(index);
    }

    @Override
    public int getDynamicContentCount() {
        return dynamicContent_.size();
    }

    @Override
    public List<DynamicContentLocal> getDynamicContentList() {
        return dynamicContent_;
    }

    public DynamicContentLocalOrBuilder getDynamicContentOrBuilder(int index) {
        return dynamicContent_.get(index);
    }

    public List<? extends DynamicContentLocalOrBuilder> getDynamicContentOrBuilderList() {
        return dynamicContent_;
    }

    @Override
    public String getId() {
        return id_;
    }

    @Override
    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(id_);
    }

    @Override
    public String getTitle() {
        return title_;
    }

    @Override
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(title_);
    }

    private void addAllDynamicContent(Iterable<? extends DynamicContentLocal> iterable) {
        ensureDynamicContentIsMutable();
        AbstractMessageLite.addAll(iterable, dynamicContent_);
    }

    public static void appendAllDynamicContent(ConfigurationMessageLocal defaultInstance, Iterable iterable) {
        defaultInstance.addAllDynamicContent(iterable);
    }

    private void addDynamicContent(int i, DynamicContentLocal dynamicContentLocal) {
        dynamicContentLocal.getClass();
        ensureDynamicContentIsMutable();
        dynamicContent_.add(i, dynamicContentLocal);
    }

    public static void insertDynamicContent(ConfigurationMessageLocal defaultInstance, int i, DynamicContentLocal dynamicContentLocal) {
        defaultInstance.addDynamicContent(i, dynamicContentLocal);
    }

    private void addDynamicContent(DynamicContentLocal dynamicContentLocal) {
        dynamicContentLocal.getClass();
        ensureDynamicContentIsMutable();
        dynamicContent_.add(dynamicContentLocal);
    }

    public static void appendDynamicContent(ConfigurationMessageLocal defaultInstance, DynamicContentLocal dynamicContentLocal) {
        defaultInstance.addDynamicContent(dynamicContentLocal);
    }

    private void clearBody() {
        body_ = getDefaultInstance().getBody();
    }

    public static void resetBody(ConfigurationMessageLocal defaultInstance) {
        defaultInstance.clearBody();
    }

    private void clearDynamicContent() {
        dynamicContent_ = emptyProtobufList();
    }

    public static void resetDynamicContent(ConfigurationMessageLocal defaultInstance) {
        defaultInstance.clearDynamicContent();
    }

    private void clearId() {
        id_ = getDefaultInstance().getId();
    }

    public static void resetId(ConfigurationMessageLocal defaultInstance) {
        defaultInstance.clearId();
    }

    private void clearTitle() {
        title_ = getDefaultInstance().getTitle();
    }

    public static void resetTitle(ConfigurationMessageLocal defaultInstance) {
        defaultInstance.clearTitle();
    }

    private void ensureDynamicContentIsMutable() {
        Internal.ProtobufList<DynamicContentLocal> protobufList = dynamicContent_;
        if (!protobufList.isModifiable()) {
            dynamicContent_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static ConfigurationMessageLocal getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ConfigurationMessageLocal defaultInstance) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(defaultInstance);
    }

    public static ConfigurationMessageLocal parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConfigurationMessageLocal parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ConfigurationMessageLocal parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ConfigurationMessageLocal parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ConfigurationMessageLocal parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ConfigurationMessageLocal parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ConfigurationMessageLocal parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ConfigurationMessageLocal parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ConfigurationMessageLocal parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConfigurationMessageLocal parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ConfigurationMessageLocal parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ConfigurationMessageLocal parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    private void removeDynamicContent(int i) {
        ensureDynamicContentIsMutable();
        dynamicContent_.remove(i);
    }

    public static void removeDynamicContentAt(ConfigurationMessageLocal defaultInstance, int i) {
        defaultInstance.removeDynamicContent(i);
    }

    private void setBody(String str) {
        str.getClass();
        body_ = str;
    }

    public static void assignBody(ConfigurationMessageLocal defaultInstance, String str) {
        defaultInstance.setBody(str);
    }

    private void setBodyBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        body_ = byteString.toStringUtf8();
    }

    public static void assignBodyBytes(ConfigurationMessageLocal defaultInstance, ByteString byteString) {
        defaultInstance.setBodyBytes(byteString);
    }

    private void setDynamicContent(int i, DynamicContentLocal dynamicContentLocal) {
        dynamicContentLocal.getClass();
        ensureDynamicContentIsMutable();
        dynamicContent_.set(i, dynamicContentLocal);
    }

    public static void assignDynamicContent(ConfigurationMessageLocal defaultInstance, int i, DynamicContentLocal dynamicContentLocal) {
        defaultInstance.setDynamicContent(i, dynamicContentLocal);
    }

    private void setId(String str) {
        str.getClass();
        id_ = str;
    }

    public static void assignId(ConfigurationMessageLocal defaultInstance, String str) {
        defaultInstance.setId(str);
    }

    private void setIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        id_ = byteString.toStringUtf8();
    }

    public static void assignIdBytes(ConfigurationMessageLocal defaultInstance, ByteString byteString) {
        defaultInstance.setIdBytes(byteString);
    }

    private void setTitle(String str) {
        str.getClass();
        title_ = str;
    }

    public static void assignTitle(ConfigurationMessageLocal defaultInstance, String str) {
        defaultInstance.setTitle(str);
    }

    private void setTitleBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        title_ = byteString.toStringUtf8();
    }

    public static void assignTitleBytes(ConfigurationMessageLocal defaultInstance, ByteString byteString) {
        defaultInstance.setTitleBytes(byteString);
    }

    public static Parser<ConfigurationMessageLocal> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        Parser<ConfigurationMessageLocal> parser;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigurationMessageLocal();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\u0001\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u001b", new Object[]{"id_", "title_", "body_", "dynamicContent_", DynamicContentLocal.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigurationMessageLocal.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultInstanceBasedParser defaultInstanceBasedParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                            parser = defaultInstanceBasedParser;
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

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigurationMessageLocal, Builder> implements ConfigurationMessageLocalOrBuilder {
        @Override
        public List<DynamicContentLocal> getDynamicContentList() {
            return Collections.unmodifiableList(((ConfigurationMessageLocal) instance).getDynamicContentList());
        }

        @Override
        public String getBody() {
            return instance.getBody();
        }

        @Override
        public ByteString getBodyBytes() {
            return instance.getBodyBytes();
        }

        @Override
        public DynamicContentLocal getDynamicContent(int i) {
            return instance.getDynamicContent(i);
        }

        @Override
        public int getDynamicContentCount() {
            return instance.getDynamicContentCount();
        }

        @Override
        public String getId() {
            return instance.getId();
        }

        @Override
        public ByteString getIdBytes() {
            return instance.getIdBytes();
        }

        @Override
        public String getTitle() {
            return instance.getTitle();
        }

        @Override
        public ByteString getTitleBytes() {
            return instance.getTitleBytes();
        }

        private Builder() {
            super(ConfigurationMessageLocal.defaultInstance());
        }

        public Builder addAllDynamicContent(Iterable<? extends DynamicContentLocal> iterable) {
            copyOnWrite();
            ConfigurationMessageLocal.appendAllDynamicContent(this.instance, iterable);
            return this;
        }

        public Builder addDynamicContent(int i, DynamicContentLocal dynamicContentLocal) {
            copyOnWrite();
            ConfigurationMessageLocal.insertDynamicContent(this.instance, i, dynamicContentLocal);
            return this;
        }

        public Builder addDynamicContent(DynamicContentLocal dynamicContentLocal) {
            copyOnWrite();
            ConfigurationMessageLocal.appendDynamicContent(this.instance, dynamicContentLocal);
            return this;
        }

        public Builder clearBody() {
            copyOnWrite();
            ConfigurationMessageLocal.resetBody(this.instance);
            return this;
        }

        public Builder clearDynamicContent() {
            copyOnWrite();
            ConfigurationMessageLocal.resetDynamicContent(this.instance);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            ConfigurationMessageLocal.resetId(this.instance);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            ConfigurationMessageLocal.resetTitle(this.instance);
            return this;
        }

        public Builder removeDynamicContent(int i) {
            copyOnWrite();
            ConfigurationMessageLocal.removeDynamicContentAt(this.instance, i);
            return this;
        }

        public Builder setBody(String str) {
            copyOnWrite();
            ConfigurationMessageLocal.assignBody(this.instance, str);
            return this;
        }

        public Builder setBodyBytes(ByteString byteString) {
            copyOnWrite();
            ConfigurationMessageLocal.assignBodyBytes(this.instance, byteString);
            return this;
        }

        public Builder setDynamicContent(int i, DynamicContentLocal dynamicContentLocal) {
            copyOnWrite();
            ConfigurationMessageLocal.assignDynamicContent(this.instance, i, dynamicContentLocal);
            return this;
        }

        public Builder setId(String str) {
            copyOnWrite();
            ConfigurationMessageLocal.assignId(this.instance, str);
            return this;
        }

        public Builder setIdBytes(ByteString byteString) {
            copyOnWrite();
            ConfigurationMessageLocal.assignIdBytes(this.instance, byteString);
            return this;
        }

        public Builder setTitle(String str) {
            copyOnWrite();
            ConfigurationMessageLocal.assignTitle(this.instance, str);
            return this;
        }

        public Builder setTitleBytes(ByteString byteString) {
            copyOnWrite();
            ConfigurationMessageLocal.assignTitleBytes(this.instance, byteString);
            return this;
        }

        public Builder(ReservedTypeTwo accessor) {
            this();
        }

        public Builder addDynamicContent(int i, DynamicContentLocal.Builder builder) {
            copyOnWrite();
            ConfigurationMessageLocal.insertDynamicContent(this.instance, i, builder.build());
            return this;
        }

        public Builder setDynamicContent(int i, DynamicContentLocal.Builder builder) {
            copyOnWrite();
            ConfigurationMessageLocal.assignDynamicContent(this.instance, i, builder.build());
            return this;
        }

        public Builder addDynamicContent(DynamicContentLocal.Builder builder) {
            copyOnWrite();
            ConfigurationMessageLocal.appendDynamicContent(this.instance, builder.build());
            return this;
        }
    }

    public static final class DynamicContentLocal extends GeneratedMessageLite<DynamicContentLocal, DynamicContentLocal.Builder> implements DynamicContentLocalOrBuilder {

        private static final DynamicContentLocal DEFAULT_INSTANCE;

        private static volatile Parser<DynamicContentLocal> PARSER;

        public static final int DISPLAYVALUE_FIELD_NUMBER = 4;

        public static final int KEY_FIELD_NUMBER = 1;

        public static final int TYPE_FIELD_NUMBER = 2;

        public static final int VALUE_FIELD_NUMBER = 3;

        private int type_;

        private String key_ = "";
        private String value_ = "";
        private String displayValue_ = "";

        private DynamicContentLocal() {}

        public static DynamicContentLocal defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getDisplayValue() {
            return displayValue_;
        }

        @Override
        public ByteString getDisplayValueBytes() {
            return ByteString.copyFromUtf8(displayValue_);
        }

        @Override
        public String getKey() {
            return key_;
        }

        @Override
        public ByteString getKeyBytes() {
            return ByteString.copyFromUtf8(key_);
        }

        @Override
        public int getType() {
            return type_;
        }

        @Override
        public String getValue() {
            return value_;
        }

        @Override
        public ByteString getValueBytes() {
            return ByteString.copyFromUtf8(value_);
        }

        private void clearDisplayValue() {
            displayValue_ = getDefaultInstance().getDisplayValue();
        }

        public static void resetDisplayValue(DynamicContentLocal defaultInstance) {
            defaultInstance.clearDisplayValue();
        }

        private void clearKey() {
            key_ = getDefaultInstance().getKey();
        }

        public static void resetKey(DynamicContentLocal defaultInstance) {
            defaultInstance.clearKey();
        }

        private void clearType() {
            type_ = 0;
        }

        public static void resetType(DynamicContentLocal defaultInstance) {
            defaultInstance.clearType();
        }

        private void clearValue() {
            value_ = getDefaultInstance().getValue();
        }

        public static void resetValue(DynamicContentLocal defaultInstance) {
            defaultInstance.clearValue();
        }

        public static DynamicContentLocal getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DynamicContentLocal defaultInstance) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(defaultInstance);
        }

        public static DynamicContentLocal parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DynamicContentLocal parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DynamicContentLocal parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static DynamicContentLocal parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static DynamicContentLocal parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static DynamicContentLocal parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static DynamicContentLocal parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static DynamicContentLocal parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static DynamicContentLocal parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DynamicContentLocal parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DynamicContentLocal parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static DynamicContentLocal parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        private void setDisplayValue(String str) {
            str.getClass();
            displayValue_ = str;
        }

        public static void assignDisplayValue(DynamicContentLocal defaultInstance, String str) {
            defaultInstance.setDisplayValue(str);
        }

        private void setDisplayValueBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            displayValue_ = byteString.toStringUtf8();
        }

        public static void assignDisplayValueBytes(DynamicContentLocal defaultInstance, ByteString byteString) {
            defaultInstance.setDisplayValueBytes(byteString);
        }

        private void setKey(String str) {
            str.getClass();
            key_ = str;
        }

        public static void assignKey(DynamicContentLocal defaultInstance, String str) {
            defaultInstance.setKey(str);
        }

        private void setKeyBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            key_ = byteString.toStringUtf8();
        }

        public static void assignKeyBytes(DynamicContentLocal defaultInstance, ByteString byteString) {
            defaultInstance.setKeyBytes(byteString);
        }

        private void setType(int i) {
            type_ = i;
        }

        public static void assignType(DynamicContentLocal defaultInstance, int i) {
            defaultInstance.setType(i);
        }

        private void setValue(String str) {
            str.getClass();
            value_ = str;
        }

        public static void assignValue(DynamicContentLocal defaultInstance, String str) {
            defaultInstance.setValue(str);
        }

        private void setValueBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            value_ = byteString.toStringUtf8();
        }

        public static void assignValueBytes(DynamicContentLocal defaultInstance, ByteString byteString) {
            defaultInstance.setValueBytes(byteString);
        }

        public static Parser<DynamicContentLocal> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            Parser<DynamicContentLocal> parser;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new DynamicContentLocal();
                case NEW_BUILDER:
                    return new Builder(null);
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0004\u0003\u0208\u0004\u0208", new Object[]{"key_", "type_", "value_", "displayValue_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    parser = PARSER;
                    if (parser == null) {
                        synchronized (DynamicContentLocal.class) {
                            parser = PARSER;
                            if (parser == null) {
                                DefaultInstanceBasedParser defaultInstanceBasedParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = defaultInstanceBasedParser;
                                parser = defaultInstanceBasedParser;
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

        public static final class Builder extends GeneratedMessageLite.Builder<DynamicContentLocal, Builder> implements DynamicContentLocalOrBuilder {
            @Override
            public String getDisplayValue() {
                return instance.getDisplayValue();
            }

            @Override
            public ByteString getDisplayValueBytes() {
                return instance.getDisplayValueBytes();
            }

            @Override
            public String getKey() {
                return instance.getKey();
            }

            @Override
            public ByteString getKeyBytes() {
                return instance.getKeyBytes();
            }

            @Override
            public int getType() {
                return instance.getType();
            }

            @Override
            public String getValue() {
                return instance.getValue();
            }

            @Override
            public ByteString getValueBytes() {
                return instance.getValueBytes();
            }

            private Builder() {
                super(DynamicContentLocal.defaultInstance());
            }

            public Builder clearDisplayValue() {
                copyOnWrite();
                DynamicContentLocal.resetDisplayValue(this.instance);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                DynamicContentLocal.resetKey(this.instance);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                DynamicContentLocal.resetType(this.instance);
                return this;
            }

            public Builder clearValue() {
                copyOnWrite();
                DynamicContentLocal.resetValue(this.instance);
                return this;
            }

            public Builder setDisplayValue(String str) {
                copyOnWrite();
                DynamicContentLocal.assignDisplayValue(this.instance, str);
                return this;
            }

            public Builder setDisplayValueBytes(ByteString byteString) {
                copyOnWrite();
                DynamicContentLocal.assignDisplayValueBytes(this.instance, byteString);
                return this;
            }

            public Builder setKey(String str) {
                copyOnWrite();
                DynamicContentLocal.assignKey(this.instance, str);
                return this;
            }

            public Builder setKeyBytes(ByteString byteString) {
                copyOnWrite();
                DynamicContentLocal.assignKeyBytes(this.instance, byteString);
                return this;
            }

            public Builder setType(int i) {
                copyOnWrite();
                DynamicContentLocal.assignType(this.instance, i);
                return this;
            }

            public Builder setValue(String str) {
                copyOnWrite();
                DynamicContentLocal.assignValue(this.instance, str);
                return this;
            }

            public Builder setValueBytes(ByteString byteString) {
                copyOnWrite();
                DynamicContentLocal.assignValueBytes(this.instance, byteString);
                return this;
            }

            public Builder(ReservedTypeThree accessor) {
                this();
            }
        }

        static {
            DynamicContentLocal dynamicContentLocal = new DynamicContentLocal();
            DEFAULT_INSTANCE = dynamicContentLocal;
            GeneratedMessageLite.registerDefaultInstance(DynamicContentLocal.class, dynamicContentLocal);
        }
    }

    public interface DynamicContentLocalOrBuilder extends MessageLiteOrBuilder {
        String getDisplayValue();

        ByteString getDisplayValueBytes();

        String getKey();

        ByteString getKeyBytes();

        int getType();

        String getValue();

        ByteString getValueBytes();
    }

    static {
        ConfigurationMessageLocal configurationMessageLocal = new ConfigurationMessageLocal();
        DEFAULT_INSTANCE = configurationMessageLocal;
        GeneratedMessageLite.registerDefaultInstance(ConfigurationMessageLocal.class, configurationMessageLocal);
    }
}
