/*
 * Wraps a Long so project ids are not mixed with other Long values.
 */
package com.obvibex.photoservice.domain.model.project

@JvmInline
value class ProjectId(val value: Long)
