/*
 * Sheet that lists the editor's settings rows, fits its collapsed height to them and follows the
 * editor's active-sheet state. Each emission of settingsLiveData refills the adapter and then
 * recomputes the bottom padding once layout has run. The activeBottomSheet observer collapses this
 * sheet when it becomes active and hides it when any other sheet does.
 */
package com.obvibex.photoservice.editor.bottomsheet.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet
import com.obvibex.photoservice.editor.bottomsheet.BottomSheetFragment
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservices.roomforproducts.R
import kotlin.math.min

/**
 * The settings sheet: the rows the editor publishes in settingsLiveData (price, finishes, image
 * optimisation). Each row handles its own clicks.
 */
class SettingsBottomSheetFragment : BottomSheetFragment(R.layout.fragment_settings_bottom_sheet, 0, 0) {

    private lateinit var settingsRecyclerView: RecyclerView
    private val settingsAdapter = SettingsAdapter {}

    override fun getActiveBottomSheet(): ActiveBottomSheet = ActiveBottomSheet.SETTINGS

    /** As tall as the rows, capped like the other sheets. */
    override fun setBottomSheetPeekHeight() {
        // Nothing is measured or published unless this sheet's tab is selected.
        if (!isTabSelected()) return
        // The peek is the rows plus the toolbar, capped at the toolbar plus the collapsed maximum.
        // With a toolbar of 56, rows of 300 and a cap of 400, min(356, 456) gives 356.
        collapsedHeight = min(
            settingsRecyclerView.height + toolbarHeight.toInt(),
            (toolbarHeight + bottomSheetMaxHeightCollapsed).toInt()
        )
        bottomSheet?.setPeekHeight(collapsedHeight, true)
        publishCollapsedHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetLayout = view.findViewById<View>(R.id.settings_bottom_sheet_layout)
        settingsRecyclerView = view.findViewById(R.id.settings_recycler_view)
        settingsRecyclerView.layoutManager = LinearLayoutManager(context)
        settingsRecyclerView.adapter = settingsAdapter
        addTabInnerPaddingController(TabInnerPaddingController(view, bottomSheetLayout, settingsRecyclerView))

        projectEditorViewModel.settingsLiveData.observe(viewLifecycleOwner) { items ->
            settingsAdapter.setData(items)
            // The padding depends on the rows' new height, which is known only after the next
            // layout pass.
            view.doOnNextLayout { updateBottomPadding(bottomSheetLayout, settingsRecyclerView) }
        }

        projectEditorViewModel.activeBottomSheet.observe(viewLifecycleOwner) {
            if (it == ActiveBottomSheet.SETTINGS) {
                // A state is set only when it differs from the current one, so repeated emissions
                // leave the sheet alone.
                if (!isBottomSheetCollapsed()) bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
            } else if (!isBottomSheetHidden()) {
                bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    companion object {
        val TAG = SettingsBottomSheetFragment::class.qualifiedName

        fun newInstance(metaProject: MetaProject): SettingsBottomSheetFragment {
            return SettingsBottomSheetFragment().apply {
                // The project is passed in the arguments Bundle so that it comes back when the
                // system recreates the fragment.
                arguments = Bundle().apply { putParcelable(META_PROJECT_EXTRA, metaProject) }
            }
        }
    }
}
