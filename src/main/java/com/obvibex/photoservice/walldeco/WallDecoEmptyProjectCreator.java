/*
 * Creates and stores a new wall decoration project from the first user image. When called, it
 * copies that image into editor storage, derives orientation from the product format, and builds a
 * layout-only page config to compute a centre-crop matrix. It then wraps the resulting image
 * config in a single page and inserts the project through the repository. The returned Completable
 * finishes when that insert does.
 */
package com.obvibex.photoservice.walldeco;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obvibex.photoservice.data.products.ProductConfiguration;
import com.obvibex.photoservice.data.products.ProductFormat;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.WallDecoProjectRepository;
import com.obvibex.photoservice.model.EmptyProjectCreator;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.walldeco.WallDecoPage;
import com.obvibex.photoservice.model.walldeco.WallDecoProject;
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinition;
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinitions;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.util.CropRotateUtils;
import com.obvibex.photoservice.walldeco.rendering.WallDecoPageConfig;

import io.reactivex.Completable;

import java.util.List;

public class WallDecoEmptyProjectCreator implements EmptyProjectCreator {
    private final ImageRepository imageRepository;
    private final WallDecorationPageDefinitions wallDecorationPageDefinitions;

    public WallDecoEmptyProjectCreator(ImageRepository imageRepository, WallDecorationPageDefinitions wallDecorationPageDefinitions) {
        this.imageRepository = imageRepository;
        this.wallDecorationPageDefinitions = wallDecorationPageDefinitions;
    }

    /**
     * `userImages` must hold at least one image, since `get(0)` throws on an empty list; any
     * further images are ignored. The copy and matrix work run when this method is called, not
     * when the Completable is subscribed.
     */
    @Override
    public Completable createEmptyProject(Context context, MetaProject metaProject, List<Image> userImages, ProductConfiguration productConfig, @Nullable Bundle bundle) {
        // Copy user image to editor location
        Image userImage = userImages.get(0);
        imageRepository.getEditorImageFileStorage().copyImage(userImage);

        // Only the `LANDSCAPE` format gives landscape; any other format, including null, gives
        // portrait.
        boolean isLandscape = ProductFormat.LANDSCAPE.equals(productConfig.getFormat());
        long productId = metaProject.getProductId();
        WallDecorationPageDefinition pageDefinition = wallDecorationPageDefinitions.getPageDefinition(productId);
        // No image config is passed because only the first image element's frame is needed for the
        // crop below.
        WallDecoPageConfig wallDecoPageConfig = new WallDecoPageConfig(productId, pageDefinition, null, isLandscape);

        // Make image the center image
        Matrix matrix = CropRotateUtils.centerCropMatrix(userImage, (ImagePageElement) wallDecoPageConfig.getImages().get(0));
        ImageConfig imageConfig = new ImageConfig(userImage, matrix);

        WallDecoPage wallDecoPage = new WallDecoPage(imageConfig);
        // The new project is created with id 0 and is tied to its meta project through the meta
        // project's id.
        WallDecoProject emptyProject = new WallDecoProject(0L, wallDecoPage, metaProject.getId(), isLandscape);
        // `ignoreElement` drops the inserted result, so callers see only completion or an error.
        return WallDecoProjectRepository.getInstance(context)
                .insertWallDecoProject(emptyProject)
                .ignoreElement();
    }
}
