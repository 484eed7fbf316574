/*
 * Fills one store grid card with a product category's title and image and sends card clicks to the
 * supplied listener.
 */
package com.obvibex.photoservice.store

import androidx.recyclerview.widget.RecyclerView
import com.obvibex.libs.core.databinding.ViewObvibexStoreItemBinding
import com.obvibex.photoservice.data.products.ProductCategory

class ProductCategoryViewHolder(private val binding: ViewObvibexStoreItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(productCategory: ProductCategory, clickListener: ObvibexStoreAdapter.ProductCategoryClickListener) {
        binding.name.setText(productCategory.titleResId)
        // The click listener is set again on every bind, so a recycled holder reports the category
        // it currently shows.
        binding.cardView.setOnClickListener { clickListener.onProductCategoryClicked(productCategory) }
        binding.image.setImageResource(productCategory.imageResId)
    }
}
