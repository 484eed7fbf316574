/*
 * Builds the fixed catalog of deluxe book variants that the BookVersionsProvider contract exposes,
 * once per instance. The constructor first fills eleven per-size, per-finish groups of fourteen
 * BookConfigurationVersion rows each. It then concatenates these into per-size lists and two
 * grouping lists. Next it builds six BookConfiguration entries, each bound to one per-size list,
 * and last one flat bookVersions list. Every result is a read-only val set in the constructor, and
 * getVersions and isDeluxeBook answer product-id lookups against them, throwing
 * IllegalStateException when an id is not part of them.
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
 * Implements BookVersionsProvider by supplying bookConfigs and bookVersions and overriding
 * getVersions. Everything is computed eagerly in the no-argument constructor, so each new instance
 * rebuilds all 154 version rows and the six configurations.
 */
class DeluxeBookConfigProvider : BookVersionsProvider {
    // groups of versions. E.g all BookVersions  for Glossy, LandscapeA4
    val deluxe21x21Glossy: BookConfigurationVersions
    /**
     * Repeats every value of deluxe21x21Glossy except the first argument and the type, including
     * the non-null second and third values on the 36 to 96 rows. Those two values therefore do not
     * tell the two finishes apart.
     */
    val deluxe21x21HighGloss: BookConfigurationVersions
    /**
     * Private unlike the other per-finish groups, so outside code reaches the 28x28 rows only
     * through deluxe28x28, the two grouping lists, bookVersions or getVersions.
     */
    private val deluxe28x28Glossy: BookConfigurationVersions
    /**
     * Also private; its rows equal deluxe28x28Glossy apart from the first argument and type, and
     * both 28x28 groups have null second and third values on every row.
     */
    private val deluxe28x28HighGloss: BookConfigurationVersions
    /**
     * Rows 36 through 96 carry non-null second and third values here, as in the 21x21 glossy
     * group.
     */
    val deluxeA4PortraitGlossy: BookConfigurationVersions
    /**
     * Same fourth, fifth and sixth values as deluxeA4PortraitGlossy row for row, but null second
     * and third values throughout, so those two values exist for A4 portrait only on glossy rows.
     */
    val deluxeA4PortraitHighGloss: BookConfigurationVersions
    /**
     * At the same fourth value the fifth value is larger than for 21x21 or A4 portrait, e.g. 7666
     * against 5600 at 26. The sixth values stay within one of theirs, e.g. 133 against 132 at 60.
     */
    val deluxeA4LandscapeGlossy: BookConfigurationVersions
    /**
     * Mirrors deluxeA4LandscapeGlossy except for the first argument, the type, and null second and
     * third values on every row.
     */
    val deluxeA4LandscapeHighGloss: BookConfigurationVersions
    /**
     * Shares the fourth, fifth and sixth values of the 21x21 and A4 portrait groups exactly, yet
     * all second and third values are null.
     */
    val deluxeA5LandscapeGlossy: BookConfigurationVersions
    /**
     * Its first arguments form one unbroken run, 13135620 to 13135633, whereas the glossy A5 group
     * jumps from 13135279 to 13135580 for its last four rows.
     */
    val deluxeA5LandscapeHighGloss: BookConfigurationVersions
    /**
     * The only A3 group: no high-gloss A3 group exists, so deluxeA3Landscape is built from this
     * group alone.
     */
    val deluxeA3LandscapeGlossy: BookConfigurationVersions

    // complete list of versions
    val deluxe21x21: BookConfigurationVersions
    /**
     * Public, so it exposes the rows of the two private 28x28 groups, glossy rows first, then high
     * gloss.
     */
    val deluxe28x28: BookConfigurationVersions
    /**
     * Holds 28 rows, glossy then high gloss; the A4 portrait BookConfiguration in bookConfigs is
     * bound to this list, so both finishes share one configuration.
     */
    val deluxeA4Portrait: BookConfigurationVersions
    /**
     * Holds 28 rows, glossy then high gloss, and is the version list of the fourth
     * BookConfiguration in bookConfigs.
     */
    val deluxeA4Landscape: BookConfigurationVersions
    /**
     * Holds 28 rows, glossy then high gloss, and is the version list of the fifth
     * BookConfiguration in bookConfigs.
     */
    val deluxeA5Landscape: BookConfigurationVersions
    @JvmField
    val deluxeA3Landscape: BookConfigurationVersions

    /**
     * All deluxe version groups, one per size and finish.
     */
    @VisibleForTesting
    val groupedVersions: List<BookConfigurationVersions>

