/*
 * Holds a fixed catalogue of premium book versions and page geometry, and finds the group of
 * versions that a product id belongs to. Twenty single-finish lists of BookConfigurationVersion
 * are declared first, one for each format and finish pairing. Five per-format aggregates each join
 * four of them, and groupedVersions and bookVersions gather all twenty. bookConfigs pairs each
 * aggregate with fixed page, cover and cutting geometry. getVersions checks membership through
 * isPremiumBook, then returns the first group that contains the id. Everything is built once, in
 * declaration order, by property initializers, so a property that reads another must stay below
 * it.
 */
package com.obvibex.photoservice.providers.books.products

import androidx.annotation.VisibleForTesting
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.core.android.ui.rendering.Rectangle
import com.obvibex.photoservice.model.products.books.BookConfiguration
import com.obvibex.photoservice.model.products.books.BookConfigurationType
import com.obvibex.photoservice.model.products.books.BookConfigurationVersion
import com.obvibex.photoservice.model.products.books.BookConfigurationVersions

/**
 * Implements BookVersionsProvider by overriding bookConfigs, bookVersions and getVersions; the
 * twenty groups and five aggregates are extra public vals. There are no constructor parameters and
 * no mutable state. Every property is a val built in the initializer, so each instance builds its
 * own lists, and every list exposed here has the read-only List type.
 */
class PremiumBookConfigProvider : BookVersionsProvider {

    // IG - inner glossy, IM - inner matt, CG - cover glossy, CM - cover matt

