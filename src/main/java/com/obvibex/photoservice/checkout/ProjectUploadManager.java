/*
 * Renders each page of a photo project to image files, uploads them through ObvibexApi, then
 * uploads a generated project XML and returns calculation items that list every uploaded file id.
 * startUpload runs the fixed sequence: copy the project's images, get page configs from the
 * subclass, render and upload page by page, then build and send the XML. Subclasses supply the
 * page configs, image counts and optional style values, and getUploadStepCount estimates the total
 * progress steps from those counts. mCurrentCall holds the request being executed so that
 * cancelUpload can cancel it.
 */
package com.obvibex.photoservice.checkout;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.api.models.checkout.UploadResponse;
import com.obvibex.photoservice.api.models.upload.CalculationItemModel;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.checkout.models.PageToUpload;
import com.obvibex.photoservice.checkout.models.RenderedImage;
import com.obvibex.photoservice.checkout.models.exceptions.UploadImageException;
import com.obvibex.photoservice.checkout.models.exceptions.UploadXmlException;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.di.InjectorProvider;
import com.obvibex.photoservice.domain.provider.UploadImageCounter;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.UploadCallback;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.PageElementInterface;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.storage.UploadImageFileStorage;
import com.obvibex.photoservice.util.BitmapUtils;
import com.obvibex.photoservice.util.FileUtils;
import com.obvibex.photoservice.util.StringUtils;
import com.obvibex.photoservice.util.UuidGenerator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ProjectUploadManager {

    private static final String TAG = "ProjectUploadManager";
    private final AppLogger appLogger;
    private final AppCenterSdk appCenterSdk;
    private final ImageRepository imageRepository;
    private final BitmapUtils bitmapUtils;
    private final MetaProject metaProject;
    private final Context context;
    private final UploadRenderer uploadRenderer;
    private final UploadImageFileStorage uploadImageFileStorage;
    /**
     * Number of progress steps reserved for the XML upload; uploadXML advances the step once per
     * XML sent.
     */
    private final int xmlStepCount;
    private final int quantity;
    /**
     * Reassigned before every image and XML request, so it points at the request in progress or
     * the last one finished; it is null until the first upload starts.
     */
    private Call<UploadResponse> mCurrentCall;

    /**
     * Defaults to one XML step, which matches the single uploadXML call made by the default
     * uploadXMLs.
     */
    public ProjectUploadManager(Context context, MetaProject metaProject, int quantity) {
        this(context, metaProject, quantity, 1);
    }

    /**
     * The application context of the given context must implement InjectorProvider, or the cast
     * throws ClassCastException. Only the application context is stored, and all dependencies are
     * taken from its Injector.
     */
    public ProjectUploadManager(Context context, MetaProject metaProject, int quantity, int xmlStepCount) {
        this.metaProject = metaProject;
        this.context = context.getApplicationContext();
        this.xmlStepCount = xmlStepCount;
        this.quantity = quantity;

        Injector injector = ((InjectorProvider) context.getApplicationContext()).getInjector();
        appCenterSdk = injector.getAppCenterSdk();
        appLogger = injector.getAppLogger();
        bitmapUtils = injector.getBitmapUtils();
        imageRepository = ImageRepository.getInstance(context);
        uploadImageFileStorage = injector.getUploadImageFileStorage();
        uploadRenderer = new UploadRenderer(appLogger, bitmapUtils, uploadImageFileStorage);
    }

    public abstract List<PageConfig> getPageConfigs(Context context);

    public abstract boolean isImageOptimizationEnabled();

    public abstract int getPageConfigCount();

    public abstract int getImageCount();

    /**
     * Expected number of non-user rendered images in the project, passed to UploadImageCounter as
     * its drawable target; subclasses without such images keep 0.
     */
    public int getDrawableImageCount() {
        return 0;
    }

    public int getEffectImageCount() {
        return 0;
    }

    public MetaProject getMetaProject() {
        return metaProject;
    }

    /**
     * Each page counts twice (one step for rendering, one after its uploads), and each image
     * counts twice (rendering and upload). Effect images add 2n-1 steps when n > 0, so for example
     * 3 pages, 5 images, 2 effect images and one XML step give 6 + 10 + 3 + 1 = 20.
     */
    public int getUploadStepCount() {
        int pageStepCount = getPageConfigCount() * 2;
        int imageStepCount = getImageCount() * 2;
        int effectImageCount = getEffectImageCount() * 2;
        // With no effect images this stays 0 instead of becoming -1.
        int effectImageStepCount = effectImageCount > 0 ? effectImageCount - 1 : effectImageCount;
        int xmlStepCount = this.xmlStepCount;

        return pageStepCount + imageStepCount + effectImageStepCount + xmlStepCount;
    }

    public String getStyleId() {
        return null;
    }

    public String getBindingColor() {
        return null;
    }

    public String getPagesOnSheet() {
        return "1";
    }

    /**
     * The steps must run in this order: images are copied before rendering, rendering fills
     * uploadFileIds, and the XML needs both the rendered pages and those ids.
     */
    public List<CalculationItemModel> startUpload(Context context, ObvibexApi obvibexApi,
                                                  String analyticsSessionId, UploadCallback uploadCallback) throws Exception {
        copyImagesIfNeeded();
        List<PageConfig> pageConfigs = getPageConfigs(context);
        List<String> uploadFileIds = new ArrayList<>();
        List<PageToUpload> pages = renderAndUploadResources(obvibexApi, analyticsSessionId, pageConfigs, uploadFileIds, uploadCallback);
        return uploadXMLs(obvibexApi, analyticsSessionId, pages, uploadFileIds, uploadCallback);
    }

    /**
     * Compares the user images actually rendered for one page with the user elements in its config
     * that have an image config; a mismatch is only logged, and the upload goes on.
     */
    private void checkRenderedImagesCount(List<RenderedImage> renderedImages, PageConfig pageConfig, int pageIndex) {
        int userImageCount = CollectionsKt.filter(renderedImages, RenderedImage::isUserImage).size();
        // Every rendered image that is not a user image is counted as a drawable.
        int drawableImageCount = renderedImages.size() - userImageCount;
        int images = getImageCount(pageConfig);
        if (userImageCount != images) {
            String errorMessage = String.format(Locale.ROOT, "Upload error on page %d: expected images %d, found images %d",
                    pageIndex, images, userImageCount);
            appLogger.logError(TAG, errorMessage, new IllegalStateException(errorMessage));
        }
        appLogger.logMessage(TAG, "User image count: " + userImageCount);
        appLogger.logMessage(TAG, "Drawable image count: " + drawableImageCount);
    }

    /**
     * An invalid total is reported to AppCenter but not thrown, so the XML upload still happens.
     */
    private void checkUploadImageCounter(UploadImageCounter uploadImageCounter) {
        if (uploadImageCounter.isCountValid()) {
            appLogger.logMessage(TAG, "All pages uploaded");
            appLogger.logMessage(TAG, uploadImageCounter.getLogMessage());
        } else {
            appLogger.logMessage(TAG, "Not all pages uploaded");
            String errorMessage = uploadImageCounter.getErrorMessage();
            appCenterSdk.logAndTrackError(TAG, errorMessage, new IllegalStateException(errorMessage));
        }
    }

    private void copyImagesIfNeeded() {
        // blockingGet blocks the calling thread until the repository returns, so startUpload
        // cannot run on the main thread.
        List<Image> images = imageRepository.loadAllMetaProjectImages(this.metaProject.getId()).blockingGet();
        imageRepository.copyImagesIfNeeded(images);
    }

    private List<PageToUpload> renderAndUploadResources(ObvibexApi obvibexApi, String analyticsSessionId, List<PageConfig> pageConfigs,
                                                        List<String> uploadFileIds, UploadCallback uploadCallback) throws Exception {
        // Clears the upload image directory before any page is rendered into it.
        uploadImageFileStorage.clearImagesDirectory();
        List<PageToUpload> pages = new LinkedList<>();
        int imageCount = getImageCount();
        int drawableImageCount = getDrawableImageCount();
        UploadImageCounter uploadImageCounter = new UploadImageCounter(imageCount, drawableImageCount);

        int pageIndex = 0;
        appLogger.logMessage(TAG, "Page count: " + pageConfigs.size());
        for (PageConfig pageConfig : pageConfigs) {
            pageIndex += 1;
            appLogger.logSubSection("Page " + pageIndex);
            PageToUpload page = renderPage(uploadCallback, pages, pageConfig);

            appLogger.logSubSection("Upload images");
            Map<PageElementInterface, RenderedImage> pageElements = page.getPageElements();
            // Elements whose bitmap was null are stored with a null value by the renderer and are
            // dropped here, so they are neither checked nor uploaded.
            List<RenderedImage> renderedImages = CollectionsKt.filterNotNull(pageElements.values());
            checkRenderedImagesCount(renderedImages, pageConfig, pageIndex);
            for (RenderedImage renderedImage : renderedImages) {
                boolean isUserImage = renderedImage.isUserImage();
                appLogger.logMessage(TAG, uploadImageCounter.getUploadingMessage(isUserImage));

                // Images are uploaded in page order and, within a page, in render order, so
                // uploadFileIds ends up in that same order.
                String uploadedFileId = uploadRenderedImage(obvibexApi, analyticsSessionId, uploadCallback, renderedImage);
                uploadFileIds.add(uploadedFileId);

                if (isUserImage) {
                    uploadImageCounter.increaseUserImagesRendered();
                } else {
                    uploadImageCounter.increaseDrawableImagesRendered();
                }
                appLogger.logMessage(TAG, uploadImageCounter.getUploadedMessage(isUserImage));
            }
            appLogger.logMessage(TAG, "Page %d uploaded", pageIndex);
            // After the cancellation check, this second step per page completes the two page steps
            // counted in getUploadStepCount.
            uploadCallback.checkForCancellation();
            uploadCallback.increaseCurrentStep();
        }

        checkUploadImageCounter(uploadImageCounter);
        return pages;
    }

    /**
     * Adds the page to the shared list before checking for cancellation, so a page that was
     * rendered is already in the list at that point.
     */
    private PageToUpload renderPage(UploadCallback uploadCallback, List<PageToUpload> pages, PageConfig pageConfig) throws Exception {
        PageToUpload page = uploadRenderer.renderPageForUpload(context, pageConfig, uploadCallback);
        pages.add(page);
        uploadCallback.checkForCancellation();
        uploadCallback.increaseCurrentStep();
        return page;
    }

    private String uploadRenderedImage(ObvibexApi obvibexApi, String analyticsSessionId, UploadCallback uploadCallback, RenderedImage renderedImage) throws Exception {
        String imagePath = renderedImage.getPath();
        String id = renderedImage.getId();

        // Only the decode bounds are read to get the width and height sent with the request.
        BitmapFactory.Options boundsFromPath = bitmapUtils.getDecodeBoundsFromPath(imagePath);
        int imageWidth = boundsFromPath.outWidth;
        int imageHeight = boundsFromPath.outHeight;
        File renderedFile = new File(imagePath);
        RequestBody requestFile = RequestBody.create(renderedFile, renderedImage.getType().getMediaType());
        String filename = id + renderedImage.getType().getExtension();
        // The multipart part uses the bare id as its filename, while the name with the extension
        // is passed as its own request field.
        MultipartBody.Part body = MultipartBody.Part.createFormData("filefield", id, requestFile);

        String fileChecksum = FileUtils.getMd5(renderedFile).toLowerCase(Locale.ROOT);
        // The length in bytes is cast to int, so files of 2 GB or more would not fit.
        int fileSize = (int) renderedFile.length();
        uploadCallback.checkForCancellation();
        appLogger.logMessage(TAG, "Upload image %s (%s bytes)",
                renderedFile.getAbsolutePath(), fileSize);
        // A missing or empty file is only logged here; the request is still sent.
        if (!isFileValid(renderedFile, fileSize)) {
            String errorMessageTemplate = "Upload error on user image: '%s', filepath: '%s' (%d)";
            String errorMessage = String.format(Locale.ROOT, errorMessageTemplate, id, renderedFile.getAbsolutePath(), fileSize);
            appLogger.logMessage(TAG, errorMessage);
        }

        // The optimization flag is 1 only when the subclass enables optimization and the rendered
        // image allows it; otherwise it is 0.
        mCurrentCall = obvibexApi.uploadImage(imageWidth, imageHeight, isImageOptimizationEnabled() && renderedImage.getCanBeOptimized() ? 1 : 0,
                0, "", fileChecksum, analyticsSessionId, id, filename, fileSize, body);
        Response<UploadResponse> uploadResponse = executeCall(uploadCallback);
        uploadCallback.checkForCancellation();
        // The step is advanced before the response is checked, so a failed upload still moves
        // progress by one.
        uploadCallback.increaseCurrentStep();

        // An error status, a missing body and an invalid body each throw UploadImageException,
        // which ends the whole upload.
        if (!uploadResponse.isSuccessful() || uploadResponse.body() == null) {
            throw new UploadImageException("Upload drawable unsuccessful of image " + renderedImage + "!\n" + uploadResponse.message());
        }

        if (!uploadResponse.body().isValid()) {
            throw new UploadImageException("Upload drawable invalid!");
        }

        // Only user images advance the photo counter; drawables, text and resources do not.
        if (renderedImage.isUserImage()) {
            uploadCallback.increasePhotoUploadedStep();
        }

        return uploadResponse.body().getFileId();
    }

    private boolean isFileValid(File drawableFile, int fileSize) {
        return drawableFile.exists() && fileSize > 0;
    }

    /**
     * Counts user elements of the page config that have an image config, the same rule the
     * renderer uses to mark a rendered image as a user image.
     */
    private int getImageCount(PageConfig pageConfig) {
        return CollectionsKt.filter(pageConfig.getImages(),
                pageElement -> pageElement instanceof UserImagePageElement && ((UserImagePageElement) pageElement).getImageConfig() != null)
                .size();
    }

    /**
     * On failure the callback's cancellation check runs before the original exception is rethrown,
     * so a call aborted by cancelUpload can be reported as a cancellation.
     */
    private Response<UploadResponse> executeCall(UploadCallback uploadCallback) throws Exception {
        try {
            return mCurrentCall.execute();
        } catch (Exception exception) {
            appLogger.logError(TAG, "Error executing call", exception);
            uploadCallback.checkForCancellation();
            throw exception;
        }
    }

    /**
     * Cancels whatever request mCurrentCall holds; before any request exists it does nothing.
     */
    public void cancelUpload() {
        if (mCurrentCall != null) {
            mCurrentCall.cancel();
        }
    }

    /**
     * Returns a one-element list built from a single uploadXML call.
     */
    public List<CalculationItemModel> uploadXMLs(ObvibexApi obvibexApi, String analyticsSessionId, List<PageToUpload> pages,
                                                 List<String> uploadFileIds, UploadCallback uploadCallback) throws Exception {
        List<CalculationItemModel> calculations = new ArrayList<>();
        CalculationItemModel calculation = uploadXML(obvibexApi, analyticsSessionId, pages, uploadFileIds, uploadCallback);
        calculations.add(calculation);
        return calculations;
    }

    public CalculationItemModel uploadXML(ObvibexApi obvibexApi, String analyticsSessionId, List<PageToUpload> pages,
                                          List<String> uploadFileIds, UploadCallback uploadCallback) throws Exception {
        appLogger.logSubSection("Generate project XML");
        String xml = Cdcdom.generateCdcdom(analyticsSessionId, getMetaProject(),
                pages, isImageOptimizationEnabled(), getPagesOnSheet(), getStyleId(), getBindingColor());
        appLogger.logSubSection("Upload project XML");
        appLogger.logMessage(TAG, xml);
        // The random UUID suffix gives each XML upload a distinct file name; the server receives
        // it without and with the .xml extension.
        String xmlFileName = "cdcdom_" + UuidGenerator.randomUuidString();
        MultipartBody.Part body = MultipartBody.Part.createFormData("filefield", xmlFileName, RequestBody.create(xml, MediaType.parse("text/xml")));
        String xmlFileChecksum = StringUtils.md5(xml).toLowerCase(Locale.ROOT);
        // The size is the UTF-8 byte count, not the string length, because OkHttp encodes a String
        // body as UTF-8 when the media type names no charset.
        int fileSize = xml.getBytes(StandardCharsets.UTF_8).length;
        mCurrentCall = obvibexApi.uploadProject(xmlFileChecksum, analyticsSessionId, xmlFileName, xmlFileName + ".xml", fileSize, body);
        Response<UploadResponse> uploadResponse = executeCall(uploadCallback);
        uploadCallback.checkForCancellation();

        if (!uploadResponse.isSuccessful() || uploadResponse.body() == null) {
            throw new UploadXmlException("Upload XML error\n" + uploadResponse.message());
        }

        if (!uploadResponse.body().isValid()) {
            throw new UploadXmlException("Upload XML invalid!");
        }

        appLogger.logMessage(TAG, "Project XML uploaded");
        uploadCallback.increaseCurrentStep();
        // Copies the image ids so the caller's list is left unchanged; the XML file id is appended
        // last.
        List<String> xmlFileIds = new ArrayList<>(uploadFileIds);
        xmlFileIds.add(uploadResponse.body().getFileId());
        // Each calculation item gets a fresh UUID, the project's product id cast to int, the
        // quantity given to the constructor, and the file ids.
        return new CalculationItemModel(UuidGenerator.randomUuidString(), (int) metaProject.getProductId(), quantity, xmlFileIds);
    }

    public Context getContext() {
        return context;
    }
}
