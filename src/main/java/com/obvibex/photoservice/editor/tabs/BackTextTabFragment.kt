/*
 * Hilt-injected fragment for the fragment_back_text_tab layout that exposes its view binding
 * publicly and adds no behaviour of its own.
 */
package com.obvibex.photoservice.editor.tabs

import com.obvibex.photoservice.R
import com.obvibex.photoservice.core.android.ui.viewbinding.viewBinding
import com.obvibex.photoservice.databinding.FragmentBackTextTabBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BackTextTabFragment : Hilt_BackTextTabFragment(R.layout.fragment_back_text_tab) {

    val binding by viewBinding(FragmentBackTextTabBinding::bind)

}
