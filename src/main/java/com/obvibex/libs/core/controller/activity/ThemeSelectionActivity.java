/*
 * Lets the user pick a theme for a product, either for an existing project or to start a new one.
 * onCreate loads the product's themes, works out a default page variation, builds tracking labels
 * from the project, the intent extras and the product id, and adds the selection fragment if the
 * container is empty. When the fragment reports a theme, onThemeSelected settles the variation
 * against that theme's templates. It then returns the theme id and variation when a project
 * exists, or starts image selection for a new project otherwise.
 */
package com.obvibex.libs.core.controller.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.controller.logic.ProjectController;
import com.obvibex.libs.core.datamodel.ProductTheme;
import com.obvibex.libs.core.datamodel.ProductThemeDao;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.libs.core.view.fragment.ThemeSelectionFragment;
import com.obvibex.photoservice.data.products.ProductFamily;
import com.obvibex.photoservice.data.products.tracking.ProductTemplateSelectionTrackingId;
import com.obvibex.photoservice.data.products.tracking.TrackingInfo;
import com.obvibex.photoservice.providers.ProductCatalogProvider;
import com.obvibex.photoservice.util.ProductProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ThemeSelectionActivity extends AObvibexActivity implements ThemeSelectionFragment.ActionListenerInterface {

  public static final String ARG_PROJECT_ID = "projectId";
  public static final String ARG_DB_PRODUCT_ID = "db.productId";
  public static final String ARG_PRODUCT_ID = "productId";
  public static final String ARG_TRACKING_ID = "trackingId";
  public static final String ARG_TRACKING_NAME = "trackingName";

  public static final String RESULT_THEME_ID = "themeId";
  public static final String RESULT_VARIATION = "variation";

  /**
   * Null when no project id extra is given, which sends onThemeSelected down the new-project path.
   */
  private Project mProject;
  /**
   * The variation to apply; it may keep the casing stored in the project or in a template rather
   * than being lowercase.
   */
  private String mSelectedVariation;

  private long dbProductId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    setTitle(R.string.IfoThemeSelectionTitle);

    long projectId = getIntent().getLongExtra(ARG_PROJECT_ID, -1);

    if (projectId != -1) {
      mProject = getDaoSession().getProjectDao().load(projectId);
    }

    dbProductId = getIntent().getLongExtra(ARG_DB_PRODUCT_ID, 0);
    final int ifoProductId = getIntent().getIntExtra(ARG_PRODUCT_ID, 0);
    final String trackingIdArg = getIntent().getStringExtra(ARG_TRACKING_ID);
    final String trackingNameArg = getIntent().getStringExtra(ARG_TRACKING_NAME);

    // Themes of the product in ascending Order; the list must not be empty, because its first
    // element is read next.
    final List<ProductTheme> themes = new ArrayList<>(((ObvibexApplication)getApplication()).getDaoSession().getProductThemeDao()
      .queryBuilder()
      .where(ProductThemeDao.Properties.ProductId.eq(dbProductId))
      .orderAsc(ProductThemeDao.Properties.Order)
      .list());

    // Only the first theme's templates define the available variations.
    List<PageTemplate> productPageTemplate = themes.get(0).getPageTemplates();

    final ArrayList<String> productVariations = new ArrayList<>();
    for (PageTemplate template : productPageTemplate) {
      if (template.getVariation() == null) {
        continue;
      }

      // Lowercased with the ROOT locale and de-duplicated, so Wide and wide count as one entry.
      if (! productVariations.contains(template.getVariation().toLowerCase(Locale.ROOT))) {
        productVariations.add(template.getVariation().toLowerCase(Locale.ROOT));
      }
    }

    // With a project, the variation of its first page's template wins, taken as stored.
    if (mSelectedVariation == null && mProject != null && ! productVariations.isEmpty()) {
      // Update the selected variation with project variation
      mSelectedVariation = mProject.getProjectPages().get(0).getTemplate().getVariation();
    }
    else if (mSelectedVariation == null) {
      // Picks the first wide variation, or else the first in the list. Example: for list a, b with
      // only b wide, the first pass sets a and the second sets b and breaks, giving b; with no
      // wide entry it ends as a; an empty list leaves null.
      for (String variation : productVariations) {
        if (Arrays.asList(ProjectController.PAGE_VARIATIONS_WIDE).contains(variation)) {
          //If we can find a wide variation, select it as default
          mSelectedVariation = variation;
          break;
        }
        else {
          //Otherwise select the first available variation in the list
          mSelectedVariation = productVariations.get(0);
        }
      }
    }

    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    long selectedThemeId = -1;
    ProductCatalogProvider productCatalogProvider = this.getInjector().getProductCatalogProvider();
    String selectedVariation = null;

    if (mProject != null) {
      // The project's current variation, passed to the fragment separately from the default chosen
      // above.
      selectedVariation = mProject.getProjectPages().get(0).getTemplate().getVariation();
    }

    if (mProject != null) {
      selectedThemeId = mProject.getThemeId();
    }

    // Tracking values are layered: first the product code and full name, then the family's
    // tracking name, then the intent extras, and finally the composite info for the product id
    // extra, which overrides id, name and full name.
    final Integer productCode = mProject != null ? mProject.getProduct().getIfoProductId() : null;
    final ProductFamily productFamily = productCode != null ? productCatalogProvider.findProductFamily(productCode) : null;
    String trackingId = null;
    String trackingName = null;

    if (productCode != null) {
      trackingId = String.format(Locale.ROOT, "%d", productCode);
    }

    if (productCode != null) {
      trackingName = ProductProvider.getFullName(this, productCode);
    }

    if (productFamily != null) {
      trackingName = productFamily.getTracking().getName();
    }

    if (trackingIdArg != null) {
      trackingId = trackingIdArg;
    }

    if (trackingNameArg != null) {
      trackingName = trackingNameArg;
    }

    // The family's logging name takes precedence; otherwise the name resolved so far is used,
    // including one taken from an extra.
    String trackingFullName = productFamily != null ? productFamily.getTracking().getLoggingName() : trackingName;

    TrackingInfo compositeTrackingInfo = ProductTemplateSelectionTrackingId.getTrackingInfo(ifoProductId);
    if (compositeTrackingInfo != null) {
      trackingId = compositeTrackingInfo.getId();
      trackingName = compositeTrackingInfo.getName();
      trackingFullName = compositeTrackingInfo.getLoggingName();
    }

    // Adds the fragment only when none exists, so a fragment restored by the manager is not added
    // twice.
    if (fragment == null) {
      ThemeSelectionFragment themeSelectionFragment = ThemeSelectionFragment.newInstance(trackingFullName, trackingId, trackingName, themes, mSelectedVariation, selectedVariation, selectedThemeId);

      getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.fragmentContainer, themeSelectionFragment)
        .commit();
    }
  }

  @Override
  public void onThemeSelected(ProductTheme theme) {
    boolean variationFilled = false;

    // Keeps the chosen variation if any template of the picked theme matches it, ignoring case.
    for (PageTemplate pageTemplate : theme.getPageTemplates()) {
      if (pageTemplate.getVariation() != null && pageTemplate.getVariation().equalsIgnoreCase(mSelectedVariation)) {
        variationFilled = true;
        break;
      }
    }

    // Variation not found - use the first template's variation if it is wide
    if (!variationFilled) {
      // Only the first template with a variation is inspected: a wide one replaces the selection,
      // otherwise the selection stays as it was.
      for (PageTemplate pageTemplate : theme.getPageTemplates()) {
        if (pageTemplate.getVariation() == null) {
          continue;
        }

        if (Arrays.asList(ProjectController.PAGE_VARIATIONS_WIDE).contains(pageTemplate.getVariation().toLowerCase(Locale.ROOT))) {
          mSelectedVariation = pageTemplate.getVariation();
        }
        break;
      }
    }

    // Project available, returning results to calling activity
    if (mProject != null) {
      Intent resultData = new Intent();
      // The caller reads the theme id and variation under the RESULT_ keys.
      resultData.putExtra(RESULT_THEME_ID, theme.getId());
      resultData.putExtra(RESULT_VARIATION, mSelectedVariation);
      setResult(RESULT_OK, resultData);
      finish();
    }
    // No project, start image selection activity
    else {
      // Without a project, image selection starts in new-project mode with the product, theme and
      // variation, and this screen stays open.
      Intent intent = ImageSelectionActivity.getStartIntent(this, ImageSelectionActivity.Mode.NEW_PROJECT, null, null, dbProductId, theme.getId(), mSelectedVariation, true, false, true);
      startActivity(intent);
    }
  }
}
