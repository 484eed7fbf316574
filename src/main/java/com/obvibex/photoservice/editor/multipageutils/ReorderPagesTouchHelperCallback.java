/*
 * Drives drag-to-reorder for a RecyclerView of pages through ItemTouchHelper. A drag starts on
 * long press unless setLongPressEnabled turns that off. Each move is checked against the view type
 * and the adapter's forbidden positions before the adapter reorders anything. View holders that
 * implement ReorderPagesTouchHelperViewHolder are told when a drag or swipe starts and when it
 * ends, and the item's alpha is reset on release.
 */
package com.obvibex.photoservice.editor.multipageutils;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ReorderPagesTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ReorderPagesTouchHelperAdapter mAdapter;
    /**
     * True by default; ItemTouchHelper reads it through isLongPressDragEnabled each time a long
     * press could start a drag.
     */
    private boolean longPressEnabled = true;

    public ReorderPagesTouchHelperCallback(ReorderPagesTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // In a grid a neighbour can sit beside or above, so all four drag directions are allowed;
        // a list only drags vertically. The list branch also declares swipe flags, but
        // isItemViewSwipeEnabled returns false, so touch never starts a swipe.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        } else {
            final int dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A move is refused when the two holders have different view types or the target position
        // is listed as forbidden. Returning false leaves the dragged item where it is.
        if (source.getItemViewType() != target.getItemViewType() ||
                mAdapter.getForbiddenTargetPositions().contains(target.getAdapterPosition())) {
            return false;
        }

        // The adapter's boolean result is ignored; returning true tells ItemTouchHelper the move
        // happened, so dragging continues from the new position.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        //no-op
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a non-idle state, meaning a drag or swipe starting, notifies the holder; the return
        // to idle is handled in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ReorderPagesTouchHelperViewHolder) {
                ReorderPagesTouchHelperViewHolder itemViewHolder = (ReorderPagesTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Restores full opacity in case onChildDraw faded the item during a swipe.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        if (viewHolder instanceof ReorderPagesTouchHelperViewHolder) {
            ReorderPagesTouchHelperViewHolder itemViewHolder = (ReorderPagesTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    public static final float ALPHA_FULL = 1.0f;

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls as the horizontal offset grows: on a 200 px wide item, dX = -50 gives 1
            // - 50/200 = 0.75. Drags use the default drawing instead.
            float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    public void setLongPressEnabled(boolean enabled) {
        longPressEnabled = enabled;
    }
}
