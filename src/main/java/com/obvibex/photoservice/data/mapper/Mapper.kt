/*
 * Two-way conversion contract between a stored entity type and its domain model.
 */
package com.obvibex.photoservice.data.mapper

interface Mapper<ENTITY, DOMAIN> {
    fun toDomain(entity: ENTITY): DOMAIN
    fun toEntity(domain: DOMAIN): ENTITY
}
