/*
 * Creates a new square prints project for a meta project and fills it with exactly 24 pages, the
 * first of which hold the picked images. The project insert comes first and its returned id
 * becomes the owner of each page, so the page insert is chained with flatMapCompletable and runs
 * only after the project insert emits its id.
 */
package com.obvibex.photoservice.prints.squareprints;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obvibex.photoservice.data.products.ProductConfiguration;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.SquarePrintsPageRepository;
import com.obvibex.photoservice.db.SquarePrintsProjectRepository;
import com.obvibex.photoservice.model.EmptyProjectCreator;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsPage;
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsProject;
import com.obvibex.photoservice.prints.squareprints.rendering.SquarePrintsPageConfig;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.util.CropRotateUtils;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

public class SquarePrintsEmptyProjectCreator implements EmptyProjectCreator {

    private final ImageRepository imageRepository;

    public SquarePrintsEmptyProjectCreator(ImageRepository imageRepository) {
        this.imageRepository = imageRepository;
    }

    @Override
    public Completable createEmptyProject(Context context, MetaProject metaProject, List<Image> images, ProductConfiguration productConfig, @Nullable Bundle args) {
        final SquarePrintsProject project = new SquarePrintsProject(0L, metaProject.getId());
        return SquarePrintsProjectRepository.getInstance(context)
                .insertSquarePrintsProject(project)
                .flatMapCompletable(projectId -> {
                    final List<SquarePrintsPage> pages = new ArrayList<>();
                    // The page count is fixed: with 5 images, pages 0 to 4 get an image and 19
                    // stay empty with a null image config, and images past the 24th are ignored.
                    final int numPages = 24;
                    for (int i = 0; i < numPages; ++i) {
                        ImageConfig imageConfig = null;

                        if (i < images.size()) {
                            final Image image = images.get(i);
                            // Copies the image into the editor's own file storage before a page
                            // refers to it.
                            imageRepository.getEditorImageFileStorage().copyImage(image);
                            // A config with no image gives the frame of the project's default
                            // design, which the center-crop matrix is fitted to.
                            final PageConfig pageConfig = SquarePrintsPageConfig.create(null, project.getSquarePrintsDesign());
                            final Matrix matrix = CropRotateUtils.centerCropMatrix(image, (ImagePageElement)pageConfig.getImages().get(0));
                            imageConfig = new ImageConfig(image, matrix);
                        }

                        // Pages link to the projectId emitted by the insert, not to the id field
                        // of the project object.
                        pages.add(new SquarePrintsPage(0L, imageConfig, projectId.longValue()));
                    }
                    return SquarePrintsPageRepository.getInstance(context).insertSquarePrintsPages(pages);
                });
    }
}
