/*
 * Shopping cart entry for a retro prints order. It keeps the project and pages it was created with
 * and, when asked, wraps them, together with the meta project and the item's order count, in a
 * RetroPrintsUploadManager.
 */
package com.obvibex.photoservice.prints.retroprints;

import android.content.Context;

import com.obvibex.photoservice.checkout.ProjectUploadManager;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.model.BaseShoppingCartItem;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.prints.PrintsPage;
import com.obvibex.photoservice.model.prints.PrintsProject;
import com.obvibex.photoservice.util.PriceFormatter;

import java.util.List;

public class RetroPrintsShoppingCartItem extends BaseShoppingCartItem {

    private final PrintsProject squarePrintsProject;
    private final List<PrintsPage> pages;

    public RetroPrintsShoppingCartItem(Navigator navigator, MetaProjectRepository metaProjectRepository,
                                       MetaProject metaProject, PriceFormatter priceFormatter,
                                       PrintsProject printsProject, List<PrintsPage> pages) {
        super(navigator, metaProjectRepository, metaProject, priceFormatter);
        this.squarePrintsProject = printsProject;
        // Stores the caller's list reference, so later changes to that list show here; the upload
        // manager makes its own reversed copy.
        this.pages = pages;
    }

    @Override
    public ProjectUploadManager createProjectUploadManager(Context context) {
        // A new upload manager is built on each call, so each one snapshots and reverses the pages
        // as they are at that moment.
        return new RetroPrintsUploadManager(metaProject, context, getItemOrderCount(), squarePrintsProject,
                pages);
    }
}
