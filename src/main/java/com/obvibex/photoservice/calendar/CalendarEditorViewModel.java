/*
 * Drives the editing screen of a calendar photo project. The constructor loads the project and its
 * pages off the main thread, then initProject fixes the start date and title color, builds the
 * calendar face configuration and publishes one editor item per page, with the cover at index 0
 * and months after it. Every later edit changes the in-memory pages or project, adds the matching
 * repository write to the inherited save queue and republishes the affected editor items. The
 * project and face configuration fields are null until loading completes, so most public methods
 * expect that load to have finished first.
 */
package com.obvibex.photoservice.calendar;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Color;
import android.graphics.Matrix;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.calendar.drawable.CalendarFaceDrawable;
import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration;
import com.obvibex.photoservice.calendar.face.CalendarFaceFormat;
import com.obvibex.photoservice.calendar.face.CalendarFaceType;
import com.obvibex.photoservice.calendar.face.CalendarFaceUtils;
import com.obvibex.photoservice.calendar.face.events.providers.CalendarHolidaysEventProvider;
import com.obvibex.photoservice.calendar.face.events.providers.CalendarNameDaysEventProvider;
import com.obvibex.photoservice.calendar.items.CalendarEditorItem;
import com.obvibex.photoservice.calendar.items.CalendarEditorMonthItem;
import com.obvibex.photoservice.calendar.items.CalendarEditorTitleItem;
import com.obvibex.photoservice.calendar.model.CalendarPages;
import com.obvibex.photoservice.calendar.model.CalendarRowConfig;
import com.obvibex.photoservice.calendar.model.CalendarRowElements;
import com.obvibex.photoservice.calendar.rendering.CalendarCoverPageConfig;
import com.obvibex.photoservice.calendar.rendering.CalendarInnerPageConfig;
import com.obvibex.photoservice.calendar.rendering.CalendarPageBuilder;
import com.obvibex.photoservice.calendar.rendering.CalendarPageConfig;
import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.db.CalendarPageRepository;
import com.obvibex.photoservice.db.CalendarProjectRepository;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.editor.ProjectEditorViewModel;
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet;
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ProjectImageItem;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.ProjectContentWarning;
import com.obvibex.photoservice.model.TextConfig;
import com.obvibex.photoservice.model.calendar.CalendarDesign;
import com.obvibex.photoservice.model.calendar.CalendarPageImage;
import com.obvibex.photoservice.model.calendar.CalendarPageText;
import com.obvibex.photoservice.model.calendar.CalendarProject;
import com.obvibex.photoservice.model.products.Page;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.repositories.EditorRepository;
import com.obvibex.photoservice.storage.EditorImageFileStorage;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.util.CropRotateUtils;
import com.obvibex.photoservice.util.ProductProvider;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.Pair;

public class CalendarEditorViewModel extends ProjectEditorViewModel {

    private final UtilsInterface utilsInterface;
    /**
     * One item per page in page order: index 0 is the cover (title) item and each later index is a
     * month item. The list is replaced rather than mutated whenever it is republished.
     */
    private final MutableLiveData<List<CalendarEditorItem>> calendarEditorItems = new MutableLiveData<>();
    private final MutableLiveData<CalendarDesign> calendarDesignMutableLiveData = new MutableLiveData<>();
    private final CalendarProjectRepository calendarProjectRepository;
    private final CalendarPageRepository calendarPageRepository;
    private final CalendarHolidaysEventProvider holidaysEventProvider;
    private final CalendarNameDaysEventProvider nameDaysEventProvider;
    private final CalendarPageBuilder builder = new CalendarPageBuilder();
    /**
     * Null until the background load in the constructor delivers; publishEditorItems checks for
     * this, while setters such as setCalendarStart dereference it directly and need the load to
     * have finished.
     */
    private CalendarProject project;
    private final CalendarNameDaysHelper nameDaysHelper = new CalendarNameDaysHelper();
    /**
     * Null until initCalendarFaceGenerator runs; createEditorItem and createPageConfig pass it on,
     * so it must be built before any items are published.
     */
    private CalendarFaceConfiguration calendarFaceConfiguration;
    /**
     * Starts as an empty page set so that calls such as howOftenImageCurrentlyUsed have something
     * to query before loading finishes; it is then replaced by the loaded pages.
     */
    private CalendarPages pages;

