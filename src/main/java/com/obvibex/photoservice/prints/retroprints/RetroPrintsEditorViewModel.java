/*
 * Retro prints editor view model. When constructed, it loads the project and then its pages from
 * the retro prints repositories; afterwards it builds editor items and queues page and project
 * writes on the save queue. Loading is two nested asynchronous queries: the project by meta
 * project id on an io thread, then the pages by project id, delivered on the main thread, where
 * the project and pages are set and the UI is refreshed. Until that callback runs, pages are null
 * and publishEditorItems returns without output.
 */
package com.obvibex.photoservice.prints.retroprints;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

import com.annimon.stream.Stream;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.db.RetroPrintsPageRepository;
import com.obvibex.photoservice.db.RetroPrintsProjectRepository;
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.prints.PrintsPage;
import com.obvibex.photoservice.model.prints.retroprints.RetroPrintsPage;
import com.obvibex.photoservice.model.prints.retroprints.RetroPrintsProject;
import com.obvibex.photoservice.prints.PrintsEditorItem;
import com.obvibex.photoservice.prints.PrintsEditorViewModel;
import com.obvibex.photoservice.prints.retroprints.rendering.RetroPrintsPageConfig;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer;
import com.obvibex.photoservice.repositories.EditorRepository;
import com.obvibex.photoservice.tracking.AppTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RetroPrintsEditorViewModel extends PrintsEditorViewModel {

    @SuppressLint("CheckResult")
    public RetroPrintsEditorViewModel(@NonNull Application application, @NonNull AppCenterSdk appCenterSdk,
                                      @NonNull AppLogger logger, @NonNull AppTracker appTracker,
                                      @NonNull UiDispatchers uiDispatchers, @NonNull EditorRepository editorRepository,
                                      @NonNull ImageRepository imageRepository, @NonNull MetaProjectRepository metaProjectRepository,
                                      @NonNull MetaProject metaProject, @NonNull ProjectThumbnailRenderer projectThumbnailRenderer,
                                      @NonNull UserImageResolutionChecker userImageResolutionChecker) {
        super(application, appCenterSdk, logger, appTracker, uiDispatchers, editorRepository, imageRepository,
                metaProjectRepository, projectThumbnailRenderer, userImageResolutionChecker);
        this.metaProject = metaProject;
        copyImagesIfNeeded(metaProject);

        // The page query is nested inside the project callback because it needs the project id.
        RetroPrintsProjectRepository.getInstance(application)
                .loadRetroPrintsProjectFromMetaProjectId(metaProject.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(retroPrintsProject -> {
                    RetroPrintsPageRepository.getInstance(application)
                            .loadAllRetroPrintsPagesForProjectId(retroPrintsProject.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(retroPrintsPageEntities -> {
                                setProject(retroPrintsProject);
                                // Each loaded page entity is upcast to PrintsPage for the shared
                                // base list.
                                List<PrintsPage> printsPages = Stream.of(retroPrintsPageEntities)
                                        .map(p -> (PrintsPage) p)
                                        .toList();
                                setPages(printsPages);
                                publishEditorItems();
                                publishAllProjectImages();
                                checkLowResolution();
                            });
                });
    }

    // region overriden

    @Override
    public void publishEditorItems() {
        List<PrintsPage> pages = getPages();
        if (pages == null) {
            return;
        }
        List<PrintsEditorItem> editorItems = new ArrayList<>();
        // Builds one item per page. The third argument is true while the layouts bottom sheet is
        // open, and the fourth comes from isImageSelected for page i and slot 0.
        for (int i = 0; i < pages.size(); i++) {
            PrintsPage page = pages.get(i);
            RetroPrintsPageConfig pageConfig = new RetroPrintsPageConfig(page.getImageConfig());
            PrintsEditorItem item = new PrintsEditorItem(
                    page,
                    pageConfig,
                    getActiveBottomSheet().getValue() == ActiveBottomSheet.LAYOUTS,
                    isImageSelected(i, 0));
            editorItems.add(item);
        }
        // setValue rather than postValue, so this must run on the main thread.
        getPrintsEditorItems().setValue(editorItems);
    }

    @Override
    public void setImageOptimization(boolean enabled) {
        // The in-memory project is changed first, then a database update for it is queued; the
        // cast matches the project type loaded in the constructor.
        getProject().setImageOptimization(enabled);
        getSaveQueue().add(RetroPrintsProjectRepository.getInstance(getApplication()).updateProject((RetroPrintsProject) getProject()));
    }

    @Override
    public void storeReorderedPages(List<PrintsEditorItem> items) {
        // Keeps the page ids in slot order and hands them to the pages in their new order, so ids
        // stay at fixed positions while page contents move. Example: ids [10, 11, 12] with items
        // reordered to C, A, B give C id 10, A id 11, B id 12. items must not outnumber the pages,
        // or pageIds.get(i) throws.
        List<Long> pageIds = Stream.of(getPages()).map(PrintsPage::getPageId).toList();
        List<PrintsPage> printsPages = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            PrintsPage page = items.get(i).getPage();
            page.setPageId(pageIds.get(i));
            printsPages.add(page);
        }
        setPages(printsPages);
        // All pages are written, because every id may have moved.
        getSaveQueue().add(RetroPrintsPageRepository.getInstance(getApplication()).updateRetroPrintPages(Stream.of(getPages()).map(p -> (RetroPrintsPage) p).toList()));
    }

    @Override
    public void updatePage(PrintsPage page) {
        // Queues a single-page write; the page must be a RetroPrintsPage, or the cast throws.
        getSaveQueue().add(RetroPrintsPageRepository.getInstance(getApplication()).updateRetroPrintsPage((RetroPrintsPage) page));
    }

    @Override
    public void updatePages(List<PrintsPage> pages) {
        // Queues one write of every current page from getPages, each cast to RetroPrintsPage.
        getSaveQueue().add(RetroPrintsPageRepository.getInstance(getApplication()).updateRetroPrintPages(Stream.of(getPages()).map(p -> (RetroPrintsPage) p).toList()));
    }

    // endregion

    // region ProjectEditorViewModel

    @Override
    public boolean getSupportsLayouts() {
        return false;
    }

    @Override
    public boolean getSupportsColorSchemes() {
        return false;
    }

    @Override
    public @Nullable PageConfig createPageConfig(int index) {
        // Never returns null here. index must be within the page list, and the config reflects the
        // page's current image, which may be null.
        return new RetroPrintsPageConfig(getPages().get(index).getImageConfig());
    }

    @Override
    public boolean getImageOptimization() {
        return getProject().isImageOptimization();
    }

    // endregion

    @Override
    public ImagePageElement getImagePageElement(ImageConfig imageConfig) {
        // Returns the first image element of a retro page config built without an image, which
        // gives the slot geometry used for center cropping.
        return (ImagePageElement) new RetroPrintsPageConfig(null).getImages().get(0);
    }
}
