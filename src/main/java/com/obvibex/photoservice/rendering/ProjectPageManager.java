/*
 * Builds Android views for the elements of one page configuration, positions them by absolute
 * margins inside an EditorLayout, and starts their image loads. setupEditorElementViews is the
 * entry point: it sizes the layout, calls inflateEditorElementViews to make one view per element
 * (images, effect images, texts, color rects, then the scan code), stores the element and view
 * maps as tags on the layout, adds the views, requests image loads, adds extra asset views and
 * finally runs the frame and background renderers. The lookup methods read those tags through the
 * stored layout, so they work only once setupEditorElementViews has stored it. A nonzero rotation
 * shifts each element's stored position in place before its view is built.
 */
package com.obvibex.photoservice.rendering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obvibex.photoservice.book.rendering.BackgroundEffectBinder;
import com.obvibex.photoservice.book.rendering.BackgroundEffectPageBinder;
import com.obvibex.photoservice.book.rendering.BackgroundEffectRenderer;
import com.obvibex.photoservice.book.rendering.FrameRenderer;
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets;
import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElement;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.preferences.DevPreferences;
import com.obvibex.photoservice.rendering.imageloader.AsyncImageLoader;
import com.obvibex.photoservice.rendering.imageloader.BlurImageLoader;
import com.obvibex.photoservice.rendering.imageloader.ImageLoader;
import com.obvibex.photoservice.rendering.imageloader.SyncImageLoader;
import com.obvibex.photoservice.util.RoundedBitmapImageView;
import com.obvibex.photoservice.util.TextRenderer;
import com.obvibex.photoservices.roomforproducts.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * ProjectPageManager inflates views for elements, saves them in layout, and loads their images.
 */
public class ProjectPageManager {

    private final String TAG = ProjectPageManager.class.getSimpleName();
    private final Context context;
    private final AppLogger appLogger;
    private final PageConfig pageConfig;
    private final ImageLoader imageLoader;
    /**
     * When true, texts with empty content still get a view, and the flag is passed on to every
     * image load.
     */
    private final boolean renderPlaceholders;
    private final boolean isPreview;
    /**
     * In upload mode, elements not flagged for upload are skipped, corners are never rounded, and
     * the extra asset views are not added.
     */
    private final boolean isUploadRenderer;
    /**
     * Page rotation in degrees; it is added to each view's rotation and used by
     * adjustElementForRotation to move element positions.
     */
    private final float rotation;
    /**
     * Set only at the end of setupEditorElementViews; until then it is null and every tag-based
     * lookup throws a NullPointerException.
     */
    private EditorLayout editorLayout;
    private final DevPreferences devPreferences;
    private final boolean isTextEditorMode;
    /**
     * Filters effect images and color rects and is passed to both renderers.
     */
    private final boolean isPreviewOrUploadRenderer;
    private final BackgroundEffectPageBinder backgroundEffectPageBinder;
    private final BackgroundEffectRenderer backgroundEffectRenderer;
    private final FrameRenderer frameRenderer;
    private final BookBackPageAssetViewBuilder backPageAssetViewBuilder;
    private final BookNonEditablePageTextViewBuilder nonEditablePageTextViewBuilder;
    private final BookSpiralAssetViewBuilder spiralAssetViewBuilder;
    private final MonthlyPlannerSpiralAssetViewBuilder monthlyPlannerSpiralAssetViewBuilder;

    /**
     * Defaults to an async loader with placeholders on, not upload, not preview, zero rotation and
     * text editor mode off.
     */
    public ProjectPageManager(Context context, AppLogger appLogger, DevPreferences devPreferences, PageConfig pageConfig) {
        this(context, appLogger, pageConfig, true, false, false,
                new AsyncImageLoader(appLogger, devPreferences.getImageLoading()), 0, false);
    }

    public ProjectPageManager(Context context, AppLogger appLogger, DevPreferences devPreferences,
                              PageConfig pageConfig, float rotation, boolean isTextEditorMode) {
        this(context, appLogger, pageConfig, true, false, false,
                new AsyncImageLoader(appLogger, devPreferences.getImageLoading()), rotation, isTextEditorMode);
    }

