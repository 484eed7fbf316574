/*
 * Maps a News XML element to its Uri child and ignores any other content.
 */
package com.obvibex.photoservice.api.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "News", strict = false)
data class BannerXml(
    @field:Element(name = "Uri") @param:Element(name = "Uri") val htmlUrl: String
)
