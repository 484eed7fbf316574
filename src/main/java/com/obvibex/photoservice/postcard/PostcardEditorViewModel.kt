/*
 * Holds the editor state of a postcard project. At construction it loads the PostCardProject for
 * the given meta project on the IO scheduler and then loads its element entries. Only after both
 * loads does it store the project, publish the editor items and project images, and check image
 * resolution. Until the project is stored, the methods here return early, return null or do
 * nothing, and projectId throws. Each publish builds a front item (id 0) from the current design
 * and a back item (id 1) that carries the country, and these ids are what PostcardEditorDiffUtil
 * matches items by.
 */
package com.obvibex.photoservice.postcard

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.controller.UtilsInterface
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.db.PostCardProjectRepository
import com.obvibex.photoservice.db.converter.PostcardDesignConverter
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.postcard.PostCardProject
import com.obvibex.photoservice.postcard.listitems.PostcardBackItem
import com.obvibex.photoservice.postcard.listitems.PostcardEditorItem
import com.obvibex.photoservice.postcard.listitems.PostcardFrontItem
import com.obvibex.photoservice.postcard.rendering.PostcardPageConfig
import com.obvibex.photoservice.providers.UserImageResolutionChecker
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer
import com.obvibex.photoservice.repositories.EditorRepository
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.viewmodel.BasicProjectEditorViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The Disposables returned by subscribe are not kept; this annotation silences the lint check for
 * unused results.
 */
@SuppressLint("CheckResult")
class PostcardEditorViewModel(
    application: Application,
    appCenterSdk: AppCenterSdk,
    appLogger: AppLogger,
    appTracker: AppTracker,
    uiDispatchers: UiDispatchers,
    metaProject: MetaProject,
    editorRepository: EditorRepository,
    imageRepository: ImageRepository,
    metaProjectRepository: MetaProjectRepository,
    projectThumbnailRenderer: ProjectThumbnailRenderer,
    userImageResolutionChecker: UserImageResolutionChecker
) : BasicProjectEditorViewModel(
    application,
    appCenterSdk,
    appLogger,
    appTracker,
    uiDispatchers,
    editorRepository,
    imageRepository,
    metaProjectRepository,
    projectThumbnailRenderer,
    userImageResolutionChecker
) {
    override val supportsLayouts: Boolean =
        true

    override val supportsColorSchemes: Boolean =
        true

    /**
     * The fragment observes this list and hands it to the adapter.
     */
    val postcardEditorItemsLiveData =
        MutableLiveData<List<PostcardEditorItem>>()

    /**
     * Stays null until the initial load finishes; most methods use it as a readiness check.
     */
    val project =
        MutableLiveData<PostCardProject?>()

    init {
        this.metaProject = metaProject
        copyImagesIfNeeded(metaProject)

        val postCardProjectRepository =
            PostCardProjectRepository.getInstance(application)

        postCardProjectRepository.loadPostCardProjectFromMetaProjectId(metaProject.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->
                if (model != null) {
                    // A null model leaves the project unset. The project is stored only in this
                    // callback, after the element entries have loaded, so a non-null project means
                    // its entries are available.
                    loadElementEntries(metaProject.id, model.id).observeOn(
                        AndroidSchedulers.mainThread())
                        .subscribe {
                            project.value = model

                            // Publishing runs on the main thread here, which LiveData's value
                            // setter requires.
                            publishEditorItems()
                            publishAllProjectImages()
                            checkLowResolution()
                        }
                }
            })
    }

    /**
     * Calling this before the load completes throws IllegalStateException.
     */
    override fun projectId(): Long =
        project.value?.id ?: throw IllegalStateException("Project variable is not yet properly set up")

    override var imageOptimization: Boolean
        get() = project.value?.imageOptimization ?: false
        set(imageOptimization) {
            // Before the load this setter does nothing. Afterwards it changes the flag and queues
            // a save of the whole project.
            project.value?.let {
                it.imageOptimization = imageOptimization
                saveQueue.add(PostCardProjectRepository.getInstance(getApplication()).updateProject(it))
            }
        }

    /**
     * Returns null when the project is not loaded yet or when no page index is given.
     */
    override fun getLayout(pageIndex: Int?): PostcardDesign? =
        if (project.value != null && pageIndex != null) getDesign(pageIndex) else null

    /**
     * The design's background color is blocked as a text color for that page.
     */
    override fun getBlacklistedTextColor(pageIndex: Int, positionIndex: Int) =
        intArrayOf(Color.parseColor(getDesign(pageIndex).backgroundColorHex))


    override fun publishEditorItems() {

        // Returning early leaves the LiveData holding its previous list.
        if (project.value == null) {
            return
        }

        val postcardEditorItems =
            ArrayList<PostcardEditorItem>()

        val frontPage =
            createPageConfig(0)

        // The front is marked as selected only while the layouts bottom sheet is open; the back
        // item is always unselected.
        frontPage?.let {
            postcardEditorItems.add(
                PostcardFrontItem(
                    0,
                    (activeBottomSheet.value == ActiveBottomSheet.LAYOUTS),
                    getSelectedImageIndexOnPage(0),
                    frontPage,
                    getDesign()
                )
            )
        }

        val backPage =
            createPageConfig(1)

        backPage?.let {
            postcardEditorItems.add(
                PostcardBackItem(
                    1,
                    false,
                    getSelectedImageIndexOnPage(1),
                    backPage
                )
            )
        }

        // Replaces the whole list, and the adapter diffs it against the previous one.
        postcardEditorItemsLiveData.value =
            postcardEditorItems
    }

    override fun createPageConfig(pageIndex: Int): PageConfig? {

        if (project.value == null) {
            return null
        }

        val images =
            getIndexedImageConfigForPageConfig(pageIndex)
        val texts =
            getIndexedTextConfigsForPageConfig(pageIndex)

        // Page 0 builds the front from the design; every other index builds the back from the
        // country, images and texts.
        return if (pageIndex == 0) {
            PostcardPageConfig.createFrontPageConfig(
                getDesign(),
                images
            )
        } else {
            val country =
                UtilsInterface.getInstance().getCountryFromBundleBasedProductWorld(getApplication())

            PostcardPageConfig.createBackPageConfig(
                country,
                images,
                texts
            )
        }
    }

    /**
     * With no argument this returns the front page's design (page 0).
     */
    fun getDesign(pageIndex: Int = 0) =
        PostcardDesignConverter.toPostCardDesign(getDesignInt(pageIndex))

}
