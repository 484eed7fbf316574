package com.obvibex.photoservice.data.entity.local;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ConfigurationLocal extends GeneratedMessageLite<
	ConfigurationLocal,
	ConfigurationLocal.Builder
	> implements ConfigurationLocalOrBuilder {

	public static final int MESSAGE_FIELD_NUMBER = 2;
	public static final int STARTUPCONDITION_FIELD_NUMBER = 1;
	private static final ConfigurationLocal DEFAULT_INSTANCE;
	private static volatile Parser<ConfigurationLocal> PARSER;
	private int bitField0_;
	private int startupCondition_;
	private ConfigurationMessageLocal message_;

	static {
		ConfigurationLocal defaultInstance = new ConfigurationLocal();
		DEFAULT_INSTANCE = defaultInstance;
		registerDefaultInstance(ConfigurationLocal.class, defaultInstance);
	}

	private ConfigurationLocal() {
	}

	private void clearMessage() {
		message_ = null;
		bitField0_ = (bitField0_ & ~0x00000001);
	}

	public static void clearMessageOf(ConfigurationLocal instance) {
		instance.clearMessage();
	}

	private void clearStartupCondition() {
		startupCondition_ = 0;
	}

	public static void clearStartupConditionOf(ConfigurationLocal instance) {
		instance.clearStartupCondition();
	}

	public static ConfigurationLocal getDefault() {
		return DEFAULT_INSTANCE;
	}

	public static ConfigurationLocal getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private void mergeMessage(ConfigurationMessageLocal value) {
		value.getClass();
		if (
		  message_ != null &&
		  message_ != ConfigurationMessageLocal.getDefaultInstance()
		) {
			message_ = ConfigurationMessageLocal.newBuilder(message_)
					.mergeFrom(value).buildPartial();
		} else {
			message_ = value;
		}
		bitField0_ |= 0x00000001;
	}

	public static void mergeMessageInto(ConfigurationLocal instance, ConfigurationMessageLocal value) {
		instance.mergeMessage(value);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(ConfigurationLocal prototype) {
		return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static ConfigurationLocal parseDelimitedFrom(InputStream input) throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}

	public static ConfigurationLocal parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static ConfigurationLocal parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, data);
	}

	public static ConfigurationLocal parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static ConfigurationLocal parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, data);
	}

	public static ConfigurationLocal parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static ConfigurationLocal parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, data);
	}

	public static ConfigurationLocal parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static ConfigurationLocal parseFrom(InputStream input) throws IOException {
		return parseFrom(DEFAULT_INSTANCE, input);
	}

	public static ConfigurationLocal parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static ConfigurationLocal parseFrom(CodedInputStream input) throws IOException {
		return parseFrom(DEFAULT_INSTANCE, input);
	}

	public static ConfigurationLocal parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Parser<ConfigurationLocal> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	private void setMessage(ConfigurationMessageLocal value) {
		value.getClass();
		message_ = value;
		bitField0_ |= 0x00000001;
	}

	public static void setMessageOf(ConfigurationLocal instance, ConfigurationMessageLocal value) {
		instance.setMessage(value);
	}

	private void setStartupCondition(StartupConditionLocal value) {
		startupCondition_ = value.getNumber();

	}

	private void setStartupConditionValue(int value) {
		startupCondition_ = value;
	}

	public static void setStartupConditionOf(ConfigurationLocal instance, StartupConditionLocal value) {
		instance.setStartupCondition(value);
	}


	public static void setStartupConditionValueOf(ConfigurationLocal instance, int value) {
		instance.setStartupConditionValue(value);
	}

	@Override
	public final Object dynamicMethod(
		MethodToInvoke method,
		Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new ConfigurationLocal();
			case BUILD_MESSAGE_INFO:
				Object[] objects = new Object[]{
					"bitField0_",
					"startupCondition_",
					"message_",
				};
				String info =
					"\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u1009" +
					"\u0000";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			case NEW_BUILDER:
				return new Builder();
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER:
				Parser<ConfigurationLocal> parser = PARSER;
				if (parser == null) {
					synchronized (ConfigurationLocal.class) {
						parser = PARSER;
						if (parser == null) {
							PARSER = parser = new DefaultInstanceBasedParser<ConfigurationLocal>(
								DEFAULT_INSTANCE);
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

	@Override
	public ConfigurationMessageLocal getMessage() {
		return message_ == null
			? ConfigurationMessageLocal.getDefaultInstance()
			: message_;
	}

	@Override
	public StartupConditionLocal getStartupCondition() {
		StartupConditionLocal result = StartupConditionLocal.forNumber(
			startupCondition_);
		return result == null ? StartupConditionLocal.UNRECOGNIZED : result;
	}

	@Override
	public int getStartupConditionValue() {
		return startupCondition_;
	}

	@Override
	public boolean hasMessage() {
		return (bitField0_ & 0x00000001) != 0;
	}


	public enum StartupConditionLocal
		implements Internal.EnumLite {

		STANDARD(0),
		FORCE_UPDATE(1),
		UNSUPPORTED(2),
		SPECIAL_CONDITION(3),
		UNRECOGNIZED(-1);

		public static final int FORCE_UPDATE_VALUE = 1;
		public static final int SPECIAL_CONDITION_VALUE = 3;
		public static final int STANDARD_VALUE = 0;
		public static final int UNSUPPORTED_VALUE = 2;

		private static final Internal.EnumLiteMap<StartupConditionLocal> internalValueMap;

		static {
			internalValueMap = new Internal.EnumLiteMap<StartupConditionLocal>() {
				@Override
				public StartupConditionLocal findValueByNumber(int number) {
					return StartupConditionLocal.forNumber( number );
				}
			};
		}

		private final int value;

		StartupConditionLocal(int value) {
			this.value = value;
		}

		public static StartupConditionLocal forNumber(int value) {
			switch (value) {
				case 0: return STANDARD;
				case 1: return FORCE_UPDATE;
				case 2: return UNSUPPORTED;
				case 3: return SPECIAL_CONDITION;
				default: return null;
			}
		}

		public static Internal.EnumLiteMap<StartupConditionLocal> internalGetValueMap() {
			return internalValueMap;
		}

		public static Internal.EnumVerifier internalGetVerifier() {
			return StartupConditionLocalVerifier.INSTANCE;
		}

		@Override
		public final int getNumber() {
			if (this == UNRECOGNIZED) {
				throw new IllegalArgumentException(
						"Can't get the number of an unknown enum value.");
			}
			return value;
		}

		@Deprecated
		public static StartupConditionLocal valueOf(int value) {
			return forNumber(value);		}

		public static final class StartupConditionLocalVerifier implements
		     Internal.EnumVerifier {
			public static final Internal.EnumVerifier INSTANCE =
				new StartupConditionLocalVerifier();

			private StartupConditionLocalVerifier() {
			}
			@Override
			public boolean isInRange(int number) {
				return StartupConditionLocal.forNumber( number ) != null;
			}
		}

	}

	public static final class Builder extends
		GeneratedMessageLite.Builder<
			ConfigurationLocal,
			ConfigurationLocal.Builder
			> implements
		ConfigurationLocalOrBuilder {
		// Construct using ConfigurationLocal.newBuilder()
		private Builder() {
			super(ConfigurationLocal.getDefault());
		}


		public Builder clearMessage() {
			copyOnWrite();
			ConfigurationLocal.clearMessageOf(
				instance);
			return this;
		}

		public Builder clearStartupCondition() {
			copyOnWrite();
			ConfigurationLocal.clearStartupConditionOf(
				instance);
			return this;
		}

		@Override
		public ConfigurationMessageLocal getMessage() {
			return ((ConfigurationLocal) instance).getMessage();
		}

		@Override
		public StartupConditionLocal getStartupCondition() {
			return ((ConfigurationLocal) instance).getStartupCondition();
		}

		@Override
		public int getStartupConditionValue() {
			return ((ConfigurationLocal) instance).getStartupConditionValue();
		}

		@Override
		public boolean hasMessage() {
			return ((ConfigurationLocal) instance).hasMessage();
		}

		public Builder mergeMessage(ConfigurationMessageLocal value) {
			copyOnWrite();
			ConfigurationLocal.mergeMessageInto(
				instance, value);
			return this;
		}

		public Builder setMessage(ConfigurationMessageLocal value) {
			copyOnWrite();
			ConfigurationLocal.setMessageOf(
				instance, value);
			return this;
		}

		public Builder setMessage(
				ConfigurationMessageLocal.Builder builderForValue) {
			copyOnWrite();
			ConfigurationLocal.setMessageOf(
				instance,
					builderForValue.build());
			return this;
		}

		public Builder setStartupCondition(StartupConditionLocal value) {
			copyOnWrite();
			ConfigurationLocal.setStartupConditionOf(
				instance, value);
			return this;
		}

		public Builder setStartupConditionValue(int value) {
			copyOnWrite();
			ConfigurationLocal.setStartupConditionValueOf(
				instance, value);
			return this;
		}
	}

}
