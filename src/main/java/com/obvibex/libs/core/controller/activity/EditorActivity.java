/*
 * Lets the user crop and rotate a pool image and hands the chosen image back to the caller.
 * onCreate resolves the source pool image id from the intent and shows its imported file in an
 * ImageEditorFragment. A crop request from the fragment inserts fresh Image and PoolImage rows and
 * starts uCrop. onActivityResult then either adopts the new row as the current image or deletes
 * it. Saving reports the current id, plus the initial id as removed when they differ, while
 * deleteTempPoolImage keeps the image that was passed in.
 */
package com.obvibex.libs.core.controller.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.datamodel.Image;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.util.CropRotateUtils;
import com.obvibex.libs.core.util.UCropUtils;
import com.obvibex.libs.core.view.fragment.AEditorFragment;
import com.obvibex.libs.core.view.fragment.ImageEditorFragment;
import com.obvibex.photoservice.core.logging.JavaLoggerKt;
import com.obvibex.photoservice.core.logging.LogPriority;
import com.obvibex.photoservice.model.Provider;
import com.yalantis.ucrop.UCrop;

public class EditorActivity extends AObvibexActivity implements AEditorFragment.ActionListenerInterface {
    public final static String ARG_SRC_POOLIMAGE_ID = "srcImageId";
    public final static String ARG_ASPECT_RATIO_X = "aspectRatioX";

    public final static String RESULT_EDITED_POOLIMAGE_ID = "resultPoolImageId";
    public final static String RESULT_REMOVED_POOLIMAGE_ID = "resultRemovedPoolImageId";

    private AEditorFragment mFragment = null;
    private Long mPoolImageId = null;         //* current pool image id
    private Long mInitialPoolImageId = null;  //* initial pool image id passed as intent param
    /**
     * Null until the first crop starts; after a successful crop it holds the same id as
     * mPoolImageId.
     */
    private Long mCroppedPoolImageId;         //* id of an actual DB entity for the cropped pool image
    /**
     * Set only when the image being cropped again already has an original, meaning it is itself a
     * crop; it is deleted once a newer crop succeeds.
     */
    private Long mOldCroppedPoolImageId = null;  //* id of the previously cropped pool image
    private Boolean mIsImageChanged = false;  //* changed flag
    private Float mAspectRatioX = null; //* fixed output aspect ratio

    private MenuItem mMenuItemSave;

