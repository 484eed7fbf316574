/*
 * RecyclerView holder for the Google Photos paging load-state row, which inflates a loading layout
 * and shows its progress bar only while loading.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

import com.obvibex.photoservices.roomforproducts.R
import com.obvibex.photoservices.roomforproducts.databinding.ViewItemLoadingBinding

class GooglePhotosLoadStateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.view_item_loading, parent, false)
) {
    private val binding = ViewItemLoadingBinding.bind(itemView)
    private val progressBar: ProgressBar = binding.progress

    fun bind(loadState: LoadState) {
        // GONE rather than INVISIBLE, so the NotLoading and Error states collapse the spinner's
        // space.
        progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
    }
}
