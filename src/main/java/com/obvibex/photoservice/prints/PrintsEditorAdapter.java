/*
 * Shows one print page per row and keeps those rows in step with lists pushed in through setData.
 * setData diffs the new list against the adapter's own copy with PrintsEditorDiffUtil, dispatches
 * the changes and then replaces the copy. When only selection flags changed, the payload overload
 * of onBindViewHolder toggles the two selection frames instead of rebuilding the page.
 * Drag-reordering swaps entries in the copy as the row moves. When the drag ends, the holder
 * passes the reordered list to the listener. Taps on a row's image are reported with the row's
 * position at tap time.
 */
package com.obvibex.photoservice.prints;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.editor.multipageutils.ReorderPagesTouchHelperAdapter;
import com.obvibex.photoservice.editor.multipageutils.ReorderPagesTouchHelperViewHolder;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.preferences.DevPreferences;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.rendering.ImageRendererUtils;
import com.obvibex.photoservice.rendering.ProjectPageManager;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.util.DesignUtil;
import com.obvibex.photoservice.view.PinchZoomItemTouchListener;
import com.obvibex.photoservices.roomforproducts.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrintsEditorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements PinchZoomItemTouchListener.PinchZoomListener, ReorderPagesTouchHelperAdapter {
    private final AppLogger appLogger;
    private final DevPreferences devPreferences;
    private final OnPageElementClickListener onPageElementClickListener;
    private final UserImageResolutionChecker userImageResolutionChecker;
    /**
     * Owned by the adapter: setData copies the caller's entries into it, and onItemMove reorders
     * it in place, so its order can run ahead of the caller's data until reorderedPages hands it
     * back.
     */
    private final List<PrintsEditorItem> printsEditorItems = new ArrayList<>();

    public PrintsEditorAdapter(@NonNull AppLogger appLogger,
                               @NonNull DevPreferences devPreferences,
                               @NonNull OnPageElementClickListener onPageElementClickListener,
                               @NonNull UserImageResolutionChecker userImageResolutionChecker) {
        this.appLogger = appLogger;
        this.devPreferences = devPreferences;
        this.onPageElementClickListener = onPageElementClickListener;
        this.userImageResolutionChecker = userImageResolutionChecker;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((PrintViewHolder) holder).bind(printsEditorItems.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_prints_editor, parent, false);
        return new PrintViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return printsEditorItems.size();
    }

    @Override
    public void onPinchZoom(int alpha) {
        // nop
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Exchanges just the two entries, so moving from 2 to 3 puts the item at index 2 into
        // index 3 and the item at 3 into 2.
        Collections.swap(printsEditorItems, fromPosition, toPosition);
        // Returning true tells the drag helper that the move was accepted.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public List<Integer> getForbiddenTargetPositions() {
        // An empty list means every position is a valid drop target.
        return new ArrayList<>();
    }

    public void setData(@Nullable List<PrintsEditorItem> newPrintsEditorItems){
        // A null list is ignored, so the current rows and their order stay as they are.
        if(newPrintsEditorItems == null){
            return;
        }
        // Passing true asks DiffUtil to detect moves, so a page whose id appears at a new index is
        // animated as a move rather than as a removal plus an insert.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PrintsEditorDiffUtil(printsEditorItems, newPrintsEditorItems), true);
        // DiffResult asks the callback for change payloads while dispatching, and the callback
        // reads this same list object. Dispatch therefore has to run before the list is cleared
        // below.
        diffResult.dispatchUpdatesTo(this);

        printsEditorItems.clear();
        printsEditorItems.addAll(newPrintsEditorItems);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, the super call falls back to the two-argument overload, which rebuilds
        // the whole page.
        if(payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads);
        }else{
            // Several payloads can be merged into one rebind. Each is a Bundle from
            // getChangePayload, and a key that is absent leaves its frame unchanged.
            for(Object object : payloads){
                Bundle bundle = (Bundle) object;
                if(bundle.containsKey(PrintsEditorDiffUtil.IMAGE_SELECTION_STATE)){
                    boolean selected = bundle.getBoolean(PrintsEditorDiffUtil.IMAGE_SELECTION_STATE);
                    ((PrintViewHolder)holder).imageSelectionFrame.setSelected(selected);
                }
                if (bundle.containsKey(PrintsEditorDiffUtil.PAGE_SELECTION_STATE)){
                    boolean selected = bundle.getBoolean(PrintsEditorDiffUtil.PAGE_SELECTION_STATE);
                    ((PrintViewHolder)holder).pageSelectionFrame.setSelected(selected);
                }
            }
        }
    }

    /**
     * Callbacks to the host screen for image taps and for the new page order after a drag.
     */
    public interface OnPageElementClickListener  {
        public void onImageEditClicked(int itemViewHeight, UserImagePageElement element, int pageIndex);

        void reorderedPages(List<PrintsEditorItem> printsEditorItems);
    }

    /**
     * Holds the views created by the most recent bind. The fragment reads imagePageElement when it
     * selects an image directly.
     */
    public class PrintViewHolder extends RecyclerView.ViewHolder implements ReorderPagesTouchHelperViewHolder {
        private EditorLayout editorLayout;
        public UserImagePageElement imagePageElement;
        private FrameLayout pageSelectionFrame;
        private FrameLayout imageSelectionFrame;

        public PrintViewHolder(@NonNull View itemView) {
            super(itemView);
            editorLayout = itemView.findViewById(R.id.view_item_prints_editor_layout);
        }

        public void bind(PrintsEditorItem item) {
            // A fresh page manager is built from the item's page config on every bind, and it lays
            // the page's element views into editorLayout.
            ProjectPageManager projectPageManager = new ProjectPageManager(itemView.getContext(), appLogger, devPreferences, item.getPageConfig());
            projectPageManager.setupEditorElementViews(editorLayout);

            // Assumes the element with id "print_image" is a UserImagePageElement; any other type
            // fails this cast.
            imagePageElement = (UserImagePageElement) projectPageManager.getPageElementById("print_image");
            // The position and the row height are read when the tap happens, not at bind time, so
            // they stay correct after rows have moved.
            projectPageManager.getViewForPageElementId("print_image").setOnClickListener(v -> onPageElementClickListener.onImageEditClicked(itemView.getHeight(), imagePageElement, getBindingAdapterPosition()));

            // The resolution check runs only when an image is already placed on the page.
            if (imagePageElement.getImageConfig() != null) {
                boolean lowResolutionImage = userImageResolutionChecker.hasLowResolution(item.getPageConfig(), imagePageElement);
                if (lowResolutionImage) {
                   ImageRendererUtils.addLowResAlertFrame(projectPageManager, editorLayout, imagePageElement, userImageResolutionChecker);
                }
            }

            pageSelectionFrame = itemView.findViewById(R.id.fragment_page_selector_frame);
            pageSelectionFrame.setSelected(item.isPageSelected());

            // A new overlay covering the print_image area is inflated and added to editorLayout on
            // each full bind. Its selected state drives the selector foreground.
            imageSelectionFrame = projectPageManager.inflateUiOverlayView("print_image");
            DesignUtil.setForeground(imageSelectionFrame, R.drawable.selector_photo_selected_area);
            editorLayout.addView(imageSelectionFrame);
            imageSelectionFrame.setSelected(item.isImageSelected());
        }

        @Override
        public void onItemSelected() {
            // Enlarges and raises the row while it is being dragged.
            itemView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(160);
            editorLayout.setElevation(itemView.getResources().getDimension(R.dimen.dragged_item_elevation));
        }

        @Override
        public void onItemClear() {
            itemView.animate().scaleX(1f).scaleY(1f).setDuration(160);
            editorLayout.setElevation(0f);
            // Hands over the adapter's own list in its current dragged order.
            onPageElementClickListener.reorderedPages(printsEditorItems);
        }
    }
}
