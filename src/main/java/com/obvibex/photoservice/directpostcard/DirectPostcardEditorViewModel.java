/*
 * Edits a direct postcard project made of one front page and a list of back pages, each back page
 * holding a stamp image, a recipient and a text. The constructor loads the project and then its
 * back pages off the main thread, and only on the main thread stores both and publishes the
 * design, the editor items, the image list and the low-resolution check. Each editing method
 * changes the in-memory project or back page list, republishes the affected LiveData and adds a
 * repository Completable to the inherited save queue. Page index 0 is the front page and page
 * index i ≥ 1 is backPages.get(i - 1). Until loading finishes, project and backPages are null;
 * publishEditorItems and howOftenImageCurrentlyUsed check for that, while most other members
 * dereference them directly.
 */
package com.obvibex.photoservice.directpostcard;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Color;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.db.DirectPostcardBackPageRepository;
import com.obvibex.photoservice.db.DirectPostcardProjectRepository;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.directpostcard.listitems.DirectPostcardAddRecipientItem;
import com.obvibex.photoservice.directpostcard.listitems.DirectPostcardBackItem;
import com.obvibex.photoservice.directpostcard.listitems.DirectPostcardEditorItem;
import com.obvibex.photoservice.directpostcard.listitems.DirectPostcardFrontItem;
import com.obvibex.photoservice.directpostcard.rendering.DirectPostcardBackPageConfig;
import com.obvibex.photoservice.directpostcard.rendering.DirectPostcardFrontPageConfigSimple;
import com.obvibex.photoservice.directpostcard.rendering.DirectPostcardFrontPageConfigWithTitle;
import com.obvibex.photoservice.directpostcard.rendering.DirectPostcardPageConfig;
import com.obvibex.photoservice.directpostcard.rendering.RecipientPlaceholderProvider;
import com.obvibex.photoservice.editor.ProjectEditorViewModel;
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.BusinessUnitType;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.ProjectContentWarning;
import com.obvibex.photoservice.model.TextConfig;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardBackPage;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardDesign;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardFrontPage;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardProject;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardRecipient;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.repositories.EditorRepository;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.util.CropRotateUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("CheckResult")
public class DirectPostcardEditorViewModel extends ProjectEditorViewModel {

    private final UtilsInterface utilsInterface;
    private final RecipientPlaceholderProvider recipientPlaceholderProvider;
    private final BusinessUnitType businessUnitType;

    /**
     * Both stay null until the nested load in the constructor completes, and are then assigned
     * together on the main thread.
     */
    private DirectPostcardProject project;
    private List<DirectPostcardBackPage> backPages;

    /**
     * Holds the front item first, then one item per back page in list order, then the
     * add-recipient item while fewer than 9 back pages exist.
     */
    private final MutableLiveData<List<DirectPostcardEditorItem>> postcardOverviewItemsLiveData = new MutableLiveData<>();
    /**
     * Holds the front page design; getLayout reads its current value rather than the project.
     */
    private final MutableLiveData<DirectPostcardDesign> postcardDesignLiveData = new MutableLiveData<>();

