/*
 * View event that asks for prices based on a single product finish selection.
 */
package com.obvibex.photoservice.ui.common.actions.prices

import com.obvibex.photoservice.core.android.ui.ViewEvent
import com.obvibex.photoservice.model.products.ProductFinishSelection

data class LoadPricesWithFinishSelectionViewEvent(
	val productFinishSelection: ProductFinishSelection
) : ViewEvent
