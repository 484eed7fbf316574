/*
 * Shows a direct-postcard overview in a RecyclerView as a list of editor items: an add-recipient
 * entry, front pages and back pages. setData diffs the incoming list against the current one with
 * DirectPostcardOverviewDiffUtil and dispatches the changes, and selection-only changes arrive as
 * Bundle payloads that toggle selection frames without a full rebind. Each front or back holder
 * builds a new ProjectPageManager on every bind, lays the page elements out into its EditorLayout,
 * and routes taps on those elements to OnPageElementClickListener. Back pages can also start a
 * drag of the stamp, and the listener is told when that drag starts and ends.
 */
package com.obvibex.photoservice.directpostcard;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.directpostcard.listitems.DirectPostcardBackItem;
import com.obvibex.photoservice.directpostcard.listitems.DirectPostcardEditorItem;
import com.obvibex.photoservice.directpostcard.listitems.DirectPostcardFrontItem;
import com.obvibex.photoservice.directpostcard.rendering.DirectPostcardFrontPageConfigWithTitle;
import com.obvibex.photoservice.directpostcard.rendering.DirectPostcardPageConfig;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardBackPage;
import com.obvibex.photoservice.preferences.DevPreferences;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.rendering.ImageRendererUtils;
import com.obvibex.photoservice.rendering.ProjectPageManager;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.util.DesignUtil;
import com.obvibex.photoservices.roomforproducts.R;

import java.util.ArrayList;
import java.util.List;

