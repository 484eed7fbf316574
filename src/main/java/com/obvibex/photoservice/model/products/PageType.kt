/*
 * Tells single pages, double spreads and covers apart.
 */
package com.obvibex.photoservice.model.products

enum class PageType {
    SINGLE,
    DOUBLE,
    COVER
}
