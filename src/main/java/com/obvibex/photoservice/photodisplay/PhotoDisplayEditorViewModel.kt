/*
 * Editor state for a photo display project. Construction loads the project row for the meta
 * project on an IO thread, then loads its element entries. Only after both finish does it publish
 * the project to the LiveData, publish the images and check for low resolution. Until then project
 * is null, so getLayout falls back to design int 0 and projectId throws. Page configs and blocked
 * text colors come from the design that getLayout returns, and setting image optimization changes
 * the loaded project and queues a repository update on saveQueue.
 */
package com.obvibex.photoservice.photodisplay

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.db.PhotoDisplayProjectRepository
import com.obvibex.photoservice.db.converter.PhotoDisplayDesignConverter
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.photodisplay.PhotoDisplayProject
import com.obvibex.photoservice.model.products.Page
import com.obvibex.photoservice.photodisplay.rendering.PhotoDisplayPageConfig
import com.obvibex.photoservice.providers.UserImageResolutionChecker
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer
import com.obvibex.photoservice.repositories.EditorRepository
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.viewmodel.BasicProjectEditorViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
class PhotoDisplayEditorViewModel(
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
    override val supportsColorSchemes: Boolean = true

    override val supportsLayouts: Boolean = true

    /**
     * Reads false before loading; a write before loading is dropped because project.value is null.
     */
    override var imageOptimization: Boolean
        get() {
            return project.value?.imageOptimization ?: false
        }
        set(value) {
            project.value?.also {
                it.imageOptimization = value
                saveQueue.add(PhotoDisplayProjectRepository.getInstance(getApplication()).updateProject(it))
            }
        }


    /**
     * Combines the product id, the page's design and its indexed image configs.
     */
    override fun createPageConfig(pageIndex: Int): PageConfig? {
        return PhotoDisplayPageConfig(
            metaProject.productId,
            getLayout(pageIndex) as PhotoDisplayDesign,
            getIndexedImageConfigForPageConfig(pageIndex)
        )
    }

    override fun getLayout(pageIndex: Int?): Page? {
        // With no project yet, design int 0 is converted; with a project, a null pageIndex gives
        // null, and otherwise the page's stored design int is converted.
        return if (project.value == null) PhotoDisplayDesignConverter.toPhotoDisplayDesign(0)
        else pageIndex?.run { PhotoDisplayDesignConverter.toPhotoDisplayDesign(getDesignInt(this)) }
    }

    override fun projectId(): Long {
        return project.value?.id ?: throw IllegalStateException("Project variable is not yet properly set up")
    }

    override fun getBlacklistedTextColor(pageIndex: Int, pageElementIndex: Int): IntArray {
        // The design background is the only blocked text color; for ONE_IMAGE, #FFFFFFFF parses to
        // opaque white.
        return intArrayOf(Color.parseColor((getLayout(pageIndex) as PhotoDisplayDesign).backgroundColorHex))
    }

    /**
     * Although it is declared after the overrides, it is initialized before init runs, because
     * Kotlin runs property initializers and init blocks in source order.
     */
    val project = MutableLiveData<PhotoDisplayProject>()

    init {
        this.metaProject = metaProject
        copyImagesIfNeeded(metaProject)
        val single = PhotoDisplayProjectRepository.getInstance(application).loadPhotoDisplayProjectFromMetaProjectId(metaProject.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // A null project does nothing further, so project stays unset and getLayout keeps its
        // fallback.
        single.subscribe { project ->
            if (project != null) {
                loadElementEntries(metaProject.id, project.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Setting the value only after the element entries load means observers
                        // such as the editor fragment first see the project once those entries are
                        // in.
                        this.project.value = project
                        publishAllProjectImages()
                        checkLowResolution()
                    }
            }
        }
    }
}