public class DirectPostcardOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Items currently displayed; positions from RecyclerView index straight into this list for
     * binding and view types, and setData replaces its contents.
     */
    private final List<DirectPostcardEditorItem> postcardOverviewItems = new ArrayList<>();

    private final Context context;
    private final AppLogger appLogger;
    private final DevPreferences devPreferences;
    private final OnPageElementClickListener onPageElementClickListener;
    private final UserImageResolutionChecker userImageResolutionChecker;

    /**
     * MIME type put on the stamp drag's clip; the drag listener only accepts a drag at start when
     * the clip description carries this type, so other drags leave the stamp alone.
     */
    public static final String MIMETYPE_REMOVE_STAMP = "application/x-obvibex-remove-stamp";

    public DirectPostcardOverviewAdapter(Context context, AppLogger appLogger, DevPreferences devPreferences, OnPageElementClickListener onPageElementClickListener, final UserImageResolutionChecker userImageResolutionChecker) {
        this.context = context;
        this.appLogger = appLogger;
        this.devPreferences = devPreferences;
        this.onPageElementClickListener = onPageElementClickListener;
        this.userImageResolutionChecker = userImageResolutionChecker;
    }

    /**
     * Full bind: casts both the holder and the item by the item's view type, which matches because
     * onCreateViewHolder built the holder from the same type that getItemViewType read off this
     * item.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DirectPostcardEditorItem item = postcardOverviewItems.get(position);

        DirectPostcardEditorItem.ViewType viewType = item.getViewType();

        switch (viewType) {
            case DIRECT_POSTCARD_ADD_RECIPIENT_ITEM:
                ((DirectPostcardOverviewAddRecipientViewHolder) holder).bind();
                break;
            case DIRECT_POSTCARD_FRONT_ITEM:
                ((DirectPostcardOverviewFrontViewHolder) holder).bind((DirectPostcardFrontItem) item);
                break;
            case DIRECT_POSTCARD_BACK_ITEM:
                ((DirectPostcardOverviewBackViewHolder) holder).bind((DirectPostcardBackItem) item);
                break;
            default:
                // Any other view type leaves the holder as it is.
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view;
        // The int is the enum ordinal returned by getItemViewType, so indexing values() recovers
        // the constant; for example, ordinal 2 maps back to values()[2].
        DirectPostcardEditorItem.ViewType vt = DirectPostcardEditorItem.ViewType.values()[viewType];
        switch (vt) {
            case DIRECT_POSTCARD_ADD_RECIPIENT_ITEM:
                view = layoutInflater.inflate(R.layout.view_item_directpostcard_overview_add_recipient, parent, false);
                return new DirectPostcardOverviewAddRecipientViewHolder(view);
            case DIRECT_POSTCARD_FRONT_ITEM:
                view = layoutInflater.inflate(R.layout.view_item_directpostcard_overview_front, parent, false);
                return new DirectPostcardOverviewFrontViewHolder(view);
            case DIRECT_POSTCARD_BACK_ITEM:
                view = layoutInflater.inflate(R.layout.view_item_directpostcard_overview_back, parent, false);
                return new DirectPostcardOverviewBackViewHolder(view);
            default:
                // Reached for any enum constant other than the three handled above.
                throw new IllegalStateException("DirectpostcardOverviewItem View Type is from type: " + vt);
        }
    }

    /**
     * A null list is ignored and the current items stay displayed; synchronized so that two calls
     * cannot interleave their diff and list replacement.
     */
    public synchronized void setData(List<DirectPostcardEditorItem> directPostcardOverviewItems) {
        if (directPostcardOverviewItems == null) {
            return;
        }

        // The second argument turns on move detection, so reordered items are reported as moves
        // rather than as removals plus insertions.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new DirectPostcardOverviewDiffUtil(this.postcardOverviewItems, directPostcardOverviewItems), true);
        diffResult.dispatchUpdatesTo(this);

        // The field is final, so its contents are replaced in place; the items themselves are
        // shared with the caller's list, not duplicated.
        this.postcardOverviewItems.clear();
        this.postcardOverviewItems.addAll(directPostcardOverviewItems);
    }

    /**
     * Partial bind: an empty payload list falls back to the full bind; otherwise each payload is
     * the Bundle built by getChangePayload and only the selection frames are updated. Example: an
     * item whose isSelected went from false to true arrives as {IMAGE_SELECTION_STATE=true}, and
     * its image frame is set selected.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object object : payloads) {
                Bundle bundle = (Bundle) object;
                if (bundle.containsKey(DirectPostcardOverviewDiffUtil.IMAGE_SELECTION_STATE)) {
                    boolean selected = bundle.getBoolean(DirectPostcardOverviewDiffUtil.IMAGE_SELECTION_STATE);
                    // Add-recipient holders have no selection frames, so payloads for them change
                    // nothing.
                    if (holder instanceof DirectPostcardOverviewFrontViewHolder) {
                        ((DirectPostcardOverviewFrontViewHolder) holder).getImageSelectionFrame().setSelected(selected);
                    } else if (holder instanceof DirectPostcardOverviewBackViewHolder) {
                        ((DirectPostcardOverviewBackViewHolder) holder).getImageSelectionFrame().setSelected(selected);
                    }
                }
                if (bundle.containsKey(DirectPostcardOverviewDiffUtil.PAGE_SELECTION_STATE)) {
                    boolean selected = bundle.getBoolean(DirectPostcardOverviewDiffUtil.PAGE_SELECTION_STATE);
                    // Only front holders have a page selection frame, so this key has no effect on
                    // back holders.
                    if (holder instanceof DirectPostcardOverviewFrontViewHolder) {
                        ((DirectPostcardOverviewFrontViewHolder) holder).getPageSelectionFrame().setSelected(selected);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return postcardOverviewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is the view type, decoded again in onCreateViewHolder.
        return postcardOverviewItems.get(position).getViewType().ordinal();
    }

    public class DirectPostcardOverviewAddRecipientViewHolder extends RecyclerView.ViewHolder {
        public DirectPostcardOverviewAddRecipientViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The click listener is set again on every bind and carries no item data.
         */
        public void bind() {
            itemView.findViewById(R.id.view_item_directpostcard_overview_add_recipient).setOnClickListener(v -> onPageElementClickListener.onAddRecipientClicked());
        }
    }

    public class DirectPostcardOverviewFrontViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fixed container; the page element views are set up in it again on every bind.
         */
        private final EditorLayout editorLayout;
        private FrameLayout imageSelectionFrame;
        private UserImagePageElement frontImagePageElement;
        private FrameLayout pageSelectionFrame;

        public DirectPostcardOverviewFrontViewHolder(@NonNull View itemView) {
            super(itemView);

            editorLayout = itemView.findViewById(R.id.view_item_directpostcard_overview_front_editor_layout);
        }

        /**
         * Builds a page manager from the item's page config and sets up its element views in the
         * editor layout. The title is clickable only for the titled front config. A tap on the
         * image reports the holder's current height and a fixed item position of 0.
         */
        public void bind(DirectPostcardFrontItem directPostcardFrontItem) {
            ProjectPageManager frontPageManager = new ProjectPageManager(itemView.getContext(), appLogger, devPreferences, directPostcardFrontItem.getPageConfig());
            frontPageManager.setupEditorElementViews(editorLayout);
            if (directPostcardFrontItem.getPageConfig() instanceof DirectPostcardFrontPageConfigWithTitle) {
                frontPageManager.getViewForPageElementId("front_text")
                        .setOnClickListener(v -> onPageElementClickListener.onTitleTextClicked(directPostcardFrontItem));
            }

            // Kept in a field so the click lambda and getFrontImagePageElement see the element
            // from the latest bind.
            frontImagePageElement = (UserImagePageElement) frontPageManager.getPageElementById("front_image");
            frontPageManager.getViewForPageElementId("front_image")
                    .setOnClickListener(v -> onPageElementClickListener.onImageClicked(itemView.getHeight(), frontImagePageElement, 0));

            // The low-resolution alert frame is added only when the checker flags the front image
            // for this page config.
            if (userImageResolutionChecker.hasLowResolution(directPostcardFrontItem.getPageConfig(), frontImagePageElement)) {
                ImageRendererUtils.addLowResAlertFrame(frontPageManager, editorLayout, frontImagePageElement, userImageResolutionChecker);
            }

            //add selection frame for pages
            pageSelectionFrame = itemView.findViewById(R.id.fragment_page_selector_frame);
            // The page frame comes from the item layout and is only toggled here and by
            // page-selection payloads.
            pageSelectionFrame.setSelected(directPostcardFrontItem.isPageSelected());

            //add selection frame for image
            imageSelectionFrame = frontPageManager.inflateUiOverlayView("front_image");
            // The overlay is inflated for the front_image element and given a selector foreground,
            // so setSelected shows or hides the highlight over the image.
            DesignUtil.setForeground(imageSelectionFrame, R.drawable.selector_photo_selected_area);
            editorLayout.addView(imageSelectionFrame);
            imageSelectionFrame.setSelected(directPostcardFrontItem.isSelected());
        }

        /**
         * Read by the payload bind; null until the first full bind.
         */
        public FrameLayout getImageSelectionFrame() {
            return imageSelectionFrame;
        }

        public FrameLayout getPageSelectionFrame() {
            return pageSelectionFrame;
        }

        public UserImagePageElement getFrontImagePageElement() {
            return frontImagePageElement;
        }
    }

    /**
     * The suppression covers the stamp's touch listener, which records positions but never
     * performs a click.
     */
    @SuppressLint("ClickableViewAccessibility")
    public class DirectPostcardOverviewBackViewHolder extends RecyclerView.ViewHolder {

        private final TextView subtitle;
        private final EditorLayout editorLayout;
        private FrameLayout imageSelectionFrame;
        /**
         * Set only when the business unit allows a custom stamp; bind does not reset it otherwise.
         */
        private UserImagePageElement stampPageElement;

        public DirectPostcardOverviewBackViewHolder(@NonNull View itemView) {
            super(itemView);
            subtitle = itemView.findViewById(R.id.view_item_directpostcard_overview_back_subtitle);
            editorLayout = itemView.findViewById(R.id.view_item_directpostcard_overview_back_editor_layout);
        }

        /**
         * Sets the subtitle, builds the back page manager and wires the body and address taps; the
         * stamp interactions are added only when custom stamps are allowed.
         */
        public void bind(DirectPostcardBackItem directPostcardBackItem) {
            // The item's position is formatted into the subtitle string resource.
            subtitle.setText(subtitle.getContext().getString(R.string.directpostcard_back_for_recipient, directPostcardBackItem.getPosition()));

            ProjectPageManager backPageManager = new ProjectPageManager(itemView.getContext(), appLogger, devPreferences, directPostcardBackItem.getPageConfig());
            backPageManager.setupEditorElementViews(editorLayout);

            backPageManager.getViewForPageElementId("body_text")
                    .setOnClickListener(v -> onPageElementClickListener.onBodyTextClicked(directPostcardBackItem));

            backPageManager.getViewForPageElementId("address_text")
                    .setOnClickListener(v -> onPageElementClickListener.onAddressClicked(directPostcardBackItem.getBackPage(), directPostcardBackItem.getPageConfig()));

            // Not every back config has this element, hence the null check; tapping it opens the
            // same address action as the address text.
            View backgroundRecipient = backPageManager.getViewForPageElementId("back_background_recipient");
            if (backgroundRecipient != null) {
                backgroundRecipient.setOnClickListener(v -> onPageElementClickListener.onAddressClicked(directPostcardBackItem.getBackPage(), directPostcardBackItem.getPageConfig()));
            }

            // Without custom stamps, imageSelectionFrame and stampPageElement are not assigned
            // here and keep any values from an earlier bind.
            if (directPostcardBackItem.getBusinessUnitType().isDirectPostcardCustomStampImagePossible()) {

                //add selection frame for stamp element
                imageSelectionFrame = backPageManager.inflateUiOverlayView("stamp");
                DesignUtil.setForeground(imageSelectionFrame, R.drawable.selector_photo_selected_area);
                editorLayout.addView(imageSelectionFrame);
                imageSelectionFrame.setSelected(directPostcardBackItem.isSelected());

                stampPageElement = (UserImagePageElement) backPageManager.getPageElementById("stamp");
                final View stampView = backPageManager.getViewForPageElementId("stamp");
                // The stamp element is looked up again when tapped, and the holder's current
                // binding position is passed, unlike the fixed 0 used for the front image.
                stampView.setOnClickListener(v -> onPageElementClickListener.onImageClicked(itemView.getHeight(), (UserImagePageElement) backPageManager.getPageElementById("stamp"), getBindingAdapterPosition()));

                //dragging and removing the stamp of the back page
                final Point point = new Point(0, 0);
                // Records where the finger went down, so the drag shadow stays under the finger;
                // returning false lets click and long-click handling continue. Example: a down
                // event at (12.7, 30.2) stores (12, 30).
                stampView.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        point.set((int) event.getX(), (int) event.getY());
                    }
                    return false;
                });
                // Read once at bind time; if the page has no stamp image, a long press returns
                // false and no drag starts.
                final ImageConfig stampImage = directPostcardBackItem.getBackPage().getStampImage();
                stampView.setOnLongClickListener(v -> {
                    if (stampImage == null) {
                        return false;
                    }
                    // Both the clip label and the item text are the stamp image's toString().
                    ClipData.Item clipDataItem = new ClipData.Item(stampImage.toString());
                    ClipData data = new ClipData(stampImage.toString(), new String[]{MIMETYPE_REMOVE_STAMP}, clipDataItem);
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v) {
                        @Override
                        public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
                            // The shadow is the size of the stamp view, touched at the recorded
                            // down point.
                            outShadowSize.set(v.getWidth(), v.getHeight());
                            outShadowTouchPoint.set(point.x, point.y);
                        }
                    };
                    // Installed on the stamp view when the long press happens. On start it accepts
                    // only remove-stamp drags, notifies the listener and marks the stamp;
                    // returning true keeps events coming, including the end event. On end it
                    // clears the mark and notifies the listener, whatever the drop result.
                    v.setOnDragListener((v1, event) -> {
                        switch (event.getAction()) {
                            case DragEvent.ACTION_DRAG_STARTED: {
                                if (event.getClipDescription() != null && event.getClipDescription().hasMimeType(MIMETYPE_REMOVE_STAMP)) {
                                    onPageElementClickListener.onStartDraggingStampToRemove();

                                    //mark the stamp while it is being dragged for removal
                                    stampView.setForeground(AppCompatResources.getDrawable(context, R.drawable.drache));
                                    return true;
                                }
                                break;
                            }
                            case DragEvent.ACTION_DRAG_ENDED: {
                                stampView.setForeground(null);
                                onPageElementClickListener.onEndDraggingStampToRemove();
                                return true;
                            }
                        }
                        return false;
                    });
                    // The back page is passed as the drag's local state, so drop targets in this
                    // app can read which page the stamp belongs to; returning true consumes the
                    // long click.
                    v.startDrag(data, shadowBuilder, directPostcardBackItem.getBackPage(), 0);
                    return true;
                });

                // The resolution check needs an image, so it is skipped when no stamp is set.
                if (stampImage != null) {
                    if (userImageResolutionChecker.hasLowResolution(directPostcardBackItem.getPageConfig(), stampImage)) {
                        ImageRendererUtils.addLowResAlertFrame(backPageManager, editorLayout, stampPageElement, userImageResolutionChecker);
                    }
                }
            }
        }

        /**
         * Null for back pages that never had the stamp frame added.
         */
        public FrameLayout getImageSelectionFrame() {
            return imageSelectionFrame;
        }

        public UserImagePageElement getStampPageElement() {
            return stampPageElement;
        }
    }

    /**
     * Callbacks from the overview's page elements; the adapter only forwards taps and drag events
     * and never changes items itself.
     */
    public interface OnPageElementClickListener {
        /**
         * itemPosition is 0 for the front image and the holder's binding position for a stamp.
         */
        void onImageClicked(int pageHeight, UserImagePageElement element, int itemPosition);

        void onTitleTextClicked(DirectPostcardFrontItem directPostcardFrontItem);

        void onAddRecipientClicked();

        void onBodyTextClicked(DirectPostcardBackItem directPostcardBackItem);

        void onAddressClicked(DirectPostcardBackPage backPage, DirectPostcardPageConfig directPostcardPageConfig);

        /**
         * Called when a remove-stamp drag is accepted at its start.
         */
        void onStartDraggingStampToRemove();

        /**
         * Called at the end of a drag received by the stamp view, whether or not the stamp was
         * dropped anywhere.
         */
        void onEndDraggingStampToRemove();
    }
}
