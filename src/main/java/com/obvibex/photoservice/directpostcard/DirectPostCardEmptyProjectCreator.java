/*
 * Creates and stores a new direct-postcard project from the first picked image. It copies that
 * image into editor storage and center-crops it into the front page's first image slot of the
 * simple front layout. It pairs that image with an empty text block in the full-screen design. The
 * returned Completable inserts the project first, then inserts a back page linked to the id that
 * insert returns.
 */
package com.obvibex.photoservice.directpostcard;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.obvibex.photoservice.data.products.ProductConfiguration;
import com.obvibex.photoservice.db.DirectPostcardBackPageRepository;
import com.obvibex.photoservice.db.DirectPostcardProjectRepository;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.directpostcard.rendering.DirectPostcardFrontPageConfigSimple;
import com.obvibex.photoservice.model.EmptyProjectCreator;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.TextConfig;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardBackPage;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardDesign;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardFrontPage;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardProject;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardRecipient;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.util.CropRotateUtils;

import io.reactivex.Completable;

import java.util.List;

/**
 * Holds only the image repository; the database repositories are looked up per call from the
 * context.
 */
public class DirectPostCardEmptyProjectCreator implements EmptyProjectCreator {
    private final ImageRepository imageRepository;

    public DirectPostCardEmptyProjectCreator(ImageRepository imageRepository) {
        this.imageRepository = imageRepository;
    }

    @Override
    public Completable createEmptyProject(Context context, MetaProject metaProject, List<Image> images, ProductConfiguration productConfiguration, @Nullable Bundle input) {
        // The list must hold at least one image; any images after the first are ignored.
        Image image = images.get(0);
        // This copy runs as soon as the method is called, before the returned Completable is
        // subscribed.
        imageRepository.getEditorImageFileStorage().copyImage(image);

        // The layout is built here only to read its first image element, so the crop matrix fits
        // that element's frame.
        DirectPostcardFrontPageConfigSimple pageConfig = new DirectPostcardFrontPageConfigSimple(metaProject.getProductId(), null);
        // The cast requires the layout's first entry in getImages() to be an ImagePageElement.
        Matrix matrix = CropRotateUtils.centerCropMatrix(image, (ImagePageElement) pageConfig.getImages().get(0));

        DirectPostcardProject project = new DirectPostcardProject(
                0L,
                new DirectPostcardFrontPage(
                    new ImageConfig(image, matrix),
                    new TextConfig("", "Roboto", 0xFF333333, 16.0F, Gravity.CENTER),
                    DirectPostcardDesign.FULLSCREEN
                ), metaProject.getId());

        // The back-page insert is chained inside flatMapCompletable, so it starts only after the
        // project insert emits its id. If the project insert fails, the back page is never written
        // and the error reaches the subscriber.
        return DirectPostcardProjectRepository.getInstance(context)
                .insertDirectPostcardProject(project)
                .flatMapCompletable(id -> {
                    // The back page starts with an empty recipient and an empty message, and it
                    // takes the new project's id as its last argument.
                    DirectPostcardBackPage backPage = new DirectPostcardBackPage(0L,
                            null,
                            new DirectPostcardRecipient("", "", ""),
                            new TextConfig("", "Roboto", 0xFF1F2934, 10.0F, Gravity.TOP | Gravity.START),
                            id
                    );
                    // ignoreElement drops the inserted result, so the caller sees only completion
                    // or failure.
                    return DirectPostcardBackPageRepository.getInstance(context)
                            .insertDirectPostcardBackPage(backPage).ignoreElement();
                });
    }
}
