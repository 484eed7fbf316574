/*
 * Lists product sizes, each with a sort rank that matches declaration order and a display label.
 */
package com.obvibex.photoservice.data.products

/**
 * Indicates the size of the product itself.
 */
enum class ProductSize(val sortId: Int, val label: String) {
    SIZE_A3(sortId = 1, label = "A3"),
    SIZE_A4(sortId = 2, label = "A4"),
    SIZE_A5(sortId = 3, label = "A5"),
    SIZE_A6(sortId = 4, label = "A6"),
    /**
     * Square and strip labels use the multiplication sign ×, not the letter x.
     */
    SIZE_13X13(sortId = 5, label = "13×13"),
    SIZE_21X21(sortId = 6, label = "21×21"),
    SIZE_28X28(sortId = 7, label = "28×28"),
    SIZE_29_7X10_5(sortId = 8, label = "29.7×10.5"),
    SIZE_60X35(sortId = 9, label = "60×35")
}
