/*
 * Chooses between a Gson converter and a SimpleXML converter for each Retrofit method by looking
 * for the Xml annotation. For responses Retrofit passes the method's annotations. For request
 * bodies, both the parameter's and the method's annotations are checked, so either place selects
 * XML. Everything unmarked is JSON.
 */
package com.obvibex.photoservice.api.converters

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import java.lang.reflect.Type

/**
 * Converts the bodies of calls marked [Xml] (on the method or the body parameter) with SimpleXML,
 * and all other bodies as JSON with Gson.
 */
@Suppress("DEPRECATION")
class JsonXmlConverterFactory : Converter.Factory() {

    /**
     * Both delegate factories are created once and reused for every call.
     */
    private val jsonFactory = GsonConverterFactory.create()

    private val xmlFactory = SimpleXmlConverterFactory.create()

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        factoryFor(annotations).responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        (if (isXml(parameterAnnotations) || isXml(methodAnnotations)) xmlFactory else jsonFactory)
            .requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    private fun factoryFor(annotations: Array<out Annotation>): Converter.Factory =
        if (isXml(annotations)) xmlFactory else jsonFactory

    /**
     * Matches by type only; an empty array means JSON.
     */
    private fun isXml(annotations: Array<out Annotation>) = annotations.any { it is Xml }
}
