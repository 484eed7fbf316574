/*
 * Resolves a numeric product ID to its wall decoration page definition by asking nine
 * product-family sources in turn. Each source answers hasPageDefinition(productId) and, when that
 * is true, supplies the definition through getPageDefinition(productId). getPageDefinition and
 * hasPageDefinition check the sources in the same fixed order, so a product ID known to more than
 * one source always resolves to the earliest one. No state is kept between calls beyond the
 * injected sources.
 */
package com.obvibex.photoservice.providers.definitions

import com.obvibex.photoservice.providers.definitions.walldecorations.AcrylicGlassPlatePageDefinitions
import com.obvibex.photoservice.providers.definitions.walldecorations.AdhesivePosterPageDefinitions
import com.obvibex.photoservice.providers.definitions.walldecorations.AluminiumDibondPageDefinitions
import com.obvibex.photoservice.providers.definitions.walldecorations.CanvasPageDefinitions
import com.obvibex.photoservice.providers.definitions.walldecorations.HDMetalPrintPageDefinitions
import com.obvibex.photoservice.providers.definitions.walldecorations.MiniWallDecoPageDefinitions
import com.obvibex.photoservice.providers.definitions.walldecorations.PosterPageDefinitions
import com.obvibex.photoservice.providers.definitions.walldecorations.WallDisplayPageDefinitions
import com.obvibex.photoservice.providers.walldecorations.products.GalleryPrintPageDefinitions

class WallDecorationPageDefinitions @JvmOverloads constructor(

    private val acrylicGlassPlatePageDefinitions: AcrylicGlassPlatePageDefinitions = AcrylicGlassPlatePageDefinitions,
    private val adhesivePosterPageDefinitions: AdhesivePosterPageDefinitions = AdhesivePosterPageDefinitions,
    private val aluminiumDibondPageDefinitions: AluminiumDibondPageDefinitions = AluminiumDibondPageDefinitions,
    private val canvasPageDefinitions: CanvasPageDefinitions = CanvasPageDefinitions,
    private val galleryPrintPageDefinitions: GalleryPrintPageDefinitions = GalleryPrintPageDefinitions,
    private val hdMetalPrintPageDefinitions: HDMetalPrintPageDefinitions = HDMetalPrintPageDefinitions,
    private val miniWallDecoPageDefinitions: MiniWallDecoPageDefinitions = MiniWallDecoPageDefinitions,
    private val posterPageDefinitions: PosterPageDefinitions = PosterPageDefinitions,
    private val wallDisplayPageDefinitions: WallDisplayPageDefinitions = WallDisplayPageDefinitions

){

    /**
     * Throws IllegalArgumentException for an ID that no source recognises, so callers that cannot
     * guarantee the ID should check hasPageDefinition first.
     */
    fun getPageDefinition(productId : Long): WallDecorationPageDefinition {

        // The when branches are tried top to bottom and stop at the first source that reports the
        // ID. For example, if both the canvas and poster sources knew ID 42, the canvas definition
        // would be returned and the poster source would never be asked.
        val wallDecorationPageDefinition = when {
            acrylicGlassPlatePageDefinitions.hasPageDefinition(productId) ->
                acrylicGlassPlatePageDefinitions.getPageDefinition(productId)

            adhesivePosterPageDefinitions.hasPageDefinition(productId) ->
                adhesivePosterPageDefinitions.getPageDefinition(productId)

            aluminiumDibondPageDefinitions.hasPageDefinition(productId) ->
                aluminiumDibondPageDefinitions.getPageDefinition(productId)

            canvasPageDefinitions.hasPageDefinition(productId) ->
                canvasPageDefinitions.getPageDefinition(productId)

            galleryPrintPageDefinitions.hasPageDefinition(productId) ->
                galleryPrintPageDefinitions.getPageDefinition(productId)

            hdMetalPrintPageDefinitions.hasPageDefinition(productId) ->
                hdMetalPrintPageDefinitions.getPageDefinition(productId)

            miniWallDecoPageDefinitions.hasPageDefinition(productId) ->
                miniWallDecoPageDefinitions.getPageDefinition(productId)

            posterPageDefinitions.hasPageDefinition(productId) ->
                posterPageDefinitions.getPageDefinition(productId)

            wallDisplayPageDefinitions.hasPageDefinition(productId) ->
                wallDisplayPageDefinitions.getPageDefinition(productId)

            else -> null

        }

        // Reached with null when no branch matched, and the elvis turns that case into the
        // exception naming the ID.
        return wallDecorationPageDefinition ?:
            throw IllegalArgumentException("Unknown page definition for product ID $productId")

    }



    /**
     * Short-circuits on the first source that returns true, using the same order as
     * getPageDefinition, so a true result means getPageDefinition will pick that same source.
     */
    fun hasPageDefinition(productId : Long) : Boolean =
        acrylicGlassPlatePageDefinitions.hasPageDefinition(productId)       ||
            adhesivePosterPageDefinitions.hasPageDefinition(productId)      ||
            aluminiumDibondPageDefinitions.hasPageDefinition(productId)     ||
            canvasPageDefinitions.hasPageDefinition(productId)              ||
            galleryPrintPageDefinitions.hasPageDefinition(productId)        ||
            hdMetalPrintPageDefinitions.hasPageDefinition(productId)        ||
            miniWallDecoPageDefinitions.hasPageDefinition(productId)        ||
            posterPageDefinitions.hasPageDefinition(productId)              ||
            wallDisplayPageDefinitions.hasPageDefinition(productId)




}
