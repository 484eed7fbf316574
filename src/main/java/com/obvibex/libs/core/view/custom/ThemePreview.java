/*
 * Renders a scaled preview of one page template of a product theme and draws it as a View.
 * setTheme stores the theme, page, masking and 3d flags, and updateTheme derives mCut from them.
 * Once a measured width is known, calculateThemePreviewSizes sizes mViewRect from mCut, and the
 * view is queued with QueueManager. runFromQueue then either decodes a cached preview file or
 * starts RenderNewBitmapTask, which paints the templates into a bitmap; 3d products pass that
 * bitmap through PreviewMaker and return via on3dPreviewReady. onPreviewReady leaves the queue,
 * tells the listener and flags the view ready, so onDraw switches from the clear color to the
 * bitmap.
 */
package com.obvibex.libs.core.view.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.datamodel.ImageTemplateDao;
import com.obvibex.libs.core.datamodel.ProductTheme;
import com.obvibex.libs.core.datamodel.xml.AutoLayoutTemplate;
import com.obvibex.libs.core.datamodel.xml.ImageTemplate;
import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.datamodel.xml.TextTemplate;
import com.obvibex.libs.core.model.QueueManager;
import com.obvibex.libs.core.model._3dHelper;
import com.obvibex.libs.core.model.themeeditor.ImageEditorItem;
import com.obvibex.libs.core.model.themeeditor.PreviewCache;
import com.obvibex.libs.core.model.themeeditor.TextEditorItem;
import com.obvibex.libs.core.util.AssetImageUtils;
import com.obvibex.libs.core.util.AssetUtils;
import com.obvibex.libs.core.util.DesignUtils;
import com.obvibex.libs.core.util.ScaleUtils;
import com.obvibex.libs.core.view._3d.PreviewMaker;
import com.obvibex.libs.core.view._3d.PreviewSurfaceView;
import com.obvibex.photoservice.DevModeBridge;
import com.obvibex.photoservice.core.logging.JavaLogger;
import com.obvibex.photoservice.core.logging.JavaLoggerKt;
import com.obvibex.photoservice.core.logging.LogPriority;
import com.obvibex.photoservice.util.BitmapUtilities;