    /**
     * The glossy deluxe version groups, one per size.
     */
    @VisibleForTesting
    val groupedGlossyVersions: List<BookConfigurationVersions>

    /**
     * Assignment order matters: each combined list reads .versions of groups assigned earlier, and
     * bookVersions flattens groupedVersions. Kotlin does not allow a val to be read before it is
     * definitely assigned, so moving a line above what it reads would not build.
     */
    constructor() {
        // Each group has 14 rows whose fourth value goes 26, 36, 48 and then rises by 12 up to
        // 180. Within every group the fifth value minus the sixth is constant: here 5600 − 110 =
        // 5490 and 5728 − 238 = 5490. Rows 26 to 48 share one pair, the 132 row stands alone, and
        // other rows share a pair with one neighbour.
        deluxe21x21Glossy = BookConfigurationVersions(
                listOf(
                        BookConfigurationVersion(13134940, null, null, 26, 5600, 110, BookConfigurationType.DELUXE_21X21_G),
                        BookConfigurationVersion(13134941, 4941, 760, 36, 5600, 110, BookConfigurationType.DELUXE_21X21_G),
                        BookConfigurationVersion(13134942, 4942, 761, 48, 5600, 110, BookConfigurationType.DELUXE_21X21_G),
                        BookConfigurationVersion(13134943, 4943, 762, 60, 5622, 132, BookConfigurationType.DELUXE_21X21_G),
                        BookConfigurationVersion(13134944, 4944, 763, 72, 5622, 132, BookConfigurationType.DELUXE_21X21_G),
                        BookConfigurationVersion(13134945, 4945, 764, 84, 5645, 155, BookConfigurationType.DELUXE_21X21_G),
                        BookConfigurationVersion(13134946, 4946, 765, 96, 5645, 155, BookConfigurationType.DELUXE_21X21_G),
                        BookConfigurationVersion(13134947, null, null, 108, 5669, 179, BookConfigurationType.DELUXE_21X21_G),
                        BookConfigurationVersion(13134948, null, null, 120, 5669, 179, BookConfigurationType.DELUXE_21X21_G),
                        BookConfigurationVersion(13134949, null, null, 132, 5681, 191, BookConfigurationType.DELUXE_21X21_G),
                        BookConfigurationVersion(13135568, null, null, 144, 5705, 215, BookConfigurationType.DELUXE_21X21_G),
                        BookConfigurationVersion(13135569, null, null, 156, 5705, 215, BookConfigurationType.DELUXE_21X21_G),
                        BookConfigurationVersion(13135570, null, null, 168, 5728, 238, BookConfigurationType.DELUXE_21X21_G),
                        BookConfigurationVersion(13135571, null, null, 180, 5728, 238, BookConfigurationType.DELUXE_21X21_G)
                )
        )
        // First arguments run 13135588 to 13135601 without a gap. The glossy group's run breaks
        // after 13134949 and resumes at 13135568, so neither finish can be recognised by a simple
        // numeric range.
        deluxe21x21HighGloss = BookConfigurationVersions(
                listOf(
                        BookConfigurationVersion(13135588, null, null, 26, 5600, 110, BookConfigurationType.DELUXE_21X21_HG),
                        BookConfigurationVersion(13135589, 4941, 760, 36, 5600, 110, BookConfigurationType.DELUXE_21X21_HG),
                        BookConfigurationVersion(13135590, 4942, 761, 48, 5600, 110, BookConfigurationType.DELUXE_21X21_HG),
                        BookConfigurationVersion(13135591, 4943, 762, 60, 5622, 132, BookConfigurationType.DELUXE_21X21_HG),
                        BookConfigurationVersion(13135592, 4944, 763, 72, 5622, 132, BookConfigurationType.DELUXE_21X21_HG),
                        BookConfigurationVersion(13135593, 4945, 764, 84, 5645, 155, BookConfigurationType.DELUXE_21X21_HG),
                        BookConfigurationVersion(13135594, 4946, 765, 96, 5645, 155, BookConfigurationType.DELUXE_21X21_HG),
                        BookConfigurationVersion(13135595, null, null, 108, 5669, 179, BookConfigurationType.DELUXE_21X21_HG),
                        BookConfigurationVersion(13135596, null, null, 120, 5669, 179, BookConfigurationType.DELUXE_21X21_HG),
                        BookConfigurationVersion(13135597, null, null, 132, 5681, 191, BookConfigurationType.DELUXE_21X21_HG),
                        BookConfigurationVersion(13135598, null, null, 144, 5705, 215, BookConfigurationType.DELUXE_21X21_HG),
                        BookConfigurationVersion(13135599, null, null, 156, 5705, 215, BookConfigurationType.DELUXE_21X21_HG),
                        BookConfigurationVersion(13135600, null, null, 168, 5728, 238, BookConfigurationType.DELUXE_21X21_HG),
                        BookConfigurationVersion(13135601, null, null, 180, 5728, 238, BookConfigurationType.DELUXE_21X21_HG)
                )
        )

        // The difference is 7103 − 91 = 7012 on every row, e.g. 7241 − 229 = 7012. Unlike the
        // 21x21 groups, the 26 and 36 rows share a pair and later rows pair as 48/60, 72/84 and so
        // on.
        deluxe28x28Glossy = BookConfigurationVersions(
                listOf(
                        BookConfigurationVersion(13135550, null, null, 26, 7103, 91, BookConfigurationType.DELUXE_28X28_G),
                        BookConfigurationVersion(13135551, null, null, 36, 7103, 91, BookConfigurationType.DELUXE_28X28_G),
                        BookConfigurationVersion(13135552, null, null, 48, 7129, 117, BookConfigurationType.DELUXE_28X28_G),
                        BookConfigurationVersion(13135553, null, null, 60, 7129, 117, BookConfigurationType.DELUXE_28X28_G),
                        BookConfigurationVersion(13135554, null, null, 72, 7155, 143, BookConfigurationType.DELUXE_28X28_G),
                        BookConfigurationVersion(13135555, null, null, 84, 7155, 143, BookConfigurationType.DELUXE_28X28_G),
                        BookConfigurationVersion(13135556, null, null, 96, 7168, 156, BookConfigurationType.DELUXE_28X28_G),
                        BookConfigurationVersion(13135557, null, null, 108, 7168, 156, BookConfigurationType.DELUXE_28X28_G),
                        BookConfigurationVersion(13135558, null, null, 120, 7194, 182, BookConfigurationType.DELUXE_28X28_G),
                        BookConfigurationVersion(13135559, null, null, 132, 7194, 182, BookConfigurationType.DELUXE_28X28_G),
                        BookConfigurationVersion(13135560, null, null, 144, 7218, 206, BookConfigurationType.DELUXE_28X28_G),
                        BookConfigurationVersion(13135561, null, null, 156, 7218, 206, BookConfigurationType.DELUXE_28X28_G),
                        BookConfigurationVersion(13135562, null, null, 168, 7241, 229, BookConfigurationType.DELUXE_28X28_G),
                        BookConfigurationVersion(13135563, null, null, 180, 7241, 229, BookConfigurationType.DELUXE_28X28_G)
                )
        )

        // Values after the first argument match deluxe28x28Glossy row for row; only the first
        // argument, 13135634 to 13135647, and the type differ.
        deluxe28x28HighGloss = BookConfigurationVersions(
                listOf(
                        BookConfigurationVersion(13135634, null, null, 26, 7103, 91, BookConfigurationType.DELUXE_28X28_HG),
                        BookConfigurationVersion(13135635, null, null, 36, 7103, 91, BookConfigurationType.DELUXE_28X28_HG),
                        BookConfigurationVersion(13135636, null, null, 48, 7129, 117, BookConfigurationType.DELUXE_28X28_HG),
                        BookConfigurationVersion(13135637, null, null, 60, 7129, 117, BookConfigurationType.DELUXE_28X28_HG),
                        BookConfigurationVersion(13135638, null, null, 72, 7155, 143, BookConfigurationType.DELUXE_28X28_HG),
                        BookConfigurationVersion(13135639, null, null, 84, 7155, 143, BookConfigurationType.DELUXE_28X28_HG),
                        BookConfigurationVersion(13135640, null, null, 96, 7168, 156, BookConfigurationType.DELUXE_28X28_HG),
                        BookConfigurationVersion(13135641, null, null, 108, 7168, 156, BookConfigurationType.DELUXE_28X28_HG),
                        BookConfigurationVersion(13135642, null, null, 120, 7194, 182, BookConfigurationType.DELUXE_28X28_HG),
                        BookConfigurationVersion(13135643, null, null, 132, 7194, 182, BookConfigurationType.DELUXE_28X28_HG),
                        BookConfigurationVersion(13135644, null, null, 144, 7218, 206, BookConfigurationType.DELUXE_28X28_HG),
                        BookConfigurationVersion(13135645, null, null, 156, 7218, 206, BookConfigurationType.DELUXE_28X28_HG),
                        BookConfigurationVersion(13135646, null, null, 168, 7241, 229, BookConfigurationType.DELUXE_28X28_HG),
                        BookConfigurationVersion(13135647, null, null, 180, 7241, 229, BookConfigurationType.DELUXE_28X28_HG)
                )
        )

        // The fourth, fifth and sixth values equal deluxe21x21Glossy row for row, with the same
        // 5490 difference. The third values jump from 750 to 772 at the 72 row, unlike the
        // consecutive 760 to 765 of the 21x21 glossy group.
        deluxeA4PortraitGlossy = BookConfigurationVersions(
                listOf(
                        BookConfigurationVersion(13134930, null, null, 26, 5600, 110, BookConfigurationType.DELUXE_A4_P_G),
                        BookConfigurationVersion(13134931, 4931, 748, 36, 5600, 110, BookConfigurationType.DELUXE_A4_P_G),
                        BookConfigurationVersion(13134932, 4932, 749, 48, 5600, 110, BookConfigurationType.DELUXE_A4_P_G),
                        BookConfigurationVersion(13134933, 4933, 750, 60, 5622, 132, BookConfigurationType.DELUXE_A4_P_G),
                        BookConfigurationVersion(13134934, 4934, 772, 72, 5622, 132, BookConfigurationType.DELUXE_A4_P_G),
                        BookConfigurationVersion(13134935, 4935, 773, 84, 5645, 155, BookConfigurationType.DELUXE_A4_P_G),
                        BookConfigurationVersion(13134936, 4936, 774, 96, 5645, 155, BookConfigurationType.DELUXE_A4_P_G),
                        BookConfigurationVersion(13134937, null, null, 108, 5669, 179, BookConfigurationType.DELUXE_A4_P_G),
                        BookConfigurationVersion(13134938, null, null, 120, 5669, 179, BookConfigurationType.DELUXE_A4_P_G),
                        BookConfigurationVersion(13134939, null, null, 132, 5681, 191, BookConfigurationType.DELUXE_A4_P_G),
                        BookConfigurationVersion(13135564, null, null, 144, 5705, 215, BookConfigurationType.DELUXE_A4_P_G),
                        BookConfigurationVersion(13135565, null, null, 156, 5705, 215, BookConfigurationType.DELUXE_A4_P_G),
                        BookConfigurationVersion(13135566, null, null, 168, 5728, 238, BookConfigurationType.DELUXE_A4_P_G),
                        BookConfigurationVersion(13135567, null, null, 180, 5728, 238, BookConfigurationType.DELUXE_A4_P_G)
                )
        )

        // First arguments run 13135530 to 13135539, then jump to 13135584 for the last four rows.
        deluxeA4PortraitHighGloss = BookConfigurationVersions(
                listOf(
                        BookConfigurationVersion(13135530, null, null, 26, 5600, 110, BookConfigurationType.DELUXE_A4_P_HG),
                        BookConfigurationVersion(13135531, null, null, 36, 5600, 110, BookConfigurationType.DELUXE_A4_P_HG),
                        BookConfigurationVersion(13135532, null, null, 48, 5600, 110, BookConfigurationType.DELUXE_A4_P_HG),
                        BookConfigurationVersion(13135533, null, null, 60, 5622, 132, BookConfigurationType.DELUXE_A4_P_HG),
                        BookConfigurationVersion(13135534, null, null, 72, 5622, 132, BookConfigurationType.DELUXE_A4_P_HG),
                        BookConfigurationVersion(13135535, null, null, 84, 5645, 155, BookConfigurationType.DELUXE_A4_P_HG),
                        BookConfigurationVersion(13135536, null, null, 96, 5645, 155, BookConfigurationType.DELUXE_A4_P_HG),
                        BookConfigurationVersion(13135537, null, null, 108, 5669, 179, BookConfigurationType.DELUXE_A4_P_HG),
                        BookConfigurationVersion(13135538, null, null, 120, 5669, 179, BookConfigurationType.DELUXE_A4_P_HG),
                        BookConfigurationVersion(13135539, null, null, 132, 5681, 191, BookConfigurationType.DELUXE_A4_P_HG),
                        BookConfigurationVersion(13135584, null, null, 144, 5705, 215, BookConfigurationType.DELUXE_A4_P_HG),
                        BookConfigurationVersion(13135585, null, null, 156, 5705, 215, BookConfigurationType.DELUXE_A4_P_HG),
                        BookConfigurationVersion(13135586, null, null, 168, 5728, 238, BookConfigurationType.DELUXE_A4_P_HG),
                        BookConfigurationVersion(13135587, null, null, 180, 5728, 238, BookConfigurationType.DELUXE_A4_P_HG)
                )
        )

        // The difference here is 7666 − 110 = 7556 on every row, e.g. 7795 − 239 = 7556. The third
        // values 766 to 771 fill the gap between the 21x21 glossy run and the A4 portrait run from
        // 772, so no third value repeats among the three glossy groups that carry one. The 21x21
        // high-gloss group does repeat 760 to 765.
        deluxeA4LandscapeGlossy = BookConfigurationVersions(
                listOf(
                        BookConfigurationVersion(13135200, null, null, 26, 7666, 110, BookConfigurationType.DELUXE_A4_L_G),
                        BookConfigurationVersion(13135201, 5201, 766, 36, 7666, 110, BookConfigurationType.DELUXE_A4_L_G),
                        BookConfigurationVersion(13135202, 5202, 767, 48, 7666, 110, BookConfigurationType.DELUXE_A4_L_G),
                        BookConfigurationVersion(13135203, 5203, 768, 60, 7689, 133, BookConfigurationType.DELUXE_A4_L_G),
                        BookConfigurationVersion(13135204, 5204, 769, 72, 7689, 133, BookConfigurationType.DELUXE_A4_L_G),
                        BookConfigurationVersion(13135205, 5205, 770, 84, 7712, 156, BookConfigurationType.DELUXE_A4_L_G),
                        BookConfigurationVersion(13135206, 5206, 771, 96, 7712, 156, BookConfigurationType.DELUXE_A4_L_G),
                        BookConfigurationVersion(13135207, null, null, 108, 7736, 180, BookConfigurationType.DELUXE_A4_L_G),
                        BookConfigurationVersion(13135208, null, null, 120, 7736, 180, BookConfigurationType.DELUXE_A4_L_G),
                        BookConfigurationVersion(13135209, null, null, 132, 7748, 192, BookConfigurationType.DELUXE_A4_L_G),
                        BookConfigurationVersion(13135572, null, null, 144, 7772, 216, BookConfigurationType.DELUXE_A4_L_G),
                        BookConfigurationVersion(13135573, null, null, 156, 7772, 216, BookConfigurationType.DELUXE_A4_L_G),
                        BookConfigurationVersion(13135574, null, null, 168, 7795, 239, BookConfigurationType.DELUXE_A4_L_G),
                        BookConfigurationVersion(13135575, null, null, 180, 7795, 239, BookConfigurationType.DELUXE_A4_L_G)
                )
        )

        // First arguments run 13135540 to 13135549, then 13135602 to 13135605.
        deluxeA4LandscapeHighGloss = BookConfigurationVersions(
                listOf(
                        BookConfigurationVersion(13135540, null, null, 26, 7666, 110, BookConfigurationType.DELUXE_A4_L_HG),
                        BookConfigurationVersion(13135541, null, null, 36, 7666, 110, BookConfigurationType.DELUXE_A4_L_HG),
                        BookConfigurationVersion(13135542, null, null, 48, 7666, 110, BookConfigurationType.DELUXE_A4_L_HG),
                        BookConfigurationVersion(13135543, null, null, 60, 7689, 133, BookConfigurationType.DELUXE_A4_L_HG),
                        BookConfigurationVersion(13135544, null, null, 72, 7689, 133, BookConfigurationType.DELUXE_A4_L_HG),
                        BookConfigurationVersion(13135545, null, null, 84, 7712, 156, BookConfigurationType.DELUXE_A4_L_HG),
                        BookConfigurationVersion(13135546, null, null, 96, 7712, 156, BookConfigurationType.DELUXE_A4_L_HG),
                        BookConfigurationVersion(13135547, null, null, 108, 7736, 180, BookConfigurationType.DELUXE_A4_L_HG),
                        BookConfigurationVersion(13135548, null, null, 120, 7736, 180, BookConfigurationType.DELUXE_A4_L_HG),
                        BookConfigurationVersion(13135549, null, null, 132, 7748, 192, BookConfigurationType.DELUXE_A4_L_HG),
                        BookConfigurationVersion(13135602, null, null, 144, 7772, 216, BookConfigurationType.DELUXE_A4_L_HG),
                        BookConfigurationVersion(13135603, null, null, 156, 7772, 216, BookConfigurationType.DELUXE_A4_L_HG),
                        BookConfigurationVersion(13135604, null, null, 168, 7795, 239, BookConfigurationType.DELUXE_A4_L_HG),
                        BookConfigurationVersion(13135605, null, null, 180, 7795, 239, BookConfigurationType.DELUXE_A4_L_HG)
                )
        )

        // Only the first argument, the type and the null second and third values distinguish these
        // rows from deluxe21x21Glossy.
        deluxeA5LandscapeGlossy = BookConfigurationVersions(
                listOf(
                        BookConfigurationVersion(13135270, null, null, 26, 5600, 110, BookConfigurationType.DELUXE_A5_L_G),
                        BookConfigurationVersion(13135271, null, null, 36, 5600, 110, BookConfigurationType.DELUXE_A5_L_G),
                        BookConfigurationVersion(13135272, null, null, 48, 5600, 110, BookConfigurationType.DELUXE_A5_L_G),
                        BookConfigurationVersion(13135273, null, null, 60, 5622, 132, BookConfigurationType.DELUXE_A5_L_G),
                        BookConfigurationVersion(13135274, null, null, 72, 5622, 132, BookConfigurationType.DELUXE_A5_L_G),
                        BookConfigurationVersion(13135275, null, null, 84, 5645, 155, BookConfigurationType.DELUXE_A5_L_G),
                        BookConfigurationVersion(13135276, null, null, 96, 5645, 155, BookConfigurationType.DELUXE_A5_L_G),
                        BookConfigurationVersion(13135277, null, null, 108, 5669, 179, BookConfigurationType.DELUXE_A5_L_G),
                        BookConfigurationVersion(13135278, null, null, 120, 5669, 179, BookConfigurationType.DELUXE_A5_L_G),
                        BookConfigurationVersion(13135279, null, null, 132, 5681, 191, BookConfigurationType.DELUXE_A5_L_G),
                        BookConfigurationVersion(13135580, null, null, 144, 5705, 215, BookConfigurationType.DELUXE_A5_L_G),
                        BookConfigurationVersion(13135581, null, null, 156, 5705, 215, BookConfigurationType.DELUXE_A5_L_G),
                        BookConfigurationVersion(13135582, null, null, 168, 5728, 238, BookConfigurationType.DELUXE_A5_L_G),
                        BookConfigurationVersion(13135583, null, null, 180, 5728, 238, BookConfigurationType.DELUXE_A5_L_G)
                )
        )

        // Same values as deluxeA5LandscapeGlossy apart from the first argument and the type.
        deluxeA5LandscapeHighGloss = BookConfigurationVersions(
                listOf(
                        BookConfigurationVersion(13135620, null, null, 26, 5600, 110, BookConfigurationType.DELUXE_A5_L_HG),
                        BookConfigurationVersion(13135621, null, null, 36, 5600, 110, BookConfigurationType.DELUXE_A5_L_HG),
                        BookConfigurationVersion(13135622, null, null, 48, 5600, 110, BookConfigurationType.DELUXE_A5_L_HG),
                        BookConfigurationVersion(13135623, null, null, 60, 5622, 132, BookConfigurationType.DELUXE_A5_L_HG),
                        BookConfigurationVersion(13135624, null, null, 72, 5622, 132, BookConfigurationType.DELUXE_A5_L_HG),
                        BookConfigurationVersion(13135625, null, null, 84, 5645, 155, BookConfigurationType.DELUXE_A5_L_HG),
                        BookConfigurationVersion(13135626, null, null, 96, 5645, 155, BookConfigurationType.DELUXE_A5_L_HG),
                        BookConfigurationVersion(13135627, null, null, 108, 5669, 179, BookConfigurationType.DELUXE_A5_L_HG),
                        BookConfigurationVersion(13135628, null, null, 120, 5669, 179, BookConfigurationType.DELUXE_A5_L_HG),
                        BookConfigurationVersion(13135629, null, null, 132, 5681, 191, BookConfigurationType.DELUXE_A5_L_HG),
                        BookConfigurationVersion(13135630, null, null, 144, 5705, 215, BookConfigurationType.DELUXE_A5_L_HG),
                        BookConfigurationVersion(13135631, null, null, 156, 5705, 215, BookConfigurationType.DELUXE_A5_L_HG),
                        BookConfigurationVersion(13135632, null, null, 168, 5728, 238, BookConfigurationType.DELUXE_A5_L_HG),
                        BookConfigurationVersion(13135633, null, null, 180, 5728, 238, BookConfigurationType.DELUXE_A5_L_HG)
                )
        )

        // The difference is 10365 on every row (10463 − 98, 10584 − 219). Unlike every other
        // group, the 26 row has its own pair instead of sharing with the 36 row; after it, rows
        // pair as 36/48, 60/72 and so on, except the 132 row, which stands alone.
        deluxeA3LandscapeGlossy = BookConfigurationVersions(
                listOf(
                        BookConfigurationVersion(13135260, null, null, 26, 10463, 98, BookConfigurationType.DELUXE_A3_L_G),
                        BookConfigurationVersion(13135261, null, null, 36, 10475, 110, BookConfigurationType.DELUXE_A3_L_G),
                        BookConfigurationVersion(13135262, null, null, 48, 10475, 110, BookConfigurationType.DELUXE_A3_L_G),
                        BookConfigurationVersion(13135263, null, null, 60, 10495, 130, BookConfigurationType.DELUXE_A3_L_G),
                        BookConfigurationVersion(13135264, null, null, 72, 10495, 130, BookConfigurationType.DELUXE_A3_L_G),
                        BookConfigurationVersion(13135265, null, null, 84, 10509, 144, BookConfigurationType.DELUXE_A3_L_G),
                        BookConfigurationVersion(13135266, null, null, 96, 10509, 144, BookConfigurationType.DELUXE_A3_L_G),
                        BookConfigurationVersion(13135267, null, null, 108, 10525, 160, BookConfigurationType.DELUXE_A3_L_G),
                        BookConfigurationVersion(13135268, null, null, 120, 10525, 160, BookConfigurationType.DELUXE_A3_L_G),
                        BookConfigurationVersion(13135269, null, null, 132, 10537, 172, BookConfigurationType.DELUXE_A3_L_G),
                        BookConfigurationVersion(13135576, null, null, 144, 10561, 196, BookConfigurationType.DELUXE_A3_L_G),
                        BookConfigurationVersion(13135577, null, null, 156, 10561, 196, BookConfigurationType.DELUXE_A3_L_G),
                        BookConfigurationVersion(13135578, null, null, 168, 10584, 219, BookConfigurationType.DELUXE_A3_L_G),
                        BookConfigurationVersion(13135579, null, null, 180, 10584, 219, BookConfigurationType.DELUXE_A3_L_G)
                )
        )

        // flatten concatenates in list order, giving the 14 glossy rows then the 14 high-gloss
        // rows, 28 in all. The per-finish groups remain separate objects, and getVersions returns
        // those, never this combined list.
        deluxe21x21 = BookConfigurationVersions(
                listOf(
                        deluxe21x21Glossy.versions,
                        deluxe21x21HighGloss.versions
                ).flatten()
        )

        // Same glossy-then-high-gloss concatenation, 28 rows, drawn from the two private groups.
        deluxe28x28 = BookConfigurationVersions(
                listOf(
                        deluxe28x28Glossy.versions,
                        deluxe28x28HighGloss.versions
                ).flatten()
        )

        deluxeA4Portrait = BookConfigurationVersions(
                listOf(
                        deluxeA4PortraitGlossy.versions,
                        deluxeA4PortraitHighGloss.versions
                ).flatten()
        )

        deluxeA4Landscape = BookConfigurationVersions(
                listOf(
                        deluxeA4LandscapeGlossy.versions,
                        deluxeA4LandscapeHighGloss.versions
                ).flatten()
        )

        deluxeA5Landscape = BookConfigurationVersions(
                listOf(
                        deluxeA5LandscapeGlossy.versions,
                        deluxeA5LandscapeHighGloss.versions
                ).flatten()
        )

        // With a single source no list or flatten is needed, so the A3 list wraps the glossy rows
        // directly and has 14 entries instead of 28.
        deluxeA3Landscape = BookConfigurationVersions(deluxeA3LandscapeGlossy.versions)


        // Eleven groups in size order, glossy before high gloss. getVersions searches this list
        // front to back, so this order decides which group wins if an id ever appeared in more
        // than one. With the ids now listed, each first argument appears in one group only.
        groupedVersions = listOf(
                deluxe21x21Glossy,
                deluxe21x21HighGloss,
                deluxe28x28Glossy,
                deluxe28x28HighGloss,
                deluxeA4PortraitGlossy,
                deluxeA4PortraitHighGloss,
                deluxeA4LandscapeGlossy,
                deluxeA4LandscapeHighGloss,
                deluxeA5LandscapeGlossy,
                deluxeA5LandscapeHighGloss,
                deluxeA3LandscapeGlossy
        )

        // Five entries, the glossy groups for 21x21, 28x28, A4 portrait, A5 landscape and A3
        // landscape; deluxeA4LandscapeGlossy appears in groupedVersions but not here.
        groupedGlossyVersions = listOf(
                deluxe21x21Glossy,
                deluxe28x28Glossy,
                deluxeA4PortraitGlossy,
                deluxeA5LandscapeGlossy,
                deluxeA3LandscapeGlossy
        )

        // Six configurations, one per combined size list, in the same size order as
        // groupedVersions. Each takes two integers, a CutInsets, an integer, a Rectangle, a second
        // CutInsets and its version list. Both finishes of a size therefore share one
        // configuration. The A3 entry's second CutInsets has unequal second and fourth values
        // (176, 177), whereas in the others those two match.
        bookConfigs = listOf(BookConfiguration(
                5008, 2504,
                CutInsets(
                        40,
                        40,
                        40,
                        40
                ),
                2953,
                Rectangle(
                        2044,
                        2466,
                        576,
                        194
                ),
                CutInsets(
                        218,
                        230,
                        204,
                        230
                ),
                deluxe21x21
        ), BookConfiguration(
                6560, 3320,
                CutInsets(
                        30,
                        30,
                        30,
                        30
                ),
                3555,
                Rectangle(
                        2752,
                        3150,
                        576,
                        194
                ),
                CutInsets(
                        124,
                        200,
                        124,
                        200
                ),
                deluxe28x28
        ), BookConfiguration(
                5072, 3576,
                CutInsets(
                        36,
                        48,
                        36,
                        48
                ),
                3957,
                Rectangle(
                        2044,
                        3472,
                        576,
                        194
                ),
                CutInsets(
                        204,
                        230,
                        204,
                        230
                ),
                deluxeA4Portrait
        ), BookConfiguration(
                7062, 2504,
                CutInsets(
                        40,
                        40,
                        40,
                        40
                ),
                2953,
                Rectangle(
                        3067,
                        2448,
                        576,
                        194
                ),
                CutInsets(
                        220,
                        220,
                        220,
                        220
                ),
                deluxeA4Landscape
        ), BookConfiguration(
                5056, 1795,
                CutInsets(
                        40,
                        40,
                        40,
                        40
                ),
                2151,
                Rectangle(
                        2044,
                        1666,
                        576,
                        194
                ),
                CutInsets(
                        173,
                        220,
                        173,
                        220
                ),
                deluxeA5Landscape
        ), BookConfiguration(
                10058, 3555,
                CutInsets(
                        40,
                        60,
                        40,
                        60
                ),
                4022,
                Rectangle(
                        4393,
                        3530,
                        663,
                        194
                ),
                CutInsets(
                        220,
                        176,
                        220,
                        177
                ),
                deluxeA3Landscape
        ))

        // Flattening groupedVersions yields 11 × 14 = 154 rows in its order. A per-finish group
        // left out of groupedVersions would disappear both from this list and from getVersions
        // lookups.
        bookVersions = BookConfigurationVersions(
                groupedVersions.map { it.versions }.flatten()
        )
    }