    public ProjectPageManager(Context context, AppLogger appLogger, PageConfig pageConfig,
                              boolean renderPlaceholders, boolean isUploadRenderer, boolean isPreview,
                              ImageLoader imageLoader) {
        this(context, appLogger, pageConfig, renderPlaceholders, isUploadRenderer, isPreview, imageLoader, 0, false);
    }

    public ProjectPageManager(Context context, AppLogger appLogger, PageConfig pageConfig,
                              boolean renderPlaceholders, boolean isUploadRenderer, boolean isPreview,
                              ImageLoader imageLoader, boolean isTextEditorMode) {
        this(context, appLogger, pageConfig, renderPlaceholders, isUploadRenderer, isPreview, imageLoader, 0, isTextEditorMode);
    }

    public ProjectPageManager(Context context, AppLogger appLogger, PageConfig pageConfig,
                              boolean renderPlaceholders, boolean isUploadRenderer, boolean isPreview,
                              ImageLoader imageLoader, float rotation, boolean isTextEditorMode) {
        this.context = context;
        this.appLogger = appLogger;
        this.pageConfig = pageConfig;
        this.imageLoader = imageLoader;
        this.renderPlaceholders = renderPlaceholders;
        this.isPreview = isPreview;
        this.isUploadRenderer = isUploadRenderer;
        this.rotation = rotation;
        // Preferences are created from the context here; the instance passed to the first two
        // constructors is used only to configure the async loader.
        this.devPreferences = new DevPreferences(context);
        this.isTextEditorMode = isTextEditorMode;

        // BlurImageLoader is told whether the main loader is synchronous so both load the same
        // way.
        boolean isSyncLoader = imageLoader instanceof SyncImageLoader;
        BlurImageLoader blurImageLoader = new BlurImageLoader(appLogger, devPreferences, renderPlaceholders,
                isSyncLoader);
        boolean uploadOrPreview = isPreview || isUploadRenderer;
        this.isPreviewOrUploadRenderer = uploadOrPreview;
        BackgroundEffectBinder backgroundEffectBinder = new BackgroundEffectBinder();

        this.backgroundEffectPageBinder = new BackgroundEffectPageBinder(backgroundEffectBinder);
        // Renderers get a method reference rather than views, so they resolve views from the
        // layout's view map at render time.
        this.backgroundEffectRenderer = new BackgroundEffectRenderer(uploadOrPreview, backgroundEffectBinder,
                blurImageLoader, this::getViewForPageElementId);
        this.frameRenderer = new FrameRenderer(uploadOrPreview, this::getViewForPageElementId);
        this.backPageAssetViewBuilder = new BookBackPageAssetViewBuilder();
        this.nonEditablePageTextViewBuilder = new BookNonEditablePageTextViewBuilder();
        this.spiralAssetViewBuilder = new BookSpiralAssetViewBuilder();
        this.monthlyPlannerSpiralAssetViewBuilder = new MonthlyPlannerSpiralAssetViewBuilder();
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public void changeImage(UserImagePageElement userImagePageElement, ImageView imageView) {
        // The element is taken from the view's tag, not from the argument; only the image config
        // is copied onto it, and the load then uses the passed element.
        @SuppressWarnings("ConstantConditions")
        UserImagePageElement targetElement = getPageElementForView(imageView);
        targetElement.setImageConfig(userImagePageElement.getImageConfig());
        imageLoader.loadImage(imageView, userImagePageElement, renderPlaceholders);
    }

    public void changeColorRectColor(ColorRectPageElement element, View colorRectView) {
        colorRectView.setBackgroundColor(element.getColor());
    }

    @NonNull
    public View createBitmapImageView(TextPageElement pageElement) {
        // Text is rasterized at the page dpi into a bitmap; the view's rotation is the element's
        // own angle plus the page rotation.
        Bitmap bitmap = TextRenderer.createBitmap(context, pageElement, pageConfig.getDpi());

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(createElementViewLayoutParams(pageElement));
        imageView.setRotation(pageElement.getRotateAngle() + rotation);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    private FrameLayout.LayoutParams createElementViewLayoutParams(int left, int top, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        return params;
    }

    /**
     * In text editor mode the box shrinks by the element's cut margins; for example left 10, top
     * 20, 100x50 with insets left 5, top 5, horizontal 10, vertical 10 gives left 15, top 25,
     * 90x40.
     */
    private FrameLayout.LayoutParams createElementViewLayoutParams(PageElementInterface pageElement) {
        int left = pageElement.getLeft();
        int top = pageElement.getTop();
        int width = pageElement.getWidth();
        int height = pageElement.getHeight();
        CutInsets cortInsets = getTextEditorElementCutInsets(pageElement);

        if (cortInsets != CutInsets.NONE) {
            left += cortInsets.getLeft();
            top += cortInsets.getTop();
            width -= cortInsets.getHorizontal();
            height -= cortInsets.getVertical();
        }
        return createElementViewLayoutParams(left, top, width, height);
    }

    /**
     * Returns the element's cut margins only in text editor mode, for a book element with margins
     * other than NONE and a zero rotation; a null config element or any other case gives NONE.
     */
    private CutInsets getTextEditorElementCutInsets(PageElementInterface pageElement) {
        ConfigElement element = pageElement.getElement();
        CutInsets cortInsets = element != null ? element.getCutMargins() : CutInsets.NONE;

        if (isTextEditorMode && pageElement.isBookElement()
                && cortInsets != CutInsets.NONE) {
            if (rotation != 0) {
                return CutInsets.NONE;
            } else {
                return cortInsets;
            }
        }
        return CutInsets.NONE;
    }

    /**
     * Page cut insets become NONE in text editor mode or when the editor preference
     * getShowCuttingMargins returns true; otherwise the page config's insets are used.
     */
    private CutInsets getCutInsets() {
        boolean dontShowCuttingMargins = isTextEditorMode || devPreferences.getEditor().getShowCuttingMargins();

        return dontShowCuttingMargins ? CutInsets.NONE : pageConfig.getCutInsets();
    }

    @SuppressWarnings("unchecked")
    private Map<String, PageElementInterface> getEditorElements() {
        return (Map<String, PageElementInterface>) editorLayout.getTag(R.id.pageElementsTag);
    }

    @SuppressWarnings("unchecked")
    private Map<String, View> getEditorElementViews() {
        return (Map<String, View>) editorLayout.getTag(R.id.pageElementViewsTag);
    }

    public <T extends PageElementInterface> T getPageElementById(String pageElementId) {
        // Unchecked cast: the caller's T must match the stored element's type, or a
        // ClassCastException occurs where the result is used.
        return (T) getEditorElements().get(pageElementId);
    }

    public <T extends PageElementInterface> T getPageElementForView(View view) {
        // Reads the element tag set by appendElement; views not built by this class return null.
        return (T) view.getTag(R.id.pageElementTag);
    }

    public int getPageHeight() {
        return pageConfig.getPageHeight();
    }

    public int getPageWidth() {
        return pageConfig.getPageWidth();
    }

    private float getRelativePageDpi() {
        // Ratio of page dpi to 72; a 300 dpi page gives about 4.17, which is passed to
        // TextRenderer.bindText.
        return pageConfig.getDpi() / 72.0F;
    }

    public <V extends View> V getViewForPageElement(PageElementInterface pageElement) {
        return getViewForPageElementId(pageElement.getPageElementId());
    }

    public <V extends View> V getViewForPageElementId(String pageElementId) {
        return (V) getEditorElementViews().get(pageElementId);
    }

    public int getVisiblePageHeight() {
        // Page height minus the vertical cut insets from getCutInsets; for example 2000 with
        // vertical insets of 60 gives 1940.
        return pageConfig.getPageHeight() - getCutInsets().getVertical();
    }

    public int getVisiblePageWidth() {
        return pageConfig.getPageWidth() - getCutInsets().getHorizontal();
    }

    public void applyLayoutEffects() {
        // Frame first, then background effect; both find views through getViewForPageElementId, so
        // the layout must already be stored.
        frameRenderer.renderFrame(pageConfig);
        backgroundEffectRenderer.renderEffect(pageConfig);
    }

    @NonNull
    public RelativeSizeEditTextView inflateEditableTextView(@NonNull String pageElementId) {
        //noinspection ConstantConditions
        return (RelativeSizeEditTextView) inflateEditableTextView(pageConfig.getTextById(pageElementId), 0);
    }

    @NonNull
    private TextView inflateEditableTextView(@NonNull TextPageElement pageElement, float rotation) {
        RelativeSizeEditTextView targetView = new RelativeSizeEditTextView(context);
        TextRenderer.bindText(targetView, pageElement, true, rotation, getRelativePageDpi(), true);
        return targetView;
    }

    @NonNull
    public <V extends View> V inflateUiOverlayView(String pageElementId, Class<V> viewClass) {
        return inflateUiOverlayView(getPageElementById(pageElementId), viewClass);
    }

    public FrameLayout inflateUiOverlayView(String pageElementId) {
        return inflateUiOverlayView(pageElementId, FrameLayout.class);
    }

    public View inflateUiOverlayView(PageElementInterface pageElement) {
        return inflateUiOverlayView(pageElement, FrameLayout.class);
    }

    @NonNull
    public <V extends View> V inflateUiOverlayView(PageElementInterface pageElement, Class<V> viewClass) {
        return inflateUiOverlayView(pageElement, viewClass, getCutInsets(), null, null, false);
    }

    public FrameLayout inflateUiOverlayView(String pageElementId, CutInsets cutMargin, @Nullable Integer maxWidth, @Nullable Integer maxHeight) {
        return inflateUiOverlayView(getPageElementById(pageElementId), FrameLayout.class, cutMargin, maxWidth, maxHeight, false);
    }

    @NonNull
    public <V extends View> V inflateUiOverlayView(
            PageElementInterface pageElement, Class<V> viewClass,
            CutInsets viewAreaCutMargin,
            @Nullable Integer maxWidth,
            @Nullable Integer maxHeight,
            Boolean renderErrorWarning) {
        // Left and top take the largest of the page cut inset, the element position and the given
        // view-area margin, keeping the overlay inside both margins.
        int left = Math.max(pageConfig.getCutInsets().getLeft(), Math.max(pageElement.getLeft(), viewAreaCutMargin.getLeft()));
        int top = Math.max(pageConfig.getCutInsets().getTop(), Math.max(pageElement.getTop(), viewAreaCutMargin.getTop()));
        // Width is the element width capped by maxWidth when given and by page width minus the
        // margin total; for a 1000 wide page, horizontal margin 40, element 1200 and maxWidth 800,
        // the result is min(min(1200, 800), 960) = 800.
        int width = maxWidth != null ? Math.min(Math.min(pageElement.getWidth(), maxWidth), getPageWidth() - viewAreaCutMargin.getHorizontal()) : Math.min(pageElement.getWidth(), getPageWidth() - viewAreaCutMargin.getHorizontal());
        int height = maxHeight != null ? Math.min(Math.min(pageElement.getHeight(), maxHeight), getPageHeight() - viewAreaCutMargin.getVertical()) : Math.min(pageElement.getHeight(), getPageHeight() - viewAreaCutMargin.getVertical());
        // The error drawable is used only when renderErrorWarning is true and the element is
        // invalid; otherwise the background is cleared to null. renderErrorWarning is unboxed
        // here, so it must be non-null.
        Drawable overlay = renderErrorWarning  && !pageElement.isValid ? ContextCompat.getDrawable(context, R.drawable.element_edit_text_overlay_error) : null;
        try {
            // The view class needs a public constructor taking a Context; any reflective failure
            // is rethrown as a RuntimeException.
            View view = viewClass.getConstructor(Context.class).newInstance(context);
            view.setLayoutParams(createElementViewLayoutParams(left, top, width, height));
            view.setBackground(overlay);
            //noinspection unchecked
            return (V) view;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    public <V extends View> V inflateUiOverlayView(Class<V> viewClass, Rect position) {
        try {
            View view = viewClass.getConstructor(Context.class).newInstance(context);
            // The rectangle is used as given, with no cut inset or page clamping.
            view.setLayoutParams(createElementViewLayoutParams(position.left, position.top, position.width(), position.height()));
            //noinspection unchecked
            return (V) view;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public View inflateUiElementView(int left, int top, int width, int height) {
        View view = new View(context);
        view.setLayoutParams(createElementViewLayoutParams(left, top, width, height));

        return view;
    }

    /**
     * Views are collected in a fixed group order that later becomes the order in which
     * setupEditorElementViews adds them to the layout.
     */
    public LayoutRequest inflateEditorElementViews(String elementWithInflatedTextInput) {
        if (isUploadRenderer) {
            appLogger.logSubSection("Inflate elements");
        }
        // The background effect is bound to the config before any view is built.
        backgroundEffectPageBinder.bindEffect(pageConfig);
        ArrayList<Pair<PageElementInterface, View>> elementsToViewPairs = new ArrayList<>();
        List<ImagePageElement> images = pageConfig.getImages();
        List<ColorDrawableImagePageElement> effectImages = pageConfig.getEffectImages();
        List<TextPageElement> texts = pageConfig.getTexts();
        List<ColorRectPageElement> colorRects = pageConfig.getColorRects();
        ResourceImagePageElement scanCodeImage = pageConfig.getScanCodeImage();
        View view;

        for (ImagePageElement imageElement : images) {
            if (isUploadRenderer && !imageElement.isRenderForUpload()) {
                continue;
            }
            // This overwrites the element's left and top, so each call with a nonzero rotation
            // moves the element again.
            adjustElementForRotation(imageElement, rotation);

            ImageView imageView;
            // Rounded corners apply only outside upload mode; the radius is scaled by the shorter
            // side, so radius 20 on a 200x100 element gives 0.2.
            if (!isUploadRenderer && imageElement.getCornerRadius() != 0) {
                RoundedBitmapImageView roundedImageView = new RoundedBitmapImageView(context);
                float radiusReferenceLength = Math.min(imageElement.getWidth(), imageElement.getHeight());
                roundedImageView.setCornerRadius(((float) imageElement.getCornerRadius()) / radiusReferenceLength);
                imageView = roundedImageView;
            } else {
                imageView = new ImageView(context);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(createElementViewLayoutParams(imageElement));
            imageView.setRotation(rotation);

            appendElement(imageElement, imageView, elementsToViewPairs);
        }

        for (ColorDrawableImagePageElement imageElement : effectImages) {
            // Effect images only get a solid background color; setupEditorElementViews never sends
            // them to the image loader.
            if (isPreviewOrUploadRenderer && !imageElement.isRenderForUpload()) {
                continue;
            }
            adjustElementForRotation(imageElement, rotation);
            ImageView effectImageView = new ImageView(context);
            effectImageView.setBackgroundColor(imageElement.getBackgroundColor());
            effectImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            effectImageView.setLayoutParams(createElementViewLayoutParams(imageElement));
            effectImageView.setRotation(rotation);

            appendElement(imageElement, effectImageView, elementsToViewPairs);
        }

        for (TextPageElement textElement: texts) {
            if (isUploadRenderer && !textElement.isRenderForUpload()) {
                continue;
            }
            // A text gets a view when placeholders are on or its text is non-empty; only the
            // element whose id equals elementWithInflatedTextInput becomes editable, and a null id
            // makes every text a bitmap view.
            if (renderPlaceholders || !textElement.getTextConfig().getText().isEmpty()) {
                adjustElementForRotation(textElement, rotation);
                if (textElement.getPageElementId().equals(elementWithInflatedTextInput)) {
                    view = inflateEditableTextView(textElement, rotation);
                } else {
                    view = createBitmapImageView(textElement);
                }
            } else {
                continue;
            }

            appendElement(textElement, view, elementsToViewPairs);
        }

        for (ColorRectPageElement colorRectElement : colorRects) {
            if (isPreviewOrUploadRenderer && !colorRectElement.isRenderForUpload()) {
                continue;
            }
            adjustElementForRotation(colorRectElement, rotation);
            view = new ImageView(context);
            view.setBackgroundColor(colorRectElement.getColor());
            view.setLayoutParams(createElementViewLayoutParams(colorRectElement));
            view.setRotation(rotation);

            appendElement(colorRectElement, view, elementsToViewPairs);
        }

        // The scan code is added in preview mode or any non-upload render, and skipped for a
        // non-preview upload.
        if (scanCodeImage != null && (isPreview || !isUploadRenderer)) {
            adjustElementForRotation(scanCodeImage, rotation);
            ImageView scanCodeView = new ImageView(context);
            scanCodeView.setScaleType(ImageView.ScaleType.FIT_END);
            scanCodeView.setLayoutParams(createElementViewLayoutParams(scanCodeImage));
            scanCodeView.setRotation(rotation);

            appendElement(scanCodeImage, scanCodeView, elementsToViewPairs);
        }

        return new LayoutRequest(elementsToViewPairs);
    }

    public LayoutRequest setupEditorElementViews(EditorLayout editorLayout) {
        // With no id, every text is rendered as a bitmap.
        return setupEditorElementViews(editorLayout, null);
    }

    public LayoutRequest setupEditorElementViews(EditorLayout editorLayout, String viewWithInflatedTextInput) {
        if (isUploadRenderer) {
            appLogger.logSubSection("Setup editor element views");
        }
        // Reference size and cut insets are set on the layout before the views are built.
        editorLayout.setReferenceSize(getPageWidth(), getPageHeight());
        editorLayout.setCutInsets(getCutInsets());

        LayoutRequest layoutRequest = inflateEditorElementViews(viewWithInflatedTextInput);
        // Old children are removed only after the new views exist, then replaced in list order.
        editorLayout.removeAllViews();

        // These tags are the maps that getEditorElements and getEditorElementViews read later.
        editorLayout.setTag(R.id.pageElementsTag, layoutRequest.getElementsByXmlId());
        editorLayout.setTag(R.id.pageElementViewsTag, layoutRequest.getViewsByXmlId());

        if (isUploadRenderer) {
            appLogger.logSubSection("Load images");
        }
        ImageView imageView;
        List<Pair<PageElementInterface, View>> orderedPageElementsToView = layoutRequest.getOrderedPageElementsToView();

        if (orderedPageElementsToView.isEmpty()) {
            appLogger.logMessage(TAG, "[WARNING] No views available!!");
        } else if (isUploadRenderer) {
            appLogger.logMessage(TAG, "Request image loads for %d views", orderedPageElementsToView.size());
        }

        for (Pair<PageElementInterface, View> pair : orderedPageElementsToView) {
            PageElementInterface pageElement = pair.getFirst();
            View view = pair.getSecond();
            editorLayout.addView(view);
            // Image elements get a load request, except color-drawable ones, which already carry
            // their color.
            if (view instanceof ImageView && pageElement instanceof ImagePageElement) {
                imageView = (ImageView) view;
                if (!(pageElement instanceof ColorDrawableImagePageElement)) {
                    imageLoader.loadImage(imageView, (ImagePageElement) pageElement, renderPlaceholders);
                }
                // Outside upload, a user image with an image config shows its transparency color
                // behind it; one without an image config gets a transparent background.
                if (!isUploadRenderer && pageElement instanceof UserImagePageElement) {
                    UserImagePageElement userImagePageElement = (UserImagePageElement) pageElement;
                    boolean hasImage = userImagePageElement.getImageConfig() != null;
                    int transparentColor = hasImage ? userImagePageElement.getTransparencyColor()
                            : Color.TRANSPARENT;
                    imageView.setBackgroundColor(transparentColor);
                }
            }
        }

        if (!isUploadRenderer) {
            // Each builder decides for itself from the config whether to add its view; none of
            // them run in upload mode.
            nonEditablePageTextViewBuilder.addNonEditablePageTextViewIfNeeded(
                    editorLayout, pageConfig, isTextEditorMode, renderPlaceholders);
            backPageAssetViewBuilder.addBackPageViewIfNeeded(editorLayout, pageConfig);
            spiralAssetViewBuilder.addSpiralViewIfNeeded(editorLayout, pageConfig);
            monthlyPlannerSpiralAssetViewBuilder.addSpiralViewIfNeeded(editorLayout, pageConfig);
        }

        // The mask is updated after every child has been added.
        editorLayout.updateMask();
        // Must come before applyLayoutEffects, whose renderers resolve views through this field.
        this.editorLayout = editorLayout;

        applyLayoutEffects();
        return layoutRequest;
    }

    private void appendElement(PageElementInterface pageElement, View view,
                               ArrayList<Pair<PageElementInterface, View>> elementsToViewPairs) {
        String id = pageElement.getPageElementId();

        // Three tags are set: the id as the plain tag, the id under pageElementTagId, and the
        // element under pageElementTag, which getPageElementForView reads.
        view.setTag(id);
        view.setTag(R.id.pageElementTagId, id);
        view.setTag(R.id.pageElementTag, pageElement);
        elementsToViewPairs.add(new Pair<>(pageElement, view));
    }

    /**
     * Rotates the element's center about the page center, then places it relative to half of the
     * rotated page's bounding box. For example, a 1000x600 page at 90 degrees with an element at
     * left 100, top 50, size 200x100 gives offsets (-300, -200), rotated center (200, -300) and
     * half-box 300x500, so the new left is 400 and the new top is 150. Width and height are left
     * unchanged.
     */
    private void adjustElementForRotation(PageElementInterface pageElement, float rotation) {
        int elementLeft = pageElement.getLeft();
        int elementTop = pageElement.getTop();
        int elementWidth = pageElement.getWidth();
        int elementHeight = pageElement.getHeight();

        float pageCenterX = ((float) pageConfig.getPageWidth()) / 2;
        float pageCenterY = ((float) pageConfig.getPageHeight()) / 2;

        double rotationRadians = (rotation * Math.PI) / 180;

        double xSize = (float) elementWidth / 2;
        double ySize = (float) elementHeight / 2;
        double offsetX = elementLeft + xSize - pageCenterX;
        double offsetY = elementTop + ySize - pageCenterY;

        double positionX = offsetX * Math.cos(rotationRadians) - offsetY * Math.sin(rotationRadians);
        double positionY = (offsetX * Math.sin(rotationRadians) + offsetY * Math.cos(rotationRadians));

        // Half of the rotated page's axis-aligned bounding box.
        double boundingBoxWidth = (Math.abs(pageConfig.getPageWidth() * Math.cos(rotationRadians)) + Math.abs(pageConfig.getPageHeight() * Math.sin(rotationRadians))) / 2;
        double boundingBoxHeight = (Math.abs(pageConfig.getPageWidth() * Math.sin(rotationRadians)) + Math.abs(pageConfig.getPageHeight() * Math.cos(rotationRadians))) / 2;

        int newElementLeft = (int) Math.round(positionX + boundingBoxWidth - xSize);
        int newElementTop = (int) Math.round(positionY + boundingBoxHeight - ySize);

        pageElement.setLeft(newElementLeft);
        pageElement.setTop(newElementTop);
    }

    /**
     * Reads the view's margins and size back from its layout params; the view must exist in the
     * view map and use margin layout params, as the views built here do.
     */
    public Rect getViewBoundsForPageElement(PageElementInterface pageElement) {
        Rect viewBounds = new Rect();
        View view = getViewForPageElement(pageElement);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int left = params.leftMargin;
        int top = params.topMargin;
        viewBounds.set(left, top, left + params.width, top + params.height);
        return viewBounds;
    }
}
