/*
 * Runs the editor for a wall decoration project, which has exactly one page holding one user
 * image. The constructor loads the project by its meta project id on an IO thread and stores it in
 * the `project` LiveData on the main thread, then publishes the project images and runs the
 * low-resolution check. Every other method reads that LiveData and does nothing, or returns an
 * empty, zero or null result, while it is still null. Edits such as inserting an image or moving
 * it change the loaded project in place, and `updatePage` then queues a repository update and
 * refreshes the image and resolution state. Page configs are built from the product's page
 * definition, the page's image config and the project's landscape flag.
 */
package com.obvibex.photoservice.walldeco;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.db.WallDecoProjectRepository;
import com.obvibex.photoservice.editor.ProjectEditorViewModel;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.ProjectContentWarning;
import com.obvibex.photoservice.model.walldeco.WallDecoProject;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinition;
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinitions;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.repositories.EditorRepository;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.util.CropRotateUtils;
import com.obvibex.photoservice.walldeco.rendering.WallDecoPageConfig;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class WallDecoEditorViewModel extends ProjectEditorViewModel {
    /**
     * Stays null until the constructor's load completes. Edits change the held project object in
     * place without calling `setValue` again.
     */
    private final MutableLiveData<WallDecoProject> project = new MutableLiveData<>();
    private final WallDecoProjectRepository wallDecoProjectRepository;
    private final WallDecorationPageDefinitions wallDecorationPageDefinitions;

    @SuppressLint("CheckResult")
    public WallDecoEditorViewModel(@NonNull Application application,
                                   @NonNull AppCenterSdk appCenterSdk,
                                   @NotNull AppLogger appLogger,
                                   @NotNull AppTracker appTracker,
                                   @NonNull UiDispatchers uiDispatchers,
                                   @NonNull EditorRepository editorRepository,
                                   @NonNull ImageRepository imageRepository,
                                   @NonNull MetaProjectRepository metaProjectRepository,
                                   @NonNull MetaProject metaProject,
                                   @NonNull ProjectThumbnailRenderer projectThumbnailRenderer,
                                   @NonNull UserImageResolutionChecker userImageResolutionChecker,
                                   @NonNull WallDecoProjectRepository wallDecoProjectRepository,
                                   @NonNull WallDecorationPageDefinitions wallDecorationPageDefinitions) {
        super(application, appCenterSdk, appLogger, appTracker, uiDispatchers, editorRepository,
                imageRepository, metaProjectRepository, projectThumbnailRenderer,
                userImageResolutionChecker);
        this.wallDecoProjectRepository = wallDecoProjectRepository;
        this.metaProject = metaProject;
        this.wallDecorationPageDefinitions = wallDecorationPageDefinitions;

        copyImagesIfNeeded(metaProject);

        // `subscribeOn(io)` keeps the database read off the main thread. `observeOn(mainThread)`
        // is needed because `LiveData.setValue` must be called on the main thread.
        WallDecoProjectRepository.getInstance(application)
                .loadWallDecoProjectFromMetaProjectId(metaProject.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(project -> {
                    // The value must be set before the next two calls, because both read the
                    // project back through `getValue` and would otherwise see null.
                    this.project.setValue(project);
                    publishAllProjectImages();
                    checkLowResolution();
                });
    }

    @NonNull
    private WallDecoPageConfig createWallDecoPageConfig(WallDecoProject project, @Nullable ImageConfig imageConfig) {
        long productId = metaProject.getProductId();
        WallDecorationPageDefinition pageDefinition = wallDecorationPageDefinitions.getPageDefinition(productId);
        boolean isLandscape = project.isLandscape();
        return new WallDecoPageConfig(productId, pageDefinition, imageConfig, isLandscape);
    }

    /**
     * Shared tail of every edit. It does nothing before the project has loaded; otherwise it
     * queues a save of the whole project, then republishes the images and reruns the resolution
     * check so both reflect the edit.
     */
    private void updatePage() {
        WallDecoProject project = this.project.getValue();
        if (project == null) {
            return;
        }
        getSaveQueue().add(wallDecoProjectRepository.updateProject(project));
        publishAllProjectImages();
        checkLowResolution();
    }

    @Override
    public long calculateLowResImageCount() {
        WallDecoProject project = this.project.getValue();
        PageConfig config = createPageConfig(0);
        if (project == null || config == null) {
            return 0L;
        }
        ImageConfig imageConfig = project.getWallDecoPage().getImageConfig();
        if (getUserImageResolutionChecker().hasLowResolution(config, imageConfig)) {
            return 1L;
        }
        return 0L;
    }

    @Override
    @Nullable
    public PageConfig createPageConfig(int pageIndex) {
        WallDecoProject project = this.project.getValue();
        if (project == null) {
            return null;
        }
        return createWallDecoPageConfig(project, project.getWallDecoPage().getImageConfig());
    }

    @Override
    @NotNull
    public List<Image> getAllProjectImages() {
        List<Image> imagesList = new ArrayList<>();
        WallDecoProject project = this.project.getValue();
        if (project == null) {
            return imagesList;
        }
        imagesList.add(project.getWallDecoPage().getImageConfig().getImage());
        return imagesList;
    }

    @Override
    public boolean getImageOptimization() {
        WallDecoProject project = this.project.getValue();
        if (project == null) {
            return false;
        }
        return project.isImageOptimization();
    }

    @Override
    public int howOftenImageCurrentlyUsed(@NonNull Image image) {
        WallDecoProject project = this.project.getValue();
        if (project == null) {
            return 0;
        }
        return (project.getWallDecoPage().getImageConfig().getImage().getHash().equals(image.getHash())) ? 1 : 0;
    }

    @Override
    public Completable insertImageCentered(@NonNull Image image, int additionalImageIndex, int additionalPageIndex) {
        WallDecoProject project = this.project.getValue();
        if (project == null) {
            return null;
        }

        // Copy user image to editor location
        getImageRepository().getEditorImageFileStorage().copyImage(image);

        // Make image the center image
        WallDecoPageConfig pageConfig = createWallDecoPageConfig(project, null);
        // The first element of a wall decoration page config is cast to `ImagePageElement`. Its
        // frame is what the image is centre-cropped into.
        Matrix matrix = CropRotateUtils.centerCropMatrix(image, (ImagePageElement) pageConfig.getImages().get(0));
        ImageConfig imageConfig = new ImageConfig(image, matrix);
        project.getWallDecoPage().setImageConfig(imageConfig);

        // Keeps the selected on-screen element in step with the new config. If nothing is
        // selected, only the project is updated.
        UserImagePageElement userImagePageElement = (UserImagePageElement) getSelectedUserImagePageElement().getValue();
        if (userImagePageElement != null) {
            userImagePageElement.setImageConfig(imageConfig);
        }

        getInsertedImage().setValue(image);

        // Called last so that the queued save and the resolution check see the new image config.
        updatePage();
        return null;
    }

    @Override
    public int getPageCount() {
        return 1;
    }

    @Override
    public void setImageOptimization(boolean imageOptimization) {
        WallDecoProject project = this.project.getValue();
        if (project == null) {
            return;
        }
        project.setImageOptimization(imageOptimization);
        getSaveQueue().add(wallDecoProjectRepository.updateProject(project));
    }

    @Override
    public boolean getSupportsLayouts() {
        return false;
    }

    @Override
    public boolean getSupportsColorSchemes() {
        return false;
    }

    /**
     * Replaces the matrix on the existing image config rather than creating a new config, then
     * saves and refreshes through `updatePage`.
     */
    public void updateWallDecoPageMatrix(Matrix matrix) {
        WallDecoProject project = this.project.getValue();
        if (project == null) {
            return;
        }
        project.getWallDecoPage().getImageConfig().setMatrix(matrix);
        updatePage();
    }

    @Override
    @NonNull
    public Single<Map<ProjectContentWarning, Long>> fetchProjectContentWarnings() {
        // `fromCallable` defers the count until subscription, so it reflects the project as loaded
        // at that time. The map holds only `LOW_RESOLUTION`, with a value of 0 or 1.
        return Single.fromCallable(() -> {
            Map<ProjectContentWarning, Long> warnings = new EnumMap<>(ProjectContentWarning.class);
            long lowResImageCount = calculateLowResImageCount();
            warnings.put(ProjectContentWarning.LOW_RESOLUTION, lowResImageCount);
            return warnings;
        });
    }

    public MutableLiveData<WallDecoProject> getProject() {
        return project;
    }
}
