/*
 * Lets the user choose images for a project from local storage and Google Photos, imports them,
 * and then either returns the result to the caller or, for a new project, opens the next screen.
 * Selection state lives in ImageSelectionViewModel, while the activity swaps three fragments in
 * one container (a project image overview, a source and bucket chooser, and a per-bucket grid)
 * whose callbacks land here. Continue reconciles the provider selection against the already
 * imported input thumbnails into lists to import, delete and keep. It then checks the product's
 * image limit and starts one import for each active provider that has selected thumbnails.
 * Provider results arrive as EventBus events on the main thread: progress events feed the import
 * dialog, and the activity moves on only after every started provider has reported completion.
 * Outside EDIT_MULTIPLE, a long press switches to a deletion mode in which taps mark thumbnails
 * for removal instead of picking them.
 */
package com.obvibex.libs.core.controller.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexConfig;
import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.controller.logic.ProjectController;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.Product;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.event.imageprovider.ImportCompleteEvent;
import com.obvibex.libs.core.datamodel.event.imageprovider.ImportProgressEvent;
import com.obvibex.libs.core.datamodel.event.imageprovider.ThumbnailMetaDataReadyEvent;
import com.obvibex.libs.core.datamodel.imageprovider.GooglePhotosThumbnail;
import com.obvibex.libs.core.datamodel.imageprovider.ImportedThumbnail;
import com.obvibex.libs.core.datamodel.imageprovider.LocalThumbnail;
import com.obvibex.libs.core.datamodel.imageprovider.Thumbnail;
import com.obvibex.libs.core.model.GooglePhotosCache;
import com.obvibex.libs.core.model.imageprovider.GooglePhotosImageProvider;
import com.obvibex.libs.core.model.imageprovider.ImageBucket;
import com.obvibex.libs.core.model.imageprovider.ImageProvider;
import com.obvibex.libs.core.model.imageprovider.LocalImageProvider;
import com.obvibex.libs.core.util.JavaUtils;
import com.obvibex.libs.core.view.fragment.ImageBucketSelectionFragment;
import com.obvibex.libs.core.view.fragment.ImageOverviewFragment;
import com.obvibex.libs.core.view.fragment.ImageSelectionFragment;
import com.obvibex.libs.core.view.fragment.ImageSourceSelectionFragment;
import com.obvibex.libs.core.view.fragment.dialog.AddImagesToBookletProjectDialogFragment;
import com.obvibex.libs.core.view.viewmodel.ImageSelectionViewModel;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Provider;
import com.obvibex.photoservice.ui.ImageImportDialogFragment;
import com.obvibex.photoservice.ui.ImageImportProgress;
import com.obvibex.photoservice.util.DesignUtil;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hilt generates the Hilt_ImageSelectionActivity base class, which fills the injected
 * googlePhotosImageProvider field during super.onCreate. The overview fragment and the bucket
 * fragments report user actions through the two listener interfaces implemented here.
 */
@AndroidEntryPoint
public class ImageSelectionActivity extends Hilt_ImageSelectionActivity implements ImageOverviewFragment.ActionListenerInterface, ImageBucketSelectionFragment.ActionListenerInterface {

    /**
     * Extra keys read in onCreate. Callers should build the intent with getStartIntent, since
     * several of the keys are private.
     */
    public static final String ARG_MODE = "mode";
    public static final String ARG_PRODUCT_ID = "productId";
    public static final String ARG_THEME_VARIATION = "themeVariation";
    public static final String ARG_IS_STARTED_FROM_BOOKLET_FEATURE = "isStartedFromBookletFeature";
    /**
     * Private keys can only be set through getStartIntent. It omits them when the value is null,
     * so onCreate then falls back to UNDEFINED or to its boolean defaults.
     */
    private static final String ARG_PROJECT_ID = "projectId";
    private static final String ARG_THUMBNAILS = "thumbnails";
    public static final String ARG_SHOW_ALL_PROJECT_IMAGES_AT_START = "showAllProjectImagesAtStart";
    private static final String ARG_THEME_ID = "themeId";
    private static final String ARG_CAN_IMAGES_BE_DELETED_FROM_PROJECT = "canImagesBeDeletedFromProject";

    /**
     * Keys of the result intent built in endActivity. RESULT_THUMBNAILS shares its string with
     * ARG_THUMBNAILS, but the two are used on different intents, so they never collide.
     */
    public static final String RESULT_THUMBNAILS = "thumbnails";
    public static final String RESULT_POOLIMAGE_IDS_IMPORTED = "poolimagesImported";
    public static final String RESULT_POOLIMAGE_ID_SELECTED = "poolimageSelected";
    public static final String RESULT_PLACE_IMAGES_AUTOMATICALLY = "placeImagesAutomatically";
    public static final String RESULT_THUMBNAILS_TO_DELETE = "thumbnailsToDelete";

    /**
     * Default for absent id extras. productId, themeId and projectId therefore hold -1 rather than
     * null after onCreate, and loadImagesFromProvider passes this value as the project id.
     */
    private static final long UNDEFINED = -1L;
    private Mode mode;
    /**
     * Boxed, but onCreate fills them with getLong, so they are never null once the activity has
     * been created.
     */
    private Long productId, projectId;
    private Long themeId;
    private String themeVariation;

    @Inject
    public GooglePhotosImageProvider googlePhotosImageProvider;
    /**
     * One entry for each provider whose import was started. The value stays null until that
     * provider's ImportCompleteEvent arrives, so a null value means the provider is still pending.
     */
    private final Map<Provider, ImportCompleteEvent> pendingImageImportProviders = new HashMap<>();
    /**
     * Set at the start of requestImageImport and cleared when the image limit is exceeded or when
     * all providers have finished in handleImportComplete.
     */
    private boolean isImporting = false; //Used to prevent double requests
    private boolean isStartedFromBookletFeature;
    private boolean canImagesBeDeletedFromProject;
    private AppLogger appLogger;
    private AppCenterSdk appCenterSdk;

    private ImageSelectionViewModel imageSelectionViewModel;
    /**
     * Whichever fragment currently fills R.id.fragmentContainer. Continue, Back and the button
     * visibility all branch on its type, so every transaction and back-stack pop must update it.
     */
    private Fragment displayedFragment;
    private ImageOverviewFragment imageOverviewFragment;
    private ImageSourceSelectionFragment imageSourceSelectionFragment;
    private ImageSelectionFragment imageSelectionFragment;
    /**
     * Set only in EDIT_SINGLE by onThumbnailClick. endActivity matches it to a pool image for
     * RESULT_POOLIMAGE_ID_SELECTED.
     */
    private Thumbnail pickedThumbnail;