    /**
     * Assigned in the constructor body above, like every other val here, so the declaration needs
     * no initializer.
     */
    override val bookConfigs: List<BookConfiguration>
    /**
     * Each row appears here once, because no group is listed twice in groupedVersions.
     */
    override val bookVersions: BookConfigurationVersions

    /**
     * Returns the per-finish group, not the combined size list. If contains matches on the first
     * constructor value, an id such as 13135531 yields the 14-row deluxeA4PortraitHighGloss rather
     * than the 28-row deluxeA4Portrait.
     */
    override fun getVersions(productId: Long): BookConfigurationVersions {
        // The first of two checks with different messages: ids for which isDeluxeBook is false are
        // rejected before any group is scanned.
        if (!isDeluxeBook(productId)) {
            throw IllegalStateException("ProductId $productId not part of the group of versions")
        }

        // find scans groupedVersions in order and stops at the first group whose contains accepts
        // the id. If isDeluxeBook passed but no group matches, the second IllegalStateException is
        // thrown, so callers get an exception and never null.
        return groupedVersions.find { it.contains(productId) }
                ?: throw IllegalStateException("ProductId $productId not found in group of versions")
    }

    /**
     * Delegates to an unqualified contains that this class does not declare. getVersions relies on
     * its answer agreeing with the per-group contains checks, or it falls through to its second
     * exception.
     */
    fun isDeluxeBook(productId: Long): Boolean = contains(productId)
}
