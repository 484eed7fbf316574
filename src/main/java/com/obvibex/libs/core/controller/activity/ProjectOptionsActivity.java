/*
 * Edits a stored project's name, its image optimization flag and, for digital prints only, the
 * text printed on the back of photos. onCreate loads the project from the id extra and copies its
 * values into working fields. The fragment reports edits through the listener callbacks, which
 * update those fields and write corrected values back to it. hasValidUnsavedChanges compares the
 * working fields with the stored project to enable Done, and choosing Done writes the fields into
 * the project, persists it and closes the screen.
 */
package com.obvibex.libs.core.controller.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.controller.logic.PhotosProjectController;
import com.obvibex.libs.core.datamodel.BacksideTextType;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.util.StringsUtils;
import com.obvibex.libs.core.view.fragment.ProjectOptionsFragment;

import java.util.Calendar;

public class ProjectOptionsActivity extends AObvibexActivity implements ProjectOptionsFragment.ActionListenerInterface {
  /**
   * Intent extra holding the project's database id as a long; onCreate loads the project only when
   * this id is greater than zero.
   */
  public static final String ARG_PROJECT_ID = "projectId";

  private Project project;
  private BacksideTextType backsideTextType;
  /**
   * Boxed so that null can mean not yet initialised; onCreate copies the stored flag only while it
   * is still null.
   */
  private Boolean isImageOptimizationEnabled;
  private String photosBacksideText;
  private String projectName;

  /**
   * True only when the product is digital prints; it gates both the dirty check and the saving of
   * backside text settings.
   */
  private boolean hasBacksideText;

  private ProjectOptionsFragment projectOptionsFragment;

  private MenuItem menuItemDone;
  /**
   * Last date string generated for the date-taken option, kept so that typed text equal to it can
   * be recognised as that option.
   */
  private String tmpBacksideTextDate;

  private void fillProjectOptions() {
    projectOptionsFragment.setProjectName(projectName);
    projectOptionsFragment.setImageOptimizationChecked(isImageOptimizationEnabled);
    projectOptionsFragment.setPhotosBacksideText(photosBacksideText);

    updateBacksideTextType();
  }

  /**
   * Picks the starting backside text from the stored type: the project name, today's date or the
   * stored custom text; any other type falls back to the name.
   */
  private String getPhotosBacksideText() {
    switch (this.backsideTextType) {
      case PROJECT_NAME: return project.getName();
      case DATE_TAKEN:
        // Uses the current date and remembers the string for onPhotosBacksideTextChange.
        tmpBacksideTextDate = StringsUtils.getCustomShortDate(Calendar.getInstance().getTime());
        return tmpBacksideTextDate;
      case CUSTOM: return project.getPhotosCustomBacksideText();

      default: return project.getName();
    }
  }

  /**
   * Returns true once any working value differs from the stored project, but never while the name
   * is empty. Example: the name is unchanged, the stored type is CUSTOM with text Hello and the
   * working text is Hi, so the CUSTOM case returns true.
   */
  private boolean hasValidUnsavedChanges() {
    // project name
    if (this.projectName.isEmpty()) {
      return false;
    }

    if (!this.projectName.equals(this.project.getName())) {
      return true;
    }

    // image optimization
    if (this.isImageOptimizationEnabled.booleanValue() != this.project.getImageOptimizationEnabled()) {
      return true;
    }

    if (this.hasBacksideText) {
      // The type is stored as a long id, so it is compared with the enum's numeric value.
      if (this.project.getPhotosBacksideTextType() != this.backsideTextType.value().longValue()) {
        return true;
      }

      // DATE_TAKEN has no case here, so with an unchanged type it counts as unchanged and falls
      // through to false.
      switch (this.backsideTextType) {
        case PROJECT_NAME: return !this.photosBacksideText.equals(this.project.getName());
        case CUSTOM: return !this.photosBacksideText.equals(this.project.getPhotosCustomBacksideText());
      }
    }

    return false;
  }

