/*
 * Marker annotation kept at runtime, placeable on functions and value parameters.
 */
package com.obvibex.photoservice.api.converters

@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER
)
annotation class Xml
