/*
 * Shows a booklet as a scrolling list of three row kinds: a cover row, rows that each hold a
 * two-page spread, and an add-page row. getItemViewType reports each item's ViewType ordinal,
 * onCreateViewHolder turns it back into the enum to pick a layout and holder, and onBindViewHolder
 * casts the item to match. Page and cover rows build their pages with BookletProjectPageManager,
 * load images with Glide and check image resolution in the background. Clicks, long-press drags
 * and pool-image drops go to the two listeners given to the constructor. setData diffs new lists
 * against the current one, and payload binds only refresh the add-page count.
 */
package com.obvibex.libs.core.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvibex.libs.core.R;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.bookletoverview.BookletAddPageItem;
import com.obvibex.libs.core.model.bookletoverview.BookletFrontAndBackItem;
import com.obvibex.libs.core.model.bookletoverview.BookletOverviewItem;
import com.obvibex.libs.core.model.bookletoverview.BookletPageItem;
import com.obvibex.libs.core.util.DesignUtils;
import com.obvibex.libs.core.view.diffutil.BookletOverviewDiffUtil;
import com.obvibex.libs.core.view.editor.BlurTransformation;
import com.obvibex.libs.core.view.editor.BookletCoverElementProvider;
import com.obvibex.libs.core.view.editor.BookletCoverLayoutInterceptor;
import com.obvibex.libs.core.view.editor.BookletPageElementProvider;
import com.obvibex.libs.core.view.editor.BookletProjectPageManager;
import com.obvibex.libs.core.view.editor.CenterCropZoomTransformation;
import com.obvibex.libs.core.view.viewmodel.BookletOverviewViewModel;
import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.rendering.RelativeSizeTextView2;
import com.obvibex.photoservice.util.BitmapUtilities;
import com.obvibex.photoservice.util.DesignUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BookletOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives image, text and add-page clicks plus pool-image drops from every holder and drag
     * listener.
     */
    private final OnBookletOverviewListClickListener onBookletOverviewListClickListener;

    /**
     * Backing list; setData clears and refills it instead of replacing the reference, so the
     * caller's list is never kept.
     */
    private List<BookletOverviewItem> bookletOverviewItems = new ArrayList<>();

    /**
     * Bundle key in a change payload; when it is present, the payload bind updates only the
     * add-page row's text and click action and does not rebuild the row.
     */
    public static final String NUMBER_OF_PAGES_THAT_CAN_BE_ADDED_ARG = "numberOfPagesThatCanBeAdded";

    /**
     * Told when a long press on a page row should start a reorder drag, or when the row cannot be
     * dragged.
     */
    private final OnStartDragListener onStartDragListener;

    public BookletOverviewAdapter(OnStartDragListener onStartDragListener, OnBookletOverviewListClickListener onBookletOverviewListClickListener) {
        this.onStartDragListener = onStartDragListener;
        this.onBookletOverviewListClickListener = onBookletOverviewListClickListener;
    }



    /**
     * Reads only the file's pixel bounds on an IO thread, then on the main thread compares them
     * with the image element's width and height. If either side is smaller, a warning overlay
     * sized to the element is added. For example, a 1800x1500 file in a 2000x1500 element fails on
     * width and gets the overlay. The returned subscription is not kept, hence the suppressed lint
     * check.
     */
    @SuppressLint("CheckResult")
    private void checkImageResolution(String imagePath, BookletProjectPageManager projectPageManager, String pageElementId, EditorLayout editorLayout) {

        // The cast assumes the element with this id is a ProjectImage.
        final ProjectImage image = (ProjectImage) projectPageManager.getPageElementById(pageElementId);
        final View imageView = projectPageManager.getViewForPageElement(image);

        BitmapUtilities.loadDecodeBoundsFromPath(imagePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(options -> {
                    // A recycled holder clears its layout with removeAllViews on rebind, so a late
                    // result for an old page finds its image view detached and is dropped instead
                    // of marking the wrong page.
                    if (imageView.getParent() != editorLayout) {
                        return;
                    }

                    final int viewedWidth = options.outWidth;
                    final int viewedHeight = options.outHeight;

                    if (viewedWidth < image.getWidth() || viewedHeight < image.getHeight()) {
                        // The inner content is inflated with attachToRoot false, so it is added to
                        // the overlay explicitly, and the overlay is then added to the layout.
                        FrameLayout warnOverlapView = (FrameLayout) projectPageManager.inflateUiOverlayView(image, FrameLayout.class);
                        warnOverlapView.addView(LayoutInflater.from(editorLayout.getContext()).inflate(R.layout.view_page_element_inner_overlap_content, warnOverlapView, false));
                        editorLayout.addView(warnOverlapView);
                    }
                });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts below hold only because onCreateViewHolder built the holder for the same
        // ViewType that getItemViewType reports for this position. A type with no case is silently
        // left unbound.
        BookletOverviewItem bookletOverviewItem = bookletOverviewItems.get(position);

        BookletOverviewItem.ViewType viewType = bookletOverviewItem.getViewType();

        switch (viewType) {
            case BOOKLET_ADD_PAGE_ITEM:
                ((BookletOverviewAddPageViewHolder) holder).bind((BookletAddPageItem) bookletOverviewItem);
                break;
            case BOOKLET_FRONT_AND_BACK_ITEM:
                ((BookletOverviewFrontAndBackViewHolder) holder).bind((BookletFrontAndBackItem) bookletOverviewItem);
                break;
            case BOOKLET_PAGE_ITEM:
                ((BookletOverviewPageViewHolder) holder).bind((BookletPageItem) bookletOverviewItem);
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater from = LayoutInflater.from(parent.getContext());

        View view;

        // viewType is the ordinal from getItemViewType, so indexing values() recovers the same
        // constant.
        BookletOverviewItem.ViewType viewType1 = BookletOverviewItem.ViewType.values()[viewType];

        switch (viewType1) {
            case BOOKLET_ADD_PAGE_ITEM:
                view = from.inflate(R.layout.view_item_booklet_overview_add_page, parent, false);
                return new BookletOverviewAddPageViewHolder(view);
            case BOOKLET_FRONT_AND_BACK_ITEM:
                view = from.inflate(R.layout.view_item_booklet_overview_front_and_back, parent, false);
                return new BookletOverviewFrontAndBackViewHolder(view);
            case BOOKLET_PAGE_ITEM:
                view = from.inflate(R.layout.view_item_booklet_overview_page, parent, false);
                return new BookletOverviewPageViewHolder(view);
            default:
                // Reachable only if ViewType gains a constant that has no case here.
                throw new IllegalStateException("BookletOverviewItem View Type is from type: " + viewType1);
        }
    }

    @Override
    public int getItemCount() {
        return bookletOverviewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal doubles as RecyclerView's view type so onCreateViewHolder can map it
        // back.
        return bookletOverviewItems.get(position).getViewType().ordinal();
    }

    /**
     * A null list is ignored and the current rows stay. The diff runs against the old contents and
     * is dispatched, and then the elements are copied in. Synchronized keeps two concurrent calls
     * from interleaving their diff and copy on the shared list.
     */
    public synchronized void setData(List<BookletOverviewItem> bookletOverviewItems) {
        if (bookletOverviewItems == null) {
            return;
        }

        // Move detection is on, so a reordered page is reported as a move rather than a removal
        // plus an insertion.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BookletOverviewDiffUtil(this.bookletOverviewItems, bookletOverviewItems), true);
        diffResult.dispatchUpdatesTo(this);

        this.bookletOverviewItems.clear();
        this.bookletOverviewItems.addAll(bookletOverviewItems);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full rebind; the super call ends up in the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is read, and it must be a Bundle. When it has the count key,
            // the holder at this position must be the add-page holder.
            final Bundle arg = (Bundle) payloads.get(0);

            if (arg.containsKey(NUMBER_OF_PAGES_THAT_CAN_BE_ADDED_ARG)) {
                // If the stored value is not an int, MIN_VALUE falls into the non-positive branch
                // and shows the add-images prompt.
                final int numberOfPages = arg.getInt(NUMBER_OF_PAGES_THAT_CAN_BE_ADDED_ARG, Integer.MIN_VALUE);
                BookletOverviewAddPageViewHolder bookletOverviewAddPageViewHolder = (BookletOverviewAddPageViewHolder) holder;
                bookletOverviewAddPageViewHolder.setNumberOfPagesThatCanBeAdded(numberOfPages);
            }
        }
    }

    /**
     * onStartDrag is called for a page row that has a right image; onStartDragIncompleteLastPage
     * is called on a long press of a row whose right image is missing.
     */
    public interface OnStartDragListener {

        void onStartDrag(RecyclerView.ViewHolder viewHolder);
        void onStartDragIncompleteLastPage();
    }

    public interface OnBookletOverviewListClickListener {

        /**
         * The cover row reports page 0; width and height are the image view's current on-screen
         * size in pixels.
         */
        void onEditImageClicked(int pageNumber, int width, int height);

        void onAddImagesToProjectClicked();

        void onAddPageClicked();

        /**
         * Receives the id of the cover's ProjectText element.
         */
        void onEditTextClicked(long textPosition);

        /**
         * pageNumber is the number of the page under the drop, as set on the listener.
         */
        void onOtherPoolImagesDroppedIn(int pageNumber, PoolImage poolImage);
    }

    /**
     * Accepts only drags whose clip description carries the pool-image MIME type. Returning true
     * for every action of such a drag keeps the view receiving events through ACTION_DROP, while
     * returning false at the start turns away any other drag. It is an inner class so it can reach
     * the adapter's click listener.
     */
    public class ImageDragListener implements View.OnDragListener {

        /**
         * Mutable so a rebound row can point an existing listener at its new page.
         */
        private int pageNumber;

        public ImageDragListener(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Handles each of the expected events
            if(event.getClipDescription() != null &&
                    event.getClipDescription().hasMimeType("application/x-obvibex-image-id")) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DROP:
                        // Local state is the object handed over when the drag started, and the
                        // cast assumes it is a PoolImage.
                        final PoolImage poolImage = (PoolImage) event.getLocalState();
                        onBookletOverviewListClickListener.
                                onOtherPoolImagesDroppedIn(pageNumber, poolImage);
                        return true;
                }

                return true;
            }

            // Not a pool image drag
            return false;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }
    }


    /**
     * Shows how many pages can still be added, or a prompt to add images, and sets the matching
     * click action.
     */
    public class BookletOverviewAddPageViewHolder extends RecyclerView.ViewHolder {

        private final TextView text;

        public BookletOverviewAddPageViewHolder(@NonNull View itemView) {
            super(itemView);

            this.text = itemView.findViewById(R.id.view_item_booklet_overview_add_page_text);
        }

        public void bind(BookletAddPageItem bookletAddPageItem) {
            setNumberOfPagesThatCanBeAdded(bookletAddPageItem.getNumberOfPagesThatCanBeAdded());
        }

        /**
         * The value -1 hides the row; 1 uses the singular text; a value above 1, say 3, fills the
         * plural text with 3; 0 or any other negative value shows the add-images prompt. Both
         * visible branches replace the click listener so the action always matches the text.
         */
        public void setNumberOfPagesThatCanBeAdded(int numberOfPagesThatCanBeAdded) {
            // -1 hides the add-page item
            if (numberOfPagesThatCanBeAdded == -1) {
                // INVISIBLE rather than GONE keeps the row's space in the list, and an invisible
                // view takes no clicks.
                itemView.setVisibility(View.INVISIBLE);
            } else if (numberOfPagesThatCanBeAdded > 0) {
                itemView.setVisibility(View.VISIBLE);
                String textString;
                if (numberOfPagesThatCanBeAdded == 1) {
                    textString = itemView.getContext().getString(R.string.booklet_add_one_more_page_with_unused_image);
                } else {
                    textString = itemView.getContext().getString(R.string.booklet_add_multiple_more_pages_with_unused_images, numberOfPagesThatCanBeAdded);
                }

                this.text.setText(textString);

                itemView.setOnClickListener(v -> {
                    onBookletOverviewListClickListener.onAddPageClicked();
                });
            } else {
                itemView.setVisibility(View.VISIBLE);
                this.text.setText(R.string.booklet_add_images_to_add_more_pages);
                itemView.setOnClickListener(v -> {
                    onBookletOverviewListClickListener.onAddImagesToProjectClicked();
                });
            }
        }
    }

    /**
     * Holds one spread: the left layout shows page n and the right layout page n+1, as set by bind
     * and setPageNumber.
     */
    public class BookletOverviewPageViewHolder extends RecyclerView.ViewHolder {
        private final View editorContainer;
        private EditorLayout leftEditorLayout;
        private EditorLayout rightEditorLayout;

        private final TextView leftPageNumber;
        private final TextView rightPageNumber;

        private RelativeSizeTextView2 imagePlaceholderView;
        private ImageView leftImageView;
        private ImageDragListener leftImageDragListener;

        private ImageView rightImageView;
        private ImageDragListener rightImageDragListener;

        /**
         * True only when the spread's right image exists; startDragIfPossible reads it to decide
         * whether a long press may start a reorder.
         */
        public boolean isDraggable = false;

        public BookletOverviewPageViewHolder(@NonNull View itemView) {
            super(itemView);

            editorContainer = itemView.findViewById(R.id.view_item_booklet_overview_page_image_container);

            this.leftEditorLayout = itemView.findViewById(R.id.view_item_booklet_overview_page_editor_layout_left);
            this.rightEditorLayout = itemView.findViewById(R.id.view_item_booklet_overview_page_editor_layout_right);

            this.leftPageNumber = itemView.findViewById(R.id.view_item_booklet_overview_page_page_number_container_left_page_number);
            this.rightPageNumber = itemView.findViewById(R.id.view_item_booklet_overview_page_page_number_container_right_page_number);
        }

        /**
         * alignRight true builds the left page from leftImagePath, and false builds the right page
         * from rightImagePath. The provider flags depend only on whether the right image is
         * missing. For example, with left a.jpg and right null, the left call sets
         * isLeftPageWithEmptyRight and the right call sets isRightPageAndEmpty.
         */
        private void bindSinglePage(EditorLayout editorLayout, int pageNumber, ProjectPage projectPage,
                                    String leftImagePath, String rightImagePath, BookletOverviewViewModel.BookletStyle bookletStyle, boolean alignRight) {

            BookletProjectPageManager projectPageManager = new BookletProjectPageManager(itemView.getContext(), projectPage);
            final BookletPageElementProvider pageElementProvider = new BookletPageElementProvider(bookletStyle);
            pageElementProvider.setIsLeftPageWithEmptyRight(alignRight && rightImagePath == null);
            pageElementProvider.setIsRightPageAndEmpty(alignRight==false && rightImagePath == null);
            projectPageManager.setPageElementProvider(pageElementProvider);
            // The reference size lets children placed in page coordinates scale to the layout's
            // real size.
            editorLayout.setReferenceSize(projectPageManager.getPageWidth(), projectPageManager.getPageHeight());

            // Clears the views from a previous bind of this recycled holder; this also makes
            // pending resolution checks for those views stale.
            editorLayout.removeAllViews();
            List<View> editorElementViews = projectPageManager.inflateEditorElementViews();
            for (View ev : editorElementViews) {
                editorLayout.addView(ev);
            }

            final String imagePath = alignRight ? leftImagePath : rightImagePath;

            // if imagePath == null then no image left
            if (alignRight) {
                // "I01" is the page's image element. The left page gets no placeholder text.
                leftImageView = (ImageView) projectPageManager.getViewForPageElementId("I01");
                setLeftImagePath(imagePath);

                // A new listener per bind carries this page's number; setPageNumber updates it
                // afterwards.
                leftImageDragListener = new ImageDragListener(pageNumber);
                editorLayout.setOnDragListener(leftImageDragListener);
                leftImageView.setOnClickListener(v -> {
                    onBookletOverviewListClickListener.onEditImageClicked(pageNumber, leftImageView.getWidth(), leftImageView.getHeight());
                });
                leftImageView.setOnLongClickListener(v -> startDragIfPossible());

            } else {
                // The placeholder must be created before setRightImagePath, which dereferences it
                // to toggle its visibility, and it is added now so the image overlays come after
                // it.
                RelativeSizeTextView2 inflatedTxt = projectPageManager.inflateUiOverlayView(projectPageManager.getPageElementById("I01"), RelativeSizeTextView2.class);
                imagePlaceholderView = inflatedTxt;
                imagePlaceholderView.setReferenceSize(projectPageManager.getPageWidth(), projectPageManager.getPageHeight());
                imagePlaceholderView.setReferenceTextSize(111);
                imagePlaceholderView.setText(R.string.booklet_overview_empty_image_placeholder);
                // Despite its name, colorRes holds a color value: black on the blurred style and
                // gray on the others.
                int colorRes = (bookletStyle == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER) ? Color.BLACK : Color.GRAY;
                imagePlaceholderView.setTextColor(colorRes);
                imagePlaceholderView.setGravity(Gravity.CENTER);
                editorLayout.addView(imagePlaceholderView);

                rightImageView = (ImageView) projectPageManager.getViewForPageElementId("I01");
                setRightImagePath(imagePath);

                rightImageDragListener = new ImageDragListener(pageNumber);
                editorLayout.setOnDragListener(rightImageDragListener);
                rightImageView.setOnClickListener(v -> {
                    onBookletOverviewListClickListener.onEditImageClicked(pageNumber, rightImageView.getWidth(), rightImageView.getHeight());
                });
                rightImageView.setOnLongClickListener(v -> startDragIfPossible());

            }
            // There is nothing to check when the page has no image.
            if (imagePath != null) {
                checkImageResolution(imagePath, projectPageManager, "I01", editorLayout);
            }

            // A full-size image has no background. Black and white styles fill "_bg" with a solid
            // color, and the blurred style loads the image zoomed by 1.2 and blurred.
            if (bookletStyle != BookletOverviewViewModel.BookletStyle.IMAGE_FULL_SIZE) {
                View backgroundImageView = projectPageManager.getViewForPageElementId("_bg");
                if (bookletStyle == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLACK_NO_BORDER) {

                    ((ImageView) backgroundImageView).setImageResource(android.R.color.black);
                } else if (bookletStyle == BookletOverviewViewModel.BookletStyle.BACKGROUND_WHITE_NO_BORDER) {

                    ((ImageView) backgroundImageView).setImageResource(android.R.color.white);
                } else if (bookletStyle == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER) {
                    // An empty right page falls back to the left image, so it still gets a blurred
                    // background.
                    String blurImagePath = imagePath != null ? imagePath : leftImagePath;
                    Glide.with(backgroundImageView.getContext()).asBitmap().load(blurImagePath).apply(
                            new RequestOptions().transforms(
                                    new CenterCropZoomTransformation(1.2f),
                                    new BlurTransformation(6, 6)
                            )
                    ).into((ImageView) backgroundImageView);
                }
            }

            // The border is solid white when the page has an image and a translucent white when it
            // is empty.
            if (bookletStyle == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER) {
                View backgroundBorderImageView = projectPageManager.getViewForPageElementId("_border");
                if (imagePath != null) {
                    ((ImageView) backgroundBorderImageView).setImageResource(android.R.color.white);
                } else {
                    ((ImageView) backgroundBorderImageView).setImageResource(R.color.white_38);
                }
            }

            // The drop area covers the image element and is added last so it sits above the other
            // children; its page number is fixed here and setPageNumber does not change it.
            View photoDropArea = projectPageManager.inflateUiOverlayView(projectPageManager.getPageElementById("I01"));
            photoDropArea.setOnDragListener(new ImageDragListener(pageNumber));
            DesignUtil.setForeground(photoDropArea, R.drawable.selector_photo_drop_area);
            editorLayout.addView(photoDropArea);

            editorLayout.setOnLongClickListener(v -> startDragIfPossible());
        }

        /**
         * Loads the left image center-cropped into the view found during bindSinglePage; it must
         * be called after that lookup.
         */
        private void setLeftImagePath(String imagePath) {
            Glide.with(itemView.getContext()).asBitmap().load(imagePath).
                    apply(new RequestOptions()
                    .centerCrop())
                    .into(leftImageView);
        }

        /**
         * The left label gets n and the right label n+1, and the stored drag listeners are pointed
         * at the same numbers.
         */
        private void setPageNumber(int pageNumber) {

            leftPageNumber.setText(String.valueOf(pageNumber));
            rightPageNumber.setText(String.valueOf(pageNumber + 1));

            if(leftImageDragListener != null) {
                leftImageDragListener.setPageNumber(pageNumber);
            }

            if(rightImageDragListener != null) {
                rightImageDragListener.setPageNumber(pageNumber + 1);
            }
        }

        /**
         * Sets isDraggable from whether the right image exists and shows the placeholder only when
         * it does not; imagePlaceholderView must already be inflated.
         */
        private void setRightImagePath(String imagePath) {
            isDraggable = imagePath != null;
            imagePlaceholderView.setVisibility(imagePath != null? View.GONE : View.VISIBLE);
            Glide.with(itemView.getContext()).asBitmap().load(imagePath).
                    apply(new RequestOptions()
                            .centerCrop())
                    .into(rightImageView);
        }

        /**
         * The return value tells the long-click handler whether the press was consumed: false for
         * a spread without a right image, after telling the listener, and true once the drag has
         * been handed to onStartDrag.
         */
        private boolean startDragIfPossible() {
            if(isDraggable == false) {
                onStartDragListener.onStartDragIncompleteLastPage();
                return false;
            } else {
                onStartDragListener.onStartDrag(BookletOverviewPageViewHolder.this);
                return true;
            }
        }
        /**
         * The right page is bound second, so setRightImagePath sets isDraggable during that call;
         * the assignment at the end sets the same value again from the item.
         */
        public void bind(BookletPageItem bookletPageItem) {
            bindSinglePage(leftEditorLayout, bookletPageItem.getPageNumber(), bookletPageItem.getLeftProjectPage(), bookletPageItem.getLeftImagePath(), bookletPageItem.getRightImagePath(), bookletPageItem.getBookletStyle(), true);
            bindSinglePage(rightEditorLayout, bookletPageItem.getPageNumber() + 1, bookletPageItem.getRightProjectPage(), bookletPageItem.getLeftImagePath(), bookletPageItem.getRightImagePath(), bookletPageItem.getBookletStyle(), false);
            setPageNumber(bookletPageItem.getPageNumber());
            // Long presses anywhere on the row use the same drag check as the image and layout
            // long presses.
            itemView.setOnLongClickListener(v -> startDragIfPossible());
            isDraggable = !(bookletPageItem.getRightImagePath() == null);
        }

        /**
         * Undoes startDraggingItem: the row scales back to 1 over 160 ms and its elevation is
         * reset to 0.
         */
        public void dropItem() {
            itemView.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(160L);

            editorContainer.setElevation(0);
        }

        /**
         * Lifts the picked-up row by scaling it to 1.1 over 160 ms and raising the container's
         * elevation so it draws above its neighbours.
         */
        public void startDraggingItem() {
            itemView.animate()
                    .scaleX(1.1f)
                    .scaleY(1.1f)
                    .setDuration(160L);

            editorContainer.setElevation(itemView.getResources().getDimension(R.dimen.dragged_item_elevation));
        }
    }

    /**
     * Shows the cover as one page with a spine strip, a scan-code area, an editable text element
     * and the cover image.
     */
    public class BookletOverviewFrontAndBackViewHolder extends RecyclerView.ViewHolder {

        private EditorLayout editorLayout;

        public BookletOverviewFrontAndBackViewHolder(@NonNull View itemView) {
            super(itemView);

            this.editorLayout = itemView.findViewById(R.id.view_item_booklet_overview_front_and_back_editor_layout);
        }

        public void bind(BookletFrontAndBackItem bookletFrontAndBackItem) {
            ProjectPage projectPage = bookletFrontAndBackItem.getProjectPage();
            BookletProjectPageManager projectPageManager = new BookletProjectPageManager(itemView.getContext(), projectPage);

            BookletOverviewViewModel.BookletStyle bookletStyle = bookletFrontAndBackItem.getBookletStyle();

            projectPageManager.setPageElementProvider(new BookletCoverElementProvider(bookletStyle));

            // The interceptor is given the index of the project's last page; for example, 10 pages
            // give 9.
            projectPageManager.setLayoutInterceptor(new BookletCoverLayoutInterceptor(bookletFrontAndBackItem.getProject().getProjectPages().size() - 1));

            editorLayout.setReferenceSize(projectPageManager.getPageWidth(), projectPageManager.getPageHeight());

            editorLayout.removeAllViews();
            List<View> editorElementViews = projectPageManager.inflateEditorElementViews();
            for (View ev : editorElementViews) {
                editorLayout.addView(ev);
            }

            // The strip starts 1500 units from the left edge, runs to 1500 units before the right
            // edge and is 1500 high. For example, a page 6000 wide gives a strip 3000 wide running
            // from 1500 to 4500, centred on the page.
            View spineTape = projectPageManager.inflateUiElementView(1500, 0, projectPageManager.getPageWidth() - 1500 - 1500, 1500);

            spineTape.setBackgroundResource(R.drawable.booklet_spine_border);

            editorLayout.addView(spineTape);

            // The scan-code area uses fixed page coordinates that do not change with the page
            // width.
            int scanViewWidth = 354;
            int scanViewHeight = 118;
            int scanViewYPos = 1299;
            int scanViewXPos = 1004;
            View scanCodeView = projectPageManager.inflateUiElementView(scanViewXPos, scanViewYPos, scanViewWidth, scanViewHeight);
            scanCodeView.setBackgroundResource(R.drawable.scan_code_booklet_legacy);
            editorLayout.addView(scanCodeView);

            // "T01" is the cover text element; a click reports its id for editing.
            ProjectText projectTextElement = (ProjectText) projectPageManager.getPageElementById("T01");
            TextView txt = (TextView) projectPageManager.getViewForPageElement(projectTextElement);
            txt.setBackgroundResource(DesignUtils.getSelectableItemBackground(itemView.getContext()));
            txt.setOnClickListener(v -> {
                onBookletOverviewListClickListener.onEditTextClicked(projectTextElement.getId());
            });

            // An empty or null text shows the placeholder in gray on screen only; the element's
            // stored text stays as it is.
            if(projectTextElement.getText() == null || projectTextElement.getText().isEmpty()) {
                txt.setText(R.string.IfoTemplateYourTextHere);
                txt.setTextColor(0xFF666666);
            }

            ImageView imageView = (ImageView) projectPageManager.getViewForPageElementId("I01");

            Glide.with(itemView.getContext()).asBitmap().load(bookletFrontAndBackItem.getImagePath()).
                    apply(new RequestOptions()
                            .centerCrop())
                    .into(imageView);

            imageView.setOnClickListener(v -> {
                // The cover reports page 0 for image edits, the same number its drop listener
                // below uses.
                onBookletOverviewListClickListener.onEditImageClicked(0, imageView.getWidth(), imageView.getHeight());
            });

            // Unlike page spreads, the cover always runs the resolution check, with no check for a
            // null path.
            checkImageResolution(bookletFrontAndBackItem.getImagePath(), projectPageManager, "I01", editorLayout);

            View photoDropArea = projectPageManager.inflateUiOverlayView(projectPageManager.getPageElementById("I01"));
            photoDropArea.setOnDragListener(new ImageDragListener(0));
            DesignUtil.setForeground(photoDropArea, R.drawable.selector_photo_drop_area);
            editorLayout.addView(photoDropArea);

            if (bookletStyle != BookletOverviewViewModel.BookletStyle.IMAGE_FULL_SIZE) {
                View backgroundImageView = projectPageManager.getViewForPageElementId("_bg");
                if (bookletStyle == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLACK_NO_BORDER) {

                    ((ImageView) backgroundImageView).setImageResource(android.R.color.black);
                } else if (bookletStyle == BookletOverviewViewModel.BookletStyle.BACKGROUND_WHITE_NO_BORDER) {

                    ((ImageView) backgroundImageView).setImageResource(android.R.color.white);
                } else if (bookletStyle == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER) {

                    Glide.with(backgroundImageView.getContext()).asBitmap().load(bookletFrontAndBackItem.getImagePath()).apply(
                            new RequestOptions().transforms(
                                    new CenterCropZoomTransformation(1.2f),
                                    new BlurTransformation(6, 6)
                            )
                    ).into((ImageView) backgroundImageView);
                }
            }

            // The cover border is always solid white, unlike page spreads, where an empty page
            // gets a translucent border.
            if (bookletStyle == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER) {
                View backgroundBorderImageView = projectPageManager.getViewForPageElementId("_border");
                ImageView imgView = (ImageView) backgroundBorderImageView;
                imgView.setImageResource(android.R.color.white);
            }
        }
    }
}
