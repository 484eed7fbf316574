/*
 * Lets a DataStore store the client configuration as a protobuf message. Reading parses the input
 * stream, writing serializes the message into the output stream, and the default instance is used
 * when nothing has been stored.
 */
package com.obvibex.photoservice.data.datasource.local

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer

import com.google.protobuf.InvalidProtocolBufferException
import com.obvibex.photoservice.data.entity.local.ClientConfigurationLocal

import java.io.InputStream
import java.io.OutputStream

import javax.inject.Inject

class ClientConfigurationLocalSerializer @Inject constructor() : Serializer<ClientConfigurationLocal> {
    override suspend fun readFrom(input: InputStream): ClientConfigurationLocal {
        try {
            return ClientConfigurationLocal.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // DataStore treats CorruptionException as a sign of unreadable stored bytes, so parse
            // failures are rethrown as that type.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override val defaultValue: ClientConfigurationLocal
        get() = ClientConfigurationLocal.getDefaultInstance()

    override suspend fun writeTo(t: ClientConfigurationLocal, output: OutputStream) = t.writeTo(output)
}
