/*
 * Renders a square preview bitmap of a booklet cover. It builds an off-screen EditorLayout filled
 * by BookletProjectPageManager, using BookletCoverElementProvider and
 * BookletCoverLayoutInterceptor. The I01 photo is loaded into its view, and the background and
 * border are filled according to the project's booklet style. It then measures, lays out and draws
 * the layout. Finally it copies the right-hand square into a bitmap no larger than the display.
 */
package com.obvibex.libs.core.view.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.view.viewmodel.BookletOverviewViewModel;
import com.obvibex.photoservice.core.logging.JavaLoggerKt;
import com.obvibex.photoservice.core.logging.LogPriority;
import com.obvibex.photoservice.core.logging.ThrowableKt;
import com.obvibex.photoservice.rendering.EditorLayout;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class BookletPreviewRenderer {


    //region Public API
    @Nullable
    public static Bitmap renderPreview(final Context context, final ProjectPage previewPage) {
        // The display size is read only to cap the preview size at the end.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Point dim = new Point();
        wm.getDefaultDisplay().getSize(dim);

        // Layout to place our EditorElementViews on...
        EditorLayout pageLayout = new EditorLayout(context);

        // Initialize the 'BookletProjectPageManager' which is the workhorse behind the templating mechanism...
        BookletProjectPageManager manager = new BookletProjectPageManager(context, previewPage);

        // The style comes from the project's type id and decides which background and border
        // elements exist.
        final BookletOverviewViewModel.BookletStyle style =
                BookletOverviewViewModel.BookletStyle.byId(previewPage.getProject().getType());

        // The interceptor derives the cover width from the last page index, e.g. 25 pages gives
        // index 24, then (24 - 20) / 2 = 2, which selects COVER_PAGE_WIDTHS[2].
        int lastPageIndex = previewPage.getProject().getProjectPages().size() - 1;
        manager.setPageElementProvider(new BookletCoverElementProvider(style));
        manager.setLayoutInterceptor(new BookletCoverLayoutInterceptor(lastPageIndex));

        pageLayout.setReferenceSize(manager.getPageWidth(), manager.getPageHeight());
        pageLayout.removeAllViews();

        List<View> pageViews = manager.inflateEditorElementViews();
        for (final View pageView : pageViews) {
            pageLayout.addView(pageView);
         }

        // Populate the first photo...
        ProjectImage photoProjectImage = CollectionsKt.first(previewPage.getProjectImages(), image -> ("I01").equals(image.getXmlId()));
        final PoolImage photoToBeUsed = photoProjectImage.getPoolImage();

        // Without a pool image there is nothing to render
        if (photoToBeUsed == null) {
            return null;
        }

        final String characterImagePath = ImportedImageProvider.getImportedImagePath(context, photoToBeUsed.getImageId());

        final ProjectImage editorElementView = (ProjectImage) manager.getPageElementById("I01");
        final ImageView imagePreview = (ImageView) manager.getViewForPageElementId("I01");

        final RequestOptions options = new RequestOptions()
                .centerCrop();

        try {
            // submit().get() blocks until Glide delivers the drawable at the element's size. On
            // failure the error is logged and rendering goes on with an empty photo view.
            final Drawable drawable = Glide.with(context)
                    .load(characterImagePath)
                    .apply(options)
                    .submit(editorElementView.getWidth(), editorElementView.getHeight())
                    .get();
            imagePreview.setImageDrawable(drawable);
        } catch (Exception e) {
            JavaLoggerKt.loggerFor(BookletPreviewRenderer.class).log(LogPriority.ERROR, ThrowableKt.asLog(e));
        }


        if (style != BookletOverviewViewModel.BookletStyle.IMAGE_FULL_SIZE) {
            // The _bg element is looked up only here because the cover provider adds it only for
            // styles other than IMAGE_FULL_SIZE.
            ImageView color = (ImageView)manager.getViewForPageElementId("_bg");

            if (style == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLACK_NO_BORDER) {
                color.setImageResource(android.R.color.black);
            } else if (style == BookletOverviewViewModel.BookletStyle.BACKGROUND_WHITE_NO_BORDER) {
                color.setImageResource(android.R.color.white);
            }

            else if (style == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER) {

                // Add a 'CenterCropZoomTransformation' to zoom the image by a factor, so the blur has more content
                // to blur off the edges...
                try {
                    // The blurred background is the same photo zoomed by 1.2 and then blurred,
                    // loaded at the full page size so it covers the whole cover.
                    final Drawable drawable = Glide.with(color.getContext())
                            .load(characterImagePath)
                            .apply(new RequestOptions().transforms(new CenterCropZoomTransformation(1.2f), new BlurTransformation(BlurTransformation.DEFAULT_BLUR_RADIUS, BlurTransformation.DEFAULT_BLUR_SUBSAMPLE)))
                            .submit(manager.getPageWidth(), manager.getPageHeight())
                            .get();

                    color.setImageDrawable(drawable);
                } catch (Exception e) {
                    JavaLoggerKt.loggerFor(BookletPreviewRenderer.class).log(LogPriority.ERROR, ThrowableKt.asLog(e));
                }
            }
        }

        // The _border element exists only in this style, and filling it white turns it into a
        // 30-unit frame around the photo.
        if (style == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER) {
            // Make the border visible...
            ImageView border = (ImageView)manager.getViewForPageElementId("_border");
            border.setImageResource(android.R.color.white);
        }

        final int pageWidth = manager.getPageWidth();
        final int pageHeight = manager.getPageHeight();
        // EXACTLY specs force the detached layout to the page size, because it is never attached
        // to a window to be measured there.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY);

        // Now 'render' a Bitmap from the resulting layout...
        pageLayout.measure(widthSpec, heightSpec);
        pageLayout.layout(0, 0, pageLayout.getMeasuredWidth(), pageLayout.getMeasuredHeight());

        // The full cover is drawn first, and the preview is cut from it afterwards.
        Bitmap mapped = Bitmap.createBitmap(pageLayout.getWidth(), pageLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mapped);
        pageLayout.draw(canvas);

        // Crop the right-hand square of the layout, limited by the page height and the display size
        int previewSize = Math.min(pageHeight, Math.min(dim.x, dim.y));

        Bitmap treated = Bitmap.createBitmap(previewSize, previewSize, Bitmap.Config.ARGB_8888);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        canvas = new Canvas(treated);
        // The source square runs from pageWidth - pageHeight to pageWidth, e.g. x 1600 to 3100,
        // which is the front cover. It is scaled to previewSize, so the page must be at least as
        // wide as it is high.
        canvas.drawBitmap(mapped, new Rect(pageWidth - pageHeight, 0, pageWidth, pageHeight), new Rect(0, 0, previewSize, previewSize), paint);

        // Only the cropped bitmap is returned, so the full-size one is released at once.
        mapped.recycle();

        return treated;
    }
    // endregion

}
