/*
 * Holds the editing state of a mug project on top of the shared project editor view model. On
 * construction it loads the mug project for the meta project off the main thread, then loads its
 * element entries, and only then publishes the project, its images and a low-resolution check.
 * Until that load finishes, project is empty: getLayout falls back to code 0 and projectId throws.
 * The current design decides the page config used for rendering and the one text color that is
 * excluded because it is the mug background.
 */
package com.obvibex.photoservice.mug

import android.app.Application
import android.graphics.Color
import android.util.DisplayMetrics
import androidx.lifecycle.MutableLiveData
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.db.MugProjectRepository
import com.obvibex.photoservice.db.converter.MugDesignConverter
import com.obvibex.photoservice.extensions.dpToPx
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.mug.MugProject
import com.obvibex.photoservice.model.products.Page
import com.obvibex.photoservice.mug.rendering.MugPageConfig
import com.obvibex.photoservice.providers.UserImageResolutionChecker
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer
import com.obvibex.photoservice.repositories.EditorRepository
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.viewmodel.BasicProjectEditorViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MugEditorViewModel(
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
    application, appCenterSdk, appLogger, appTracker, uiDispatchers, editorRepository, imageRepository,
    metaProjectRepository, projectThumbnailRenderer, userImageResolutionChecker
) {

    val project = MutableLiveData<MugProject>()
    override val supportsLayouts = true
    override val supportsColorSchemes: Boolean = true

    init {
        // Stored on the base property, which createPageConfig later reads for the product id.
        this.metaProject = metaProject
        copyImagesIfNeeded(metaProject)
        val mugDao = MugProjectRepository.getInstance(application)

        // The query runs on the IO scheduler and delivers on the main thread. A null result leaves
        // project unset, so the fragment's observer never fires.
        mugDao.loadMugProjectFromMetaProjectId(metaProject.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mugProject ->
                if (mugProject != null) {
                    loadElementEntries(metaProject.id, mugProject.id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Set only after loadElementEntries completes, so observers never
                            // receive the project before its element entries are loaded.
                            project.value = mugProject
                            publishAllProjectImages()
                            checkLowResolution()
                        }
                }
            }
    }

    override var imageOptimization: Boolean
        get() = project.value?.imageOptimization ?: false
        set(imageOptimization) {
            val project = project.value
            if (project != null) {
                project.imageOptimization = imageOptimization
                saveQueue.add(MugProjectRepository.getInstance(getApplication()).updateProject(project))
            }
        }


    override fun createPageConfig(pageIndex: Int): PageConfig {
        val indexedPhotoConfigs = getIndexedImageConfigForPageConfig(pageIndex)
        val indexedTextConfigs = getIndexedTextConfigsForPageConfig(pageIndex)

        return MugPageConfig(
            metaProject.productId,
            getLayout(pageIndex) as MugDesign,
            indexedPhotoConfigs,
            indexedTextConfigs
        )
    }

    override fun projectId() =
        project.value?.id ?: throw IllegalStateException("Project variable is not yet properly set up")

    /**
     * With no project, any index maps to code 0. With a project, the page's design int is
     * converted. A null index with a loaded project gives null.
     */
    override fun getLayout(pageIndex: Int?): Page? =
        when {
            project.value == null -> MugDesignConverter.toMugDesign(0)
            pageIndex != null -> MugDesignConverter.toMugDesign(getDesignInt(pageIndex))
            else -> null
        }

    override fun computeCollapsedLayoutBottomSheetHeightByRow(
        headerHeight: Int,
        amountOfRows: Int,
        displayMetrics: DisplayMetrics
    ): Int =
        headerHeight + 4.dpToPx + (amountOfRows * (displayMetrics.widthPixels / layoutBottomSheetSpanCount / 2))

    override fun getBlacklistedTextColor(
        pageIndex: Int,
        positionIndex: Int
    ): IntArray =
        intArrayOf(
            Color.parseColor((getLayout(pageIndex) as MugDesign).backgroundColorHex)
        )
}
