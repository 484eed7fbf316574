/*
 * Marker interface with no members; implementers share only the type.
 */
package com.obvibex.photoservice.domain.model

interface Stream
