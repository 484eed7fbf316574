/*
 * Adapts a stored MetaProject to the ProjectListItem contract used by the project list. Display
 * data such as titles, format, dates and thumbnail is read from the MetaProject or looked up by
 * its product id through ProductTitlesProvider. Deletion and cart changes go through
 * MetaProjectRepository and return Completables, and the caller decides when they run. Opening a
 * project hands the MetaProject to the Navigator's editor screen. Several members return fixed
 * defaults that subclasses can override.
 */
package com.obvibex.photoservice.model;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.providers.locale.LocaleProvider;
import com.obvibex.photoservice.rendering.ProjectThumbnailController;
import com.obvibex.photoservice.util.ProductTitlesProvider;
import com.obvibex.photoservices.roomforproducts.R;

import io.reactivex.Completable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseProjectListItem implements ProjectListItem {

    /**
     * The wrapped project; every getter reads it live, and deleteCartItems mutates its order
     * quantity in place.
     */
    private final MetaProject metaProject;
    private final MetaProjectRepository metaProjectRepository;

    private final Navigator navigator;
    private final LocaleProvider localeProvider;

    public BaseProjectListItem(Navigator navigator,
                               MetaProjectRepository metaProjectRepository,
                               MetaProject metaProject,
                               LocaleProvider localeProvider) {

        this.metaProjectRepository = metaProjectRepository;
        this.metaProject = metaProject;
        this.localeProvider = localeProvider;
        this.navigator = navigator;
    }

    @Override
    public Completable deleteProject(@NonNull Activity activity) {
        // Removes both the meta record and its concrete project in one repository call; the
        // activity argument is not used.
        return metaProjectRepository.deleteMetaProjectAndCorrespondingConcreteProject(metaProject);
    }

    @Override
    public void openProject(@NonNull Activity activity) {
        navigator.showProjectEditor(activity, metaProject, false, false);
    }

    @Override
    public Completable deleteCartItems(@NonNull Context context) {
        // Zeroes the in-memory quantity before the repository call, so the update it builds writes
        // a count of 0 for this project.
        metaProject.setItemOrderQuantity(0);
        return metaProjectRepository.updateShoppingCartItemCount(metaProject);
    }

    @Nullable
    @Override
    public String getProductSubtitle(@NonNull Context context) {
        // Always empty; the format line comes from getProductFormat instead.
        return "";
    }

    @NonNull
    @Override
    public String getOrderedDateString(@NonNull Context context) {
        String result = "";
        // A project that was never ordered yields an empty string rather than a dated label.
        if (metaProject.getLastOrdered() != null) {
            // Day, month and four-digit year separated by dots, in the user's display locale, then
            // inserted into the localized ordered-date string resource.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", localeProvider.getDisplayLocale());
            result = context.getString(R.string.IfoPackageDateOrdered, simpleDateFormat.format(metaProject.getLastOrdered()));
        }
        return result;
    }

    @NonNull
    @Override
    public Date getEditedDate() {
        Date result;
        Date lastEdited = metaProject.getLastEdited();
        // Without an edit timestamp, the id itself is taken as milliseconds since the epoch, so
        // the result is never null and sorting by edit date still has a value.
        if (lastEdited == null) {
            result = new Date(metaProject.getId());
        } else {
            result = lastEdited;
        }
        return result;
    }

    @Nullable
    @Override
    public Date getOrderedDate() {
        return metaProject.getLastOrdered();
    }

    @Override
    public void setProjectPreviewImageWithBackgroundShadow(@NonNull Context context,
                                                           @NonNull ImageView imageView,
                                                           @NonNull FrameLayout frameLayout) {
        ProjectThumbnailController.setProjectThumbnailWithBackgroundShadow(context, metaProject, imageView, frameLayout);
    }

    @Nullable
    @Override
    public String getProductTitle(@NonNull Context context) {
        return ProductTitlesProvider.ProjectList.getProductTitle(context, metaProject.getProductId());
    }

    @Nullable
    @Override
    public String getProductFormat(@NonNull Context context) {
        return ProductTitlesProvider.ProjectList.getProductSubtitle(context, metaProject.getProductId());
    }

    @Override
    public long getBusinessUnitType() {
        // The defaults here and below (0, null, false) describe an item with no business unit, no
        // print format map and no digital prints; subclasses can override them.
        return 0L;
    }

    @Nullable
    @Override
    public LongSparseArray<Integer> getPrintFormatsMap() {
        return null;
    }

    @Override
    public boolean isDigitalPrints() {
        return false;
    }

    @NonNull
    @Override
    public Long getId() {
        return metaProject.getId();
    }

    @Override
    public boolean hasOrders() {
        // True while the project sits in the shopping cart; past orders are not consulted here.
        return metaProject.isInShoppingCart();
    }
}
