/*
 * A FrameLayout card that shows one product theme in a list, binding its title, a caption, a
 * preview and a selection overlay. onFinishInflate must run before setTheme, because the progress
 * bar, preview background and overlay found there are used without null checks. setTheme skips the
 * full rebind when the same theme id and variation are already shown, and then only updates the
 * overlay. Otherwise it shows a spinner until the ThemePreview reports onReady, builds the caption
 * from the first page's image templates or a free-editing label, and styles the preview background
 * from the product's 3D flag and mask asset.
 */
package com.obvibex.libs.core.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexConfig;
import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.controller.logic.ProjectController;
import com.obvibex.libs.core.datamodel.ImageTemplateDao;
import com.obvibex.libs.core.datamodel.ProductTheme;
import com.obvibex.libs.core.datamodel.xml.ImageTemplate;
import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.libs.core.model._3dHelper;
import com.obvibex.libs.core.util.AssetUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ThemeItemView extends FrameLayout {
    /**
     * Together with mVariation, records the last full bind so that a repeated setTheme can skip
     * the work.
     */
    private ProductTheme mTheme = null;
    private String mVariation;

    private ProgressBar mThemeProgress;
    private TextView mThemeAppliedTextView = null;
    private View mThemePreviewBackground;
    private ThemePreview mThemePreviewImageView = null;
    private View mThemeSelectedOverlay;
    private TextView mThemeTitleTextView = null;

    public ThemeItemView(Context context) {
        super(context);
    }

    public ThemeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mThemeTitleTextView = findViewById(R.id.themeTitleTextView);
        mThemeAppliedTextView = findViewById(R.id.themeAppliedTextView);
        mThemePreviewImageView = findViewById(R.id.themePreviewImageView);
        mThemeProgress = findViewById(R.id.themeProgress);
        mThemePreviewBackground = findViewById(R.id.themePreviewImageBackground);
        mThemeSelectedOverlay = findViewById(R.id.themeSelectedOverlay);
    }

    public ProductTheme getTheme() {
        return mTheme;
    }

    public void setTheme(final ProductTheme theme, ImageTemplateDao templateDao,
            int index, String variation, boolean selected) {
        // A null theme leaves whatever is currently shown unchanged.
        if (theme == null) {
            return;
        }
        // Only a matching id together with a non-null, equal variation counts as unchanged, so a
        // view never bound, or bound with a null variation, always does a full rebind. Binding
        // theme X with variation "a" twice makes the second call just toggle the overlay.
        if (mTheme != null && mTheme.getId().equals(theme.getId()) && mVariation != null && mVariation
                .equals(variation)) {
            mThemeSelectedOverlay.setVisibility(selected ? View.VISIBLE : View.GONE);
            return;
        }

        mTheme = theme;
        mVariation = variation;
        // The spinner stays up and the preview background stays hidden until the preview's onReady
        // callback flips them.
        mThemeProgress.setVisibility(View.VISIBLE);
        mThemePreviewBackground.setVisibility(View.INVISIBLE);
        mThemeSelectedOverlay.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (mThemeTitleTextView != null) {
            mThemeTitleTextView
                    .setText(getResources().getString(R.string.IfoTemplateTitle, index + 1));
        }
        if (mThemeAppliedTextView != null) {
            if (ObvibexConfig.isFreeEditable(mTheme)) {
                mThemeAppliedTextView.setText(R.string.IfoFreeEditingTemplate);
            } else {
                List<ImageTemplate> imageTemplates;
                // Only the first page template is used for the caption, so a theme needs at least
                // one page template here.
                PageTemplate pageTemplate = theme.getPageTemplates().get(0);
                int countBestImages = 0;
                // Loads the image templates belonging to that page; the ZIndex order does not
                // change the count below.
                imageTemplates = templateDao.queryBuilder()
                        .where(ImageTemplateDao.Properties.PageId.eq(pageTemplate.getId()))
                        .orderAsc(ImageTemplateDao.Properties.ZIndex).list();
                for (ImageTemplate imageTemplate : imageTemplates) {
                    // Counts only templates with no original file path; the count is passed both
                    // to choose the plural form and as its format argument, so 3 templates of
                    // which 2 lack a path give the quantity 2.
                    if (imageTemplate.getOrigFilePath() == null) {
                        countBestImages++;
                    }
                }
                mThemeAppliedTextView.setText(getResources()
                        .getQuantityString(R.plurals.IfoBestImageCountPlural, countBestImages,
                                countBestImages));
            }
        }

        if (mThemePreviewImageView != null) {
            // The callback runs when the preview has finished loading, and it reveals the
            // background.
            mThemePreviewImageView.setTheme(theme, templateDao, mVariation,
                    new ThemePreview.ActionListenerInterface() {
                        @Override
                        public void onReady() {
                            mThemeProgress.setVisibility(View.GONE);
                            mThemePreviewBackground.setVisibility(View.VISIBLE);
                        }
                    });
        }

        // A light card background with elevation is used only when the product is not 3D and has
        // no mask image in the assets; in every other case the background is cleared.
        if (!_3dHelper.is3d(theme.getProduct().getIfoProductId()) && !AssetUtils
                .assetFileExists(getContext(), theme.getProduct().getProductMaskImagePath())) {
            mThemePreviewBackground.setBackgroundColor(ContextCompat
                    .getColor(getContext(), R.color.cardview_light_background));
            ViewCompat.setElevation(mThemePreviewBackground, getResources()
                    .getDimensionPixelSize(R.dimen.theme_preview_elevation));
        } else {
            mThemePreviewBackground.setBackground(null);
        }


        // The product is identified by its numeric id.
        boolean isBigMug = theme.getProduct().getIfoProductId() == ObvibexProductProvider.PHOTO_MUG_ID;
        // the page variation is only inspected for this product
        boolean leftOrRight = isBigMug && Arrays.asList(ProjectController.PAGE_LEFT_OR_RIGHT_HAND)
                .contains(mTheme.getPageTemplates().get(0).getVariation().toLowerCase(Locale.US));

        if (isBigMug && leftOrRight && mThemeAppliedTextView != null) {
            // Appends to the caption that was just set above, so this step must run after it; each
            // full rebind sets the caption anew, so the suffix is never added twice.
            CharSequence text = mThemeAppliedTextView.getText() + ", " + getResources()
                    .getString(R.string.IfoPhotoMugLeftOrRight);
            mThemeAppliedTextView.setText(text);
        }
    }

    /**
     * The variation from the last full bind, or null if none has happened yet.
     */
    public String getVariation() {
        return mVariation;
    }
}
