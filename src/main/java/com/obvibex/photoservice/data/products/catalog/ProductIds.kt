package com.obvibex.photoservice.data.products.catalog

import util.ResourceIdLists

/**
 * Product ids of the catalog, grouped by product family.
 */
object ProductIds {

    /**
     * Calendars.allIds joins the family lists in a fixed order: wall calendar, panorama, desk
     * calendar, monthly planner. That gives 10 + 2 + 2 + 2 = 16 ids. Reading it initializes each
     * nested family object first. A family object must not read Calendars.allIds during its own
     * initialization, or the circular class initialization could see an unset list.
     */
    object Calendars {
        /**
         * Within each list the entries run by format (A3, then A4, then 21x21), not by numeric id.
         * Callers that depend on position get this order.
         */
        object WallCalendar {
            /** Wall calendar A4 portrait, category "silk matt". */
            const val WALL_CALENDAR_A4_PORTRAIT_SILK_MATT_ID = 13154989L

            /** Wall calendar A4 portrait, category "high gloss". */
            const val WALL_CALENDAR_A4_PORTRAIT_HIGH_GLOSS_ID = 13154995L

            /** Wall calendar A4 landscape, category "silk matt". */
            const val WALL_CALENDAR_A4_LANDSCAPE_SILK_MATT_ID = 13154990L

            /** Wall calendar A4 landscape, category "high gloss". */
            const val WALL_CALENDAR_A4_LANDSCAPE_HIGH_GLOSS_ID = 13154996L

            /** Wall calendar A3 portrait, category "silk matt". */
            const val WALL_CALENDAR_A3_PORTRAIT_SILK_MATT_ID = 13154985L

            /** Wall calendar A3 portrait, category "high gloss". */
            const val WALL_CALENDAR_A3_PORTRAIT_HIGH_GLOSS_ID = 13154997L

            /** Wall calendar A3 landscape, category "silk matt". */
            const val WALL_CALENDAR_A3_LANDSCAPE_SILK_MATT_ID = 13154986L

            /** Wall calendar A3 landscape, category "high gloss". */
            const val WALL_CALENDAR_A3_LANDSCAPE_HIGH_GLOSS_ID = 13154998L

            /** Wall calendar square 21 x 21 cm, category "silk matt". */
            const val WALL_CALENDAR_21X21_SQUARE_SILK_MATT_ID = 13154984L

            /** Wall calendar square 21 x 21 cm, category "high gloss". */
            const val WALL_CALENDAR_21X21_SQUARE_HIGH_GLOSS_ID = 13154999L

            /** All silk matt wall calendars. */
            val allSilkMatt: List<Long> = listOf(
                WALL_CALENDAR_A3_PORTRAIT_SILK_MATT_ID,
                WALL_CALENDAR_A3_LANDSCAPE_SILK_MATT_ID,
                WALL_CALENDAR_A4_PORTRAIT_SILK_MATT_ID,
                WALL_CALENDAR_A4_LANDSCAPE_SILK_MATT_ID,
                WALL_CALENDAR_21X21_SQUARE_SILK_MATT_ID,
            )

            /**
             * Properties of an object are initialized top to bottom, while the const vals are
             * inlined and have no order. allIds below reads both lists, so they must stay above
             * it; otherwise `+` would run on an uninitialized list. allSilkMatt is public and this
             * list is private, so only the combined allIds exposes the high gloss ids.
             */
            private val allHighGloss: List<Long> = listOf(
                WALL_CALENDAR_A3_PORTRAIT_HIGH_GLOSS_ID,
                WALL_CALENDAR_A3_LANDSCAPE_HIGH_GLOSS_ID,
                WALL_CALENDAR_A4_PORTRAIT_HIGH_GLOSS_ID,
                WALL_CALENDAR_A4_LANDSCAPE_HIGH_GLOSS_ID,
                WALL_CALENDAR_21X21_SQUARE_HIGH_GLOSS_ID,
            )

            /** All wall calendars: the silk matt block followed by the high gloss block. */
            val allIds: List<Long> = allSilkMatt + allHighGloss
        }

        /**
         * Both entries are landscape; the silk matt id comes first, as in the other calendar
         * families.
         */
        object WallCalendarPanorama {
            /** Panorama wall calendar (landscape), category "silk matt". */
            const val WALL_CALENDAR_PANORAMA_LANDSCAPE_SILK_MATT_ID = 13154981L

            /** Panorama wall calendar (landscape), category "high gloss". */
            const val WALL_CALENDAR_PANORAMA_LANDSCAPE_HIGH_GLOSS_ID = 13154994L

            /** All panorama wall calendars. */
            val allIds: List<Long> = listOf(
                WALL_CALENDAR_PANORAMA_LANDSCAPE_SILK_MATT_ID,
                WALL_CALENDAR_PANORAMA_LANDSCAPE_HIGH_GLOSS_ID,
            )
        }