    /**
     * Handles cleanup on every path except the uCrop error branch; null ids are ignored, so
     * callers may pass fields that were never set.
     */
    private void deleteTempPoolImage(Long poolId) {
        //* don't remove if this is the originally requested image
        if (poolId != null && !poolId.equals(mInitialPoolImageId)) {
            CropRotateUtils.deletePoolImage(poolId, getDaoSession(), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No crop has been started, so there is no new row to adopt or clean up.
        if (mCroppedPoolImageId == null) {
            return;
        }
        // Loaded before the result is checked; image supplies the Image row id whose imported file
        // path the fragment reloads on success.
        PoolImage poolImage = getDaoSession().getPoolImageDao().load(mCroppedPoolImageId);
        Image image = poolImage.getImage();

        // Must match the request code that onCropRotateImage passes to startUcrop.
        final int REQUEST_CODE_UCROP = 69;
        final int RESULT_ERROR = UCrop.RESULT_ERROR;
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_UCROP) {
            try {
                UCropUtils.processResult(this, data, poolImage);
                // The new row becomes the current image, and the same key is written into the
                // intent that onCreate reads for the source id.
                mPoolImageId = mCroppedPoolImageId;
                //* store updated image in intent extra
                getIntent().putExtra("srcImageId", mCroppedPoolImageId);
                //* show result in the preview
                Long imageId = image.getId();
                //* force image reload
                if (mFragment instanceof ImageEditorFragment) {
                    final String importedImagePath = ImportedImageProvider.getImportedImagePath(this, imageId);
                    //* update the image immediately
                    ((ImageEditorFragment)mFragment).updateImage(importedImagePath);
                }
                //* change state to indicate the image change
                mIsImageChanged = true;
                //* enable save button
                setMenuItemEnabled(mMenuItemSave, true);
                //* delete original temp file
                deleteTempPoolImage(mOldCroppedPoolImageId);
            } catch (Exception error) {
                // A failure while processing drops only the new row; mPoolImageId still points at
                // the previous image.
                deleteTempPoolImage(mCroppedPoolImageId);
                error.printStackTrace();
            }
        } else if (resultCode == RESULT_ERROR) {
            final Throwable error = UCrop.getError(data);
            if (error != null) {
                JavaLoggerKt.loggerFor(this).log(LogPriority.ERROR, error);
            }
            // The new row is removed directly; it can never be the initial image because
            // onCropRotateImage always inserts it fresh.
            CropRotateUtils.deletePoolImage(mCroppedPoolImageId, getDaoSession(), this);
        } else if (resultCode == RESULT_CANCELED) {
            deleteTempPoolImage(mCroppedPoolImageId);
        }
    }

    @Override
    public void onBackPressed() {
        // After a successful crop this id is also the current image, so backing out discards the
        // latest crop unless it is the initial one; no result is set on this path.
        deleteTempPoolImage(mCroppedPoolImageId);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateToolbar(R.string.IfoImageEditorViewController_title);

        // After recreation the fragment manager restores the fragment, so it is found here and not
        // added a second time.
        mFragment = (AEditorFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        Intent intent = getIntent();
        if (intent != null) {
            // The null check keeps an id that is already set; otherwise the id comes from the
            // intent, which the crop path rewrites with its new id under this same key.
            if (intent.hasExtra(ARG_SRC_POOLIMAGE_ID) && mPoolImageId == null) {
                mPoolImageId = intent.getLongExtra(ARG_SRC_POOLIMAGE_ID, -1);
            }
            if (intent.hasExtra(ARG_ASPECT_RATIO_X)) {
                mAspectRatioX = intent.getFloatExtra(ARG_ASPECT_RATIO_X, 1.0f);
            }
            // Only the first value is kept; it marks the image that deleteTempPoolImage never
            // removes and that saving reports as removed.
            if (mInitialPoolImageId == null) {
                mInitialPoolImageId = mPoolImageId;
            }
        }

        if (mFragment == null) {
            // Requires a resolved mPoolImageId; the editor is given the imported file path of the
            // pool image's Image row.
            PoolImage poolImage = getDaoSession().getPoolImageDao().load(mPoolImageId);
            final String importedImagePath = ImportedImageProvider.getImportedImagePath(this, poolImage.getImageId());
            mFragment = ImageEditorFragment.getInstance(importedImagePath);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, mFragment).commit();
        }
        // Set on both a found and a newly built fragment so crop requests always call back into
        // this activity.
        mFragment.setListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenuItemSave = menu.add(Menu.NONE, R.id.menuItemSave, 0, R.string.IfoImageEditorViewController_saveButton);
        mMenuItemSave.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        Drawable iconSave = ContextCompat.getDrawable(this, R.drawable.ic_done_black_24dp);

        //* wrap needed for 5.x otherwise drawable does not change color
        iconSave = DrawableCompat.wrap(iconSave);
        // mutate gives this icon its own drawable state, so the tint does not spread to other
        // users of the same resource.
        DrawableCompat.setTint(iconSave.mutate(), 0xFFFFFFFF);

        mMenuItemSave.setIcon(iconSave);
        // Save stays disabled until a crop succeeds; when the menu is rebuilt, the flag restores
        // that state.
        setMenuItemEnabled(mMenuItemSave, mIsImageChanged);
        return true;
    }

    @Override
    public void onCropRotateImage() {
        //* get DB image entity by id
        PoolImage poolImage = getDaoSession().getPoolImageDao().load(mPoolImageId);

        //* try to get the original image
        PoolImage origPoolImage = poolImage.getOrigImage();
        //* fallback to the current image
        if (origPoolImage == null) {
            // An image without an original is itself the source, so the crop reads from it and no
            // earlier crop is marked as old.
            origPoolImage = poolImage;
        } else {
            mOldCroppedPoolImageId = mPoolImageId;
        }

        //* create a new DB entity for a cropping output
        Image image = new Image(null, Provider.LOCAL.value(), "", "", 0, 0);
        getDaoSession().getImageDao().insertInTx(image);

        final Long imageId = image.getId();
        // Copies the project and date taken from the original and passes its id, so crops of crops
        // trace back to the same source instead of stacking edits.
        final PoolImage croppedImage = new PoolImage(null, origPoolImage.getProjectId(), imageId, origPoolImage.getId(), null, null, origPoolImage.getDateTaken(), false);
        getDaoSession().getPoolImageDao().insertInTx(croppedImage);
        mCroppedPoolImageId = croppedImage.getId();

        final int REQUEST_CODE_UCROP = 69;

        //* start ucrop activity
        try {
            // The boolean argument is true when the intent supplied no fixed aspect ratio.
            UCropUtils.startUcrop(this, poolImage, origPoolImage, croppedImage, mAspectRatioX == null, mAspectRatioX, 0, 0, 300, 102, REQUEST_CODE_UCROP);
        } catch (Exception error) {
            error.printStackTrace();
            //* delete cropped image record as we're not going to use it
            getDaoSession().getImageDao().delete(image);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.menuItemContinue) {
            saveChanges();
            onBackPressed();
        } else if (id == R.id.menuItemSave) {
            Intent intent = new Intent();
            // When the current image differs from the initial one, the initial id is reported as
            // removed and a previous crop other than the current image is dropped.
            if (!mPoolImageId.equals(mInitialPoolImageId)) {
                if (!mPoolImageId.equals(mOldCroppedPoolImageId)) {
                    deleteTempPoolImage(mOldCroppedPoolImageId);
                }
                intent.putExtra(RESULT_REMOVED_POOLIMAGE_ID, mInitialPoolImageId);
            }
            intent.putExtra(RESULT_EDITED_POOLIMAGE_ID, mPoolImageId);  //* store cropped image id in response intent
            setResult(RESULT_OK, intent);
            finish();
        }
        // Every item also reaches the base handler, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    private void reloadPreview() {
        mFragment.getPreview();
    }

    private void saveChanges() {
        reloadPreview();
    }
}
