/*
 * Reads the acrylic glass family from the wall decoration catalog built for FiKa and groups its
 * products by format. Both the format keys and the sizes within each format keep catalog order.
 * The expected lists pin that order: landscape and portrait run XS through XXXXL without XL, then
 * XXXS and XXS; square offers four sizes and multipart only M.
 */
package com.obvibex.photoservice.data.products

import com.obvibex.photoservice.data.products.ProductShirtSize.L
import com.obvibex.photoservice.data.products.ProductShirtSize.M
import com.obvibex.photoservice.data.products.ProductShirtSize.S
import com.obvibex.photoservice.data.products.ProductShirtSize.XS
import com.obvibex.photoservice.data.products.ProductShirtSize.XXL
import com.obvibex.photoservice.data.products.ProductShirtSize.XXS
import com.obvibex.photoservice.data.products.ProductShirtSize.XXXL
import com.obvibex.photoservice.data.products.ProductShirtSize.XXXS
import com.obvibex.photoservice.data.products.ProductShirtSize.XXXXL
import com.obvibex.photoservice.data.products.catalog.families.WallDecorationFamily
import com.obvibex.photoservice.model.BusinessUnitType
import org.junit.Assert.assertEquals
import org.junit.Test

class ShirtSizeOrderTest {

    @Test
    fun theAcrylicGlassFamilyOffersEachFormatFromItsDefaultSize() {
        val family = WallDecorationFamily(BusinessUnitType.FiKa).products.first { it.id == "acrylicGlassPlate" }
        // `groupBy` keeps keys in first-seen order and each group in source order. The assertions
        // therefore check the catalog's own order, not a sorted one.
        val sizesByFormat = family.products.groupBy { it.format }.mapValues { (_, products) -> products.map { it.shirtSize } }

        // The shared list for landscape and portrait. XL is absent, and XXXS and XXS come after
        // XXXXL.
        val rectangular = listOf(XS, S, M, L, XXL, XXXL, XXXXL, XXXS, XXS)
        assertEquals(listOf(ProductFormat.LANDSCAPE, ProductFormat.PORTRAIT, ProductFormat.SQUARE, ProductFormat.MULTIPART), sizesByFormat.keys.toList())
        assertEquals(rectangular, sizesByFormat[ProductFormat.LANDSCAPE])
        assertEquals(rectangular, sizesByFormat[ProductFormat.PORTRAIT])
        assertEquals(listOf(XS, M, XXL, XXXS), sizesByFormat[ProductFormat.SQUARE])
        assertEquals(listOf(M), sizesByFormat[ProductFormat.MULTIPART])
    }
}