    @SuppressLint("CheckResult")
    public CalendarEditorViewModel(@NonNull final Application application,
                                   @NonNull final AppCenterSdk appCenterSdk,
                                   @NonNull final AppLogger appLogger,
                                   @NonNull final AppTracker appTracker,
                                   @NonNull final UiDispatchers dispatchers,
                                   @NonNull final EditorRepository editorRepository,
                                   @NonNull final ImageRepository imageRepository,
                                   @NonNull final MetaProjectRepository metaProjectRepository,
                                   @NonNull final MetaProject metaProject,
                                   @NonNull final ProjectThumbnailRenderer projectThumbnailRenderer,
                                   @NonNull final UserImageResolutionChecker userImageResolutionChecker,
                                   @NonNull final UtilsInterface utilsInterface,
                                   @NonNull final CalendarProjectRepository calendarProjectRepository,
                                   @NonNull final CalendarPageRepository calendarPageRepository,
                                   @NonNull final CalendarHolidaysEventProvider holidaysEventProvider,
                                   @NonNull final CalendarNameDaysEventProvider nameDaysEventProvider) {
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
        this.utilsInterface = utilsInterface;
        this.calendarProjectRepository = calendarProjectRepository;
        this.calendarPageRepository = calendarPageRepository;
        this.holidaysEventProvider = holidaysEventProvider;
        this.nameDaysEventProvider = nameDaysEventProvider;
        // Placeholder page set used until the loaded pages replace it in the subscription below.
        pages = new CalendarPages(userImageResolutionChecker);
        copyImagesIfNeeded(metaProject);
        // Load the project and its pages in the background, then initialise on the main thread
        calendarProjectRepository.loadProject(metaProject.getId())
                .flatMap(project -> calendarPageRepository.loadAllCalendarPagesForProjectId(project.getId())
                        .map(calendarPages -> new Pair<>(project, calendarPages)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadedProject -> {
                    // Both fields are assigned before initProject, because every step of
                    // initialisation reads project and pages.
                    project = loadedProject.getFirst();
                    pages = loadedProject.getSecond();
                    initProject();
                });

    }

    /**
     * The selection state shown on every editor item: pages count as selected only while the
     * layouts or colors bottom sheet is open. With any other sheet, or none, the result is false.
     */
    private boolean arePagesSelected() {
        final ActiveBottomSheet activeBottomSheet = getActiveBottomSheet().getValue();
        final boolean layoutBottomSheet = activeBottomSheet == ActiveBottomSheet.LAYOUTS;
        final boolean colorBottomSheet = activeBottomSheet == ActiveBottomSheet.COLORS;
        return layoutBottomSheet || colorBottomSheet;
    }

    /**
     * The country ISO code from the product world acts as the name-day locale. The project is
     * queued for saving only when the helper reports that it changed the start date.
     */
    private void changeStartDateIfNameDaysAreMissing() {
        String locale = utilsInterface.getCountryFromBundleBasedProductWorld(getApplication()).getIsoCountryCode();
        if (nameDaysHelper.changeStartDateIfNameDaysAreMissing(
                metaProject,
                project,
                locale
        )) {
            updateProject(project);
        }
    }

    /**
     * Updates the text color of the page designs for the current design first, then recolors the
     * front page title only if its color is on the blacklist. For example, with a white background
     * and a white title, the title gets the design's font color; a title in any other color is
     * left as it is.
     */
    private void changeTitleColorToNonBlacklisted() {
        final CalendarDesign calendarDesign = project.getCalendarDesign();
        pages.updateCalendarDesignTextColor(calendarDesign);
        final int textColor = CalendarFaceUtils.getFontColor(calendarDesign);
        final TextConfig textConfig = project.getFrontPage().getText();
        if (textConfig != null && checkIsCurrentColorBlacklisted(textConfig)) {
            textConfig.setTextColor(textColor);
        }
    }

    /**
     * Builds one editor item from a page row. The row's text configs and image configs are
     * collected into a CalendarRowConfig. That row config, plus the design, produces either a
     * cover config (position 0) or a month config (any other position).
     */
    private CalendarEditorItem createEditorItem(final long productId,
                                                final CalendarDesign calendarDesign,
                                                final boolean selectionState,
                                                final int position,
                                                final CalendarRowElements calendarRowElements) {
        final CalendarRowConfig calendarRowConfig = new CalendarRowConfig();
        for (CalendarPageText calendarPageText : calendarRowElements.getPageTexts()) {
            calendarRowConfig.addPageText(calendarPageText.getTextConfig());
        }
        // A null image config is added as null instead of being skipped, so each entry in the row
        // config stays at the same index as its image element.
        for (CalendarPageImage calendarPageImage : calendarRowElements.getPageImages()) {
            final ImageConfig imageConfig = calendarPageImage.getImageConfig();
            if (imageConfig != null) {
                calendarRowConfig.addPageImage(new ImageConfig(imageConfig));
            } else {
                calendarRowConfig.addPageImage(null);
            }
        }
        // Position 0 is always the cover. Every other position is a month page, so the items list
        // and the page rows share one index space.
        if (position == 0) {
            final CalendarCoverPageConfig titlePageConfig = builder.createTitlePageConfig(
                    productId,
                    position,
                    calendarRowConfig,
                    calendarDesign
            );
            return new CalendarEditorTitleItem(
                    position,
                    calendarRowElements,
                    titlePageConfig,
                    selectionState,
                    getSelectedImageIndexOnPage(position)
            );
        } else {
            // The face drawable takes a zero-based month index, so position 1 draws the first
            // month and position 12 the twelfth.
            final CalendarFaceDrawable calendarFaceDrawable = CalendarFaceDrawable.create(
                    getApplication().getApplicationContext(),
                    CalendarFaceUtils.getFaceType(productId, calendarDesign),
                    calendarFaceConfiguration,
                    position - 1
            );
            final CalendarInnerPageConfig monthPageConfig = builder.createMonthPageConfig(
                    productId,
                    calendarRowConfig,
                    calendarDesign,
                    calendarFaceDrawable,
                    position
            );
            return new CalendarEditorMonthItem(
                    position,
                    calendarRowElements,
                    monthPageConfig,
                    selectionState,
                    getSelectedImageIndexOnPage(position)
            );
        }
    }

    /**
     * Builds the calendar face configuration from the product's face format, the current design
     * and face type, the locale, and the holidays and name days loaded for this project. It has to
     * be rerun whenever the start date or language changes, because the loaded events depend on
     * them.
     */
    private void initCalendarFaceGenerator() {
        final int format = CalendarFaceFormat.getCalendarFaceFormat(metaProject.getProductId());
        final CalendarDesign calendarDesign = project.getCalendarDesign();
        final String locale = utilsInterface.getCountryFromBundleBasedProductWorld(getApplication()).getIsoCountryCode();
        final CalendarFaceType faceType = CalendarFaceUtils.getFaceType(metaProject.getProductId(), calendarDesign);
        calendarFaceConfiguration = CalendarFaceConfiguration.create(
                faceType,
                format,
                calendarDesign,
                project,
                locale,
                holidaysEventProvider.loadHolidaysFor(
                        faceType,
                        locale,
                        project
                ),
                nameDaysEventProvider.loadNameDaysFor(
                        metaProject,
                        project,
                        locale
                )
        );
    }

    /**
     * The order matters here. The start date is corrected before the face configuration loads
     * events for it, and the title color is fixed before items are rendered. The face
     * configuration must exist before publishEditorItems calls createEditorItem.
     */
    private void initProject() {
        changeStartDateIfNameDaysAreMissing();
        changeTitleColorToNonBlacklisted();
        initCalendarFaceGenerator();
        calendarDesignMutableLiveData.setValue(project.getCalendarDesign());
        publishEditorItems();
        publishAllProjectImages();
        checkLowResolution();
    }

    /**
     * Refreshes everything that depends on page images: the editor items, the project image
     * gallery and the low-resolution check.
     */
    private void updateEditor() {
        publishEditorItems();
        publishAllProjectImages();
        checkLowResolution();
    }

    /**
     * pages.updateImageConfig returns the page image to persist, and updatePageImage queues that
     * write. When updateSelectedImage is true, the currently selected element also gets the new
     * config, so the selection matches the page without a reload.
     */
    private void updatePageImageAndEditor(final int pageIndex,
                                          final int elementIndex,
                                          @NonNull final ImageConfig newImageConfig,
                                          final boolean updateSelectedImage) {
        updatePageImage(pages.updateImageConfig(pageIndex, elementIndex, newImageConfig));
        if (updateSelectedImage) {
            final UserImagePageElement selectedUserImagePageElement = getSelectedUserImagePageElement().getValue();
            if (selectedUserImagePageElement != null) {
                selectedUserImagePageElement.setImageConfig(newImageConfig);
            }
        }
        updateEditor();
    }

    /**
     * Places the latest import batch onto empty image slots, filling the earliest empty slot
     * first. The gallery list must be published and non-empty, because Collections.max throws on
     * an empty list.
     */
    public void automaticallyAddNewImages() {
        final List<ProjectImageItem> projectImageItems = getAllProjectImagesLiveData().getValue();
        Objects.requireNonNull(projectImageItems);

        // Only the most recently imported images are distributed onto empty pages
        final long newestImageTimestamp = Collections.max(Stream.of(projectImageItems)
                .map(projectImageItem -> projectImageItem.getImage().getImportedToProjectTimestamp())
                .toList());

        final List<CalendarPageImage> updatedCalendarPageImages = new ArrayList<>();
        final EditorImageFileStorage imageFileStorage = getImageRepository().getEditorImageFileStorage();
        // For each image in the newest batch, the next empty slot is looked up again. The loop
        // stops as soon as no empty slot remains, so the extra images in a batch larger than the
        // number of free slots are not placed.
        for (int imageIndex = 0; imageIndex < projectImageItems.size(); imageIndex++) {
            final ProjectImageItem projectImageItem = projectImageItems.get(imageIndex);
            if (projectImageItem.getImage().getImportedToProjectTimestamp() == newestImageTimestamp) {
                final CalendarPageImage firstPageWithoutImage = getFirstPageWithoutImage();
                if (firstPageWithoutImage == null) {
                    break;
                }
                final ImagePageElement imagePageElement = getImagePageElement(
                        (int) firstPageWithoutImage.getPageIndex(),
                        (int) firstPageWithoutImage.getElementIndex()
                );
                // The center-crop matrix is worked out from the target element's geometry, so each
                // image fills its slot whatever its aspect ratio.
                final Matrix matrix = CropRotateUtils.centerCropMatrix(projectImageItem.getImage(), imagePageElement);
                final Image image = projectImageItem.getImage();
                // The image file goes into editor storage before the page refers to it.
                imageFileStorage.copyImage(image);
                firstPageWithoutImage.setImageConfig(new ImageConfig(image, matrix));
                updatedCalendarPageImages.add(firstPageWithoutImage);
            }
        }
        // All placed images are persisted in one batch write, and the editor is refreshed once
        // instead of once per image.
        updatePageImages(updatedCalendarPageImages);
        updateEditor();
    }

    @Override
    public long calculateLowResImageCount() {
        Objects.requireNonNull(getCalendarEditorItems().getValue());
        final List<Pair<Integer, Integer>> dpiValues = getCalendarEditorItems().getValue()
                .stream()
                .map(item -> {
                    final CalendarPageConfig calendarPageConfig = item.getPageConfig();
                    return new Pair<>(calendarPageConfig.getDpi(), calendarPageConfig.getMinimumImageDpi());
                })
                .collect(Collectors.toList());
        return pages.getLowResImagesCount(dpiValues);
    }

    @NonNull
    @Override
    public PageConfig createPageConfig(final int pageIndex) {
        final CalendarRowElements calendarRowElements = pages.getCalendarRow(pageIndex);
        return builder.createPageConfig(
                getApplication().getApplicationContext(),
                metaProject.getProductId(),
                calendarFaceConfiguration,
                calendarRowElements,
                pageIndex,
                project
        );
    }

    /**
     * Keeps the slot's existing image and replaces only its transform matrix. The slot must
     * already hold an image config. The selected element is not updated here.
     */
    public void editPage(int pageIndex, int elementIndex, Matrix matrix) {
        final ImageConfig imageConfig = pages.getPageImage(pageIndex, elementIndex).getImageConfig();
        Objects.requireNonNull(imageConfig);
        updatePageImageAndEditor(pageIndex, elementIndex, new ImageConfig(imageConfig.getImage(), matrix), false);
    }

    @ColorInt
    @Nullable
    @Override
    public Integer getColor(@Nullable final Integer index) {
        final CalendarDesign calendarDesign = calendarDesignMutableLiveData.getValue();
        return calendarDesign != null ? calendarDesign.getBackgroundColor() : null;
    }

    @Override
    public int howOftenImageCurrentlyUsed(@NonNull final Image image) {
        // Guard for calls that arrive while the pages object is null.
        if (pages == null) {
            return 0;
        }
        return pages.getImageUsageCount(image);
    }

    @Override
    public Completable insertImageCentered(@NonNull final Image image, final int pageIndex, final int elementIndex) {
        ImagePageElement imagePageElement;
        final EditorImageFileStorage imageFileStorage = getImageRepository().getEditorImageFileStorage();
        imageFileStorage.copyImage(image);
        // The cover page reads its element through getTitleImagePageElement; every other page uses
        // getImagePageElement. Both resolve the element from createPageConfig.
        if (pageIndex == 0) {
            imagePageElement = getTitleImagePageElement(pageIndex, elementIndex);
        } else {
            imagePageElement = getImagePageElement(pageIndex, elementIndex);
        }
        final Matrix matrix = CropRotateUtils.centerCropMatrix(image, imagePageElement);
        updatePageImageAndEditor(pageIndex, elementIndex, new ImageConfig(image, matrix), true);
        return Completable.complete();
    }

    public boolean isDeskCalendarOrMonthlyPlanner() {
        return ProductProvider.isDeskCalendarOrMonthlyPlanner(metaProject.getProductId());
    }

    /**
     * Rebuilds only one item and publishes a new list containing it, so observers receive a fresh
     * list instance instead of a mutated one. The full list must already be published, and
     * pageIndex must be within it, or set throws.
     */
    public void publishEditorItems(final int pageIndex) {
        if (project == null) {
            return;
        }
        final CalendarRowElements calendarRowElements = pages.getCalendarRow(pageIndex);
        final long productId = metaProject.getProductId();
        final CalendarDesign calendarDesign = getProject().getCalendarDesign();
        final boolean selectionState = arePagesSelected();
        final List<CalendarEditorItem> currentItems = getCalendarEditorItems().getValue();
        Objects.requireNonNull(currentItems);
        final List<CalendarEditorItem> calendarEditorItems = new ArrayList<>(currentItems);
        calendarEditorItems.set(pageIndex, createEditorItem(productId, calendarDesign, selectionState, pageIndex, calendarRowElements));
        getCalendarEditorItems().setValue(calendarEditorItems);
    }

    /**
     * A language change can shift which name days are available, so the start date check runs
     * again after the first save. That check may queue a second save. The face configuration is
     * then rebuilt before all items are republished.
     */
    public void setCalendarLanguageIso2(String languageIso2) {
        project.setLanguageIso(languageIso2);
        updateProject(project);
        changeStartDateIfNameDaysAreMissing();
        initCalendarFaceGenerator();
        publishEditorItems();
    }

    /**
     * Month and year are saved together. The same name-day correction and face rebuild as for a
     * language change follow, and may still move the start date the user chose.
     */
    public void setCalendarStart(final int month,
                                 final int year) {
        project.setStartMonth(month);
        project.setStartYear(year);
        updateProject(project);
        changeStartDateIfNameDaysAreMissing();
        initCalendarFaceGenerator();
        publishEditorItems();
    }

    @Override
    public void setImageOptimization(final boolean imageOptimization) {
        project.setImageOptimization(imageOptimization);
        updateProject(project);
    }

    /**
     * The existing face configuration is transformed for the new design, so holidays and name days
     * are not reloaded. Items are not republished here; only the design LiveData and the
     * low-resolution check are updated.
     */
    @SuppressLint("CheckResult")
    public void setPageDesign(@NonNull CalendarDesign calendarDesign) {
        project.setCalendarDesign(calendarDesign);
        calendarFaceConfiguration = CalendarFaceConfiguration.transform(
                calendarDesign,
                CalendarFaceUtils.getFaceType(metaProject.getProductId(), calendarDesign),
                calendarFaceConfiguration
        );
        changeTitleColorToNonBlacklisted();
        updateProject(project);
        calendarDesignMutableLiveData.setValue(calendarDesign);
        checkLowResolution();
    }

    /**
     * For the cover, the text is also stored on the project's front page, which is where
     * changeTitleColorToNonBlacklisted reads the title. In every case the page text write is
     * queued and only that page's item is republished.
     */
    public void updateTextConfig(final int pageIndex,
                                 final int elementIndex,
                                 @NonNull final TextConfig textConfig) {
        if (pageIndex == 0)
        {
            getProject().getFrontPage().setText(textConfig);
            updateProject(getProject());
        }
        updatePageText(pages.updateTextConfig(pageIndex, elementIndex, textConfig));
        publishEditorItems(pageIndex);
    }

    @Override
    public void publishEditorItems() {
        if (project != null) {
            final List<CalendarEditorItem> calendarEditorItems = new ArrayList<>();
            final long productId = metaProject.getProductId();
            final CalendarDesign calendarDesign = getProject().getCalendarDesign();
            final boolean selectionState = arePagesSelected();
            for (int pageIndex = 0; pageIndex < pages.getPageCount(); pageIndex++) {
                final CalendarRowElements calendarRowElements = pages.getCalendarRow(pageIndex);
                calendarEditorItems.add(createEditorItem(
                        productId,
                        calendarDesign,
                        selectionState,
                        pageIndex,
                        calendarRowElements
                ));
            }
            getCalendarEditorItems().setValue(calendarEditorItems);
        }
    }

    /**
     * True when the text color exactly equals any blacklisted color, which currently means the
     * single design background color.
     */
    private boolean checkIsCurrentColorBlacklisted(final TextConfig textConfig) {
        return IntStream.of(getBlacklistedTextColor()).anyMatch(color -> color == textConfig.getTextColor());
    }

    @Override
    @NonNull
    public Single<Map<ProjectContentWarning, Long>> fetchProjectContentWarnings() {
        // The counts are computed only when the Single is subscribed, not when this method is
        // called.
        return Single.fromCallable(() -> {
            final Map<ProjectContentWarning, Long> result = new EnumMap<>(ProjectContentWarning.class);

            long emptyImagesCount = pages.getEmptyImagesCount();
            // NO_IMAGES and EMPTY_IMAGE are mutually exclusive. Both carry the empty slot count,
            // and the first is used only when no slot has an image.
            if (pages.hasAllEmptyImages()) {
                result.put(ProjectContentWarning.NO_IMAGES, emptyImagesCount);
            } else {
                result.put(ProjectContentWarning.EMPTY_IMAGE, emptyImagesCount);
            }

            // LOW_RESOLUTION is always added, even when the count is zero, so consumers always
            // find that key.
            final long lowResImagesCount = calculateLowResImageCount();
            result.put(ProjectContentWarning.LOW_RESOLUTION, lowResImagesCount);

            return result;
        });
    }

    @NonNull
    @Override
    public List<Image> getAllProjectImages() {
        return pages.getAllImages();
    }

    // Text in the background color would be invisible
    public int[] getBlacklistedTextColor() {
        // Color.parseColor throws IllegalArgumentException if the design's hex string cannot be
        // parsed.
        return new int[]{Color.parseColor(getProject().getCalendarDesign().getBackgroundColorHex())};
    }

    public MutableLiveData<List<CalendarEditorItem>> getCalendarEditorItems() {
        return calendarEditorItems;
    }

    public CalendarPageImage getFirstPageWithoutImage() {
        return pages.getFirstPageWithoutImage();
    }

    @Override
    public boolean getImageOptimization() {
        return project.isImageOptimization();
    }

    public ImagePageElement getImagePageElement(final int pageIndex, final int elementIndex) {
        // The page config is built anew on each call, and the element is cast to ImagePageElement.
        // elementIndex must be a valid index into that page's image list.
        return (ImagePageElement) createPageConfig(pageIndex).getImages().get(elementIndex);
    }

    @Nullable
    @Override
    public Page getLayout(@Nullable final Integer index) {
        // The index is ignored; the current calendar design serves as the layout for every page.
        return calendarDesignMutableLiveData.getValue();
    }

    @Override
    public int getPageCount() {
        // Excludes the cover, unlike pages.getPageCount, which publishEditorItems uses to cover
        // every item including index 0.
        return pages.getPageCountWithoutCover();
    }

    public CalendarProject getProject() {
        return project;
    }

    @Override
    public boolean getSupportsColorSchemes() {
        // Color schemes and layouts are exclusive: desk calendars and monthly planners offer only
        // color schemes, all other products only layouts.
        return isDeskCalendarOrMonthlyPlanner();
    }

    @Override
    public boolean getSupportsLayouts() {
        return !isDeskCalendarOrMonthlyPlanner();
    }

    /**
     * Same lookup as getImagePageElement; kept separate for the cover call in insertImageCentered.
     */
    public ImagePageElement getTitleImagePageElement(final int pageIndex, final int elementIndex) {
        return (ImagePageElement) createPageConfig(pageIndex).getImages().get(elementIndex);
    }

    public void updatePageImage(final CalendarPageImage calendarPageImage) {
        // Each update method below adds the repository operation to the inherited save queue
        // instead of running it directly.
        getSaveQueue().add(calendarPageRepository.updateCalendarPageImage(calendarPageImage));
    }

    public void updatePageImages(@NonNull final List<CalendarPageImage> calendarPageImages) {
        getSaveQueue().add(calendarPageRepository.updateCalendarPageImages(calendarPageImages));
    }

    public void updatePageText(@NonNull final CalendarPageText calendarPageText) {
        getSaveQueue().add(calendarPageRepository.updateCalendarPageText(calendarPageText));
    }

    /**
     * Also used after in-memory project changes made by the name-day helper and the setters, so
     * the stored project follows each edit.
     */
    public void updateProject(final CalendarProject project) {
        getSaveQueue().add(calendarProjectRepository.updateProject(project));
    }

}