  private void initProjectOptionsFragment() {
    final String productTitle = getString(this.project.getProduct().getTitle().getResourceId());
    String productSubTitle = getString(this.project.getProduct().getSubtitle().getResourceId());
    productSubTitle = StringsUtils.formatNumberString(productSubTitle);

    // Digital prints show only the formatted subtitle; other products prefix it with the format
    // label.
    final String productInfo = this.project.getProduct().getIfoProductId() == ObvibexProductProvider.DIGITAL_PRINTS_ID ?
      productSubTitle :
      getString(R.string.IfoProductFormat) + " " + productSubTitle;
    // hasBacksideText must already be set when this runs; onCreate sets it just before calling
    // this method.
    projectOptionsFragment = ProjectOptionsFragment.newInstance(productTitle, productInfo, hasBacksideText);

    getSupportFragmentManager()
      .beginTransaction()
      .replace(R.id.fragmentContainer, projectOptionsFragment)
      .commit();
  }

  public static Intent newIntent(final Context context, final long projectId) {
    final Intent intent = new Intent(context, ProjectOptionsActivity.class);
    intent.putExtra(ARG_PROJECT_ID, projectId);

    return intent;
  }

  private void updateBacksideTextType() {
    String label;
    switch (this.backsideTextType) {
      case PROJECT_NAME:
        label = getString(R.string.IfoPackageOptionsViewController_projectName);
        break;

      case DATE_TAKEN:
        label = getString(R.string.IfoPackageOptionsViewController_dateTaken);
        break;

      case CUSTOM:
        label = getString(R.string.IfoPackageOptionsViewController_individualText);
        break;

      default:
        label = getString(R.string.IfoPackageOptionsViewController_projectName);
        break;
    }

    projectOptionsFragment.setSelectedBacksideTextType(label);
  }

  @Override
  public void onAttachFragment(final Fragment fragment) {
    super.onAttachFragment(fragment);

    // Keeps the reference current whenever the fragment manager attaches this fragment, including
    // one it restores.
    if (fragment instanceof ProjectOptionsFragment) {
      projectOptionsFragment = (ProjectOptionsFragment)fragment;
    }
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if ((getIntent() != null) & (getIntent().getExtras() != null) && (getIntent().getLongExtra(ARG_PROJECT_ID, -1) > 0)) {
      final long projectId = getIntent().getExtras().getLong(ARG_PROJECT_ID);
      this.project = getDaoSession().getProjectDao().load(projectId);

      // Each working field is seeded only while it is still null, so a value that is already set
      // is not overwritten.
      if (projectName == null) {
        projectName = project.getName();
      }

      if (isImageOptimizationEnabled == null) {
        isImageOptimizationEnabled = project.getImageOptimizationEnabled();
      }

      if (backsideTextType == null) {
        backsideTextType = BacksideTextType.byId(project.getPhotosBacksideTextType());
      }

      if (photosBacksideText == null) {
        // Must come after backsideTextType is set, because getPhotosBacksideText switches on it.
        photosBacksideText = getPhotosBacksideText();
      }
    }

    // Reuses a fragment already in the container, so only a fresh start creates and commits a new
    // one.
    projectOptionsFragment = (ProjectOptionsFragment)getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    updateToolbar(R.string.IfoPackageOptionsViewController_optionsControllerTitle);
    this.hasBacksideText = this.project.getProduct().getIfoProductId() == ObvibexProductProvider.DIGITAL_PRINTS_ID;

    if (projectOptionsFragment == null) {
      initProjectOptionsFragment();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.menu_item_done_only, menu);

    this.menuItemDone = menu.findItem(R.id.menu_item_done);
    // The Done item exists only after inflation, so its enabled state is first computed here.
    updateDoneIcon();

    return true;
  }

  @Override
  public void onImageOptimizationChange(final boolean isEnabled) {
    // Unboxes the stored Boolean for the comparison; an unchanged value skips the Done refresh.
    if (this.isImageOptimizationEnabled == isEnabled) {
      return;
    }

    this.isImageOptimizationEnabled = isEnabled;
    updateDoneIcon();
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem menuItem) {
    if (menuItem == this.menuItemDone) {
      // Backside settings are written only for digital prints, and custom text only for CUSTOM, so
      // choosing another type keeps the custom text saved earlier.
      if (this.hasBacksideText) {
        if (this.backsideTextType == BacksideTextType.CUSTOM) {
          this.project.setPhotosCustomBacksideText(this.photosBacksideText);
        }
        this.project.setPhotosBacksideTextType(this.backsideTextType.value());
      }

      this.project.setName(this.projectName);
      this.project.setImageOptimizationEnabled(this.isImageOptimizationEnabled);
      this.project.update();

      finish();
      return true;
    }
    return false;
  }