        /**
         * Silk matt is listed first even though its id is the higher of the two. The list order is
         * fixed, not numeric.
         */
        object DeskCalendar {
            /** Desk calendar in the landscape version, category "silk matt". */
            const val DESK_CALENDAR_LANDSCAPE_SILK_MATT_ID = 13154983L

            /** Desk calendar in the landscape version, category "high gloss". */
            const val DESK_CALENDAR_LANDSCAPE_HIGH_GLOSS_ID = 13154982L

            /** All desk calendars, silk matt first. */
            val allIds: List<Long> = listOf(
                DESK_CALENDAR_LANDSCAPE_SILK_MATT_ID,
                DESK_CALENDAR_LANDSCAPE_HIGH_GLOSS_ID,
            )
        }

        /**
         * Unlike the other calendar families, the monthly planner has no silk matt or high gloss
         * variant. Its two ids are told apart by size only.
         */
        object MonthlyPlanner {
            /** Monthly planner A4 landscape. */
            const val MONTHLY_PLANNER_A4_LANDSCAPE = 13155000L

            /** Monthly planner A3 landscape. */
            const val MONTHLY_PLANNER_A3_LANDSCAPE = 13155001L

            /** All monthly planners. */
            val allIds: List<Long> = listOf(
                MONTHLY_PLANNER_A4_LANDSCAPE,
                MONTHLY_PLANNER_A3_LANDSCAPE,
            )
        }

        /**
         * All calendar ids, the four calendar families concatenated: wall
         * calendar, panorama calendar, desk calendar and monthly planner.
         */
        val allIds: List<Long> =
            WallCalendar.allIds + WallCalendarPanorama.allIds +
                    DeskCalendar.allIds + MonthlyPlanner.allIds
    }

    /**
     * Books.allIds is the same List instance as Booklet.allIds, not a copy, so both always hold
     * the same 41 ids.
     */
    object Books {
        /**
         * The band is an inclusive range: 13137220..13137260 gives 41 ids. Most of them have no
         * named constant. BOOKLET_13X13_MATT_ID equals the base id, so it is always the first
         * element of allIds. Moving the base id also moves the matt id.
         */
        object Booklet {
            /** First ID of the booklet band */
            private const val BOOKLET_13X13_BASE_ID = 13137220L

            /** Last ID of the booklet band */
            private const val BOOKLET_13X13_MAX_ID = 13137260L

            /** The matt booklet 13 x 13 cm. */
            const val BOOKLET_13X13_MATT_ID = BOOKLET_13X13_BASE_ID

            /** The full contiguous ID band of the 13 x 13 cm booklet variants. */
            val allIds: List<Long> = (BOOKLET_13X13_BASE_ID..BOOKLET_13X13_MAX_ID).toList()
        }

        /** The full band of all book products (currently only the booklet). */
        val allIds: List<Long> = Booklet.allIds
    }

    /**
     * The series aggregates below concatenate with `+`, which keeps order and does not remove
     * duplicates. allIds runs in alphabetical series order: 14 + 14 + 17 + 17 + 14 + 14 + 5 + 14 +
     * 3 = 112 ids. allMultipartIds has 7 ids, and allXxlIds has 6 (Canvas first, then
     * AluminiumDibond). AcrylicGlassPlate is declared after these aggregates, but it works because
     * each nested object is its own class, initialized on first access. A series must never read
     * these aggregates itself, or the circular initialization could see them unset.
     * MiniWallDecoration and WallDisplay appear only in allIds, because they define no multipart
     * or XXL list.
     */
    object WallDecorations {

        /**
         * Posters are the only series whose range lists are all "glossy"; allIds is exactly
         * allGlossyIds, so both hold the same 14 ids.
         */
        object Poster {
            /** The wall poster 20x30 in the glossy version.  */
            const val POSTER_20X30_GLOSSY = 13165008L
            /** The wall poster 30x30 in the glossy version.  */
            const val POSTER_30X30_GLOSSY = 13165013L
            /** The wall poster 40x40 in the glossy version.  */
            const val POSTER_40X40_GLOSSY = 13165003L
            /** The wall poster 40x60 in the glossy version.  */
            const val POSTER_40X60_GlOSSY = 13165004L
            /** The wall poster 20x60 in the glossy version.  */
            const val POSTER_20X60_GLOSSY = 13165014L
            /** The wall poster 30x40 in the glossy version.  */
            const val POSTER_30X40_GLOSSY = 13165009L
            /** The wall poster 30x90 in the glossy version.  */
            const val POSTER_30X90_GLOSSY = 13165015L
            /** The wall poster 40x100 in the glossy version.  */
            const val POSTER_40X100_GLOSSY = 13165005L
            /** The wall poster 60x60 in the glossy version.  */
            const val POSTER_60X60_GLOSSY = 13165016L
            /** The wall poster 60x80 in the glossy version. */
            const val POSTER_60X80_GLOSSY = 13165006L
            /** The wall poster 60x90 in the glossy version. */
            const val POSTER_60X90_GLOSSY = 13165017L
            /** The wall poster 75x100 in the glossy version. */
            const val POSTER_75X100_GLOSSY = 13165007L
            /** The wall poster 80x80 in the glossy version. */
            const val POSTER_80X80_GLOSSY = 13165018L

