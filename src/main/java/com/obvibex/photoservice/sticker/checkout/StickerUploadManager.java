/*
 * Supplies the upload step with what it needs for a sticker project. All sticker elements go onto
 * one page. The image count covers only elements that carry an image config. The optimization flag
 * comes from the project. The constructor sets both public fields, and every override reads them.
 */
package com.obvibex.photoservice.sticker.checkout;

import android.content.Context;

import com.annimon.stream.Stream;
import com.obvibex.photoservice.checkout.ProjectUploadManager;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.sticker.StickerElement;
import com.obvibex.photoservice.model.sticker.StickerProject;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.sticker.rendering.StickerPageConfig;

import java.util.ArrayList;
import java.util.List;

public class StickerUploadManager extends ProjectUploadManager {

    public StickerProject stickerProject;
    public List<StickerElement> stickerElements;

    public StickerUploadManager(MetaProject metaProject, Context context, int uploadType,
                                StickerProject stickerProject, List<StickerElement> stickerElements) {
        super(context, metaProject, uploadType);
        this.stickerProject = stickerProject;
        this.stickerElements = stickerElements;
    }

    @Override
    public List<PageConfig> getPageConfigs(Context context) {
        List<PageConfig> pageConfigs = new ArrayList<>();

        // All elements go into one page config keyed by the project's product id, which is why
        // getPageConfigCount returns 1.
        pageConfigs.add(StickerPageConfig.create(getMetaProject().getProductId(), stickerElements));

        return pageConfigs;
    }

    @Override
    public int getImageCount() {
        // Elements without an image config are left out of the count. For example, five elements
        // where two have a null image config give a count of 3.
        return (int) Stream.of(stickerElements)
                .filter(stickerElement -> stickerElement.getImageConfig() != null)
                .count();
    }

    @Override
    public int getPageConfigCount() {
        return 1;
    }

    @Override
    public boolean isImageOptimizationEnabled() {
        return stickerProject.isImageOptimization();
    }
}
