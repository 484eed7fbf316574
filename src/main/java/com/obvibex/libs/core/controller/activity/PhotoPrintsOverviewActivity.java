/*
 * Shows one photo-prints project: an overview fragment lists its pool images, and a detail
 * fragment pages through them one at a time with their print formats. onCreate loads the project
 * by the ID in the intent, gives a new project its default formats exactly once, and puts the
 * overview in the container unless a fragment was restored. Results from the image-selection,
 * crop, format and fullscreen screens come back through onActivityResult, which updates the
 * database and then the fragments. Previews are rebuilt through EventBus: a start event runs on a
 * background thread, then a sticky finish event dismisses the progress dialog on the main thread.
 * Menu item visibility follows whichever fragment is showing.
 */
package com.obvibex.libs.core.controller.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.PreferenceWrapper;
import com.obvibex.libs.core.controller.logic.PhotosProjectController;
import com.obvibex.libs.core.controller.logic.ProjectController;
import com.obvibex.libs.core.controller.logic.ProjectUploadDataController;
import com.obvibex.libs.core.datamodel.Country;
import com.obvibex.libs.core.datamodel.Image;
import com.obvibex.libs.core.datamodel.ImageFormat;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.PrintFormat;
import com.obvibex.libs.core.datamodel.PrintFormatDao;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.imageprovider.ImportedThumbnail;
import com.obvibex.libs.core.datamodel.imageprovider.Thumbnail;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.model.themeeditor.EditorWarning;
import com.obvibex.libs.core.model.themeeditor.PreviewCache;
import com.obvibex.libs.core.util.CropRotateUtils;
import com.obvibex.libs.core.util.JavaUtils;
import com.obvibex.libs.core.util.UCropUtils;
import com.obvibex.libs.core.view.fragment.PhotosDetailFragment;
import com.obvibex.libs.core.view.fragment.PhotosOverviewFragment;
import com.obvibex.libs.core.view.fragment.dialog.ContentWarningDialogFragment;
import com.obvibex.photoservice.DevModeBridge;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.di.InjectorProvider;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Provider;
import com.obvibex.photoservice.shoppingcart.ShoppingCartInterface;
import com.yalantis.ucrop.UCrop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Receives callbacks from both fragments and from the content-warning dialog. The fragment
 * reference fields are filled from onAttachFragment or onCreate, and may be null when the matching
 * fragment was never attached.
 */
