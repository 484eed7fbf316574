/*
 * Shopping cart entry for a sticker project: it keeps the project and its elements and hands them
 * to a StickerUploadManager when the order is uploaded.
 */
package com.obvibex.photoservice.sticker;

import android.content.Context;

import com.obvibex.photoservice.checkout.ProjectUploadManager;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.model.BaseShoppingCartItem;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.sticker.StickerElement;
import com.obvibex.photoservice.model.sticker.StickerProject;
import com.obvibex.photoservice.sticker.checkout.StickerUploadManager;
import com.obvibex.photoservice.util.PriceFormatter;

import java.util.List;

public class StickerShoppingCartItem extends BaseShoppingCartItem {
    private final StickerProject stickerProject;
    private final List<StickerElement> stickerElements;

    public StickerShoppingCartItem(Navigator navigator,
                                 MetaProjectRepository metaProjectRepository,
                                 MetaProject metaProject,
                                 PriceFormatter priceFormatter,
                                 StickerProject stickerProject,
                                 List<StickerElement> stickerElements) {
        super(navigator,
                metaProjectRepository,
                metaProject,
                priceFormatter);
        // The element list is stored as given, without a copy.
        this.stickerProject = stickerProject;
        this.stickerElements = stickerElements;
    }

    @Override
    public ProjectUploadManager createProjectUploadManager(Context context) {
        return new StickerUploadManager(metaProject,
                context,
                getItemOrderCount(),
                stickerProject,
                stickerElements);
    }
}