            /** Multi-part poster 3x40x60 in the glossy version. */
            const val POSTER_MULTIPART_3X40X60_GLOSSY = 13165012L

            /**
             * The 13 single-piece sizes are ordered by size, short side first, not by id. The
             * other 13-size series use the same order, so index positions line up across series.
             */
            private val standardGlossyIds = listOf(
                POSTER_20X30_GLOSSY, POSTER_20X60_GLOSSY, POSTER_30X30_GLOSSY,
                POSTER_30X40_GLOSSY, POSTER_30X90_GLOSSY,
                POSTER_40X40_GLOSSY, POSTER_40X60_GlOSSY, POSTER_40X100_GLOSSY,
                POSTER_60X60_GLOSSY, POSTER_60X80_GLOSSY, POSTER_60X90_GLOSSY,
                POSTER_75X100_GLOSSY, POSTER_80X80_GLOSSY,
            )
            /**
             * multipartIds below is this same list instance. It is also appended after the
             * standard sizes in allGlossyIds.
             */
            private val multipartGlossyIds = listOf(POSTER_MULTIPART_3X40X60_GLOSSY)

            @JvmField
            val allGlossyIds: List<Long> = standardGlossyIds + multipartGlossyIds

            /** The multi-part posters. */
            @JvmField
            val multipartIds: List<Long> = multipartGlossyIds

            /** The complete poster range. */
            @JvmField
            val allIds: List<Long> = allGlossyIds
        }

        /**
         * The wall decoration series "Gallery print": 13 single-piece sizes
         * plus one multi-part size.
         */
        object GalleryPrint {
            /** The gallery print 20x30. */
            const val GALLERY_PRINT_20X30 = 14143308L

            /** The gallery print 30x30. */
            const val GALLERY_PRINT_30X30 = 14143313L

            /** The gallery print 40x40. */
            const val GALLERY_PRINT_40X40 = 14143303L

            /** The gallery print 40x60. */
            const val GALLERY_PRINT_40X60 = 14143304L

            /** The gallery print 20x60. */
            const val GALLERY_PRINT_20X60 = 14143314L

            /** The gallery print 30x40. */
            const val GALLERY_PRINT_30X40 = 14143309L

            /** The gallery print 30x90. */
            const val GALLERY_PRINT_30X90 = 14143315L

            /** The gallery print 40x100. */
            const val GALLERY_PRINT_40X100 = 14143305L

            /** The gallery print 60x60. */
            const val GALLERY_PRINT_60X60 = 14143316L

            /** The gallery print 60x80. */
            const val GALLERY_PRINT_60X80 = 14143306L

            /** The gallery print 60x90. */
            const val GALLERY_PRINT_60X90 = 14143317L

            /** The gallery print 75x100. */
            const val GALLERY_PRINT_75X100 = 14143307L

            /** The gallery print 80x80. */
            const val GALLERY_PRINT_80X80 = 14143318L

            /** Multi-part gallery print 3x40x60. */
            const val GALLERY_PRINT_MULTIPART_3X40X60 = 14143312L

            /**
             * These are the 13 single-piece sizes, in the shared size order. allIds appends the
             * multipart id after them, for 14 in total. This list must stay above allIds so it is
             * set when allIds is built.
             */
            private val standardIds = listOf(
                GALLERY_PRINT_20X30, GALLERY_PRINT_20X60, GALLERY_PRINT_30X30,
                GALLERY_PRINT_30X40, GALLERY_PRINT_30X90,
                GALLERY_PRINT_40X40, GALLERY_PRINT_40X60, GALLERY_PRINT_40X100,
                GALLERY_PRINT_60X60, GALLERY_PRINT_60X80, GALLERY_PRINT_60X90,
                GALLERY_PRINT_75X100, GALLERY_PRINT_80X80,
            )

            /** Multi-part gallery prints. */
            val multipartIds: List<Long> = listOf(GALLERY_PRINT_MULTIPART_3X40X60)

            /** The complete gallery print range. */
            @JvmField
            val allIds: List<Long> = standardIds + multipartIds
        }

        /**
         * The wall decoration series "Adhesive poster": 13 single-piece sizes
         * plus one multi-part size.
         */
        object AdhesivePoster {
            /** The adhesive poster 20x30. */
            const val ADHESIVE_POSTER_20X30 = 13165105L

            /** The adhesive poster 30x30. */
            const val ADHESIVE_POSTER_30X30 = 13165108L

