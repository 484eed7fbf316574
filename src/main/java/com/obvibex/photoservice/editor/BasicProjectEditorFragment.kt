/*
 * Base editor fragment that connects the views of each project page to user actions: dropping an
 * image onto a slot, tapping text to edit it, tapping an image to select and then crop it,
 * flagging low-resolution images, and changing designs. Each action changes state through
 * projectEditorViewModel and then calls the abstract setupEditorLayout, which a subclass
 * implements to rebuild the page views. View-model calls that return asynchronous work run on the
 * io scheduler, and the layout is rebuilt on the main thread when that work completes. Subclasses
 * also supply selectFirstImageInFocusZone.
 */
package com.obvibex.photoservice.editor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Matrix
import android.view.DragEvent
import android.view.View
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.postcard.OnPageElementClickListener
import com.obvibex.photoservice.rendering.EditorLayout
import com.obvibex.photoservice.rendering.ProjectPageManager
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.texteditor.EditTextFragment
import com.obvibex.photoservice.util.DesignUtil
import com.obvibex.photoservice.util.DrawableUtil
import com.obvibex.photoservice.util.UCropUtils
import com.obvibex.photoservice.viewmodel.BasicProjectEditorViewModel
import com.obvibex.photoservices.roomforproducts.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BasicProjectEditorFragment<T : BasicProjectEditorViewModel> : ProjectEditorFragment<T>(),
    OnPageElementClickListener, EditTextFragment.TextChangedCallback {

    override fun initDragAndDropImage(
        editorLayout: EditorLayout,
        projectPageManager: ProjectPageManager,
        imagePageElement: UserImagePageElement,
        pageIndex: Int,
        positionIndex: Int
    ) {
        // This overlay view sits over the image slot and acts as the drop target; it is added to
        // editorLayout only at the end of this method.
        val view = projectPageManager.inflateUiOverlayView(imagePageElement.pageElementId)

        view.setOnDragListener { _, event ->
            if (!(event.clipDescription?.hasMimeType(MIMETYPE_IMAGE_METADATA) == true)) {
                return@setOnDragListener false
            }
            if (event.action == DragEvent.ACTION_DROP) {
                // The drag source must put an Image in localState for this cast to work. The image
                // is inserted centred in this page slot.
                val image = event.localState as Image

                projectEditorViewModel.insertImageCentered(image, pageIndex, positionIndex)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { setupEditorLayout() }
            }
            true
        }

        val imageElementView = projectPageManager.getViewForPageElement<View>(imagePageElement)

        // Corner radius as a fraction of the element's shorter side. For example, a radius of 20
        // on a 200x100 element gives 0.2; on a view of 400x300 px that becomes 60 px, minus half a
        // 4 px stroke, giving 58.
        val radiusPercent =
            imagePageElement.cornerRadius.toFloat() / minOf(imagePageElement.width, imagePageElement.height)
        // Posted so that the view's width and height are read after layout, rather than while they
        // may still be zero.
        imageElementView.post {
            context?.let {
                val targetElementPadding = it.resources.getDimensionPixelSize(
                    R.dimen.editor_drag_and_drop_target_stroke_width
                ) / 2f
                val foreground = DrawableUtil.createHoveredImageBorderDrawable(
                    it,
                    radiusPercent * minOf(imageElementView.width, imageElementView.height) -
                            targetElementPadding
                )
                DesignUtil.setForeground(view, foreground)
            }
        }

        editorLayout.addView(view)
    }

    override fun initEditTextOnClickListener(
        textView: View,
        textPageElement: TextPageElement,
        pageIndex: Int,
        positionIndex: Int
    ) {
        // If there is no page config, no click listener is attached.
        val pageConfig = createPageConfig(pageIndex) ?: return
        textView.setOnClickListener {
            // The visible rect is computed on each tap, so a null result makes that tap do
            // nothing.
            val visibleRectForTextEditing = pageConfig.getVisibleRectForTextEditing(textPageElement) ?: return@setOnClickListener
            // The editor receives the element's rotation negated, plus this slot's blacklisted
            // text colour.
            val editTextFragment = EditTextFragment.newInstance(
                pageConfig,
                visibleRectForTextEditing,
                pageIndex,
                positionIndex,
                projectEditorViewModel.getBlacklistedTextColor(pageIndex, positionIndex),
                -textPageElement.rotateAngle.toFloat(),
                textPageElement.pageElementId
            )
            // Adding the fragment to the back stack under TAG lets Back return to the editor.
            parentFragmentManager.beginTransaction()
                .replace(R.id.container, editTextFragment)
                .addToBackStack(TAG)
                .commit()
        }
    }

    override fun initLowResBadge(
        editorLayout: EditorLayout,
        projectPageManager: ProjectPageManager,
        imagePageElement: UserImagePageElement
    ) {
        val pageConfig = projectPageManager.pageConfig
        val imageConfig = imagePageElement.imageConfig
        // The alert frame is added only when hasLowResolution reports true for this page and image
        // config.
        if (hasLowResolution(pageConfig, imageConfig)) {
            addLowResAlertFrame(projectPageManager, editorLayout, imagePageElement)
        }
    }

    abstract override fun selectFirstImageInFocusZone()

    override fun showAutomaticPlacingDialog(): Boolean {
        return projectEditorViewModel.showAutomaticPlacingDialog()
    }

    @SuppressLint("CheckResult")
    override fun onTextChanged(
        textConfig: TextConfig,
        pageIndex: Int,
        positionIndex: Int,
        isOnLeftPage: Boolean
    ) {
        // A slot with no entry yet gets an asynchronous insert, followed by a redraw on the main
        // thread. An existing entry is updated synchronously and redrawn at once.
        if (projectEditorViewModel.getTextEntry(pageIndex, positionIndex) == null) {
            projectEditorViewModel.insertTextEntry(textConfig, pageIndex, positionIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { setupEditorLayout() }
        } else {
            projectEditorViewModel.updateTextEntry(textConfig, pageIndex, positionIndex)
            setupEditorLayout()
        }
    }

    @SuppressLint("CheckResult")
    override fun positiveAutomaticPlacingClick() {
        // Once placement completes, all project images are published before the layout is rebuilt.
        projectEditorViewModel.automaticallyAddNewImages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                projectEditorViewModel.publishAllProjectImages()
                setupEditorLayout()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) return
        // The matrix extra is read for any request code, before the code itself is checked.
        val imageMatrix = data.getSerializableExtra("com.yalantis.ucrop.ImageMatrix") as Matrix
        when (requestCode) {
            REQUEST_CODE_EDIT_IMAGE -> {
                // If either index is missing, it defaults to 0.
                val pageIndex = data.getIntExtra("com.yalantis.ucrop.PageIndex", 0)
                val imagePageElementIndex = data.getIntExtra("com.yalantis.ucrop.ElementIndex", 0)
                projectEditorViewModel.updateImageEntryMatrix(imageMatrix, pageIndex, imagePageElementIndex)
                setupEditorLayout()
            }
        }
    }

    fun updateDesignByInt(pageIndex: Int, designInt: Int) {
        // check for correct functionality: rerenders edit layout not on every selection
        if (designInt == projectEditorViewModel.getDesignInt(pageIndex)) return

        projectEditorViewModel.updateDesignInt(pageIndex, designInt)
        setupEditorLayout()
    }

    fun updateProjectDesignByInt(designInt: Int) {
        // check for correct functionality: rerenders edit layout not on every selection
        val currentDesignInt = projectEditorViewModel.getProjectDesignInt()
        // When no project design is set yet, any designInt is applied.
        currentDesignInt?.let {
            if (designInt == currentDesignInt) return
        }

        projectEditorViewModel.updateProjectDesignInt(designInt)
        setupEditorLayout()
    }

    /**
     * Rebuilds the editor views; most edits in this class end by calling it.
     */
    abstract fun setupEditorLayout()

    override fun initEditImageOnClickListener(
        viewHeight: Int,
        imageView: View,
        imagePageElement: UserImagePageElement,
        pageIndex: Int,
        positionIndex: Int
    ) {
        // The first tap on an image selects it. A tap on an already selected image opens cropping
        // for the element the view model holds as selected, or does nothing if that element is
        // null.
        imageView.setOnClickListener {
            if (projectEditorViewModel.isImageSelected(pageIndex, positionIndex)) {
                editImage(projectEditorViewModel.selectedUserImagePageElement.value ?: return@setOnClickListener, pageIndex, positionIndex)
            } else {
                selectImage(imagePageElement, pageIndex, positionIndex, viewHeight)
            }
        }
    }

    /**
     * Subclasses may override this. The base only records the selection and the item height in the
     * view model.
     */
    open fun selectImage(
        imagePageElement: UserImagePageElement,
        pageIndex: Int,
        positionIndex: Int,
        adapterItemHeight: Int
    ) {
        projectEditorViewModel.selectImageOnPage(imagePageElement, pageIndex, positionIndex, adapterItemHeight)
    }

    fun editImage(imagePageElement: UserImagePageElement, pageIndex: Int, positionIndex: Int) {
        // An element without an image config never opens the crop screen.
        imagePageElement.imageConfig ?: return
        val pageConfig = createPageConfig(pageIndex)!!
        // The result comes back through onActivityResult under the same request code, carrying the
        // matrix, page index and element index.
        UCropUtils.startUcrop(
            this,
            REQUEST_CODE_EDIT_IMAGE,
            imagePageElement,
            pageIndex,
            positionIndex,
            pageConfig.getMaskDrawables(),
            pageConfig.dpi,
            pageConfig.minimumImageDpi.toFloat()
        )
    }
}
