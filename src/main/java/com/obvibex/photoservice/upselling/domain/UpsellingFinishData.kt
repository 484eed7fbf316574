/*
 * Holds the inputs for offering a finish upsell: the default finish option, the collection type,
 * the finishes on offer, and an Int for each finish.
 */
package com.obvibex.photoservice.upselling.domain

import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.data.products.ProductFinish
import com.obvibex.photoservice.data.products.ProductFinishes
import com.obvibex.photoservice.model.products.CollectionType

import java.util.HashMap

data class UpsellingFinishData(
    val defaultFinish: FinishOption,
    val collectionType: CollectionType,
    val availableFinishes: ProductFinishes,
    val finishNames: HashMap<ProductFinish, Int>
)
