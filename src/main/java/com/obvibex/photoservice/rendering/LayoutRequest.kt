/*
 * Holds the element-to-view pairs for one layout, ordered by zIndex. On first access it derives
 * lookups from that order: maps keyed by pageElementId, a list of user images, and lists of text
 * elements split by isOnRightPage.
 */
package com.obvibex.photoservice.rendering

import android.view.View

class LayoutRequest(elementsToView: List<Pair<PageElementInterface, View>> = listOf()) {
    val elementsSize = elementsToView.size

    val orderedPageElementsToView: List<Pair<PageElementInterface, View>> by lazy {
        // sortedBy is stable, so pairs with equal zIndex keep their input order, and index 0 holds
        // the lowest zIndex.
        elementsToView.sortedBy { it.first.zIndex }
    }

    /**
     * If two elements share a pageElementId, toMap keeps the later one, which is the one with the
     * higher zIndex.
     */
    val elements by lazy {
        orderedPageElementsToView.map {
            it.first.pageElementId to it
        }.toMap()
    }

    val elementsByXmlId by lazy {
        orderedPageElementsToView.map {
            it.first.pageElementId to it.first
        }.toMap()
    }

    val viewsByXmlId by lazy {
        orderedPageElementsToView.map {
            it.first.pageElementId to it.second
        }.toMap()
    }

    val images by lazy {
        orderedPageElementsToView.filter { it.first is UserImagePageElement }.map { Pair(it.first as UserImagePageElement, it.second) }
    }

    val leftTexts by lazy {
        orderedPageElementsToView.filter { it.first is TextPageElement && !it.first.isOnRightPage }.map { Pair(it.first as TextPageElement, it.second) }
    }

    val rightTexts by lazy {
        orderedPageElementsToView.filter { it.first is TextPageElement && it.first.isOnRightPage }.map { Pair(it.first as TextPageElement, it.second) }
    }

    fun getView(pageElement: PageElementInterface): View? = getView(pageElement.pageElementId)
    fun getView(xmlId: String): View? = elements[xmlId]?.second

    fun getPageElementToView(index: Int) = orderedPageElementsToView[index]
}