    private Button continueButton;
    /**
     * Reset to 0 before each import run. Because the post-increment value is reported, the first
     * progress event shows index 0.
     */
    private int importingImageIndex = 0; //increment with every ImportProgressEvent fired.

    /**
     * Turns the grid selection into view-model lists: unavailable files are dropped, deselected
     * imported images are queued for deletion, re-selected ones are rescued from that queue, and
     * the rest are split into images to import and provider selections.
     */
    private void applyProviderImageSelection() {
        //Check if all thumbnails are available and remove not available thumbnails from selected thumbnails
        ArrayList<Thumbnail> availableThumbnails = identifyThumbnailsAvailable(imageSelectionViewModel.getSelectedThumbnails());

        //get list of images to delete and keep them in list
        identifyThumbnailsToDelete();

        //get already imported but re-selected images and move from delete list
        HashMap<String, Thumbnail> reselectedThumbnailIds = identifyImportedThumbnails(availableThumbnails);

        //get images that needs to be imported
        imageSelectionViewModel.getThumbnailsToImport().clear();
        // Keeps only available thumbnails that are neither currently selected imported images (by
        // source id) nor rescued from deletion. These counts are also the total shown in import
        // progress.
        imageSelectionViewModel.getThumbnailsToImport().addAll(identifyThumbnailsToImport(availableThumbnails, reselectedThumbnailIds));

        imageSelectionViewModel.getSelectedProviderThumbnails().clear();
        // Only thumbnails whose isImported flag is false count as provider selections.
        imageSelectionViewModel.getSelectedProviderThumbnails().addAll(identifySelectedThumbnails(availableThumbnails));

        // Imported thumbnails come first, followed by the new provider picks.
        // setSelectedThumbnails replaces the whole selection.
        List<Thumbnail> imageSelection = new ArrayList<>();
        imageSelection.addAll(imageSelectionViewModel.getSelectedImportedThumbnails());
        imageSelection.addAll(imageSelectionViewModel.getSelectedProviderThumbnails());
        imageSelectionViewModel.setSelectedThumbnails(imageSelection);
    }

    /**
     * Runs once all imports have finished, outside NEW_PROJECT. From the booklet feature, the user
     * first chooses which imported ids to place in the project.
     */
    private void checkIfStartedFromBookletBeforeContinuing(ArrayList<Long> imageIds) {
        hideImportDialog();
        if (isStartedFromBookletFeature) {
            AddImagesToBookletProjectDialogFragment addImagesDialog = AddImagesToBookletProjectDialogFragment.create(imageIds);
            // The dialog's listener hands back a possibly smaller id collection plus the placement
            // flag. Both go into the result, so the flag becomes
            // RESULT_PLACE_IMAGES_AUTOMATICALLY.
            addImagesDialog.addListener((addImagesToOtherProjects, imagesToAddToProject) -> endActivity(new ArrayList<>(imagesToAddToProject), addImagesToOtherProjects));
            addImagesDialog.show(getSupportFragmentManager(), AddImagesToBookletProjectDialogFragment.TAG);
        } else {
            endActivity(imageIds, false);
        }
    }

    /**
     * Applies the deletion marks: imported thumbnails move to the delete list, and every marked
     * thumbnail leaves all selection and import lists so it is neither returned nor imported.
     */
    private void completeDeletionSelection() {
        for (Thumbnail thumbnail : imageSelectionViewModel.getDeletionSelectedThumbnails()) {
            // Only thumbnails that were imported before can be queued for deletion. The cast
            // relies on getSelectedImportedThumbnails holding ImportedThumbnail instances.
            if (imageSelectionViewModel.getSelectedImportedThumbnails().contains(thumbnail)) {
                imageSelectionViewModel.getDeleteThumbnails().add((ImportedThumbnail) thumbnail);
                imageSelectionViewModel.getSelectedImportedThumbnails().remove(thumbnail);
            }

            // Removal from the lists below is harmless when the thumbnail is absent, so each
            // marked thumbnail is cleared from all of them regardless of its type.
            imageSelectionViewModel.removeSelectedThumbnail(thumbnail);
            imageSelectionViewModel.getSelectedProviderThumbnails().remove(thumbnail);
            imageSelectionViewModel.getThumbnailsToImport().remove(thumbnail);
        }

        stopDeletionMode();
    }

    /**
     * The overview instance is reused once created, so its state persists across visits.
     */
    private void displayImageSelectionFragment() {
        if (imageOverviewFragment == null) {
            imageOverviewFragment = ImageOverviewFragment.newInstance();
        }

        // The first fragment is added without a back-stack entry, which makes it the root that
        // Back cannot pop. Later calls replace the current fragment and push an entry so Back
        // returns to it.
        if (displayedFragment == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, imageOverviewFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, imageOverviewFragment).addToBackStack(null).commit();
        }

