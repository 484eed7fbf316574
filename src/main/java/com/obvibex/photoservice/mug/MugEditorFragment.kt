/*
 * Hosts the mug editor screen on a generic single-page project editor, supplying the mug view
 * model, the four selectable designs and the page frame. Each emission of the view model's project
 * rebuilds the frame: it removes the outer frame's right padding, inflates the mug layout into it,
 * assigns editorLayout and pageSelectionView, and then calls setupEditorLayout. Picking a design
 * passes that design's numeric code to updateProjectDesignByInt.
 */
package com.obvibex.photoservice.mug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obvibex.photoservice.editor.BasicProjectSinglePageEditorFragment
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.rendering.EditorLayout
import com.obvibex.photoservice.viewmodel.EditorViewModelProviderUtil
import com.obvibex.photoservices.roomforproducts.R

class MugEditorFragment : BasicProjectSinglePageEditorFragment<MugEditorViewModel>() {

    override val toolbarTitle = R.string.photomug

    override fun setupProjectSpecificViews(view: View) {}

    override fun initViewModel(metaProject: MetaProject): MugEditorViewModel {
        // The cast assumes the provider returns a MugEditorViewModel for this meta project; any
        // other type throws ClassCastException.
        return EditorViewModelProviderUtil.getViewModel(requireActivity(), metaProject) as MugEditorViewModel
    }

    override fun initProjectObserver() {
        // Observing with viewLifecycleOwner stops the frame rebuilds once the fragment's view is
        // destroyed, so requireView in setupPageFrame is only reached while a view exists.
        projectEditorViewModel.project.observe(viewLifecycleOwner) { setupPageFrame() }
    }

    override fun addSelectableDesigns() {
        // Clearing first means that calling this more than once still leaves exactly four entries
        // in the picker.
        projectEditorViewModel.clearLayouts()
        // Three columns in the picker; the view model also divides the screen width by this value
        // when it computes the collapsed sheet height.
        projectEditorViewModel.layoutBottomSheetSpanCount = 3
        // Each entry pairs a design with its preview drawable, and its callback sends the design's
        // code, for example 0 for ONE_IMAGE.
        projectEditorViewModel.addLayout(
            MugDesign.ONE_IMAGE,
            R.drawable.sigg_bottle_design_01
        ) { updateProjectDesignByInt(MugDesign.ONE_IMAGE.code) }
        projectEditorViewModel.addLayout(
            MugDesign.TWO_TEXTS,
            R.drawable.sigg_bottle_design_02
        ) { updateProjectDesignByInt(MugDesign.TWO_TEXTS.code) }
        projectEditorViewModel.addLayout(
            MugDesign.TWO_IMAGES,
            R.drawable.sigg_bottle_design_03
        ) { updateProjectDesignByInt(MugDesign.TWO_IMAGES.code) }
        projectEditorViewModel.addLayout(
            MugDesign.FOUR_IMAGES,
            R.drawable.sigg_bottle_design_04
        ) { updateProjectDesignByInt(MugDesign.FOUR_IMAGES.code) }
    }

    fun setupPageFrame() {
        val frameLayout: FrameLayout =
            requireView().findViewById(R.id.fragment_project_editor_outer_frame)
        // Remove the right padding of the outer frame
        frameLayout.setPadding(
            frameLayout.paddingLeft,
            frameLayout.paddingTop,
            0,
            frameLayout.paddingBottom
        )

        layoutBottleAndImage(frameLayout)

        editorLayout = frameLayout
            .findViewById<EditorLayout>(R.id.mug_editor_layout)
        frameLayout.visibility = View.VISIBLE
        pageSelectionView = frameLayout
            .findViewById(R.id.fragment_project_editor_frame_selection)
        setupEditorLayout()
    }

    private fun layoutBottleAndImage(frameLayout: FrameLayout) {
        // Returns with no change when the fragment has no context, because inflation needs one.
        context ?: return

        projectEditorPageFrame.removeAllViews()
        // Inflating against frameLayout gives the child layout params from that parent, while
        // attachToRoot false leaves the adding to the addView call below.
        val child = LayoutInflater.from(context)
            .inflate(R.layout.layout_mug_constraint_editor_layout, /* root = */
                frameLayout, /* attachToRoot = */ false
            )
        frameLayout.addView(child)
    }

    companion object {
        private val TAG = MugEditorFragment::class.qualifiedName

        /**
         * The meta project and the new-project flag go into the arguments under fixed keys, so
         * they are still there when the fragment is recreated.
         */
        fun newInstance(metaProject: MetaProject, newProject: Boolean): MugEditorFragment {
            val args = Bundle().apply {
                putParcelable("arg_meta_project", metaProject)
                putBoolean("arg_new_project", newProject)
            }

            return MugEditorFragment().apply {
                arguments = args
            }
        }
    }
}
