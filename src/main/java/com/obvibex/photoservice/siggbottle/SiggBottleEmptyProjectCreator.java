/*
 * Creates the stored bottle project for a new meta project: a single page with default centred
 * black text, and a design chosen by whether images were supplied. With images, the project is
 * inserted first, and its returned id is used to insert one image element holding the first image,
 * centre-cropped into slot 0 of the one-image design. Further images in the list are not placed.
 * Without images, only the text-only project is inserted. Nothing is written until the returned
 * Completable is subscribed.
 */
package com.obvibex.photoservice.siggbottle;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.obvibex.photoservice.data.products.ProductConfiguration;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.SiggBottleImageElementRepository;
import com.obvibex.photoservice.db.SiggBottleProjectRepository;
import com.obvibex.photoservice.model.EmptyProjectCreator;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.TextConfig;
import com.obvibex.photoservice.model.siggbottle.SiggBottleImageElement;
import com.obvibex.photoservice.model.siggbottle.SiggBottlePage;
import com.obvibex.photoservice.model.siggbottle.SiggBottleProject;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.siggbottle.rendering.SiggBottlePageConfig;
import com.obvibex.photoservice.util.CropRotateUtils;
import com.obvibex.photoservices.roomforproducts.R;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

public class SiggBottleEmptyProjectCreator implements EmptyProjectCreator {

    /**
     * Supplies the editor file storage that the first image is copied into before it is placed.
     */
    private final ImageRepository imageRepository;

    public SiggBottleEmptyProjectCreator(ImageRepository imageRepository) {
        this.imageRepository = imageRepository;
    }

    @Override
    public Completable createEmptyProject(Context context, MetaProject metaProject, List<Image> imagesToAdd, ProductConfiguration productConfiguration, @Nullable Bundle argumentsBundle) {
        // An empty list selects the text-only design.
        boolean hasImages = imagesToAdd.size() > 0;
        SiggBottlePage siggBottlePage = new SiggBottlePage(new TextConfig(
                "",
                "Trebuchet MS",
                context.getResources().getColor(R.color.black),
                25f,
                Gravity.CENTER));
        SiggBottleProject siggBottleProject = new SiggBottleProject(0L, siggBottlePage, metaProject.getId(), hasImages ? SiggBottleDesign.ONE_IMAGE_1 : SiggBottleDesign.ONLY_TEXT);
        if (hasImages) {
            return SiggBottleProjectRepository.getInstance(context).insertSiggBottleProject(siggBottleProject).flatMapCompletable(id -> {
                // The config is built with no images only to read the slot geometry of
                // ONE_IMAGE_1.
                SiggBottlePageConfig siggBottlePageConfig = new SiggBottlePageConfig(new ArrayList<>(), null, SiggBottleDesign.ONE_IMAGE_1);
                Image image = imagesToAdd.get(0);
                imageRepository.getEditorImageFileStorage().copyImage(image);
                Matrix matrix = CropRotateUtils.centerCropMatrix(image, (ImagePageElement) siggBottlePageConfig.getImages().get(0));
                ImageConfig imageConfig = new ImageConfig(image, matrix);
                // Position 0 ties the element to the first slot, and the id returned by the
                // project insert links it to the new project.
                SiggBottleImageElement imageElement = new SiggBottleImageElement(0L, imageConfig, 0, id.longValue());
                return SiggBottleImageElementRepository.getInstance(context).insertSiggBottleImageElement(imageElement).ignoreElement();
            });
        } else {
            return SiggBottleProjectRepository.getInstance(context).insertSiggBottleProject(siggBottleProject).ignoreElement();
        }
    }
}