  @Override
  public void onPhotosBacksideTextChange(final String photosBacksideText) {
    // Infers the type from the raw text: a match with the current name gives PROJECT_NAME, a match
    // with the last generated date gives DATE_TAKEN, and anything else gives CUSTOM.
    if (photosBacksideText.equals(this.projectName)) {
      this.backsideTextType = BacksideTextType.PROJECT_NAME;
    }
    else if (photosBacksideText.equals(tmpBacksideTextDate)) {
      this.backsideTextType = BacksideTextType.DATE_TAKEN;
    }
    else {
      this.backsideTextType = BacksideTextType.CUSTOM;
    }

    // validateBacksideText may change the text; only then is the corrected text written back to
    // the input, and the corrected form is always what gets stored.
    final String validatedText = PhotosProjectController.validateBacksideText(photosBacksideText);
    if (!validatedText.equals(photosBacksideText)) {
      projectOptionsFragment.setPhotosBacksideText(validatedText);
    }

    this.photosBacksideText = validatedText;
    updateBacksideTextType();
    updateDoneIcon();
  }

  @Override
  public void onPhotosBacksideTextTypeToggleRequested() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);

    // Item order must match the enum values, because the checked index comes from
    // backsideTextType.value().
    final CharSequence[] items = {
      getString(R.string.IfoPackageOptionsViewController_projectName),
      getString(R.string.IfoPackageOptionsViewController_dateTaken),
      getString(R.string.IfoPackageOptionsViewController_individualText)
    };

    builder.setTitle(R.string.IfoPackageOptionsViewController_textOnReverseSide);
    builder.setSingleChoiceItems(items, this.backsideTextType.value().intValue(), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialog, final int i) {
        switch (i) {
          case 0:
            photosBacksideText = projectName;
            backsideTextType = BacksideTextType.PROJECT_NAME;
            break;

          case 1:
            // Picking this option regenerates today's date and refreshes tmpBacksideTextDate.
            tmpBacksideTextDate = StringsUtils.getCustomShortDate(Calendar.getInstance().getTime());
            photosBacksideText = tmpBacksideTextDate;
            backsideTextType = BacksideTextType.DATE_TAKEN;
            break;

          case 2:
            // Custom text starts empty, and the input is focused below.
            photosBacksideText = "";
            backsideTextType = BacksideTextType.CUSTOM;
        }

        // Every choice updates the fragment text, the type label and the Done state before the
        // dialog closes.
        projectOptionsFragment.setPhotosBacksideText(photosBacksideText);
        updateBacksideTextType();
        updateDoneIcon();

        if (i == 2) {
          projectOptionsFragment.focusBacksideTextInput();
        }
        dialog.dismiss();
      }
    });

    // Cancel closes the dialog without touching any working field.
    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
      }
    });

    AlertDialog alert = builder.create();
    alert.show();
  }

  @Override
  public void onProjectNameChange(final String projectName) {
    // projectName has been used as the backside text maybe it needs to be updated
    final boolean copyFromName = photosBacksideText.equals(PhotosProjectController.validateBacksideText(this.projectName));
    if (copyFromName) {
      this.photosBacksideText = PhotosProjectController.validateBacksideText(projectName);
      projectOptionsFragment.setPhotosBacksideText(photosBacksideText);
    }

    this.projectName = projectName;
    updateDoneIcon();
  }

  @Override
  public void onResumeFragments() {
    super.onResumeFragments();
    // Pushes the working fields into the fragment each time fragments resume.
    fillProjectOptions();
  }

  private void updateDoneIcon() {
    // Enables Done only while hasValidUnsavedChanges holds; it is called after each edit and when
    // the menu is built.
    setMenuItemEnabled(menuItemDone, hasValidUnsavedChanges());
  }
}
