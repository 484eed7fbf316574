/*
 * Renders a bitmap thumbnail of one project page. An EditorLayout is filled with the page's
 * element views by a ProjectPageManager, and a preview size is derived that is at most 512 pixels
 * wide and no taller than the page config's maximum aspect ratio allows. The page config may
 * supply the bitmap itself. Otherwise a Single draws the layout into a bitmap that may be shorter
 * than the laid-out page, so the lower part is cut off.
 */
package com.obvibex.photoservice.rendering;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.rendering.imageloader.SyncImageLoader;

import io.reactivex.Single;

public class ProjectThumbnailRenderer {

    private final AppLogger appLogger;

    public ProjectThumbnailRenderer(AppLogger appLogger) {
        this.appLogger = appLogger;
    }

    public Single<Bitmap> renderThumbnail(Activity context, PageConfig pageConfig, long renderingId) {
        EditorLayout editorLayout = new EditorLayout(context);
        ProjectPageManager pageManager = new ProjectPageManager(context, appLogger, pageConfig, false, false, true,
            new SyncImageLoader(appLogger));
        pageManager.setupEditorElementViews(editorLayout);
        // With a 1024x1536 visible page, the width is min(512, 1024) = 512 and the expected height
        // is 512 * 1536 / 1024 = 768. With a max aspect ratio of 1.25 the bitmap height is
        // min(768, round(640)) = 640. The visible page width must be nonzero, because it is an
        // integer divisor.
        int previewWidth = Math.min(512, pageManager.getVisiblePageWidth());
        int expectedPreviewHeight = previewWidth * pageManager.getVisiblePageHeight() / pageManager.getVisiblePageWidth();
        int previewHeight = Math.min(expectedPreviewHeight, Math.round((float) previewWidth * pageConfig.getPreviewMaxAspectRatio()));
        Single<Bitmap> singleBitmap = pageConfig.getPreviewBitmap(context, editorLayout, previewWidth, expectedPreviewHeight, previewHeight, renderingId);
        // A null from getPreviewBitmap selects the fallback. The fallback does no work until it is
        // subscribed, and its measure, layout and draw then run on the subscribing thread.
        return singleBitmap != null ? singleBitmap : Single.create(subscriber -> {
            // Lay out at the full page height, then draw into a bitmap capped by the max aspect ratio
            editorLayout.measure(View.MeasureSpec.makeMeasureSpec(previewWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(expectedPreviewHeight, View.MeasureSpec.EXACTLY));
            editorLayout.layout(0, 0, editorLayout.getMeasuredWidth(), editorLayout.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
            editorLayout.draw(new Canvas(bitmap));
            subscriber.onSuccess(bitmap);
        });
    }

}