    // 28x28 begin
    val premium28x28InnerGlossyCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136190, pages = 26, totalCoverWidth = 7124, coverSpineWidth = 112, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136191, pages = 36, totalCoverWidth = 7124, coverSpineWidth = 112, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136192, pages = 48, totalCoverWidth = 7176, coverSpineWidth = 164, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136193, pages = 60, totalCoverWidth = 7200, coverSpineWidth = 188, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136194, pages = 72, totalCoverWidth = 7232, coverSpineWidth = 220, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136195, pages = 84, totalCoverWidth = 7241, coverSpineWidth = 229, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136196, pages = 96, totalCoverWidth = 7260, coverSpineWidth = 248, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136197, pages = 108, totalCoverWidth = 7288, coverSpineWidth = 276, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136198, pages = 120, totalCoverWidth = 7307, coverSpineWidth = 295, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG)
        )
    )
    /**
     * The four 28x28 groups have identical pages, totalCoverWidth and coverSpineWidth rows and
     * differ only in their leading numbers and type. Pages run 26, 36, then in steps of 12 up to
     * 120, giving nine rows. totalCoverWidth minus coverSpineWidth is 7012 in every row, for
     * example 7124 - 112 and 7307 - 295. The 26-page and 36-page rows share 7124 and 112, so two
     * page counts map to the same cover widths.
     */
    val premium28x28InnerMattCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136180, pages = 26, totalCoverWidth = 7124, coverSpineWidth = 112, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136181, pages = 36, totalCoverWidth = 7124, coverSpineWidth = 112, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136182, pages = 48, totalCoverWidth = 7176, coverSpineWidth = 164, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136183, pages = 60, totalCoverWidth = 7200, coverSpineWidth = 188, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136184, pages = 72, totalCoverWidth = 7232, coverSpineWidth = 220, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136185, pages = 84, totalCoverWidth = 7241, coverSpineWidth = 229, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136186, pages = 96, totalCoverWidth = 7260, coverSpineWidth = 248, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136187, pages = 108, totalCoverWidth = 7288, coverSpineWidth = 276, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136188, pages = 120, totalCoverWidth = 7307, coverSpineWidth = 295, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG)
        )
    )
    /**
     * Leading numbers of the 28x28 groups do not follow declaration order: 13136180 to 188 for
     * matt inner with glossy cover, 190 to 198 for glossy with glossy, 200 to 208 here, and 210 to
     * 218 for glossy with matt. Within each group the rows are written in ascending page order.
     * Nothing in this class sorts them, so the order written here is the order stored and later
     * concatenated.
     */
    val premium28x28InnerMattCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136200, pages = 26, totalCoverWidth = 7124, coverSpineWidth = 112, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136201, pages = 36, totalCoverWidth = 7124, coverSpineWidth = 112, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136202, pages = 48, totalCoverWidth = 7176, coverSpineWidth = 164, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136203, pages = 60, totalCoverWidth = 7200, coverSpineWidth = 188, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136204, pages = 72, totalCoverWidth = 7232, coverSpineWidth = 220, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136205, pages = 84, totalCoverWidth = 7241, coverSpineWidth = 229, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136206, pages = 96, totalCoverWidth = 7260, coverSpineWidth = 248, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136207, pages = 108, totalCoverWidth = 7288, coverSpineWidth = 276, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136208, pages = 120, totalCoverWidth = 7307, coverSpineWidth = 295, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM)
        )
    )
    /**
     * Declaration order here is glossy/glossy, matt/glossy, matt/matt, glossy/matt. The aggregate
     * and groupedVersions instead list glossy/glossy, glossy/matt, matt/glossy, matt/matt. Only
     * the list order in those collections decides the order of versions; declaration order only
     * has to keep each group above its first use. The cover widths are currently identical across
     * the four 28x28 groups, so a width edited in one group no longer matches its three siblings
     * unless all four change.
     */
    val premium28x28InnerGlossyCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136210, pages = 26, totalCoverWidth = 7124, coverSpineWidth = 112, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136211, pages = 36, totalCoverWidth = 7124, coverSpineWidth = 112, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136212, pages = 48, totalCoverWidth = 7176, coverSpineWidth = 164, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136213, pages = 60, totalCoverWidth = 7200, coverSpineWidth = 188, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136214, pages = 72, totalCoverWidth = 7232, coverSpineWidth = 220, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136215, pages = 84, totalCoverWidth = 7241, coverSpineWidth = 229, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136216, pages = 96, totalCoverWidth = 7260, coverSpineWidth = 248, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136217, pages = 108, totalCoverWidth = 7288, coverSpineWidth = 276, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136218, pages = 120, totalCoverWidth = 7307, coverSpineWidth = 295, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM)
        )
    )
    // 28x28 end

    // A4 portrait begin
    val premiumA4PortraitInnerGlossyCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136070, pages = 26, totalCoverWidth = 5622, coverSpineWidth = 132, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136071, pages = 36, totalCoverWidth = 5645, coverSpineWidth = 155, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136072, pages = 48, totalCoverWidth = 5669, coverSpineWidth = 179, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136073, pages = 60, totalCoverWidth = 5681, coverSpineWidth = 191, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136074, pages = 72, totalCoverWidth = 5706, coverSpineWidth = 216, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136075, pages = 84, totalCoverWidth = 5715, coverSpineWidth = 225, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136076, pages = 96, totalCoverWidth = 5734, coverSpineWidth = 244, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136077, pages = 108, totalCoverWidth = 5762, coverSpineWidth = 272, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136078, pages = 120, totalCoverWidth = 5781, coverSpineWidth = 291, type = BookConfigurationType.PREMIUM_A4_P_IG_CG)
        )
    )
    /**
     * A4 portrait rows follow the same nine page counts as 28x28, but every page count has its own
     * widths, with no shared row at 26 and 36. totalCoverWidth minus coverSpineWidth is 5490
     * throughout, for example 5622 - 132 = 5490 and 5781 - 291 = 5490. All four A4 portrait groups
     * carry the same widths and differ only in leading numbers and type.
     */
    val premiumA4PortraitInnerMattCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136050, pages = 26, totalCoverWidth = 5622, coverSpineWidth = 132, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136051, pages = 36, totalCoverWidth = 5645, coverSpineWidth = 155, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136052, pages = 48, totalCoverWidth = 5669, coverSpineWidth = 179, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136053, pages = 60, totalCoverWidth = 5681, coverSpineWidth = 191, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136054, pages = 72, totalCoverWidth = 5706, coverSpineWidth = 216, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136055, pages = 84, totalCoverWidth = 5715, coverSpineWidth = 225, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136056, pages = 96, totalCoverWidth = 5734, coverSpineWidth = 244, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136057, pages = 108, totalCoverWidth = 5762, coverSpineWidth = 272, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136058, pages = 120, totalCoverWidth = 5781, coverSpineWidth = 291, type = BookConfigurationType.PREMIUM_A4_P_IM_CG)
        )
    )
    /**
     * coverSpineWidth rises in uneven steps across the A4 portrait rows: 132, 155, 179, 191, 216,
     * 225, 244, 272, 291, or steps of 23, 24, 12, 25, 9, 19, 28 and 19. Each width is a literal,
     * not derived from pages, so changing a spine width also needs the matching totalCoverWidth
     * change to keep the 5490 difference.
     */
    val premiumA4PortraitInnerMattCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136100, pages = 26, totalCoverWidth = 5622, coverSpineWidth = 132, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136101, pages = 36, totalCoverWidth = 5645, coverSpineWidth = 155, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136102, pages = 48, totalCoverWidth = 5669, coverSpineWidth = 179, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136103, pages = 60, totalCoverWidth = 5681, coverSpineWidth = 191, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136104, pages = 72, totalCoverWidth = 5706, coverSpineWidth = 216, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136105, pages = 84, totalCoverWidth = 5715, coverSpineWidth = 225, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136106, pages = 96, totalCoverWidth = 5734, coverSpineWidth = 244, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136107, pages = 108, totalCoverWidth = 5762, coverSpineWidth = 272, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136108, pages = 120, totalCoverWidth = 5781, coverSpineWidth = 291, type = BookConfigurationType.PREMIUM_A4_P_IM_CM)
        )
    )
    /**
     * Each A4 portrait spine width is exactly one less than the A4 landscape spine for the same
     * page count: 132 against 133 at 26 pages, and 291 against 292 at 120 pages. The two formats
     * are otherwise independent literals.
     */
    val premiumA4PortraitInnerGlossyCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136120, pages = 26, totalCoverWidth = 5622, coverSpineWidth = 132, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136121, pages = 36, totalCoverWidth = 5645, coverSpineWidth = 155, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136122, pages = 48, totalCoverWidth = 5669, coverSpineWidth = 179, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136123, pages = 60, totalCoverWidth = 5681, coverSpineWidth = 191, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136124, pages = 72, totalCoverWidth = 5706, coverSpineWidth = 216, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136125, pages = 84, totalCoverWidth = 5715, coverSpineWidth = 225, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136126, pages = 96, totalCoverWidth = 5734, coverSpineWidth = 244, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136127, pages = 108, totalCoverWidth = 5762, coverSpineWidth = 272, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136128, pages = 120, totalCoverWidth = 5781, coverSpineWidth = 291, type = BookConfigurationType.PREMIUM_A4_P_IG_CM)
        )
    )
    // A4 portrait end

    // A4 landscape begin
    val premiumA4LandscapeInnerGlossyCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136080, pages = 26, totalCoverWidth = 7689, coverSpineWidth = 133, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136081, pages = 36, totalCoverWidth = 7712, coverSpineWidth = 156, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136082, pages = 48, totalCoverWidth = 7736, coverSpineWidth = 180, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136083, pages = 60, totalCoverWidth = 7748, coverSpineWidth = 192, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136084, pages = 72, totalCoverWidth = 7773, coverSpineWidth = 217, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136085, pages = 84, totalCoverWidth = 7782, coverSpineWidth = 226, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136086, pages = 96, totalCoverWidth = 7801, coverSpineWidth = 245, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136087, pages = 108, totalCoverWidth = 7829, coverSpineWidth = 273, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136088, pages = 120, totalCoverWidth = 7848, coverSpineWidth = 292, type = BookConfigurationType.PREMIUM_A4_L_IG_CG)
        )
    )
    /**
     * A4 landscape totals exceed their spine widths by 7556 in every row: 7689 - 133 = 7556 at 26
     * pages and 7848 - 292 = 7556 at 120 pages. Its leading numbers interleave with A4 portrait:
     * matt/glossy uses 13136050 for portrait and 060 for landscape, and glossy/glossy uses 070 and
     * 080.
     */
    val premiumA4LandscapeInnerMattCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136060, pages = 26, totalCoverWidth = 7689, coverSpineWidth = 133, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136061, pages = 36, totalCoverWidth = 7712, coverSpineWidth = 156, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136062, pages = 48, totalCoverWidth = 7736, coverSpineWidth = 180, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136063, pages = 60, totalCoverWidth = 7748, coverSpineWidth = 192, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136064, pages = 72, totalCoverWidth = 7773, coverSpineWidth = 217, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136065, pages = 84, totalCoverWidth = 7782, coverSpineWidth = 226, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136066, pages = 96, totalCoverWidth = 7801, coverSpineWidth = 245, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136067, pages = 108, totalCoverWidth = 7829, coverSpineWidth = 273, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136068, pages = 120, totalCoverWidth = 7848, coverSpineWidth = 292, type = BookConfigurationType.PREMIUM_A4_L_IM_CG)
        )
    )
    /**
     * Matt/matt continues the interleaving, with 13136100 to 108 for portrait and 110 to 118 here.
     * As in every group, the type argument is the same on all nine rows. Lookup through
     * groupedVersions goes through contains on each group, not through this type value.
     */
    val premiumA4LandscapeInnerMattCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136110, pages = 26, totalCoverWidth = 7689, coverSpineWidth = 133, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136111, pages = 36, totalCoverWidth = 7712, coverSpineWidth = 156, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136112, pages = 48, totalCoverWidth = 7736, coverSpineWidth = 180, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136113, pages = 60, totalCoverWidth = 7748, coverSpineWidth = 192, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136114, pages = 72, totalCoverWidth = 7773, coverSpineWidth = 217, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136115, pages = 84, totalCoverWidth = 7782, coverSpineWidth = 226, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136116, pages = 96, totalCoverWidth = 7801, coverSpineWidth = 245, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136117, pages = 108, totalCoverWidth = 7829, coverSpineWidth = 273, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136118, pages = 120, totalCoverWidth = 7848, coverSpineWidth = 292, type = BookConfigurationType.PREMIUM_A4_L_IM_CM)
        )
    )
    /**
     * This is the last A4 landscape group. Its nine rows repeat the widths of the other three
     * landscape groups; only the leading numbers 13136130 to 138 and the IG_CM type differ.
     */
    val premiumA4LandscapeInnerGlossyCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136130, pages = 26, totalCoverWidth = 7689, coverSpineWidth = 133, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136131, pages = 36, totalCoverWidth = 7712, coverSpineWidth = 156, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136132, pages = 48, totalCoverWidth = 7736, coverSpineWidth = 180, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136133, pages = 60, totalCoverWidth = 7748, coverSpineWidth = 192, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136134, pages = 72, totalCoverWidth = 7773, coverSpineWidth = 217, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136135, pages = 84, totalCoverWidth = 7782, coverSpineWidth = 226, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136136, pages = 96, totalCoverWidth = 7801, coverSpineWidth = 245, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136137, pages = 108, totalCoverWidth = 7829, coverSpineWidth = 273, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136138, pages = 120, totalCoverWidth = 7848, coverSpineWidth = 292, type = BookConfigurationType.PREMIUM_A4_L_IG_CM)
        )
    )
    // A4 landscape end

    // A5 landscape begin
    val premiumA5LandscapeInnerGlossyCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136410, pages = 26, totalCoverWidth = 5540, coverSpineWidth = 106, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136411, pages = 36, totalCoverWidth = 5552, coverSpineWidth = 118, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136412, pages = 48, totalCoverWidth = 5576, coverSpineWidth = 142, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136413, pages = 60, totalCoverWidth = 5611, coverSpineWidth = 177, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136414, pages = 72, totalCoverWidth = 5647, coverSpineWidth = 213, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136415, pages = 84, totalCoverWidth = 5658, coverSpineWidth = 224, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136416, pages = 96, totalCoverWidth = 5682, coverSpineWidth = 248, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136417, pages = 108, totalCoverWidth = 5717, coverSpineWidth = 283, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136418, pages = 120, totalCoverWidth = 5741, coverSpineWidth = 307, type = BookConfigurationType.PREMIUM_A5_L_IG_CG)
        )
    )
    /**
     * A5 landscape totals exceed their spine widths by 5434 in every row, for example 5540 - 106
     * and 5741 - 307. The 120-page spine of 307 is the widest spine of any format in this class.
     * The 28x28 format tops out at 295, A4 portrait at 291, A4 landscape at 292 and A3 landscape
     * at 248.
     */
    val premiumA5LandscapeInnerMattCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136400, pages = 26, totalCoverWidth = 5540, coverSpineWidth = 106, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136401, pages = 36, totalCoverWidth = 5552, coverSpineWidth = 118, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136402, pages = 48, totalCoverWidth = 5576, coverSpineWidth = 142, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136403, pages = 60, totalCoverWidth = 5611, coverSpineWidth = 177, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136404, pages = 72, totalCoverWidth = 5647, coverSpineWidth = 213, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136405, pages = 84, totalCoverWidth = 5658, coverSpineWidth = 224, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136406, pages = 96, totalCoverWidth = 5682, coverSpineWidth = 248, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136407, pages = 108, totalCoverWidth = 5717, coverSpineWidth = 283, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136408, pages = 120, totalCoverWidth = 5741, coverSpineWidth = 307, type = BookConfigurationType.PREMIUM_A5_L_IM_CG)
        )
    )
    /**
     * A5 landscape leading numbers sit in the 13136400 range (400 to 408, 410 to 418, 420 to 428
     * here, 430 to 438), apart from the other formats, which fall between 13136050 and 13136218.
     */
    val premiumA5LandscapeInnerMattCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136420, pages = 26, totalCoverWidth = 5540, coverSpineWidth = 106, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136421, pages = 36, totalCoverWidth = 5552, coverSpineWidth = 118, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136422, pages = 48, totalCoverWidth = 5576, coverSpineWidth = 142, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136423, pages = 60, totalCoverWidth = 5611, coverSpineWidth = 177, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136424, pages = 72, totalCoverWidth = 5647, coverSpineWidth = 213, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136425, pages = 84, totalCoverWidth = 5658, coverSpineWidth = 224, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136426, pages = 96, totalCoverWidth = 5682, coverSpineWidth = 248, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136427, pages = 108, totalCoverWidth = 5717, coverSpineWidth = 283, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136428, pages = 120, totalCoverWidth = 5741, coverSpineWidth = 307, type = BookConfigurationType.PREMIUM_A5_L_IM_CM)
        )
    )
    /**
     * Spine steps for A5 landscape are 12, 24, 35, 36, 11, 24, 35 and 24 between consecutive rows,
     * from 106 up to 307. They are written out per row, like every other format, rather than
     * computed.
     */
    val premiumA5LandscapeInnerGlossyCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136430, pages = 26, totalCoverWidth = 5540, coverSpineWidth = 106, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136431, pages = 36, totalCoverWidth = 5552, coverSpineWidth = 118, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136432, pages = 48, totalCoverWidth = 5576, coverSpineWidth = 142, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136433, pages = 60, totalCoverWidth = 5611, coverSpineWidth = 177, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136434, pages = 72, totalCoverWidth = 5647, coverSpineWidth = 213, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136435, pages = 84, totalCoverWidth = 5658, coverSpineWidth = 224, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136436, pages = 96, totalCoverWidth = 5682, coverSpineWidth = 248, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136437, pages = 108, totalCoverWidth = 5717, coverSpineWidth = 283, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136438, pages = 120, totalCoverWidth = 5741, coverSpineWidth = 307, type = BookConfigurationType.PREMIUM_A5_L_IG_CM)
        )
    )
    // A5 landscape end

    // A3 landscape begin
    val premiumA3LandscapeInnerGlossyCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136150, pages = 26, totalCoverWidth = 10475, coverSpineWidth = 110, type = BookConfigurationType.PREMIUM_A3_L_IG_CG),
            BookConfigurationVersion(13136151, pages = 36, totalCoverWidth = 10495, coverSpineWidth = 130, type = BookConfigurationType.PREMIUM_A3_L_IG_CG),
            BookConfigurationVersion(13136152, pages = 48, totalCoverWidth = 10509, coverSpineWidth = 144, type = BookConfigurationType.PREMIUM_A3_L_IG_CG),
            BookConfigurationVersion(13136153, pages = 60, totalCoverWidth = 10537, coverSpineWidth = 172, type = BookConfigurationType.PREMIUM_A3_L_IG_CG),
            BookConfigurationVersion(13136154, pages = 72, totalCoverWidth = 10537, coverSpineWidth = 172, type = BookConfigurationType.PREMIUM_A3_L_IG_CG),   // same values as the 60-page version
            BookConfigurationVersion(13136155, pages = 84, totalCoverWidth = 10589, coverSpineWidth = 224, type = BookConfigurationType.PREMIUM_A3_L_IG_CG),
            BookConfigurationVersion(13136156, pages = 96, totalCoverWidth = 10613, coverSpineWidth = 248, type = BookConfigurationType.PREMIUM_A3_L_IG_CG)
        )
    )
    /**
     * A3 landscape groups have only seven rows, 26 to 96 pages, with no 108 or 120 page versions.
     * That makes its aggregate 28 versions long instead of 36. totalCoverWidth minus
     * coverSpineWidth is 10365 in every row, for example 10475 - 110 and 10613 - 248.
     */
    val premiumA3LandscapeInnerMattCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136140, pages = 26, totalCoverWidth = 10475, coverSpineWidth = 110, type = BookConfigurationType.PREMIUM_A3_L_IM_CG),
            BookConfigurationVersion(13136141, pages = 36, totalCoverWidth = 10495, coverSpineWidth = 130, type = BookConfigurationType.PREMIUM_A3_L_IM_CG),
            BookConfigurationVersion(13136142, pages = 48, totalCoverWidth = 10509, coverSpineWidth = 144, type = BookConfigurationType.PREMIUM_A3_L_IM_CG),
            BookConfigurationVersion(13136143, pages = 60, totalCoverWidth = 10537, coverSpineWidth = 172, type = BookConfigurationType.PREMIUM_A3_L_IM_CG),
            BookConfigurationVersion(13136144, pages = 72, totalCoverWidth = 10537, coverSpineWidth = 172, type = BookConfigurationType.PREMIUM_A3_L_IM_CG),   // same values as the 60-page version
            BookConfigurationVersion(13136145, pages = 84, totalCoverWidth = 10589, coverSpineWidth = 224, type = BookConfigurationType.PREMIUM_A3_L_IM_CG),
            BookConfigurationVersion(13136146, pages = 96, totalCoverWidth = 10613, coverSpineWidth = 248, type = BookConfigurationType.PREMIUM_A3_L_IM_CG)
        )
    )
    /**
     * Matt/matt A3 landscape uses leading numbers 13136160 to 166, and its widths match the other
     * three A3 groups row for row, including the repeated 10537/172 pair.
     */
    val premiumA3LandscapeInnerMattCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136160, pages = 26, totalCoverWidth = 10475, coverSpineWidth = 110, type = BookConfigurationType.PREMIUM_A3_L_IM_CM),
            BookConfigurationVersion(13136161, pages = 36, totalCoverWidth = 10495, coverSpineWidth = 130, type = BookConfigurationType.PREMIUM_A3_L_IM_CM),
            BookConfigurationVersion(13136162, pages = 48, totalCoverWidth = 10509, coverSpineWidth = 144, type = BookConfigurationType.PREMIUM_A3_L_IM_CM),
            BookConfigurationVersion(13136163, pages = 60, totalCoverWidth = 10537, coverSpineWidth = 172, type = BookConfigurationType.PREMIUM_A3_L_IM_CM),
            BookConfigurationVersion(13136164, pages = 72, totalCoverWidth = 10537, coverSpineWidth = 172, type = BookConfigurationType.PREMIUM_A3_L_IM_CM),   // same values as the 60-page version
            BookConfigurationVersion(13136165, pages = 84, totalCoverWidth = 10589, coverSpineWidth = 224, type = BookConfigurationType.PREMIUM_A3_L_IM_CM),
            BookConfigurationVersion(13136166, pages = 96, totalCoverWidth = 10613, coverSpineWidth = 248, type = BookConfigurationType.PREMIUM_A3_L_IM_CM)
        )
    )
    /**
     * This is the last of the twenty groups, and groupedVersions lists it last as well. Its
     * leading numbers 13136170 to 176 are the highest among the A3 groups.
     */
    val premiumA3LandscapeInnerGlossyCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136170, pages = 26, totalCoverWidth = 10475, coverSpineWidth = 110, type = BookConfigurationType.PREMIUM_A3_L_IG_CM),
            BookConfigurationVersion(13136171, pages = 36, totalCoverWidth = 10495, coverSpineWidth = 130, type = BookConfigurationType.PREMIUM_A3_L_IG_CM),
            BookConfigurationVersion(13136172, pages = 48, totalCoverWidth = 10509, coverSpineWidth = 144, type = BookConfigurationType.PREMIUM_A3_L_IG_CM),
            BookConfigurationVersion(13136173, pages = 60, totalCoverWidth = 10537, coverSpineWidth = 172, type = BookConfigurationType.PREMIUM_A3_L_IG_CM),
            BookConfigurationVersion(13136174, pages = 72, totalCoverWidth = 10537, coverSpineWidth = 172, type = BookConfigurationType.PREMIUM_A3_L_IG_CM),   // same values as the 60-page version
            BookConfigurationVersion(13136175, pages = 84, totalCoverWidth = 10589, coverSpineWidth = 224, type = BookConfigurationType.PREMIUM_A3_L_IG_CM),
            BookConfigurationVersion(13136176, pages = 96, totalCoverWidth = 10613, coverSpineWidth = 248, type = BookConfigurationType.PREMIUM_A3_L_IG_CM)
        )
    )
    // A3 landscape end

    val premium28x28 = BookConfigurationVersions(
        (premium28x28InnerGlossyCoverGlossy.versions +
                premium28x28InnerGlossyCoverMatt.versions +
                premium28x28InnerMattCoverGlossy.versions +
                premium28x28InnerMattCoverMatt.versions)
    )
    /**
     * Each aggregate joins four single-finish lists with List.plus, which builds a new list, in
     * the order glossy/glossy, glossy/matt, matt/glossy, matt/matt. A4 portrait therefore holds 4
     * × 9 = 36 versions. Page counts run 26 to 120 four times over rather than ascending once.
     * Because Kotlin runs property initializers top to bottom, an aggregate moved above one of its
     * groups would read that group before it is assigned, and the .versions access would fail with
     * a NullPointerException.
     */
    val premiumA4Portrait = BookConfigurationVersions(
        (premiumA4PortraitInnerGlossyCoverGlossy.versions +
                premiumA4PortraitInnerGlossyCoverMatt.versions +
                premiumA4PortraitInnerMattCoverGlossy.versions +
                premiumA4PortraitInnerMattCoverMatt.versions)
    )
    /**
     * A4 landscape aggregate: 36 versions in the same finish order, each (pages, totalCoverWidth,
     * coverSpineWidth) triple appearing four times with different leading numbers and types.
     */
    val premiumA4Landscape = BookConfigurationVersions(
        (premiumA4LandscapeInnerGlossyCoverGlossy.versions +
                premiumA4LandscapeInnerGlossyCoverMatt.versions +
                premiumA4LandscapeInnerMattCoverGlossy.versions +
                premiumA4LandscapeInnerMattCoverMatt.versions)
    )
    /**
     * A5 landscape aggregate: 36 versions, four groups of nine, joined in the same finish order as
     * the other formats.
     */
    val premiumA5Landscape = BookConfigurationVersions(
        (premiumA5LandscapeInnerGlossyCoverGlossy.versions +
                premiumA5LandscapeInnerGlossyCoverMatt.versions +
                premiumA5LandscapeInnerMattCoverGlossy.versions +
                premiumA5LandscapeInnerMattCoverMatt.versions)
    )
    /**
     * A3 landscape aggregate: 4 × 7 = 28 versions. The five aggregates are what bookConfigs uses.
     * getVersions instead returns one of the twenty single-finish groups, of 9 or 7 versions,
     * never an aggregate.
     */
    val premiumA3Landscape = BookConfigurationVersions(
        (premiumA3LandscapeInnerGlossyCoverGlossy.versions +
                premiumA3LandscapeInnerGlossyCoverMatt.versions +
                premiumA3LandscapeInnerMattCoverGlossy.versions +
                premiumA3LandscapeInnerMattCoverMatt.versions)
    )

    /**
     * Holds the same twenty group instances as the aggregates, five formats of four finishes each,
     * in the same format and finish order. Every leading number written in these groups is
     * distinct, so no two groups share one. A new group has to be added here to reach getVersions
     * and bookVersions, and to its format aggregate to reach bookConfigs. VisibleForTesting marks
     * it as public so tests can read it.
     */
    @VisibleForTesting
    val groupedVersions = listOf(  // used by getVersions() to find the group a product id belongs to
        premium28x28InnerGlossyCoverGlossy,
        premium28x28InnerGlossyCoverMatt,
        premium28x28InnerMattCoverGlossy,
        premium28x28InnerMattCoverMatt,
        premiumA4PortraitInnerGlossyCoverGlossy,
        premiumA4PortraitInnerGlossyCoverMatt,
        premiumA4PortraitInnerMattCoverGlossy,
        premiumA4PortraitInnerMattCoverMatt,
        premiumA4LandscapeInnerGlossyCoverGlossy,
        premiumA4LandscapeInnerGlossyCoverMatt,
        premiumA4LandscapeInnerMattCoverGlossy,
        premiumA4LandscapeInnerMattCoverMatt,
        premiumA5LandscapeInnerGlossyCoverGlossy,
        premiumA5LandscapeInnerGlossyCoverMatt,
        premiumA5LandscapeInnerMattCoverGlossy,
        premiumA5LandscapeInnerMattCoverMatt,
        premiumA3LandscapeInnerGlossyCoverGlossy,
        premiumA3LandscapeInnerGlossyCoverMatt,
        premiumA3LandscapeInnerMattCoverGlossy,
        premiumA3LandscapeInnerMattCoverMatt,
    )

    /**
     * Lists five configurations, one per format, in the order 28x28, A4 portrait, A4 landscape, A5
     * landscape, A3 landscape. Each points at that format's aggregate. In every entry coverHeight
     * is larger than innerPageHeight, for example 3555 against 3320 for 28x28 and 4022 against
     * 3555 for A3. The third coverScanCodeRect value is 663 in every entry except A5 landscape,
     * which uses 576. The fourth value is always 194. All values are fixed literals, and nothing
     * here ties them to the per-version cover widths.
     */
    override val bookConfigs = listOf(
        BookConfiguration(
            // 28x28
            innerPageWidth = 6560,
            innerPageHeight = 3320,
            innerPageCuttingMargins = CutInsets(30, 30, 30, 30),
            coverHeight = 3555,
            coverScanCodeRect = Rectangle(2665, 3150, 663, 194),
            coverCuttingMargins = CutInsets(200, 124, 200, 124),
            bookVersions = premium28x28
        ),
        BookConfiguration(
            // A4 portrait
            innerPageWidth = 5008,
            innerPageHeight = 3531,
            innerPageCuttingMargins = CutInsets(40, 40, 40, 40),
            coverHeight = 3957,
            coverScanCodeRect = Rectangle(1897, 3472, 663, 194),
            coverCuttingMargins = CutInsets(230, 204, 230, 204),
            bookVersions = premiumA4Portrait
        ),
        BookConfiguration(
            // A4 landscape
            innerPageWidth = 7062,
            innerPageHeight = 2504,
            innerPageCuttingMargins = CutInsets(40, 40, 40, 40),
            coverHeight = 2953,
            coverScanCodeRect = Rectangle(2920, 2448, 663, 194),
            coverCuttingMargins = CutInsets(220, 220, 220, 220),
            bookVersions = premiumA4Landscape
        ),
        BookConfiguration(
            // A5 landscape
            innerPageWidth = 5056,
            innerPageHeight = 1795,
            innerPageCuttingMargins = CutInsets(40, 40, 40, 40),
            coverHeight = 2151,
            coverScanCodeRect = Rectangle(2044, 1666, 576, 194),
            coverCuttingMargins = CutInsets(220, 173, 220, 173),
            bookVersions = premiumA5Landscape
        ),
        BookConfiguration(
            // A3 landscape
            innerPageWidth = 10058,
            innerPageHeight = 3555,
            innerPageCuttingMargins = CutInsets(60, 40, 60, 40),
            coverHeight = 4022,
            coverScanCodeRect = Rectangle(4393, 3530, 663, 194),
            coverCuttingMargins = CutInsets(176, 220, 177, 220),
            bookVersions = premiumA3Landscape
        )
    )

    /**
     * flatMap walks groupedVersions in order, so the result holds 16 × 9 + 4 × 7 = 172 versions,
     * starting with 28x28 glossy/glossy and ending with A3 matt/matt. Because groupedVersions and
     * the aggregates share the same format and finish order, this is the same sequence as joining
     * the five aggregates in bookConfigs order. It must stay below groupedVersions, or it would
     * read a not-yet-assigned list during construction.
     */
    override val bookVersions = BookConfigurationVersions(groupedVersions.flatMap { it.versions }) // contains all book versions of all formats

    /**
     * The answer comes wholly from contains(productId), which this class does not define, so it
     * comes from BookVersionsProvider or an extension in scope. Nothing here reads groupedVersions
     * or bookVersions directly. getVersions uses this as its first gate.
     */
    fun isPremiumBook(productId: Long) = contains(productId)

    /**
     * Returns the single-finish group holding the id, not the 36- or 28-version format aggregate.
     * The returned object is one of the twenty group properties itself. For example, an id
     * accepted by isPremiumBook and by premiumA3LandscapeInnerMattCoverGlossy is found at index 18
     * of groupedVersions. That takes 18 rejecting contains calls on earlier groups before the
     * match.
     */
    override fun getVersions(productId: Long): BookConfigurationVersions {
        // Runs before the group scan. An id rejected here never reaches find, even if some group's
        // contains would accept it. Both failures throw IllegalStateException and differ only in
        // their message, so a caller cannot tell them apart by type.
        if (isPremiumBook(productId).not())
            throw IllegalStateException("ProductId $productId not part of the group of versions")

        // find checks groups in groupedVersions order and stops at the first whose contains
        // returns true. When no group matches, the elvis branch throws instead of returning null,
        // so the declared return type stays non-null.
        return groupedVersions.find {
            it.contains(productId)
        } ?: throw IllegalStateException("ProductId $productId not found in group of versions")
    }
}