            /** The adhesive poster 40x40. */
            const val ADHESIVE_POSTER_40X40 = 13165100L

            /** The adhesive poster 40x60. */
            const val ADHESIVE_POSTER_40X60 = 13165101L

            /** The adhesive poster 20x60. */
            const val ADHESIVE_POSTER_20X60 = 13165109L

            /** The adhesive poster 30x40. */
            const val ADHESIVE_POSTER_30X40 = 13165106L

            /** The adhesive poster 30x90. */
            const val ADHESIVE_POSTER_30X90 = 13165110L

            /** The adhesive poster 40x100. */
            const val ADHESIVE_POSTER_40X100 = 13165102L

            /** The adhesive poster 60x60. */
            const val ADHESIVE_POSTER_60X60 = 13165111L

            /** The adhesive poster 60x80. */
            const val ADHESIVE_POSTER_60X80 = 13165103L

            /** The adhesive poster 60x90. */
            const val ADHESIVE_POSTER_60X90 = 13165112L

            /** The adhesive poster 75x100. */
            const val ADHESIVE_POSTER_75X100 = 13165104L

            /** The adhesive poster 80x80. */
            const val ADHESIVE_POSTER_80X80 = 13165113L

            /** Multi-part adhesive poster 3x40x60. */
            const val ADHESIVE_POSTER_MULTIPART_3X40X60 = 13165107L

            /**
             * These are the same 13 size slots as the other series, followed in allIds by the one
             * multipart id (14 in total). Declaration order matters, because allIds reads this
             * list during initialization.
             */
            private val standardIds = listOf(
                ADHESIVE_POSTER_20X30, ADHESIVE_POSTER_20X60, ADHESIVE_POSTER_30X30,
                ADHESIVE_POSTER_30X40, ADHESIVE_POSTER_30X90,
                ADHESIVE_POSTER_40X40, ADHESIVE_POSTER_40X60, ADHESIVE_POSTER_40X100,
                ADHESIVE_POSTER_60X60, ADHESIVE_POSTER_60X80, ADHESIVE_POSTER_60X90,
                ADHESIVE_POSTER_75X100, ADHESIVE_POSTER_80X80,
            )

            /** Multi-part adhesive posters. */
            val multipartIds: List<Long> = listOf(ADHESIVE_POSTER_MULTIPART_3X40X60)

            /** The complete adhesive poster range. */
            @JvmField
            val allIds: List<Long> = standardIds + multipartIds
        }

        /**
         * The wall decoration series "Alu-Dibond": 13 single-piece sizes,
         * one multi-part size and three XXL sizes.
         */
        object AluminiumDibond {
            /** The alu-dibond format 20x30. */
            const val ALUMINIUM_DIBOND_20X30 = 14141108L

            /** The alu-dibond format 30x30. */
            const val ALUMINIUM_DIBOND_30X30 = 14141113L

            /** The alu-dibond format 40x40. */
            const val ALUMINIUM_DIBOND_40X40 = 14141103L

            /** The alu-dibond format 40x60. */
            const val ALUMINIUM_DIBOND_40X60 = 14141104L

            /** The alu-dibond format 20x60. */
            const val ALUMINIUM_DIBOND_20X60 = 14141114L

            /** The alu-dibond format 30x40. */
            const val ALUMINIUM_DIBOND_30X40 = 14141109L

            /** The alu-dibond format 30x90. */
            const val ALUMINIUM_DIBOND_30X90 = 14141115L

            /** The alu-dibond format 40x100. */
            const val ALUMINIUM_DIBOND_40X100 = 14141105L

            /** The alu-dibond format 60x60. */
            const val ALUMINIUM_DIBOND_60X60 = 14141116L

            /** The alu-dibond format 60x80. */
            const val ALUMINIUM_DIBOND_60X80 = 14141106L

            /** The alu-dibond format 60x90. */
            const val ALUMINIUM_DIBOND_60X90 = 14141117L

            /** The alu-dibond format 75x100. */
            const val ALUMINIUM_DIBOND_75X100 = 14141107L

            /** The alu-dibond format 80x80. */
            const val ALUMINIUM_DIBOND_80X80 = 14141118L

            /** Multi-part alu-dibond 3x40x60. */
            const val ALUMINIUM_DIBOND_MULTIPART_3X40X60 = 14141112L

            /** XXL alu-dibond 100x150. */
            const val ALUMINIUM_DIBOND_XXL_100X150 = 14141130L

            /** XXL alu-dibond 50x150. */
            const val ALUMINIUM_DIBOND_XXL_50X150 = 14141132L

            /** XXL alu-dibond 90x120. */
            const val ALUMINIUM_DIBOND_XXL_90X120 = 14141131L

