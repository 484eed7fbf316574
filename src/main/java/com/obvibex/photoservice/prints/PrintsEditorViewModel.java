/*
 * Holds the shared editor state for prints products: a project plus a flat list of pages, where
 * each page holds one image config or null when it is empty. Subclasses load the pages and supply
 * the persistence and rendering hooks. The methods here change pages in place, call the matching
 * persistence hook, and then refresh the UI through updateEditor. setPages must run before any
 * method that reads pages, because most of them use the list without a null check; only
 * howOftenImageCurrentlyUsed tolerates a missing list.
 */
package com.obvibex.photoservice.prints;

import android.app.Application;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.editor.ProjectEditorViewModel;
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ProjectImageItem;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.ProjectContentWarning;
import com.obvibex.photoservice.model.prints.PrintsPage;
import com.obvibex.photoservice.model.prints.PrintsProject;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.repositories.EditorRepository;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.util.CropRotateUtils;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class PrintsEditorViewModel extends ProjectEditorViewModel {

    private PrintsProject project;
    /**
     * The live page list, in editor order; it stays null until a subclass calls setPages.
     */
    private List<PrintsPage> pages;
    /**
     * Filled by the subclass implementation of publishEditorItems and observed by the UI.
     */
    private MutableLiveData<List<PrintsEditorItem>> printsEditorItems = new MutableLiveData<>();

    public PrintsEditorViewModel(@NonNull Application application, @NonNull AppCenterSdk appCenterSdk,
                                 @NonNull AppLogger logger, @NonNull AppTracker appTracker,
                                 @NonNull UiDispatchers uiDispatchers, @NonNull EditorRepository editorRepository,
                                 @NonNull ImageRepository imageRepository, @NonNull MetaProjectRepository metaProjectRepository,
                                 @NonNull ProjectThumbnailRenderer projectThumbnailRenderer, @NonNull UserImageResolutionChecker userImageResolutionChecker) {
        super(application, appCenterSdk, logger, appTracker, uiDispatchers, editorRepository, imageRepository,
                metaProjectRepository, projectThumbnailRenderer, userImageResolutionChecker);
    }

    // region abstract

    @Override
    public abstract void publishEditorItems();

    /**
     * Receives the editor items in their new display order.
     */
    public abstract void storeReorderedPages(List<PrintsEditorItem> items);

    public abstract void updatePage(PrintsPage page);

    public abstract void updatePages(List<PrintsPage> pages);

    /**
     * Returns the image slot geometry used to center-crop newly placed images; every caller in
     * this class passes null.
     */
    public abstract ImagePageElement getImagePageElement(ImageConfig imageConfig);

    // endregion

    // region init

    public void setProject(PrintsProject project) {
        this.project = project;
    }

    public void setPages(List<PrintsPage> pages) {
        this.pages = pages;
    }

    // endregion

    public void automaticallyAddNewImages() {
        List<ProjectImageItem> allProjectImageItems = getAllProjectImagesLiveData().getValue();
        // Takes the newest import timestamp across all project images, so only images from the
        // latest import batch are placed. Collections.max throws on an empty list, so at least one
        // project image must exist.
        long lastImportTime = Collections.max(Stream.of(allProjectImageItems)
                .map(p -> p.getImage().getImportedToProjectTimestamp())
                .toList());
        List<PrintsPage> changedPages = new ArrayList<>();
        // Images are placed in gallery order. Once no empty page is left, the loop stops and the
        // rest of the batch stays unplaced. Example: with 24 pages, 20 of them filled, and a batch
        // of 6 new images, the first 4 are placed and 2 are not.
        for (int i = 0; i < allProjectImageItems.size(); i++) {
            Image image = allProjectImageItems.get(i).getImage();
            if (image.getImportedToProjectTimestamp() == lastImportTime) {
                // Each placement sets the page's config before the next lookup, so the next call
                // finds the next empty page instead of the same one.
                PrintsPage page = getPageWithoutImage();
                if (page == null) {
                    break;
                } else {
                    // The image is copied into editor storage before it is referenced, then
                    // center-cropped into the slot.
                    getImageRepository().getEditorImageFileStorage().copyImage(image);
                    Matrix matrix = CropRotateUtils.centerCropMatrix(image, getImagePageElement(null));
                    page.setImageConfig(new ImageConfig(image, matrix));
                    changedPages.add(page);
                }
            }
        }
        // Persists the batch through the subclass hook, then refreshes the UI once for the whole
        // batch rather than once per page.
        updatePages(changedPages);
        updateEditor();
    }

    @Override
    public Single<Map<ProjectContentWarning, Long>> fetchProjectContentWarnings() {
        // The counting runs inside the callable, so it happens when the Single is subscribed, not
        // when this method is called.
        return Single.fromCallable(() -> {
            Map<ProjectContentWarning, Long> resultMap = new EnumMap<>(ProjectContentWarning.class);
            Stream<ImageConfig> imageConfigStream = Stream.of(pages)
                                                            .map(PrintsPage::getImageConfig);
            // Counts pages with no image. If every page is empty, the count is reported as
            // NO_IMAGES; otherwise it is reported as EMPTY_IMAGE, even when it is 0. Example: 24
            // of 24 empty gives NO_IMAGES=24, and 3 of 24 empty gives EMPTY_IMAGE=3.
            long numberOfEmptyImages = imageConfigStream.nullsOnly().count();
            if (numberOfEmptyImages == pages.size()) {
                resultMap.put(ProjectContentWarning.NO_IMAGES, numberOfEmptyImages);
            } else {
                resultMap.put(ProjectContentWarning.EMPTY_IMAGE, numberOfEmptyImages);
            }
            long lowResolutionImages = calculateLowResImageCount();
            resultMap.put(ProjectContentWarning.LOW_RESOLUTION, lowResolutionImages);
            return resultMap;
        });
    }

    @Override
    public long calculateLowResImageCount() {
        // The config of page 0 is the reference size for checking every page; when it is null, no
        // page is counted as low resolution.
        PageConfig pageConfig = createPageConfig(0);
        if (pageConfig == null) {
            return 0;
        }
        UserImageResolutionChecker userImageResolutionChecker = getUserImageResolutionChecker();
        return Stream.of(pages)
                .filter(p -> p.getImageConfig() != null)
                .filter(p -> userImageResolutionChecker.hasLowResolution(pageConfig, p.getImageConfig()))
                .count();
    }

    public void editPage(int position, Matrix matrix) {
        // position indexes pages directly. The page must already hold an image, because its
        // existing image is kept and only the crop matrix is replaced.
        PrintsPage page = getPages().get(position);
        page.setImageConfig(new ImageConfig(page.getImageConfig().getImage(), matrix));
        updatePage(page);
        updateEditor();
    }

    @NotNull
    @Override
    public List<Image> getAllProjectImages() {
        // Collects images in page order; an image that sits on several pages appears once per
        // page.
        List<Image> allImages = new ArrayList<>();
        for (PrintsPage page : pages) {
            if (page.getImageConfig() != null) {
                allImages.add(page.getImageConfig().getImage());
            }
        }
        return allImages;
    }

    /**
     * Returns the first empty page in list order, or null when every page holds an image.
     */
    public PrintsPage getPageWithoutImage() {
        for (PrintsPage page : pages) {
            if (page.getImageConfig() == null) {
                return page;
            }
        }
        return null;
    }

    /**
     * Returns the stored list itself, so changes made by callers change the editor state.
     */
    public List<PrintsPage> getPages() {
        return pages;
    }

    public MutableLiveData<List<PrintsEditorItem>> getPrintsEditorItems() {
        return printsEditorItems;
    }

    public PrintsProject getProject() {
        return project;
    }

    @Override
    public int getPageCount() {
        return pages.size();
    }

    @Override
    public int howOftenImageCurrentlyUsed(Image image) {
        if (pages == null) {
            return 0;
        }
        return (int) Stream.of(pages)
                .map(PrintsPage::getImageConfig).filter(config -> config != null)
                .map(config -> config.getImage().getHash())
                .equalsOnly(image.getHash())
                .count();
    }

    @Override
    public Completable insertImageCentered(Image image, int index, int position) {
        getImageRepository().getEditorImageFileStorage().copyImage(image);
        Matrix matrix = CropRotateUtils.centerCropMatrix(image, getImagePageElement(null));

        // index selects the page, and any image already on that page is replaced.
        PrintsPage page = getPages().get(index);
        ImageConfig config = new ImageConfig(image, matrix);
        page.setImageConfig(config);
        // The new config is also set on the currently selected user image element, if there is
        // one.
        UserImagePageElement pageElement = getSelectedUserImagePageElement().getValue();
        if (pageElement != null) {
            pageElement.setImageConfig(config);
        }
        updatePage(page);
        updateEditor();
        // All work above is synchronous, so an already completed Completable is returned.
        return Completable.complete();
    }

    /**
     * Refresh order: editor items first, then the project image gallery, then the low-resolution
     * check.
     */
    private void updateEditor() {
        publishEditorItems();
        publishAllProjectImages();
        checkLowResolution();
    }
}
