/*
 * Backs the bottle editor screen. The constructor loads the bottle project for the given meta
 * project, then loads its image elements, and publishes both as LiveData together with the chosen
 * design. Each image element holds an optional ImageConfig for one slot of the design.
 * createPageConfig combines the element list with the page text and design into the single page
 * config that the resolution checks, warnings and design changes read. Edits change the in-memory
 * elements or project first and then push repository writes onto the inherited save queue. Many
 * methods read the LiveData values without null checks, so they expect the constructor's load to
 * have finished.
 */
package com.obvibex.photoservice.siggbottle;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.db.SiggBottleImageElementRepository;
import com.obvibex.photoservice.db.SiggBottleProjectRepository;
import com.obvibex.photoservice.editor.ProjectEditorViewModel;
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ProjectImageItem;
import com.obvibex.photoservice.extensions.IntegerExtensionKt;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.ProjectContentWarning;
import com.obvibex.photoservice.model.TextConfig;
import com.obvibex.photoservice.model.siggbottle.SiggBottleImageElement;
import com.obvibex.photoservice.model.siggbottle.SiggBottlePage;
import com.obvibex.photoservice.model.siggbottle.SiggBottleProject;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer;
import com.obvibex.photoservice.rendering.TextPageElement;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.repositories.EditorRepository;
import com.obvibex.photoservice.siggbottle.rendering.SiggBottlePageConfig;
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
import org.jetbrains.annotations.Nullable;

public class SiggBottleEditorViewModel extends ProjectEditorViewModel {

    /**
     * Current design. It is set on load and by setBottleDesign, and getLayout reads it back.
     */
    private final MutableLiveData<SiggBottleDesign> design = new MutableLiveData<>();
    /**
     * Image elements of the project in list order. Several methods use a slot index directly as an
     * index into this list, so element i is taken to belong to slot i.
     */
    private final MutableLiveData<List<SiggBottleImageElement>> imageElements = new MutableLiveData<>();
    /**
     * Not final because setProject can swap in another LiveData object. createPageConfig returns
     * null while its value is still null.
     */
    private MutableLiveData<SiggBottleProject> project = new MutableLiveData<>();

