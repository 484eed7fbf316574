/*
 * Shirt sizes whose sortId runs from 1 to 12, smallest to largest.
 */
package com.obvibex.photoservice.data.products

enum class ProductShirtSize(val sortId: Int) {
    XXXS(1),
    XXS(2),
    XS(3),
    S(4),
    M(5),
    L(6),
    XL(7),
    XXL(8),
    XXXL(9),
    XXXXL(10),
    XXXXXL(11),
    XXXXXXL(12)
}
