/*
 * Builds Android views for the image and text elements of a project page and keeps a two-way map
 * between each element and its view. inflateEditorElementViews fills both maps and returns the
 * views ordered by z-index, and the lookup methods depend on the maps it fills. Element boxes come
 * from a replaceable PageLayoutInterceptor and element lists from a replaceable
 * PageElementProvider, so the setters must run before inflating to have any effect. Overlay and
 * plain UI views get the same kind of frame layout params but are never registered in the maps.
 */
package com.obvibex.libs.core.view.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;
import com.obvibex.libs.core.util.DesignUtils;
import com.obvibex.photoservice.font.FontManager;
import com.obvibex.photoservice.rendering.RelativeSizeTextView2;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Creates the views for the elements of a project page and keeps track of them
 */
public class BookletProjectPageManager {

    /**
     * A single provider instance shared by every manager that has no custom provider; it returns
     * the page's own image and text lists.
     */
    private static final PageElementProvider DEFAULT_ELEMENT_PROVIDER = new PageElementProvider();

    /**
     * Shared default interceptor that passes template coordinates and sizes through unchanged.
     */
    private static final PageLayoutInterceptor DEFAULT_LAYOUT_INTERCEPTOR = new PageLayoutInterceptor();


    private final Context context;

    private final ProjectPage projectPage;

    /**
     * Both maps stay null until inflateViews runs, and each inflation replaces them with new maps,
     * so views from an earlier inflation are no longer found.
     */
    private Map<ProjectPageItemInterface, View> viewForPageElement;
    private Map<View, ProjectPageItemInterface> pageElementForView;

    // configurable
    private PageElementProvider pageElementProvider = DEFAULT_ELEMENT_PROVIDER;
    private PageLayoutInterceptor pageLayoutInterceptor = DEFAULT_LAYOUT_INTERCEPTOR;

    public BookletProjectPageManager(Context context, ProjectPage projectPage) {
        this.context = context;
        this.projectPage = projectPage;
    }

    /**
     * Asks the interceptor for the element's box in page coordinates and turns it into frame
     * layout params shifted by the page margins.
     */
    private FrameLayout.LayoutParams createElementViewLayoutParams(ProjectPageItemInterface projectPageElement,
                                                                   Rect pageMargins) {
        return createElementViewLayoutParams(pageLayoutInterceptor.computeElementLeft(projectPageElement),
                pageLayoutInterceptor.computeElementTop(projectPageElement),
                pageLayoutInterceptor.computeElementWidth(projectPageElement),
                pageLayoutInterceptor.computeElementHeight(projectPageElement),
                pageMargins);
    }

    /**
     * Builds an ImageView per image and a RelativeSizeTextView2 per text, registering each in both
     * maps, then returns every view sorted by ascending z-index. Adding them to a FrameLayout in
     * list order draws higher z-index elements on top.
     */
    private List<View> inflateViews(Rect pageMargins) {
        viewForPageElement = new HashMap<>();
        pageElementForView = new HashMap<>();

        for (ProjectImage projectImage : pageElementProvider.getProjectImages(projectPage)) {
            ImageView imageView = new ImageView(context);
            // CENTER_CROP fills the whole element box while keeping the image aspect ratio,
            // cropping whatever overflows.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(createElementViewLayoutParams(projectImage, pageMargins));

            // register relations in both directions
            viewForPageElement.put(projectImage, imageView);
            pageElementForView.put(imageView, projectImage);
        }

        for (ProjectText projectText : pageElementProvider.getProjectTexts(projectPage)) {

            // The reference text size is converted from points to template pixels using the
            // template dpi. For example, at 300 dpi a 12 pt text gets 300 / 72 * 12 = 50 px, with
            // dpi and size each taken as int first.
            RelativeSizeTextView2 relativeSizeTextView2 = new RelativeSizeTextView2(context);
            relativeSizeTextView2.setText(projectText.getText());

            // Set the reference size for resizing
            relativeSizeTextView2.setReferenceSize(projectText.getWidth(), projectText.getHeight());
            // text size is given in points (1/72 inch)
            relativeSizeTextView2.setReferenceTextSize(projectPage.getTemplate().getDpi().intValue()
                    / 72.0F * projectText.getSize().intValue());

            relativeSizeTextView2.setGravity(
                    EditorElementViewFactory.getTextAlignment(projectText));
            relativeSizeTextView2.setTypeface(
                    FontManager.getInstance(context).getFont(projectText.getName(),
                            projectText.getBold(), projectText.getItalic()));
            // Color.parseColor throws IllegalArgumentException if the stored color string is not
            // in a format it recognises.
            relativeSizeTextView2.setTextColor(Color.parseColor(projectText.getColor()));
            // A missing rotate angle means no rotation; the angle is applied as an integer number
            // of degrees.
            relativeSizeTextView2.setRotation(projectText.getRotateAngle() != null
                    ? projectText.getRotateAngle().intValue() : 0);
            DesignUtils.setTextUnderlined(relativeSizeTextView2, projectText.getUnderline());
            relativeSizeTextView2.setLayoutParams(createElementViewLayoutParams(projectText, pageMargins));

            // register relations in both directions
            viewForPageElement.put(projectText, relativeSizeTextView2);
            pageElementForView.put(relativeSizeTextView2, projectText);
        }

        // HashMap value order is arbitrary, so this sort alone sets the drawing order. For
        // example, z-indices 3 and 1 yield the z-index 1 view first. Views with equal z-index keep
        // no defined order.
        return Stream.of(viewForPageElement.values())
                .sorted((o1, o2) -> pageElementForView.get(o1).getZIndex()
                - pageElementForView.get(o2).getZIndex())
                .collect(Collectors.toList());
    }

