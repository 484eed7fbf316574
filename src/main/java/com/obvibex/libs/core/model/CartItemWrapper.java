/*
 * Adapts one stored cart item and its order to the shopping cart's item interface. It fills cart
 * rows with the item's title, prices, preview and quantity controls, builds price requests and
 * applies the answers, and uploads the item's project to the service. upload picks one of three
 * paths by product id: digital prints, 13x13 photo booklet, or theme project. Each path renders
 * images and texts to files, posts them with an MD5 and the session id, and gathers the returned
 * file ids into calculation items. getUploadStepCount predicts exactly the step increments each
 * path makes on the callback, and currentCall holds the request in flight so cancelUpload can stop
 * it.
 */
package com.obvibex.libs.core.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.controller.activity.BookletOverviewActivity;
import com.obvibex.libs.core.controller.activity.PhotoPrintsOverviewActivity;
import com.obvibex.libs.core.controller.activity.ThemeOverviewActivity;
import com.obvibex.libs.core.controller.logic.PhotosProjectController;
import com.obvibex.libs.core.controller.logic.ProjectController;
import com.obvibex.libs.core.controller.logic.ProjectUploadDataController;
import com.obvibex.libs.core.controller.logic.ShoppingCartController;
import com.obvibex.libs.core.datamodel.CartItem;
import com.obvibex.libs.core.datamodel.ImageFormat;
import com.obvibex.libs.core.datamodel.Order;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.checkout.Cdcdom;
import com.obvibex.libs.core.model.themeeditor.PreviewCache;
import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;
import com.obvibex.libs.core.util.AssetUtils;
import com.obvibex.libs.core.util.DesignUtils;
import com.obvibex.libs.core.util.StringsUtils;
import com.obvibex.libs.core.view.editor.BookletUploader;
import com.obvibex.libs.core.view.editor.BookletUploader.PageToUpload;
import com.obvibex.libs.core.view.editor.BookletUploader.PageToUpload.RenderedImage;
import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.api.models.PriceInfo;
import com.obvibex.photoservice.api.models.PriceItem;
import com.obvibex.photoservice.api.models.checkout.UploadResponse;
import com.obvibex.photoservice.api.models.upload.CalculationItemModel;
import com.obvibex.photoservice.api.models.upload.UploadErrorException;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.core.logging.JavaLogger;
import com.obvibex.photoservice.core.logging.JavaLoggerKt;
import com.obvibex.photoservice.core.logging.LogPriority;
import com.obvibex.photoservice.domain.provider.UploadImageCounter;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.ShoppingCartItem;
import com.obvibex.photoservice.model.UploadCallback;
import com.obvibex.photoservice.shoppingcart.ShoppingCartActionListener;
import com.obvibex.photoservice.shoppingcart.ShoppingCartItemViewHolder;
import com.obvibex.photoservice.util.BitmapUtils;
import com.obvibex.photoservice.util.FileUtils;
import com.obvibex.photoservice.util.PriceFormatter;
import com.obvibex.photoservice.util.ProductProvider;
import com.obvibex.photoservice.util.StringUtils;
import com.obvibex.photoservice.util.UuidGenerator;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class CartItemWrapper implements ShoppingCartItem {

    /**
     * Tag passed to appLogger and appCenterSdk so that every upload log line and tracked error
     * from this class is grouped under one name.
     */
    private static final String TAG = "CartItemWrapper";

    private final JavaLogger logger = JavaLoggerKt.loggerFor(this);
    /**
     * Media types for the three kinds of multipart payload: the project XML, JPEG photos and PNG
     * text renderings.
     */
    private static final MediaType XML_MEDIA_TYPE = MediaType.parse("text/xml");
    private static final MediaType IMAGE_JPEG_MEDIA_TYPE = MediaType.parse("image/jpeg");
    private static final MediaType IMAGE_PNG_MEDIA_TYPE = MediaType.parse("image/png");
    /**
     * Injected collaborators: priceFormatter turns float totals into display strings, appCenterSdk
     * tracks errors, appLogger writes the upload log, and bitmapUtils reads image bounds without
     * decoding pixels.
     */
    private final PriceFormatter priceFormatter;
    private final AppCenterSdk appCenterSdk;
    private final AppLogger appLogger;
    private final BitmapUtils bitmapUtils;
    /**
     * The wrapped cart item and the order that owns it; deleteItem unlinks the two from each other
     * and from the project.
     */
    private final CartItem item;
    private final Order order;

    /**
     * The request most recently built by an upload step; it is replaced before each network call
     * so that cancelUpload always targets the call that is running, and it stays null until the
     * first upload.
     */
    private Call<UploadResponse> currentCall;

    public CartItemWrapper(CartItem item, Order order, PriceFormatter priceFormatter, AppCenterSdk appCenterSdk, AppLogger appLogger, BitmapUtils bitmapUtils) {
        this.priceFormatter = priceFormatter;
        this.appCenterSdk = appCenterSdk;
        this.appLogger = appLogger;
        this.bitmapUtils = bitmapUtils;
        this.item = item;
        this.order = order;
    }

    /**
     * Compares the rendered image count with the expected count after all elements are processed;
     * a mismatch is only logged and tracked as an IllegalStateException, so the upload goes on.
     */
    private void checkUploadImageCounter(UploadImageCounter imageCounter) {
        if (imageCounter.isCountValid()) {
            appLogger.logMessage(TAG, "All pages uploaded");
            appLogger.logMessage(TAG, imageCounter.getLogMessage());
        }
        else {
            appLogger.logMessage(TAG, "Not all pages uploaded");

            IllegalStateException exception = new IllegalStateException(imageCounter.getErrorMessage());
            appCenterSdk.logAndTrackError(TAG, imageCounter.getErrorMessage(), exception);
        }
    }

    /**
     * Runs whatever request currentCall holds at the moment, so the caller must assign currentCall
     * first. On an IOException, such as the one a cancelled call raises, the callback gets a
     * chance to report cancellation before the I/O error is rethrown.
     */
    private Response<UploadResponse> executeCall(UploadCallback uploadCallback) throws Exception {
        try {
            return currentCall.execute();
        } catch (IOException e) {
            uploadCallback.checkForCancellation();
            throw e;
        }
    }

    /**
     * Label for the upload log only; the checks run in order, so an image that is both a user
     * image and an overlay is logged as "user".
     */
    private String getImageType(ProjectImage projectImage) {
        if (projectImage.isUserProjectImage()) {
            return "user";
        }
        if (projectImage.isBackgroundProjectImage()) {
            return "background";
        }
        if (projectImage.isOverlay()) {
            return "overlay";
        }
        return "(unknown)";
    }

    /**
     * MD5 of a string, lowercased with Locale.ROOT so the hex digits do not change with the device
     * language.
     */
    private String getMd5(String string) {
        String md5 = StringUtils.md5(string);
        return md5.toLowerCase(Locale.ROOT);
    }

    /**
     * Removes the listeners as well as hiding the views, because a recycled holder may still carry
     * the counter listeners of an earlier item; INVISIBLE keeps the space the views take up in the
     * layout.
     */
    private void hideShoppingCartItemCounter(final ShoppingCartItemViewHolder holder) {
        holder.mCounterAddItemImageView.setOnClickListener(null);
        holder.mCounterRemoveItemImageView.setOnClickListener(null);
        holder.mCounterTextView.setVisibility(View.INVISIBLE);
        holder.mCounterAddItemImageView.setVisibility(View.INVISIBLE);
        holder.mCounterRemoveItemImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Quantity range is 1 to 99. Add raises the count by one up to 99, and remove lowers it down
     * to 1. Each change is saved with item.update() and a new price request is triggered. Pressing
     * remove at a count of 1 opens a confirmation dialog instead.
     */
    private void showShoppingCartItemCounter(final Context context, final ShoppingCartItemViewHolder holder, final ShoppingCartActionListener asyncShoppingCartItemAdapter) {
        View.OnClickListener onClickEditCountListener = v -> {
            if (v == holder.mCounterAddItemImageView) {
                // With a count of 99, tapping add does nothing: no save and no price request.
                final int maximumCount = 99;
                if (item.getCount() < maximumCount) {
                    item.setCount(item.getCount() + 1);
                    item.update();
                    asyncShoppingCartItemAdapter.updateAndRequestPrices(this);
                }
            }
            else if (v == holder.mCounterRemoveItemImageView) {
                int newProductCount = item.getCount();

                // Example: a count of 2 becomes 1 and is saved; at a count of 1 this branch is
                // skipped and the delete dialog is shown.
                if (newProductCount > 1) {
                    item.setCount(item.getCount() - 1);
                    item.update();
                    asyncShoppingCartItemAdapter.updateAndRequestPrices(this);
                }
                else {
                    // removing the last piece asks for deleting the whole item
                    AlertDialog.Builder removeCartItemDialog = new AlertDialog.Builder(context);
                    // The dialog cannot be dismissed by tapping outside it; only the remove button
                    // asks the listener to delete the whole item, and cancel leaves the count at
                    // 1.
                    removeCartItemDialog.setTitle(R.string.IFIShoppingCartTableviewCell_deleteTitle)
                                        .setMessage(context.getString(R.string.IFIShoppingCartTableviewCell_deleteMessage, item.getProject().getName()));
                    removeCartItemDialog.setCancelable(false)
                                        .setPositiveButton(R.string.IFIEditFormatViewController_remove, (dialog, id) -> asyncShoppingCartItemAdapter.requestItemDeletion(this))
                                        .setNegativeButton(R.string.cancel, (dialog, id) -> {});
                    removeCartItemDialog.show();
                }

            }
        };
        holder.mCounterAddItemImageView.setOnClickListener(onClickEditCountListener);
        holder.mCounterRemoveItemImageView.setOnClickListener(onClickEditCountListener);
        holder.mCounterTextView.setText(String.valueOf(item.getCount()));
        holder.mCounterTextView.setVisibility(View.VISIBLE);
        holder.mCounterAddItemImageView.setVisibility(View.VISIBLE);
        holder.mCounterRemoveItemImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Booklet path. Each page is rendered in position order into page elements, and every rendered
     * image or text element is uploaded. A project XML built from the rendered pages is uploaded
     * last. All file ids go into one calculation item with the booklet's product id and the cart
     * count.
     */
    private List<CalculationItemModel> uploadBookletProject(@NonNull Context context, @NonNull UploadImageCounter imageCounter, @NonNull UploadCallback uploadCallback, @NonNull ObvibexApi manager, @NonNull Project project, @NonNull String sessionId) throws Exception{
        List<CalculationItemModel> calculationItemList = new ArrayList<>();
        List<String> fileIdList = new ArrayList<>();
        // Pages are sorted by their position field so that index 0 is the cover and the left/right
        // and neighbour logic below matches the printed order.
        List<ProjectPage> pageList = Stream.of(project.getProjectPages()).sorted(Comparator.comparingInt(ProjectPage::getPosition)).collect(Collectors.toList());

        uploadCallback.checkForCancellation();

        // Clears earlier upload render data before new renderings are produced.
        ProjectUploadDataController.clear(context);

        // LinkedHashMap keeps the pages in the sorted order, because the XML generator later walks
        // this map to describe the pages.
        Map<ProjectPage, PageToUpload> pageMap = new LinkedHashMap<>();
        // Optimization setting of the project; it is sent only with photo elements, while text
        // elements send 0.
        int photoOptimization = ProjectController.getImageOptimizationAsInteger(project);
        for (int p = 0; p < pageList.size(); p++) {
            appLogger.logSubSection("Page %d", p);
            ProjectPage page = null;
            PageToUpload pageToUpload;
            // Index 0 is rendered as the cover; the others are rendered as inner pages that know
            // their side and their neighbours.
            if (p == 0) {
                page = pageList.get(0);
                pageToUpload = BookletUploader.renderCoverForUpload(context, page, imageCounter);
            } else {
                page = pageList.get(p);
                // After the cover, odd indexes are left pages: index 1 is left, 2 is right, 3 is
                // left, and so on.
                final boolean isLeft = p % 2 == 1;

                ProjectPage previousPage = null;
                // The cover is never passed as a neighbour: page 1 gets no previous page, and page
                // 2 gets page 1.
                if (p >= 2) {
                    previousPage = pageList.get(p - 1);
                 }

                ProjectPage nextPage = null;
                // The last page has no next page; for 5 pages, index 4 gets null here.
                if (p < pageList.size() - 1) {
                    nextPage = pageList.get(p + 1);
                }

                pageToUpload = BookletUploader.renderPageForUpload(context, page, imageCounter, isLeft, previousPage, nextPage);
            }
            // Each page's rendering result is kept for the XML step.
            pageMap.put(page, pageToUpload);
            uploadCallback.checkForCancellation();
            uploadCallback.increaseCurrentStep();
            // Inside this loop the local item is the page element and hides the cart item field;
            // after the loop, item means the cart item again.
            for (Map.Entry<ProjectPageItemInterface, PageToUpload.RenderedImage> entry : pageToUpload.getPageElements().entrySet()) {
                ProjectPageItemInterface item = entry.getKey();
                PageToUpload.RenderedImage image = entry.getValue();
                RenderedImage renderedImage = image;

                // An element with no rendering is skipped but still counts one progress step, so
                // the total from getUploadStepCount still matches.
                if (renderedImage == null) {
                    appLogger.logMessage(TAG, "Rendered image is null");
                    uploadCallback.increaseCurrentStep();
                    continue;
                }

                String imageFilePath = renderedImage.getPath();

                String uuid = renderedImage.getId();

                // Only the image bounds are read from the file header; they become the width and
                // height sent with the upload.
                BitmapFactory.Options options = bitmapUtils.getDecodeBoundsFromPath(imageFilePath);
                int width = options.outWidth;
                int height = options.outHeight;

                String md5;
                int itemSize;
                MultipartBody.Part body;

                // Photo elements are sent as JPEG with the project's optimization value, and text
                // elements as PNG with 0. Any other element type aborts the whole upload with an
                // IllegalArgumentException.
                if (item instanceof ProjectImage) {
                    ProjectImage projectImage = (ProjectImage) item;
                    String fileName = uuid + ".jpeg";
                    final File imageFile = new File(imageFilePath);

                    // The rendered element's id doubles as the multipart file name and the upload
                    // uuid, and the server file name is that id plus ".jpeg".
                    body = MultipartBody.Part.createFormData("filefield", uuid, RequestBody.create(imageFile, IMAGE_JPEG_MEDIA_TYPE));
                    md5 = getMd5(imageFile);
                    itemSize = (int) imageFile.length();

                    uploadCallback.checkForCancellation();
                    String imageType = getImageType(projectImage);

                    appLogger.logMessage(TAG, "Upload %s image %s", imageType, imageFilePath);

                    // The request is stored in currentCall before it is run, so cancelUpload can
                    // interrupt this transfer.
                    currentCall = manager.uploadImage(width, height, photoOptimization, 0, "", md5, sessionId, uuid, fileName, itemSize, body);
                    Response<UploadResponse> response = executeCall(uploadCallback);
                    uploadCallback.checkForCancellation();

                    // getFileId throws UploadErrorException for an unsuccessful or invalid
                    // response, which ends the upload.
                    fileIdList.add(getFileId(response));
                }
                else if (item instanceof ProjectText) {
                    String fileName = uuid + ".png";
                    final File imageFile = new File(imageFilePath);
                    md5 = getMd5(imageFile);

                    body = MultipartBody.Part.createFormData("filefield", uuid, RequestBody.create(imageFile, IMAGE_PNG_MEDIA_TYPE));
                    itemSize = (int) imageFile.length();

                    uploadCallback.checkForCancellation();
                    appLogger.logMessage(TAG, "Upload text image %s", imageFilePath);

                    // The same request shape as for photos, but the optimization is 0 and the
                    // media type is PNG.
                    currentCall = manager.uploadImage(width, height, 0, 0, "", md5, sessionId, uuid, fileName, itemSize, body);
                    Response<UploadResponse> response = executeCall(uploadCallback);
                    uploadCallback.checkForCancellation();

                    fileIdList.add(getFileId(response));
                }
                else {
                    throw new IllegalArgumentException();
                }
                uploadCallback.increaseCurrentStep();
            }
            // Counts one uploaded page, not one element.
            uploadCallback.increasePhotoUploadedStep();
        }

        // The counter was filled while BookletUploader rendered the pages, so it can be checked
        // only after all pages are done.
        checkUploadImageCounter(imageCounter);

        appLogger.logSubSection("Generate project XML");
        // Builds the XML from the rendered page map so that it refers to the elements just
        // uploaded.
        String projectXml = Cdcdom.generateCdcdom(context, project, pageMap);
        uploadCallback.increaseCurrentStep();

        appLogger.logSubSection("Upload project XML");
        appLogger.logMessage(TAG, projectXml);

        // This overload only builds and stores the request, and the next line runs it; the two
        // steps must stay in this order.
        uploadXmlProject(manager, sessionId, projectXml);
        Response<UploadResponse> response = executeCall(uploadCallback);
        uploadCallback.checkForCancellation();

        fileIdList.add(getFileId(response));
        uploadCallback.increaseCurrentStep();

        appLogger.logMessage(TAG, "Project XML uploaded");
        // The product id is chosen from the project by the booklet helper rather than taken
        // straight from the product, the same mapping createPriceRequestValues uses for prices.
        int productId = ObvibexProductProvider.getPhotoBooklet13x13IdByProject(item.getProject());
        // One calculation item holds every element file id plus the XML file id last, and uses the
        // cart item's count.
        calculationItemList.add(new CalculationItemModel(UuidGenerator.randomUuidString(), productId, item.getCount(), fileIdList));

        return calculationItemList;
    }

    /**
     * Digital prints path. A project XML generated from the context alone is uploaded first, and
     * then each displayed pool image is rendered and uploaded. Every print format of an image
     * becomes its own calculation item that refers to the shared XML file id and that image's file
     * id.
     */
    private List<CalculationItemModel> uploadPhotoProject(@NonNull Context context, @NonNull UploadImageCounter imageCounter, @NonNull UploadCallback uploadCallback, @NonNull ObvibexApi manager, @NonNull Project project, @NonNull String sessionId) throws Exception {
        List<CalculationItemModel> calculationItemList = new ArrayList<>();

        uploadCallback.checkForCancellation();

        int photoOptimization = ProjectController.getImageOptimizationAsInteger(project);

        // The XML is logged at ERROR priority through the class logger, apart from the appLogger
        // upload log.
        String projectXml = Cdcdom.generateCdcdomPhotoProject(context);
        logger.log(LogPriority.ERROR, projectXml);

        // The "cdcdom_" prefix plus a random uuid names the XML, and the server file name adds
        // ".xml"; itemSize is the UTF-8 byte length, not the character count.
        String projectName = "cdcdom_" + UuidGenerator.randomUuidString();
        MultipartBody.Part body = MultipartBody.Part.createFormData("filefield", projectName, RequestBody.create(projectXml, XML_MEDIA_TYPE));
        String md5 = getMd5(projectXml);
        int itemSize = projectXml.getBytes(StandardCharsets.UTF_8).length;

        currentCall = manager.uploadProject(md5, sessionId, projectName, projectName + ".xml", itemSize, body);
        Response<UploadResponse> response = executeCall(uploadCallback);
        uploadCallback.checkForCancellation();

        // Validated before any image is sent, so a rejected XML upload ends the method before
        // image work begins.
        String fileId = getFileId(response);

        // Clears earlier render data before the photos are rendered again below.
        ProjectUploadDataController.clear(context);
        for (PoolImage poolImage : PhotosProjectController.getDisplayPoolImages(project)) {

            ProjectUploadDataController.generatePhotosImage(context, poolImage);
            uploadCallback.checkForCancellation();

            uploadCallback.increaseCurrentStep();
            String uuid = "image_" + UuidGenerator.randomUuidString();
            String fileName = uuid + ".jpeg";

            // The image id comes from the first image format, so each displayed pool image must
            // have at least one format, or get(0) throws.
            Long imageId = poolImage.getImageFormats().get(0).getPoolImage().getImage().getId();
            String uploadFileName = ProjectUploadDataController.getPhotosImageFileName(imageId);
            // Rebuilds the path the render step above wrote to, from the render directory and a
            // file name derived from the image id.
            String uploadFilePath = ProjectUploadDataController.getPhotosImageFileDir(context) + "/" + uploadFileName;

            File uploadFile = new File(uploadFilePath);
            RequestBody requestFile = RequestBody.create(uploadFile, IMAGE_JPEG_MEDIA_TYPE);
            MultipartBody.Part imageBody = MultipartBody.Part.createFormData("filefield", uuid, requestFile);
            String imageMd5 = getMd5(uploadFile);

            int imageSize = (int) uploadFile.length();

            BitmapFactory.Options options = bitmapUtils.getDecodeBoundsFromPath(uploadFilePath);
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;

            // The backside text of the photo is sent as the caption parameter; the other paths
            // send an empty caption.
            String caption = PhotosProjectController.getBacksideText(poolImage);

            logger.log("Uploading image: " + uuid + ", filepath: " + uploadFilePath);

            uploadCallback.checkForCancellation();

            // Bounds come from the rendered file, the project optimization applies, and the stored
            // call can be cancelled.
            currentCall = manager.uploadImage(imageWidth, imageHeight, photoOptimization, 0, caption, imageMd5, sessionId,
                                              uuid, fileName, imageSize, imageBody);
            response = executeCall(uploadCallback);
            uploadCallback.checkForCancellation();

            String imageFileId = getFileId(response);
            // every print format refers to the project XML and the uploaded photo
            for (ImageFormat imageFormat : poolImage.getImageFormats()) {
                int ifoProductId = imageFormat.getPrintFormat().getIfoProductId();

                // Example: a photo ordered in two print formats yields two calculation items, each
                // with its own uuid, the format's product id and count, and the file ids [xml,
                // photo].
                calculationItemList.add(new CalculationItemModel(UuidGenerator.randomUuidString(), ifoProductId, imageFormat.getCount(), new ArrayList<String>() {{
                    add(fileId);
                    add(imageFileId);
                }}));
            }

            // Counted as rendered only when the file exists and is not empty, which
            // checkUploadImageCounter later compares with the expected picture count.
            if (uploadFile.exists() && imageSize > 0) {
                imageCounter.increaseUserImagesRendered();
            }

            // Two current steps per photo, one after rendering and one here, match the two per
            // image that getUploadStepCount returns.
            uploadCallback.increasePhotoUploadedStep();
            uploadCallback.increaseCurrentStep();
        }

        checkUploadImageCounter(imageCounter);

        return calculationItemList;
    }

    /**
     * Theme path. Page by page, every image and then every text is rendered. Uploadable ones are
     * sent and their uuids recorded by element id. The XML built from those id maps is then
     * uploaded, and all file ids become one calculation item with the product's own id.
     */
    @SuppressLint("UseSparseArrays")
    private List<CalculationItemModel> uploadThemeProject(@NonNull Context context, @NonNull UploadImageCounter imageCounter, @NonNull UploadCallback uploadCallback, @NonNull ObvibexApi manager, @NonNull Project project, @NonNull String sessionId) throws Exception {
        List<CalculationItemModel> calculationItemList = new ArrayList<>();
        List<String> fileIdList = new ArrayList<>();

        uploadCallback.checkForCancellation();
        String md5;
        String projectXml;
        String uuid;
        String fileName;
        String uploadFilePath;
        MultipartBody.Part body;
        File uploadFile;
        int itemSize;
        Response<UploadResponse> response;

        List<ProjectPage> pageList = project.getProjectPages();
        final int pageCount = pageList.size();
        appLogger.logMessage(TAG, "Pages: %d", pageCount);

        // A postcard with fewer than 2 pages is only reported as a tracked error; the upload still
        // continues.
        if (ProductProvider.isPostcard(project.getProduct().getIfoProductId()) && (pageCount < 2)) {
            IllegalStateException exception = new IllegalStateException("Postcards must have at least 2 pages");
            appCenterSdk.logAndTrackError(TAG, null, exception);
        }

        // Map project image ids and text ids to the uuids they are uploaded under, so the
        // generated XML can refer to each uploaded file.
        HashMap<Long, String> userImageIdMap = new HashMap<>();
        HashMap<Long, String> textIdMap = new HashMap<>();

        int photoOptimization = ProjectController.getImageOptimizationAsInteger(project);

        // Clears earlier render data before this project's elements are rendered.
        ProjectUploadDataController.clear(context);
        for (int p = 0; p < pageCount; p++) {
            ProjectPage currentPage = pageList.get(p);

            List<ProjectImage> projectImageList = currentPage.getProjectImages();
            List<ProjectText> projectTextList = currentPage.getProjectTexts();

            appLogger.logSubSection("Page %d", p);
            appLogger.logMessage(TAG, "Images: %d, Texts: %d", projectImageList.size(), projectTextList.size());

            for (int i = 0; i < projectImageList.size(); i++) {
                ProjectImage projectImage = projectImageList.get(i);
                appLogger.logSubSection("Render image %d", i);

                ProjectUploadDataController.generateThemeImage(context, projectImage);
                uploadCallback.checkForCancellation();

                uploadCallback.increaseCurrentStep();

                PoolImage poolImage = projectImage.getPoolImage();
                // An image with no pool image, or one flagged as designer (a null flag counts as
                // false), is rendered but not uploaded. It still uses two steps and gets no entry
                // in the id map.
                if ((poolImage == null) || ((projectImage.getDesigner() != null) && (projectImage.getDesigner()))) {
                    uploadCallback.increaseCurrentStep();
                    continue;
                }

                uuid = "image_" + UuidGenerator.randomUuidString();
                fileName = uuid + ".jpeg";
                // Recorded before the upload runs; if the upload throws, the whole method fails,
                // so the map never outlives a failed run.
                userImageIdMap.put(projectImage.getId(), uuid);

                uploadFilePath = ProjectUploadDataController.getThemeImageFilePath(context, projectImage);
                // The size sent for photos is the image's upload size from the project, unlike
                // text elements, which send the decoded bounds of the PNG.
                final int outputWidth = projectImage.getUploadWidth();
                final int outputHeight = projectImage.getUploadHeight();

                uploadFile = new File(uploadFilePath);
                body = MultipartBody.Part.createFormData("filefield", uuid, RequestBody.create(uploadFile, IMAGE_JPEG_MEDIA_TYPE));
                md5 = getMd5(uploadFile);
                itemSize = (int) uploadFile.length();
                uploadCallback.checkForCancellation();

                appLogger.logMessage(TAG, "Upload image %s", uploadFilePath);

                currentCall = manager.uploadImage(outputWidth, outputHeight, photoOptimization, 0, "", md5, sessionId, uuid, fileName, itemSize, body);
                response = executeCall(uploadCallback);
                uploadCallback.checkForCancellation();

                fileIdList.add(getFileId(response));

                // Only images that were really uploaded, with an existing non-empty file, raise
                // the rendered count.
                if (uploadFile.exists() && itemSize > 0) {
                    imageCounter.increaseUserImagesRendered();
                }

                // Photo progress advances only for user images, while the current step advances
                // for every image.
                if (projectImage.isUserProjectImage()) {
                    uploadCallback.increasePhotoUploadedStep();
                }

                uploadCallback.increaseCurrentStep();
            }

            // Text elements are rendered at the DPI of the page template so their PNG size follows
            // the print resolution.
            final int dpiValue = currentPage.getTemplate().getDpi();

            for (int i = 0; i < projectTextList.size(); i++) {
                ProjectText projectText = projectTextList.get(i);

                appLogger.logSubSection("Render text %d", i);
                ProjectUploadDataController.generateThemeTextImage(context, dpiValue, projectText);
                uploadCallback.checkForCancellation();

                uploadCallback.increaseCurrentStep();

                String textValue = projectText.getText();
                // A null or empty text is rendered but not uploaded; it still uses two steps and
                // gets no entry in textIdMap.
                if ((textValue == null) || (textValue.length() == 0)) {
                    uploadCallback.increaseCurrentStep();
                    continue;
                }

                uuid = "text_" + UuidGenerator.randomUuidString();
                fileName = uuid + ".png";
                uploadFilePath = ProjectUploadDataController.getThemeTextImagePath(context, projectText);
                // Only non-empty texts get a "text_" uuid, so the XML refers only to texts that
                // were actually uploaded.
                textIdMap.put(projectText.getId(), uuid);

                uploadFile = new File(uploadFilePath);
                md5 = getMd5(uploadFile);
                body = MultipartBody.Part.createFormData("filefield", uuid, RequestBody.create(uploadFile, IMAGE_PNG_MEDIA_TYPE));
                itemSize = (int) uploadFile.length();

                // For text, the width and height come from the PNG that was just rendered.
                BitmapFactory.Options options = bitmapUtils.getDecodeBoundsFromPath(uploadFilePath);
                int imageWidth = options.outWidth;
                int imageHeight = options.outHeight;

                uploadCallback.checkForCancellation();

                appLogger.logMessage(TAG, "Upload image %s", uploadFilePath);

                // Text uploads send 0 for optimization and an empty caption.
                currentCall = manager.uploadImage(imageWidth, imageHeight, 0, 0, "", md5, sessionId, uuid, fileName, itemSize, body);

                response = executeCall(uploadCallback);
                uploadCallback.checkForCancellation();

                fileIdList.add(getFileId(response));

                uploadCallback.increaseCurrentStep();
            }
        }

        // Checked after every page is processed, before the XML is built.
        checkUploadImageCounter(imageCounter);

        appLogger.logSubSection("Generate project XML");
        // The id maps link each element in the XML to the uuid it was uploaded under; elements
        // missing from the maps were skipped above.
        projectXml = Cdcdom.generateCdcdom(context, project, userImageIdMap, textIdMap);
        uploadCallback.increaseCurrentStep();

        appLogger.logSubSection("Upload project XML");
        appLogger.logMessage(TAG, projectXml);

        // The XML upload goes through the overload that also runs the call and checks for
        // cancellation, and its file id comes last in the list.
        response = uploadXmlProject(uploadCallback, manager, sessionId, projectXml);
        fileIdList.add(getFileId(response));
        uploadCallback.increaseCurrentStep();

        appLogger.logMessage(TAG, "Project XML uploaded");

        // Unlike the booklet path, the product id is used as it is stored on the product.
        int productId = item.getProject().getProduct().getIfoProductId();
        calculationItemList.add(new CalculationItemModel(UuidGenerator.randomUuidString(), productId, item.getCount(), fileIdList));

        return calculationItemList;
    }

    /**
     * Builds a "cdcdom_"-prefixed XML upload, stores it in currentCall so it can be cancelled,
     * runs it, and checks for cancellation. The raw response is returned without checks; callers
     * validate it through getFileId.
     */
    @NonNull
    private Response<UploadResponse> uploadXmlProject(@NonNull UploadCallback uploadCallback, @NonNull ObvibexApi manager, @NonNull String sessionId, String projectXml) throws Exception {
        Response<UploadResponse> response;
        String uuid;
        String fileName;
        MultipartBody.Part body;
        RequestBody requestFile;
        String md5;
        int itemSize;
        uuid = "cdcdom_" + UuidGenerator.randomUuidString();
        fileName = uuid + ".xml";
        requestFile = RequestBody.create(projectXml, XML_MEDIA_TYPE);
        body = MultipartBody.Part.createFormData("filefield", uuid, requestFile);
        md5 = getMd5(projectXml);
        itemSize = projectXml.getBytes(StandardCharsets.UTF_8).length;

        currentCall = manager.uploadProject(md5, sessionId, uuid, fileName, itemSize, body);
        response = executeCall(uploadCallback);
        uploadCallback.checkForCancellation();
        return response;
    }

    /**
     * Two failure cases: an unsuccessful HTTP status throws with the status message, and a missing
     * or invalid body throws "Upload invalid!".
     */
    private UploadResponse validateResponse(Response<UploadResponse> response)
        throws UploadErrorException {
        // Covers non-2xx responses; the body is not looked at in that case.
        if (!response.isSuccessful()) {
            throw new UploadErrorException(response.message());
        }

        if (response.body() == null || !response.body().isValid()) {
            throw new UploadErrorException("Upload invalid!");
        }

        return response.body();
    }

    /**
     * Fills the upload progress row with the product title and a preview. The cached project
     * preview is used when one exists, and the product's asset image otherwise. The background
     * shadow is applied only to the cached preview.
     */
    @Override
    public void bindUploadPreview(Context context,
                                  TextView titleTextView,
                                  TextView secondaryTextView,
                                  TextView tertiaryTextView,
                                  ImageView deleteImageView,
                                  ProgressBar progressBar,
                                  ImageView previewImageView,
                                  FrameLayout previewBackgroundFrameLayout) {
        Project project = item.getProject();
        titleTextView.setText(context.getString(project.getProduct()
                                                       .getTitle()
                                                       .getResourceId()));
        // A null path means no preview is cached, so the product's asset drawable is shown
        // instead.
        String projectPreviewPath = PreviewCache.getProjectPreviewImagePath(context, project);
        if (projectPreviewPath == null) {
            final Drawable imgFile = AssetUtils.getDrawable(context, project.getProduct().getProductImagePath());
            previewImageView.setImageDrawable(imgFile);
        }
        else {
            previewImageView.setImageBitmap(BitmapFactory.decodeFile(projectPreviewPath));
            DesignUtils.setProjectPreviewBackgroundShadow(project, previewBackgroundFrameLayout);
        }
    }

    /**
     * Binds one cart row. Product texts and prices are always set. Photo print projects show a
     * list of "count x format" lines and hide the quantity counter; all other projects hide that
     * list and show the counter.
     */
    @Override
    public void bindViewHolder(Context context, final RecyclerView.ViewHolder holder, final ShoppingCartActionListener asyncShoppingCartItemAdapter) {
        ShoppingCartItemViewHolder shoppingCartItemViewHolder = (ShoppingCartItemViewHolder) holder;
        shoppingCartItemViewHolder.mProductInformationLinearLayout.setOnClickListener(view -> asyncShoppingCartItemAdapter.onShoppingCartItemClicked(this));

        boolean isPhotoProject;
        TextView textView;

        Project project = item.getProject();
        // The id is widened to long before the comparison; only the exact digital prints id counts
        // as a photo project.
        final long productId = project.getProduct().getIfoProductId();

        // 12254200 is the product id of photo print projects
        isPhotoProject = (productId == ObvibexProductProvider.DIGITAL_PRINTS_ID);

        shoppingCartItemViewHolder.mProjectTitleTextView.setText(StringsUtils.getProductName(context, project));
        shoppingCartItemViewHolder.mProductFormatTextView.setText(StringsUtils.getProductFormat(context, project));

        // The subtype line is hidden entirely (GONE) when the subtype text is empty, so it takes
        // no space.
        String productSubtype = StringsUtils.getProductSubType(context, project);
        if (!productSubtype.isEmpty()) {
            shoppingCartItemViewHolder.mProductSubTypeTextView.setVisibility(View.VISIBLE);
            shoppingCartItemViewHolder.mProductSubTypeTextView.setText(productSubtype);
        }
        else {
            shoppingCartItemViewHolder.mProductSubTypeTextView.setVisibility(View.GONE);
        }

        shoppingCartItemViewHolder.mProjectPriceTextView.setText(item.getPrice());

        // The "—" placeholder set by clearPrice shows the price half transparent while no price is
        // known.
        if ("—".equals(item.getPrice())) {
            shoppingCartItemViewHolder.mProjectPriceTextView.setAlpha(0.5f);
        }
        else {
            shoppingCartItemViewHolder.mProjectPriceTextView.setAlpha(1.0f);
        }

        // A list price exists only when updatePrice found it above the total, and it is shown
        // struck through.
        if (item.getListPrice() != null) {
            shoppingCartItemViewHolder.mProjectListPriceTextView.setVisibility(View.VISIBLE);
            shoppingCartItemViewHolder.mProjectListPriceTextView.setPaintFlags(shoppingCartItemViewHolder.mProjectListPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            shoppingCartItemViewHolder.mProjectListPriceTextView.setText(item.getListPrice());
        }
        else {
            shoppingCartItemViewHolder.mProjectListPriceTextView.setVisibility(View.GONE);
        }

        // photo projects list their print formats instead of showing the item counter
        if (isPhotoProject) {
            LongSparseArray<Integer> printFormatMap = project.getPrintFormatsMap();

            // Rows from an earlier bind of a recycled holder are removed first, so format lines
            // are not added twice.
            if (shoppingCartItemViewHolder.mPrintFormatsLinearLayout.getChildCount() > 0) {
                // reset view
                shoppingCartItemViewHolder.mPrintFormatsLinearLayout.removeAllViews();
            }

            shoppingCartItemViewHolder.mPrintFormatsLinearLayout.setVisibility(View.VISIBLE);

            // Example: a map of {format A: 3, format B: 1} adds the rows "3x <title A>" and "1x
            // <title B>", in the map's key order.
            for (int index = 0; index < printFormatMap.size(); index++) {
                long key = printFormatMap.keyAt(index);
                int count = printFormatMap.get(key);

                String title = count + "x " + AssetUtils.getPrintFormatTitle(context, key, project.getBusinessUnit().getType());
                textView = new TextView(context);
                textView.setText(title);
                // load textAppearance
                textView.setTextAppearance(context, R.style.TextStyle_Caption);
                shoppingCartItemViewHolder.mPrintFormatsLinearLayout.addView(textView);
            }
            // Photo projects take their counts from the print formats, so the single item counter
            // is hidden and its listeners are removed.
            hideShoppingCartItemCounter(shoppingCartItemViewHolder);
        }
        else {
            shoppingCartItemViewHolder.mPrintFormatsLinearLayout.setVisibility(View.GONE);
            showShoppingCartItemCounter(context, shoppingCartItemViewHolder, asyncShoppingCartItemAdapter);
        }

        ProjectController.setProjectPreviewImageWithBackgroundShadow(context,
                                                                     project,
                                                                     shoppingCartItemViewHolder.mProjectPreviewImageView,
                                                                     shoppingCartItemViewHolder.mProjectPreviewBackgroundFrameLayout);
    }

    /**
     * Does nothing before the first upload call. Cancelling makes the running execute fail, which
     * executeCall turns into a cancellation check.
     */
    @Override
    public void cancelUpload() {
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    /**
     * Sets the "—" placeholder and removes the list price, which makes bindViewHolder dim the
     * price and hide the struck-through line.
     */
    @Override
    public void clearPrice() {
        item.setPrice("—");
        item.setListPrice(null);
    }

    /**
     * Reserves consecutive price request ids starting at priceRequestId and adds a matching
     * (product or format id, count) pair to the caller's printFormatCountList for each one. The
     * returned ids are what updatePrice reads back later.
     */
    @Override
    public List<Integer> createPriceRequestValues(int priceRequestId, ArrayList<Pair<Long, Integer>> printFormatCountList) {
        List<Integer> priceIndexList = new ArrayList<>();
        int priceRequestIdCurrent = priceRequestId;

        Project project = item.getProject();
        int productId = project.getProduct().getIfoProductId();
        // Booklet products are priced under the id chosen from the project, the same id the
        // booklet upload sends.
        if (ObvibexProductProvider.isPhotoBooklet13x13(productId)) {
            productId = ObvibexProductProvider.getPhotoBooklet13x13IdByProject(project);
        }

        // Example: a start id of 7 with three print formats returns [7, 8, 9] and adds three
        // (format key, count) pairs.
        if (productId == ObvibexProductProvider.DIGITAL_PRINTS_ID) {
            LongSparseArray<Integer> printFormats = project.getPrintFormatsMap();
            int numberOfPrintForamts = printFormats.size();
            for (int printFormatIndex = 0; printFormatIndex < numberOfPrintForamts; printFormatIndex++) {

                priceIndexList.add(priceRequestIdCurrent);
                long key = printFormats.keyAt(printFormatIndex);
                printFormatCountList.add(new Pair<>(key, printFormats.get(key)));
                priceRequestIdCurrent++;
            }
        }
        else {
            // Every other product uses a single id, priced by its product id and the cart count.
            priceIndexList.add(priceRequestIdCurrent);
            printFormatCountList.add(new Pair<>((long) productId, item.getCount()));
        }
        return priceIndexList;
    }

    /**
     * Expected number of user pictures: for digital prints, the displayed pool images; otherwise,
     * user project images on all pages that have a pool image. upload uses it as the expected
     * value of the image counter.
     */
    @Override
    public int getUploadPictureCount(Context context) {
        Project project = item.getProject();
        int uploadPictureCount = 0;

        if (project.getProduct().getIfoProductId() == ObvibexProductProvider.DIGITAL_PRINTS_ID) {
            uploadPictureCount = PhotosProjectController.getDisplayPoolImages(project).size();
        }
        else {
            List<ProjectPage> pageList = project.getProjectPages();
            for (ProjectPage page : pageList) {
                // Images without a pool image are left out, the same rule the theme upload uses to
                // skip them.
                uploadPictureCount += Stream.of(page.getUserProjectImages())
                                            .filter(projectImage -> (projectImage.getPoolImage() != null))
                                            .count();
            }
        }
        return uploadPictureCount;
    }

    /**
     * Must equal the number of increaseCurrentStep calls made by the matching upload path, or
     * progress will not reach its end.
     */
    @Override
    public int getUploadStepCount(Context context) {
        /**
         * Steps: 1. Image conversions and uploads
         *        2. Project XML
         **/

        Project project = item.getProject();
        int ifoProductId = project.getProduct().getIfoProductId();
        if (ifoProductId == ObvibexProductProvider.DIGITAL_PRINTS_ID) {
            // Two steps per photo, with no XML steps counted; for example, 4 displayed photos give
            // 8.
            return 0 + (PhotosProjectController.getDisplayPoolImages(project).size() * 2); // rendering & conversion
        }

        // Booklet: 2 for generating and uploading the XML, plus one per page and one per element.
        // For example, 3 pages with 2, 3 and 1 elements give 2 + 3 + 4 + 2 = 11.
        if (ObvibexProductProvider.isPhotoBooklet13x13(project.getProduct().getIfoProductId())) {
            int stepCount = 2; // initial steps
            for (ProjectPage page : project.getProjectPages()) {
                stepCount += BookletUploader.getPageElementCount(page) + 1;
            }
            return stepCount;
        }

        // Theme: 2 for the XML plus 2 per image and 2 per text, whether or not the element is
        // uploaded. For example, 2 pages each with 2 images and 1 text give 2 + 6 + 6 = 14.
        int stepCount = 2; // initial steps

        /**
         * Each image:
         * 1. Render element to JPEG
         * 2. Upload JPEG
         *
         * Each text element
         * 1. Render element to PNG
         * 2. Upload PNG
         */

        List<ProjectPage> pageList = project.getProjectPages();

        for (ProjectPage page : pageList) {
            stepCount = stepCount + page.getProjectImages().size() * 2 + page.getProjectTexts().size() * 2;
        }

        return stepCount;
    }

    /**
     * Removes this project's cart item and reopens the project in the overview screen matching its
     * kind: booklet, theme or photo prints. The current activity is finished and the overview is
     * started brought to the front.
     */
    @Override
    public Disposable openProject(Activity activity) {
        Project project = item.getProject();
        // The cart entry is deleted before the editor opens, so the project leaves the cart while
        // it is being edited.
        ShoppingCartController.deleteCartItemByProject(project);
        Intent intent;

        if (ObvibexProductProvider.isPhotoBooklet13x13(project.getProduct().getIfoProductId())) {
            intent = BookletOverviewActivity.newIntent(activity, project.getId());
            activity.finish();
        }
        else {
            // Non-booklet projects with a theme open the theme overview; those without a theme
            // open the photo prints overview.
            if (project.getTheme() != null) {
                intent = ThemeOverviewActivity.newIntent(activity, project.getId());
            }
            else {
                intent = PhotoPrintsOverviewActivity.newIntent(activity, project.getId());
            }
        }
        // REORDER_TO_FRONT brings an existing instance of the overview to the front instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.finish();
        activity.startActivity(intent);
        return null;
    }

    /**
     * Reads back the price items at the ids reserved by createPriceRequestValues and formats them
     * into the cart item. Digital prints add up one price per print format; other products use the
     * single reserved id.
     */
    @Override
    public void updatePrice(PriceInfo priceResponse, List<Integer> priceRequestValues) {
        float totalPrice = 0.0f;
        float listPrice = 0.0f;

        // Reads the product id straight from the project, while createPriceRequestValues remaps
        // booklet ids first; both branches still agree on how many ids are used.
        if (item.getProject().getProduct().getIfoProductId() != ObvibexProductProvider.DIGITAL_PRINTS_ID) {
            int priceRequestId = priceRequestValues.get(0);
            PriceItem price = priceResponse.getPriceItems().get(priceRequestId);

            // update price values
            totalPrice = price.getTotalPrice();
            listPrice = price.getStandardTotalPrice();
        }
        else {
            // Loops over as many formats as the project has now, which must match the number of
            // ids reserved when the request was made.
            int numberOfPrintFormats = item.getProject().getPrintFormatsMap().size();

            for (int printFormatIndex = 0; printFormatIndex < numberOfPrintFormats; printFormatIndex++) {
                int priceRequestId = priceRequestValues.get(printFormatIndex);
                PriceItem price = priceResponse.getPriceItems().get(priceRequestId);

                // update price values
                totalPrice += price.getTotalPrice();
                listPrice += price.getStandardTotalPrice();
            }
        }

        // The list price is set only when it is above the total, which marks a discount. Otherwise
        // it is left as it was, for example null after clearPrice.
        if (listPrice > totalPrice) {
            item.setListPrice(priceFormatter.formatPrice(listPrice,
                                                         priceResponse.getCurrency(),
                                                         priceResponse.getCurrencyDecimalSeparator(),
                                                         priceResponse.getCurrencyGroupSeparator()));
        }
        item.setPrice(priceFormatter.formatPrice(totalPrice,
                                                 priceResponse.getCurrency(),
                                                 priceResponse.getCurrencyDecimalSeparator(),
                                                 priceResponse.getCurrencyGroupSeparator()));
    }

    /**
     * Runs the upload for this cart item's project and returns the calculation items for the
     * order. The image counter starts with the expected picture count, the product picks the path,
     * and the project's orders are reset and saved only after a path returns without an exception.
     */
    @Override
    public List<CalculationItemModel> upload(Context context, ObvibexApi manager, String sessionId, UploadCallback uploadCallback) throws Exception {
        Project project = item.getProject();
        // The expected value compared by checkUploadImageCounter at the end of each path.
        final int backsideExpectedCount = getUploadPictureCount(context);
        final UploadImageCounter instance = new UploadImageCounter(backsideExpectedCount, 0);

        List<CalculationItemModel> calculationItemList;

        // Digital prints are checked first and booklets second; every other product goes to the
        // theme path.
        if (project.getProduct().getIfoProductId() == ObvibexProductProvider.DIGITAL_PRINTS_ID) {
            calculationItemList = uploadPhotoProject(context, instance, uploadCallback, manager, project, sessionId);
        }
        else if (ObvibexProductProvider.isPhotoBooklet13x13(project.getProduct().getIfoProductId())) {
            calculationItemList = uploadBookletProject(context, instance, uploadCallback, manager, project, sessionId);
        }
        else {
            calculationItemList = uploadThemeProject(context, instance, uploadCallback, manager, project, sessionId);
        }
        // Runs only after a successful upload, because any exception above skips it.
        project.resetOrders();
        project.update();

        return calculationItemList;
    }

    /**
     * MD5 of the file content, lowercased the same way as the string version so both hash forms
     * look alike.
     */
    private String getMd5(File file) throws IOException {
        String md5 = FileUtils.getMd5(file);
        return md5.toLowerCase(Locale.ROOT);
    }

    /**
     * Builds and stores the XML upload request without running it; the caller must run currentCall
     * next, as the booklet path does.
     */
    private void uploadXmlProject(ObvibexApi manager, String sessionId, String projectXml) {
        String uuid;
        String fileName;
        MultipartBody.Part body;
        RequestBody requestFile;
        String md5;
        int itemSize;
        uuid = "cdcdom_" + UuidGenerator.randomUuidString();
        fileName = uuid + ".xml";
        requestFile = RequestBody.create(projectXml, XML_MEDIA_TYPE);
        body = MultipartBody.Part.createFormData("filefield", uuid, requestFile);
        md5 = getMd5(projectXml);
        itemSize = projectXml.getBytes(StandardCharsets.UTF_8).length;

        currentCall = manager.uploadProject(md5, sessionId, uuid, fileName, itemSize, body);
    }

    /**
     * Validates the response first, so a failed or invalid upload throws instead of yielding a
     * null file id.
     */
    private String getFileId(Response<UploadResponse> response) throws UploadErrorException {
        return validateResponse(response).getFileId();
    }

    //
    // ShoppingCartItem Implementation
    //
    @Override
    public Completable deleteItem(Context context) {
        // The work is deferred until the Completable is subscribed. It then deletes the item,
        // removes it from its order and removes the order from the project. Finally it resets the
        // order caches of both the project and the order.
        return Completable.fromCallable(() -> {
            Project project = item.getProject();
            item.delete();
            // Both sides of the order-to-item and project-to-order links are removed in memory, so
            // the in-memory lists match the deleted record.
            order.getCartItems().remove(item);
            project.getOrders().remove(order);
            project.resetOrders();
            order.resetCartItems();
            return Completable.complete();
        });
    }

    @Override
    public long getId() {
        // The stored item id is negated, so an item with id 5 reports -5.
        return -1 * item.getId();
    }

    @Override
    public int getItemViewType() {
        // view type used to pick the shopping cart item layout
        return 0;
    }

    @Override
    public long getProductId() {
        return  item.getProject().getProduct().getIfoProductId();
    }

    @Override
    public int getShoppingCartItemCount() {
        return 1;
    }

    /**
     * Deferred until subscription; it stamps the project with the order date and saves it.
     */
    @Override
    public Completable setOrderedDate(Context context, Date orderedDate) {
        return Completable.fromCallable(() -> {
            Project project = item.getProject();
            project.setDateOrdered(orderedDate);
            project.update();
            return Completable.complete();
        });
    }
}
