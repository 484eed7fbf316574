package com.obvibex.libs.core.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.PreferenceWrapper;
import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.ImageFormat;
import com.obvibex.libs.core.view.fragment.ChangeFormatsFragment;

/**
 * Hosts {@link ChangeFormatsFragment}. Without an image format id it picks a format and amount to
 * add to or replace on all photos; with one it changes or removes that format. The choice goes
 * back as result code and extras.
 */
public class ChangeFormatsActivity extends AObvibexActivity implements ChangeFormatsFragment.ActionListenerInterface {

    public static final String ARG_IMAGE_FORMAT_ID = "image_format_id";
    public static final String RESULT_PRINT_FORMAT_ID = "print_format_id";
    public static final String RESULT_COUNT = "count";

    /**
     * Replace all formats, or the one format being edited.
     */
    public static final int RESULT_REPLACE = 10;
    /**
     * Add the format to all photos.
     */
    public static final int RESULT_ADD = 11;
    /**
     * Remove the format being edited.
     */
    public static final int RESULT_REMOVE = 12;

    private long imageFormatId;
    private ChangeFormatsFragment fragment;
    private MenuItem menuItemSave;
    private boolean hasChanged;

    public static Intent createIntent(Context context, long imageFormatId) {
        Intent intent = new Intent(context, ChangeFormatsActivity.class);
        intent.putExtra(ARG_IMAGE_FORMAT_ID, imageFormatId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.IfoProductFormat);
        imageFormatId = getIntent().getLongExtra(ARG_IMAGE_FORMAT_ID, -1);

        fragment = (ChangeFormatsFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment == null) {
            if (imageFormatId == -1) {
                // All photos: start from the default format and amount of the settings.
                PreferenceWrapper prefs = PreferenceWrapper.getInstance(this);
                BusinessUnit businessUnit = getObvibexApplication().getCountryController().getCountry().getBusinessUnit();
                fragment = ChangeFormatsFragment.getInstance(prefs.getDefaultPhotosAmount(),
                        Integer.parseInt(prefs.getDefaultPhotosFormat(businessUnit)), false, -1);
            } else {
                ImageFormat imageFormat = getDaoSession().getImageFormatDao().load(imageFormatId);
                // A photo keeps at least one format.
                boolean canBeDeleted = imageFormat.getPoolImage().getImageFormats().size() > 1;
                fragment = ChangeFormatsFragment.getInstance(imageFormat.getCount(),
                        imageFormat.getPrintFormat().getIfoProductId(), canBeDeleted, imageFormatId);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only a single format is changed in place; all formats are changed by the fragment's buttons.
        if (imageFormatId != -1) {
            menuItemSave = menu.add(Menu.NONE, R.id.menuItemSave, 0, R.string.IfoImageEditorViewController_saveButton);
            menuItemSave.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            Drawable iconSave = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.ic_done_black_24dp));
            DrawableCompat.setTint(iconSave.mutate(), 0xFFFFFFFF);
            menuItemSave.setIcon(iconSave);
            setMenuItemEnabled(menuItemSave, hasChanged);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuItemSave) {
            finishWithFormat(RESULT_REPLACE, fragment.getSelectedFormatId(), fragment.getSelectedAmount());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void finishWithFormat(int resultCode, long printFormatId, int count) {
        Intent intent = new Intent();
        intent.putExtra(ARG_IMAGE_FORMAT_ID, imageFormatId);
        intent.putExtra(RESULT_PRINT_FORMAT_ID, printFormatId);
        intent.putExtra(RESULT_COUNT, count);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onAdd(long selectedFormat, int selectedAmount) {
        finishWithFormat(RESULT_ADD, selectedFormat, selectedAmount);
    }

    @Override
    public void onReplace(long selectedFormat, int selectedAmount) {
        finishWithFormat(RESULT_REPLACE, selectedFormat, selectedAmount);
    }

    @Override
    public void onDelete() {
        Intent intent = new Intent();
        intent.putExtra(ARG_IMAGE_FORMAT_ID, imageFormatId);
        setResult(RESULT_REMOVE, intent);
        finish();
    }

    @Override
    public void onChange(boolean hasChanged) {
        this.hasChanged = hasChanged;
        setMenuItemEnabled(menuItemSave, hasChanged);
    }
}
