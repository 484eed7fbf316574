/*
 * Answers catalog questions about card products: the name resource and size text for a product id,
 * and whether an id is a card product or card group.
 */
package com.obvibex.photoservice.providers.templates.products

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.catalog.ProductIds

class CardsConfigProvider {
    companion object {
        private val GROUP_IDS = listOf(
            215L,
            216L,
            200L,
            240L,
            210L
        )
    }

    fun getProductNameResId(productId: Long): Int? = when (productId) {
        13144852L -> R.string.product_card_group_directPostcard
        13144854L -> R.string.product_card_group_directPanoramaPostcard
        13144821L -> R.string.product_card_group_greetingCards
        13144830L -> R.string.product_card_group_maxiCard
        13144851L -> R.string.product_card_group_postcards
        else -> null
    }

    /**
     * Unknown ids give an empty string rather than null; 13144851 and 13144852 share the same size
     * text.
     */
    fun getProductSize(productId: Long): String =
        when (productId) {
            13144851L -> "15×10.7"
            13144852L -> "15×10.7"
            13144854L -> "20×10"
            13144821L -> "20×10"
            13144830L -> "29.7×21"
            else -> ""
        }

    /**
     * Accepts either kind of id because the product ids and GROUP_IDS are checked in one call.
     */
    fun isCard(productIdOrGroupId: Long): Boolean =
        ProductIds.Cards.allIds.contains(productIdOrGroupId) || isCardGroupId(productIdOrGroupId)

    fun isCardGroupId(groupId: Long): Boolean = groupId in GROUP_IDS
}
