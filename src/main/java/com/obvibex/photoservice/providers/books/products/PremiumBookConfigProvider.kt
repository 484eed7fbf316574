package com.obvibex.photoservice.providers.books.products

import androidx.annotation.VisibleForTesting
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.core.android.ui.rendering.Rectangle
import com.obvibex.photoservice.model.products.books.BookConfiguration
import com.obvibex.photoservice.model.products.books.BookConfigurationType
import com.obvibex.photoservice.model.products.books.BookConfigurationVersion
import com.obvibex.photoservice.model.products.books.BookConfigurationVersions

/**
 * Premium catalogue of five formats, each split into four inner and cover finish groups. A group
 * lists one version per page count: 26, 36, then steps of 12 up to 120, or up to 96 for A3
 * landscape. Within a format, all four groups share the same page counts, widths and heights and
 * differ only in ids and type. Also within a format, width minus height is the same for every page
 * count, so both grow by the same amount as pages are added. For 28x28, 7124 − 112 = 7012 and 7307
 * − 295 = 7012. Width and height never decrease as the page count grows.
 */
class PremiumBookConfigProvider : BookVersionsProvider {

    // IG - inner glossy, IM - inner matt, CG - cover glossy, CM - cover matt

    // 28x28 begin
    val premium28x28InnerGlossyCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136190, totalPagesCount = 26, width = 7124, height = 112, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136191, totalPagesCount = 36, width = 7124, height = 112, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136192, totalPagesCount = 48, width = 7176, height = 164, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136193, totalPagesCount = 60, width = 7200, height = 188, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136194, totalPagesCount = 72, width = 7232, height = 220, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136195, totalPagesCount = 84, width = 7241, height = 229, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136196, totalPagesCount = 96, width = 7260, height = 248, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136197, totalPagesCount = 108, width = 7288, height = 276, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG),
            BookConfigurationVersion(13136198, totalPagesCount = 120, width = 7307, height = 295, type = BookConfigurationType.PREMIUM_28X28_S_IG_CG)
        )
    )
    /**
     * Same page counts, widths and heights as the IG_CG group above; only the ids (13136180 to
     * 13136188) and the type differ. In every 28x28 group, the 26-page and 36-page versions share
     * 7124 by 112.
     */
    val premium28x28InnerMattCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136180, totalPagesCount = 26, width = 7124, height = 112, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136181, totalPagesCount = 36, width = 7124, height = 112, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136182, totalPagesCount = 48, width = 7176, height = 164, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136183, totalPagesCount = 60, width = 7200, height = 188, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136184, totalPagesCount = 72, width = 7232, height = 220, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136185, totalPagesCount = 84, width = 7241, height = 229, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136186, totalPagesCount = 96, width = 7260, height = 248, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136187, totalPagesCount = 108, width = 7288, height = 276, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG),
            BookConfigurationVersion(13136188, totalPagesCount = 120, width = 7307, height = 295, type = BookConfigurationType.PREMIUM_28X28_S_IM_CG)
        )
    )
    /**
     * Ids 13136200 to 13136208. Id blocks do not follow declaration order: IM_CG uses the 180s,
     * IG_CG the 190s, IM_CM the 200s and IG_CM the 210s.
     */
    val premium28x28InnerMattCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136200, totalPagesCount = 26, width = 7124, height = 112, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136201, totalPagesCount = 36, width = 7124, height = 112, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136202, totalPagesCount = 48, width = 7176, height = 164, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136203, totalPagesCount = 60, width = 7200, height = 188, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136204, totalPagesCount = 72, width = 7232, height = 220, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136205, totalPagesCount = 84, width = 7241, height = 229, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136206, totalPagesCount = 96, width = 7260, height = 248, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136207, totalPagesCount = 108, width = 7288, height = 276, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM),
            BookConfigurationVersion(13136208, totalPagesCount = 120, width = 7307, height = 295, type = BookConfigurationType.PREMIUM_28X28_S_IM_CM)
        )
    )
    /**
     * Ids 13136210 to 13136218, with the same page counts, widths and heights as the other three
     * 28x28 groups.
     */
    val premium28x28InnerGlossyCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136210, totalPagesCount = 26, width = 7124, height = 112, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136211, totalPagesCount = 36, width = 7124, height = 112, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136212, totalPagesCount = 48, width = 7176, height = 164, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136213, totalPagesCount = 60, width = 7200, height = 188, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136214, totalPagesCount = 72, width = 7232, height = 220, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136215, totalPagesCount = 84, width = 7241, height = 229, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136216, totalPagesCount = 96, width = 7260, height = 248, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136217, totalPagesCount = 108, width = 7288, height = 276, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM),
            BookConfigurationVersion(13136218, totalPagesCount = 120, width = 7307, height = 295, type = BookConfigurationType.PREMIUM_28X28_S_IG_CM)
        )
    )
    // 28x28 end

    // A4 portrait begin
    val premiumA4PortraitInnerGlossyCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136070, totalPagesCount = 26, width = 5622, height = 132, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136071, totalPagesCount = 36, width = 5645, height = 155, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136072, totalPagesCount = 48, width = 5669, height = 179, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136073, totalPagesCount = 60, width = 5681, height = 191, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136074, totalPagesCount = 72, width = 5706, height = 216, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136075, totalPagesCount = 84, width = 5715, height = 225, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136076, totalPagesCount = 96, width = 5734, height = 244, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136077, totalPagesCount = 108, width = 5762, height = 272, type = BookConfigurationType.PREMIUM_A4_P_IG_CG),
            BookConfigurationVersion(13136078, totalPagesCount = 120, width = 5781, height = 291, type = BookConfigurationType.PREMIUM_A4_P_IG_CG)
        )
    )
    /**
     * Ids 13136050 to 13136058. Across A4 portrait, IM_CG uses the 050s, IG_CG the 070s, IM_CM the
     * 100s and IG_CM the 120s. Width minus height is 5490 throughout, e.g. 5622 − 132 and 5781 −
     * 291.
     */
    val premiumA4PortraitInnerMattCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136050, totalPagesCount = 26, width = 5622, height = 132, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136051, totalPagesCount = 36, width = 5645, height = 155, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136052, totalPagesCount = 48, width = 5669, height = 179, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136053, totalPagesCount = 60, width = 5681, height = 191, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136054, totalPagesCount = 72, width = 5706, height = 216, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136055, totalPagesCount = 84, width = 5715, height = 225, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136056, totalPagesCount = 96, width = 5734, height = 244, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136057, totalPagesCount = 108, width = 5762, height = 272, type = BookConfigurationType.PREMIUM_A4_P_IM_CG),
            BookConfigurationVersion(13136058, totalPagesCount = 120, width = 5781, height = 291, type = BookConfigurationType.PREMIUM_A4_P_IM_CG)
        )
    )
    /**
     * Ids 13136100 to 13136108; dimensions match the other A4 portrait groups entry for entry.
     */
    val premiumA4PortraitInnerMattCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136100, totalPagesCount = 26, width = 5622, height = 132, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136101, totalPagesCount = 36, width = 5645, height = 155, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136102, totalPagesCount = 48, width = 5669, height = 179, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136103, totalPagesCount = 60, width = 5681, height = 191, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136104, totalPagesCount = 72, width = 5706, height = 216, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136105, totalPagesCount = 84, width = 5715, height = 225, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136106, totalPagesCount = 96, width = 5734, height = 244, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136107, totalPagesCount = 108, width = 5762, height = 272, type = BookConfigurationType.PREMIUM_A4_P_IM_CM),
            BookConfigurationVersion(13136108, totalPagesCount = 120, width = 5781, height = 291, type = BookConfigurationType.PREMIUM_A4_P_IM_CM)
        )
    )
    /**
     * Ids 13136120 to 13136128; dimensions match the other A4 portrait groups entry for entry.
     */
    val premiumA4PortraitInnerGlossyCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136120, totalPagesCount = 26, width = 5622, height = 132, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136121, totalPagesCount = 36, width = 5645, height = 155, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136122, totalPagesCount = 48, width = 5669, height = 179, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136123, totalPagesCount = 60, width = 5681, height = 191, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136124, totalPagesCount = 72, width = 5706, height = 216, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136125, totalPagesCount = 84, width = 5715, height = 225, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136126, totalPagesCount = 96, width = 5734, height = 244, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136127, totalPagesCount = 108, width = 5762, height = 272, type = BookConfigurationType.PREMIUM_A4_P_IG_CM),
            BookConfigurationVersion(13136128, totalPagesCount = 120, width = 5781, height = 291, type = BookConfigurationType.PREMIUM_A4_P_IG_CM)
        )
    )
    // A4 portrait end

    // A4 landscape begin
    val premiumA4LandscapeInnerGlossyCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136080, totalPagesCount = 26, width = 7689, height = 133, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136081, totalPagesCount = 36, width = 7712, height = 156, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136082, totalPagesCount = 48, width = 7736, height = 180, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136083, totalPagesCount = 60, width = 7748, height = 192, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136084, totalPagesCount = 72, width = 7773, height = 217, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136085, totalPagesCount = 84, width = 7782, height = 226, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136086, totalPagesCount = 96, width = 7801, height = 245, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136087, totalPagesCount = 108, width = 7829, height = 273, type = BookConfigurationType.PREMIUM_A4_L_IG_CG),
            BookConfigurationVersion(13136088, totalPagesCount = 120, width = 7848, height = 292, type = BookConfigurationType.PREMIUM_A4_L_IG_CG)
        )
    )
    /**
     * Ids 13136060 to 13136068. Across A4 landscape, IM_CG uses the 060s, IG_CG the 080s, IM_CM
     * the 110s and IG_CM the 130s. Width minus height is 7556 throughout, e.g. 7689 − 133 and 7848
     * − 292.
     */
    val premiumA4LandscapeInnerMattCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136060, totalPagesCount = 26, width = 7689, height = 133, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136061, totalPagesCount = 36, width = 7712, height = 156, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136062, totalPagesCount = 48, width = 7736, height = 180, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136063, totalPagesCount = 60, width = 7748, height = 192, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136064, totalPagesCount = 72, width = 7773, height = 217, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136065, totalPagesCount = 84, width = 7782, height = 226, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136066, totalPagesCount = 96, width = 7801, height = 245, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136067, totalPagesCount = 108, width = 7829, height = 273, type = BookConfigurationType.PREMIUM_A4_L_IM_CG),
            BookConfigurationVersion(13136068, totalPagesCount = 120, width = 7848, height = 292, type = BookConfigurationType.PREMIUM_A4_L_IM_CG)
        )
    )
    /**
     * Ids 13136110 to 13136118; dimensions match the other A4 landscape groups entry for entry.
     */
    val premiumA4LandscapeInnerMattCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136110, totalPagesCount = 26, width = 7689, height = 133, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136111, totalPagesCount = 36, width = 7712, height = 156, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136112, totalPagesCount = 48, width = 7736, height = 180, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136113, totalPagesCount = 60, width = 7748, height = 192, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136114, totalPagesCount = 72, width = 7773, height = 217, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136115, totalPagesCount = 84, width = 7782, height = 226, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136116, totalPagesCount = 96, width = 7801, height = 245, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136117, totalPagesCount = 108, width = 7829, height = 273, type = BookConfigurationType.PREMIUM_A4_L_IM_CM),
            BookConfigurationVersion(13136118, totalPagesCount = 120, width = 7848, height = 292, type = BookConfigurationType.PREMIUM_A4_L_IM_CM)
        )
    )
    /**
     * Ids 13136130 to 13136138; dimensions match the other A4 landscape groups entry for entry.
     */
    val premiumA4LandscapeInnerGlossyCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136130, totalPagesCount = 26, width = 7689, height = 133, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136131, totalPagesCount = 36, width = 7712, height = 156, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136132, totalPagesCount = 48, width = 7736, height = 180, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136133, totalPagesCount = 60, width = 7748, height = 192, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136134, totalPagesCount = 72, width = 7773, height = 217, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136135, totalPagesCount = 84, width = 7782, height = 226, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136136, totalPagesCount = 96, width = 7801, height = 245, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136137, totalPagesCount = 108, width = 7829, height = 273, type = BookConfigurationType.PREMIUM_A4_L_IG_CM),
            BookConfigurationVersion(13136138, totalPagesCount = 120, width = 7848, height = 292, type = BookConfigurationType.PREMIUM_A4_L_IG_CM)
        )
    )
    // A4 landscape end

    // A5 landscape begin
    val premiumA5LandscapeInnerGlossyCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136410, totalPagesCount = 26, width = 5540, height = 106, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136411, totalPagesCount = 36, width = 5552, height = 118, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136412, totalPagesCount = 48, width = 5576, height = 142, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136413, totalPagesCount = 60, width = 5611, height = 177, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136414, totalPagesCount = 72, width = 5647, height = 213, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136415, totalPagesCount = 84, width = 5658, height = 224, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136416, totalPagesCount = 96, width = 5682, height = 248, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136417, totalPagesCount = 108, width = 5717, height = 283, type = BookConfigurationType.PREMIUM_A5_L_IG_CG),
            BookConfigurationVersion(13136418, totalPagesCount = 120, width = 5741, height = 307, type = BookConfigurationType.PREMIUM_A5_L_IG_CG)
        )
    )
    /**
     * Ids 13136400 to 13136408. A5 landscape is the only format whose ids sit in the 400s. Width
     * minus height is 5434 throughout. Height steps are uneven: 26 to 36 pages adds 12, while 48
     * to 60 adds 35.
     */
    val premiumA5LandscapeInnerMattCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136400, totalPagesCount = 26, width = 5540, height = 106, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136401, totalPagesCount = 36, width = 5552, height = 118, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136402, totalPagesCount = 48, width = 5576, height = 142, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136403, totalPagesCount = 60, width = 5611, height = 177, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136404, totalPagesCount = 72, width = 5647, height = 213, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136405, totalPagesCount = 84, width = 5658, height = 224, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136406, totalPagesCount = 96, width = 5682, height = 248, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136407, totalPagesCount = 108, width = 5717, height = 283, type = BookConfigurationType.PREMIUM_A5_L_IM_CG),
            BookConfigurationVersion(13136408, totalPagesCount = 120, width = 5741, height = 307, type = BookConfigurationType.PREMIUM_A5_L_IM_CG)
        )
    )
    /**
     * Ids 13136420 to 13136428; dimensions match the other A5 landscape groups entry for entry.
     */
    val premiumA5LandscapeInnerMattCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136420, totalPagesCount = 26, width = 5540, height = 106, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136421, totalPagesCount = 36, width = 5552, height = 118, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136422, totalPagesCount = 48, width = 5576, height = 142, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136423, totalPagesCount = 60, width = 5611, height = 177, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136424, totalPagesCount = 72, width = 5647, height = 213, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136425, totalPagesCount = 84, width = 5658, height = 224, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136426, totalPagesCount = 96, width = 5682, height = 248, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136427, totalPagesCount = 108, width = 5717, height = 283, type = BookConfigurationType.PREMIUM_A5_L_IM_CM),
            BookConfigurationVersion(13136428, totalPagesCount = 120, width = 5741, height = 307, type = BookConfigurationType.PREMIUM_A5_L_IM_CM)
        )
    )
    /**
     * Ids 13136430 to 13136438; dimensions match the other A5 landscape groups entry for entry.
     */
    val premiumA5LandscapeInnerGlossyCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136430, totalPagesCount = 26, width = 5540, height = 106, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136431, totalPagesCount = 36, width = 5552, height = 118, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136432, totalPagesCount = 48, width = 5576, height = 142, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136433, totalPagesCount = 60, width = 5611, height = 177, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136434, totalPagesCount = 72, width = 5647, height = 213, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136435, totalPagesCount = 84, width = 5658, height = 224, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136436, totalPagesCount = 96, width = 5682, height = 248, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136437, totalPagesCount = 108, width = 5717, height = 283, type = BookConfigurationType.PREMIUM_A5_L_IG_CM),
            BookConfigurationVersion(13136438, totalPagesCount = 120, width = 5741, height = 307, type = BookConfigurationType.PREMIUM_A5_L_IG_CM)
        )
    )
    // A5 landscape end

    // A3 landscape begin
    val premiumA3LandscapeInnerGlossyCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136150, totalPagesCount = 26, width = 10475, height = 110, type = BookConfigurationType.PREMIUM_A3_L_IG_CG),
            BookConfigurationVersion(13136151, totalPagesCount = 36, width = 10495, height = 130, type = BookConfigurationType.PREMIUM_A3_L_IG_CG),
            BookConfigurationVersion(13136152, totalPagesCount = 48, width = 10509, height = 144, type = BookConfigurationType.PREMIUM_A3_L_IG_CG),
            BookConfigurationVersion(13136153, totalPagesCount = 60, width = 10537, height = 172, type = BookConfigurationType.PREMIUM_A3_L_IG_CG),
            BookConfigurationVersion(13136154, totalPagesCount = 72, width = 10537, height = 172, type = BookConfigurationType.PREMIUM_A3_L_IG_CG),   // same values as the 60-page version
            BookConfigurationVersion(13136155, totalPagesCount = 84, width = 10589, height = 224, type = BookConfigurationType.PREMIUM_A3_L_IG_CG),
            BookConfigurationVersion(13136156, totalPagesCount = 96, width = 10613, height = 248, type = BookConfigurationType.PREMIUM_A3_L_IG_CG)
        )
    )
    /**
     * Ids 13136140 to 13136146. A3 landscape groups hold seven versions and stop at 96 pages, with
     * no 108 or 120. Width minus height is 10365 throughout, e.g. 10475 − 110 and 10613 − 248.
     */
    val premiumA3LandscapeInnerMattCoverGlossy = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136140, totalPagesCount = 26, width = 10475, height = 110, type = BookConfigurationType.PREMIUM_A3_L_IM_CG),
            BookConfigurationVersion(13136141, totalPagesCount = 36, width = 10495, height = 130, type = BookConfigurationType.PREMIUM_A3_L_IM_CG),
            BookConfigurationVersion(13136142, totalPagesCount = 48, width = 10509, height = 144, type = BookConfigurationType.PREMIUM_A3_L_IM_CG),
            BookConfigurationVersion(13136143, totalPagesCount = 60, width = 10537, height = 172, type = BookConfigurationType.PREMIUM_A3_L_IM_CG),
            BookConfigurationVersion(13136144, totalPagesCount = 72, width = 10537, height = 172, type = BookConfigurationType.PREMIUM_A3_L_IM_CG),   // same values as the 60-page version
            BookConfigurationVersion(13136145, totalPagesCount = 84, width = 10589, height = 224, type = BookConfigurationType.PREMIUM_A3_L_IM_CG),
            BookConfigurationVersion(13136146, totalPagesCount = 96, width = 10613, height = 248, type = BookConfigurationType.PREMIUM_A3_L_IM_CG)
        )
    )
    /**
     * Ids 13136160 to 13136166; dimensions match the other A3 landscape groups entry for entry,
     * including the repeated 60- and 72-page values.
     */
    val premiumA3LandscapeInnerMattCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136160, totalPagesCount = 26, width = 10475, height = 110, type = BookConfigurationType.PREMIUM_A3_L_IM_CM),
            BookConfigurationVersion(13136161, totalPagesCount = 36, width = 10495, height = 130, type = BookConfigurationType.PREMIUM_A3_L_IM_CM),
            BookConfigurationVersion(13136162, totalPagesCount = 48, width = 10509, height = 144, type = BookConfigurationType.PREMIUM_A3_L_IM_CM),
            BookConfigurationVersion(13136163, totalPagesCount = 60, width = 10537, height = 172, type = BookConfigurationType.PREMIUM_A3_L_IM_CM),
            BookConfigurationVersion(13136164, totalPagesCount = 72, width = 10537, height = 172, type = BookConfigurationType.PREMIUM_A3_L_IM_CM),   // same values as the 60-page version
            BookConfigurationVersion(13136165, totalPagesCount = 84, width = 10589, height = 224, type = BookConfigurationType.PREMIUM_A3_L_IM_CM),
            BookConfigurationVersion(13136166, totalPagesCount = 96, width = 10613, height = 248, type = BookConfigurationType.PREMIUM_A3_L_IM_CM)
        )
    )
    /**
     * Ids 13136170 to 13136176; dimensions match the other A3 landscape groups entry for entry,
     * including the repeated 60- and 72-page values.
     */
    val premiumA3LandscapeInnerGlossyCoverMatt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13136170, totalPagesCount = 26, width = 10475, height = 110, type = BookConfigurationType.PREMIUM_A3_L_IG_CM),
            BookConfigurationVersion(13136171, totalPagesCount = 36, width = 10495, height = 130, type = BookConfigurationType.PREMIUM_A3_L_IG_CM),
            BookConfigurationVersion(13136172, totalPagesCount = 48, width = 10509, height = 144, type = BookConfigurationType.PREMIUM_A3_L_IG_CM),
            BookConfigurationVersion(13136173, totalPagesCount = 60, width = 10537, height = 172, type = BookConfigurationType.PREMIUM_A3_L_IG_CM),
            BookConfigurationVersion(13136174, totalPagesCount = 72, width = 10537, height = 172, type = BookConfigurationType.PREMIUM_A3_L_IG_CM),   // same values as the 60-page version
            BookConfigurationVersion(13136175, totalPagesCount = 84, width = 10589, height = 224, type = BookConfigurationType.PREMIUM_A3_L_IG_CM),
            BookConfigurationVersion(13136176, totalPagesCount = 96, width = 10613, height = 248, type = BookConfigurationType.PREMIUM_A3_L_IG_CM)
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
     * Each per-format aggregate joins its four finish groups in the order IG_CG, IG_CM, IM_CG,
     * IM_CM, whatever order the groups are declared in above. For A4 portrait this gives 4 × 9 =
     * 36 versions. The aggregates read the groups' versions during construction, so they must stay
     * below the groups they combine.
     */
    val premiumA4Portrait = BookConfigurationVersions(
        (premiumA4PortraitInnerGlossyCoverGlossy.versions +
                premiumA4PortraitInnerGlossyCoverMatt.versions +
                premiumA4PortraitInnerMattCoverGlossy.versions +
                premiumA4PortraitInnerMattCoverMatt.versions)
    )
    /**
     * A4 landscape aggregate: 4 × 9 = 36 versions, in the same finish order as the other
     * aggregates.
     */
    val premiumA4Landscape = BookConfigurationVersions(
        (premiumA4LandscapeInnerGlossyCoverGlossy.versions +
                premiumA4LandscapeInnerGlossyCoverMatt.versions +
                premiumA4LandscapeInnerMattCoverGlossy.versions +
                premiumA4LandscapeInnerMattCoverMatt.versions)
    )
    /**
     * A5 landscape aggregate: 4 × 9 = 36 versions, in the same finish order as the other
     * aggregates.
     */
    val premiumA5Landscape = BookConfigurationVersions(
        (premiumA5LandscapeInnerGlossyCoverGlossy.versions +
                premiumA5LandscapeInnerGlossyCoverMatt.versions +
                premiumA5LandscapeInnerMattCoverGlossy.versions +
                premiumA5LandscapeInnerMattCoverMatt.versions)
    )
    /**
     * A3 landscape aggregate: 4 × 7 = 28 versions, fewer than the other formats because its groups
     * stop at 96 pages.
     */
    val premiumA3Landscape = BookConfigurationVersions(
        (premiumA3LandscapeInnerGlossyCoverGlossy.versions +
                premiumA3LandscapeInnerGlossyCoverMatt.versions +
                premiumA3LandscapeInnerMattCoverGlossy.versions +
                premiumA3LandscapeInnerMattCoverMatt.versions)
    )

    /**
     * A group left out of this list is missing from bookVersions and cannot be returned by
     * getVersions, even though it still appears in its per-format aggregate and therefore in
     * bookConfigs. Entries run format by format, each in the order IG_CG, IG_CM, IM_CG, IM_CM.
     * That order matters only for which group find returns if an id were ever listed twice.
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
     * One configuration per format, each taking the aggregate of its four finish groups as
     * versions. The productId values here (3320, 3531, 2504, 1795, 3555) are not among the numbers
     * that open the BookConfigurationVersion entries above. Every format has equal cut insets on
     * all four sides except A3 landscape, which uses 60, 40, 60, 40.
     */
    override val bookConfigs = listOf(
        BookConfiguration(
            // 28x28
            dimensionId = 6560,
            productId = 3320,
            cutInsets = CutInsets(30, 30, 30, 30),
            dpi = 3555,
            coverPosition = Rectangle(2665, 3150, 663, 194),
            coverCutInsets = CutInsets(200, 124, 200, 124),
            versions = premium28x28
        ),
        BookConfiguration(
            // A4 portrait
            dimensionId = 5008,
            productId = 3531,
            cutInsets = CutInsets(40, 40, 40, 40),
            dpi = 3957,
            coverPosition = Rectangle(1897, 3472, 663, 194),
            coverCutInsets = CutInsets(230, 204, 230, 204),
            versions = premiumA4Portrait
        ),
        BookConfiguration(
            // A4 landscape
            dimensionId = 7062,
            productId = 2504,
            cutInsets = CutInsets(40, 40, 40, 40),
            dpi = 2953,
            coverPosition = Rectangle(2920, 2448, 663, 194),
            coverCutInsets = CutInsets(220, 220, 220, 220),
            versions = premiumA4Landscape
        ),
        BookConfiguration(
            // A5 landscape
            dimensionId = 5056,
            productId = 1795,
            cutInsets = CutInsets(40, 40, 40, 40),
            dpi = 2151,
            coverPosition = Rectangle(2044, 1666, 576, 194),
            coverCutInsets = CutInsets(220, 173, 220, 173),
            versions = premiumA5Landscape
        ),
        BookConfiguration(
            // A3 landscape
            dimensionId = 10058,
            productId = 3555,
            cutInsets = CutInsets(60, 40, 60, 40),
            dpi = 4022,
            coverPosition = Rectangle(4393, 3530, 663, 194),
            coverCutInsets = CutInsets(176, 220, 177, 220),
            versions = premiumA3Landscape
        )
    )

    /**
     * Built from groupedVersions rather than from the five per-format lists, so bookVersions and
     * the getVersions lookup always cover the same 172 entries. That is four finishes of nine
     * versions each for 28x28, A4 portrait, A4 landscape and A5 landscape (144), plus four
     * finishes of seven versions for A3 landscape (28). It has to stay declared after
     * groupedVersions, because property initializers run top to bottom.
     */
    override val bookVersions = BookConfigurationVersions(groupedVersions.flatMap { it.versions }) // contains all book versions of all formats

    /**
     * Delegates to the inherited contains. getVersions uses this as its first check, so both apply
     * the same membership test.
     */
    fun isPremiumBook(productId: Long) = contains(productId)

    /**
     * Returns only the finish group that holds the id, never the merged per-format list, so a
     * caller sees the page-count steps of one inner and cover combination. For example, 13136213
     * yields premium28x28InnerGlossyCoverMatt, with nine versions from 26 to 120 pages, and
     * 13136153 yields premiumA3LandscapeInnerGlossyCoverGlossy, with seven versions from 26 to 96
     * pages. Both failure paths throw IllegalStateException instead of returning null or an empty
     * group.
     */
    override fun getVersions(productId: Long): BookConfigurationVersions {
        // This first check rejects ids that contains does not accept. Its message differs from the
        // one after find, so the two failures can be told apart by their text.
        if (isPremiumBook(productId).not())
            throw IllegalStateException("ProductId $productId not part of the group of versions")

        // find takes the first matching group in groupedVersions order. Every id listed in this
        // class occurs in exactly one group, so at most one group can match. If an id were ever
        // added to two groups, the one listed earlier in groupedVersions would be returned. The
        // elvis throw is reached only when contains accepts an id that none of the twenty groups
        // holds.
        return groupedVersions.find {
            it.contains(productId)
        } ?: throw IllegalStateException("ProductId $productId not found in group of versions")
    }
}
