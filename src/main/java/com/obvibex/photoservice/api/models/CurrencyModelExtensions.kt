package com.obvibex.photoservice.api.models

/**
 * Extension functions for CurrencyModel to provide destructuring support
 * for currency-related properties.
 */

operator fun CurrencyModel.component1(): String = symbol
/**
 * Destructuring binds by position: symbol, then decimal, then group separator.
 */
operator fun CurrencyModel.component2(): String = decimalSeparator
operator fun CurrencyModel.component3(): String = groupSeparator