    public DirectPostcardEditorViewModel(@NonNull final Application application,
                                         @NonNull AppCenterSdk appCenterSdk,
                                         @NonNull AppLogger logger,
                                         @NonNull AppTracker tracker,
                                         @NonNull UiDispatchers uiDispatchers,
                                         @NonNull EditorRepository editorRepository,
                                         @NonNull ImageRepository imageRepository,
                                         @NonNull MetaProjectRepository metaProjectRepository,
                                         @NonNull MetaProject metaProject,
                                         @NonNull ProjectThumbnailRenderer thumbnailRenderer,
                                         @NonNull UserImageResolutionChecker resolutionChecker,
                                         @NonNull UtilsInterface utilsInterface) {
        super(application, appCenterSdk, logger, tracker, uiDispatchers,
                editorRepository, imageRepository, metaProjectRepository,
                thumbnailRenderer, resolutionChecker);
        this.metaProject = metaProject;
        this.utilsInterface = utilsInterface;
        // Decides whether custom stamp images count in content warnings and usage counts, and is
        // passed into every back page config.
        this.businessUnitType = utilsInterface.getBusinessUnitTypeFromBundleBasedProductWorld(getApplication());
        this.recipientPlaceholderProvider = new RecipientPlaceholderProvider(application);


        copyImagesIfNeeded(metaProject);


        // The outer subscription observes on the io scheduler, so the back page query starts from
        // there. The inner one observes on the main thread, so the fields are assigned and
        // LiveData.setValue is called there. The fields must be set before publishing because the
        // publish methods read them.
        DirectPostcardProjectRepository.getInstance(application).loadDirectPostcardProjectFromMetaProjectId(metaProject.getId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(project -> {
            DirectPostcardBackPageRepository.getInstance(application).loadDirectPostcardBackPages(project.getId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(pages -> {
                DirectPostcardEditorViewModel.this.project = project;
                DirectPostcardEditorViewModel.this.backPages = pages;
                postcardDesignLiveData.setValue(project.getFrontPage().getDirectPostcardDesign());
                publishEditorItems();
                publishAllProjectImages();
                checkLowResolution();
            });
        });
    }

    /**
     * Builds the front page config plus one back page config per back page, then counts user image
     * elements whose ImageConfig is non-null and low-resolution. The back configs get null text
     * and other nulls because only their images are read here. Example: a low-resolution front
     * image and two low-resolution stamps out of three give 3.
     */
    @Override
    public long calculateLowResImageCount() {
        RecipientPlaceholder recipientPlaceholder = recipientPlaceholderProvider.from(metaProject.getProductId());
        UserImageResolutionChecker resolutionChecker = getUserImageResolutionChecker();
        return Stream.concat(Stream.of(DirectPostcardPageConfig.getFrontPageConfig(metaProject, getFrontPage())),
                Stream.of(getBackPages())
                        .map(page -> new DirectPostcardBackPageConfig(
                                getMetaProject().getProductId(),
                                businessUnitType,
                                page.getStampImage(),
                                null,
                                null,
                                null,
                                recipientPlaceholder)))
                .flatMap(pageConfig -> Stream.of(pageConfig.getImages()))
                .filter(UserImagePageElement.class::isInstance)
                .map(UserImagePageElement.class::cast)
                .filter(element -> element.getImageConfig() != null)
                .filter(element -> resolutionChecker.hasLowResolution(element.getImageConfig()))
                .count();
    }

    /**
     * Takes an index into backPages (0-based), not a page index. It removes the page by object,
     * closes any bottom sheet and republishes before queuing the database delete. Nothing here
     * prevents removing the last page; ableToDeleteBackPage reports whether deleting is allowed.
     */
    public void deleteBackPage(int index) {
        DirectPostcardBackPage oldPage = backPages.get(index);

        backPages.remove(oldPage);
        getActiveBottomSheet().setValue(ActiveBottomSheet.NONE);
        publishEditorItems();
        publishAllProjectImages();
        checkLowResolution();

        getSaveQueue().add(DirectPostcardBackPageRepository.getInstance(getApplication())
                .deleteDirectPostcardBackPage(oldPage));
    }

    /**
     * Stores the flag on the project and queues a full project update.
     */
    @Override
    public void setImageOptimization(boolean b) {
        project.setImageOptimization(b);
        getSaveQueue().add(DirectPostcardProjectRepository.getInstance(getApplication()).updateProject(project));
    }

    public DirectPostcardFrontPage getFrontPage() {
        return project.getFrontPage();
    }

    public List<DirectPostcardBackPage> getBackPages() {
        return backPages;
    }

    public MutableLiveData<List<DirectPostcardEditorItem>> getPostcardOverviewItemsLiveData() {
        return postcardOverviewItemsLiveData;
    }

    /**
     * Needs at least one existing back page, because it reads the last one for stamp and text and
     * the first one for the project id. The new page gets a fresh empty recipient. It is inserted
     * right away rather than through the save queue, and it joins the list only once the insert
     * returns its id.
     */
    public void addBackPage() {
        DirectPostcardBackPage lastItem = backPages.get(backPages.size() - 1);

        ImageConfig imageConfig = lastItem.getStampImage();
        if (imageConfig != null) {
            // Gives the new page its own ImageConfig instance, so it never holds the same object
            // as the last page.
            imageConfig = new ImageConfig(imageConfig);
        }
        // Id 0 is a placeholder; it is replaced with the id returned by the insert below.
        DirectPostcardBackPage newBackPage = new DirectPostcardBackPage(
                0L,
                imageConfig,
                new DirectPostcardRecipient("", "", ""),
                new TextConfig(lastItem.getText()),
                backPages.get(0).getProjectId()
        );

        DirectPostcardBackPageRepository.getInstance(getApplication()).insertDirectPostcardBackPage(newBackPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dppId -> {
            newBackPage.setDirectPostcardBackPageId(dppId);
            backPages.add(newBackPage);
            publishEditorItems();
            publishAllProjectImages();
        });
    }

    /**
     * Does nothing before the project has loaded. The front item uses id 0, reports whether the
     * layouts sheet is open and whether its image is selected. Each back item uses its page id,
     * cast to int, as item id, and its page index (1, 2, …) as selection key. Example: 3 back
     * pages give front, three back items and the add item, five items in all.
     */
    @Override
    public void publishEditorItems() {
        if (project == null) {
            return;
        }
        List<DirectPostcardEditorItem> items = new ArrayList<>();
        DirectPostcardFrontItem frontpageItem;
        frontpageItem = new DirectPostcardFrontItem(0, getActiveBottomSheet().getValue() == ActiveBottomSheet.LAYOUTS, isImageSelected(0, 0), metaProject, project.getFrontPage());
        items.add(frontpageItem);

        RecipientPlaceholder placeholder = recipientPlaceholderProvider.from(metaProject.getProductId());

        int globalIndex = 1;
        for (DirectPostcardBackPage page : backPages) {
            items.add(new DirectPostcardBackItem((int) page.getDirectPostcardBackPageId(), isImageSelected(globalIndex, 0), globalIndex, metaProject, placeholder, page, businessUnitType, utilsInterface.getCountryFromBundleBasedProductWorld(getApplication())));
            globalIndex++;
        }
        // At 9 or more back pages the add item is left out, so no further recipients can be added
        // from this list.
        if (backPages.size() < 9) {
            items.add(new DirectPostcardAddRecipientItem(-1));
        }

        postcardOverviewItemsLiveData.setValue(items);

    }

    /**
     * Copies the image into editor storage, then center-crops it into the image element of the
     * current front layout. The configs are built with a null image only to obtain that element's
     * geometry. The currently selected element, if any, gets the same new config so the open
     * selection shows the new image.
     */
    public void replaceFrontPageImage(Image image) {
        getImageRepository().getEditorImageFileStorage().copyImage(image);
        Matrix matrix;
        // Every design other than FULLSCREEN uses the with-title geometry, which includes the
        // front page text.
        if (project.getFrontPage().getDirectPostcardDesign() == DirectPostcardDesign.FULLSCREEN) {
            matrix = CropRotateUtils.centerCropMatrix(image, new DirectPostcardFrontPageConfigSimple(
                    metaProject.getProductId(),
                    null).getImages().get(0));
        } else {
            matrix = CropRotateUtils.centerCropMatrix(image, new DirectPostcardFrontPageConfigWithTitle(
                    metaProject.getProductId(),
                    null,
                    project.getFrontPage().getText()).getImages().get(0));
        }
        ImageConfig newImageConfig = new ImageConfig(image, matrix);
        project.getFrontPage().setImage(newImageConfig);
        getSaveQueue().add(DirectPostcardProjectRepository.getInstance(getApplication()).updateProject(project));
        UserImagePageElement selection = getSelectedUserImagePageElement().getValue();
        if (selection != null) {
            selection.setImageConfig(newImageConfig);
        }
        publishEditorItems();
        publishAllProjectImages();
        checkLowResolution();
    }

    /**
     * localIndex is a page index, so back pages start at 1 and map to backPages.get(localIndex -
     * 1). The matrix targets the first user image of that page's back config, which is the stamp
     * slot.
     */
    public void replaceStampImage(Image image, int localIndex) {
        getImageRepository().getEditorImageFileStorage().copyImage(image);
        DirectPostcardBackPage page = backPages.get(localIndex - 1);
        RecipientPlaceholder recipientPlaceholder = recipientPlaceholderProvider.from(metaProject.getProductId());
        Matrix matrix = CropRotateUtils.centerCropMatrix(image,
                new DirectPostcardBackPageConfig(
                        metaProject.getProductId(),
                        businessUnitType,
                        page.getStampImage(),
                        page.getText(),
                        null,
                        null,
                        recipientPlaceholder).getUserImages().get(0));
        ImageConfig newImageConfig = new ImageConfig(image, matrix);
        page.setStampImage(newImageConfig);
        getSaveQueue().add(DirectPostcardBackPageRepository.getInstance(getApplication())
                .updateDirectPostcardBackPage(page));
        UserImagePageElement selection = getSelectedUserImagePageElement().getValue();
        if (selection != null) {
            selection.setImageConfig(newImageConfig);
        }
        publishEditorItems();
        publishAllProjectImages();
        checkLowResolution();
    }

    /**
     * The old config must be built before the design changes so the crop matrix can be adapted
     * from the old image element to the new one. Both configs must contain a user image element,
     * because findFirst().get() is called on each.
     */
    public void setDirectPostcardFrontpageDesign(DirectPostcardDesign directPostcardDesign) {
        PageConfig oldPostcardDesignPageConfig = DirectPostcardPageConfig.getFrontPageConfig(metaProject, project.getFrontPage());
        project.getFrontPage().setDirectPostcardDesign(directPostcardDesign);
        PageConfig newPostcardDesignPageConfig = DirectPostcardPageConfig.getFrontPageConfig(metaProject, project.getFrontPage());
        CropRotateUtils.adaptMatrixForNewPageElement((UserImagePageElement) Stream.of(oldPostcardDesignPageConfig.getImages()).filter(element -> element instanceof UserImagePageElement).findFirst().get(),
                (UserImagePageElement) Stream.of(newPostcardDesignPageConfig.getImages()).filter(element -> element instanceof UserImagePageElement).findFirst().get(),
                false);
        // Observers of the design LiveData are notified here; the editor item list is not
        // republished by this method.
        postcardDesignLiveData.setValue(directPostcardDesign);
        getSaveQueue().add(DirectPostcardProjectRepository.getInstance(getApplication()).updateProject(project));
        checkLowResolution();
    }

    /**
     * Replaces the whole front page object and republishes the items before queuing the project
     * save.
     */
    public void updateFrontpage(DirectPostcardFrontPage directPostcardFrontPage) {
        project.setFrontPage(directPostcardFrontPage);
        publishEditorItems();
        getSaveQueue().add(DirectPostcardProjectRepository.getInstance(getApplication()).updateProject(project));
    }

    /**
     * Matches by back page id and replaces every match. If no page matches, the list is unchanged
     * but the update is still queued.
     */
    public void updateBackPage(DirectPostcardBackPage backPage) {
        for (int i = 0; i < backPages.size(); i++) {
            if (backPages.get(i).getDirectPostcardBackPageId() == backPage.getDirectPostcardBackPageId()) {
                backPages.set(i, backPage);
            }
        }
        publishEditorItems();
        getSaveQueue().add(DirectPostcardBackPageRepository.getInstance(getApplication()).updateDirectPostcardBackPage(backPage));
    }

    public DirectPostcardProject getProject() {
        return project;
    }

    @Override
    public boolean getImageOptimization() {
        return project.isImageOptimization();
    }

    /**
     * pageIndex is ignored; the front page config is always returned.
     */
    @Override
    @Nullable
    public PageConfig createPageConfig(int pageIndex) {
        return DirectPostcardPageConfig.getFrontPageConfig(getMetaProject(), getFrontPage());
    }

    @Override
    public boolean getSupportsLayouts() {
        return true;
    }

    @Override
    public boolean getSupportsColorSchemes() {
        return false;
    }

    /**
     * Dispatches by page index and ignores elementIndex. The replacement runs synchronously in
     * this call, and the method returns null instead of a Completable.
     */
    @Override
    public Completable insertImageCentered(Image image, int pageIndex, int elementIndex) {
        if (pageIndex == 0) {
            replaceFrontPageImage(image);
        } else {
            replaceStampImage(image, pageIndex);
        }
        return null;
    }

    /**
     * pageId is ignored because only the front page has a layout.
     */
    @Nullable
    @Override
    public DirectPostcardDesign getLayout(@Nullable Integer pageId) {
        return postcardDesignLiveData.getValue();
    }


    /**
     * Runs when subscribed, not when called. EMPTY_TEXT counts texts that are blank after
     * trimming: each back page text, plus the front title only when the design is
     * IMAGE_WITH_TITLE. Null TextConfigs are skipped. EMPTY_STAMP_IMAGE is only put in the map
     * when custom stamps are possible, so callers may find that key absent.
     */
    @Override
    public Single<Map<ProjectContentWarning, Long>> fetchProjectContentWarnings() {
        return Single.fromCallable(() -> {
            Map<ProjectContentWarning, Long> map = new EnumMap<>(ProjectContentWarning.class);

            boolean hasTitle = getFrontPage().getDirectPostcardDesign() == DirectPostcardDesign.IMAGE_WITH_TITLE;
            boolean hasPostageStamp = businessUnitType.isDirectPostcardCustomStampImagePossible();
            long emptyTextCount = Stream.concat(
                    hasTitle ? Stream.of(getFrontPage().getText()) : Stream.<TextConfig>empty(),
                    Stream.of(getBackPages()).map(DirectPostcardBackPage::getText)
            ).withoutNulls().map(TextConfig::getText).map(String::trim).filter(String::isEmpty).count();
            map.put(ProjectContentWarning.EMPTY_TEXT, emptyTextCount);

            if (hasPostageStamp) {
                long emptyImageCount = Stream.of(getBackPages()).map(DirectPostcardBackPage::getStampImage).nullsOnly().count();
                map.put(ProjectContentWarning.EMPTY_STAMP_IMAGE, emptyImageCount);
            }

            // The chained filters act as an AND, so a recipient counts only when name, address and
            // country are all blank. Example: name "Ann" with the other fields blank is not
            // counted.
            long emptyAddressCount = Stream.of(getBackPages())
                    .map(DirectPostcardBackPage::getRecipient)
                    .filter(recipient -> recipient.getName().trim().isEmpty())
                    .filter(recipient -> recipient.getAddress().trim().isEmpty())
                    .filter(recipient -> recipient.getCountry().trim().isEmpty())
                    .count();
            map.put(ProjectContentWarning.EMPTY_RECIPIENT_ADDRESS, emptyAddressCount);

            long lowResCount = calculateLowResImageCount();
            map.put(ProjectContentWarning.LOW_RESOLUTION, lowResCount);

            return map;
        });
    }

    /**
     * Front image first, then the stamp of each back page that has one, in list order; repeated
     * images are kept.
     */
    @NotNull
    @Override
    public List<Image> getAllProjectImages() {
        List<Image> images = new ArrayList<>();

        images.add(project.getFrontPage().getImage().getImage());
        for (DirectPostcardBackPage page : backPages) {
            if (page.getStampImage() != null) {
                images.add(page.getStampImage().getImage());
            }
        }
        return images;
    }

    /**
     * One front page plus the back pages; for example, 3 back pages give 4.
     */
    @Override
    public int getPageCount() {
        return 1 + getBackPages().size();
    }

    public int[] getBlacklistedColors() {
        return new int[]{Color.WHITE};
    }

    public LiveData<DirectPostcardDesign> getLayoutMutableLiveData() {
        return postcardDesignLiveData;
    }

    /**
     * At least one back page must remain, since addBackPage reads the first and last entries.
     */
    public boolean ableToDeleteBackPage() {
        return backPages.size() > 1;
    }

    /**
     * Compares images by hash. Stamps only count when custom stamps are possible. Example: an
     * image on the front and on two stamps gives 3, or 1 when custom stamps are not possible.
     */
    @Override
    public int howOftenImageCurrentlyUsed(Image image) {
        if (project == null) {
            return 0;
        }
        int isInFrontPage = project.getFrontPage().getImage().getImage().getHash().equals(image.getHash()) ? 1 : 0;
        if (!businessUnitType.isDirectPostcardCustomStampImagePossible()) {
            return isInFrontPage;
        }

        return isInFrontPage +
                (int) Stream.of(backPages)
                        .map(DirectPostcardBackPage::getStampImage)
                        .withoutNulls()
                        .filter(stampImage -> stampImage.getImage().getHash().equals(image.getHash()))
                        .count();
    }
}
