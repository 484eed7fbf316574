/*
 * Derives a finish option from the upselling list by reading which cover item and which
 * inner-pages item are selected.
 */
package com.obvibex.photoservice.upselling

import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.upselling.ui.UpsellingItem

fun List<UpsellingItem>.getSelectedFinishOption(collectionType: CollectionType?, familyId: String?): FinishOption? {
    // Without a family id no option can be built, so the items are never inspected.
    if (familyId == null) return null

    val finishItems = filterIsInstance<UpsellingItem.UpsellingFinishItem>()
    // If several items on one side are selected, find keeps the first; if none is, that finish
    // stays null and fromOrNull decides.
    val coverFinish = finishItems.find { it.isCover && it.selected }?.finish
    val innerPagesFinish = finishItems.find { !it.isCover && it.selected }?.finish

    return FinishOption.fromOrNull(collectionType, familyId, coverFinish, innerPagesFinish)
}
