package com.obvibex.libs.core.view.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.obvibex.libs.core.controller.logic.ProjectUploadDataController;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;
import com.obvibex.libs.core.view.viewmodel.BookletOverviewViewModel.BookletStyle;
import com.obvibex.photoservice.domain.provider.UploadImageCounter;
import com.obvibex.photoservice.util.BitmapUtilities;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Renders the elements of a photo booklet's cover and pages to files for the upload, laid out as
 * the booklet overview shows them (see {@link BookletPreviewRenderer}): photos and backgrounds as
 * JPEG, texts as PNG, each at its size on the page.
 */
public class BookletUploader {

    /**
     * Android ignores the quality for PNG.
     */
    private static final int COMPRESSION_QUALITY_UPLOAD = 89;

    /**
     * The page manager that placed the elements, and per element its rendered file; null for an
     * element with nothing to show (an empty text, a missing photo).
     */
    public static class PageToUpload {
        private final BookletProjectPageManager bookletProjectPageManager;
        private final Map<ProjectPageItemInterface, RenderedImage> pageElements;

        PageToUpload(BookletProjectPageManager bookletProjectPageManager, Map<ProjectPageItemInterface, RenderedImage> pageElements) {
            this.bookletProjectPageManager = bookletProjectPageManager;
            this.pageElements = pageElements;
        }

        public BookletProjectPageManager getBookletProjectPageManager() {
            return bookletProjectPageManager;
        }

        public Map<ProjectPageItemInterface, RenderedImage> getPageElements() {
            return pageElements;
        }

        public static class RenderedImage {
            private final String id;
            private final String path;

            RenderedImage(String id, String path) {
                this.id = id;
                this.path = path;
            }

            public String getId() {
                return id;
            }

            public String getPath() {
                return path;
            }
        }
    }

    public static PageToUpload renderCoverForUpload(Context context, ProjectPage page, UploadImageCounter imageCounter) throws Exception {
        BookletStyle style = BookletStyle.byId(page.getProject().getType());
        BookletProjectPageManager manager = new BookletProjectPageManager(context, page);
        manager.setPageElementProvider(new BookletCoverElementProvider(style));
        manager.setLayoutInterceptor(new BookletCoverLayoutInterceptor(page.getProject().getProjectPages().size() - 1));
        String photoPath = getPhotoPath(context, page);
        return render(context, page, manager, style, photoPath, imageCounter);
    }

    public static PageToUpload renderPageForUpload(Context context, ProjectPage page, UploadImageCounter imageCounter, boolean isLeft,
                                                   @Nullable ProjectPage previousPage, @Nullable ProjectPage nextPage) throws Exception {
        BookletStyle style = BookletStyle.byId(page.getProject().getType());
        BookletProjectPageManager manager = new BookletProjectPageManager(context, page);
        String photoPath = getPhotoPath(context, page);
        // As in the overview: the background of a left page beside an empty right page, and of an
        // empty right page, spans both pages.
        BookletPageElementProvider elementProvider = new BookletPageElementProvider(style);
        elementProvider.setIsLeftPageWithEmptyRight(isLeft && getPhotoPath(context, nextPage) == null);
        elementProvider.setIsRightPageAndEmpty(!isLeft && photoPath == null);
        manager.setPageElementProvider(elementProvider);
        // An empty right page blurs the photo of the left page beside it.
        String blurPath = photoPath == null && !isLeft ? getPhotoPath(context, previousPage) : photoPath;
        return render(context, page, manager, style, blurPath, imageCounter);
    }

    /**
     * The number of elements {@link #renderCoverForUpload} or {@link #renderPageForUpload} puts
     * into the page's {@link PageToUpload#getPageElements()}; position 0 is the cover.
     */
    public static int getPageElementCount(ProjectPage page) {
        BookletStyle style = BookletStyle.byId(page.getProject().getType());
        BookletProjectPageManager.PageElementProvider elementProvider = page.getPosition() == 0
                ? new BookletCoverElementProvider(style)
                : new BookletPageElementProvider(style);
        return elementProvider.getProjectImages(page).size() + elementProvider.getProjectTexts(page).size();
    }

