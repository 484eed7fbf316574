/*
 * Defines poster page definitions in two groups, Standard and Multipart, and looks them up by
 * product ID. Each group lists its own entries. The outer allConfigs joins the groups lazily,
 * Standard first. allProductIds is derived from that joined list on the first hasPageDefinition
 * call, so neither nested object is initialised until a lookup needs it.
 */
package com.obvibex.photoservice.providers.definitions.walldecorations

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.providers.definitions.PageDefinitionType
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinition

object PosterPageDefinitions {
  private const val PAGE_DPI = 300

  /**
   * Being a getter, it builds a fresh CutInsets for every entry that reads it, both here and in
   * the nested objects.
   */
  private val posterCutInsets: CutInsets get() = CutInsets(35, 35, 35, 35)

  object Standard {
    private val poster20x30 = WallDecorationPageDefinition(13165008L, 2433, 3614, posterCutInsets,
      PAGE_DPI, 100)
    private val poster20x60 = WallDecorationPageDefinition(13165014L, 2433, 7157, posterCutInsets,
      PAGE_DPI, 100)
    private val poster30x30 = WallDecorationPageDefinition(13165013L, 3614, 3614, posterCutInsets,
      PAGE_DPI, 100)
    private val poster30x40 = WallDecorationPageDefinition(13165009L, 3614, 4795, posterCutInsets,
      PAGE_DPI, 100)
    // The sixth argument is 60 here, for poster40x100 and for each entry from poster60x60 on. The
    // other Standard entries pass 100.
    private val poster30x90 = WallDecorationPageDefinition(13165015L, 3614, 10701, posterCutInsets,
      PAGE_DPI, 60)

    private val poster40x40 = WallDecorationPageDefinition(13165003L, 4795, 4795, posterCutInsets,
      PAGE_DPI, 100)
    private val poster40x60 = WallDecorationPageDefinition(13165004L, 4795, 7157, posterCutInsets,
      PAGE_DPI, 100)
    private val poster40x100 = WallDecorationPageDefinition(13165005L, 4795, 11882, posterCutInsets,
      PAGE_DPI, 60)

    private val poster60x60 = WallDecorationPageDefinition(13165016L, 7157, 7157, posterCutInsets,
      PAGE_DPI, 60)
    private val poster60x80 = WallDecorationPageDefinition(13165006L, 7157, 9520, posterCutInsets,
      PAGE_DPI, 60)
    private val poster60x90 = WallDecorationPageDefinition(13165017L, 7157, 10701, posterCutInsets,
      PAGE_DPI, 60)

    private val poster75x100 = WallDecorationPageDefinition(13165007L, 8929, 11882, posterCutInsets,
      PAGE_DPI, 60)

    private val poster80x80 = WallDecorationPageDefinition(13165018L, 9520, 9520, posterCutInsets,
      PAGE_DPI, 60)

    val allConfigs = listOf(poster20x30, poster20x60, poster30x30, poster30x40,
      poster30x90, poster40x40, poster40x60, poster40x100, poster60x60, poster60x80, poster60x90,
      poster75x100, poster80x80)
  }

  object Multipart {
    /**
     * This is the only entry with PageDefinitionType.MULTIPART and an explicit gapWidth. The others
     * rely on the defaults.
     */
    private val posterMultipart3x40x60 = WallDecorationPageDefinition(13165012L, 14865, 7157,
      posterCutInsets, PAGE_DPI, 60, PageDefinitionType.MULTIPART, gapWidth = 310)

    val allConfigs = listOf(posterMultipart3x40x60)
  }

  /**
   * Standard comes before Multipart, so a product ID present in both groups would resolve to the
   * Standard entry.
   */
  internal val allConfigs by lazy { Standard.allConfigs + Multipart.allConfigs }
  private val allProductIds: List<Long> by lazy { allConfigs.map { it.productId } }

  fun hasPageDefinition(productId: Long) = productId in allProductIds

  /**
   * Scans the list in order and returns the first entry whose productId matches, or null if none
   * does.
   */
  fun getPageDefinition(productId: Long) = allConfigs.find { it.productId == productId }
}
