/*
 * Represents a wall decoration project in the shopping cart. It holds the project and the page
 * definitions so that checkout can build an upload manager for it; navigation, meta project
 * storage and price formatting go to the base class.
 */
package com.obvibex.photoservice.walldeco;

import android.content.Context;

import com.obvibex.photoservice.checkout.ProjectUploadManager;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.model.BaseShoppingCartItem;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.walldeco.WallDecoProject;
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinitions;
import com.obvibex.photoservice.util.PriceFormatter;

public class WallDecoShoppingCartItem extends BaseShoppingCartItem {
    private final WallDecoProject wallDecoProject;
    private final WallDecorationPageDefinitions wallDecorationPageDefinitions;

    public WallDecoShoppingCartItem(Navigator navigator,
                                    MetaProjectRepository metaProjectRepository,
                                    MetaProject metaProject,
                                    PriceFormatter priceFormatter,
                                    WallDecoProject wallDecoProject,
                                    WallDecorationPageDefinitions wallDecorationPageDefinitions) {
        super(navigator, metaProjectRepository, metaProject, priceFormatter);
        this.wallDecoProject = wallDecoProject;
        this.wallDecorationPageDefinitions = wallDecorationPageDefinitions;
    }

    /**
     * Builds a new upload manager on each call. It combines the meta project held by the base
     * class with this item's project and definitions.
     */
    @Override
    public ProjectUploadManager createProjectUploadManager(Context context) {
        return new WallDecoUploadManager(metaProject, context, wallDecoProject, wallDecorationPageDefinitions);
    }
}
