/*
 * Builds a new, unsaved MetaProject for a product id, choosing its type from the first
 * ProductProvider category test that matches. create is the entry point: it reads the current
 * two-letter country code from the injected CountryProvider and passes it to the private
 * createMetaProject, which runs the ordered category checks. Every project built here has id 0, a
 * cart quantity of 0 and no order or edit dates, so it relies on MetaProject's defaults for
 * everything but product, country and type.
 */
package com.obvibex.photoservice.model

import com.obvibex.photoservice.providers.CountryProvider
import com.obvibex.photoservice.util.ProductProvider

class EmptyMetaProjectFactory (private val countryProvider: CountryProvider) {

    /**
     * The branches are tested top to bottom, so if a product id satisfied two predicates, such as
     * isDirectPostcard and isPostcard, the earlier branch decides the type. An id that matches
     * none of them throws IllegalArgumentException instead of returning a project.
     */
    private fun createMetaProject(productId: Long, countryCode: String): MetaProject {
        val metaProject: MetaProject
        when {
            ProductProvider.isBookOrBooklet(productId) -> {
                metaProject = MetaProject(0, countryCode, productId, ProjectType.BOOK)
            }
            ProductProvider.isCalendar(productId) -> {
                metaProject = MetaProject(0, countryCode, productId, ProjectType.CALENDAR)
            }
            ProductProvider.isWallDecoration(productId) -> {
                metaProject = MetaProject(0, countryCode, productId, ProjectType.WALL_DECO)
            }
            ProductProvider.isDigitalPrint(productId) -> {
                metaProject = MetaProject(0, countryCode, productId, ProjectType.DIGITAL_PRINTS)
            }
            ProductProvider.isRetroPrint(productId) -> {
                metaProject = MetaProject(0, countryCode, productId, ProjectType.RETRO_PRINTS)
            }
            ProductProvider.isSquarePrint(productId) -> {
                metaProject = MetaProject(0, countryCode, productId, ProjectType.SQUARE_PRINTS)
            }
            ProductProvider.isDirectPostcard(productId) -> {
                metaProject = MetaProject(0, countryCode, productId, ProjectType.DIRECT_POSTCARD)
            }
            ProductProvider.isPostcard(productId) -> {
                metaProject = MetaProject(0, countryCode, productId, ProjectType.POST_CARD)
            }
            ProductProvider.isSticker(productId) -> {
                metaProject = MetaProject(0, countryCode, productId, ProjectType.STICKER)
            }
            ProductProvider.isSiggBottle(productId) -> {
                metaProject = MetaProject(0, countryCode, productId, ProjectType.SIGG_BOTTLE)
            }
            ProductProvider.isPhotoDisplay(productId) -> {
                metaProject = MetaProject(0, countryCode, productId, ProjectType.PHOTO_DISPLAY)
            }
            ProductProvider.isMug(productId) -> {
                metaProject = MetaProject(0, countryCode, productId, ProjectType.MUG)
            }
            else -> throw IllegalArgumentException("No Project defined for productId $productId")
        }
        return metaProject
    }

    fun create(productId: Long): MetaProject {
        // The country code is read again on each call, so each project gets whatever country the
        // provider reports at the moment it is created.
        val countryCode = countryProvider.isoAlpha2CountryCode
        return createMetaProject(productId, countryCode)
    }
}
