/*
 * Hosts the editor's tab panel. It inflates the tab layout into the given container, finds the
 * tabs NavController in the activity's nav_host_tabs fragment, and wraps the sheet in a bottom
 * sheet behaviour. setUp passes the tab list both to the selector and to a nav graph built by
 * TabsRouter, and changeTab then navigates by route. onStart must run before open, because the
 * behaviour is created there. Collapsing the sheet, whether by a drag or by open(false), is
 * reported through onTabClosed.
 */
package com.obvibex.photoservice.editor.tabs

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obvibex.photoservice.R
import com.obvibex.photoservice.core.android.extensions.viewgroup.layoutInflater
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.databinding.LayoutTabsBinding
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Created through Factory with the container and callbacks, while TabsRouter is injected.
 */
class EditorTabs @AssistedInject constructor(
    @Assisted private val container: ConstraintLayout,
    private val tabsRouter: TabsRouter,
    @Assisted private val onTabClicked: (TabDestination) -> Unit,
    @Assisted private val onTabClosed: () -> Unit,
) : DefaultLifecycleObserver {

    private val binding: LayoutTabsBinding =
        LayoutTabsBinding.inflate(container.layoutInflater, container)

    private val tabsNavController: NavController

    /**
     * Stays null until the first onStart; the guard there keeps one behaviour and one callback
     * across repeated starts.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    @AssistedFactory
    interface Factory {
        fun create(
            container: ConstraintLayout,
            onTabClicked: (TabDestination) -> Unit,
            onTabClosed: () -> Unit
        ): EditorTabs
    }

    init {
        // Throws if the container's context isn't a FragmentActivity, or if no nav_host_tabs
        // fragment is found.
        val fragmentManager = (container.context as FragmentActivity).supportFragmentManager
        tabsNavController = fragmentManager
            .findFragmentById(R.id.nav_host_tabs)
            .let { it as NavHostFragment }
            .navController
    }

    fun changeTab(tabDestination: TabDestination) {
        // Re-selecting the current tab does nothing instead of pushing another copy of it.
        if (tabsNavController.currentDestination?.route == tabDestination.route) return

        tabsNavController.navigate(tabDestination.route)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (bottomSheetBehavior != null) return
        bottomSheetBehavior = BottomSheetBehavior.from(binding.sheet).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Fires for any collapse, so open(false) also ends in onTabClosed.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        onTabClosed()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    fun open(open: Boolean) {
        // Before onStart the safe call yields null, which never equals open, so requireNotNull
        // below throws.
        if (bottomSheetBehavior?.isExpanded() == open) return
        requireNotNull(bottomSheetBehavior).setExpanded(open)
    }

    fun setUp(tabs: List<TabParams>) {
        binding.tabSelector.setTabs(tabs)
        binding.tabSelector.setOnTabSelectedListener(onTabClicked)

        tabsNavController.graph =
            tabsRouter.createNavGraph(
                tabsNavController,
                tabs.map { it.tabDestination }
            )
        tabsNavController.addOnDestinationChangedListener { _, destination, _ ->
            val priority = LogPriority.DEBUG
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), priority, "Destination changed: $destination")
            }
        }
    }

    /**
     * Any state but EXPANDED counts as closed: with the sheet HIDDEN, open(false) returns early
     * and the sheet stays hidden.
     */
    private fun BottomSheetBehavior<FrameLayout>.isExpanded() = state == BottomSheetBehavior.STATE_EXPANDED

    private fun BottomSheetBehavior<FrameLayout>.setExpanded(open: Boolean) {
        state = if (open) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

}
