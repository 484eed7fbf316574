/*
 * Keeps three wall display page definitions that share one inset size, PAGE_DPI and
 * MINIMUM_IMAGE_DPI, and answers product ID lookups on them.
 */
package com.obvibex.photoservice.providers.definitions.walldecorations

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinition

object WallDisplayPageDefinitions {
  /**
   * Each read builds a new CutInsets, so the three entries hold separate but equal objects.
   */
  private val cutInsets: CutInsets get() = CutInsets(35, 35, 35, 35)
  private const val PAGE_DPI = 300
  private const val MINIMUM_IMAGE_DPI = 100

  private val wallDisplay28X35 = WallDecorationPageDefinition(
    14174204L, 3378, 4264, cutInsets, PAGE_DPI, MINIMUM_IMAGE_DPI)

  private val wallDisplay40X40 = WallDecorationPageDefinition(
    14174206L, 4748, 4748, cutInsets, PAGE_DPI, MINIMUM_IMAGE_DPI)

  private val wallDisplay40X60 = WallDecorationPageDefinition(
    14174205L, 4748, 7116, cutInsets, PAGE_DPI, MINIMUM_IMAGE_DPI)

  /**
   * Built eagerly after the entries it lists, since object initialisers run in declaration order.
   * allProductIds maps it on the first hasPageDefinition call.
   */
  internal val allConfigs =
    listOf(wallDisplay28X35, wallDisplay40X40, wallDisplay40X60)
  private val allProductIds: List<Long> by lazy { allConfigs.map { it.productId } }

  fun hasPageDefinition(productId: Long) = productId in allProductIds

  fun getPageDefinition(productId: Long) = allConfigs.find { it.productId == productId }
}