            /**
             * allIds here is standard, then multipart, then XXL: 13 + 1 + 3 = 17. xxlIds runs by
             * size (50x150, 90x120, 100x150), not by id. standardIds must stay above allIds
             * because of top-to-bottom initialization.
             */
            private val standardIds = listOf(
                ALUMINIUM_DIBOND_20X30, ALUMINIUM_DIBOND_20X60, ALUMINIUM_DIBOND_30X30,
                ALUMINIUM_DIBOND_30X40, ALUMINIUM_DIBOND_30X90,
                ALUMINIUM_DIBOND_40X40, ALUMINIUM_DIBOND_40X60, ALUMINIUM_DIBOND_40X100,
                ALUMINIUM_DIBOND_60X60, ALUMINIUM_DIBOND_60X80, ALUMINIUM_DIBOND_60X90,
                ALUMINIUM_DIBOND_75X100, ALUMINIUM_DIBOND_80X80,
            )

            /** The XXL variants of the series. */
            val xxlIds: List<Long> = listOf(
                ALUMINIUM_DIBOND_XXL_50X150, ALUMINIUM_DIBOND_XXL_90X120,
                ALUMINIUM_DIBOND_XXL_100X150,
            )

            /** The multipart variants of the series. */
            val multipartIds: List<Long> = listOf(ALUMINIUM_DIBOND_MULTIPART_3X40X60)

            /** The complete alu-dibond range, single-piece + multipart + XXL. */
            @JvmField
            val allIds: List<Long> = standardIds + multipartIds + xxlIds
        }

        /**
         * The wall decoration series "Canvas": 13 single-piece sizes,
         * one multi-part size and three XXL sizes.
         */
        object Canvas {
            /** The canvas format 20x30. */
            const val CANVAS_20X30 = 14114794L

            /** The canvas format 30x30. */
            const val CANVAS_30X30 = 14114800L

            /** The canvas format 40x40. */
            const val CANVAS_40X40 = 14114790L

            /** The canvas format 40x60. */
            const val CANVAS_40X60 = 14114791L

            /** The canvas format 20x60. */
            const val CANVAS_20X60 = 14114801L

            /** The canvas format 30x40. */
            const val CANVAS_30X40 = 14114795L

            /** The canvas format 30x90. */
            const val CANVAS_30X90 = 14114802L

            /** The canvas format 40x100. */
            const val CANVAS_40X100 = 14114796L

            /** The canvas format 60x60. */
            const val CANVAS_60X60 = 14114803L

            /** The canvas format 60x80. */
            const val CANVAS_60X80 = 14114793L

            /** The canvas format 60x90. */
            const val CANVAS_60X90 = 14114804L

            /** The canvas format 75x100. */
            const val CANVAS_75X100 = 14114797L

            /** The canvas format 80x80. */
            const val CANVAS_80X80 = 14114805L

            /** Multi-part canvas 3x40x60. */
            const val CANVAS_MULTIPART_3X40X60 = 14114799L

            /** XXL canvas 100x150. */
            const val CANVAS_XXL_100X150 = 14114820L

            /** XXL canvas 50x150. */
            const val CANVAS_XXL_50X150 = 14114822L

            /** XXL canvas 90x120. */
            const val CANVAS_XXL_90X120 = 14114821L

            /**
             * This series has the same layout as AluminiumDibond: 13 standard, then 1 multipart,
             * then 3 XXL, for 17 in allIds. The XXL list is ordered by size, not by id.
             */
            private val standardIds = listOf(
                CANVAS_20X30, CANVAS_20X60, CANVAS_30X30,
                CANVAS_30X40, CANVAS_30X90,
                CANVAS_40X40, CANVAS_40X60, CANVAS_40X100,
                CANVAS_60X60, CANVAS_60X80, CANVAS_60X90,
                CANVAS_75X100, CANVAS_80X80,
            )

            /** The XXL variants of the series. */
            val xxlIds: List<Long> = listOf(
                CANVAS_XXL_50X150, CANVAS_XXL_90X120, CANVAS_XXL_100X150,
            )

            /** The multi-part variants of the series. */
            val multipartIds: List<Long> = listOf(CANVAS_MULTIPART_3X40X60)

            /** The complete canvas range, single-piece + multipart + XXL. */
            @JvmField
            val allIds: List<Long> = standardIds + multipartIds + xxlIds
        }

        /**
         * The wall decoration series "HD Metal Print": 13 single-piece sizes
         * plus one multi-part size.
         */
        object HDMetalPrint {
            /** The HD metal print format 20x30. */
            const val HD_METAL_PRINT_20X30 = 14145008L

            /** The HD metal print format 30x30. */
            const val HD_METAL_PRINT_30X30 = 14145013L

            /** The HD metal print format 40x40. */
            const val HD_METAL_PRINT_40X40 = 14145003L

            /** The HD metal print format 40x60. */
            const val HD_METAL_PRINT_40X60 = 14145004L

            /** The HD metal print format 20x60. */
            const val HD_METAL_PRINT_20X60 = 14145014L

            /** The HD metal print format 30x40. */
            const val HD_METAL_PRINT_30X40 = 14145009L

