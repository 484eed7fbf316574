/*
 * RecyclerView adapter showing a fixed list of product categories. onCreateViewHolder inflates the
 * item binding. onBindViewHolder passes the category at each position, along with the one shared
 * click listener, to the holder. The list is kept as given and has no update method.
 */
package com.obvibex.photoservice.store

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.libs.core.databinding.ViewObvibexStoreItemBinding
import com.obvibex.photoservice.core.android.extensions.viewgroup.layoutInflater
import com.obvibex.photoservice.data.products.ProductCategory

class ObvibexStoreAdapter(
    private val productCategories: List<ProductCategory>,
    private val clickListener: ProductCategoryClickListener,
) : RecyclerView.Adapter<ProductCategoryViewHolder>() {

    override fun onBindViewHolder(holder: ProductCategoryViewHolder, position: Int) {
        holder.bind(productCategories[position], clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCategoryViewHolder {
        val binding: ViewObvibexStoreItemBinding =
            ViewObvibexStoreItemBinding.inflate(parent.layoutInflater, parent, false)
        return ProductCategoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return productCategories.size
    }

    /**
     * Implemented by the screen that owns the adapter; every item reports through it.
     */
    interface ProductCategoryClickListener {

        fun onProductCategoryClicked(item: ProductCategory)
    }
}
