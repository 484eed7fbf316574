package com.obvibex.photoservice.model;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obvibex.photoservice.data.products.ProductConfiguration;

import io.reactivex.Completable;

import java.util.List;

/**
 * Implemented by classes that are able to create an empty project.
 */
public interface EmptyProjectCreator {

    /**
     * Creates a new empty {@link MetaProject} from the given images and product configuration.
     * @param context the context
     * @param originalMetaProject the meta project
     * @param imagesForProject images to add into the metaProject
     * @param chosenProducts the chosen product configuration
     * @param projectCreatorExtras optional extras
     * @return a Completable that completes when the project has been created
     */
    Completable createEmptyProject(Context context, MetaProject originalMetaProject, List<Image> imagesForProject,
                                   ProductConfiguration chosenProducts, @Nullable Bundle projectCreatorExtras);
}
