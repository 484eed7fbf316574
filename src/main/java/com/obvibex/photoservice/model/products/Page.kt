/*
 * Describes a product design by its collection, numeric code, name and layout identifier.
 */
package com.obvibex.photoservice.model.products

interface Page {
    val collectionType: CollectionType
    val code: Int
    val designName: String
    val layoutId: String
}