import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class ThemePreview extends View implements QueueManager.QueueItemInterface, PreviewSurfaceView.ActionListenerInterface {
    @SuppressLint("StaticFieldLeak")
    public class RenderNewBitmapTask extends AsyncTask<Void, Void, ProductTheme> {

        /**
         * Assigned only near the end of doInBackground, so it stays null whenever the task returns
         * early on cancellation; onPostExecute relies on that.
         */
        private Bitmap mGeneratedBitmap;
        private Context mContext;
        private ProductTheme mProductTheme;
        /**
         * Passed to getPage to pick the page template, with the same fallback to the first page.
         */
        private String mVariation;

        public RenderNewBitmapTask(Context context, ProductTheme productTheme, String variation) {
            mContext = context;
            mProductTheme = productTheme;
            mVariation = variation;
        }

        @Override
        public ProductTheme doInBackground(Void... params) {
            // create bitmap
            int width = mViewRect.width();
            int height = mViewRect.height();
            Bitmap renderedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            final Canvas renderingCanvas = new Canvas(renderedBitmap);
            // The 3d case stays transparent here and only gets white later, on the square bitmap
            // built below.
            if (is3d()) {
                // transparent background
                renderingCanvas.drawColor(0x00000000);
            } else {
                // white background for page templates
                renderingCanvas.drawColor(0xFFFFFFFF);
            }

            PageTemplate page = getPage(mProductTheme, mVariation);
            // calculate scale factor
            float scaleX = width / getCut().width();
            float scaleY = height / getCut().height();

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setFilterBitmap(true);
            // Auto-layout slots get the free-rendering placeholder, fitted into the slot by
            // ScaleUtils.fitIn, only when the fresh ImageEditorItem reports itself as not
            // customisable.
            for (AutoLayoutTemplate ilt : page.getAutoLayoutTemplates()) {
                if(isCancelled()) return null;
                renderingCanvas.save();
                ImageEditorItem mItem = new ImageEditorItem(getContext());
                mItem.dstRect = new RectF((ilt.getLeft() - getCut().left) * scaleX, (ilt.getTop() - getCut().top) * scaleY,
                        (ilt.getLeft() - getCut().left + ilt.getWidth()) * scaleX, (ilt.getTop() - getCut().top + ilt.getHeight()) * scaleY);
                if (!mItem.isCustomisable) {
                    Bitmap bm = BitmapUtilities
                            .decodeSampledBitmapFromAssets(mContext, "placeholders/TemplateFreeRendering.jpg", Math.round(mItem.dstRect.width()), Math.round(mItem.dstRect.height()));
                    if(bm != null) {
                        mItem.srcRect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
                        Rect border = ScaleUtils.fitIn(mItem.srcRect, mItem.dstRect);
                        renderingCanvas.drawBitmap(bm, null, border, paint);
                        // The pixels are already on the canvas, so the decoded bitmap is recycled
                        // at once to keep memory low while many templates are drawn.
                        bm.recycle();
                    }
                }
                renderingCanvas.restore();
            }

            // The ascending ZIndex order makes later templates paint over earlier ones.
            List<ImageTemplate> imageTemplateList = getDao()
                    .queryBuilder()
                    .where(ImageTemplateDao.Properties.PageId.eq(page.getId()))
                    .orderAsc(ImageTemplateDao.Properties.ZIndex)
                    .list();

            for (ImageTemplate it : imageTemplateList) {
                if(isCancelled()) return null;
                renderingCanvas.save();
                // drawColor floods the whole canvas, not only the template's rectangle, so a
                // background template hides everything drawn before it in this order.
                if (it.isBackgroundImageTemplate()) {
                    renderingCanvas.drawColor(it.getBackgroundColor());
                } else {
                    ImageEditorItem mItem = new ImageEditorItem(getContext());
                    // A template with no original file path counts as a user image slot and gets a
                    // placeholder instead of an asset.
                    mItem.isCustomisable = it.getOrigFilePath() == null;
                    mItem.dstRect = new RectF((it.getLeft() - getCut().left) * scaleX, (it.getTop() - getCut().top) * scaleY,
                            (it.getLeft() - getCut().left + it.getWidth()) * scaleX, (it.getTop() - getCut().top + it.getHeight()) * scaleY);

                    if (it.getRotateAngle() != null) {
                        // rotate canvas
                        mItem.rotateAngle = it.getRotateAngle();
                        renderingCanvas.save();
                        // The rotation is around the centre of the destination rectangle, so the
                        // image turns in place.
                        renderingCanvas.rotate(mItem.rotateAngle, mItem.dstRect.centerX(), mItem.dstRect.centerY());
                    }

                    if (!mItem.isCustomisable) {
                        Bitmap imageBitmap = BitmapUtilities
                                .decodeSampledBitmapFromAssets(mContext, it.getOrigFilePath(), Math.round(mItem.dstRect.width()), Math.round(mItem.dstRect.height()));
                        if(imageBitmap != null) {
                            renderingCanvas.drawBitmap(imageBitmap, mItem.srcRect, mItem.dstRect, paint);
                            imageBitmap.recycle();
                        }
                    } else {
                        // image placeholder
                        String imagePlaceholderPath = AssetImageUtils.getImagePlaceholderPath(mContext, Math.round(mItem.dstRect.width()) / mItem.dstRect.height(), true);
                        Bitmap imageBitmap = BitmapUtilities
                                .decodeSampledBitmapFromAssets(mContext, imagePlaceholderPath, Math.round(mItem.dstRect.width()), Math.round(mItem.dstRect.height()));
                        if(imageBitmap != null) {
                            renderingCanvas.drawBitmap(imageBitmap, mItem.srcRect, mItem.dstRect, paint);
                            imageBitmap.recycle();
                        }
                        mItem.hasCustomImage = false;
                    }
                }
                renderingCanvas.restore();
            }

            // Taken from the product's first page template; any exception, such as an empty list
            // or a missing product, falls back to 300.
            int dpi;
            try {
                dpi = mProductTheme.getProduct().getPageTemplates().get(0).getDpi();
            } catch (Exception e) {
                dpi = 300;
            }

            for (TextTemplate tt : page.getTextTemplates()) {
                if(isCancelled()) return null;
                ProjectText pt = new ProjectText();
                pt.setStyle(tt.getStyle());
                pt.setTemplateDefaultValues(tt);
                pt.fill(tt.getStyle());
                pt.setTop(tt.getTop());
                pt.setLeft(tt.getLeft());
                pt.setWidth(tt.getWidth());
                pt.setHeight(tt.getHeight());
                TextEditorItem textItem = new TextEditorItem(mContext, pt);
                textItem.dstRect = new RectF((tt.getLeft() - getCut().left) * scaleX, (tt.getTop() - getCut().top) * scaleY,
                        (tt.getLeft() - getCut().left + tt.getWidth()) * scaleX, (tt.getTop() - getCut().top + tt.getHeight()) * scaleY);
                // 72 = inch / pt ratio
                textItem.fontScaleFactor = dpi / 72f * scaleX;
                textItem.defaultText = mContext.getResources().getString(R.string.IfoTemplateYourTextHere);
                // Runs after dstRect, fontScaleFactor and defaultText are set and before
                // drawingPoint and textLayout are read below.
                textItem.invalidateBounds();

                renderingCanvas.save();
                // After the translation the text layout draws from its own origin, and any
                // rotation turns around the layout's centre.
                renderingCanvas.translate(textItem.drawingPoint.x, textItem.drawingPoint.y);
                float angle = textItem.rotateAngle;
                if (angle != 0) {
                    renderingCanvas.rotate(angle, textItem.textLayout.getWidth() / 2, textItem.textLayout.getHeight() / 2);
                }
                textItem.textLayout.draw(renderingCanvas);
                renderingCanvas.restore();
            }

            // Masking
            if (isCancelled()) return null;
            // DST_IN keeps the painted pixels only where the mask image has alpha, so everything
            // outside the product shape becomes transparent.
            if (isUseMasking()) {
                Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                maskPaint.setAntiAlias(true);
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                ImageEditorItem mItem = new ImageEditorItem(getContext());
                mItem.dstRect = new RectF();
                mItem.dstRect = new RectF(0, 0, getCut().width() * scaleX, getCut().height() * scaleX);

                String productMaskImagePath = mProductTheme.getProduct().getProductMaskImagePath();

                Bitmap bmMask = BitmapUtilities.decodeSampledBitmapFromAssets(mContext, productMaskImagePath,
                        Math.round(mItem.dstRect.width()), Math.round(mItem.dstRect.height()));
                if(bmMask != null) {
                    renderingCanvas.drawBitmap(bmMask, mItem.srcRect, mItem.dstRect, maskPaint);
                    bmMask.recycle();
                }

                // The masked result is copied into a fresh bitmap and the original is recycled; a
                // cancel between these steps returns null without publishing either.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(0x00000000);
                canvas.drawBitmap(renderedBitmap, 0, 0, null);
                renderedBitmap.recycle();
                renderedBitmap = null;
                if(isCancelled()) return null;
                renderedBitmap = bitmap;
            }

            mGeneratedBitmap = renderedBitmap;

            // The square takes the rendered width as its side, and the image is drawn at y = width
            // - height so it sits on the bottom edge: 400 x 300 gives a 400 x 400 square with the
            // image at y = 100. A taller-than-wide image gets a negative offset and loses its top.
            if (is3d()) {
                // square bitmap for the 3d preview
                renderedBitmap = Bitmap.createBitmap(mGeneratedBitmap.getWidth(), mGeneratedBitmap.getWidth(), Bitmap.Config.ARGB_8888);
                Canvas canvasSquare = new Canvas(renderedBitmap);

                // solid white background
                canvasSquare.drawColor(0xFFFFFFFF);

                // anchor the rendered bitmap at the bottom
                canvasSquare.drawBitmap(mGeneratedBitmap, 0, mGeneratedBitmap.getWidth() - mGeneratedBitmap.getHeight(), null);

                mGeneratedBitmap = renderedBitmap;
            } else {
                // 2d results are cached by page id and view width, the same key runFromQueue looks
                // up; masked renders use the alpha variant because they carry transparency.
                long id = page.getId();

                // save bitmap
                if (isUseMasking()) {
                    PreviewCache.cacheWithAlpha(mGeneratedBitmap, mContext, "PageTemplates", id, getViewRect().width());
                } else {
                    PreviewCache.cache(mGeneratedBitmap, mContext, "PageTemplates", id, getViewRect().width());
                }
            }

            // on2dPreviewReady compares the id of this returned theme with mTheme.
            return getTheme();
        }

        @Override
        public void onPostExecute(final ProductTheme productTheme) {
            // forward internally, we're in the UI thread
            if (!isCancelled() && mGeneratedBitmap != null) {
                setBitmap(mGeneratedBitmap);
                on2dPreviewReady(productTheme);
            } else {
                QueueManager.remove(ThemePreview.this);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class RenderExistingBitmapTask extends AsyncTask<String, Void, Void> {

        private Bitmap mDecodedBitmap;

        private RenderExistingBitmapTask() {}

        @Override
        public Void doInBackground(String... path) {
            // runFromQueue passes exactly one path, the cached preview file.
            Bitmap bitmap = BitmapUtilities.decodeSampledBitmapFromPath(path[0], getViewRect().width(), getViewRect().height());
            if(isCancelled()) return null;
            mDecodedBitmap = bitmap;
            return null;
        }

        @Override
        public void onPostExecute(Void param) {
            // On cancellation the view only leaves the queue; otherwise the previous bitmap is
            // recycled before the decoded one replaces it.
            if (isCancelled()) {
                QueueManager.remove(ThemePreview.this);
            } else {
                // clean up old
                if (getBitmap() != null) {
                    getBitmap().recycle();
                }
                setBitmap(mDecodedBitmap);
                forwardPreviewReady();
            }
        }

    }

    /**
     * onReady is called from onPreviewReady each time a preview, rendered or cached, has been set.
     */
    public interface ActionListenerInterface {
        void onReady();
    }

    private final JavaLogger logger = JavaLoggerKt.loggerFor(this);

    /**
     * Never changed in this class, so it stays the identity and onDraw places the bitmap unscaled
     * at the origin.
     */
    private Matrix mMatrix = new Matrix();
    /**
     * Pixel area of the preview; its width is also part of the cache key and the size of rendered
     * bitmaps.
     */
    private Rect mViewRect = new Rect();
    /**
     * Page area inside the product's cover edge insets, in template units; set by updateTheme and
     * read when sizing and rendering.
     */
    private RectF mCut;

    private boolean mIsReady;
    private boolean mUseMasking;
    private Bitmap mBitmap;
    private boolean mIs3d;

    /**
     * The last started render or decode task, kept so updateTheme can cancel it.
     */
    private AsyncTask mRenderTask;
    private ImageTemplateDao mDao;
    private ProductTheme mTheme;
    private PageTemplate mPage;
    private PreviewMaker mPreviewMaker;
    // compared against PageTemplate.getVariation
    private String mVariation;

    private ActionListenerInterface mListener;
    /**
     * Painted by onDraw until a preview is ready; setTheme sets it to white for plain 2d pages.
     */
    private int mClearColor;
    /**
     * Set once a measured width has been turned into mViewRect; until then updateTheme does not
     * queue a render.
     */
    private boolean mHasViewSize;

    public ThemePreview(Context context) {
        super(context);
        initBackground();
    }

    public ThemePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    public ThemePreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground();
    }

    /**
     * Matches the variation ignoring case. A null variation or no match returns the first page,
     * and an empty list makes pages.get(0) throw.
     */
    private static PageTemplate getPage(ProductTheme theme, String variation) {
        List<PageTemplate> pages = theme.getPageTemplates();

        // find PageTemplate based on variation
        for (PageTemplate page : pages) {
            if (page.getVariation() != null && page.getVariation().equalsIgnoreCase(variation)) {
                return page;
            }
        }

        // if nothing found return first
        return pages.get(0);
    }

    private void initBackground() {
        mClearColor = DesignUtils.getBackgroundColor(getContext());
    }

    /**
     * Portrait cuts get the middle half of the width at half height. Example: maxWidth 800 and a
     * 1000 x 1500 cut give scaleFactor 0.8 and mViewRect (200, 0, 600, 600); a 1500 x 1000 cut
     * gives (0, 0, 800, 533).
     */
    private void calculateThemePreviewSizes(int maxWidth) {
        if (maxWidth == 0) {
            return;
        }

        int previousViewRectWidth = mViewRect.width();

        // calculate the preview size according to the available width
        float scaleFactor = maxWidth / mCut.width();
        if (mCut.height() > mCut.width()) {
            int previewWidth = maxWidth / 4;
            mViewRect.set(previewWidth, 0, maxWidth * 3 / 4, (int) (mCut.height() * scaleFactor / 2f));
        } else {
            mViewRect.set(0, 0, maxWidth, (int) (mCut.height() * scaleFactor));
        }

        mHasViewSize = true;

        // A re-render is started only when the width, and so the cache key and bitmap size, really
        // changed.
        if (previousViewRectWidth != mViewRect.width()) {
            // update, view has resized
            updateTheme();
        }
    }

    private void create3dPreview() {
        // On tests or emulators the 3d step is skipped and the flat 2d bitmap is shown as the
        // preview.
        if (DevModeBridge.buildFlags.isRunningAndroidTestOrOnEmulator()) {
            onPreviewReady();
        } else {
            mPreviewMaker = new PreviewMaker();
            // The context is cast to Activity, so this path requires the view to live in an
            // Activity.
            mPreviewMaker.make3dPreview(
                    (Activity) getContext(),
                    _3dHelper.getObjPath(mTheme.getProduct().getIfoProductId()),
                    mBitmap,
                    mClearColor,
                    mViewRect,
                    this,
                    mPage.getId());
        }
    }

    private void on2dPreviewReady(ProductTheme productTheme) {
        // forward internally, we're in the UI thread
        if (!productTheme.getId().equals(mTheme.getId())) {
            logger.log(
                    LogPriority.WARN,
                    "Rendered id does not match. class theme id: " + mTheme.getId() +
                            ", render theme id: " + productTheme.getId());
            return;
        }

        if (is3d()) {
            create3dPreview();
        } else {
            onPreviewReady();
        }
    }

    private void onPreviewReady() {
        // leave the queue
        QueueManager.remove(this);

        mListener.onReady();
        mIsReady = true;
        // draw
        invalidate();
    }

    /**
     * update the theme object and data structures
     */
    private void updateTheme() {
        if (mTheme == null) {
            return;
        }

        // Example: page width 1000 with left inset 20 and right inset 30 gives a cut from 20 to
        // 970.
        mCut = new RectF(
                mTheme.getProduct().getCoverEdgeInsetLeft(),
                mTheme.getProduct().getCoverEdgeInsetTop(),
                mPage.getWidth() - mTheme.getProduct().getCoverEdgeInsetRight(),
                mPage.getHeight() - mTheme.getProduct().getCoverEdgeInsetBottom());

        // kill old job
        if (mRenderTask != null) {
            // The old entry is dropped from the queue and its task cancelled before a new one is
            // queued, so a stale result is not published.
            QueueManager.remove(this);
            mRenderTask.cancel(true);
        }

        // wait until the view has been measured
        if (!mHasViewSize) {
            return;
        }

        QueueManager.add(this, true);
    }

    // Callback method
    @Override
    public void on3dPreviewReady(long id, Bitmap bitmap) {
        // The page id passed to PreviewMaker comes back here, and a result for any other page is
        // ignored.
        long expectedId = mPage.getId();
        if (id != expectedId) {
            logger.log(
                    LogPriority.WARN,
                    "Rendered id does not match. class page id: " + id +
                            ", render page id: " + expectedId);
            return;
        }

        mBitmap = bitmap;
        // Cached under the same page-id and width key that runFromQueue checks in its non-masking
        // branch, so the next show of this page decodes the file.
        PreviewCache.cache(bitmap, getContext(), "PageTemplates", id, getViewRect().width());
        onPreviewReady();
        mPreviewMaker.destroy();
    }

    @Override
    public void onDetachedFromWindow() {
        // Leaving the window drops the queue entry so no render starts for a detached view, and
        // releases any PreviewMaker.
        super.onDetachedFromWindow();
        // get rid of queue entry
        QueueManager.remove(this);
        // clean up
        if (mPreviewMaker != null) {
            mPreviewMaker.destroy();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both checks are needed: setTheme clears mIsReady and recycles the bitmap, so stale or
        // recycled pixels are never drawn.
        if (mIsReady && mBitmap != null) {
            canvas.drawBitmap(mBitmap, mMatrix, null);
        } else {
            canvas.drawColor(mClearColor);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A zero width, as in an unmeasured pass, is skipped; sizing reads mCut, which only
        // updateTheme sets.
        if (mViewRect.width() != getMeasuredWidth() && getMeasuredWidth() != 0) {
            calculateThemePreviewSizes(getMeasuredWidth());
        }

        // With AT_MOST specs getDefaultSize returns the spec size, so the view takes exactly the
        // size of mViewRect.
        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), MeasureSpec.makeMeasureSpec(mViewRect.width(), MeasureSpec.AT_MOST)),
                getDefaultSize(getSuggestedMinimumHeight(), MeasureSpec.makeMeasureSpec(mViewRect.height(), MeasureSpec.AT_MOST)));
    }

    // Callback method
    @Override
    public void runFromQueue() {
        // before we do expensive rendering tasks, we need
        // to check if we have already rendered this theme.
        String themePath;
        // The cached file is looked up by page id and view width; a hit avoids the full render.
        if (mUseMasking) {
            themePath = PreviewCache.getPreviewPathWithAlphaOrNull(getContext(), "PageTemplates", mPage.getId(), getViewRect().width());
        } else {
            themePath = PreviewCache.getPreviewPathOrNull(getContext(), "PageTemplates", mPage.getId(), getViewRect().width());
        }

        if (themePath == null) {
            AsyncTask task = new RenderNewBitmapTask(getContext(), mTheme, mVariation);
            task.execute(new Void[0]);
            mRenderTask = task;
        } else {
            AsyncTask task = new RenderExistingBitmapTask();
            task.execute(new String[]{themePath});
            mRenderTask = task;
        }
    }

    /**
     * Resets readiness, leaves the queue and recycles the old bitmap, then stores the new theme
     * data and calls updateTheme. variation must not be null because equals is called on it.
     */
    public void setTheme(ProductTheme theme, ImageTemplateDao dao, String variation, ActionListenerInterface listener) {
        boolean hasNewVariation = !variation.equals(mVariation);

        mVariation = variation;
        mIsReady = false;

        QueueManager.remove(this);
        // clean up old
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
            invalidate();
        }

        final String productMaskImagePath = theme.getProduct().getProductMaskImagePath();
        // Masking is on only when the product's mask asset exists.
        mUseMasking = AssetUtils.assetFileExists(getContext(), productMaskImagePath);
        mTheme = theme;
        mDao = dao;
        mPage = getPage(theme, mVariation);
        mListener = listener;

        // mIs3d follows the product of the current theme.
        mIs3d = _3dHelper.is3d(theme.getProduct().getIfoProductId());

        if (mIs3d || mUseMasking) {
            mClearColor = DesignUtils.getBackgroundColor(getContext());
        } else {
            mClearColor = Color.WHITE;
        }

        // Clearing the rect and the size flag makes the next onMeasure see a width mismatch and
        // size again; until then updateTheme computes mCut but does not queue.
        if (mHasViewSize && hasNewVariation) {
            mViewRect.set(0, 0, 0, 0);
            mHasViewSize = false;
            requestLayout();
        }

        invalidate();
        updateTheme();
    }

    private boolean is3d() {
        return mIs3d;
    }

    private boolean isUseMasking() {
        return mUseMasking;
    }

    private RectF getCut() {
        return mCut;
    }

    private Rect getViewRect() {
        return mViewRect;
    }

    private ProductTheme getTheme() {
        return mTheme;
    }

    private Bitmap getBitmap() {
        return mBitmap;
    }

    private void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    private void forwardPreviewReady() {
        onPreviewReady();
    }

    private ImageTemplateDao getDao() {
        return mDao;
    }
}
