/*
 * Collects string constants that name developer preferences, all built on one shared prefix and
 * grouped into nested objects that mirror the sections of DevPreferences. Because each value is
 * const, it is fixed at compile time. Changing a string changes the key under which any value
 * stored with it is looked up, so values saved under the old key would no longer be found.
 */
package com.obvibex.photoservice.preferences

object DevPreferencesKeys {
    /**
     * Private, so other code reaches the prefix only through the keys built from it.
     */
    private const val PREFIX = "com.obvibex.photoservice.dev"

    object Features {
        /**
         * The segment is "feature" in the singular and split by dots, giving
         * "com.obvibex.photoservice.dev.feature.tracking.books".
         */
        const val TRACKING_BOOKS = "${PREFIX}.feature.tracking.books"
        const val SHOW_WEB_LINK_ON_HOME_PAGE = "${PREFIX}.feature.showWebLinkOnHomePage"
        const val NEW_AUTOFILL = "${PREFIX}.feature.newAutofill"
        const val NEW_DIGITAL_PRINTS = "${PREFIX}.feature.newDigitalPrints"
    }

    object ImageLoading {
        const val SKIP_MEMORY_CACHE = "${PREFIX}.imageLoading.skipMemoryCache"
        const val DISK_CACHE_STRATEGY = "${PREFIX}.imageLoading.diskCacheStrategy"
        const val COPY_LOCAL_IMAGES_ON_IMPORT = "${PREFIX}.imageLoading.copyLocalImagesOnImport"
        const val DELETE_NEW_IMAGES_FOLDER = "${PREFIX}.imageLoading.deleteNewImagesFolder"
    }

    object DevTools {
        const val ENABLE_STRICT_MODE = "${PREFIX}.devTools.enableStrictMode"
        const val MOCK_PRICES = "${PREFIX}.devTools.mockPrices"
    }

    object ProductGeneration {
        const val POPULATE_ALL_TEXTS = "${PREFIX}.productGeneration.populateAllTexts"
        const val POPULATE_ALL_IMAGES = "${PREFIX}.productGeneration.populateAllImages"
        const val BOOKS_MAX_PAGE_COUNT = "${PREFIX}.productGeneration.booksMaxPageCount"
        const val GENERATE_ALL_LAYOUTS = "${PREFIX}.productGeneration.generateAllLayouts"
        const val GENERATE_MIRRORED_LAYOUTS = "${PREFIX}.productGeneration.generateMirroredLayouts"
        const val GENERATE_CUT_LAYOUTS_ONLY = "${PREFIX}.productGeneration.generateCutLayoutsOnly"
    }

    object Products {
         /**
          * Mixed case here, but DevPreferences.Products lowercases the whole built key, so the
          * keys it builds contain "productcatalog".
          */
         const val KEY_PREFIX_PRODUCT_CATALOG = "${PREFIX}.productCatalog"

    }

    /**
     * These keys sit under "prefill" rather than "billing", for example
     * "com.obvibex.photoservice.dev.prefill.email".
     */
    object Billing {
        const val FIRST_NAME = "${PREFIX}.prefill.firstName"
        const val LAST_NAME = "${PREFIX}.prefill.lastName"
        const val EMAIL = "${PREFIX}.prefill.email"
    }

    object Caldalin {
        const val CUSTOM_PARAMS = "${PREFIX}.caldalin.customParams"
        const val EVER_ID = "${PREFIX}.caldalin.everId"
    }

    object Editor {
        const val SHOW_TUTORIAL = "${PREFIX}.editor.showTutorial"
        const val SHOW_CUTTING_MARGINS = "${PREFIX}.editor.showCuttingMargins"
    }

    /**
     * These two keys sit directly under the prefix with no section segment.
     */
    object AppCenter {
        const val GENERATE_CRASH = "${PREFIX}.generateCrash"
        const val SEND_ERROR = "${PREFIX}.sendError"
    }
}
