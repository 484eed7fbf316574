/*
 * Shows the editor's options as a list: once the view exists, the list gets the adapter, then a
 * coroutine tied to the view lifecycle pushes each changed options value from the shared editor
 * state into it, and a tapped option goes back to the view model as an OptionClicked action.
 */
package com.obvibex.photoservice.editor.tabs.options

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.obvibex.photoservice.R
import com.obvibex.photoservice.core.android.ui.viewbinding.viewBinding
import com.obvibex.photoservice.databinding.FragmentOptionsTabBinding
import com.obvibex.photoservice.editor.business.EditorAction
import com.obvibex.photoservice.editor.ui.EditorViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@AndroidEntryPoint
class OptionsTabFragment : Hilt_OptionsTabFragment(R.layout.fragment_options_tab) {

    private val binding by viewBinding { FragmentOptionsTabBinding.bind(it) }
    /**
     * Scoped to the host activity, so this fragment reads and dispatches to the same view model
     * instance as the rest of the activity.
     */
    private val editorViewModel by activityViewModels<EditorViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupList()
        observeOptions()
    }

    private fun observeOptions() {
        // Collection runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed and restarted on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Only the options slice is compared, so state changes that leave options equal do not
            // resubmit the list.
            editorViewModel.container.stateFlow
                .map { it.options }
                .distinctUntilChanged()
                .collect(adapter::submitList)
        }
    }

    private fun setupList() {
        binding.options.adapter = adapter
    }

    // region adapter
    internal val adapter = OptionAdapter { editorViewModel.dispatch(EditorAction.OptionClicked(it)) }
    // endregion
}
