/*
 * Read-only accessors that both ConfigurationLocal and its Builder implement.
 */
package com.obvibex.photoservice.data.entity.local;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ConfigurationLocalOrBuilder extends
	MessageLiteOrBuilder {

	ConfigurationMessageLocal getMessage();

	/**
	 * Stored numbers with no matching constant come back as UNRECOGNIZED.
	 */
	ConfigurationLocal.StartupConditionLocal getStartupCondition();

	int getStartupConditionValue();

	boolean hasMessage();
}