            /** The HD metal print format 30x90. */
            const val HD_METAL_PRINT_30X90 = 14145015L

            /** The HD metal print format 40x100. */
            const val HD_METAL_PRINT_40X100 = 14145005L

            /** The HD metal print format 60x60. */
            const val HD_METAL_PRINT_60X60 = 14145016L

            /** The HD metal print format 60x80. */
            const val HD_METAL_PRINT_60X80 = 14145006L

            /** The HD metal print format 60x90. */
            const val HD_METAL_PRINT_60X90 = 14145017L

            /** The HD metal print format 75x100. */
            const val HD_METAL_PRINT_75X100 = 14145007L

            /** The HD metal print format 80x80. */
            const val HD_METAL_PRINT_80X80 = 14145018L

            /** Multi-part HD metal print 3x40x60. */
            const val HD_METAL_PRINT_MULTIPART_3X40X60 = 14145012L

            /**
             * There are 13 single-piece sizes plus one multipart id, giving 14 in allIds. There is
             * no XXL list, so this series adds nothing to WallDecorations.allXxlIds.
             */
            private val standardIds = listOf(
                HD_METAL_PRINT_20X30, HD_METAL_PRINT_20X60, HD_METAL_PRINT_30X30,
                HD_METAL_PRINT_30X40, HD_METAL_PRINT_30X90,
                HD_METAL_PRINT_40X40, HD_METAL_PRINT_40X60, HD_METAL_PRINT_40X100,
                HD_METAL_PRINT_60X60, HD_METAL_PRINT_60X80, HD_METAL_PRINT_60X90,
                HD_METAL_PRINT_75X100, HD_METAL_PRINT_80X80,
            )

            /** The multi-part variants of the range. */
            val multipartIds: List<Long> = listOf(HD_METAL_PRINT_MULTIPART_3X40X60)

            /** The complete metal print range, single-piece + multipart. */
            @JvmField
            val allIds: List<Long> = standardIds + multipartIds
        }

        /** The wall decoration series "Wall display": three sizes. */
        object WallDisplay {
            /** The wall display 28x35. */
            const val WALL_DISPLAY_28X35 = 14174204L

            /** The wall display 40x40. */
            const val WALL_DISPLAY_40X40 = 14174206L

            /** The wall display 40x60. */
            const val WALL_DISPLAY_40X60 = 14174205L

            /** The complete wall display range. */
            @JvmField
            val allIds: List<Long> = listOf(
                WALL_DISPLAY_28X35, WALL_DISPLAY_40X40, WALL_DISPLAY_40X60,
            )
        }

        /** The wall decoration series "Mini wall decoration". */
        object MiniWallDecoration {
            /** The mini wall decoration 10x10. */
            const val MINIWALL_10X10 = 14145100L

            /** The mini wall decoration 10x15. */
            const val MINIWALL_10X15 = 14145101L

            /** The mini wall decoration 15x15. */
            const val MINIWALL_15X15 = 14145120L

            /** The mini wall decoration 15x20. */
            const val MINIWALL_15X20 = 14145121L

            /** The mini wall decoration 20x20. */
            const val MINIWALL_20X20 = 14145122L

            /** The complete mini wall decoration range. */
            @JvmField
            val allIds: List<Long> = listOf(
                MINIWALL_10X10, MINIWALL_10X15, MINIWALL_15X15, MINIWALL_15X20, MINIWALL_20X20,
            )
        }

        /** All wall decoration ids, every wall decoration series added up. */
        @JvmField
        val allIds: List<Long> =
            AcrylicGlassPlate.allIds +
                    AdhesivePoster.allIds +
                    AluminiumDibond.allIds +
                    Canvas.allIds +
                    GalleryPrint.allIds +
                    HDMetalPrint.allIds +
                    MiniWallDecoration.allIds +
                    Poster.allIds +
                    WallDisplay.allIds

        /** The multi-part ids of all wall decoration series. */
        @JvmField
        val allMultipartIds: List<Long> =
            AcrylicGlassPlate.multipartIds +
                    AdhesivePoster.multipartIds +
                    AluminiumDibond.multipartIds +
                    Canvas.multipartIds +
                    GalleryPrint.multipartIds +
                    HDMetalPrint.multipartIds +
                    Poster.multipartIds

        /** The XXL ids of all wall decoration series. */
        @JvmField
        val allXxlIds: List<Long> = Canvas.xxlIds + AluminiumDibond.xxlIds

        /**
         * The wall decoration series "Acrylic glass plate": 13 single-piece
         * sizes plus one multi-part size.
         */
        object AcrylicGlassPlate {
            /** The acrylic glass plate format 20x30. */
            const val ACRYLIC_GLASS_PLATE_20X30 = 14142208L

            /** The acrylic glass plate format 30x30. */
            const val ACRYLIC_GLASS_PLATE_30X30 = 14142213L

