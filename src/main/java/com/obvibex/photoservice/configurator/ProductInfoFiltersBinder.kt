/*
 * Binds a finish-filter panel to a price layout's finishes; the panel has two toggle groups, cover
 * and inner pages, each with a left and a right button. bindFinishFilters is the entry point: it
 * clears old listeners, sets visibility, fills a fresh button-id-to-finish map, checks the buttons
 * matching the stored selection, and only then attaches listeners. Each listener reads both groups
 * through that shared map and passes the combined ProductFinishSelection to the caller's callback.
 */
package com.obvibex.photoservice.configurator

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.collection.ArrayMap
import com.google.android.material.button.MaterialButtonToggleGroup
import com.obvibex.libs.core.databinding.FragmentProductInfoBinding
import com.obvibex.libs.core.databinding.ViewProductInfoFinishFiltersBinding
import com.obvibex.photoservice.R
import com.obvibex.photoservice.data.products.ProductFinish
import com.obvibex.photoservice.data.products.ProductFinishes
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.model.products.PriceLayout
import com.obvibex.photoservice.model.products.ProductFinishSelection
import com.obvibex.photoservice.providers.FinishProvider

class ProductInfoFiltersBinder {

    /**
     * Bundles one checked-button event with the context onCheckChanged needs; finishesMap is the
     * single map built per bind and shared by both groups.
     */
    data class CheckedItem(
        val collectionType: CollectionType,
        val group: MaterialButtonToggleGroup,
        val checkedId: Int,
        val productFamilyId: String,
        val finishesMap: ArrayMap<Int, ProductFinish>,
        val onCheckedChanged: (ProductFinishSelection) -> Unit
    )

    /**
     * Takes the event's checkedId for the group that fired and the other group's current checked
     * id for the other side, then looks both up in finishesMap. An id with no mapping, such as a
     * hidden or unbound group, yields null for that side. For example, checking the right cover
     * button while the pages group is hidden gives a selection with that cover finish and a null
     * inner page finish; nothing is reported when both sides are null.
     */
    private fun onCheckChanged(binding: ViewProductInfoFinishFiltersBinding, checkedItem: CheckedItem) {
        val coverButtonId = if (checkedItem.group.id == binding.finishCoverRadioGroup.id)
            checkedItem.checkedId
        else
            binding.finishCoverRadioGroup.checkedButtonId
        val pagesButtonId = if (checkedItem.group.id == binding.finishPagesRadioGroup.id)
            checkedItem.checkedId
        else
            binding.finishPagesRadioGroup.checkedButtonId
        val coverFinish = checkedItem.finishesMap[coverButtonId]
        val pagesFinish = checkedItem.finishesMap[pagesButtonId]
        if (coverFinish == null && pagesFinish == null)
            return
        val filter = ProductFinishSelection(
            checkedItem.productFamilyId,
            checkedItem.collectionType,
            coverFinish,
            pagesFinish
        )
        checkedItem.onCheckedChanged(filter)
    }

    /**
     * Reads only indexes 0 and 1 of coverFinishes, and its only caller guards it with
     * hasTwoCoverFinishes. Index 0 goes to the left button and index 1 to the right, both in the
     * map keyed by button view id and in the button text.
     */
    private fun bindCoverFinishes(
        binding: ViewProductInfoFinishFiltersBinding, priceLayout: PriceLayout,
        finishesMap: ArrayMap<Int, ProductFinish>, finishProvider: FinishProvider, productFamilyId: String
    ) {
        binding.finishCoverLabel.setText(R.string.psc_productsFilter_cover)
        val coverFinishes = priceLayout.finishes.coverFinishes
        finishesMap[binding.finishCoverLeftButton.id] = coverFinishes[0]
        finishesMap[binding.finishCoverRightButton.id] = coverFinishes[1]
        binding.finishCoverLeftButton.setText(finishProvider.getFinishNameResId(coverFinishes[0], productFamilyId))
        binding.finishCoverRightButton.setText(finishProvider.getFinishNameResId(coverFinishes[1], productFamilyId))
    }

    private fun bindInnerPageFinishes(
        binding: ViewProductInfoFinishFiltersBinding,
        collectionType: CollectionType,
        priceLayout: PriceLayout,
        finishesMap: ArrayMap<Int, ProductFinish>,
        finishProvider: FinishProvider,
        productFamilyId: String
    ) {
        // CALENDAR gets the paper label, BOOK the pages label, and every other collection type the
        // surface label.
        binding.finishPagesLabel.setText(
            when (collectionType) {
                CollectionType.CALENDAR -> R.string.psc_productsFilter_paper
                CollectionType.BOOK -> R.string.psc_productsFilter_pages
                else -> R.string.psc_productsFilter_surface
            }
        )
        // Uses the same left/right mapping into the same map, so page and cover button ids must
        // differ or one entry overwrites the other.
        val pageFinishes = priceLayout.finishes.innerPageFinishes
        finishesMap[binding.finishPagesLeftButton.id] = pageFinishes[0]
        finishesMap[binding.finishPagesRightButton.id] = pageFinishes[1]
        binding.finishPagesLeftButton.setText(finishProvider.getFinishNameResId(pageFinishes[0], productFamilyId))
        binding.finishPagesRightButton.setText(finishProvider.getFinishNameResId(pageFinishes[1], productFamilyId))
    }

