/*
 * Navigation outcomes of selecting a product: the new image picker, or the old one with optional
 * theme and variation.
 */
package com.obvibex.photoservice.ui.configurator

sealed class ProductInfoAction {
    data class NavigateToNewImagePicker(val productId: Long) : ProductInfoAction()

    data class NavigateToOldImagePicker(
            val productId: Long,
            val themeId: Long? = null,
            val variation: String? = null
    ) : ProductInfoAction()
}
