/*
 * Declares the calendar product catalog as four fixed, read-only lists of ProductConfiguration:
 * wall calendars, panorama wall calendars, monthly planners and desk calendars. Each entry ties a
 * Long product id to an Int second value, a ProductFormat, a ProductShirtSize, a sizeLabel and a
 * FamilyConfiguration, and most also name a preview drawable from the common resources R. Nothing
 * here filters, sorts or looks up entries, so the lists are exposed in the order written. The
 * sizeLabel strings use the multiplication sign ×, not the letter x used in the line comments, so
 * any code matching them as text must use the same character.
 */
package com.obvibex.photoservice.data.products.catalog.configurations

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize
import com.obvibex.photoservice.model.products.books.FamilyConfiguration

/**
 * As a Kotlin object, its lists are built once, when the object is first used, and every read
 * returns those same List instances. Order within a list is not by id (13154986 comes before
 * 13154985 in wallCalendars), so code that needs a particular order has to sort the entries
 * itself.
 */
internal object CalendarsConfiguration {

    /**
     * Ten entries, five per finish: the first five use CALENDAR_WALL_SILK_MATT and the last five
     * CALENDAR_WALL_HIGH_GLOSS. The second value follows shape and finish, not size: silk-matt A3
     * and A4 entries pass 400 and the silk-matt square passes 402, while the high-gloss ones pass
     * 401 and 403. Shirt size follows size: L for A3, M for A4 and 21×21. Each drawable is shared
     * by both finishes, e.g. the A3 landscape one by 13154986 and 13154998, so the preview alone
     * never tells the finishes apart.
     */
    val wallCalendars = listOf(
        // 13154986: Quer, A3
        ProductConfiguration(
            13154986L,
            400,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.L,
            previewBackgroundResId = R.drawable.product_configurator_calendars_wallcalendar_a3_landscape,
            sizeLabel = "A3",
            familyConfiguration = FamilyConfiguration.CALENDAR_WALL_SILK_MATT
        ),
        // 13154985: Hoch, A3
        ProductConfiguration(
            13154985L,
            400,
            ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.L,
            previewBackgroundResId = R.drawable.product_configurator_calendars_wallcalendar_a3_portrait,
            sizeLabel = "A3",
            familyConfiguration = FamilyConfiguration.CALENDAR_WALL_SILK_MATT
        ),
        // 13154989: Hoch, A4
        ProductConfiguration(
            13154989L,
            400,
            ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configurator_calendars_wallcalendar_a4_portrait,
            sizeLabel = "A4",
            familyConfiguration = FamilyConfiguration.CALENDAR_WALL_SILK_MATT
        ),
        // 13154990: Quer, A4
        ProductConfiguration(
            13154990L,
            400,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configurator_calendars_wallcalendar_a4_landscape,
            sizeLabel = "A4",
            familyConfiguration = FamilyConfiguration.CALENDAR_WALL_SILK_MATT
        ),
        // 13154984: Quadrat, 21x21
        ProductConfiguration(
            13154984L,
            402,
            ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configurator_calendars_wallcalendar_cm21x21,
            sizeLabel = "21×21",
            familyConfiguration = FamilyConfiguration.CALENDAR_WALL_SILK_MATT
        ),
        // 13154998: Quer, A3
        ProductConfiguration(
            13154998L,
            401,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.L,
            previewBackgroundResId = R.drawable.product_configurator_calendars_wallcalendar_a3_landscape,
            sizeLabel = "A3",
            familyConfiguration = FamilyConfiguration.CALENDAR_WALL_HIGH_GLOSS
        ),
        // 13154997: Hoch, A3
        ProductConfiguration(
            13154997L,
            401,
            ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.L,
            previewBackgroundResId = R.drawable.product_configurator_calendars_wallcalendar_a3_portrait,
            sizeLabel = "A3",
            familyConfiguration = FamilyConfiguration.CALENDAR_WALL_HIGH_GLOSS
        ),
        // 13154995: Hoch, A4
        ProductConfiguration(
            13154995L,
            401,
            ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configurator_calendars_wallcalendar_a4_portrait,
            sizeLabel = "A4",
            familyConfiguration = FamilyConfiguration.CALENDAR_WALL_HIGH_GLOSS
        ),
        // 13154996: Quer, A4
        ProductConfiguration(
            13154996L,
            401,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configurator_calendars_wallcalendar_a4_landscape,
            sizeLabel = "A4",
            familyConfiguration = FamilyConfiguration.CALENDAR_WALL_HIGH_GLOSS
        ),
        // 13154999: Quadrat, 21x21
        ProductConfiguration(
            13154999L,
            403,
            ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configurator_calendars_wallcalendar_cm21x21,
            sizeLabel = "21×21",
            familyConfiguration = FamilyConfiguration.CALENDAR_WALL_HIGH_GLOSS
        )
    )

    /**
     * Unlike the other calendar lists, these entries set sizeLabelResId explicitly. Both share the XL
     * size, the 60×35 name and one drawable, and differ only in id, second value (450 vs 451) and
     * finish.
     */
    val wallCalendarsPanorama = listOf(
        // 13154981 Quer, 60x35
        ProductConfiguration(
            13154981L,
            450,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XL,
            previewBackgroundResId = R.drawable.product_configurator_calendars_wallcalendarpanorama,
            sizeLabel = "60×35",
            sizeLabelResId = R.string.configurator_wallcalendar_panorama_size_name,
            familyConfiguration = FamilyConfiguration.CALENDAR_WALL_PANORAMA_SILK_MATT
        ),
        // 13154994 Quer, 60x35
        ProductConfiguration(
            13154994L,
            451,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XL,
            previewBackgroundResId = R.drawable.product_configurator_calendars_wallcalendarpanorama,
            sizeLabel = "60×35",
            sizeLabelResId = R.string.configurator_wallcalendar_panorama_size_name,
            familyConfiguration = FamilyConfiguration.CALENDAR_WALL_PANORAMA_HIGH_GLOSS
        )
    )

    /**
     * Both planners pass 480 and LANDSCAPE. Only the id, shirt size (M for A4, L for A3), drawable
     * and sizeLabel separate them.
     */
    val monthlyPlanners = listOf(
        // 13155000 Quer, A4
        ProductConfiguration(
            13155000L,
            480,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configurator_calendars_monthlyplanner_a4,
            sizeLabel = "A4",
            familyConfiguration = FamilyConfiguration.CALENDAR_MONTHLY_PLANNER
        ),
        // 13155001 Quer, A3
        ProductConfiguration(
            13155001L,
            480,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.L,
            previewBackgroundResId = R.drawable.product_configurator_calendars_monthlyplanner_a3,
            sizeLabel = "A3",
            familyConfiguration = FamilyConfiguration.CALENDAR_MONTHLY_PLANNER
        )
    )

    /**
     * No previewBackgroundResId is passed here, so ProductConfiguration's default applies to both. The
     * entries are identical apart from the id and the second value (420 vs 421).
     */
    val deskCalendars = listOf(
        // 13154983 Quer, 29.7×10.5
        ProductConfiguration(
            13154983L,
            420,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.M,
            sizeLabel = "29.7×10.5",
            familyConfiguration = FamilyConfiguration.CALENDAR_DESK
        ),
        // 13154982 Quer, 29.7×10.5
        ProductConfiguration(
            13154982L,
            421,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.M,
            sizeLabel = "29.7×10.5",
            familyConfiguration = FamilyConfiguration.CALENDAR_DESK
        )
    )
}