    /**
     * Checks the button whose finish equals the selection. Index 0 is compared first, so if both
     * entries match, the left button wins. If neither matches, nothing is checked and null is
     * returned; the caller ignores the result.
     */
    private fun selectFinishFilter(
        binding: ViewProductInfoFinishFiltersBinding,
        finishes: List<ProductFinish>,
        finishFilterSelection: ProductFinish,
        coverFilters: Boolean
    ): Unit? {
        val left = finishes[0] == finishFilterSelection
        val right = finishes[1] == finishFilterSelection
        return when {
            left -> if (coverFilters) binding.finishCoverLeftButton else binding.finishPagesLeftButton
            right -> if (coverFilters) binding.finishCoverRightButton else binding.finishPagesRightButton
            else -> null
        }?.let {
            if (coverFilters)
                binding.finishCoverRadioGroup.check(it.id)
            else
                binding.finishPagesRadioGroup.check(it.id)
        }
    }

    /**
     * Preselects a group only when it has two finishes; a null selection, or a null finish for one
     * side, leaves that group's check state unchanged.
     */
    private fun bindSelectedFinish(
        binding: FragmentProductInfoBinding,
        finishes: ProductFinishes, finishFilterSelection: ProductFinishSelection?
    ) {
        finishFilterSelection?.let {
            it.coverFinish?.takeIf { finishes.hasTwoCoverFinishes }?.let { coverFinish ->
                val bindingFiltersContainer = binding.finishFilters
                selectFinishFilter(bindingFiltersContainer, finishes.coverFinishes, coverFinish, true)
            }
        }
        finishFilterSelection?.let {
            it.innerPageFinish?.let { pageFinish ->
                if (finishes.hasTwoInnerPageFinishes) {
                    val bindingFiltersContainer = binding.finishFilters
                    selectFinishFilter(bindingFiltersContainer, finishes.innerPageFinishes, pageFinish, false)
                }
            }
        }
    }

    /**
     * Returns priceLayout, or null when it is null; a null binding skips all view work.
     */
    fun bindFinishFilters(
        finishProvider: FinishProvider,
        binding: FragmentProductInfoBinding?,
        productFamilyId: String,
        priceLayout: PriceLayout?,
        onCheckedChanged: (ProductFinishSelection) -> Unit
    ) = priceLayout?.also { layout ->
        binding?.finishFilters?.also { finishBinding ->
            val collectionType = priceLayout.productFinishSelection?.collectionType ?: return@also
            val hasTwoCoverFinishes = priceLayout.finishes.hasTwoCoverFinishes
            val hasTwoInnerPageFinishes = priceLayout.finishes.hasTwoInnerPageFinishes

            // Remove old listeners so that selecting the current finish below does not trigger them.
            finishBinding.finishCoverRadioGroup.clearOnButtonCheckedListeners()
            finishBinding.finishPagesRadioGroup.clearOnButtonCheckedListeners()

            // The panel shows when any finish exists, but each group shows only with two finishes.
            // A layout with finishes but no pair therefore shows the panel with both groups
            // hidden.
            finishBinding.root.visibility = if (priceLayout.finishes.hasFinishes) VISIBLE else GONE

            finishBinding.finishCoverLabel.visibility = if (hasTwoCoverFinishes) VISIBLE else GONE
            finishBinding.finishCoverRadioGroup.visibility = if (hasTwoCoverFinishes) VISIBLE else GONE
            finishBinding.finishPagesLabel.visibility = if (hasTwoInnerPageFinishes) VISIBLE else GONE
            finishBinding.finishPagesRadioGroup.visibility = if (hasTwoInnerPageFinishes) VISIBLE else GONE

            // A new map for each bind, captured by both listeners below, so button mappings from a
            // previous layout are not reused.
            val finishesMap = ArrayMap<Int, ProductFinish>()
            if (hasTwoCoverFinishes) {
                bindCoverFinishes(finishBinding, priceLayout, finishesMap, finishProvider, productFamilyId)
            }
            if (hasTwoInnerPageFinishes) {
                bindInnerPageFinishes(
                    finishBinding,
                    collectionType,
                    priceLayout,
                    finishesMap,
                    finishProvider,
                    productFamilyId
                )
            }
            // Runs before the listeners are attached, so preselecting does not invoke
            // onCheckedChanged.
            bindSelectedFinish(binding, priceLayout.finishes, priceLayout.productFinishSelection)

            if (hasTwoCoverFinishes) {
                // Unchecked events are skipped, so a switch within the group is reported once,
                // through the newly checked button.
                finishBinding.finishCoverRadioGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
                    if (!isChecked)
                        return@addOnButtonCheckedListener
                    onCheckChanged(
                        finishBinding,
                        CheckedItem(collectionType, group, checkedId, productFamilyId, finishesMap, onCheckedChanged)
                    )
                }
            }
            if (hasTwoInnerPageFinishes) {
                // Same handling for the pages group; the group in CheckedItem tells onCheckChanged
                // which side the event belongs to.
                finishBinding.finishPagesRadioGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
                    if (!isChecked)
                        return@addOnButtonCheckedListener
                    onCheckChanged(
                        finishBinding,
                        CheckedItem(collectionType, group, checkedId, productFamilyId, finishesMap, onCheckedChanged)
                    )
                }
            }
        }
    }
}
