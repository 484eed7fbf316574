/*
 * Editor screen for a photo display project: it gets its view model from the shared provider,
 * offers the single one-image design, and redraws the page frame whenever the project LiveData
 * emits.
 */
package com.obvibex.photoservice.photodisplay

import android.os.Bundle
import android.view.View
import com.obvibex.photoservice.editor.BasicProjectSinglePageEditorFragment
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.viewmodel.EditorViewModelProviderUtil
import com.obvibex.photoservices.roomforproducts.R

class PhotoDisplayEditorFragment : BasicProjectSinglePageEditorFragment<PhotoDisplayEditorViewModel>() {

    override val toolbarTitle: Int = R.string.photopanel

    override fun setupProjectSpecificViews(view: View) {}

    /**
     * Each emission of project rebuilds the page frame, including the first one, which is set only
     * after loading finishes.
     */
    override fun initProjectObserver() {
        (projectEditorViewModel as PhotoDisplayEditorViewModel).project.observe(viewLifecycleOwner) {
            setupPageFrame()
        }
    }

    override fun addSelectableDesigns() {
        // Clearing first keeps repeated calls from listing the design twice.
        projectEditorViewModel.clearLayouts()
        projectEditorViewModel.addLayout(PhotoDisplayDesign.ONE_IMAGE, R.drawable.sigg_bottle_design_01) {
            // Choosing the design stores its code, 0, as the project design.
            updateProjectDesignByInt(PhotoDisplayDesign.ONE_IMAGE.code)
        }
    }

    override fun initViewModel(metaProject: MetaProject): PhotoDisplayEditorViewModel {
        return EditorViewModelProviderUtil.getViewModel(requireActivity(), metaProject) as PhotoDisplayEditorViewModel
    }

    companion object {
        private val TAG = PhotoDisplayEditorFragment::class.qualifiedName

        /**
         * Stores the meta project, which may be null, and the new-project flag as arguments under
         * fixed keys.
         */
        fun newInstance(metaProject: MetaProject?, newProject: Boolean): PhotoDisplayEditorFragment {
            return PhotoDisplayEditorFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable("arg_meta_project", metaProject)
                    it.putBoolean("arg_new_project", newProject)
                }
            }
        }
    }
}
