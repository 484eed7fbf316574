/*
 * Declares read-only accessors for a message's id, title and body, each as String and ByteString,
 * plus dynamic content entries read as a list, by index, or counted.
 */
package com.obvibex.photoservice.data.entity.local;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ConfigurationMessageLocalOrBuilder extends
	MessageLiteOrBuilder {

	String getBody();

	ByteString
	getBodyBytes();

	ConfigurationMessageLocal.DynamicContentLocal getDynamicContent(int index);

	int getDynamicContentCount();

	List<ConfigurationMessageLocal.DynamicContentLocal> getDynamicContentList();

	String getId();

	ByteString
	getIdBytes();

	String getTitle();

	ByteString
	getTitleBytes();
}
