/*
 * Shows a sticker project as a single RecyclerView page whose cells hold the user's images. The
 * adapter reports one item while a meta project is set, and each full bind builds a
 * ProjectPageManager from a StickerPageConfig, lays out one image element per grid cell and adds a
 * selectable overlay on top of each. setData diffs the old and new StickerEditorItem lists with
 * StickerEditorDiffUtil. A change that only moves the selection therefore arrives as a Bundle
 * payload and toggles overlays in place instead of rebuilding the page. Taps on cells go to the
 * OnPageElementClickListener with the page height, the element and the cell index.
 */
package com.obvibex.photoservice.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.preferences.DevPreferences;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.rendering.ImageRendererUtils;
import com.obvibex.photoservice.rendering.ProjectPageManager;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.sticker.rendering.StickerPageConfig;
import com.obvibex.photoservice.util.DesignUtil;
import com.obvibex.photoservices.roomforproducts.R;

import java.util.ArrayList;
import java.util.List;

public class StickerEditorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final AppLogger appLogger;
    private final DevPreferences devPreferences;
    private final UserImageResolutionChecker userImageResolutionChecker;
    private final OnPageElementClickListener onPageElementClickListener;
    /**
     * Read by getItemCount and by bind; while it is null the adapter shows no page even if items
     * are present.
     */
    public MetaProject metaProject;

    /**
     * The adapter's own copy of the last list passed to setData. getItemCount does not look at
     * this list, so a bind at position 0 relies on setData having stored at least one item.
     */
    public List<StickerEditorItem> stickerEditorItems = new ArrayList<>();

    public StickerEditorAdapter(
            AppLogger appLogger, DevPreferences devPreferences, OnPageElementClickListener onPageElementClickListener,
            UserImageResolutionChecker userImageResolutionChecker) {
        this.appLogger = appLogger;
        this.devPreferences = devPreferences;
        this.onPageElementClickListener = onPageElementClickListener;
        this.userImageResolutionChecker = userImageResolutionChecker;
    }

    @Override
    public int getItemViewType(int position) {
        // always show only one design with one item
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        StickerEditorItem stickerEditorItem = stickerEditorItems.get(position);
        stickerViewHolder.bind(stickerEditorItem);
    }

    /**
     * Handles partial rebinds. An empty payload list falls through to the full bind, while each
     * Bundle from StickerEditorDiffUtil.getChangePayload only changes the selected state of the
     * overlays the last full bind added.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Payloads are treated as Bundles because getChangePayload only ever builds Bundles; a
            // bundle without SELECTION_STATE is ignored.
            for (Bundle payload : ((List<Bundle>) ((List<?>) payloads))) {
                if (payload.containsKey(StickerEditorDiffUtil.SELECTION_STATE)) {
                    if (payload.getBoolean(StickerEditorDiffUtil.SELECTION_STATE)) {
                        // Example: with four overlays and SELECTION_POSITION 2, the loop below
                        // selects index 2 and deselects 0, 1 and 3; a position outside the list
                        // selects none.
                        int targetSelectedStickerElementPosition = payload.getInt(StickerEditorDiffUtil.SELECTION_POSITION);

                        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
                        List<View> selectionFrames = stickerViewHolder.selectionFrames;

                        // deselect all views, and only select the correct one
                        for (int i = 0; i < selectionFrames.size(); i++) {
                            selectionFrames.get(i).setSelected(targetSelectedStickerElementPosition == i);
                        }
                    } else {
                        // SELECTION_STATE false means the new item has no selected sticker, so
                        // every overlay is cleared.
                        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
                        List<View> selectionFrames = stickerViewHolder.selectionFrames;

                        // deselect all views
                        for (int i = 0; i < selectionFrames.size(); i++) {
                            selectionFrames.get(i).setSelected(false);
                        }
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View fit = inflater.inflate(R.layout.view_item_sticker_editor, parent, false);
        return new StickerViewHolder(fit);
    }

    @Override
    public int getItemCount() {
        // The count depends only on the meta project: one page when it is set, none otherwise,
        // however many items stickerEditorItems holds.
        boolean metaProjectAvailable = metaProject != null;
        return metaProjectAvailable ? 1 : 0;
    }

    /**
     * Synchronized so two calls cannot interleave their diff and list copy. A null list is ignored
     * and leaves both the project and the items unchanged.
     */
    public synchronized void setData(MetaProject metaProject, List<StickerEditorItem> stickerEditorItems) {
        if (stickerEditorItems != null) {
            // update meta project before using the DiffUtil
            this.metaProject = metaProject;

            // The callback holds a reference to the current list, not a copy, so the list is only
            // cleared and refilled after the diff has been computed and dispatched.
            DiffUtil.Callback callback = new StickerEditorDiffUtil(this.stickerEditorItems, stickerEditorItems);
            // Dispatching turns the diff into notify calls on this adapter. A changed item with a
            // non-null payload reaches the three-argument onBindViewHolder; a null payload leads
            // to a full bind.
            DiffUtil.calculateDiff(callback, true).dispatchUpdatesTo(this);

            // Copies the entries into the adapter's own list, so later changes to the caller's
            // list object are not seen until the next setData.
            this.stickerEditorItems.clear();
            this.stickerEditorItems.addAll(stickerEditorItems);
        }
    }

    /**
     * Holds one rendered page. Each full bind adds overlay views and click listeners built from
     * the current item and meta project.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder {
        private final EditorLayout editorLayout;
        /**
         * Overlay frames in cell order, so index i matches the sticker position i that the
         * selection payloads refer to.
         */
        private final List<View> selectionFrames = new ArrayList<>();
        /**
         * Element of cell 0 from the latest bind, read by
         * StickerEditorFragment.selectFirstImageInFocusZone; null until a bind runs with a meta
         * project.
         */
        private UserImagePageElement firstImagePageElement;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.editorLayout = itemView.findViewById(R.id.view_item_sticker_editor_layout);
        }

        public void bind(StickerEditorItem stickerEditorItem) {
            // Cleared first so frames from an earlier bind do not shift the cell indexes of the
            // new ones.
            selectionFrames.clear();

            MetaProject metaProject = StickerEditorAdapter.this.metaProject;
            if (null != metaProject) {
                // The page config, built from the project's product id and the item's sticker
                // elements, decides the grid size and whether cells are round.
                StickerPageConfig pageConfig = StickerPageConfig.create(metaProject.getProductId(), stickerEditorItem.getStickerElements());
                ProjectPageManager projectPageManager = new ProjectPageManager(itemView.getContext(), appLogger, devPreferences, pageConfig);
                projectPageManager.setupEditorElementViews(editorLayout);

                Integer selectedStickerPosition = stickerEditorItem.getSelectedStickerPosition();
                // Visits every grid cell. For example, a config with 2 columns and 3 rows gives
                // positions 0 through 5, each looked up by the id "sticker_image_" plus its
                // position.
                for (int position = 0; position < pageConfig.getColumns() * pageConfig.getRows(); position++) {
                    // The click lambda below needs an effectively final copy of the loop counter.
                    final int index = position;
                    UserImagePageElement userImagePageElement = (UserImagePageElement) projectPageManager.getPageElementById("sticker_image_" + position);
                    if (position == 0) {
                        firstImagePageElement = userImagePageElement;
                    }
                    // The height is read when the tap happens, not at bind time, so the listener
                    // receives the laid-out page height.
                    projectPageManager.getViewForPageElementId("sticker_image_" + position).setOnClickListener(view -> onPageElementClickListener.onImageClicked(itemView.getHeight(), userImagePageElement, index));
                    FrameLayout uiOverlay = projectPageManager.inflateUiOverlayView("sticker_image_" + position);
                    DesignUtil.setForeground(uiOverlay, pageConfig.isRound()
                            ? R.drawable.selector_photo_selected_area_round
                            : R.drawable.selector_photo_selected_area);
                    editorLayout.addView(uiOverlay);
                    selectionFrames.add(uiOverlay);
                    // Example: a selected position of 3 marks only the overlay of cell 3; a null
                    // selection leaves every overlay unselected.
                    uiOverlay.setSelected(selectedStickerPosition != null && selectedStickerPosition == position);

                    // Cells whose image the checker reports as low resolution for this page config
                    // get an extra alert frame added to the layout.
                    if (userImageResolutionChecker.hasLowResolution(pageConfig, userImagePageElement.getImageConfig())) {
                        ImageRendererUtils.addLowResAlertFrame(projectPageManager, editorLayout, userImagePageElement, userImageResolutionChecker);
                    }
                }
            }
        }

        public UserImagePageElement getFirstImagePageElement() {
            return firstImagePageElement;
        }
    }

    public interface OnPageElementClickListener {
        void onImageClicked(int height, UserImagePageElement userImagePageElement, int position);
    }
}
