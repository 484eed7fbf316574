/*
 * Builds a new sticker project for a meta project. It first inserts the StickerProject record, and
 * only after that insert emits the new id does it create one StickerElement per cell of the
 * product's sticker grid. The first cells are filled, in order, with the supplied images
 * center-cropped to their slot, and the rest are left empty. All elements are then inserted in one
 * batch, and the returned Completable finishes when that insert does.
 */
package com.obvibex.photoservice.sticker;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obvibex.photoservice.data.products.ProductConfiguration;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.StickerElementRepository;
import com.obvibex.photoservice.db.StickerProjectRepository;
import com.obvibex.photoservice.model.EmptyProjectCreator;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.sticker.StickerElement;
import com.obvibex.photoservice.model.sticker.StickerProject;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.sticker.rendering.StickerPageConfig;
import com.obvibex.photoservice.util.CropRotateUtils;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

public class StickerEmptyProjectCreator implements EmptyProjectCreator {
    private final ImageRepository imageRepository;

    public StickerEmptyProjectCreator(ImageRepository imageRepository) {
        this.imageRepository = imageRepository;
    }

    @Override
    public Completable createEmptyProject(Context context, MetaProject metaProject, List<Image> images, ProductConfiguration productConfiguration, @Nullable Bundle editorSpecificParameters) {
        // Read only for its row and column counts, so it needs no elements.
        StickerPageConfig pageConfig = StickerPageConfig.create(metaProject.getProductId(), new ArrayList<>());

        StickerProject stickerProject = new StickerProject(metaProject.getId(), 0L);

        return StickerProjectRepository.getInstance(context)
                .insertStickerProject(stickerProject)
                .flatMapCompletable(projectId -> {
                    List<StickerElement> stickerElements = new ArrayList<>();

                    // Cells are numbered row by row. With 3 columns, row 1 and column 2 give index
                    // 5.
                    for (int r = 0; r < pageConfig.getRows(); r++) {
                        for (int c = 0; c < pageConfig.getColumns(); c++) {
                            int index = r * pageConfig.getColumns() + c;

                            ImageConfig imageConfig = null;

                            // Cells past the end of the image list get a null ImageConfig and
                            // become empty slots; images beyond the number of cells are not used.
                            if (index < images.size()) {
                                Image image = images.get(index);

                                imageRepository.getEditorImageFileStorage().copyImage(image);

                                StickerPageConfig stickerPageConfig = StickerPageConfig.create(
                                        metaProject.getProductId(), new ArrayList<>());

                                // The cell index is also the index into the page's image elements,
                                // so each crop matches its slot's shape.
                                ImagePageElement pageElement = (ImagePageElement) stickerPageConfig.getImages().get(index);

                                Matrix cornMatrix = CropRotateUtils.centerCropMatrix(image, pageElement);
                                imageConfig = new ImageConfig(image, cornMatrix);
                            }

                            // The cell index is stored as the positionId, which the editor later
                            // uses to find slots and to index page elements.
                            StickerElement stickerElement = new StickerElement(0L,
                                    imageConfig, index, projectId.longValue());
                            stickerElements.add(stickerElement);
                        }
                    }

                    return StickerElementRepository.getInstance(context)
                            .insertStickerElements(stickerElements);
                });
    }
}
