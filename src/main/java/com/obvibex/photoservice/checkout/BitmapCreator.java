/*
 * Turns a page config into one bitmap per laid-out element. The constructor builds an EditorLayout
 * and a ProjectPageManager backed by a SyncImageLoader, then lays the elements out once into
 * layoutRequest, which every later call reads. getSize reports how many elements were laid out and
 * create renders the element at a given index. Rendering sizes each element's view, measures and
 * lays it out, then either hands text to TextRenderer or draws the view onto a fresh ARGB bitmap.
 */
package com.obvibex.photoservice.checkout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.obvibex.photoservice.checkout.models.exceptions.MissingDrawableException;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.rendering.ColorRectPageElement;
import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.LayoutRequest;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.PageElementInterface;
import com.obvibex.photoservice.rendering.ProjectPageManager;
import com.obvibex.photoservice.rendering.TextPageElement;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.rendering.imageloader.SyncImageLoader;
import com.obvibex.photoservice.util.CropRotateUtils;
import com.obvibex.photoservice.util.TextRenderer;

import java.util.List;

/**
 * Lays out the elements of a page config and renders each of them into a bitmap.
 */
@SuppressWarnings("WeakerAccess")
public class BitmapCreator {
    /**
     * Log lines from this class carry UploadRenderer's simple name as their tag.
     */
    private final static String TAG = UploadRenderer.class.getSimpleName();

    public final LayoutRequest layoutRequest;
    private final EditorLayout editorLayout;
    private final ProjectPageManager projectPageManager;
    private AppLogger appLogger;

    /**
     * Upper bound on the render scale for user images; other elements, and user images without a
     * config, render at scale 1.
     */
    private static final float UPLOAD_OVERSCALE = 1.5f;

    public BitmapCreator(Context context, PageConfig pageConfig, AppLogger appLogger) {
        this.editorLayout = new EditorLayout(context);
        this.appLogger = appLogger;
        this.projectPageManager = new ProjectPageManager(
                context,
                appLogger,
                pageConfig,
                false,
                true,
                false,
                new SyncImageLoader(appLogger));

        // Layout happens once here, so views already exist before any create call.
        layoutRequest = projectPageManager.setupEditorElementViews(editorLayout);
    }


    @Nullable
    private Bitmap getBitmap(int childIndex) throws MissingDrawableException {
        // Each layout index maps to a pair holding the page element first and its view second.
        PageElementInterface pageElement = (PageElementInterface) layoutRequest.getPageElementToView(childIndex).getFirst();
        View view = (View) layoutRequest.getPageElementToView(childIndex).getSecond();

        float scale = 1f;
        if (pageElement instanceof UserImagePageElement) {
            ImageConfig imageConfig = ((UserImagePageElement) pageElement).getImageConfig();
            // Worked example: matrix scale 0.5 gives 1/0.5 = 2, capped to 1.5; matrix scale 2
            // gives 0.5, so the element renders at half its size.
            if (imageConfig != null)
                scale = Math.min(UPLOAD_OVERSCALE, 1f / CropRotateUtils.getMatrixScale(imageConfig.getMatrix()));
        }

        // render at the image's own resolution, capped at UPLOAD_OVERSCALE
        int width = (int) (pageElement.getWidth() * scale);
        // The int cast truncates: a 201-pixel-wide element at scale 1.5 gives 301.5, which becomes
        // 301.
        int height = (int) (pageElement.getHeight() * scale);
        // EXACTLY specs force the view to the computed size; laying it out at the origin makes
        // getWidth and getHeight match it, which the bitmap size below depends on.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // A missing drawable is an error only for a user image with a config; any other empty
        // ImageView yields null, so callers of create must handle null.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
            if (pageElement instanceof UserImagePageElement && ((UserImagePageElement) pageElement).getImageConfig() != null) {
                MissingDrawableException ex = new MissingDrawableException(pageElement.getPageIndex(), childIndex);
                appLogger.logError(TAG, "Drawable should not be null", ex);
                throw ex;
            } else {
                appLogger.logMessage(TAG, "No image config found");
                return null;
            }
        }

        Bitmap bitmap;

        // Text elements are rendered from the view and element by TextRenderer instead of drawing
        // the view onto a canvas.
        if (pageElement instanceof TextPageElement) {
            appLogger.logMessage(TAG, "Create text bitmap");
            bitmap = TextRenderer.renderTextPageElement(view, (TextPageElement) pageElement);
        } else {
            appLogger.logMessage(TAG, "Create bitmap (%dx%d)", view.getWidth(), view.getHeight());
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

            // Configured user images are pre-filled with the element's transparency color so it
            // shows through transparent areas; all other elements start fully transparent.
            if (pageElement instanceof UserImagePageElement && ((UserImagePageElement) pageElement).getImageConfig() != null) {
                bitmap.eraseColor(((UserImagePageElement) pageElement).getTransparencyColor());
            } else {
                bitmap.eraseColor(Color.TRANSPARENT);
            }

            final Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        }

        return bitmap;
    }

    /**
     * Only logs counts, comparing the layout's child views with the config's images, texts and
     * color rects; it renders nothing.
     */
    public void logStartOfRendering() {
        PageConfig pageConfig = projectPageManager.getPageConfig();
        List<ImagePageElement> imageElements = pageConfig.getImages();
        List<TextPageElement> textElements = pageConfig.getTexts();
        List<ColorRectPageElement> colorRectElements = pageConfig.getColorRects();

        appLogger.logSubSection("Render images");
        appLogger.logMessage(TAG, "Views: %d, Images: %d, Texts: %d, Colors: %d", editorLayout.getChildCount(), imageElements.size(), textElements.size(), colorRectElements.size());
    }


    public int getSize() {
        return layoutRequest.getElementsSize();
    }

    /**
     * Returns null for an empty ImageView that is not a configured user image, and throws
     * MissingDrawableException when a configured user image has no drawable.
     */
    public Bitmap create(int index) throws MissingDrawableException {
        return getBitmap(index);
    }
}
