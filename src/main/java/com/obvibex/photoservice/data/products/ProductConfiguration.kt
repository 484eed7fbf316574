/*
 * Defines a Parcelable product configuration and a sort that orders configurations by shirt size
 * within each format group. The sort rotates the size order so that a chosen size comes first.
 * Each configuration is written to and read from a Parcel in one fixed field order. Nullable enums
 * travel as -1.
 */
package com.obvibex.photoservice.data.products

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.obvibex.photoservice.core.android.extensions.parcel.writeEnum
import com.obvibex.photoservice.data.products.catalog.ProductSizes
import com.obvibex.photoservice.model.products.books.FamilyConfiguration

/**
 * A parcel round trip keeps shirtSize, so a copy equals the original.
 */
data class ProductConfiguration
@JvmOverloads
constructor(
    val id: Long,
    val groupId: Int,
    val format: ProductFormat? = null,
    val sizeCategory: Int = 0,
    val shirtSize: ProductShirtSize = ProductShirtSize.M,
    @DrawableRes val previewBackgroundResId: Int = -1,
    @DrawableRes val previewForegroundResId: Int = -1,
    val sizeLabel: String? = null,
    @StringRes val sizeLabelResId: Int = -1,
    val familyConfiguration: FamilyConfiguration? = null
) : Parcelable {

    // Arguments are read in the same order as writeToParcel writes them.
    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        groupId = parcel.readInt(),
        format = parcel.readInt().let { if (it >= 0) ProductFormat.values()[it] else null },
        sizeLabel = parcel.readString(),
        sizeLabelResId = parcel.readInt(),
        sizeCategory = parcel.readInt(),
        shirtSize = ProductShirtSize.values()[parcel.readInt()],
        previewBackgroundResId = parcel.readInt(),
        previewForegroundResId = parcel.readInt(),
        familyConfiguration = parcel.readInt().takeIf { it >= 0 }?.let { FamilyConfiguration.values()[it] }
    )

    // Computed from `sizeLabel` on first access and then reused; it is not written to the parcel,
    // so a restored copy recomputes it.
    val productSize: ProductSize? by lazy { ProductSizes.toProductSize(sizeLabel) }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeInt(groupId)
            // A null format is written as -1, which the parcel constructor maps back to null.
            writeInt(format?.ordinal ?: -1)
            writeString(sizeLabel)
            writeInt(sizeLabelResId)
            writeInt(sizeCategory)
            // Stored by ordinal, so reading back depends on ProductShirtSize keeping the same
            // declaration order.
            writeInt(shirtSize.ordinal)
            writeInt(previewBackgroundResId)
            writeInt(previewForegroundResId)
            writeEnum(familyConfiguration)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductConfiguration> {
        override fun createFromParcel(parcel: Parcel): ProductConfiguration = ProductConfiguration(parcel)

        override fun newArray(size: Int): Array<ProductConfiguration?> = arrayOfNulls(size)
    }
}

/**
 * Sizes that sort before `startFrom` are moved past the largest size by adding `maxSortId`. With
 * sortIds 1 to 5 for xs to xl, startFrom s (2) and max 5, xs becomes 6 while s to xl keep 2 to 5,
 * giving s, m, l, xl, xs.
 */
private fun getSizeCategory(shirtSize: ProductShirtSize, startFrom: ProductShirtSize, maxSortId: Int) =
    if (shirtSize.sortId - startFrom.sortId < 0) maxSortId + shirtSize.sortId else shirtSize.sortId

/**
 * Returns copies whose `sizeCategory` is replaced by the rotated key, so callers see changed
 * `sizeCategory` values, not the input's.
 */
private fun List<ProductConfiguration>.sortProducts(startFrom: ProductShirtSize, maxSortId: Int) =
    this.map { it.copy(sizeCategory = getSizeCategory(it.shirtSize, startFrom, maxSortId)) }
        .sortedBy { it.sizeCategory }

/**
 * Sorts products by size categories depending on given beginning size and max size
 * For example sizes xs,s,m,l,xl:
 * prio in sizes -> s,m,l,xl,xs
 * prio in sizes -> m,l,xl,xs,s
 * etc
 */
fun List<ProductConfiguration>.sortedBy(defaultSize: ProductShirtSize) =
    this.groupBy { it.format }
        .values
        .map { products ->
            val maxSizeInGroup = products.maxOf { it.shirtSize.sortId }
            // `maxSizeInGroup` comes from this group's own sizes; groupBy never yields an empty
            // group, so `maxOf` has values. Groups keep the order in which each format first
            // appears.
            products.sortProducts(defaultSize, maxSizeInGroup)
        }
        .flatten()