public class PhotoPrintsOverviewActivity extends BaseOverviewActivity
        implements PhotosOverviewFragment.ActionListenerInterface,
        PhotosDetailFragment.ActionListenerInterface,
        ContentWarningDialogFragment.ContentWarningDialogCallback {

    /**
     * Log tag passed to appLogger when the dev export fails.
     */
    private static final String TAG = "PhotoPrintsOverviewActivity";
    /**
     * Intent extra with the project ID. onCreate loads a project only when this value is greater
     * than zero.
     */
    public static final String ARG_PROJECT_ID = "projectId";
    /**
     * When true and no saved state exists, onCreate builds the project's formats from the
     * "poolimagesImported" extra.
     */
    public static final String ARG_IS_NEW_PROJECT = "isNewProject";
    /**
     * Bundle key that carries mIsNewProjectInitialized across recreation, so the initialization is
     * not repeated.
     */
    private static final String STATE_NEW_PROJECT_INITIALIZED = "newProjectInitialized";

    /**
     * Item ID for the menu entry that only exists in dev mode; handled in onOptionsItemSelected.
     */
    private static final int ID_DEV_EXPORT = 1000;
    /**
     * Request code for the fullscreen viewer; its result sets the detail page position.
     */
    private static final int RC_FULLSCREEN = 5;
    /**
     * Request code handed to UCropUtils.startUcrop, so the crop result reaches the
     * RC_CROPROTATE_IMAGE branch.
     */
    private static final int RC_CROPROTATE_IMAGE = 6;

    private PhotosOverviewFragment mPhotosOverviewFragment;
    private PhotosDetailFragment mPhotosDetailFragment;
    /**
     * Index into PhotosProjectController.getDisplayPoolImages(mProject) of the image shown in the
     * detail pager. It is not written to the saved state, so a recreated activity starts again at
     * 0.
     */
    private Integer mCurrentImageIndexLevel1 = 0;
    private Project mProject;
    private Fragment mDisplayedFragment;

    /**
     * Pool image, and the IDs of its image formats, that openCropRotateEditor captured. The edit
     * and crop results move these formats onto the resulting pool image.
     */
    private Long mEditedPoolImageId = null;
    private ArrayList<Long> mEditedImageFormats = null;

    /**
     * Placeholder pool image created for the crop output. mOldCroppedPoolImageId is non-null only
     * when the image being edited was itself a crop, and that earlier crop is deleted after a
     * successful crop.
     */
    private Long mNewCroppedPoolImageId;
    private Long mOldCroppedPoolImageId;
    /**
     * null means undecided. onCreate fills it from the saved state or, failing that, from the
     * intent; false means initialization still has to run.
     */
    private Boolean mIsNewProjectInitialized = null;
    /**
     * Assigned in onCreateOptionsMenu, then shown or hidden by openImageFormatDetails and
     * onBackPressed when the view changes.
     */
    private MenuItem mChangeAllFormatsMenuItem;
    private MenuItem mProjectOptionsMenuItem;
    private MenuItem mShoppingCartMenuItem;
    private MenuItem mEditMenuItem;

    private final Navigator navigator = Navigator.getInstance();

    private AppLogger appLogger;

    /**
     * Sets only the project ID. With no ARG_IS_NEW_PROJECT extra, getBooleanExtra returns false,
     * so onCreate sets the initialized flag to true and skips project initialization.
     */
    public static Intent newIntent(Activity activity, Long projectId) {
        Intent intent = new Intent(activity, PhotoPrintsOverviewActivity.class);
        intent.putExtra(PhotoPrintsOverviewActivity.ARG_PROJECT_ID, projectId);
        return intent;
    }

    /**
     * Request codes for image selection, image editing, changing every format, and changing one
     * format. Each is matched in onActivityResult.
     */
    private static final int RC_ADD_IMAGES = 1;
    private static final int RC_EDIT_IMAGE = 2;
    private static final int RC_CHANGE_FORMATS = 3;
    private static final int RC_CHANGE_FORMAT = 4;

    /**
     * Reads the cart item count on the IO scheduler and handles it on the main thread. At 9 or
     * more items it shows a "cart full" dialog with 9 put into the message; for example, 8 items
     * go on to validation and 9 items show the dialog.
     */
    private void addToShoppingCart() {
        ShoppingCartInterface.getInstance().getShoppingCartItemCount(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(cartItemCount -> {
                if (cartItemCount >= 9) {
                    String message = getResources().getString(R.string.IfoIPhoneMainViewController_shoppingCartFullMessage,
                            9);
                    new AlertDialog.Builder(this)
                        .setTitle(R.string.IfoIPhoneMainViewController_shoppingCartFullTitle)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok, (dialog, which) -> { })
                        .show();
                } else {
                    validateProjectForShoppingCart();
                }
            });
    }

    /**
     * Rebuilds the preview only when PreviewCache has no preview image for this project, so
     * opening the screen does not always show the loading dialog.
     */
    private void checkPreview() {
        if (!PreviewCache.hasProjectPreviewImage(this, mProject)) {
            updateProjectPreview();
        }
    }

    /**
     * Replaces the container contents with a fresh overview for this project.
     * mPhotosOverviewFragment itself is set later, when onAttachFragment sees the fragment.
     */
    private void displayOverviewFragment() {
        mDisplayedFragment = PhotosOverviewFragment.getInstance(mProject.getId());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, mDisplayedFragment)
                .commit();
    }

    /**
     * Counts pool images that have no original image, that is, images that are not crop results.
     * Returns true when at most one remains. For example, one original plus its crop gives a count
     * of 1, so removing it deletes the whole project.
     */
    private boolean isLastListElement() {
        int countRemaining = 0;
        for (PoolImage image : mProject.getPoolImages()) {
            if (image.getOrigImage() == null) {
                countRemaining++;
            }
        }
        return countRemaining > 1 ? false : true;
    }

    /**
     * Stamps the modified date and persists it with update() before the project list opens for
     * this project ID.
     */
    private void navigateToProjectList() {
        project.setDateModified(new Date());
        project.update();
        navigator.showProjects(this, mProject.getId(), true);
    }

    /**
     * Records the add-to-cart tracking event first, then opens the cart for this project.
     */
    private void navigateToShoppingCart() {
        trackAddToCartEvent();
        navigator.showShoppingCart(this, mProject.getId());
    }

    /**
     * Adds the format to every image in the project. The overview is then refreshed, and so is the
     * detail add-format button, because the set of available formats may have changed.
     */
    private void onAddFormat(long printFormatId, int count) {
        PhotosProjectController.addFormatToAllImages(this.getDaoSession(), mProject, printFormatId, count);
        if (mPhotosOverviewFragment != null) {
            mPhotosOverviewFragment.updateImageFormats();
        }
        updateFormatButton();
    }

    /**
     * Unlike onAddFormat, this refreshes only the overview and leaves the detail format button
     * alone.
     */
    private void onReplaceAllFormats(long printFormatId, int count) {
        PhotosProjectController.replaceAllFormats(this.getDaoSession(), mProject, printFormatId, count);
        if (mPhotosOverviewFragment != null) {
            mPhotosOverviewFragment.updateImageFormats();
        }
    }

    /**
     * Changes one image-format row and refreshes just that row in the detail list, when the detail
     * view exists.
     */
    private void replaceFormat(long imageFormatId, long printFormatId, int count) {
        PhotosProjectController.replaceFormat(this.getDaoSession(), imageFormatId, printFormatId, count);
        if (mPhotosDetailFragment != null) {
            mPhotosDetailFragment.updateCurrentFormatListItem(this.getDaoSession(), imageFormatId);
        }
    }

    /**
     * Builds the title from the item name and a page number that counts from one. For example,
     * index 0 among 5 display images passes 1 and 5 to R.string.pageNumber.
     */
    private void updateCarouselTitle(int imageIndex) {
        int count = PhotosProjectController.getDisplayPoolImages(mProject).size();
        String itemName = getResources().getString(R.string.IppPicturePrintsDetailViewController_title);
        String carouselNumber = getResources().getString(R.string.pageNumber, imageIndex + 1, count);
        setTitle(getResources().getString(R.string.picture_prints_detail_view_title, itemName, carouselNumber));
    }

    /**
     * Does nothing without a detail fragment. Otherwise it looks up the current image by
     * mCurrentImageIndexLevel1, which must lie inside the display list, and tells the fragment
     * whether hasNextFormat reports another format that can be added.
     */
    private void updateFormatButton() {
        if (mPhotosDetailFragment != null) {
            PoolImage poolImage = PhotosProjectController.getDisplayPoolImages(mProject).get(mCurrentImageIndexLevel1);
            boolean hasNextFormat = PhotosProjectController.hasNextFormat(this.getDaoSession(), mProject, poolImage.getId());
            mPhotosDetailFragment.updateFormatButton(hasNextFormat);
        }
    }

    /**
     * Removes the image from the overview list. Used after a single deletion; deleting the whole
     * project goes through updateView and navigateToProjectList.
     */
    private void updateOverviewOnDelete(long imageId) {
        if (mPhotosOverviewFragment != null) {
            mPhotosOverviewFragment.updateRemovedPoolImage(imageId);
        }
    }

    /**
     * Shows the loading dialog and posts StartUpdatePreviewEvent. The isRegistered check stops a
     * second register call, which EventBus rejects. The registration lasts until onDestroy, so
     * later previews reuse it.
     */
    private void updateProjectPreview() {
        showProgressDialog(getResources().getString(R.string.loading));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EventBus.getDefault().post(new StartUpdatePreviewEvent());
    }

    /**
     * Refreshes the overview's formats when that fragment exists.
     */
    private void updateView() {
        if (mPhotosOverviewFragment != null) {
            mPhotosOverviewFragment.updateImageFormats();
        }
    }

    /**
     * With no warnings it goes straight to the cart. Otherwise it tracks the warnings and shows
     * the dialog, whose callbacks are onWarningsAccepted, which opens the cart, and onCancelled,
     * which only dismisses it.
     */
    private void validateProjectForShoppingCart() {
        ArrayList<EditorWarning> warnings = PhotosProjectController.validateProjectInput(this, mProject).getWarnings();
        if (warnings.isEmpty()) {
            navigateToShoppingCart();
        } else {
            trackAlertWarningsEvent(warnings);
            ContentWarningDialogFragment
                .createDialog(warnings)
                .show(getSupportFragmentManager(), "ContentWarningDialogFragment");
        }
    }

    /**
     * The dialog cannot be cancelled, so one of the two buttons decides. OK hands the ID to the
     * overview's undo-then-delete flow with false; Cancel asks the overview to undo its pending
     * removal of this pool image.
     */
    @Override
    public void askToDeleteLastItem(final PoolImage poolImage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.IfoConfirmDeletion)
            .setMessage(getString(R.string.IfoDeleteThisDigitalPrintsProject));
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                PhotosOverviewFragment overviewFragment = PhotoPrintsOverviewActivity.getPhotosOverviewFragment(PhotoPrintsOverviewActivity.this);
                overviewFragment.showUndoAndWaitForDeletion(poolImage.getId(), false);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                PhotoPrintsOverviewActivity.getPhotosOverviewFragment(PhotoPrintsOverviewActivity.this).cancelDelete(poolImage);
            }
        });

        builder.show();
    }

    /**
     * Branches on the request code. Codes this class does not own fall through to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == RC_ADD_IMAGES){
            // Tracked for any result, canceled or not.
            trackEditScreen();
            if(resultCode == Activity.RESULT_OK) {
                if(mPhotosOverviewFragment != null) {
                    // ID lists from the image-selection screen: pool images it imported, and
                    // thumbnails the user deselected.
                    ArrayList<Long> poolimagesImported = JavaUtils.uncheckedCast(data.getSerializableExtra("poolimagesImported"));
                    ArrayList<Thumbnail> thumbnailsToDelete = JavaUtils.uncheckedCast(data.getSerializableExtra("thumbnailsToDelete"));

                    // Keyed by pool image ID, so a pool image matched by more than one thumbnail
                    // is deleted only once.
                    HashMap<Long, PoolImage> deletePoolImages = new HashMap<>();
                    // Drops greenDAO's cached list, so the loop below sees pool images the
                    // selection screen has just written.
                    mProject.resetPoolImages();

                    for (PoolImage pI : mProject.getPoolImages()) {
                        for (Thumbnail thumb : thumbnailsToDelete) {
                            // A pool image is deleted when its image ID equals the imported image
                            // ID of any deselected thumbnail. The break stops at the first match.
                            if (thumb.getImportedImageId().equals(pI.getImageId())) {
                                deletePoolImages.put(pI.getId(), pI);
                                break;
                            }
                        }
                    }

                    // delete old poolimages
                    PhotosProjectController.deletePoolImages(this.getDaoSession(), this, mProject, deletePoolImages);

                    // The print formats of the current country's business unit. The first one
                    // becomes the default for newly imported images.
                    List<PrintFormat> projectProductFormats = getObvibexApplication().getCountryController().getCountry().getBusinessUnit().getPrintFormats();


                    // add new poolimages
                    for (Long poolimageId : poolimagesImported) {
                        // Each imported pool image gets one format row with count 1. If the
                        // business unit has no formats, the print format ID is left unset.
                        ImageFormat imageFormat = new ImageFormat();
                        imageFormat.setProjectId(mProject.getId());
                        imageFormat.setCount(1);
                        imageFormat.setPoolImageId(poolimageId);
                        if (projectProductFormats.size() > 0) {
                            imageFormat.setPrintFormatId(projectProductFormats.get(0).getId());
                        }
                        this.getDaoSession().getImageFormatDao().insert(imageFormat);
                    }

                    // Forces the project to reload its formats, so the overview sees the rows just
                    // inserted.
                    mProject.resetImageFormats();

                    mPhotosOverviewFragment.updateImageFormats();

                }
                // Runs for every OK result, even when there is no overview fragment to refresh.
                updateProjectPreview();
            }
        }else if(requestCode == RC_EDIT_IMAGE){
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("resultPoolImageId")) {
                // The -1 default is never used, because the extra's presence was checked above.
                long resultPoolImageId = data.getLongExtra("resultPoolImageId", -1);

                // Resets the old pool image's cached formats both before and after the format rows
                // are moved. Without this, its to-many list would still hold formats that now
                // belong to the result image.
                mProject.resetPoolImages();
                // update image format assignments
                PoolImage oldPoolImage = this.getDaoSession().getPoolImageDao().load(mEditedPoolImageId);
                if (oldPoolImage != null) {
                    oldPoolImage.resetImageFormats();
                }

                // Moves each format the edited image had, by ID, onto the new pool image. Rows
                // deleted in the meantime load as null and are skipped.
                for (Long imageFormatId : mEditedImageFormats) {
                    ImageFormat imageFormat = this.getDaoSession().getImageFormatDao().load(imageFormatId);
                    if (imageFormat != null) {
                        imageFormat.setPoolImageId(resultPoolImageId);
                        imageFormat.update();
                    }
                }
                if (oldPoolImage != null) {
                    oldPoolImage.resetImageFormats();
                }
                PoolImage resultPoolImage = this.getDaoSession().getPoolImageDao().load(resultPoolImageId);
                // Reloads the result image's formats so the detail view shows what was just moved.
                resultPoolImage.resetImageFormats();

                updateProjectPreview();
                // The detail views and the add-format button are refreshed only when the detail
                // fragment exists. The preview is rebuilt either way.
                if (mPhotosDetailFragment != null) {
                    mPhotosDetailFragment.update(this.getDaoSession());
                    mPhotosDetailFragment.updateCurrent();
                    updateFormatButton();
                }
            }

        }else if (requestCode == RC_CROPROTATE_IMAGE) {
            // A recreated activity no longer knows the crop target made before the crop screen.
            if (mNewCroppedPoolImageId == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Loads the placeholder created in openCropRotateEditor.
                    // UCropUtils.processResult then puts the crop output into it.
                    PoolImage resultPoolImage = this.getDaoSession().getPoolImageDao().load(mNewCroppedPoolImageId);

                    UCropUtils.processResult(this, data, resultPoolImage);

                    mProject.resetPoolImages();
                    // update image format assignments
                    PoolImage oldPoolImage = this.getDaoSession().getPoolImageDao().load(mEditedPoolImageId);
                    if (oldPoolImage != null) {
                        oldPoolImage.resetImageFormats();
                    }

                    // Same move as in the edit branch, but onto the crop placeholder ID.
                    for (Long imageFormatId : mEditedImageFormats) {
                        ImageFormat imageFormat = this.getDaoSession().getImageFormatDao().load(imageFormatId);
                        if (imageFormat != null) {
                            imageFormat.setPoolImageId(mNewCroppedPoolImageId);
                            imageFormat.update();
                        }
                    }
                    if (oldPoolImage != null) {
                        oldPoolImage.resetImageFormats();
                    }
                    resultPoolImage.resetImageFormats();

                    updateProjectPreview();
                    if (mPhotosDetailFragment != null) {
                        mPhotosDetailFragment.update(this.getDaoSession());
                        mPhotosDetailFragment.updateCurrent();
                        updateFormatButton();
                    }

                    // if the edited poolimage was itself a crop result, delete that previous crop result
                    if (mOldCroppedPoolImageId != null) {
                        PoolImage oldCroppedPoolImage = this.getDaoSession().getPoolImageDao().load(mOldCroppedPoolImageId);
                        // Deletes the earlier crop only when it still exists and still has an
                        // original. A pool image without an original is never removed here.
                        if (oldCroppedPoolImage != null && oldCroppedPoolImage.getOrigImageId() != null) {
                            CropRotateUtils.deletePoolImage(oldCroppedPoolImage.getId(), this.getDaoSession(), this);
                        }
                    }

                } catch (IOException e) {
                    // On an IOException the new placeholder pool image is deleted.
                    CropRotateUtils.deletePoolImage(mNewCroppedPoolImageId, this.getDaoSession(), this);
                    e.printStackTrace();
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // UCrop.getError reads the failure from the result intent. It may be absent, hence
                // the null check.
                final Throwable cropError = UCrop.getError(data);
                if (cropError != null) {
                    cropError.printStackTrace();
                }
                CropRotateUtils.deletePoolImage(mNewCroppedPoolImageId, this.getDaoSession(), this);
            } else if (resultCode == RESULT_CANCELED) {
                CropRotateUtils.deletePoolImage(mNewCroppedPoolImageId, this.getDaoSession(), this);
            }
        } else if (requestCode == RC_CHANGE_FORMATS) {
            // ChangeFormatsActivity answers 10 to replace every format and 11 to add one to every
            // image. The defaults are -1 for the format ID and 1 for the count.
            if (resultCode == 10) {
                long printFormatId = data.getLongExtra("print_format_id", -1);
                int count = data.getIntExtra("count", 1);
                onReplaceAllFormats(printFormatId, count);
            } else if (resultCode == 11) {
                long printFormatId = data.getLongExtra("print_format_id", -1);
                int count = data.getIntExtra("count", 1);
                onAddFormat(printFormatId, count);
            }
        } else if (requestCode == RC_CHANGE_FORMAT) {
            // For a single format, 10 replaces it with the chosen print format and 12 deletes it.
            // Any other code changes nothing.
            if (data != null) {
                long imageFormatId = data.getLongExtra("image_format_id", -1);
                if (resultCode == 10) {
                    long printFormatId = data.getLongExtra("print_format_id", -1);
                    int count = data.getIntExtra("count", 1);
                    replaceFormat(imageFormatId, printFormatId, count);
                } else if (resultCode == 12) {
                    removeFormat(data.getLongExtra("image_format_id", -1));
                }
            }
        } else if (requestCode == RC_FULLSCREEN) {
            if (data != null) {
                // The fullscreen viewer returns the position it ended on, with 0 as the default.
                // The detail pager jumps to that position.
                mCurrentImageIndexLevel1 = data.getIntExtra("imagePosition", 0);
                mPhotosDetailFragment.setCurrentItem(mCurrentImageIndexLevel1);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Passes the thumbnails that are already imported, so the selection screen opens with them.
     * Its answer comes back under RC_ADD_IMAGES.
     */
    @Override
    public void onAddImages() {
        //Start ImageSelectionActivity with currently imported images
        ImportedImageProvider imgProvider = new ImportedImageProvider(this.getDaoSession(), mProject.getId());
        ArrayList<ImportedThumbnail> thumbnails = imgProvider.getThumbnails();

        Intent intent = ImageSelectionActivity.getStartIntent(this, ImageSelectionActivity.Mode.EDIT_MULTIPLE, thumbnails,
                mProject.getId(), mProject.getProductId(), null, null, true, false,true);
        startActivityForResult(intent, RC_ADD_IMAGES);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // These references are only ever assigned here or in the methods above, never cleared. So
        // mPhotosOverviewFragment can still be set while the detail view is showing.
        mDisplayedFragment = fragment;
        if (fragment instanceof PhotosDetailFragment) {
            mPhotosDetailFragment = (PhotosDetailFragment) fragment;
        } else if (fragment instanceof PhotosOverviewFragment) {
            mPhotosOverviewFragment = (PhotosOverviewFragment) fragment;
        }
    }

    @Override
    public void onCancelled(ContentWarningDialogFragment contentWarningDialogFragment) {
        contentWarningDialogFragment.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Reads the fragment that is really in the container, because the field may be stale. On
        // the overview, back saves the project and opens the project list without calling super.
        // On the detail view, it restores the overview menu, then super pops the back stack entry
        // that openImageFormatDetails pushed. The menu item fields must already be set by
        // onCreateOptionsMenu.
        mDisplayedFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (mDisplayedFragment instanceof PhotosOverviewFragment) {
            navigateToProjectList();
            return;
        } else if (mDisplayedFragment instanceof PhotosDetailFragment) {
            // restore the overview menu items when leaving the detail view
            mShoppingCartMenuItem.setVisible(true);
            mChangeAllFormatsMenuItem.setVisible(true);
            mProjectOptionsMenuItem.setVisible(true);
            mEditMenuItem.setVisible(false);
        }
        super.onBackPressed();
    }

    @Override
    public void onChangeAllFormats() {
        // Starts the format picker with no image-format ID, so its answer is handled as a change
        // to every image under RC_CHANGE_FORMATS.
        Intent intent = new Intent(this, ChangeFormatsActivity.class);
        startActivityForResult(intent, RC_CHANGE_FORMATS);
    }

    @Override
    public void onClickDetailImage(PoolImage poolImage) {
        // Sends the project ID and the current pager index, not the clicked pool image; the viewer
        // reports the final position back.
        Intent intent = new Intent(this, PhotosDetailFullscreenActivity.class);
        intent.putExtra("projectId", mProject.getId());
        intent.putExtra("imagePosition", mCurrentImageIndexLevel1);
        startActivityForResult(intent, RC_FULLSCREEN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InjectorProvider injectorProvider = (InjectorProvider) getApplication();
        appLogger = injectorProvider.getInjector().getAppLogger();

        // init project
        if (getIntent().getExtras().getLong(ARG_PROJECT_ID, -1) > 0) {
            long projectId = getIntent().getExtras().getLong(ARG_PROJECT_ID);
            mProject = this.getDaoSession().getProjectDao().load(projectId);
        }
        // A saved flag takes priority over the intent. For example, a new project arrives with
        // isNewProject true, so the flag is false and initialization runs once. The true value is
        // then saved, so recreation skips it.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_NEW_PROJECT_INITIALIZED)) {
            mIsNewProjectInitialized = savedInstanceState.getBoolean(STATE_NEW_PROJECT_INITIALIZED);
        }
        if (mIsNewProjectInitialized == null) {
            mIsNewProjectInitialized = !getIntent().getBooleanExtra(ARG_IS_NEW_PROJECT, false);
        }

        if (!mIsNewProjectInitialized) {
            // Each imported ID is loaded and added in order. An ID with no row adds null to the
            // list.
            ArrayList<Long> imageIDs = JavaUtils.uncheckedCast(getIntent().getSerializableExtra("poolimagesImported"));
            ArrayList<PoolImage> newPoolImages = new ArrayList<>();
            for (Long id : imageIDs) {
                newPoolImages.add(this.getDaoSession().getPoolImageDao().load(id));
            }

            PreferenceWrapper prefs = PreferenceWrapper.getInstance(this);
            Country country = getObvibexApplication().getCountryController().getCountry();
            // The default format is stored as a product ID string in preferences and parsed with
            // Long.parseLong. A string that is not a number throws NumberFormatException.
            long photoFormatProductId = Long.parseLong(prefs.getDefaultPhotosFormat(country.getBusinessUnit()));
            QueryBuilder<PrintFormat> queryBuilder = this.getDaoSession().getPrintFormatDao().queryBuilder();
            // Selects the print format that matches both the default product ID and the country's
            // business unit. greenDAO's unique() returns null when nothing matches and throws when
            // more than one row matches.
            queryBuilder.where(queryBuilder
                    .and(PrintFormatDao.Properties.IfoProductId.eq(photoFormatProductId),
                            PrintFormatDao.Properties.BusinessUnitId.eq(country.getBusinessUnitId())));
            PrintFormat photosFormat = queryBuilder.unique();
            int photosAmount = prefs.getDefaultPhotosAmount();

            PhotosProjectController.initProject(this.getDaoSession(), mProject, country.getBusinessUnit(), newPoolImages, photosFormat, photosAmount);
            mIsNewProjectInitialized = true;
        }

        // After recreation, the FragmentManager has already restored the displayed fragment. The
        // overview is only created when the container is empty; a restored detail fragment gets
        // its title and reference here.
        mDisplayedFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (mDisplayedFragment == null) {
            displayOverviewFragment();
        } else if (mDisplayedFragment instanceof PhotosDetailFragment) {
            updateCarouselTitle(mCurrentImageIndexLevel1);
            mPhotosDetailFragment = (PhotosDetailFragment) mDisplayedFragment;
        }
        trackEditScreen();

        checkPreview();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is written only once it is decided. onCreate always decides it, so recreation
        // normally restores it.
        if (mIsNewProjectInitialized != null) {
            outState.putBoolean(STATE_NEW_PROJECT_INITIALIZED, mIsNewProjectInitialized);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the preview events from reaching an activity that has been destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_photos_overview, menu);

        mShoppingCartMenuItem = menu.findItem(R.id.shopping_cart_menu_item);
        // mutate() lets the tint change this menu icon without touching other users of the same
        // drawable.
        Drawable cartDrawable = mShoppingCartMenuItem.getIcon().mutate();
        cartDrawable.setColorFilter(ContextCompat.getColor(this, R.color.menu_shoppingcart), PorterDuff.Mode.SRC_IN);

        mChangeAllFormatsMenuItem = menu.findItem(R.id.change_all_formats_menu_item);
        mProjectOptionsMenuItem = menu.findItem(R.id.project_options_menu_item);
        mEditMenuItem = menu.findItem(R.id.edit_menu_item);
        // The overview shows the cart, change-all and options items; the detail view shows only
        // edit.
        mDisplayedFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (mDisplayedFragment instanceof PhotosOverviewFragment) {
            mChangeAllFormatsMenuItem.setVisible(true);
            mShoppingCartMenuItem.setVisible(true);
            mProjectOptionsMenuItem.setVisible(true);
        } else {
            mChangeAllFormatsMenuItem.setVisible(false);
            mShoppingCartMenuItem.setVisible(false);
            mProjectOptionsMenuItem.setVisible(false);
        }

        if (mDisplayedFragment instanceof PhotosDetailFragment) {
            mEditMenuItem.setVisible(true);
        } else {
            mEditMenuItem.setVisible(false);
        }

        // The dev export item exists only when the build's dev mode is on.
        if (DevModeBridge.buildFlags.isDevModeEnabled()) {
            menu.add(0, ID_DEV_EXPORT, 0, "Dev: Prepare for upload");
        }

        return true;
    }

    @Override
    public void onEditFormatRequested(ImageFormat imageFormat) {
        // Opens the format picker for a single image-format row; its answer is handled under
        // RC_CHANGE_FORMAT.
        Intent intent = ChangeFormatsActivity.createIntent(this, imageFormat.getId());
        startActivityForResult(intent, RC_CHANGE_FORMAT);
    }

    /**
     * Because the subscription is sticky, a finish event posted before this activity registers is
     * still delivered. Removing it afterwards stops it being delivered again on a later
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFinishUpdatePreview(FinishUpdatePreviewEvent event){
        dismissProgressDialog();
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Override
    public void onImagePageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onImagePageSelected(int position) {
        // Keeps the index in step with the pager, so the title, the format button and the crop
        // editor all act on the visible image.
        mCurrentImageIndexLevel1 = position;
        updateCarouselTitle(position);
        updateFormatButton();
    }

    @Override
    public void onNewFormatRequested(int poolImagePosition) {
        // addNextAvailableFormat returns true only when a format was added. The detail list and
        // button refresh only in that case.
        if (PhotosProjectController.addNextAvailableFormat(this.getDaoSession(), mProject, PhotosProjectController.getDisplayPoolImages(mProject).get(poolImagePosition))) {
            if (mPhotosDetailFragment != null) {
                mPhotosDetailFragment.updateAddedToCurrentFormatList(this.getDaoSession());
                updateFormatButton();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The cart, change-all, edit and options items each map to a method. The dev item builds
        // the binary upload content and logs any failure instead of crashing.
        int id = item.getItemId();
        if (id == R.id.shopping_cart_menu_item) {
            addToShoppingCart();
            return true;
        }else if (id == R.id.change_all_formats_menu_item) {
            onChangeAllFormats();
            return true;
        } else if (id == R.id.edit_menu_item) {
            openCropRotateEditor();
            return true;
        } else if (id == R.id.project_options_menu_item) {
            openProjectOptions();
            return true;
        } else if (item.getItemId() == ID_DEV_EXPORT) {
            try {
                ProjectUploadDataController.generateBinaryUploadContent(this, mProject);
            } catch (Exception e) {
                appLogger.logError(TAG, "Couldn't generate upload content", e);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRemoveImage(PoolImage poolImage) {
        // Removing the last original image deletes the whole project and leaves for the project
        // list. Otherwise one pool image is deleted, the preview is rebuilt, and the overview
        // drops the item.
        if (isLastListElement()) {
            ProjectController.deleteProject(this, this.getDaoSession(), mProject);
            updateView();
            navigateToProjectList();
        } else {
            PhotosProjectController.deletePoolImage(this.getDaoSession(), this, poolImage.getId(), mProject);
            updateProjectPreview();
            updateOverviewOnDelete(poolImage.getId());
        }
    }

    /**
     * ThreadMode.ASYNC runs this off the main thread, so building the preview does not block the
     * UI. The sticky finish event then reaches the main-thread subscriber.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStartUpdatePreview(StartUpdatePreviewEvent event){
        PhotosProjectController.createAndSavePreview(this, mProject);
        EventBus.getDefault().postSticky(new FinishUpdatePreviewEvent());
    }

    public void openCropRotateEditor() {
        // Pending format changes are cleared first, so they are not captured in
        // mEditedImageFormats.
        mPhotosDetailFragment.deletePendingImageFormats();

        PoolImage poolImage = PhotosProjectController.getDisplayPoolImages(mProject).get(mCurrentImageIndexLevel1);

        mEditedPoolImageId = poolImage.getId();
        mEditedImageFormats = new ArrayList<>();
        // Reloads the formats so the captured ID list matches the database.
        poolImage.resetImageFormats();
        for (ImageFormat imageFormat : poolImage.getImageFormats()) {
            mEditedImageFormats.add(imageFormat.getId());
        }

        // get parent image file (if poolimage has no parent)
        PoolImage parentPoolImage = poolImage.getOrigImage();
        if (parentPoolImage == null) {
            // if image has no parent poolimage, this poolimage is parent
            parentPoolImage = poolImage;
            mOldCroppedPoolImageId = null;
        } else {
            mOldCroppedPoolImageId = poolImage.getId();
        }

        // create new image entry
        Image image = new Image(null, Provider.LOCAL.value(), "", "", 0, 0);
        this.getDaoSession().getImageDao().insertInTx(image);
        Long newImageId = image.getId();

        // create new poolimage
        PoolImage newPoolImage = new PoolImage(null, parentPoolImage.getProjectId(), newImageId, parentPoolImage.getId(), null, null, parentPoolImage.getDateTaken(), false);
        this.getDaoSession().getPoolImageDao().insertInTx(newPoolImage);

        mNewCroppedPoolImageId = newPoolImage.getId();

        try {
            // The result returns under RC_CROPROTATE_IMAGE. If launching throws, only the inserted
            // Image row is deleted here.
            UCropUtils.startUcrop(this, poolImage, parentPoolImage, newPoolImage, true, null, 0, 0, 300, 102, RC_CROPROTATE_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
            this.getDaoSession().getImageDao().delete(image);
        }
    }

    @Override
    public void openImageFormatDetails(long imageId) {
        // Finds the index of the tapped image in the display list, falling back to 0 if its ID is
        // not there.
        List<PoolImage> poolImages = PhotosProjectController.getDisplayPoolImages(mProject);

        mCurrentImageIndexLevel1 = 0;
        for (int i = 0; i < poolImages.size(); i++) {
            if (poolImages.get(i).getId() == imageId) {
                mCurrentImageIndexLevel1 = i;
                break;
            }
        }

        mPhotosDetailFragment = PhotosDetailFragment.newInstance(mProject, mCurrentImageIndexLevel1);

        // Added to the back stack, so onBackPressed's call to super returns to the overview.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, mPhotosDetailFragment)
                .addToBackStack(null)
                .commit();

        // Hidden directly, because the menu is not rebuilt when fragments change.
        mShoppingCartMenuItem.setVisible(false);
        mChangeAllFormatsMenuItem.setVisible(false);
        mProjectOptionsMenuItem.setVisible(false);
        mEditMenuItem.setVisible(true);

        updateCarouselTitle(mCurrentImageIndexLevel1);
        updateFormatButton();

        mDisplayedFragment = mPhotosDetailFragment;
    }

    @Override
    public void removeFormat(long imageFormatId) {
        // Deletes the row first, so the button and the list both reflect the removal.
        PhotosProjectController.deleteImageFormat(this.getDaoSession(), mProject.getId(), imageFormatId);
        updateFormatButton();
        if (mPhotosDetailFragment != null) {
            mPhotosDetailFragment.updateRemovedFromCurrentFormatList(this.getDaoSession(), imageFormatId);
        }
    }

    /**
     * Returns the cached overview fragment, which may be null.
     */
    public static PhotosOverviewFragment getPhotosOverviewFragment(PhotoPrintsOverviewActivity photoPrintsOverviewActivity) {
        return photoPrintsOverviewActivity.mPhotosOverviewFragment;
    }

    @Override
    public void onWarningsAccepted(ContentWarningDialogFragment contentWarningDialogFragment) {
        navigateToShoppingCart();
    }

    private void trackEditScreen() {
        // The tracked screen is identified by the product's store category name.
        trackEditScreen(project.getProduct().getIfoStoreCategoryName());
    }

    public void openProjectOptions() {
        // Started without a result code, so nothing here reacts when the options screen closes.
        Intent intent = ProjectOptionsActivity.newIntent(this, mProject.getId());
        startActivity(intent);
    }

    /**
     * Carries no data; its type alone routes it to onFinishUpdatePreview.
     */
    public class FinishUpdatePreviewEvent {

    }

    /**
     * Carries no data; its type routes it to the background subscriber onStartUpdatePreview.
     */
    public class StartUpdatePreviewEvent {

    }

}