    @SuppressLint("CheckResult")
    public SiggBottleEditorViewModel(@NonNull Application application,
                                     @NonNull AppCenterSdk appCenterSdk,
                                     @NonNull AppLogger logger,
                                     @NonNull AppTracker tracker,
                                     @NonNull UiDispatchers dispatchers,
                                     @NonNull EditorRepository editorRepository,
                                     @NonNull ImageRepository imageRepository,
                                     @NonNull MetaProjectRepository metaProjectRepository,
                                     @NonNull MetaProject metaProject,
                                     @NonNull ProjectThumbnailRenderer thumbnailRenderer,
                                     @NonNull UserImageResolutionChecker userImageResolutionChecker) {
        super(application, appCenterSdk, logger, tracker, dispatchers, editorRepository, imageRepository, metaProjectRepository, thumbnailRenderer, userImageResolutionChecker);
        this.metaProject = metaProject;

        copyImagesIfNeeded(metaProject);

        final SiggBottleProjectRepository projectRepository = SiggBottleProjectRepository.getInstance(application);

        // Both the project query and the element query run on the io scheduler. Only the element
        // results are observed on the main thread, because setValue must be called there.
        projectRepository.loadSiggBottleProjectFromMetaProjectId(metaProject.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(siggBottleProject -> SiggBottleImageElementRepository.getInstance(application).loadSiggBottleImageElements(siggBottleProject.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(images -> {
                            // Elements are set before the project, so anything reacting to the
                            // project value already finds them. setValue delivers to active
                            // observers immediately.
                            imageElements.setValue(images);
                            project.setValue(siggBottleProject);

                            design.setValue(siggBottleProject.getDesign());

                            // These calls come after both values are set, because
                            // createPageConfig, which the overrides here rely on, yields null
                            // until project is set.
                            publishAllProjectImages();

                            publishLayouts();

                            checkLowResolution();
                        }));
    }

    /* ------------------------------------------------------------------
     * Automatic image placing
     * ----------------------------------------------------------------*/

    /**
     * Automatically insert newly added project images into this page
     */
    public void automaticallyAddNewImages() {
        // Only images whose import timestamp equals the newest one are placed, so a batch imported
        // together is handled as one group. Collections.max throws on an empty list, so at least
        // one project image must be listed.
        List<ProjectImageItem> foundProjectImages = getAllProjectImagesLiveData().getValue();
        long lastInserted = Collections.max(Stream.of(foundProjectImages).map(e -> e.getImage().getImportedToProjectTimestamp()).toList());

        for (int i = 0; i < foundProjectImages.size(); i++) {
            Image image = foundProjectImages.get(i).getImage();

            // Each matching image takes the first element without an ImageConfig. Once none is
            // left, the rest of the batch stays unplaced.
            if (image.getImportedToProjectTimestamp() == lastInserted) {
                SiggBottleImageElement emptyImageElement = getEmptySiggBottleImageElement();
                if (emptyImageElement == null) {
                    // No more empty image elements
                    break;
                }

                getImageRepository().getEditorImageFileStorage().copyImage(image);
                // The element's positionId is passed as the slot index. insertImageCentered uses
                // it both as the list index and as the page element index.
                insertImageCentered(image, 0, emptyImageElement.getPositionId());
            }
        }

        // The project is saved and the gallery republished once after the loop, not once per
        // image.
        updateProject();

        publishAllProjectImages();
    }

    /* ------------------------------------------------------------------
     * Low resolution warning
     * ----------------------------------------------------------------*/

    @Override
    public long calculateLowResImageCount() {
        // Counted slots are capped at the smaller of design slots and elements: for example, 3
        // slots and 2 elements checks elements 0 and 1. With a count of 0, rangeClosed(0, -1) is
        // empty and the result is 0. Elements without an image are skipped before the resolution
        // check.
        PageConfig pageConfig = createPageConfig(0);
        if (pageConfig == null) {
            return 0;
        }

        int imageCount = Math.min(pageConfig.getImages().size(), imageElements.getValue().size());

        UserImageResolutionChecker userImageResolutionChecker = getUserImageResolutionChecker();

        return Stream.rangeClosed(0, imageCount - 1)
                .map(i -> imageElements.getValue().get(i))
                .filter(imageElement -> imageElement.getImageConfig() != null)
                .filter(imageElement -> userImageResolutionChecker.hasLowResolution(pageConfig, imageElement.getImageConfig()))
                .count();
    }

    /* ------------------------------------------------------------------
     * Bottom-sheet layout
     * ----------------------------------------------------------------*/

    @Override
    public int computeCollapsedLayoutBottomSheetHeightByRow(int row, int numberOfLayoutRows, @NotNull DisplayMetrics displayMetrics) {
        // Row height is half of one column's width. With widthPixels 1080 and a span count of 3 it
        // is 1080 / 3 / 2 = 180, so 2 rows give 360 plus 4 dp plus the row argument.
        int rowHeight = displayMetrics.widthPixels / getLayoutBottomSheetSpanCount() / 2;
        return (numberOfLayoutRows * rowHeight) + IntegerExtensionKt.getDpToPx(4) + row;
    }

    /* ------------------------------------------------------------------
     * General project functionality
     * ----------------------------------------------------------------*/

    @Override
    @Nullable
    public PageConfig createPageConfig(int pageNumber) {
        // Element configs keep their list order and their null entries, so an empty element still
        // occupies its slot position in the page config.
        ArrayList<ImageConfig> imageConfigs = imageElements.getValue() != null
                ? Stream.of(imageElements.getValue()).map(SiggBottleImageElement::getImageConfig).collect(Collectors.toCollection(ArrayList::new))
                : new ArrayList<ImageConfig>();
        if (project.getValue() == null) {
            return null;
        }
        // The page number is not used; the project has one page and it always supplies the text
        // config.
        SiggBottlePage siggBottlePage = project.getValue().getSiggBottlePage();

        return new SiggBottlePageConfig(imageConfigs, siggBottlePage.getTextConfig(), project.getValue().getDesign());
    }

    @NotNull
    @Override
    public List<Image> getAllProjectImages() {
        // Collects the image of every filled element, so an image used in two slots appears twice.
        List<Image> list = new ArrayList<>();
        if (imageElements.getValue() != null) {
            for (SiggBottleImageElement imageElement : imageElements.getValue()) {
                if (imageElement.getImageConfig() != null) {
                    list.add(imageElement.getImageConfig().getImage());
                }
            }
        }
        return list;
    }

    /**
     * Returns the first element in list order that has no ImageConfig, or null when every element
     * is filled. The element list must already be loaded.
     */
    public SiggBottleImageElement getEmptySiggBottleImageElement() {
        for (SiggBottleImageElement imageElement : imageElements.getValue()) {
            if (imageElement.getImageConfig() == null) {
                return imageElement;
            }
        }

        return null;
    }

    @Override
    public int howOftenImageCurrentlyUsed(@NonNull Image image) {
        PageConfig pageConfig = createPageConfig(0);

        if (pageConfig == null) {
            return 0;
        }

        if (imageElements.getValue() == null || imageElements.getValue().size() == 0) {
            return 0;
        }

        int count = 0;
        List<ImagePageElement> configImagePageElements = pageConfig.getImages();

        // Slots are matched by positionId rather than list index, and images are compared by hash.
        // For example, 3 slots with positions 0 and 2 holding that image and position 1 empty
        // returns 2. Slots with no element or no image are skipped.
        for (int i = 0; i < configImagePageElements.size(); i++) {
            int selectedIndex = i;
            Optional<SiggBottleImageElement> foundImageElementOptional = Stream.of(imageElements.getValue())
                    .filter(element -> selectedIndex == element.getPositionId())
                    .findFirst();

            if (foundImageElementOptional.isEmpty()) {
                continue;
            }

            SiggBottleImageElement foundImageElement = foundImageElementOptional.get();

            if (foundImageElement.getImageConfig() == null) {
                continue;
            }

            if (image.getHash().equals(foundImageElement.getImageConfig().getImage().getHash())) {
                count++;
            }
        }
        return count;
    }

    @Override
    public Completable insertImageCentered(Image inputImage, int pageId, int imageElementId) {
        getImageRepository().getEditorImageFileStorage().copyImage(inputImage);

        // A page config with no images is built only to read the slot geometry of the current
        // design.
        List<ImagePageElement> imagePageElements = new SiggBottlePageConfig(new ArrayList<>(), null, project.getValue().getDesign()).getImages();
        if (imagePageElements.isEmpty()) {
            return null;
        } else {
            // The centre-crop matrix is computed against the page element at imageElementId, so
            // the id must be a valid slot index of the current design.
            Matrix matrix = CropRotateUtils.centerCropMatrix(inputImage, imagePageElements.get(imageElementId));

            // The same image configuration is stored in the image element and in the selected page element.
            ImageConfig newImageConfig = new ImageConfig(inputImage, matrix);

            imageElements.getValue().get(imageElementId).setImageConfig(newImageConfig);

            // If a slot is selected in the editor, its page element receives the same ImageConfig
            // object that was just stored in the element.
            UserImagePageElement userImagePageElement = getSelectedUserImagePageElement().getValue();
            if (userImagePageElement != null) {
                userImagePageElement.setImageConfig(newImageConfig);
            }

            getInsertedImage().setValue(inputImage);

            // Saving through saveImageElement also republishes the project images and rechecks
            // resolution.
            saveImageElement(imageElementId);

            return null;
        }
    }

    public void saveImageElement(int imageElementId) {
        // Queues an update of the element at list index imageElementId. The write runs through the
        // inherited save queue, not here.
        getSaveQueue().add(SiggBottleImageElementRepository.getInstance(getApplication()).updateSiggBottleImageElement(imageElements.getValue().get(imageElementId)));

        publishAllProjectImages();

        checkLowResolution();
    }

    public void setBottleDesign(SiggBottleDesign newLayout) {
        int selectedPageId = 0;

        // The user image elements of page 0 are updated before the design and its slot layout
        // change.
        updateUserImageElements(selectedPageId);

        design.setValue(newLayout);
        project.getValue().setDesign(newLayout);
        long projectId = project.getValue().getId();

        PageConfig pageConfig = createPageConfig(selectedPageId);

        TextConfig textConfig = project.getValue().getSiggBottlePage().getTextConfig();

        // find the minimum text size among top page & textConfig
        List<TextPageElement> textPageElements = pageConfig.getTexts();
        if (textPageElements.size() > 0) {
            // Text size is lowered to the new design's first text placeholder size when that is
            // smaller, and it is never raised. For example, a placeholder of 20 and a current size
            // of 25 give 20.
            textConfig.setTextSize(Math.min(textPageElements.get(0).getPlaceholderSize(), textConfig.getTextSize()));
        }

        List<ImagePageElement> imagePageElements = pageConfig.getImages();
        List<SiggBottleImageElement> imageElements = this.imageElements.getValue();

        /*
         * Keep the image elements that fit into the new design and insert new image elements
         * for any additional image slots.
         */
        List<SiggBottleImageElement> validImageElements = new ArrayList<>(imageElements.subList(0, Math.min(imageElements.size(), imagePageElements.size())));

        SiggBottleImageElementRepository repository = SiggBottleImageElementRepository.getInstance(getApplication());

        // Missing slots get new empty elements whose positionId is the slot index; for example, 1
        // element and 3 slots queue inserts for positions 1 and 2. Each new element joins the list
        // only after its insert returns an id on the main thread, so until then those slots read
        // as empty.
        for (int i = imageElements.size(); i < imagePageElements.size(); i++) {
            SiggBottleImageElement newImageElement = new SiggBottleImageElement(0L, null, i, projectId);

            Completable queuedTask = repository.insertSiggBottleImageElement(newImageElement)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(id -> {
                        newImageElement.setImageElementId(id);
                        // This is the same list object the LiveData holds, so the element is
                        // appended to the live value in place, without calling setValue.
                        imageElements.add(newImageElement);
                    })
                    .ignoreElement();

            getSaveQueue().add(queuedTask);
        }

        adaptMatrixOfImages(imagePageElements, null);

        // Configs of the kept elements are passed through adaptToRemovedProjectImages and written
        // back by index, so the returned list must be at least as long as validImageElements and
        // in the same order.
        List<ImageConfig> imageConfigs = adaptToRemovedProjectImages(Stream.of(validImageElements).map(SiggBottleImageElement::getImageConfig).toList());

        /*
         * Set new imageConfigs and persist changes in database.
         */
        for (int i = 0; i < validImageElements.size(); i++) {
            validImageElements.get(i).setImageConfig(imageConfigs.get(i));
        }
        // The kept elements are queued for saving as one batch. Elements beyond the new slot count
        // are not part of this batch.
        getSaveQueue().add(SiggBottleImageElementRepository.getInstance(getApplication()).insertSiggBottleImageElements(validImageElements));

        updateProject();

        publishAllProjectImages();
    }

    @Override
    public void setImageOptimization(boolean imageOptimization) {
        // The flag is changed on the in-memory project first, then the whole project is queued for
        // saving.
        project.getValue().setImageOptimization(imageOptimization);

        getSaveQueue().add(SiggBottleProjectRepository.getInstance(getApplication()).updateProject(project.getValue()));
    }

    public boolean showAutomaticPlacingDialog() {
        // Offered only when a slot is empty and the design has at least as many slots as elements.
        // For example, after switching from 3 slots to 2, the 3 elements remain in the list and
        // this returns false.
        return getEmptySiggBottleImageElement() != null
                && createPageConfig(0).getImages().size() >= imageElements.getValue().size();
    }

    public void updateSiggBottlePageMatrix(int imageId, Matrix matrix) {
        // single() throws unless exactly one element has this positionId. That element must
        // already have an ImageConfig to take the matrix.
        SiggBottleImageElement imageElement = Stream.of(imageElements.getValue())
                .filter(element -> element.getPositionId() == imageId)
                .single();

        imageElement.getImageConfig().setMatrix(matrix);

        // saveImageElement indexes the list by position, so this relies on positionId being equal
        // to the list index.
        saveImageElement(imageId);
    }

    @Nullable
    @Override
    public SiggBottleDesign getLayout(@Nullable Integer layout) {
        // The argument is ignored and the current design is returned.
        return design.getValue();
    }

    @NonNull
    @Override
    public Single<Map<ProjectContentWarning, Long>> fetchProjectContentWarnings() {
        // Built lazily in fromCallable, so the LiveData values are read when the Single is
        // subscribed, not when this method is called.
        return Single.fromCallable(() -> {
            Map<ProjectContentWarning, Long> projectContentWarningsMap = new EnumMap(ProjectContentWarning.class);

            PageConfig topPageConfig = createPageConfig(0);
            int imageSlotCount = topPageConfig.getImages().size();

            Stream<ImageConfig> imageConfigStream = Stream.rangeClosed(0, imageSlotCount - 1)
                    // A slot whose element insert is still queued counts as empty.
                    .map(i -> i < imageElements.getValue().size() ? imageElements.getValue().get(i).getImageConfig() : null);

            long emptyImageCount = imageConfigStream
                    .nullsOnly()
                    .count();

            // The stream is consumed by counting, so compare against the number of image slots.
            boolean noImagesToShow = imageSlotCount == emptyImageCount;
            if (noImagesToShow) {
                // When every slot is empty, only NO_IMAGES is reported. Otherwise EMPTY_IMAGE
                // carries the empty count, which can be 0. For example, 3 slots with elements [A,
                // empty] give nulls for slots 1 and 2, so EMPTY_IMAGE is 2.
                projectContentWarningsMap.put(ProjectContentWarning.NO_IMAGES, emptyImageCount);
            } else {
                projectContentWarningsMap.put(ProjectContentWarning.EMPTY_IMAGE, emptyImageCount);
            }

            // LOW_RESOLUTION is put in every case, even when the count is 0.
            long lowResImageCount = calculateLowResImageCount();
            projectContentWarningsMap.put(ProjectContentWarning.LOW_RESOLUTION, lowResImageCount);

            return projectContentWarningsMap;
        });
    }

    public int[] getBlacklistedTextColor() {
        // The design's background colour is returned as the single disallowed text colour.
        // parseColor throws on a string it cannot parse.
        return new int[]{Color.parseColor(getProject().getValue().getDesign().getBackgroundColorHex())};
    }

    @Override
    public boolean getImageOptimization() {
        return project.getValue().isImageOptimization();
    }

    @Override
    public int getPageCount() {
        return 1;
    }

    public MutableLiveData<SiggBottleProject> getProject() {
        return project;
    }

    @Override
    public boolean getSupportsColorSchemes() {
        return false;
    }

    @Override
    public boolean getSupportsLayouts() {
        return true;
    }

    /**
     * Replacing the LiveData object means observers of the old object get no further updates.
     */
    public void setProject(MutableLiveData<SiggBottleProject> project) {
        this.project = project;
    }

    public void updateProject() {
        // Queues a save of the whole in-memory project object, which also carries the design and
        // page text.
        getSaveQueue().add(SiggBottleProjectRepository.getInstance(getApplication()).updateProject(project.getValue()));
    }
}
