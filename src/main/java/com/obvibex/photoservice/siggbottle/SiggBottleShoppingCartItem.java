/*
 * Shopping cart entry for a bottle project. It keeps the loaded project and its image elements
 * alongside the shared cart data passed to the base class. Each time checkout asks for an upload
 * manager, it hands both to a new SiggBottleUploadManager.
 */
package com.obvibex.photoservice.siggbottle;

import android.content.Context;

import com.obvibex.photoservice.checkout.ProjectUploadManager;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.model.BaseShoppingCartItem;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.siggbottle.SiggBottleImageElement;
import com.obvibex.photoservice.model.siggbottle.SiggBottleProject;
import com.obvibex.photoservice.util.PriceFormatter;

import java.util.List;

public class SiggBottleShoppingCartItem extends BaseShoppingCartItem {

    private final SiggBottleProject siggBottleProject;
    private final List<SiggBottleImageElement> siggBottleImageElements;

    public SiggBottleShoppingCartItem(Navigator navigator, MetaProjectRepository metaProjectRepository, MetaProject metaProject, PriceFormatter priceFormatter, SiggBottleProject siggBottleProject, List<SiggBottleImageElement> imageElements) {
        super(navigator, metaProjectRepository, metaProject, priceFormatter);
        this.siggBottleProject = siggBottleProject;
        this.siggBottleImageElements = imageElements;
    }

    @Override
    public ProjectUploadManager createProjectUploadManager(Context context) {
        // A new manager is built on each call, and each one receives the same element list
        // reference.
        return new SiggBottleUploadManager(metaProject, context, siggBottleProject, siggBottleImageElements);
    }

}
