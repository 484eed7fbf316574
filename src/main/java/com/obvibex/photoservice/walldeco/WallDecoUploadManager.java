/*
 * Gives the checkout upload step the single page of a wall decoration project. The page and image
 * counts are fixed at one. The page config is built from the product's page definition, the
 * project's saved image config and its orientation. The order quantity comes from the meta
 * project.
 */
package com.obvibex.photoservice.walldeco;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obvibex.photoservice.checkout.ProjectUploadManager;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.walldeco.WallDecoProject;
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinition;
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinitions;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.walldeco.rendering.WallDecoPageConfig;

import java.util.ArrayList;
import java.util.List;

class WallDecoUploadManager extends ProjectUploadManager {
    private final WallDecoProject wallDecoProject;
    private final WallDecorationPageDefinitions wallDecorationPageDefinitions;

    public WallDecoUploadManager(MetaProject metaProject, Context ctx, WallDecoProject wallDecoProject, WallDecorationPageDefinitions wallDecorationPageDefinitions) {
        // The item order quantity of the meta project is passed to the base class alongside the
        // meta project itself.
        super(ctx, metaProject, metaProject.getItemOrderQuantity());
        this.wallDecoProject = wallDecoProject;
        this.wallDecorationPageDefinitions = wallDecorationPageDefinitions;
    }

    @NonNull
    private WallDecoPageConfig createWallDecoPageConfig() {
        long productId = getMetaProject().getProductId();
        WallDecorationPageDefinition pageDefinition = wallDecorationPageDefinitions.getPageDefinition(productId);
        ImageConfig imageConfig = wallDecoProject.getWallDecoPage().getImageConfig();
        boolean isLandscape = wallDecoProject.isLandscape();
        return new WallDecoPageConfig(productId, pageDefinition, imageConfig, isLandscape);
    }

    @Override
    public List<PageConfig> getPageConfigs(Context ctx) {
        List<PageConfig> configs = new ArrayList<>();
        configs.add(createWallDecoPageConfig());
        return configs;
    }

    @Override
    public int getImageCount() {
        return 1;
    }

    @Override
    public int getPageConfigCount() {
        return 1;
    }

    @Override
    public boolean isImageOptimizationEnabled() {
        // Reads the flag from the project given at construction, so it reflects that object's
        // state at the time of the call.
        return wallDecoProject.isImageOptimization();
    }
}
