/*
 * Exposes developer settings read from a DevPreferencesStore, grouped into inner sections that
 * re-read the store on every property access. Most flags pass through booleanOrFalse or a similar
 * dev-mode check, so when BuildFlags reports dev mode off they read as false or a fixed default,
 * whatever is stored. Some values, such as newAutofill, the billing prefill values and the
 * Products helpers, are returned as stored regardless of dev mode. Products builds lowercased
 * per-category and per-family keys and reads or writes availability and the default finish under
 * them.
 */
package com.obvibex.photoservice.preferences

import android.content.Context
import androidx.preference.PreferenceManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.data.products.ProductCategory
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.di.InjectorProvider
import com.obvibex.photoservice.preferences.DevPreferencesKeys.Products.KEY_PREFIX_PRODUCT_CATALOG

/**
 * Facade methods over PhotoService dev preferences in the [DevPreferencesStore]
 */
class DevPreferences(private val store: DevPreferencesStore, private val buildFlags: BuildFlags) {
    /**
     * Builds the store over the default SharedPreferences taken from the application context, so
     * the store does not keep the passed context alive.
     */
    constructor(context: Context, buildFlags: BuildFlags) : this(
            DevPreferencesStore(PreferenceManager.getDefaultSharedPreferences(context.applicationContext), 100),
            buildFlags
    )

    /**
     * The application context must implement InjectorProvider; otherwise the cast throws
     * ClassCastException.
     */
    constructor(context: Context) : this(
            context,
            (context.applicationContext as InjectorProvider).injector.buildFlags
    )

    val features = Features()
    val imageLoading = ImageLoading()
    val devTools = DevTools()
    val billing = Billing()
    val products = Products()
    val productGeneration = ProductGeneration()
    val caldalin = Caldalin()
    val editor = Editor()

    inner class Features {

        val newAutofill: Boolean get() = store.features.newAutofill
        val trackingBooks: Boolean get() = store.features.trackingBooks
        val webLinkOnHomePageEnabled: Boolean get() = store.features.showWebLinkRowOnHomePage
        val newDigitalPrints: Boolean get() = booleanOrFalse(store.features.newDigitalPrints)
    }

    inner class DevTools {
        val enableStrictMode: Boolean get() = store.devTools.enableStrictMode
        /**
         * Needs both dev mode and the stored flag; if either is false the result is false.
         */
        val mockPrices: Boolean get() = isDevModeEnabled && store.devTools.mockPrices
    }

    inner class ImageLoading {
        val shouldCopyLocalImagesOnImport: Boolean get() = booleanOrFalse(store.imageLoading.shouldCopyLocalImagesOnImport)
        val skipMemoryCache: Boolean get() = booleanOrFalse(store.imageLoading.skipMemoryCache)

        /**
         * Maps the stored name to a Glide strategy; "Default" and any unrecognised string both
         * give null, so callers cannot tell them apart.
         */
        fun getDiskCacheStrategy(): DiskCacheStrategy? {
            return when(store.imageLoading.diskCacheStrategy) {
                "Default" -> null
                "Automatic" -> DiskCacheStrategy.AUTOMATIC
                "Resource" -> DiskCacheStrategy.RESOURCE
                "All" -> DiskCacheStrategy.ALL
                "Data" -> DiskCacheStrategy.DATA
                "None" -> DiskCacheStrategy.NONE
                else -> null
            }
        }

    }

    inner class Products {
        /**
         * Reads "<key>.isAvailable"; the suffix is appended after any lowercasing, so a key from
         * toFamilyKey becomes for example "...productcatalog.books.hardcover.isAvailable".
         */
        fun isFamilyAvailable(key:String, defaultValue: Boolean): Boolean? {
            return store.getPreferenceBoolean("$key.isAvailable", defaultValue)
        }

        fun setFamilyAvailable(key:String, value: Boolean){
            store.setPreferenceBoolean("$key.isAvailable", value)
        }

        /**
         * Returns null when no default finish is stored or it is blank; otherwise returns whether
         * finishKey equals the stored value, compared case-sensitively.
         */
        fun isDefaultFinish(familyKey:String, finishKey: String): Boolean? {
            return store.getPreferenceString("$familyKey.defaultFinish", "")?.takeIf { it.isNotBlank() }?.run {
                finishKey == this
            }
        }

        fun setDefaultFinish(familyKey:String, finishKey: String){
            store.setPreferenceString("$familyKey.defaultFinish", finishKey)
        }

        /**
         * The whole key is lowercased, prefix included. A category id "Books" gives
         * "com.obvibex.photoservice.dev.productcatalog.books".
         */
        fun toCategoryKey(category: ProductCategory) = "$KEY_PREFIX_PRODUCT_CATALOG.${category.id}".lowercase()

        /**
         * Category id "Books" and family id "Hardcover" give
         * "com.obvibex.photoservice.dev.productcatalog.books.hardcover"; the category part is
         * already lowercase, so lowercasing again changes only the family id.
         */
        fun toFamilyKey(category: ProductCategory, family: ProductFamily) = "${toCategoryKey(category)}.${family.id}".lowercase()


    }

    inner class ProductGeneration{
        /**
         * When dev mode is off, the stored count is ignored and 100 is returned.
         */
        val booksMaxPageCount: Int get() = if (isDevModeEnabled) store.productGeneration.booksMaxPageCount else 100
        val populateAllTexts: Boolean get() = booleanOrFalse(store.productGeneration.populateAllTexts)
        val populateAllImages: Boolean get() = booleanOrFalse(store.productGeneration.populateAllImages)
        val generateAllLayouts: Boolean get() = booleanOrFalse(store.productGeneration.generateAllLayouts)
        val generateCutLayoutsOnly: Boolean get() = booleanOrFalse(store.productGeneration.generateCutLayoutsOnly)
        val generateMirroredLayouts: Boolean get() = booleanOrFalse(store.productGeneration.generateMirroredLayouts)
    }

    inner class Billing {
        val firstName: String get() = store.billing.firstName
        val lastName: String get() = store.billing.lastName
        val email: String get() = store.billing.email
    }

    inner class Caldalin {
        val customParams: Boolean get() = booleanOrFalse(store.caldalin.customParams)
        val everId: Boolean get() = booleanOrFalse(store.caldalin.everId)
    }

    inner class Editor {
        val showTutorial: Boolean get() = booleanOrFalse(store.editor.showTutorial)
        val showCuttingMargins: Boolean get() = booleanOrFalse(store.editor.showCuttingMargins)
    }

    /**
     * Returns the stored value only in dev mode; otherwise it returns false, so stored values
     * cannot turn these behaviours on while dev mode is off.
     */
    private fun booleanOrFalse(value: Boolean): Boolean {
        return if (isDevModeEnabled) {
            value
        } else {
            false
        }
    }

    /**
     * Read from BuildFlags on each access rather than cached at construction.
     */
    private val isDevModeEnabled get() = buildFlags.isDevModeEnabled
}
