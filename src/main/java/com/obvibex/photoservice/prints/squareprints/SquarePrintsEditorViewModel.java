/*
 * Holds the state of one square prints project, where a single design applies to all pages and is
 * kept both on the project and in a LiveData the UI observes. The constructor loads the project
 * and its pages in the background, then fills the editor on the main thread; until then the page
 * list is unset and publishEditorItems does nothing. A design change adapts each image's crop
 * matrix, updates the product id, and queues saves of the project, the meta project and the pages
 * on the shared save queue.
 */
package com.obvibex.photoservice.prints.squareprints;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.db.SquarePrintsPageRepository;
import com.obvibex.photoservice.db.SquarePrintsProjectRepository;
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.prints.PrintsPage;
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsDesign;
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsPage;
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsProject;
import com.obvibex.photoservice.prints.PrintsEditorItem;
import com.obvibex.photoservice.prints.PrintsEditorViewModel;
import com.obvibex.photoservice.prints.squareprints.rendering.SquarePrintsPageConfig;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.repositories.EditorRepository;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.util.CropRotateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SquarePrintsEditorViewModel extends PrintsEditorViewModel {

    /**
     * Project-wide design; getLayout returns it for any page, and it is only set on the main
     * thread, after loading or in setPageDesign.
     */
    private final MutableLiveData<SquarePrintsDesign> squarePrintsDesignMutableLiveData = new MutableLiveData<>();

    @SuppressLint("CheckResult")
    public SquarePrintsEditorViewModel(@NonNull Application application, @NonNull AppCenterSdk appCenterSdk, @NonNull AppLogger logger, @NonNull AppTracker appTracker,
                                       @NonNull UiDispatchers dispatchers, @NonNull EditorRepository editorRepository,
                                       @NonNull ImageRepository imageRepository, @NonNull MetaProjectRepository metaProjectRepository,
                                       @NonNull MetaProject metaProject, @NonNull ProjectThumbnailRenderer projectThumbnailRenderer, @NonNull UserImageResolutionChecker imageResolutionChecker) {
        super(application, appCenterSdk, logger, appTracker, dispatchers, editorRepository, imageRepository, metaProjectRepository, projectThumbnailRenderer, imageResolutionChecker);
        this.metaProject = metaProject;
        copyImagesIfNeeded(metaProject);
        // The pages query needs the project id, so it is nested inside the project load's
        // subscriber; only the inner result is observed on the main thread.
        SquarePrintsProjectRepository.getInstance(application)
                .loadSquarePrintsProjectFromMetaProjectId(metaProject.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(squarePrintsProject -> {
            SquarePrintsPageRepository.getInstance(application)
                    .loadAllSquarePrintsPagesForProjectId(squarePrintsProject.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(squarePrintsPages -> {
                        // This block runs on the main thread because LiveData.setValue must be
                        // called there; project and pages are set before publishing so the items
                        // see both.
                        setProject(squarePrintsProject);
                        setPages(Stream.of(squarePrintsPages).map(x -> (PrintsPage)x).toList());
                        squarePrintsDesignMutableLiveData.setValue(((SquarePrintsProject) getProject()).getSquarePrintsDesign());
                        publishEditorItems();
                        publishAllProjectImages();
                        checkLowResolution();
                    });
        });
    }

    @Override
    public boolean getSupportsLayouts() {
        return true;
    }

    @Override
    public boolean getSupportsColorSchemes() {
        return false;
    }

    @Nullable
    @Override
    public PageConfig createPageConfig(int position) {
        return SquarePrintsPageConfig.create(getPages().get(0).getImageConfig(), ((SquarePrintsProject) getProject()).getSquarePrintsDesign());
    }

    @Override
    public ImagePageElement getImagePageElement(ImageConfig imageConfig) {
        // Builds a config for the given image under the current design and returns its first image
        // element; the cast requires that element to be an ImagePageElement.
        return (ImagePageElement) SquarePrintsPageConfig.create(imageConfig, ((SquarePrintsProject) getProject()).getSquarePrintsDesign()).getImages().get(0);
    }

    @Override
    public void publishEditorItems() {
        // Pages are null until the constructor's load completes, so earlier calls publish nothing.
        if(null == getPages()) return;

        List<PrintsEditorItem> printsEditorItems = new ArrayList<>();
        for (int i = 0; i < getPages().size(); i++) {
            final PrintsPage page = getPages().get(i);
            // Each item pairs a page with its config for the current design, a flag for whether
            // the layouts bottom sheet is open, and whether image slot 0 of page i is selected.
            printsEditorItems.add(
                    new PrintsEditorItem(page,
                            SquarePrintsPageConfig.create(page.getImageConfig(), ((SquarePrintsProject) getProject()).getSquarePrintsDesign()),
                    getActiveBottomSheet().getValue() == ActiveBottomSheet.LAYOUTS, isImageSelected(i, 0))
            );
        }
        getPrintsEditorItems().setValue(printsEditorItems);
    }

    @Override
    public void setImageOptimization(boolean imageOptimization) {
        // The flag changes in memory at once and is persisted through the save queue.
        getProject().setImageOptimization(imageOptimization);
        getSaveQueue().add(
                SquarePrintsProjectRepository.getInstance(getApplication())
                        .updateProject((SquarePrintsProject) getProject())
        );
    }

    @SuppressLint("CheckResult")
    public void setPageDesign(SquarePrintsDesign design) {
        // The meta project is reloaded on an io thread and its product id is updated and saved
        // there, independently of the rest of this method, which continues synchronously on the
        // calling thread.
        getMetaProjectRepository().loadMetaProject(getProject().getMetaProjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(metaProject -> {
                    changeProjectProductId(design, metaProject);
                });
        // Applies the same id mapping to the in-memory meta project, so it is current before the
        // reload above finishes.
        updateProductId(design);
        final SquarePrintsProject project = (SquarePrintsProject) getProject();
        // Must run before setSquarePrintsDesign: it reads the project's current design to build
        // the old frame, so running it afterwards would compare the new design with itself.
        adaptMatrixForNonEmptyPages(design, project);
        project.setSquarePrintsDesign(design);
        getSaveQueue().add(
                SquarePrintsProjectRepository.getInstance(getApplication())
                        .updateProject(project)
        );
        squarePrintsDesignMutableLiveData.setValue(design);
        // Saves all pages so the matrices adapted above are persisted along with the new design.
        updatePages(getPages());
        checkLowResolution();
    }

    private void changeProjectProductId(SquarePrintsDesign design, MetaProject metaProject) {
        // Design code 0 maps to 12274480 and any other code to 12274485, the same mapping
        // updateProductId applies.
        metaProject.setProductId(design.getCode() == 0 ? 12274480L : 12274485L);
        getSaveQueue().add(getMetaProjectRepository().updateMetaProject(metaProject));
    }

    private void updateProductId(SquarePrintsDesign design) {

        if (design.getCode() == 0) {
            metaProject.setProductId(12274480L);
        } else {
            metaProject.setProductId(12274485L);
        }
    }

    private void adaptMatrixForNonEmptyPages(SquarePrintsDesign newDesign, SquarePrintsProject project) {
        // Pages without an image config have no matrix to adapt and are skipped.
        final List<PrintsPage> pages = Stream.of(this.getPages()).filter((p) -> p.getImageConfig() != null).toList();
        for (PrintsPage page : pages) {
            final ImageConfig imageConfig = page.getImageConfig();
            final PageConfig oldPageConfig = SquarePrintsPageConfig.create(imageConfig, project.getSquarePrintsDesign());
            final PageConfig newPageConfig = SquarePrintsPageConfig.create(imageConfig, newDesign);
            // Both configs come from the same image config; the first user image element of each
            // is taken, and get() throws if a config has none.
            final UserImagePageElement userImageElement = (UserImagePageElement)Stream.of(oldPageConfig.getImages()).filter((pe) -> pe instanceof UserImagePageElement).findFirst().get();
            final UserImagePageElement newUserImageElement = (UserImagePageElement)Stream.of(newPageConfig.getImages()).filter((pe) -> pe instanceof UserImagePageElement).findFirst().get();
            // Adapts the image's crop matrix from the old design's image element to the new
            // design's.
            CropRotateUtils.adaptMatrixForNewPageElement(userImageElement, newUserImageElement, false);
        }
    }

    @Override
    public void storeReorderedPages(List<PrintsEditorItem> photos) {
        // Existing page ids are captured in their current order and reassigned by position, so the
        // reordered list reuses the same ids. Example: pages A (id 1) and B (id 2) reordered to B,
        // A give B id 1 and A id 2. photos must not have more entries than getPages(), or
        // pageIds.get(i) fails.
        List<Long> pageIds = Stream.of(getPages()).map((x) -> x.getPageId()).toList();
        final List<PrintsPage> pages = new ArrayList<>();
        for (int i = 0; i < photos.size(); ++i) {
            final PrintsEditorItem item = photos.get(i);
            final PrintsPage page = item.getPage();
            page.setPageId(pageIds.get(i));
            pages.add(page);
        }
        setPages(pages);
        getSaveQueue().add(
                SquarePrintsPageRepository.getInstance(getApplication())
                        .updateSquarePrintPages(
                             Stream.of(getPages()).map((x) -> (SquarePrintsPage)x).toList()
                        )
        );
    }

    @Override
    public void updatePage(PrintsPage page) {
        // Persists one page through the save queue; the cast requires a SquarePrintsPage.
        getSaveQueue().add(
                SquarePrintsPageRepository.getInstance(getApplication())
                        .updateSquarePrintsPage((SquarePrintsPage)page)
        );
    }

    @Override
    public void updatePages(List<PrintsPage> pages) {
        getSaveQueue().add(
                SquarePrintsPageRepository.getInstance(getApplication())
                        .updateSquarePrintPages(Stream.of(pages).map((x) -> (SquarePrintsPage)x).toList())
        );
    }

    @Nullable
    @Override
    public SquarePrintsDesign getLayout(@Nullable Integer page) {
        // The page argument is ignored since one design covers every page; the value is null until
        // loading completes.
        return squarePrintsDesignMutableLiveData.getValue();
    }

    @Override
    public boolean getImageOptimization() {
        return getProject().isImageOptimization();
    }

    public MutableLiveData<SquarePrintsDesign> getSquarePrintsDesignMutableLiveData() {
        return squarePrintsDesignMutableLiveData;
    }
}
