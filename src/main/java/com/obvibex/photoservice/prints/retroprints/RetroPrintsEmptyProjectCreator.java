/*
 * Creates a new retro prints project for a meta project. It inserts the project row, then uses the
 * id returned by that insert to insert a fixed set of 24 pages. Pages are filled in order from the
 * supplied images, each copied to editor storage and center-cropped into the retro slot; pages
 * past the image count stay empty.
 */
package com.obvibex.photoservice.prints.retroprints;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obvibex.photoservice.data.products.ProductConfiguration;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.RetroPrintsPageRepository;
import com.obvibex.photoservice.db.RetroPrintsProjectRepository;
import com.obvibex.photoservice.model.EmptyProjectCreator;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.prints.retroprints.RetroPrintsPage;
import com.obvibex.photoservice.model.prints.retroprints.RetroPrintsProject;
import com.obvibex.photoservice.prints.retroprints.rendering.RetroPrintsPageConfig;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.util.CropRotateUtils;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

public class RetroPrintsEmptyProjectCreator implements EmptyProjectCreator {

    private final ImageRepository imageRepository;

    public RetroPrintsEmptyProjectCreator(ImageRepository imageRepository) {
        this.imageRepository = imageRepository;
    }

    @Override
    public Completable createEmptyProject(Context context, MetaProject metaProject, List<Image> images, ProductConfiguration productConfiguration, @Nullable Bundle extraData) {
        RetroPrintsProject retroPrintsProject = new RetroPrintsProject(0, metaProject.getId());
        return RetroPrintsProjectRepository.getInstance(context).insertRetroPrintsProject(retroPrintsProject)
                .flatMapCompletable(projectId -> {
                    List<RetroPrintsPage> pages = new ArrayList<>();
                    // Always creates 24 pages. For example, 30 images fill all 24 pages and leave
                    // 6 unplaced, while 5 images fill pages 0 to 4 and leave 19 empty.
                    for (int i = 0; i < 24; i++) {
                        ImageConfig imageConfig = null;
                        if (i < images.size()) {
                            Image image = images.get(i);
                            // The copy runs inside the flatMap callback, so it happens only after
                            // the project insert succeeds and on whichever thread that insert
                            // emits.
                            imageRepository.getEditorImageFileStorage().copyImage(image);
                            Matrix matrix = CropRotateUtils.centerCropMatrix(image, (ImagePageElement) new RetroPrintsPageConfig(null).getImages().get(0));
                            imageConfig = new ImageConfig(image, matrix);
                        }
                        pages.add(new RetroPrintsPage(0L, imageConfig, projectId));
                    }

                    // The returned Completable completes only after both the project insert and
                    // the page insert finish.
                    return RetroPrintsPageRepository.getInstance(context).insertRetroPrintsPages(pages);
                });
    }
}
