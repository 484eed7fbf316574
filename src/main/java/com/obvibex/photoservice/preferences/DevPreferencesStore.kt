/*
 * Exposes developer settings kept in one SharedPreferences instance, grouped into inner classes by
 * area such as billing prefill, image loading and product generation. Each inner class reads its
 * key through the outer store's sharedPreferences on every property access, so a change written
 * through the setters shows up on the next read without rebuilding anything. The generic getters
 * and setters take a raw key, while the grouped properties hard-code their keys and defaults.
 */
package com.obvibex.photoservice.preferences

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * defaultBookMaxPageCount is used only when no page count string is stored.
 */
class DevPreferencesStore(
    private val sharedPreferences: SharedPreferences,
    private val defaultBookMaxPageCount: Int
) {
    val billing = Billing()
    val devTools = DevTools()
    val editor = Editor()
    val features = Features()
    val imageLoading = ImageLoading()
    val productGeneration = ProductGeneration()
    val caldalin = Caldalin()

    /**
     * commit = true writes synchronously, so the value is on disk before this returns, and a read
     * right after sees it.
     */
    fun setPreferenceBoolean(key: String, value: Boolean) =
        sharedPreferences.edit(commit = true) { putBoolean(key, value) }

    fun setPreferenceString(key: String, value: String) =
        sharedPreferences.edit(commit = true) { putString(key, value) }

    /**
     * When the key has never been stored this returns null, not defaultValue. The default only
     * reaches getBoolean, which is called just when contains(key) is true.
     */
    fun getPreferenceBoolean(key: String, defaultValue: Boolean) =
        if (sharedPreferences.contains(key)) sharedPreferences.getBoolean(key, defaultValue) else null

    /**
     * Unlike the boolean getter, a missing key yields defaultValue here rather than null.
     */
    fun getPreferenceString(key: String, defaultValue: String) =
        if (sharedPreferences.contains(key)) sharedPreferences.getString(key, defaultValue) else defaultValue

    inner class Caldalin {
        val customParams get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.caldalin.customParams", false)
        val everId get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.caldalin.everId", false)
    }

    inner class Billing {
        val email get() = sharedPreferences.getString("com.obvibex.photoservice.dev.prefill.email", "") ?: ""
        val firstName get() = sharedPreferences.getString("com.obvibex.photoservice.dev.prefill.firstName", "") ?: ""
        val lastName get() = sharedPreferences.getString("com.obvibex.photoservice.dev.prefill.lastName", "") ?: ""
    }

    inner class DevTools {
        val enableStrictMode get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.devTools.enableStrictMode", false)
        val mockPrices get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.devTools.mockPrices", false)
    }

    inner class Editor {
        val showCuttingMargins get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.editor.showCuttingMargins", false)
        val showTutorial get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.editor.showTutorial", false)
    }

    inner class Features {
        /**
         * newAutofill defaults to true when unset, while every other flag in these groups defaults
         * to false.
         */
        val newAutofill get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.feature.newAutofill", true)
        val newDigitalPrints get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.feature.newDigitalPrints", false)
        val showWebLinkRowOnHomePage get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.feature.showWebLinkOnHomePage", false)
        val trackingBooks get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.feature.tracking.books", false)
    }

    inner class ImageLoading {
        /**
         * Returns null when no strategy has been stored, leaving the choice to the caller.
         */
        val diskCacheStrategy get() = sharedPreferences.getString("com.obvibex.photoservice.dev.imageLoading.diskCacheStrategy", null)
        val shouldCopyLocalImagesOnImport get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.imageLoading.copyLocalImagesOnImport", false)
        val skipMemoryCache get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.imageLoading.skipMemoryCache", false)
    }

    inner class ProductGeneration {
        /**
         * The count is stored as text and parsed on each read. For example, a stored "40" yields
         * 40, and a missing key yields defaultBookMaxPageCount.
         */
        val booksMaxPageCount get() = sharedPreferences.getString("com.obvibex.photoservice.dev.productGeneration.booksMaxPageCount", null)?.toInt()
            ?: defaultBookMaxPageCount

        val generateAllLayouts get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.productGeneration.generateAllLayouts", false)
        val generateCutLayoutsOnly get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.productGeneration.generateCutLayoutsOnly", false)
        val generateMirroredLayouts get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.productGeneration.generateMirroredLayouts", false)
        val populateAllImages get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.productGeneration.populateAllImages", false)
        val populateAllTexts get() = sharedPreferences.getBoolean("com.obvibex.photoservice.dev.productGeneration.populateAllTexts", false)
    }
}
