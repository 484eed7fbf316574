package com.obvibex.libs.core.view.custom;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.view.adapter.BookletOverviewAdapter.BookletOverviewAddPageViewHolder;
import com.obvibex.libs.core.view.adapter.BookletOverviewAdapter.BookletOverviewFrontAndBackViewHolder;
import com.obvibex.libs.core.view.adapter.BookletOverviewAdapter.BookletOverviewPageViewHolder;

import java.util.Objects;

/**
 * ItemTouchHelper callback that handles dragging and swipe-to-delete of booklet pages.
 *
 * @see ItemTouchHelper
 */
public class BookletItemTouchHelper extends ItemTouchHelper.SimpleCallback {
    /**
     * Shows whether item is being dragged.
     */
    private boolean isDragging = false;

    /**
     * Position in the list of the dragged item at its origin place.
     */
    @Nullable private Integer dragFrom = null;

    /**
     * Position in the list of the dragged item at its destination place.
     */
    @Nullable private Integer dragTo = null;

    /**
     * Icon showed during the swipe of booklet item.
     */
    private final Drawable deleteIcon;

    /**
     * Background color which appear during the swipe of booklet item.
     */
    private final ColorDrawable backgroundColor;

    /**
     * Listener for whether the booklet item moved or deleted.
     */
    private final OnBookletItemTouchListener onBookletItemTouchListener;

    /**
     * Listener for whether the booklet item moved or deleted.
     */
    public interface OnBookletItemTouchListener {
        /**
         * Triggered when the booklet item is being dragged.
         */
        void onPageDragging(int fromPosition, int toPosition);

        /**
         * Triggered when the booklet item was dragged to its new position.
         */
        void onPageDragged(int fromPosition, int toPosition);

        /**
         * Triggered when the booklet item was deleted.
         */
        void onDeletePage(int position);
    }

    /**
     * Creates booklet item touch helper instance.
     * @param deleteIcon icon to show when deleting item.
     * @param backgroundColor drawable to show when deleting item.
     * @param onBookletItemTouchListener listener for whether the booklet item moved or deleted.
     */
    public BookletItemTouchHelper(Drawable deleteIcon, ColorDrawable backgroundColor, OnBookletItemTouchListener onBookletItemTouchListener) {
        // Drag is vertical only and swipe is left only. onChildDraw relies on this and draws only
        // for negative dX.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT);
        this.deleteIcon = deleteIcon;
        this.backgroundColor = backgroundColor;
        this.onBookletItemTouchListener = onBookletItemTouchListener;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // dragFrom holds the first origin and dragTo the last target, so one gesture reports a
        // single net move. A drag that returns to where it started reports nothing.
        if (dragFrom != null && dragTo != null && !Objects.equals(dragFrom, dragTo)) { // if the item has been dragged to its new position
            onBookletItemTouchListener.onPageDragged(dragFrom, dragTo);
        } else if (isDragging) { // if just an user's click on the item
            Toast.makeText(recyclerView.getContext(), R.string.delete_instruction_in_booklet, Toast.LENGTH_LONG).show();
        }
        isDragging = false;

        if (viewHolder instanceof BookletOverviewPageViewHolder) {
            ((BookletOverviewPageViewHolder) viewHolder).dropItem();
        }

        // Reset for the next gesture, because onMove sets dragFrom only while it is null.
        dragFrom = dragTo = null;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long press does not start a drag; drags must be started from outside this callback.
        return false;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // A fling alone never counts as a swipe; the item must be dragged past the swipe
        // threshold.
        return Float.POSITIVE_INFINITY;
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Front/back and add-page cells cannot be swiped. All other holders use the left swipe set
        // in the constructor.
        if (viewHolder instanceof BookletOverviewFrontAndBackViewHolder) {
            return 0;
        } else if (viewHolder instanceof BookletOverviewAddPageViewHolder) {
            return 0;
        } else {
            return super.getSwipeDirs(recyclerView, viewHolder);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Super draws the translated item first. The background and icon are then drawn onto the
        // same canvas.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        final View item = viewHolder.itemView;

        // skip items which are no longer bound to an adapter position
        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        if (dX < 0) { // swiping left
            // set the background
            View imageContainer = item.findViewById(R.id.view_item_booklet_overview_page_image_container);

            // Spans from the item's shifted right edge to its padded right edge, and only as tall
            // as the image container. With right 500, padding 10 and dX -120, it covers 370 to
            // 490.
            backgroundColor.setBounds(
                    item.getRight() + ((int) dX) - item.getPaddingRight(),
                    item.getTop() + item.getPaddingTop(),
                    item.getRight() - item.getPaddingRight(),
                    item.getTop() + item.getPaddingTop() + imageContainer.getHeight());

            // set the icon
            int iconTop = (backgroundColor.getBounds().top + (backgroundColor.getBounds().bottom - backgroundColor.getBounds().top) / 2) - deleteIcon.getIntrinsicHeight() / 2;
            // The icon is centred vertically on the background and sits one icon width in from the
            // padded right edge. A 24px icon with right 500 and padding 10 spans 442 to 466.
            int iconBottom = iconTop + deleteIcon.getIntrinsicHeight();
            int iconLeft = item.getRight() - deleteIcon.getIntrinsicWidth() * 2 - item.getPaddingRight();
            int iconRight = item.getRight() - deleteIcon.getIntrinsicWidth() - item.getPaddingRight();
            deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
        } else { // view is unSwiped
            // Empty bounds keep the previous swipe's bounds from being drawn for an item at rest.
            backgroundColor.setBounds(0, 0, 0, 0);
            deleteIcon.setBounds(0, 0, 0, 0);
        }

        backgroundColor.draw(canvas);
        deleteIcon.draw(canvas);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder recyclerHolder, @NonNull RecyclerView.ViewHolder targetHolder) {
        boolean answer = false;

        // Moves are allowed only between holders of the same view type, and only onto page holders
        // that are draggable.
        if ((recyclerHolder.getItemViewType() == targetHolder.getItemViewType())
            && (!(targetHolder instanceof BookletOverviewPageViewHolder) || (((BookletOverviewPageViewHolder) targetHolder).isDraggable))) {
            int fromPosition = recyclerHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            if (dragFrom == null) {
                dragFrom = fromPosition;
            }
            dragTo = toPosition;

            onBookletItemTouchListener.onPageDragging(recyclerHolder.getAdapterPosition(), targetHolder.getAdapterPosition());

            answer = true;
        }

        return answer;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        onBookletItemTouchListener.onDeletePage(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // Only page holders mark a drag start. isDragging decides whether clearView shows the
        // instruction toast.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof BookletOverviewPageViewHolder) {
            ((BookletOverviewPageViewHolder) viewHolder).startDraggingItem();
            isDragging = true;
        }
    }
}