    /**
     * @return ProjectPageItem by this ID
     */
    public <T extends ProjectPageItemInterface> T getPageElementById(String id) {
        // Scans the registered elements for the first whose XML id equals the given id,
        // case-sensitively. If two elements share an id, which one is found depends on HashMap
        // iteration order. If no element matches, it throws IllegalArgumentException.
        return (T) Stream.of(viewForPageElement.keySet())
                .filter(ppi -> id.equals(ppi.getXmlId()))
                .findFirst()
                .map(ppi -> ppi)
                .orElseThrow(() -> new IllegalArgumentException("Element not found for ID: " + id));
    }

    /**
     * @return project page item backing the view
     */
    public <T extends ProjectPageItemInterface> T getPageElementForView(View view) {
        if (pageElementForView == null) {
            throw new IllegalStateException("Page element views not inflated");
        }
        // Returns null for a view that the last inflation did not register, such as an overlay
        // view.
        return (T) pageElementForView.get(view);
    }

    /**
     * @return bounds how the view is placed on the page within the view hierarchy
     */
    public Rect getViewBoundsForPageElement(ProjectPageItemInterface projectPageItem) {
        // The box is rebuilt from the view's margins and its fixed width and height. It is
        // therefore in the parent's coordinates after the page-margin shift. For example, with
        // zero margins, left 200 and width 300 give a rect from x 200 to x 500.
        Rect rect = new Rect();
        ViewGroup.MarginLayoutParams pageElementViewLayoutParams =
                ((ViewGroup.MarginLayoutParams) getViewForPageElement(projectPageItem).getLayoutParams());

        int left = pageElementViewLayoutParams.leftMargin;
        int top = pageElementViewLayoutParams.topMargin;

        rect.set(left, top, left + pageElementViewLayoutParams.width, top + pageElementViewLayoutParams.height);
        return rect;
    }

    /**
     * @return view backing the page item
     */
    public <V extends View> V getViewForPageElement(ProjectPageItemInterface projectPageItem) {
        if (viewForPageElement == null) {
            throw new IllegalStateException("Page element views not inflated");
        }
        // Returns null for an element that the last inflation did not register.
        return (V) viewForPageElement.get(projectPageItem);
    }

    /**
     * Creates a plain placeholder View at the given box with no margin shift. It is not registered
     * in the maps.
     */
    public View inflateUiElementView(int left, int top, int width, int height) {
        View resultView = new View(context);
        resultView.setLayoutParams(createElementViewLayoutParams(left, top, width, height, new Rect()));
        return resultView;
    }

    public View inflateUiOverlayView(ProjectPageItemInterface pageElement) {
        return inflateUiOverlayView(pageElement, View.class);
    }

