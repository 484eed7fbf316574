/*
 * Hilt-injected fragment for the fragment_size_tab layout, holding only a private view binding and
 * adding no behaviour.
 */
package com.obvibex.photoservice.editor.tabs

import com.obvibex.photoservice.R
import com.obvibex.photoservice.core.android.ui.viewbinding.viewBinding
import com.obvibex.photoservice.databinding.FragmentSizeTabBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SizeTabFragment : Hilt_SizeTabFragment(R.layout.fragment_size_tab) {
    private val binding by viewBinding(FragmentSizeTabBinding::bind)

}