    private static PageToUpload render(Context context, ProjectPage page, BookletProjectPageManager manager, BookletStyle style,
                                       @Nullable String blurPath, UploadImageCounter imageCounter) throws Exception {
        // The providers hand out copies of the page's images, which keep the ids of the originals.
        Map<Long, String> photoPaths = new HashMap<>();
        for (ProjectImage projectImage : page.getProjectImages()) {
            if (projectImage.getPoolImage() != null) {
                photoPaths.put(projectImage.getId(), ImportedImageProvider.getImportedImagePath(context, projectImage.getPoolImage().getImageId()));
            }
        }
        boolean hasPhoto = !photoPaths.isEmpty();

        Map<ProjectPageItemInterface, PageToUpload.RenderedImage> pageElements = new LinkedHashMap<>();
        List<View> views = manager.inflateEditorElementViews();
        for (View view : views) {
            ProjectPageItemInterface element = manager.getPageElementForView(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int width = layoutParams.width;
            int height = layoutParams.height;
            PageToUpload.RenderedImage renderedImage = null;

            if (element instanceof ProjectText) {
                String text = ((ProjectText) element).getText();
                if (text != null && !text.isEmpty()) {
                    String id = "text_" + UUID.randomUUID();
                    String path = ProjectUploadDataController.getThemeTextImageFileDir(context) + "/" + id + ".png";
                    save(drawView(view, width, height), path, Bitmap.CompressFormat.PNG);
                    renderedImage = new PageToUpload.RenderedImage(id, path);
                }
            } else {
                String photoPath = photoPaths.get(element.getId());
                Bitmap bitmap;
                if (photoPath != null) {
                    bitmap = TransformationUtils.centerCrop(new BitmapPoolAdapter(),
                            BitmapUtilities.decodeSampledBitmapFromPath(photoPath, width, height), width, height);
                } else {
                    bitmap = createBackground(element.getXmlId(), style, blurPath, hasPhoto, width, height);
                }
                if (bitmap != null) {
                    String id = "image_" + UUID.randomUUID();
                    String path = ProjectUploadDataController.getThemeImageFileDir(context) + "/" + id + ".jpg";
                    save(bitmap, path, Bitmap.CompressFormat.JPEG);
                    renderedImage = new PageToUpload.RenderedImage(id, path);
                    if (photoPath != null) {
                        imageCounter.increaseUserImagesRendered();
                    }
                }
            }
            pageElements.put(element, renderedImage);
        }
        return new PageToUpload(manager, pageElements);
    }

    /**
     * The plain background ("_bg") of the chosen style, and for the blurred style the white border
     * ("_border") around the photo. Null for anything else, and for the border of a page without a
     * photo.
     */
    @Nullable
    private static Bitmap createBackground(String xmlId, BookletStyle style, @Nullable String blurPath, boolean hasPhoto, int width, int height) {
        if ("_border".equals(xmlId)) {
            return hasPhoto ? solid(Color.WHITE, width, height) : null;
        }
        if (!"_bg".equals(xmlId)) {
            return null;
        }
        switch (style) {
            case BACKGROUND_BLACK_NO_BORDER:
                return solid(Color.BLACK, width, height);
            case BACKGROUND_WHITE_NO_BORDER:
                return solid(Color.WHITE, width, height);
            case BACKGROUND_BLURRED_WHITE_BORDER:
                if (blurPath == null) {
                    return null;
                }
                // Zoomed before blurring, so the blur has content to take in at the page edges.
                BitmapPool pool = new BitmapPoolAdapter();
                Bitmap zoomed = new CenterCropZoomTransformation(1.2f).transform(pool,
                        BitmapUtilities.decodeSampledBitmapFromPath(blurPath, width, height), width, height);
                Bitmap blurred = new BlurTransformation(BlurTransformation.DEFAULT_BLUR_RADIUS, BlurTransformation.DEFAULT_BLUR_SUBSAMPLE)
                        .transform(pool, zoomed, width, height);
                return Bitmap.createScaledBitmap(blurred, width, height, true);
            default:
                return null;
        }
    }

    private static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Draws the view unrotated at the given size; the rotation goes into the project XML.
     */
    private static Bitmap drawView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(Bitmap bitmap, String path, Bitmap.CompressFormat format) throws Exception {
        BitmapUtilities.saveBitmapToFile(bitmap, path, format, COMPRESSION_QUALITY_UPLOAD);
        bitmap.recycle();
    }

    @Nullable
    private static String getPhotoPath(Context context, @Nullable ProjectPage page) {
        if (page == null) {
            return null;
        }
        for (ProjectImage projectImage : page.getProjectImages()) {
            if (projectImage.getPoolImage() != null) {
                return ImportedImageProvider.getImportedImagePath(context, projectImage.getPoolImage().getImageId());
            }
        }
        return null;
    }
}