    /**
     * The box is taken from the interceptor, as for page elements. The view class must have a
     * public constructor taking only a Context, and any reflection failure is rethrown as an
     * unchecked RuntimeException.
     */
    public <V extends View> V inflateUiOverlayView(ProjectPageItemInterface pageElement, Class<V> clazz) {
        int left = pageLayoutInterceptor.computeElementLeft(pageElement);
        int top = pageLayoutInterceptor.computeElementTop(pageElement);
        int width = pageLayoutInterceptor.computeElementWidth(pageElement);
        int height = pageLayoutInterceptor.computeElementHeight(pageElement);

        try {
            Constructor<V> constructor = clazz.getConstructor(Context.class);
            V resultView = constructor.newInstance(context);
            resultView.setLayoutParams(createElementViewLayoutParams(left, top, width, height, new Rect()));
            return resultView;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Converts page coordinates into margins inside the container. For example, left 250 with a
     * page margin of 50 gives leftMargin 200.
     */
    private FrameLayout.LayoutParams createElementViewLayoutParams(int left, int top, int width, int height,
                                                                   Rect pageMargins) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // bubble to actual margins on page by subtracting page margins
        layoutParams.leftMargin = left - pageMargins.left;
        layoutParams.topMargin = top - pageMargins.top;
        return layoutParams;
    }

    public int getPageHeight() {
        // The template height passed through the interceptor, so it matches the coordinate space
        // of the element boxes.
        return pageLayoutInterceptor.computePageHeight(projectPage.getTemplate().getHeight());
    }

    public int getPageWidth() {
        return pageLayoutInterceptor.computePageWidth(projectPage.getTemplate().getWidth());
    }

    public <V extends View> V getViewForPageElementId(String xmlId) {
        // Throws IllegalArgumentException through getPageElementById when no element has this id.
        return (V) viewForPageElement.get(getPageElementById(xmlId));
    }

    public List<View> inflateEditorElementViews() {
        // An empty Rect means zero margins, so the views sit exactly at their interceptor
        // coordinates.
        return inflateViews(new Rect());
    }

    /**
     * Only layout params created after this call use the new interceptor; existing views keep
     * their current params.
     */
    public void setLayoutInterceptor(PageLayoutInterceptor pageLayoutInterceptor) {
        this.pageLayoutInterceptor = pageLayoutInterceptor;
    }

    public void setPageElementProvider(PageElementProvider pageElementProvider) {
        this.pageElementProvider = pageElementProvider;
    }

    public static class EditorElementViewFactory {

        /**
         * @return get alignment for text
         */
        public static int getTextAlignment(ProjectText projectText) {
            // The element's own align takes precedence over its style's align. Lowercasing with
            // Locale.ENGLISH lets "Left" or "LEFT" match regardless of the device locale. Unknown
            // values fall back to horizontal centring.
            String horizontalAlignment = projectText.getAlign() != null
                    ? projectText.getAlign().toLowerCase(Locale.ENGLISH)
                    : projectText.getStyle().getSafeAlign().toLowerCase(Locale.ENGLISH);

            int horizontalGravity;
            switch (horizontalAlignment) {
                case "left":
                    horizontalGravity = Gravity.LEFT;
                    break;
                case "center":
                    horizontalGravity = Gravity.CENTER_HORIZONTAL;
                    break;
                case "right":
                    horizontalGravity = Gravity.RIGHT;
                    break;
                default:
                    horizontalGravity = Gravity.CENTER_HORIZONTAL;
                    break;
            }

            // The vertical setting follows the same precedence and fallback, and is OR-combined
            // with the horizontal gravity. For example, align "right" with valign "bottom" gives
            // Gravity.RIGHT | Gravity.BOTTOM.
            String verticalAlignment = projectText.getValign() != null
                    ? projectText.getValign().toLowerCase(Locale.ENGLISH)
                    : projectText.getStyle().getSafeValign().toLowerCase(Locale.ENGLISH);

            int alignment = horizontalGravity;
            switch (verticalAlignment) {
                case "center":
                    alignment |= Gravity.CENTER_VERTICAL;
                    break;
                case "top":
                    alignment |= Gravity.TOP;
                    break;
                case "bottom":
                    alignment |= Gravity.BOTTOM;
                    break;
                default:
                    alignment |= Gravity.CENTER_VERTICAL;
                    break;
            }

            return alignment;
        }

        private EditorElementViewFactory() {
        }
    }

    /**
     * Returns image and text elements of the page
     */
    public static class PageElementProvider {

        /**
         * Overriding these methods changes which elements get views, for example by filtering the
         * lists.
         */
        public List<ProjectImage> getProjectImages(ProjectPage projectPage) {
            return projectPage.getProjectImages();
        }

        public List<ProjectText> getProjectTexts(ProjectPage projectPage) {
            return projectPage.getProjectTexts();
        }
    }

    /**
     * Handles displacement / resize of template of the view actually shown
     */
    public static class PageLayoutInterceptor {

        /**
         * The default returns the template value; subclasses override these methods to move or
         * scale elements and page size together.
         */
        public int computeElementHeight(ProjectPageItemInterface projectPageElement) {
            return projectPageElement.getHeight();
        }

        public int computeElementLeft(ProjectPageItemInterface projectPageElement) {
            return projectPageElement.getLeft();
        }

        public int computeElementTop(ProjectPageItemInterface projectPageElement) {
            return projectPageElement.getTop();
        }

        public int computeElementWidth(ProjectPageItemInterface projectPageElement) {
            return projectPageElement.getWidth();
        }

        public int computePageHeight(int height) {
            return height;
        }

        public int computePageWidth(int width) {
            return width;
        }
    }
}
