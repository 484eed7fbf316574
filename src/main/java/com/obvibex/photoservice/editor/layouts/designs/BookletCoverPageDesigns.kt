/*
 * Holds a fixed catalogue of four booklet cover designs, each pairing a layout ID with a thumbnail
 * drawable and listing image, optional text and spine elements placed with PagePosition.RIGHT. The
 * list is built once when the object first loads and then indexed into a private map, so getLayout
 * and hasLayout only read that shared map.
 */
package com.obvibex.photoservice.editor.layouts.designs

import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.PagePosition
import com.obvibex.photoservice.editor.layouts.configuration.layouts
import com.obvibex.photoservice.editor.layouts.pages.PageDesignResources
import com.obvibex.photoservice.editor.layouts.pages.mapToLayoutsById
import com.obvibex.photoservices.roomforproducts.R

object BookletCoverPageDesigns {

    /**
     * The builder's result is cast to List<DoublePageDesign> so lookups can return the double-page
     * type. Each Cover's thumbnail drawable has the same name as its layout ID.
     */
    val layouts = layouts {
        Cover(
            layoutId = PageDesignResources.ids.layout_202012_booklet_cover_i1_t0_01,
            thumbnailResourceId = R.drawable.layout_202012_booklet_cover_i1_t0_01
        ) {
            Image(0f, 0f, 0f, 0f, PagePosition.RIGHT)
            Spine(4, 5, 4, 5)
        }
        Cover(
            layoutId = PageDesignResources.ids.layout_202012_booklet_cover_i1_t0_02,
            thumbnailResourceId = R.drawable.layout_202012_booklet_cover_i1_t0_02
        ) {
            Image(6.03f, 4.23f, 4.93f, 6.03f, PagePosition.RIGHT, frame = 30)
            Spine(4, 5, 4, 5)
        }
        Cover(
            layoutId = PageDesignResources.ids.layout_202012_booklet_cover_i1_t1_01,
            thumbnailResourceId = R.drawable.layout_202012_booklet_cover_i1_t1_01
        ) {
            Image(6.03f, 4.23f, 4.93f, 16.9f, PagePosition.RIGHT, frame = 30)
            Text(6.03f, 85.92f, 4.93f, 5.63f, PagePosition.RIGHT)
            Spine(4, 5, 4, 5)
        }
        Cover(
            layoutId = PageDesignResources.ids.layout_202012_booklet_cover_i1_t1_02,
            thumbnailResourceId = R.drawable.layout_202012_booklet_cover_i1_t1_02
        ) {
            Image(0f, 0f, 0f, 0f, PagePosition.RIGHT)
            Text(4.23f, 85.92f, 4.23f, 5.63f, PagePosition.RIGHT)
            Spine(4, 5, 4, 5)
        }
    } as List<DoublePageDesign>

    private val tag = BookletCoverPageDesigns::class.simpleName

    /**
     * Must stay below layouts, because object properties initialise in declaration order and this
     * map is built from that list.
     */
    private val layoutsById = layouts.mapToLayoutsById()

    /**
     * Throws IllegalArgumentException for an unknown ID, for example "x" gives: Could not find a
     * BookletCoverPageDesigns with the ID "x". Call hasLayout first to avoid the exception.
     */
    fun getLayout(layoutId: String): DoublePageDesign {
        return layoutsById[layoutId] ?: throw IllegalArgumentException(
            "Could not find a $tag with the ID \"$layoutId\""
        )
    }

    fun hasLayout(layoutId: String): Boolean = layoutsById.containsKey(layoutId)

}
