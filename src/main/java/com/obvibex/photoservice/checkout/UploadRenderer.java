/*
 * Turns one page config into image files ready for upload: each page element is drawn to a bitmap
 * by BitmapCreator, then saved as PNG or JPEG under a prefixed random id in
 * UploadImageFileStorage. The element's class decides the file type, whether it counts as a user
 * image, and whether the server may optimize it. The result keeps the elements in render order,
 * which ProjectUploadManager then follows when uploading.
 */
package com.obvibex.photoservice.checkout;

import android.content.Context;
import android.graphics.Bitmap;

import com.obvibex.photoservice.checkout.models.PageToUpload;
import com.obvibex.photoservice.checkout.models.RenderedImage;
import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElement;
import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElementType;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.ImageType;
import com.obvibex.photoservice.model.UploadCallback;
import com.obvibex.photoservice.rendering.ColorDrawableImagePageElement;
import com.obvibex.photoservice.rendering.DrawableImagePageElement;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.PageElementInterface;
import com.obvibex.photoservice.rendering.ResourceImagePageElement;
import com.obvibex.photoservice.rendering.TextPageElement;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.storage.UploadImageFileStorage;
import com.obvibex.photoservice.util.BitmapUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class UploadRenderer {

    private static final String TAG = "UploadRenderer";
    private final AppLogger appLogger;
    private final BitmapUtils bitmapUtils;
    private final UploadImageFileStorage uploadImageFileStorage;
    /**
     * Compression quality passed for every saved bitmap; Android ignores it for PNG, so it only
     * affects JPEG output.
     */
    private static final int COMPRESSION_QUALITY_UPLOAD = 89;

    public UploadRenderer(AppLogger appLogger, BitmapUtils bitmapUtils, UploadImageFileStorage uploadImageFileStorage) {
        this.appLogger = appLogger;
        this.bitmapUtils = bitmapUtils;
        this.uploadImageFileStorage = uploadImageFileStorage;
    }

    public PageToUpload renderPageForUpload(Context context, PageConfig pageConfig, UploadCallback uploadCallback) throws Exception {
        // A LinkedHashMap keeps elements in holder order, so later uploads and the XML see them in
        // render order.
        Map<PageElementInterface, RenderedImage> renderedElements = new LinkedHashMap<>();
        BitmapCreator bitmapCreator = new BitmapCreator(context, pageConfig, appLogger);
        bitmapCreator.logStartOfRendering();
        int pageElementCount = bitmapCreator.getSize();

        for (int holderIndex = 0; holderIndex < pageElementCount; holderIndex++) {
            // Each holder index yields a pair whose first value is the page element; the element
            // and its type can be null, which only makes the logged type name null.
            PageElementInterface pageElement = (PageElementInterface) bitmapCreator.layoutRequest.getPageElementToView(holderIndex).getFirst();
            Integer pageIndex = pageElement != null ? pageElement.getPageIndex() : null;
            ConfigElement configElement = pageElement != null ? pageElement.getElement() : null;
            ConfigElementType type = configElement != null ? configElement.getType() : null;
            String typeName = type != null ? type.name() : null;

            appLogger.logMessage(TAG, "Render element %d (%s)", holderIndex, typeName);
            Bitmap bitmap = bitmapCreator.create(holderIndex);

            // A null bitmap is stored with a null value so the page keeps the element, but
            // ProjectUploadManager filters it out and uploads nothing for it.
            if (bitmap == null) {
                renderedElements.put(pageElement, null);
                continue;
            }

            String id;
            ImageType imageType;
            boolean isUserImage;
            // The instanceof checks run in this order, so an element whose class matches more than
            // one branch takes the first match.
            if (pageElement instanceof ResourceImagePageElement) {
                id = "res_" + UploadRenderer.generateGUID();
                imageType = ImageType.PNG;
                isUserImage = false;
            } else if (pageElement instanceof DrawableImagePageElement) {
                id = "drawable_" + UploadRenderer.generateGUID();
                imageType = ImageType.PNG;
                isUserImage = false;
            } else if (pageElement instanceof ImagePageElement) {
                id = "image_" + UploadRenderer.generateGUID();
                imageType = ImageType.JPEG;
                ImagePageElement imageElement = (ImagePageElement) pageElement;
                // A UserImagePageElement counts as a user image only when it has an image config,
                // while any other ImagePageElement always counts as one.
                isUserImage = pageElement instanceof UserImagePageElement
                        ? ((UserImagePageElement) imageElement).getImageConfig() != null
                        : true;
            } else if (pageElement instanceof TextPageElement) {
                id = "text_" + UploadRenderer.generateGUID();
                imageType = ImageType.PNG;
                isUserImage = false;
            } else {
                // Any other element type aborts rendering of the whole page.
                throw new IllegalArgumentException("Unknown page element type: " + pageElement.getClass().getSimpleName());
            }

            String path = uploadImageFileStorage.getImageFilePath(id, imageType);
            appLogger.logMessage(TAG, "Save bitmap to %s (%d%% quality)", path, COMPRESSION_QUALITY_UPLOAD);
            bitmapUtils.saveBitmapToFile(bitmap, path, imageType.getBitmapCompressFormat(),
                    COMPRESSION_QUALITY_UPLOAD);
            // One progress step per saved element; the matching upload step is advanced later in
            // ProjectUploadManager.
            uploadCallback.increaseCurrentStep();
            boolean canBeOptimized = UploadRenderer.canBeOptimized(pageElement);
            RenderedImage renderedImage = new RenderedImage(id, path, imageType, type, pageIndex, holderIndex, isUserImage, canBeOptimized);
            renderedElements.put(pageElement, renderedImage);
        }

        return new PageToUpload(pageConfig, renderedElements);
    }

    /**
     * Only color drawable elements and user images with an image config may be optimized; this
     * becomes the flag ProjectUploadManager sends with each upload.
     */
    public static boolean canBeOptimized(PageElementInterface pageElement) {
        return isBlurImage(pageElement) || isUserImageWithContent(pageElement);
    }

    private static String generateGUID() {
        return UUID.randomUUID().toString();
    }

    private static boolean isBlurImage(PageElementInterface pageImage) {
        return pageImage instanceof ColorDrawableImagePageElement;
    }

    private static boolean isUserImageWithContent(PageElementInterface pageImage) {
        return pageImage instanceof UserImagePageElement && ((UserImagePageElement) pageImage).getImageConfig() != null;
    }
}
