/*
 * Builds a developer settings screen in which each catalog category becomes a titled group holding
 * one checkbox per product family, with a reset entry above them. Call inflateProducts once per
 * screen. It adds the reset entry first, then the categories in catalog order, and collects every
 * family checkbox so the reset entry can re-check them all. Clicking a family checkbox stores its
 * new checked state through devPreferences, under a key built from the category and the family.
 * Within one category, a single remaining checked family is disabled so it cannot be cleared.
 */
package com.obvibex.photoservice.ui.settings.catalog

import android.content.Context

import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen

import com.obvibex.photoservice.data.products.ProductCategory
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.model.products.books.BookFinish
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.ProductCatalogProvider
import com.obvibex.photoservice.ui.settings.preferences.LongClickableCheckBoxPreference

/**
 * Owns no state of its own beyond its constructor arguments. All persisted values go through
 * devPreferences, and all views are added under preferenceScreen.
 */
class ProductFamilySelectionSettings(
    private val context: Context,
    private val preferenceScreen: PreferenceScreen,
    private val productCatalogProvider: ProductCatalogProvider,
    private val devPreferences: DevPreferences.Products
) {

    fun inflateProducts() {
        val categories = productCatalogProvider.getAllCategories()
        // The reset entry is created before any category group, so it is added to the screen
        // first.
        val resetButton = addResetFamiliesToDefault()
        // Produces one flat list of the family checkboxes from all categories, in catalog order.
        // The reset handler closes over this list.
        val checkBoxes = categories.map { inflateProductCategoryAndFamilies(it) }.flatten()

        // Changes only the checkbox views: every family becomes enabled and checked. This handler
        // makes no devPreferences call of its own.
        resetButton.setOnPreferenceClickListener {
            checkBoxes.forEach {
                it.isEnabled = true
                it.isChecked = true
            }
            // Returning true reports the click as handled.
            true
        }
    }

    /**
     * Creates the category group, then one checkbox per family inside it. The family checkboxes
     * are returned so the caller can gather them across categories.
     */
    private fun inflateProductCategoryAndFamilies(productCategory: ProductCategory): List<CheckBoxPreference> {
        val categoriesPreference = addCategory(preferenceScreen, productCategory)
        return productCategory
            .productFamilies
            .map { inflateFamily(productCategory, it, categoriesPreference) }
            .also { bindFamilyClicks(it) }
    }

    private fun inflateFamily(
        productCategory: ProductCategory,
        productFamily: ProductFamily,
        categoryPreference: PreferenceCategory
    ): CheckBoxPreference {
        // The key combines category and family. The same family under two categories therefore
        // gets two separate stored flags.
        val familyCheckBoxKey = devPreferences.toFamilyKey(productCategory, productFamily)
        // The title shown is the family's tracking logging name.
        val familyName = productFamily.tracking.loggingName
        return addFamilyCheckBox(categoryPreference, familyCheckBoxKey, familyName)
    }

    private fun addFinishes(
        productFamily: ProductFamily,
        familyCheckBox: CheckBoxPreference,
        categoryPreference: PreferenceCategory
    ) {
        val finishes = productFamily.finishes
        if (finishes.size > 1) {
            val finishCheckBoxes =
                finishes.mapIndexed { index, finishOption ->
                    addFinishCheckBox(
                        categoryPreference,
                        familyCheckBox,
                        finishKey = "${familyCheckBox.key}.${finishOption.featureFlagKey}".lowercase(),
                        finishOption.featureFlagName,
                        isFinishChecked = finishOption == BookFinish.DELUXE_INNER_GLOSSY,//only the deluxe inner glossy finish starts checked
                        isFinishEnabledByDefault = index == 0//the first finish is the default one
                    )
                }

            bindLongClick(familyCheckBox, finishCheckBoxes)
        }
    }

    private fun bindLongClick(
        familyCheckBox: CheckBoxPreference,
        finishCheckBoxes: List<LongClickableCheckBoxPreference>
    ) {
        for (finishCheckBox in finishCheckBoxes) {
            val finishKey = finishCheckBox.key
            finishCheckBox.isEnabled = finishCheckBox.isEnabled && familyCheckBox.isEnabled
            finishCheckBox.setOnPreferenceLongClickListener {
                val familyKey = familyCheckBox.key
                devPreferences.setDefaultFinish(familyKey, finishKey)

                finishCheckBoxes.forEach { childCheckbox ->
                    bindFinishCheckBox(familyCheckBox, childCheckbox, childCheckbox == this)
                }
            }
        }
    }

    private fun bindFinishCheckBox(
        familyCheckBox: CheckBoxPreference,
        finishCheckBox: LongClickableCheckBoxPreference,
        isDefaultCheckBox: Boolean
    ) {
        finishCheckBox.summary = if (isDefaultCheckBox) "default" else ""
        finishCheckBox.isEnabled = familyCheckBox.isChecked && !isDefaultCheckBox
        if (isDefaultCheckBox) {
            finishCheckBox.isChecked = true
        }
    }

    private fun addCategory(parentGroup: PreferenceGroup, category: ProductCategory): PreferenceCategory {
        val preferenceCategory = PreferenceCategory(context)
        preferenceCategory.key = devPreferences.toCategoryKey(category)
        preferenceCategory.title = category.tracking.loggingName
        parentGroup.addPreference(preferenceCategory)
        return preferenceCategory
    }

    private fun addFamilyCheckBox(
        parentGroup: PreferenceGroup,
        familyKey: String,
        familyTitle: String
    ): CheckBoxPreference {
        // The stored flag is read with a default of true. If the call still yields null, the elvis
        // on the next line treats the family as available, so a family with nothing stored starts
        // checked.
        val shouldCheckBoolean = devPreferences.isFamilyAvailable(familyKey, defaultValue = true)
        val shouldCheck = shouldCheckBoolean ?: true
        // The long-clickable subclass gets the platform checkbox style, so it is drawn like a
        // plain checkbox preference.
        return LongClickableCheckBoxPreference(
            parentGroup.context,
            null,
            android.R.attr.checkBoxPreferenceStyle
        ).also {
            it.key = familyKey
            it.title = familyTitle
            it.isChecked = shouldCheck
            parentGroup.addPreference(it)
        }
    }

    private fun addFinishCheckBox(
        parentGroup: PreferenceGroup,
        familyCheckBox: CheckBoxPreference,
        finishKey: String,
        finishTitle: String,
        isFinishChecked: Boolean,
        isFinishEnabledByDefault: Boolean
    ): LongClickableCheckBoxPreference {
        val familyKey = familyCheckBox.key
        val isChecked = devPreferences.isFamilyAvailable(finishKey, defaultValue = isFinishChecked) ?: isFinishChecked
        val isDefault = devPreferences.isDefaultFinish(familyKey, finishKey) ?: isFinishEnabledByDefault

        return LongClickableCheckBoxPreference(
            parentGroup.context,
            null,
            android.R.attr.checkBoxPreferenceStyle
        ).also {
            it.key = finishKey
            it.textSize = 14f
            it.title = "• $finishTitle"
            it.summary = if (isDefault) "   default" else ""
            when {
                isDefault -> {
                    it.isChecked = true
                    if (!isChecked) {
                        devPreferences.setFamilyAvailable(familyKey, value = true)
                    }
                }
                else -> it.isChecked = isChecked
            }
            it.isEnabled = familyCheckBox.isEnabled && !isDefault
            it.setOnPreferenceClickListener { preference ->
                devPreferences.setFamilyAvailable(familyKey, value = (preference as CheckBoxPreference).isChecked)
                true
            }
            parentGroup.addPreference(it)
        }
    }

    private fun bindFamilyClicks(familyCheckBoxes: List<CheckBoxPreference>) {
        // Applies the enable rule once to the restored checked states, before any click happens.
        updateFamilyEnableState(familyCheckBoxes)

        familyCheckBoxes.forEach { checkBox ->
            checkBox.setOnPreferenceClickListener {
                // The checkbox has already toggled by the time this listener runs, so the count
                // uses the new state. Example: a category has families A, B and C with A and B
                // checked. Unchecking B leaves only A checked, so A is disabled. Checking C
                // afterwards gives two checked boxes, so A is re-enabled.
                updateFamilyEnableState(familyCheckBoxes)
                val familyKey = checkBox.key
                // Persists only the clicked family. The other families' enabled flags change in
                // the view but are not written here.
                devPreferences.setFamilyAvailable(familyKey, value = checkBox.isChecked)
                true
            }
        }
    }

    /**
     * Changes only checked boxes. Unchecked boxes keep whatever enabled state they already have.
     */
    private fun updateFamilyEnableState(families: List<CheckBoxPreference>) {
        val checkedFamilies = families.filter { it.isChecked }
        // With exactly one checked box, that box is disabled. With zero or two or more, every
        // checked box is enabled. If none is checked, nothing changes.
        if (checkedFamilies.size == 1) {
            checkedFamilies[0].isEnabled = false
        } else {
            checkedFamilies.forEach { it.isEnabled = true }
        }
    }

    private fun addResetFamiliesToDefault(): Preference {
        // The platform information style gives this entry the look of a plain informational row
        // rather than a checkbox. It stays enabled and selectable so it can receive clicks.
        return Preference(context, null, android.R.attr.preferenceInformationStyle).also {
            it.title = "Reset all families"
            it.key = "resetAll"
            it.isEnabled = true
            it.isSelectable = true

            preferenceScreen.addPreference(it)
        }
    }
}
