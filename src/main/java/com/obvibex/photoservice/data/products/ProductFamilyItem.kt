/*
 * Closed parent type that ProductFamily implements as one kind of family item.
 */
package com.obvibex.photoservice.data.products

sealed interface ProductFamilyItem
