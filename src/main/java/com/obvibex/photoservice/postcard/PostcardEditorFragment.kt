/*
 * Shows the two pages of a postcard in a vertical RecyclerView and feeds it from the view model's
 * postcardEditorItemsLiveData. Adapter position 0 is the front page and any other position is the
 * back page. Two designs are registered, and each one applies its design code to page 0 through
 * updateDesignByInt. selectFirstImageInFocusZone selects the image of the page in the focus zone:
 * the front uses the view model's selected position index, and the back always uses its stamp
 * element. Opening the layouts bottom sheet sets the selected page back to 0 and scrolls to it.
 */
package com.obvibex.photoservice.postcard

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvibex.photoservice.editor.BasicProjectMultiPageEditorFragment
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.viewmodel.EditorViewModelProviderUtil
import com.obvibex.photoservices.roomforproducts.R

class PostcardEditorFragment
    : BasicProjectMultiPageEditorFragment<PostcardEditorViewModel>() {

    override val toolbarTitle =
        R.string.postcardset

    override fun initViewModel(metaProject: MetaProject): PostcardEditorViewModel {
        val viewModel =
            EditorViewModelProviderUtil.getViewModel<PostcardEditorViewModel>(requireActivity(), metaProject)
        return viewModel as PostcardEditorViewModel
    }

    override fun setupProjectSpecificViews(view: View) {
    }

    override fun setupEditorLayout() {
        // Does nothing until the view model has loaded its project; the view model publishes again
        // by itself once loading completes.
        projectEditorViewModel.publishEditorItems()
    }

    override fun setupRecyclerView() {
        val photobookEditorAdapter =
            PostcardEditorAdapter(appLogger, injector.devPreferences, this)
        pageRecyclerView.adapter = photobookEditorAdapter
        // The page views are not resized by adapter content changes.
        pageRecyclerView.setHasFixedSize(true)
        pageRecyclerView.layoutManager = LinearLayoutManager(context)

        val projectItemsLiveData = projectEditorViewModel.postcardEditorItemsLiveData

        // Null emissions are ignored, so the adapter keeps the list it last received.
        projectItemsLiveData.observe(viewLifecycleOwner, { data ->
            if (data != null) {
                photobookEditorAdapter.setData(data)
            }
        })
    }

    override fun addSelectableDesigns() {
        projectEditorViewModel.clearLayouts()
        // Both design entries set the design on page 0, the front page.
        projectEditorViewModel.addLayout(PostcardDesign.ONE_IMAGE, R.drawable.sigg_bottle_design_01,
            { updateDesignByInt(0, PostcardDesign.ONE_IMAGE.code) })
        projectEditorViewModel.addLayout(PostcardDesign.TWO_IMAGES, R.drawable.sigg_bottle_design_02,
            { updateDesignByInt(0, PostcardDesign.TWO_IMAGES.code) })
    }

    override fun selectFirstImageInFocusZone() {
        val focusedItemPosition =
            findItemPositionInFocusZone()

        val viewHolder =
            pageRecyclerView.findViewHolderForAdapterPosition(focusedItemPosition)

        viewHolder?.let {

            // The item view's height is passed to selectImage as the height of the selected image.
            val selectedImageHeight =
                viewHolder.itemView.height

            var selectedImagePageElement: UserImagePageElement?

            val selectedImageIndex: Int

            // With no selected position, the first front image (index 0) is used.
            val selectedPositionIndex =
                projectEditorViewModel.selectedPositionIndex.value ?: 0

            //Es el frontal
            if (focusedItemPosition == 0) {

                // Position 0 is taken to be the front page; the cast throws if the holder at that
                // position is a different type.
                val frontViewHolder =
                    viewHolder as PostcardEditorAdapter.PostcardEditorFrontViewHolder

                selectedImageIndex =
                    selectedPositionIndex
                // The selected position index must be a valid index into the front holder's
                // elements, and that element must be a UserImagePageElement, or this line throws.
                selectedImagePageElement =
                    frontViewHolder.frontImagePageElements[selectedImageIndex] as UserImagePageElement
            } else {
                //Es el posterior

                val backViewHolder =
                    viewHolder as PostcardEditorAdapter.PostcardEditorBackViewHolder

                // The back page has only the stamp image, so its index is always 0.
                selectedImageIndex =
                    0
                selectedImagePageElement =
                    backViewHolder.stampImagePageElement
            }

            // If the back holder has no stamp element, nothing is selected.
            selectedImagePageElement?.let {
                selectImage(selectedImagePageElement, focusedItemPosition, selectedImageIndex, selectedImageHeight)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (projectEditorViewModel as PostcardEditorViewModel).activeBottomSheet.observe(viewLifecycleOwner, { activeBottomSheet ->
            //Al abrir los diseños, volver a la página frontal
            if (activeBottomSheet == ActiveBottomSheet.LAYOUTS) {
                (projectEditorViewModel as PostcardEditorViewModel).selectedPageIndex.value =
                    0
                // The page index is set first, so scrolling goes to the front page.
                scrollToSelectedPage()
            }
        })
    }

    companion object {

        /**
         * The project may be null; the newProject flag is stored with it in the fragment's
         * arguments.
         */
        fun newInstance(metaProject: MetaProject?, newProject: Boolean): PostcardEditorFragment {
            val postcardEditorFragment =
                PostcardEditorFragment()

            val args =
                Bundle()
            args.putParcelable("arg_meta_project", metaProject)
            args.putBoolean("arg_new_project", newProject)

            postcardEditorFragment.arguments = args

            return postcardEditorFragment
        }
    }
}
