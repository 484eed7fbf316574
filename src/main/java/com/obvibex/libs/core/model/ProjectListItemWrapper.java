/*
 * Adapts a Project to the ProjectListItem interface used by project lists. Most members delegate
 * to Project getters, StringsUtils formatters or ProjectController and ShoppingCartController. The
 * deletions are returned as lazy Completables that run only when subscribed.
 */
package com.obvibex.libs.core.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.collection.LongSparseArray;

import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.controller.activity.AObvibexActivity;
import com.obvibex.libs.core.controller.activity.BookletOverviewActivity;
import com.obvibex.libs.core.controller.activity.PhotoPrintsOverviewActivity;
import com.obvibex.libs.core.controller.activity.ThemeOverviewActivity;
import com.obvibex.libs.core.controller.logic.ProjectController;
import com.obvibex.libs.core.controller.logic.ShoppingCartController;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.util.StringsUtils;
import com.obvibex.photoservice.model.ProjectListItem;

import io.reactivex.Completable;

import java.util.Date;

public class ProjectListItemWrapper implements ProjectListItem {

    private Project project;

    public ProjectListItemWrapper(Project project) {
        this.project = project;
    }

    @Override
    public Date getEditedDate() {
        // Falls back to the creation date for a project that was never modified.
        Date dateModified = project.getDateModified();
        if (dateModified == null){
            dateModified = project.getDateCreated();
        }
        return dateModified;
    }

    @Override
    public void openProject(Activity activity) {
        Intent intent;
        // The product check takes priority: a 13x13 booklet opens the booklet overview even if it
        // has a theme. Otherwise a themed project opens the theme overview and anything else the
        // photo prints overview.
        if (ObvibexProductProvider.isPhotoBooklet13x13(project.getProduct().getIfoProductId()))
        {
            intent = BookletOverviewActivity.newIntent(activity, project.getId());
        }
        else if (project.getTheme() != null){
            intent = ThemeOverviewActivity.newIntent(activity, project.getId());
        }
        else {
            intent = PhotoPrintsOverviewActivity.newIntent(activity, project.getId());
        }
        // Brings an existing instance of the target activity to the front instead of stacking a
        // new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    @Override
    public Completable deleteCartItems(Context context) {
            // fromCallable defers the deletion until subscription and ignores the returned value;
            // only completion or a thrown error reaches the subscriber.
            return Completable.fromCallable(() -> {
                ShoppingCartController.deleteCartItemByProject(project);
                return Completable.complete();
            });
    }

    @Override
    public Completable deleteProject(Activity activity) {
        return Completable.fromCallable(() ->
        {
            // The activity must be an AObvibexActivity. Any other activity gives a
            // ClassCastException, reported as the Completable's error.
            ProjectController.deleteProject(activity, ((AObvibexActivity) activity).getDaoSession(), project);
            return Completable.complete();
        });
    }


    @Override
    public long getBusinessUnitType() {
        // Requires the project to have a business unit.
        return project.getBusinessUnit().getType();
    }

    @Override
    public Long getId() {
        // Returns the negated project id, so id 42 is reported as -42.
        return -project.getId();
    }

    @Override
    public Date getOrderedDate() {
        return project.getDateOrdered();
    }

    @Override
    public String getOrderedDateString(Context context) {
        return StringsUtils.getProjectOrderedDate(context, project);
    }

    @Override
    public LongSparseArray<Integer> getPrintFormatsMap() {
        return project.getPrintFormatsMap();
    }

    @Override
    public String getProductFormat(Context context) {
        return StringsUtils.getProductFormat(context, project);
    }

    @Override
    public String getProductSubtitle(Context context) {
        return StringsUtils.getProductSubType(context, project);
    }

    @Override
    public String getProductTitle(Context context) {
        return StringsUtils.getProductName(context, project);
    }

    @Override
    public boolean hasOrders() {
        // Requires getOrders() to be non-null; an empty list means no orders.
        return !project.getOrders().isEmpty();
    }

    @Override
    public boolean isDigitalPrints() {
        // Compares the product id's int value against the digital prints id.
        return project.getProduct().getIfoProductId().intValue() == ObvibexProductProvider.DIGITAL_PRINTS_ID;
    }

    @Override
    public void setProjectPreviewImageWithBackgroundShadow(Context context, ImageView previewImageView, FrameLayout bgShadow) {
        ProjectController.setProjectPreviewImageWithBackgroundShadow(context, project, previewImageView, bgShadow);
    }

}
