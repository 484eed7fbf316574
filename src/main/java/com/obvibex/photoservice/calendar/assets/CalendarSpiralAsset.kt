/*
 * Maps each calendar product ID to the spiral binding artwork for that product. Callers first
 * resolve an entry with getSpiralAsset(productId), which scans the constants in declaration order.
 * They then ask that entry for the drawable that matches a CalendarDesign, which is black or white
 * depending on the design's background colour. Each entry also carries a placement value alongside
 * its drawables.
 */
package com.obvibex.photoservice.calendar.assets

import android.graphics.Color
import androidx.annotation.DrawableRes
import com.obvibex.photoservice.model.calendar.CalendarDesign
import com.obvibex.photoservices.roomforproducts.R

/**
 * Each constant lists every product ID it serves. An ID should appear in only one list, because
 * the lookup stops at the first constant that contains it.
 */
enum class CalendarSpiralAsset(
    val productIds: List<Long>,
    val placement: Companion.Placement,
    @DrawableRes val blackResId: Int,
    @DrawableRes val whiteResId: Int
) {

    WALL_21X21(
        listOf(13154984L, 13154999L),
        Companion.Placement.TOP,
        R.drawable.wall_calendar_binding_21x21_black,
        R.drawable.wall_calendar_binding_21x21_white
    ),
    WALL_A4_PORTRAIT(
        listOf(13154989L, 13154995L),
        Companion.Placement.TOP,
        R.drawable.wall_calendar_binding_a4_portrait_black,
        R.drawable.wall_calendar_binding_a4_portrait_white
    ),
    WALL_A4_LANDSCAPE(
        listOf(13154990L, 13154996L),
        Companion.Placement.TOP,
        R.drawable.wall_calendar_binding_a4_landscape_black,
        R.drawable.wall_calendar_binding_a4_landscape_white
    ),
    WALL_A3_PORTRAIT(
        listOf(13154985L, 13154997L),
        Companion.Placement.TOP,
        R.drawable.wall_calendar_binding_a3_portrait_black,
        R.drawable.wall_calendar_binding_a3_portrait_white
    ),
    WALL_A3_LANDSCAPE(
        listOf(13154986L, 13154998L),
        Companion.Placement.TOP,
        R.drawable.wall_calendar_binding_a3_landscape_black,
        R.drawable.wall_calendar_binding_a3_landscape_white
    ),
    WALL_PANORAMA(
        listOf(13154981L, 13154994L),
        Companion.Placement.TOP,
        R.drawable.wall_calendar_binding_panorama_black,
        R.drawable.wall_calendar_binding_panorama_white
    ),

    /**
     * The two monthly planner entries are the only ones with CENTER placement, and each covers a
     * single product ID.
     */
    MONTHLY_PLANNER_A3_LANDSCAPE(
        listOf(13155000L),
        Companion.Placement.CENTER,
        R.drawable.monthly_planner_binding_a3_landscape_black,
        R.drawable.monthly_planner_binding_a3_landscape_white
    ),

    MONTHLY_PLANNER_A4_LANDSCAPE(
        listOf(13155001L),
        Companion.Placement.CENTER,
        R.drawable.monthly_planner_binding_a4_landscape_black,
        R.drawable.monthly_planner_binding_a4_landscape_white
    ),

    DESK(
        listOf(13154983L, 13154982L),
        Companion.Placement.TOP,
        R.drawable.desk_calendar_binding_black,
        R.drawable.desk_calendar_binding_white
    );

    /**
     * Compares the raw ARGB int with Color.BLACK, so only fully opaque pure black picks the black
     * drawable. Any other value, including near-black or semi-transparent black, gets the white
     * one.
     */
    @DrawableRes
    fun getBindingDrawableResId(calendarDesign: CalendarDesign): Int =
        if (calendarDesign.backgroundColor == Color.BLACK) blackResId else whiteResId

    companion object {
        /**
         * JvmStatic lets Java callers call this as a static method. An unknown ID makes
         * checkNotNull throw IllegalStateException with the ID in the message. For example,
         * 13155000 returns MONTHLY_PLANNER_A3_LANDSCAPE, while 0 throws.
         */
        @JvmStatic
        fun getSpiralAsset(productId: Long): CalendarSpiralAsset =
            checkNotNull(values().firstOrNull { productId in it.productIds }) {
                "Spiral asset not found for product ID: $productId"
            }

        enum class Placement {
            TOP,
            CENTER
        }
    }
}
