/*
 * Hosts a text editor fragment for one project text and returns the edited text to the caller.
 * onCreate reads the text id extra and creates the fragment only when the container has none. The
 * toolbar items switch the fragment between styles and keyboard, and Done puts the fragment's
 * current text in the result and finishes. The enabled flag passed to setMenuItemEnabled is
 * remembered so it can be applied again when the menu is rebuilt.
 */
package com.obvibex.libs.core.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.view.fragment.TextEditorFragment;

public class TextEditorActivity extends AObvibexActivity implements TextEditorFragment.ActionListenerInterface {
  public static final String ARG_PROJECT_TEXT_ID = "projectTextId";

  private long mProjectTextId;
  private TextEditorFragment mTextEditorFragment;

  private MenuItem mMenuItemKeyboard;
  private MenuItem mMenuItemStyles;
  private boolean mIsMenuItemDoneEnabled;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    updateToolbar(R.string.IfoImageEditorViewController_title);
    Intent intent = getIntent();
    if ((intent != null) && (intent.hasExtra(ARG_PROJECT_TEXT_ID))) {
      // Without the extra, the id stays 0.
      mProjectTextId = intent.getLongExtra(ARG_PROJECT_TEXT_ID, 0L);
    }

    mTextEditorFragment = (TextEditorFragment)getSupportFragmentManager()
      .findFragmentById(R.id.fragmentContainer);

    if (mTextEditorFragment == null) {
      mTextEditorFragment = TextEditorFragment.getInstance(mProjectTextId);
      getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.fragmentContainer, mTextEditorFragment)
        .commit();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.menu_text_editor, menu);

    MenuItem menuItemDone = menu.findItem(R.id.menu_item_done);
    // mutate gives this item its own drawable state, so the white tint does not change other users
    // of the same icon.
    Drawable menuItemDoneDrawable = menuItemDone.getIcon().mutate();
    menuItemDoneDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    // Reapplies the last flag recorded by the setMenuItemEnabled override.
    setMenuItemEnabled(menuItemDone, mIsMenuItemDoneEnabled);

    mMenuItemStyles = menu.findItem(R.id.menu_item_styles);
    mMenuItemKeyboard = menu.findItem(R.id.menu_item_keyboard);

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem menuItem) {
    if (menuItem.getItemId() == R.id.menu_item_done) {
      Intent intent = new Intent();
      // The caller reads the edited text under this key; RESULT_OK marks the edit as accepted.
      intent.putExtra("selectedProjectText", mTextEditorFragment.getProjectText());
      setResult(RESULT_OK, intent);

      finish();
      return true;
    }
    else if (menuItem.getItemId() == R.id.menu_item_styles) {
      mTextEditorFragment.showStyles();
    }
    else if (menuItem.getItemId() == R.id.menu_item_keyboard) {
      mTextEditorFragment.hideStyles(true);
    }

    // The styles and keyboard items still fall through to the superclass.
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public void setMenuItemEnabled(MenuItem menuItem, boolean enabled) {
    // Records the flag for whichever item is passed, so onCreateOptionsMenu can restore it.
    mIsMenuItemDoneEnabled = enabled;
    super.setMenuItemEnabled(menuItem, enabled);
  }

  @Override
  public void onStylesToggle(boolean showStyles) {
    // Shows exactly one of the two items: styles while the styles are hidden, keyboard while they
    // are shown.
    mMenuItemStyles.setVisible(!showStyles);
    mMenuItemKeyboard.setVisible(showStyles);
  }
}
