/*
 * Builds a map from layout id to design, rejecting any design whose layoutId differs from the id
 * designIdOf returns for its thumbnail.
 */
@file:JvmName("PageDesignKt")

package com.obvibex.photoservice.editor.layouts.pages

fun <Page : PageDesign> List<Page>.mapToLayoutsById(): Map<String, Page> {
    ArrayList<Pair<String, Page>>(size).apply {
        for (pageDesign in this@mapToLayoutsById) {
            val expectedLayoutId =
                PageDesignResources.designIdOf(pageDesign.thumbnailResourceId)
            if (expectedLayoutId != pageDesign.layoutId) {
                throw IllegalArgumentException("LayoutId $expectedLayoutId does not match with definition ${pageDesign.layoutId}")
            }

            add(pageDesign.layoutId to pageDesign)
        }
    }.let {
        // Duplicate layout ids raise no error: toMap keeps the last design for a key.
        return it.toMap()
    }
}