        displayedFragment = imageOverviewFragment;
    }

    /**
     * Same add-or-replace rule as displayImageSelectionFragment. In NEW_PROJECT this is the first
     * screen, and onBackPressed finishes the activity from it.
     */
    private void displayProviderImageBucketSelectionFragment() {
        // A fresh instance is created on each call, unlike the overview, so stale bucket state is
        // not kept.
        imageSourceSelectionFragment = ImageSourceSelectionFragment.newInstance();

        if (displayedFragment == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, imageSourceSelectionFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, imageSourceSelectionFragment).addToBackStack(null).commit();
        }

        displayedFragment = imageSourceSelectionFragment;
    }

    /**
     * Replaces the current fragment and pushes a back-stack entry, so a fragment must already be
     * showing. Back then returns to the bucket chooser.
     */
    private void displayProviderImageSelectionFragment(Provider provider, @Nullable String imageBucketName) {
        imageSelectionFragment = ImageSelectionFragment.newInstance(imageBucketName, provider, canImagesBeDeletedFromProject);

        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, imageSelectionFragment).addToBackStack(null).commit();
        displayedFragment = imageSelectionFragment;
    }

    /**
     * @param addImagesToProject used for {@link ImageSelectionActivity#isStartedFromBookletFeature}
     */
    private void endActivity(ArrayList<Long> importedPoolImageIds, boolean addImagesToProject) {
        // Builds the result intent from the view-model state, adds the picked pool image in
        // EDIT_SINGLE, and finishes with RESULT_OK.
        hideImportDialog();

        Intent intent = new Intent();
        // The collections are copied into ArrayLists so they can be stored as Serializable extras.
        intent.putExtra(ImageSelectionActivity.RESULT_THUMBNAILS, new ArrayList<>(imageSelectionViewModel.getSelectedThumbnails()));
        intent.putExtra(ImageSelectionActivity.RESULT_POOLIMAGE_IDS_IMPORTED, importedPoolImageIds);
        intent.putExtra(ImageSelectionActivity.RESULT_THUMBNAILS_TO_DELETE, new ArrayList<>(imageSelectionViewModel.getDeleteThumbnails()));
        intent.putExtra(ImageSelectionActivity.RESULT_PLACE_IMAGES_AUTOMATICALLY, addImagesToProject);

        // The picked thumbnail may have been imported in this run, so the search covers the
        // project's existing pool images plus the newly imported ids loaded one by one.
        if (mode == Mode.EDIT_SINGLE) {
            PoolImage poolImage = null;
            Project project = getDaoSession().getProjectDao().load(projectId);

            if (pickedThumbnail != null) {
                ArrayList<PoolImage> poolImageList = new ArrayList<>();
                poolImageList.addAll(project.getPoolImages());
                if (importedPoolImageIds != null) {
                    for (Long poolImageId : importedPoolImageIds) {
                        poolImageList.add(getDaoSession().getPoolImageDao().load(poolImageId));
                    }
                }

                // The first pool image whose image id equals the thumbnail's imported image id
                // wins. Without a match, the selected-id extra is simply left out.
                for (PoolImage p : poolImageList) {
                    if (p.getImageId().equals(pickedThumbnail.getImportedImageId())) {
                        poolImage = p;
                        break;
                    }
                }
            }

            if (poolImage != null) {
                intent.putExtra(ImageSelectionActivity.RESULT_POOLIMAGE_ID_SELECTED, poolImage.getId());
            }
        }

        // Records the import for tracking before the result is set. handleImportComplete does the
        // same in NEW_PROJECT, where this method is not reached.
        imageSelectionViewModel.trackImportImagesEvent();

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Indexes the selected imported thumbnails by their source id. This lets provider thumbnails,
     * keyed by getId(), be matched to earlier imports; a duplicate source id keeps the last
     * thumbnail.
     */
    private HashMap<String, Thumbnail> findImportedImageIds() {
        HashMap<String, Thumbnail> imageIds = new HashMap<>();
        Collection<ImportedThumbnail> selectedImportedThumbnails = imageSelectionViewModel.getSelectedImportedThumbnails();
        for (ImportedThumbnail thumbnail : selectedImportedThumbnails) {
            imageIds.put(thumbnail.getImageIdInSource(), thumbnail);
        }
        return imageIds;
    }

    @Nullable
    private ImageImportDialogFragment getImageImportDialogFragment() {
        // The import dialog is found by tag rather than held in a field, so it is still found
        // after the activity is recreated.
        final Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag(ImageImportDialogFragment.TAG);
        if (dialogFragment instanceof ImageImportDialogFragment) {
            return (ImageImportDialogFragment) dialogFragment;
        }
        return null;
    }

    /**
     * LOCAL maps to a shared LocalImageProvider instance and GOOGLE_PHOTOS to the injected
     * provider. Any other Provider value throws.
     */
    @SuppressWarnings("unchecked")
    private ImageProvider<? extends Thumbnail> getImageProvider(Provider provider, Long projectId) {
        ImageProvider<? extends Thumbnail> imageProvider = null;

        if (provider == Provider.LOCAL) {
            imageProvider = LocalImageProvider.getInstance(getDaoSession(), appLogger, appCenterSdk);
        } else if (provider == Provider.GOOGLE_PHOTOS) {
            imageProvider = googlePhotosImageProvider;
        }

        if (imageProvider == null) {
            throw new RuntimeException("Invalid image provider");
        }

        // The provider is re-bound to the given project on every lookup, because both provider
        // instances outlive a single request.
        imageProvider.setProject(getDaoSession(), projectId);
        return imageProvider;
    }

    /**
     * Creates an Intent that will call the {@link ImageSelectionActivity}.
     *
     * @param inputThumbnails The already imported thumbnails, which will be marked as selected
     */
    public static Intent getStartIntent(Context context, Mode mode, ArrayList<ImportedThumbnail> inputThumbnails, Long projectId, Long productId, Long themeId, String themeVariation, boolean showAllProjectImagesAtStart, boolean isStartedFromBookletFeature, boolean canImagesBeDeletedFromProject) {

        // A null list becomes an empty one, so ARG_THUMBNAILS is always present in the intent.
        if (inputThumbnails == null) {
            inputThumbnails = new ArrayList<>();
        }

        Intent intent = new Intent(context, ImageSelectionActivity.class);
        intent.putExtra(ImageSelectionActivity.ARG_MODE, mode);
        intent.putExtra(ImageSelectionActivity.ARG_THUMBNAILS, inputThumbnails);

        // Null ids are left out rather than stored, and onCreate then reads them back as
        // UNDEFINED.
        if (productId != null)   intent.putExtra(ImageSelectionActivity.ARG_PRODUCT_ID, productId);
        if (themeId != null)     intent.putExtra(ImageSelectionActivity.ARG_THEME_ID, themeId);
        if (projectId != null)   intent.putExtra(ImageSelectionActivity.ARG_PROJECT_ID, projectId);
        if (themeVariation != null) intent.putExtra(ImageSelectionActivity.ARG_THEME_VARIATION, themeVariation);

        // The booleans are always written. The defaults in onCreate apply only to intents built
        // without this method.
        intent.putExtra(ImageSelectionActivity.ARG_SHOW_ALL_PROJECT_IMAGES_AT_START, showAllProjectImagesAtStart);
        intent.putExtra(ARG_IS_STARTED_FROM_BOOKLET_FEATURE, isStartedFromBookletFeature);
        intent.putExtra(ImageSelectionActivity.ARG_CAN_IMAGES_BE_DELETED_FROM_PROJECT, canImagesBeDeletedFromProject);

        return intent;
    }

    /**
     * Uses commitAllowingStateLoss so the dialog can be removed from event callbacks that may run
     * after the state has been saved.
     */
    private void hideImportDialog() {
        final ImageImportDialogFragment fragment = getImageImportDialogFragment();
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Finds available thumbnails that the user had queued for deletion but has now selected again,
     * and were part of the input thumbnails. They leave the delete list and are returned, keyed by
     * id, so they are not imported a second time.
     */
    private HashMap<String, Thumbnail> identifyImportedThumbnails(ArrayList<Thumbnail> availableThumbnails) {
        HashMap<String, Thumbnail> alreadyImportedThumbnails = new HashMap<>();
        HashMap<String, Thumbnail> toDeleteThumbnails = new HashMap<>();

        Collection<ImportedThumbnail> deleteThumbnails = imageSelectionViewModel.getDeleteThumbnails();
        for (ImportedThumbnail thumbnail : deleteThumbnails) {
            toDeleteThumbnails.put(thumbnail.getImageIdInSource(), thumbnail);
        }

        HashMap<String, ImportedThumbnail> inputThumbnailIds = new HashMap<>();
        Collection<ImportedThumbnail> inputThumbnails = imageSelectionViewModel.getInputThumbnails();
        for (ImportedThumbnail thumbnail : inputThumbnails) {
            inputThumbnailIds.put(thumbnail.getImageIdInSource(), thumbnail);
        }

        // Example: input image with source id "a" was deselected earlier and so sits in the delete
        // list. If "a" is selected again and available, it is removed from the delete list and
        // returned.
        for (Thumbnail thumbnail : availableThumbnails) {
            ImportedThumbnail importedThumbnail = inputThumbnailIds.get(thumbnail.getId());
            if (toDeleteThumbnails.containsKey(thumbnail.getId()) && importedThumbnail != null) {
                imageSelectionViewModel.getDeleteThumbnails().remove(importedThumbnail);
                alreadyImportedThumbnails.put(thumbnail.getId(), thumbnail);
            }
        }

        return alreadyImportedThumbnails;
    }

    /**
     * Despite the local name, this collects the not-yet-imported thumbnails that become the
     * provider selection, not the import list.
     */
    private List<Thumbnail> identifySelectedThumbnails(ArrayList<Thumbnail> availableThumbnails) {
        List<Thumbnail> thumbnailsToImport = new ArrayList<>();
        for (Thumbnail thumbnail : availableThumbnails) {
            if (!thumbnail.isImported()) {
                thumbnailsToImport.add(thumbnail);
            }
        }

        return thumbnailsToImport;
    }

    /**
     * Checks whether each thumbnail can still be used. A local thumbnail asks the local provider
     * whether its file exists, a Google Photos thumbnail is accepted without a check, and any
     * other type is dropped.
     */
    private <T> ArrayList<T> identifyThumbnailsAvailable(List<T> thumbnails) {
        LocalImageProvider localImageProvider = LocalImageProvider.getInstance(getDaoSession(), appLogger, appCenterSdk);
        localImageProvider.setProject(getDaoSession(), projectId);

        ArrayList<T> availableThumbnails = new ArrayList<>();
        for (T thumbnail : thumbnails) {
            boolean isAvailable = false;
            if (thumbnail instanceof LocalThumbnail) {
                isAvailable = localImageProvider.requestFileAvailable(this, (LocalThumbnail) thumbnail);

            } else if (thumbnail instanceof GooglePhotosThumbnail) {
                // Google Photos thumbnails are treated as available without any request.
                isAvailable = true;
            }

            if (isAvailable) {
                availableThumbnails.add(thumbnail);
            }
        }
        return availableThumbnails;
    }

    /**
     * Queues for deletion each selected imported thumbnail whose source id matches a thumbnail
     * deselected in a provider grid. Duplicates are skipped, and the queued ones leave the
     * imported selection.
     */
    private void identifyThumbnailsToDelete() {
        HashMap<String, Thumbnail> thumbnailsToDeleteHashMap = new HashMap<>();
        Collection<Thumbnail> deselectedProviderThumbnails = imageSelectionViewModel.getDeselectedProviderThumbnails();
        for (Thumbnail thumbnail : deselectedProviderThumbnails) {
            thumbnailsToDeleteHashMap.put(thumbnail.getId(), thumbnail);
        }

        Collection<ImportedThumbnail> selectedImportedThumbnails = imageSelectionViewModel.getSelectedImportedThumbnails();
        for (ImportedThumbnail thumbnail : selectedImportedThumbnails) {
            // Provider ids are compared with the imported thumbnail's source id, which is how an
            // imported image is linked to its original in the provider.
            if (thumbnailsToDeleteHashMap.containsKey(thumbnail.getImageIdInSource())) {
                if (!imageSelectionViewModel.getDeleteThumbnails().contains(thumbnail)) {
                    imageSelectionViewModel.getDeleteThumbnails().add(thumbnail);
                }
            }
        }

        // Removes every queued thumbnail, including ones queued earlier, so the imported selection
        // and the delete list never overlap.
        imageSelectionViewModel.getSelectedImportedThumbnails().removeAll(imageSelectionViewModel.getDeleteThumbnails());
    }

    /**
     * Both maps hold images that already exist in the project, so only the remaining available
     * thumbnails need importing.
     */
    private List<Thumbnail> identifyThumbnailsToImport(ArrayList<Thumbnail> availableThumbnails, HashMap<String, Thumbnail> reselectedThumbnailIds) {
        List<Thumbnail> thumbnailsToImport = new ArrayList<>();
        HashMap<String, Thumbnail> selectedThumbnailIds = findImportedImageIds();
        for (Thumbnail thumbnail : availableThumbnails) {
            if (!selectedThumbnailIds.containsKey(thumbnail.getId()) && !reselectedThumbnailIds.containsKey(thumbnail.getId())) {
                thumbnailsToImport.add(thumbnail);
            }
        }

        return thumbnailsToImport;
    }

    /**
     * The continue button is wired to this method only when it shows as active.
     */
    private void onContinueButtonClicked() {
        // The provider selection is reconciled only when leaving a provider screen. On the
        // overview, the lists are already up to date.
        if (displayedFragment instanceof ImageSelectionFragment || displayedFragment instanceof ImageSourceSelectionFragment) {
            applyProviderImageSelection();
        }

        // Multi-image modes run an import whenever something changes: there are deletions to
        // report or at least one available provider thumbnail. Otherwise the activity finishes
        // without setting a result.
        if (mode == Mode.NEW_PROJECT || mode == Mode.EDIT_MULTIPLE) {
            boolean requiresImport = !imageSelectionViewModel.getDeleteThumbnails().isEmpty()
                    || !identifyThumbnailsAvailable(imageSelectionViewModel.getSelectedProviderThumbnails()).isEmpty();
            if (requiresImport) {
                requestImageImport();
            } else {
                finish();
            }
        } else if (!(displayedFragment instanceof ImageOverviewFragment)) {
            displayedFragment = imageOverviewFragment;
            continueButton.setVisibility(View.INVISIBLE);

            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            onBackPressed();
        }
    }

    /**
     * Re-checks availability, enforces the product's image limit, creates the project in
     * NEW_PROJECT, and starts the provider imports. Completion is handled in handleImportComplete.
     */
    private void requestImageImport() {
        if (isImporting) return;

        isImporting = true;

        //final available thumbnails
        ArrayList<Thumbnail> availableThumbnails = identifyThumbnailsAvailable(imageSelectionViewModel.getSelectedProviderThumbnails());

        imageSelectionViewModel.getSelectedProviderThumbnails().clear();
        imageSelectionViewModel.getSelectedProviderThumbnails().addAll(availableThumbnails);

        List<Thumbnail> imageSelection = new ArrayList<>();
        imageSelection.addAll(imageSelectionViewModel.getSelectedImportedThumbnails());
        imageSelection.addAll(imageSelectionViewModel.getSelectedProviderThumbnails());
        imageSelectionViewModel.setSelectedThumbnails(imageSelection);

        //Check if maximum of images reached
        int maxSelectable = this.getMaxSelectableImages();
        if (imageSelectionViewModel.getSelectedThumbnailsTotalCount().getValue() > maxSelectable) {
            /* too many images selected - alert user and return */
            isImporting = false;
            warnAboutTooManyImages(maxSelectable);

        } else {
            // Outside NEW_PROJECT, the images are imported into the existing project. In
            // NEW_PROJECT, the project is created here, only after the limit check has passed.
            Long nextProjectId = this.projectId;
            if (mode == Mode.NEW_PROJECT) {
                Project project = ProjectController.createProject(this, this.productId, this.themeId, getDaoSession());
                nextProjectId = project.getId();
            }

            // clear previous event
            pendingImageImportProviders.clear();
            // check whether the importing work can be skipped (i.e. when nothing really needs to be imported)
            if (mode != Mode.NEW_PROJECT && imageSelectionViewModel.getThumbnailsToImport().isEmpty() && pickedThumbnail == null) {
                endActivity(new ArrayList<>(), false);
            } else {
                // The progress index is reset before the dialog appears so each import run starts
                // counting at 0.
                importingImageIndex = 0;
                this.showImportDialog();

                // Each provider is marked as pending (null) before its request starts.
                // handleImportComplete waits until no null entry remains.
                Collection<Provider> selectedProviders = imageSelectionViewModel.getActiveProviders();
                // import images from google photos
                if (selectedProviders.contains(Provider.GOOGLE_PHOTOS)) {
                    List<GooglePhotosThumbnail> imagesToImport = imageSelectionViewModel.getSelectedProviderThumbnailsOfProvider(GooglePhotosThumbnail.class);
                    if (imagesToImport.size() > 0) {
                        pendingImageImportProviders.put(Provider.GOOGLE_PHOTOS, null);
                        googlePhotosImageProvider.setProject(getDaoSession(), nextProjectId);
                        googlePhotosImageProvider.requestImportImages(nextProjectId, imagesToImport, this, getDaoSession());
                    }
                }
                // import local images
                if (selectedProviders.contains(Provider.LOCAL)) {
                    List<LocalThumbnail> imagesToImport = imageSelectionViewModel.getSelectedProviderThumbnailsOfProvider(LocalThumbnail.class);
                    if (imagesToImport.size() > 0) {
                        pendingImageImportProviders.put(Provider.LOCAL, null);
                        LocalImageProvider localImageProvider = LocalImageProvider.getInstance(getDaoSession(), appLogger, appCenterSdk);
                        localImageProvider.setProject(getDaoSession(), nextProjectId);
                        localImageProvider.requestImportImages(nextProjectId, imagesToImport, this, getDaoSession());
                    }
                }
                // No provider had anything to import, so no completion event will arrive, and the
                // activity ends directly with no imported ids.
                if (pendingImageImportProviders.isEmpty()) {
                    endActivity(new ArrayList<>(), false);
                }
            }
        }
    }

    /**
     * Checks by tag first so that a repeated call does not add a second dialog.
     * commitAllowingStateLoss lets the dialog be added after the state has been saved.
     */
    private void showImportDialog() {
        final ImageImportDialogFragment fragment = getImageImportDialogFragment();
        if (fragment == null) {
            ImageImportDialogFragment imageImportDialog = new ImageImportDialogFragment();
            getSupportFragmentManager().beginTransaction().add(imageImportDialog, ImageImportDialogFragment.TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Leaves deletion mode and clears the selected flag, which doubles as the deletion mark. The
     * deletion list itself is emptied only when the next deletion mode starts.
     */
    private void stopDeletionMode() {
        imageSelectionViewModel.setDeletionModeActive(false);
        for (Thumbnail thumbnail : imageSelectionViewModel.getSelectedThumbnails()) {
            thumbnail.setSelected(false);
        }

        // The overview is redrawn only when there were marks to clear. It is assumed to exist,
        // since deletion mode starts from its thumbnails.
        if (!imageSelectionViewModel.getDeletionSelectedThumbnails().isEmpty()) {
            imageOverviewFragment.notifyDataSetChanged();
        }
    }

    /**
     * Flips a thumbnail's deletion mark and redraws its cell. Unmarking the last one leaves
     * deletion mode, otherwise the title is updated, presumably with the new count.
     */
    private void toggleThumbnailDeletion(Thumbnail thumbnail, int position) {
        if (thumbnail.isSelected()) {
            thumbnail.setSelected(false);
            imageSelectionViewModel.getDeletionSelectedThumbnails().remove(thumbnail);
        } else {
            thumbnail.setSelected(true);
            imageSelectionViewModel.getDeletionSelectedThumbnails().add(thumbnail);
        }

        imageOverviewFragment.notifyItemChanged(position);

        if (imageSelectionViewModel.getDeletionSelectedThumbnails().size() == 0) {
            stopDeletionMode();
        } else {
            imageOverviewFragment.updateTitle();
        }
    }

    /**
     * Called from the total-count observer and from showContinueButton, so the button always
     * reflects the selected total, including existing images.
     */
    private void updateContinueButton(int selectedIncludingExisting) {

        Product product = getDaoSession().getProductDao().load(productId);
        // Check if minimum of images possible be selected
        if (mode == Mode.NEW_PROJECT && product.getIfoProductId().intValue() == ObvibexProductProvider.PHOTO_BOOKLET_13X13_ID && selectedIncludingExisting < 21) {
            // On the overview, the continue button stays hidden in every branch below.
            if(getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ImageOverviewFragment) {
                continueButton.setVisibility(View.INVISIBLE);
            } else {
                DesignUtil.showButtonWithAnimation(continueButton);
                continueButton.setText(getString(R.string.image_selection_min_number_photos_to_continue, selectedIncludingExisting, 21));
                continueButton.setBackground(getResources().getDrawable(R.drawable.button_inactive));
                continueButton.setOnClickListener(null);
            }
        } else if (selectedIncludingExisting == 0) {
            DesignUtil.hideButtonWithAnimation(continueButton);
        } else {
            // Otherwise the label is the continue string followed by the pluralised photo count in
            // parentheses. The click listener is attached only while the button is visible.
            StringBuilder b = new StringBuilder(getString(R.string.IfoContinue));
            b.append(" (");
            b.append(getResources().getQuantityString(R.plurals.photo_count, selectedIncludingExisting, selectedIncludingExisting));
            b.append(")");
            continueButton.setText(b.toString());
            if(getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ImageOverviewFragment) {
                continueButton.setVisibility(View.INVISIBLE);
            } else {
                continueButton.setBackground(getResources().getDrawable(R.drawable.button));
                continueButton.setOnClickListener(view -> onContinueButtonClicked());
                DesignUtil.showButtonWithAnimation(continueButton);
            }
        }
    }

    private void updateImportDialog(ImageImportProgress imageImportProgress) {
        final ImageImportDialogFragment fragment = getImageImportDialogFragment();
        if (fragment != null && fragment.isAdded()) {
            fragment.setProgress(imageImportProgress);
        }
    }

    /**
     * The limit depends on the product's Ifo id, through ObvibexConfig.
     */
    public int getMaxSelectableImages() {
        Product product = getDaoSession().getProductDao().load(productId);
        int maxSelectable = ObvibexConfig.getMaxSelectableImages(product.getIfoProductId());
        return maxSelectable;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleImportComplete(ImportCompleteEvent importCompleteEvent) {
        // The sticky event is removed so it is not delivered again on a later registration. Sticky
        // delivery still catches an event posted while this subscriber was not registered.
        EventBus.getDefault().removeStickyEvent(importCompleteEvent);

        // Records this provider's completion. While another started provider still has a null
        // entry, the method waits for that event.
        pendingImageImportProviders.put(importCompleteEvent.getProvider(), importCompleteEvent);
        if (pendingImageImportProviders.containsValue(null)) {
            return;
        }

        // Example: GOOGLE_PHOTOS and LOCAL both started. The LOCAL event arrives first and returns
        // early; the GOOGLE_PHOTOS event then finds no null entry, and both id lists are merged.
        isImporting = false;

        ArrayList<Long> importedImageIds = new ArrayList<>();
        for (ImportCompleteEvent event : pendingImageImportProviders.values()) {
            importedImageIds.addAll(event.getPoolImageIds());
        }

        // The map is cleared so a later import run starts with no stale entries.
        pendingImageImportProviders.clear();
        if (mode == Mode.NEW_PROJECT) {
            Product product = getDaoSession().getProductDao().load(productId);
            Project project = getDaoSession().getProjectDao().load(importCompleteEvent.getProjectId());

            imageSelectionViewModel.trackImportImagesEvent();

            Intent intent;
            // A new project continues by product: digital prints open the prints overview, a 13x13
            // booklet opens the booklet overview and returns early, and everything else opens the
            // theme overview.
            if (product.getIfoProductId().equals(ObvibexProductProvider.DIGITAL_PRINTS_ID)) {
                intent = new Intent(this, PhotoPrintsOverviewActivity.class);
                intent.putExtra("isNewProject", true);
                intent.putExtra("poolimagesImported", importedImageIds);
            } else if (ObvibexProductProvider.isPhotoBooklet13x13(product.getIfoProductId())) {
                BookletOverviewActivity.start(this, project.getId(), importedImageIds, true);
                hideImportDialog();
                finish();
                return;
            } else {
                intent = new Intent(this, ThemeOverviewActivity.class);
                intent.putExtra("isNewProject", true);
                intent.putExtra("poolimagesImported", importedImageIds);

                intent.putExtra("themeVariation", themeVariation);
            }

            // The project id comes from the event, since requestImageImport created the project
            // without storing its id in a field.
            intent.putExtra("projectId", project.getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            hideImportDialog();
            finish();
        } else {
            checkIfStartedFromBookletBeforeContinuing(importedImageIds);
        }
    }

    /**
     * Each provider progress event advances the shared index. The total is the size of the import
     * list from the last reconciliation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleImportProgress(ImportProgressEvent importProgressEvent) {
        int totalImageImportSize = imageSelectionViewModel.getThumbnailsToImport().size();

        updateImportDialog(new ImageImportProgress(importProgressEvent.getProvider(), totalImageImportSize, importingImageIndex++));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleThumbnailMetaDataReady(ThumbnailMetaDataReadyEvent thumbnailMetaDataReadyEvent) {
        // Sticky like the import event, so bucket metadata that arrives while the activity is not
        // registered is still applied. Removing it prevents a second delivery.
        EventBus.getDefault().removeStickyEvent(thumbnailMetaDataReadyEvent);
        // Closes the loading dialog opened in loadImagesFromProvider, even when no buckets came
        // back.
        dismissProgressDialog();

        List<ImageBucket<Thumbnail>> imageBuckets = thumbnailMetaDataReadyEvent.getImageBuckets();

        if (imageBuckets == null) {
            return;
        }

        // Google Photos buckets are cached, so onCreate can show them right away the next time
        // without a new request.
        if (thumbnailMetaDataReadyEvent.getProvider() == Provider.GOOGLE_PHOTOS) {
            GooglePhotosCache.getInstance().setImageBuckets(imageBuckets);
        }

        // A fresh bucket list starts with an empty deselection record, so the deselections tracked
        // for identifyThumbnailsToDelete restart here.
        imageSelectionViewModel.getDeselectedProviderThumbnails().clear();
        imageSelectionViewModel.setImageBuckets(thumbnailMetaDataReadyEvent.getProvider(), imageBuckets);

        Map<String, Thumbnail> importedImageIdThumbnailHashMap = findImportedImageIds();

        //Mark all previous selected thumbnails
        Collection<Thumbnail> imageSelections = new HashSet<>();
        for (ImageBucket<Thumbnail> imageBucket : imageBuckets) {
            imageSelections.addAll(imageBucket.getThumbnails());
        }

        Map<String, Thumbnail> selectedImageSelectionThumbnailHashMap = new HashMap<>();
        List<Thumbnail> selectedImageSelection = new ArrayList<>();
        selectedImageSelection.addAll(imageSelectionViewModel.getSelectedThumbnails());

        for (Thumbnail thumbnail : selectedImageSelection) {
            selectedImageSelectionThumbnailHashMap.put(thumbnail.getId(), thumbnail);
        }

        // Re-marks the thumbnails that match the current selection by id. Matches against earlier
        // imports, keyed by source id, are applied second, so their imported and in-use flags win.
        for (Thumbnail thumbnail : imageSelections) {
            Thumbnail selected = selectedImageSelectionThumbnailHashMap.get(thumbnail.getId());
            if (selected != null) {
                thumbnail.setImported(selected.isImported());
                thumbnail.setUsedInProject(selected.isUsedInProject());
                thumbnail.setSelected(true);
            }

            //Set the selected state from the already imported thumbnails
            Thumbnail importedThumbnail = importedImageIdThumbnailHashMap.get(thumbnail.getId());
            if (importedThumbnail != null) {
                thumbnail.setImported(importedThumbnail.isImported());
                thumbnail.setUsedInProject(importedThumbnail.isUsedInProject());
                thumbnail.setSelected(true);
            }
        }

        // Assumes the source selection fragment exists, because it is the screen that asked for
        // the thumbnails.
        imageSourceSelectionFragment.notifyFragmentChanged();
    }

    @Override
    public void loadImagesFromProvider(Provider provider) {
        // No project is bound for browsing, so UNDEFINED is passed as the project id.
        ImageProvider<? extends Thumbnail> imageProvider = getImageProvider(provider, UNDEFINED);

        // The loading dialog is shown only when the provider reports that a request was started.
        // The matching dismiss happens in handleThumbnailMetaDataReady.
        if (imageProvider.requestThumbnails(this)) {
            showProgressDialog(getResources().getString(R.string.IfoImagePickerLoadingPictures));
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Restored fragments attach again after the activity is recreated. This keeps the fragment
        // fields and displayedFragment in step with what the FragmentManager actually holds.
        if (fragment instanceof ImageOverviewFragment) {
            imageOverviewFragment = (ImageOverviewFragment) fragment;
            displayedFragment = fragment;
        } else if (fragment instanceof ImageSelectionFragment) {
            imageSelectionFragment = (ImageSelectionFragment) fragment;
            displayedFragment = fragment;
        } else if (fragment instanceof ImageSourceSelectionFragment) {
            imageSourceSelectionFragment = (ImageSourceSelectionFragment) fragment;
            displayedFragment = fragment;
        }
        super.onAttachFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves deletion mode without navigating.
        if (imageSelectionViewModel.isDeletionModeActive().getValue()) {
            stopDeletionMode();
            return;
        }
        // In NEW_PROJECT the source chooser is the root screen, so Back closes the activity
        // instead of popping.
        if (displayedFragment instanceof ImageSourceSelectionFragment && mode == Mode.NEW_PROJECT) {
            finish();
            return;
        }

        super.onBackPressed();

        // Leaving the source chooser hides the continue button. The fragment that is now showing
        // is then read back from the container.
        if (displayedFragment instanceof ImageSourceSelectionFragment) {
            continueButton.setVisibility(View.INVISIBLE);
        }
        displayedFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The logger and AppCenter SDK are needed before any LocalImageProvider lookup.
        appLogger = getInjector().getAppLogger();
        appCenterSdk = getInjector().getAppCenterSdk();

        imageSelectionViewModel = new ViewModelProvider(this).get(ImageSelectionViewModel.class);

        // Assumes the activity was started with extras, as getStartIntent guarantees.
        Bundle extras = getIntent().getExtras();
        mode = (Mode) extras.getSerializable(ARG_MODE);
        productId = extras.getLong(ARG_PRODUCT_ID, UNDEFINED);
        themeId = extras.getLong(ARG_THEME_ID, UNDEFINED);
        themeVariation = extras.getString(ARG_THEME_VARIATION, null);
        projectId = extras.getLong(ARG_PROJECT_ID, UNDEFINED);
        // The defaults apply when a key is missing: the overview is shown first, the booklet flow
        // is off, and deletion from the project is allowed.
        boolean showAllProjectImagesAtStart = extras.getBoolean(ARG_SHOW_ALL_PROJECT_IMAGES_AT_START, true);
        isStartedFromBookletFeature = extras.getBoolean(ARG_IS_STARTED_FROM_BOOKLET_FEATURE, false);
        canImagesBeDeletedFromProject = extras.getBoolean(ARG_CAN_IMAGES_BE_DELETED_FROM_PROJECT, true);

        imageSelectionViewModel.storeLocalProductId(productId);

        // The view model survives configuration changes, so the input thumbnails are loaded only
        // once and a restored selection is not reset.
        if (imageSelectionViewModel.getInputThumbnails().isEmpty()) {
            List<ImportedThumbnail> selectedThumbnails = (List<ImportedThumbnail>) JavaUtils.uncheckedCast(extras.getSerializable(ARG_THUMBNAILS));
            imageSelectionViewModel.getInputThumbnails().clear();
            if (selectedThumbnails != null) {
                imageSelectionViewModel.getInputThumbnails().addAll(selectedThumbnails);

                // Input thumbnails begin as both the overall selection and the imported selection,
                // which is what later reconciliation compares against.
                imageSelectionViewModel.setSelectedThumbnails(selectedThumbnails);
                imageSelectionViewModel.getSelectedImportedThumbnails().addAll(selectedThumbnails);
            }
        }

        //Use cache of google photos from login and buckets
        GooglePhotosCache googlePhotosCache = GooglePhotosCache.getInstance();
        if (googlePhotosCache.hasData()) {
            imageSelectionViewModel.setImageBuckets(Provider.GOOGLE_PHOTOS, googlePhotosCache.getImageBuckets());
        }

        // The first fragment is added only when the container is empty, so fragments restored
        // after recreation are not duplicated. NEW_PROJECT starts directly at the source chooser.
        if (mode == Mode.NEW_PROJECT) {
            onChooseMoreImagesClick();
        } else {
            if (showAllProjectImagesAtStart) {
                displayedFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
                if (displayedFragment == null) displayImageSelectionFragment();
            } else {
                displayedFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
                if (displayedFragment == null) displayProviderImageBucketSelectionFragment();
            }
        }

        // The continue button is inflated into the coordinator layout rather than declared in the
        // activity layout.
        findViewById(R.id.toolbar).setBackgroundColor(Color.WHITE);
        ViewGroup coordinatorLayout = findViewById(R.id.coordinator);
        continueButton = (Button) getLayoutInflater().inflate(R.layout.view_endofscreen_button, coordinatorLayout, false);
        coordinatorLayout.addView(continueButton);
        // The observer is registered only after the button exists, because updateContinueButton
        // touches the button on every count change.
        imageSelectionViewModel.getSelectedThumbnailsTotalCount().observe(this, (selectedNumber) -> {
            updateContinueButton(selectedNumber);
        });
    }

    @Override
    public void onDeleteMenuItemClicked() {

        // Removing an image that is used in the project needs confirmation. Other marked images
        // are removed right away.
        Collection<Thumbnail> deletionSelectedThumbnails = imageSelectionViewModel.getDeletionSelectedThumbnails();
        boolean warnUser = false;
        for (Thumbnail thumbnail : deletionSelectedThumbnails) {
            if (thumbnail.isUsedInProject()) {
                warnUser = true;
                break;
            }
        }

        if (warnUser) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.IfoImagePickerAssetsViewController_removeInUseAssetTitle)
                    .setMessage(R.string.IfoImagePickerAssetsViewController_removeInUseAssetMessage);

            builder.setPositiveButton(R.string.IfoImagePickerAssetsViewController_removeInUseAssetAccept, (dialog, which) -> {
                completeDeletionSelection();
            });
            // Cancelling keeps the marks and stays in deletion mode.
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                //no op
            });

            builder.show();

        } else {
            completeDeletionSelection();
        }
    }

    @Override
    public void onDestroy() {
        // The fragment references are dropped so the destroyed activity does not keep them alive.
        imageSelectionViewModel.setAllowTrackingPage();
        displayedFragment = null;
        imageOverviewFragment = null;
        imageSourceSelectionFragment = null;
        imageSelectionFragment = null;
        super.onDestroy();
        finish();
    }

    @Override
    public void onLogout() {
        // After logging out, the source chooser is refreshed so it reflects the logged-out state.
        imageSelectionViewModel.logout();
        imageSourceSelectionFragment.notifyFragmentChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled. Once granted, local thumbnails are loaded.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImagesFromProvider(Provider.LOCAL);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is tracked on every start, not only when the activity is first created.
        imageSelectionViewModel.trackImagePickerScreen();
    }

    @Override
    public void onThumbnailClick(Thumbnail thumbnail, int position) {
        // In deletion mode, taps toggle marks in every mode. Otherwise only EDIT_SINGLE acts on a
        // tap, and in the multi-image modes selection is left to the fragments.
        if (imageSelectionViewModel.isDeletionModeActive().getValue()) {
            toggleThumbnailDeletion(thumbnail, position);
        } else if (mode == Mode.EDIT_SINGLE) {
            pickedThumbnail = thumbnail; //Remember thumbnail for event
            ArrayList<Thumbnail> selectedThumbnail = new ArrayList<>();
            selectedThumbnail.add(pickedThumbnail);

            boolean requiresImport = false;
            if (imageSelectionViewModel.getSelectedImportedThumbnails().contains(pickedThumbnail)) {
                // an already imported thumbnail is handed back to the calling activity as the selected one
                requiresImport = true;
            } else if (imageSelectionViewModel.getSelectedProviderThumbnails().contains(pickedThumbnail)) {
                // this thumbnail is selected in the assets picker
                ArrayList<Thumbnail> availableThumbnails = identifyThumbnailsAvailable(selectedThumbnail);
                // A provider thumbnail whose file is gone is ignored, so no import starts. A
                // thumbnail that is in neither selection list is ignored as well.
                requiresImport = !availableThumbnails.isEmpty(); // if the thumbnail is not available, there'd be no need to import it
            }

            if (requiresImport) {
                requestImageImport();
            }
        }
    }

    @Override
    public void onThumbnailLongClick(Thumbnail thumbnail, int position) {
        // EDIT_MULTIPLE has no deletion mode.
        if (mode == Mode.EDIT_MULTIPLE) {
            return;
        }

        // Entering deletion mode clears any marks left from an earlier session.
        if (!imageSelectionViewModel.isDeletionModeActive().getValue()) {
            imageSelectionViewModel.setDeletionModeActive(true);
            imageSelectionViewModel.getDeletionSelectedThumbnails().clear();
        }
        toggleThumbnailDeletion(thumbnail, position);
    }

    public void setToolbarElevated(boolean elevated) {
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        // Removing the state list animator stops the AppBarLayout's default elevation animation
        // from overriding the value set here.
        appBarLayout.setStateListAnimator(null);
        appBarLayout.setElevation(elevated ? getResources().getDimension(R.dimen.toolbar_elevation) : 0);
    }

    /**
     * @param maxSelectable Maximum images selectable
     */
    public void warnAboutTooManyImages(int maxSelectable) {
        // Shows the limit in an informational dialog. The selection is left for the user to
        // reduce.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.IfoImagePickerAssetsViewController_tooManyImagesTitle)
                .setMessage(getString(R.string.IfoImagePickerAssetsViewController_tooManyImagesMessage, maxSelectable));

        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            //no op
        });

        builder.show();
    }

    @Override
    public void animateToolbarElevation(View view) {
        // This activity does not support animated elevation, so calling this method fails fast
        // instead of silently doing nothing.
        throw new IllegalStateException(this.getClass().getSimpleName() + " does not support animateToolbarElevation(), use setToolbarElevated() instead");
    }

    public Mode getCurrentMode() {
        return mode;
    }

    /**
     * Callback from the overview. It shows the source chooser, reached with a back-stack entry
     * when another fragment is already showing.
     */
    @Override
    public void onChooseMoreImagesClick() {
        displayProviderImageBucketSelectionFragment();
    }

    /**
     * Opens the grid for one bucket, which Back closes again to return to the chooser.
     */
    @Override
    public void onImageBucketSelected(Provider provider, String imageBucketName) {
        displayProviderImageSelectionFragment(provider, imageBucketName);
    }

    public void showContinueButton() {
        // Lets fragments restore the button after changing screens, using the current total count.
        updateContinueButton(imageSelectionViewModel.getSelectedThumbnailsTotalCount().getValue());
    }

    /**
     * NEW_PROJECT creates a project at import time and opens the next screen. EDIT_SINGLE returns
     * one picked pool image id. EDIT_MULTIPLE returns the changed selection without a deletion
     * mode.
     */
    public enum Mode {
        NEW_PROJECT,
        EDIT_SINGLE,
        EDIT_MULTIPLE;
    }
}
