/*
 * LoadStateAdapter decides from the paging load state when the footer row exists; these overrides
 * only create the view holder and hand it each new state to draw.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

/**
 * Footer of the Google Photos grid: a spinner while the next page loads.
 */
class GooglePhotosLoadStateAdapter : LoadStateAdapter<GooglePhotosLoadStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        GooglePhotosLoadStateViewHolder(parent)

    override fun onBindViewHolder(holder: GooglePhotosLoadStateViewHolder, loadState: LoadState) =
        holder.bind(loadState)
}
