/*
 * Counts bound effect elements whose upload flag is true across a list of pages, using the shared
 * binder with a callback that bumps one mutable counter.
 */
package com.obvibex.photoservice.book.rendering

import com.obvibex.photoservice.rendering.PageConfig

class BackgroundEffectCounter(private val backgroundEffectBinder: BackgroundEffectBinder) {

    private var effectPageCount = 0

    fun countEffects(pageConfigs: List<PageConfig>): Int {
        // The reset keeps totals from accumulating across countEffects calls.
        resetCount()
        pageConfigs.forEach { pageConfig ->
            bindEffect(pageConfig)
        }
        return effectPageCount
    }

    private fun resetCount() {
        effectPageCount = 0
    }

    fun bindEffect(pageConfig: PageConfig) {
        backgroundEffectBinder.bindEffect(pageConfig) { _, effectPageElement ->
            if (effectPageElement.isRenderForUpload == true) effectPageCount++
        }
    }
}
