/*
 * Hilt-injected fragment for the fragment_format_tab layout; it holds only a private view binding
 * and adds no behaviour of its own.
 */
package com.obvibex.photoservice.editor.tabs

import com.obvibex.photoservice.R
import com.obvibex.photoservice.core.android.ui.viewbinding.viewBinding
import com.obvibex.photoservice.databinding.FragmentFormatTabBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FormatTabFragment : Hilt_FormatTabFragment(R.layout.fragment_format_tab) {

    private val binding by viewBinding(FragmentFormatTabBinding::bind)

}