            /** The acrylic glass plate format 40x40. */
            const val ACRYLIC_GLASS_PLATE_40X40 = 14142203L

            /** The acrylic glass plate format 40x60. */
            const val ACRYLIC_GLASS_PLATE_40X60 = 14142204L

            /** The acrylic glass plate format 20x60. */
            const val ACRYLIC_GLASS_PLATE_20X60 = 14142214L

            /** The acrylic glass plate format 30x40. */
            const val ACRYLIC_GLASS_PLATE_30X40 = 14142209L

            /** The acrylic glass plate format 30x90. */
            const val ACRYLIC_GLASS_PLATE_30X90 = 14142215L

            /** The acrylic glass plate format 40x100. */
            const val ACRYLIC_GLASS_PLATE_40X100 = 14142205L

            /** The acrylic glass plate format 60x60. */
            const val ACRYLIC_GLASS_PLATE_60X60 = 14142216L

            /** The acrylic glass plate format 60x80. */
            const val ACRYLIC_GLASS_PLATE_60X80 = 14142206L

            /** The acrylic glass plate format 60x90. */
            const val ACRYLIC_GLASS_PLATE_60X90 = 14142217L

            /** The acrylic glass plate format 75x100. */
            const val ACRYLIC_GLASS_PLATE_75X100 = 14142207L

            /** The acrylic glass plate format 80x80. */
            const val ACRYLIC_GLASS_PLATE_80X80 = 14142218L

            /** Multi-part acrylic glass plate 3x40x60. */
            const val ACRYLIC_GLASS_PLATE_MULTIPART_3X40X60 = 14142212L

            /**
             * The layout is 13 single-piece sizes then the multipart id, 14 in total. Although
             * declared last, this object is listed first in WallDecorations.allIds.
             */
            private val standardIds = listOf(
                ACRYLIC_GLASS_PLATE_20X30, ACRYLIC_GLASS_PLATE_20X60, ACRYLIC_GLASS_PLATE_30X30,
                ACRYLIC_GLASS_PLATE_30X40, ACRYLIC_GLASS_PLATE_30X90,
                ACRYLIC_GLASS_PLATE_40X40, ACRYLIC_GLASS_PLATE_40X60, ACRYLIC_GLASS_PLATE_40X100,
                ACRYLIC_GLASS_PLATE_60X60, ACRYLIC_GLASS_PLATE_60X80, ACRYLIC_GLASS_PLATE_60X90,
                ACRYLIC_GLASS_PLATE_75X100, ACRYLIC_GLASS_PLATE_80X80,
            )

            /** The multi-part variants of the range. */
            val multipartIds: List<Long> = listOf(ACRYLIC_GLASS_PLATE_MULTIPART_3X40X60)

            /** The complete acrylic glass plate range, single-piece + multipart. */
            @JvmField
            val allIds: List<Long> = standardIds + multipartIds
        }
    }

    /**
     * Cards.allIds holds direct postcards, then greeting cards, then the postcard list, in that
     * order. setOfTenIds repeats one id each from GreetingCard and Postcard, so those ids are in
     * both lists.
     */
    object Cards {
        /**
         * Greeting cards are not ordered by id; allIds puts the Maxi-Card ahead of the set of ten.
         */
        object GreetingCard {
            /** Set of ten folded greeting cards. */
            const val GREETING_CARD_SET_OF_TEN_ID = 13144821L

            /** The Maxi-Card. */
            const val MAXICARD_ID = 13144830L

            @JvmField
            val allIds: List<Long> = listOf(MAXICARD_ID, GREETING_CARD_SET_OF_TEN_ID)
        }

        /**
         * The postcard family has a single product; its allIds is built with
         * ResourceIdLists.listOf.
         */
        object Postcard {
            /** The postcard set of ten. */
            const val POSTCARD_SET_OF_TEN_ID = 13144851L

            /**
             * This is built with ResourceIdLists.listOf rather than Kotlin's listOf, so it gets
             * whatever list ResourceIdLists returns. It is still concatenated with `+` into
             * Cards.allIds.
             */
            @JvmField
            val allIds: List<Long> = ResourceIdLists.listOf(POSTCARD_SET_OF_TEN_ID)
        }

        /**
         * There are two direct postcard variants, normal and panorama, listed in that order.
         */
        object DirectPostcard {
            /** The direct postcard in the normal version. */
            const val DIRECT_POSTCARD_NORMAL_ID = 13144852L

            /** The direct postcard in the panoramic version. */
            const val DIRECT_POSTCARD_PANORAMA_ID = 13144854L

            /**
             * The normal version comes first; Cards.allIds places these two ahead of the greeting
             * cards.
             */
            @JvmField
            val allIds: List<Long> = listOf(
                DIRECT_POSTCARD_NORMAL_ID,
                DIRECT_POSTCARD_PANORAMA_ID,
            )
        }

