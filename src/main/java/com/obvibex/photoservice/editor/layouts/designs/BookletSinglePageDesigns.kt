/*
 * Holds a fixed catalogue of four single-page booklet designs, each an image with optional text
 * and a thumbnail drawable named like its layout ID. The list is built once at object load and
 * indexed into a private map, which getLayout and hasLayout read without changing.
 */
package com.obvibex.photoservice.editor.layouts.designs

import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.layouts
import com.obvibex.photoservice.editor.layouts.pages.PageDesignResources
import com.obvibex.photoservice.editor.layouts.pages.mapToLayoutsById
import com.obvibex.photoservices.roomforproducts.R

object BookletSinglePageDesigns {

    /**
     * Unlike the cover designs, these entries take no PagePosition and no Spine. The cast gives
     * the list its SinglePageDesign element type.
     */
    val layouts = layouts {
        Single(
            layoutId = PageDesignResources.ids.layout_202012_booklet_single_i1_t0_01,
            thumbnailResourceId = R.drawable.layout_202012_booklet_single_i1_t0_01
        ) {
            Image(0f, 0f, 0f, 0f)
        }
        Single(
            layoutId = PageDesignResources.ids.layout_202012_booklet_single_i1_t0_02,
            thumbnailResourceId = R.drawable.layout_202012_booklet_single_i1_t0_02
        ) {
            Image(4.23f, 4.23f, 4.23f, 4.23f, frame = 30)
        }
        Single(
            layoutId = PageDesignResources.ids.layout_202012_booklet_single_i1_t1_01,
            thumbnailResourceId = R.drawable.layout_202012_booklet_single_i1_t1_01
        ) {
            Image(4.23f, 4.23f, 4.23f, 16.9f, frame = 30)
            Text(4.23f, 85.92f, 4.23f, 5.63f)
        }
        Single(
            layoutId = PageDesignResources.ids.layout_202012_booklet_single_i1_t1_02,
            thumbnailResourceId = R.drawable.layout_202012_booklet_single_i1_t1_02
        ) {
            Image(0f, 0f, 0f, 0f)
            Text(4.23f, 85.92f, 4.23f, 5.63f)
        }
    } as List<SinglePageDesign>

    private val tag = BookletSinglePageDesigns::class.simpleName

    /**
     * Declared after layouts because it is computed from that list during object initialisation.
     */
    private val layoutsById = layouts.mapToLayoutsById()

    /**
     * Returns the design for a known ID, otherwise throws IllegalArgumentException with a message
     * naming this object and the ID. hasLayout tests the same map without throwing.
     */
    fun getLayout(layoutId: String): SinglePageDesign {
        return layoutsById[layoutId] ?: throw IllegalArgumentException(
            "Could not find a $tag with the ID \"$layoutId\""
        )
    }

    fun hasLayout(layoutId: String): Boolean = layoutsById.containsKey(layoutId)

}
