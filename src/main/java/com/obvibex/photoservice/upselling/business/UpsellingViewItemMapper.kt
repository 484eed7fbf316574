/*
 * Builds the flat list of screen items from UpsellingFinishData. It always starts with a header,
 * then the inner-page finishes, then the cover finishes. Each finish item carries the default
 * finish's family id and starts selected when it equals the default finish for its group.
 */
package com.obvibex.photoservice.upselling.business

import com.obvibex.photoservice.upselling.domain.UpsellingFinishData
import com.obvibex.photoservice.upselling.ui.UpsellingItem
import com.obvibex.photoservices.roomforproducts.R

import javax.inject.Inject

internal class UpsellingViewItemMapper @Inject constructor(
) {
    fun mapToViewItems(upsellingFinishData: UpsellingFinishData): List<UpsellingItem> {
        val defaultFinish = upsellingFinishData.defaultFinish
        val familyId = defaultFinish.familyId
        val availableFinishes = upsellingFinishData.availableFinishes
        val finishNames = upsellingFinishData.finishNames
        val headerViewItem = UpsellingItem.UpsellingHeaderItem(
            R.string.upselling_productFinish_subheader,
            true
        )
        // A cover finish starts selected when it equals the default cover finish.
        val coverFinishes = availableFinishes.coverFinishes.map { finish ->
            UpsellingItem.UpsellingFinishItem(
                productFamilyId = familyId,
                finish = finish,
                finishNameResId = finishNames[finish] ?: 1,
                isCover = true,
                selected = defaultFinish.coverFinish == finish
            )
        }


        // Null when the default finish has no cover title resource; the filter at the end removes
        // it.
        val coverHeaderViewItem =
            defaultFinish.coverFinishTitleResId?.let { UpsellingItem.UpsellingHeaderItem(it) }

        val innerFinishes = availableFinishes.innerPageFinishes.map {
            UpsellingItem.UpsellingFinishItem(
                productFamilyId = familyId,
                finish = it,
                finishNameResId = finishNames[it] ?: 1,
                isCover = false,
                selected = defaultFinish.innerFinish == it
            )
        }


        val innerHeaderViewItem = UpsellingItem.UpsellingHeaderItem(defaultFinish.innerFinishTitleResId)

        // Order of the list: main header, then inner finishes, then the cover header and cover
        // finishes. The inner header is added only when both groups exist. With only covers, the
        // list is header, cover header, covers; with only inner finishes, it is header, then the
        // inner items without their header.
        val items: List<UpsellingItem?> = buildList {
            add(headerViewItem)
            if (innerFinishes.isNotEmpty()) {
                if (coverFinishes.isNotEmpty()) {
                    add(innerHeaderViewItem)
                }
                addAll(innerFinishes)
            }
            if (coverFinishes.isNotEmpty()) {
                add(coverHeaderViewItem)
                addAll(coverFinishes)
            }
        }
        // Removes the cover header when it is null.
        return items.filterNotNull()
    }

}
