/*
 * Groups a product's finish options with its cover and inner-page finishes; the flags derive only
 * from those last two lists and are evaluated once at construction.
 */
package com.obvibex.photoservice.data.products

data class ProductFinishes(
    val finishes: List<FinishOption> = listOf(),
    val coverFinishes: List<ProductFinish> = listOf(),
    val innerPageFinishes: List<ProductFinish> = listOf(),
) {
    val hasFinishes = coverFinishes.isNotEmpty() || innerPageFinishes.isNotEmpty()
    val hasTwoCoverFinishes = coverFinishes.size == 2
    val hasTwoInnerPageFinishes = innerPageFinishes.size == 2
}
