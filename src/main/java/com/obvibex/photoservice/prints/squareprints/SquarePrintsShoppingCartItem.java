/*
 * Shopping cart entry for a square prints project: it keeps the project and its pages and hands
 * them, with the cart's order count as quantity, to a square prints upload manager when checkout
 * asks for one. Navigation, pricing and meta project handling come from the base cart item.
 */
package com.obvibex.photoservice.prints.squareprints;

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

public class SquarePrintsShoppingCartItem extends BaseShoppingCartItem {

    /**
     * Typed as the general PrintsProject, but the upload manager casts it to SquarePrintsProject,
     * so only square prints projects fit here.
     */
    private final PrintsProject squarePrintsProject;
    private final List<PrintsPage> pages;

    public SquarePrintsShoppingCartItem(Navigator navigator, MetaProjectRepository metaProjectRepository, MetaProject metaProject, PriceFormatter priceFormatter, PrintsProject squarePrintsProject, List<PrintsPage> pages) {
        super(navigator, metaProjectRepository, metaProject, priceFormatter);
        this.squarePrintsProject = squarePrintsProject;
        this.pages = pages;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public ProjectUploadManager createProjectUploadManager(Context context) {
        return new SquarePrintsUploadManager(metaProject, context, getItemOrderCount(), squarePrintsProject, pages);
    }
}
