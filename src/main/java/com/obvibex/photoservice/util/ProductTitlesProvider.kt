/*
 * Product title and subtitle lookups, grouped by the screen that shows them. Each nested object
 * only picks which ProductProvider call to make and which boolean flag to pass.
 */
package com.obvibex.photoservice.util

import android.content.Context

import kotlin.jvm.JvmStatic

internal object ProductTitlesProvider {

    object Editor {

        /**
         * Books and calendars show the product title with their attributes as a subtitle. Every
         * other product shows the full name and gets no subtitle, because getProductSubtitle
         * returns null for it.
         */
        fun getProductTitle(context: Context, productId: Long): String {

            return if (isBookOrCalendar(productId)) {
                ProductProvider.getProductTitle(context, productId)
            } else {
                ProductProvider.getFullName(context, productId, false)
            }
        }

        fun getProductSubtitle(context: Context, productId: Long): String? {

            return if (isBookOrCalendar(productId)) {
                ProductProvider.getProductAttributes(context, productId, false)
            } else {
                null
            }
        }

        private fun isBookOrCalendar(currentProductId: Long): Boolean {

            return ProductProvider.isBook(currentProductId) || ProductProvider.isCalendar(currentProductId)
        }

    }

    object ProjectList {

        @JvmStatic
        fun getProductTitle(context: Context, productId: Long): String {
            return ProductProvider.getProductTitle(context, productId)
        }

        @JvmStatic
        fun getProductSubtitle(context: Context, productId: Long): String {
            return ProductProvider.getProductAttributes(context, productId, false)
        }
    }

    object ShoppingCartDeleteProductDialog {

        @JvmStatic
        fun getProductTitle(context: Context, productId: Long): String {
            return ProductProvider.getFullName(context, productId, false)
        }

    }

    object ShoppingCart {

        @JvmStatic
        fun getProductTitle(context: Context, productId: Long): String {
            return ProductProvider.getProductTitle(context, productId)
        }

        @JvmStatic
        fun getProductSubtitle(context: Context, productId: Long): String {
            // These are the same two lookups as ProjectList, except that the attributes flag here
            // is true.
            return ProductProvider.getProductAttributes(context, productId, true)
        }
    }

    object CheckoutOrderItem {

        @JvmStatic
        fun getProductTitle(context: Context, productId: Long): String {
            // Checkout is the only place here that passes true to getFullName.
            return ProductProvider.getFullName(context, productId, true)
        }
    }

    object ProductDetails {

        @JvmStatic
        fun getPriceOverviewProductTitle(context: Context, productId: Long): String {
            // Returns the same string as ShoppingCartDeleteProductDialog's title.
            return ProductProvider.getFullName(context, productId, false)
        }
    }
}
