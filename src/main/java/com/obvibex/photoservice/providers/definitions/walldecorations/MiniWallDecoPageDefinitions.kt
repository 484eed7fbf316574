/*
 * Keeps a fixed table of five mini wall decoration page definitions and answers lookups on it by
 * product ID. All entries share the same inset values, PAGE_DPI and MINIMUM_IMAGE_DPI.
 * getPageDefinition scans allConfigs directly, while hasPageDefinition checks an ID list built
 * from it on first use.
 */
package com.obvibex.photoservice.providers.definitions.walldecorations

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinition

object MiniWallDecoPageDefinitions {
  /**
   * This is a getter, so each entry below gets its own new CutInsets with equal values.
   */
  private val miniWallDecoCutInsets: CutInsets get() = CutInsets(23, 23, 23, 23)
  private const val PAGE_DPI = 300
  private const val MINIMUM_IMAGE_DPI = 100

  private val miniWallDeco10x10 = WallDecorationPageDefinition(
    14145100L, 1228, 1228, miniWallDecoCutInsets, PAGE_DPI, MINIMUM_IMAGE_DPI)

  private val miniWallDeco10x15 = WallDecorationPageDefinition(
    14145101L, 1228, 1819, miniWallDecoCutInsets, PAGE_DPI, MINIMUM_IMAGE_DPI)

  private val miniWallDeco15x15 = WallDecorationPageDefinition(
    14145120L, 1819, 1819, miniWallDecoCutInsets, PAGE_DPI, MINIMUM_IMAGE_DPI)

  private val miniWallDeco15x20 = WallDecorationPageDefinition(
    14145121L, 1819, 2409, miniWallDecoCutInsets, PAGE_DPI, MINIMUM_IMAGE_DPI)

  private val miniWallDeco20x20 = WallDecorationPageDefinition(
    14145122L, 2410, 2410, miniWallDecoCutInsets, PAGE_DPI, MINIMUM_IMAGE_DPI)

  /**
   * This must stay below the definitions, because object properties initialise top to bottom.
   * Moving it up would fill the list with nulls.
   */
  internal val allConfigs = listOf(miniWallDeco10x10, miniWallDeco10x15, miniWallDeco15x15,
      miniWallDeco15x20, miniWallDeco20x20)
  private val allProductIds: List<Long> by lazy { allConfigs.map { it.productId } }

  fun hasPageDefinition(productId: Long) = productId in allProductIds

  fun getPageDefinition(productId: Long) = allConfigs.find { it.productId == productId }
}
