/*
 * Wraps a java.io InputStream so it can travel as a domain Stream.
 */
package com.obvibex.photoservice.data.datasource.remote

import com.obvibex.photoservice.domain.model.Stream

import java.io.InputStream

data class FileStream(val inputStream: InputStream) : Stream
