/*
 * Edits a single-page sticker sheet whose slots are StickerElement records, each either empty or
 * holding an ImageConfig for one image. The constructor loads the sticker project and then its
 * elements from the repositories on the io scheduler. On the main thread it stores both, publishes
 * the editor items and project images, and runs the low-resolution check. Edits change the
 * in-memory elements, queue repository updates on the inherited save queue, and then republish.
 * Rendering, resolution checks and content warnings all read a StickerPageConfig built from the
 * product id and the current elements.
 */
package com.obvibex.photoservice.sticker;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.db.StickerElementRepository;
import com.obvibex.photoservice.db.StickerProjectRepository;
import com.obvibex.photoservice.editor.ProjectEditorViewModel;
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ProjectImageItem;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.ProjectContentWarning;
import com.obvibex.photoservice.model.sticker.StickerElement;
import com.obvibex.photoservice.model.sticker.StickerProject;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.repositories.EditorRepository;
import com.obvibex.photoservice.sticker.rendering.StickerPageConfig;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.util.CropRotateUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class StickerEditorViewModel extends ProjectEditorViewModel {
    /**
     * Stays null until the constructor's load completes, so the image-optimization getter and
     * setter need the project to have loaded first.
     */
    private StickerProject project;
    /**
     * Starts empty, so loops that run before the load completes see no slots; the load then
     * replaces the whole list.
     */
    private List<StickerElement> stickerElements = new ArrayList<>();
    /**
     * Always holds a list with exactly one StickerEditorItem, because the sheet has one page.
     */
    private MutableLiveData<List<StickerEditorItem>> stickerEditorItems = new MutableLiveData<>();

    @SuppressLint("CheckResult")
    public StickerEditorViewModel(@NonNull Application application,
                                  @NonNull AppCenterSdk appCenterSdk,
                                  @NonNull AppLogger appLogger,
                                  @NonNull AppTracker appTracker,
                                  @NonNull UiDispatchers dispatchers,
                                  @NonNull EditorRepository editorRepository,
                                  @NonNull ImageRepository imageRepository,
                                  @NonNull MetaProjectRepository metaProjectRepository,
                                  @NonNull MetaProject metaProject,
                                  @NonNull ProjectThumbnailRenderer projectThumbnailRenderer,
                                  @NonNull UserImageResolutionChecker userImageResolutionChecker) {
        super(application,
                appCenterSdk,
                appLogger,
                appTracker,
                dispatchers,
                editorRepository,
                imageRepository,
                metaProjectRepository,
                projectThumbnailRenderer,
                userImageResolutionChecker);

        this.metaProject = metaProject;

        copyImagesIfNeeded(metaProject);

        // The element query needs the loaded project's id, so the loads are nested; both fields
        // are assigned together on the main thread so the publish calls see a matching project and
        // element list.
        StickerProjectRepository.getInstance(application)
                .loadStickerProjectFromMetaProjectId(metaProject.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(project -> {
                    StickerElementRepository.getInstance(application)
                            .loadStickerElements(project.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(stickerElements -> {
                                this.project = project;
                                this.stickerElements = stickerElements;

                                publishEditorItems();
                                publishAllProjectImages();

                                checkLowResolution();
                            });
                });
    }

    /**
     * Finds the newest import timestamp among all project images and puts every image with that
     * timestamp into the next free slot, stopping once no slot is free. For example, timestamps
     * 10, 20, 20 with three empty slots fill two slots with the images stamped 20. The image list
     * must be non-empty, because Collections.max throws on an empty collection.
     */
    public void automaticallyAddNewStickers() {
        StickerElementRepository stickerElementRepository = StickerElementRepository.getInstance(getApplication());
        List<ProjectImageItem> allProjectImages = getAllProjectImagesLiveData().getValue();

        long maxAdded = Collections.max(Stream.of(allProjectImages)
                .map(item -> item.getImage().getImportedToProjectTimestamp())
                .toList());

        for (int i = 0; i < allProjectImages.size(); i++) {
            ProjectImageItem image = allProjectImages.get(i);
            if (image.getImage().getImportedToProjectTimestamp() == maxAdded) {
                // Each placed image gives its slot an ImageConfig, so the next call returns a
                // different slot.
                int stickerPosition = getAvailableStickerPosition();
                if (stickerPosition == -1) {
                    break;
                }

                // Copies the image into editor storage before a slot refers to it.
                getImageRepository().getEditorImageFileStorage().copyImage(image.getImage());

                // Built with no elements, because only the slot geometry is read from it.
                StickerPageConfig pageConfig = StickerPageConfig.create(
                        metaProject.getProductId(), new ArrayList<>());

                ImagePageElement pageElement = (ImagePageElement) pageConfig.getImages().get(stickerPosition);

                // Builds a matrix that center-crops the image to fit this slot's page element.
                Matrix cornMatrix = CropRotateUtils.centerCropMatrix(image.getImage(), pageElement);
                ImageConfig imageConfig = new ImageConfig(image.getImage(), cornMatrix);
                StickerElement stickerElement = stickerElements.get(stickerPosition);
                stickerElement.setImageConfig(imageConfig);

                // Updates are queued rather than run here, so the save queue decides when they are
                // written.
                getSaveQueue().add(stickerElementRepository.updateStickerElement(stickerElement));
            }
        }

        publishEditorItems();
        publishAllProjectImages();
    }

    @Override
    public long calculateLowResImageCount() {
        PageConfig pageConfig = createPageConfig(0);
        if (pageConfig == null) return 0;

        UserImageResolutionChecker checker = getUserImageResolutionChecker();
        return Stream.of(stickerElements)
                .filter(e -> e.getImageConfig() != null)
                .filter(e -> checker.hasLowResolution(pageConfig, e.getImageConfig()))
                .count();
    }

    @NotNull
    @Override
    public List<Image> getAllProjectImages() {
        // Lists images in slot order, so an image placed in two slots appears twice.
        List<Image> result = new ArrayList<>();

        if (stickerElements != null) {
            for (StickerElement stickerElement : stickerElements) {
                if (stickerElement.getImageConfig() != null) {
                    result.add(stickerElement.getImageConfig().getImage());
                }
            }
        }

        return result;
    }

    /**
     * Returns the position id of the first empty slot in list order, or -1 when every slot holds
     * an image or there are no slots.
     */
    public int getAvailableStickerPosition() {
        for (StickerElement stickerElement : stickerElements) {
            if (stickerElement.getImageConfig() == null) return stickerElement.getPositionId();
        }
        return -1;
    }

    @Override
    public int howOftenImageCurrentlyUsed(Image image) {
        int count = 0;

        for (StickerElement stickerElement : stickerElements) {
            ImageConfig imageConfig = stickerElement.getImageConfig();
            if (imageConfig != null && image.getHash().equals(imageConfig.getImage().getHash())) {
                count++;
            }
        }

        return count;
    }

    @Override
    public Completable insertImageCentered(Image image, int pageNumber, int positionId) {
        // The image is copied to editor storage before the slot refers to it.
        getImageRepository().getEditorImageFileStorage().copyImage(image);

        // Expects exactly one element with this positionId.
        StickerElement stickerElement = Stream.of(stickerElements)
                .filter(e -> e.getPositionId() == positionId)
                .single();

        PageConfig pageConfig = createPageConfig(0);
        // The positionId doubles as the index into the page's image elements.
        ImagePageElement page = (ImagePageElement) pageConfig.getImages().get(positionId);

        Matrix cornMatrix = CropRotateUtils.centerCropMatrix(image, page);
        ImageConfig imageConfig = new ImageConfig(image, cornMatrix);
        stickerElement.setImageConfig(imageConfig);

        saveStickerElement(stickerElement);

        // Keeps the element open in the editor in step with the slot, so it shows the new crop.
        UserImagePageElement userImagePageElement = getSelectedUserImagePageElement().getValue();
        if (userImagePageElement != null) {
            userImagePageElement.setImageConfig(imageConfig);
        }

        publishEditorItems();

        return null;
    }

    @Override
    public void publishEditorItems() {
        List<StickerEditorItem> items = new ArrayList<>();

        List<StickerElement> publishStickerElements = new ArrayList<>();

        for (StickerElement stickerElement : stickerElements) {
            publishStickerElements.add(new StickerElement(
                    stickerElement.getStickerElementId(),
                    stickerElement.getImageConfig(),
                    stickerElement.getPositionId(),
                    stickerElement.getProjectId()
            ));
        }

        Integer editedUserElementIndex = getSelectedPositionIndex().getValue();
        // The selected index is only published while an element is selected; otherwise observers
        // receive null.
        if (getSelectedUserImagePageElement().getValue() == null) {
            editedUserElementIndex = null;
        }

        items.add(new StickerEditorItem(publishStickerElements, editedUserElementIndex));

        stickerEditorItems.setValue(items);
    }

    /**
     * Queues the update, then refreshes the project image list and the low-resolution warning,
     * because the slot's image may have changed.
     */
    public void saveStickerElement(@NotNull StickerElement stickerElement) {
        this.getSaveQueue().add(StickerElementRepository.getInstance(getApplication())
                .updateStickerElement(stickerElement));

        publishAllProjectImages();
        checkLowResolution();
    }

    /*
        Implementation methods
     */

    @Override
    public int getPageCount() {
        // A sticker sheet is a single page, which is why createPageConfig ignores its page index.
        return 1;
    }

    @Override
    public boolean getSupportsLayouts() {
        return false;
    }

    @Override
    public boolean getSupportsColorSchemes() {
        return false;
    }

    @Override
    public void setImageOptimization(boolean imageOptimization) {
        project.setImageOptimization(imageOptimization);
        getSaveQueue().add(StickerProjectRepository.getInstance(getApplication())
                .updateProject(project));
    }

    @Override
    public PageConfig createPageConfig(int pageIndex) {
        // pageIndex is unused because there is only one page; the config is built from the current
        // elements.
        return StickerPageConfig.create(getMetaProject().getProductId(), getStickerElements());
    }

    @NonNull
    @Override
    public Single<Map<ProjectContentWarning, Long>> fetchProjectContentWarnings() {
        // The map is built when the Single is subscribed, not when this method is called.
        return Single.fromCallable(() -> {
            Map<ProjectContentWarning, Long> map = new EnumMap<>(ProjectContentWarning.class);

            Stream<ImageConfig> configs = Stream.of(stickerElements)
                    .map(StickerElement::getImageConfig);

            long nullImages = configs
                    .nullsOnly()
                    .count();

            // The stream is consumed by the count above, so compare against the list size
            boolean noImages = stickerElements.size() == nullImages;

            // NO_IMAGES is used when every slot is empty, which includes a sheet with no slots at
            // all (0 equals 0). Otherwise EMPTY_IMAGE carries the number of empty slots, which may
            // be 0. For example, four slots with one empty slot give EMPTY_IMAGE 1.
            if (noImages) {
                map.put(ProjectContentWarning.NO_IMAGES, nullImages);
            } else {
                map.put(ProjectContentWarning.EMPTY_IMAGE, nullImages);
            }

            // Reported under LOW_RESOLUTION even when the count is 0.
            long lowResImageCount = calculateLowResImageCount();
            map.put(ProjectContentWarning.LOW_RESOLUTION, lowResImageCount);

            return map;
        });
    }

    @Override
    public boolean getImageOptimization() {
        // Reads from the loaded project, so it needs the constructor's load to have finished.
        return project.isImageOptimization();
    }

    /*
        Getters & Setters
     */

    public StickerProject getProject() {
        return project;
    }

    public MutableLiveData<List<StickerEditorItem>> getStickerEditorItems() {
        return stickerEditorItems;
    }

    public List<StickerElement> getStickerElements() {
        return stickerElements;
    }
}