        /** The set-of-ten card products: greeting card set and postcard set. */
        @JvmField
        val setOfTenIds: List<Long> =
            listOf(GreetingCard.GREETING_CARD_SET_OF_TEN_ID, Postcard.POSTCARD_SET_OF_TEN_ID)

        /** All card products: direct postcards, greeting cards and postcards. */
        @JvmField
        val allIds: List<Long> =
            DirectPostcard.allIds + GreetingCard.allIds + Postcard.allIds
    }

    /**
     * Product IDs for gift products (mugs, bottles, stickers,
     * photo displays).
     */
    object Gifts {
        /**
         * Gifts.allIds below concatenates mug, Sigg bottle, stickers and photo displays in that
         * order, which is not declaration order.
         */
        object Mug {
            /** Photo mug. */
            const val PHOTO_MUG_ID = 14125501L

            val allIds: List<Long> = ResourceIdLists.listOf(PHOTO_MUG_ID)
        }

        /**
         * allIds lists the rectangular sticker first, before the round one and below its id order.
         */
        object Stickers {
            /** Photo sticker A5 round. */
            const val PHOTO_STICKER_A5_ROUND = 14135705L

            /** Photo sticker A5 rectangular. */
            const val PHOTO_STICKER_A5_RECTANGLE = 14135700L

            /** All photo stickers. */
            val allIds: List<Long> =
                listOf(PHOTO_STICKER_A5_RECTANGLE, PHOTO_STICKER_A5_ROUND)
        }

        /**
         * The 18x13 display comes first in allIds, ahead of 29x13, even though it is declared
         * second.
         */
        object PhotoDisplay {
            /** Photo display 29x13 cm. */
            const val PHOTO_DISPLAY_29X13 = 14174203L

            /** Photo display 18x13 cm. */
            const val PHOTO_DISPLAY_18X13 = 14174201L

            /** All photo displays. */
            val allIds: List<Long> =
                listOf(PHOTO_DISPLAY_18X13, PHOTO_DISPLAY_29X13)
        }

        /**
         * This is a single-product family; allIds is built with ResourceIdLists.listOf, like Mug.
         */
        object SiggBottle {
            /** Sigg bottle. */
            const val SIGG_BOTTLE_ID = 14135010L

            /**
             * Gifts.allIds appends this list right after the mug list.
             */
            val allIds: List<Long> = ResourceIdLists.listOf(SIGG_BOTTLE_ID)
        }

        /**
         * All gift product IDs: mug + Sigg bottle + stickers +
         * photo display.
         */
        val allIds: List<Long> = Mug.allIds +
                SiggBottle.allIds + Stickers.allIds + PhotoDisplay.allIds
    }

    /**
     * Photos.allIds is the digital print band, then square prints, then retro prints. The band
     * contributes 72 of the ids, all ahead of the others.
     */
    object Photos {
        /**
         * The band is inclusive: 12254200..12254271 gives 72 ids, almost none of them named.
         * DIGITAL_PRINTS_MATT_ID equals the base id, so it is always element 0 of allIds.
         */
        object DigitalPrints {
            /** The first ID of the band of the digital prints variants. */
            private const val DIGITAL_PRINTS_BASE_ID = 12254200L

            /** The last ID of the band of the digital prints variants. */
            private const val DIGITAL_PRINTS_MAX_ID = 12254271L

            /** The matt digital print. */
            const val DIGITAL_PRINTS_MATT_ID = DIGITAL_PRINTS_BASE_ID

            /** The full contiguous ID band of the digital prints variants. */
            @JvmField
            val allIds: List<Long> = (DIGITAL_PRINTS_BASE_ID..DIGITAL_PRINTS_MAX_ID).toList()
        }

        /**
         * The borderless variant is listed first even though its id is higher than the bordered
         * one.
         */
        object SquarePrints {
            /** Square prints without border. */
            const val SQUARE_PRINTS_FULL_ID = 12274485L

            /** Square prints with border. */
            const val SQUARE_PRINTS_BORDER_ID = 12274480L

            /** All square prints variants. */
            @JvmField
            val allIds: List<Long> = listOf(SQUARE_PRINTS_FULL_ID, SQUARE_PRINTS_BORDER_ID)
        }

        /**
         * This is a single-product family; allIds is built with ResourceIdLists.listOf.
         */
        object RetroPrints {
            /**
             * This is the only retro prints id; Photos.allIds places it last.
             */
            const val RETRO_PRINTS_ID = 12274490L

            /** All retro prints variants. */
            @JvmField
            val allIds: List<Long> = ResourceIdLists.listOf(RETRO_PRINTS_ID)
        }

        /**
         * All photo product IDs: digital prints, square prints and
         * retro prints.
         */
        @JvmField
        val allIds: List<Long> = DigitalPrints.allIds +
                SquarePrints.allIds + RetroPrints.allIds
    }
}
