/*
 * Adds swipe-left-to-delete to the postcard overview list. Only back-page rows can be swiped; the
 * front row and the add-recipient row are excluded. While a row slides, a background and a delete
 * icon are drawn in the space it uncovers. When the swipe completes, the row's adapter position
 * goes to the listener. Dragging and reordering are turned off.
 */
package com.obvibex.photoservice.directpostcard;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservices.roomforproducts.R;

public class DirectPostcardItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    private final Drawable deleteIcon;
    private final ColorDrawable backgroundColor;
    private final OnPostcardRecipientDeleteListener onPostcardRecipientDeleteListener;

    public DirectPostcardItemTouchHelper(Drawable deleteIcon, ColorDrawable backgroundColor, OnPostcardRecipientDeleteListener onPostcardRecipientDeleteListener) {
        // No drag directions, and LEFT as the only swipe direction.
        super(0, ItemTouchHelper.LEFT);
        this.deleteIcon = deleteIcon;
        this.backgroundColor = backgroundColor;
        this.onPostcardRecipientDeleteListener = onPostcardRecipientDeleteListener;
    }

    /**
     * Any other holder falls back to the LEFT direction set in the constructor.
     */
    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof DirectPostcardOverviewAdapter.DirectPostcardOverviewFrontViewHolder) {
            return 0; // no swipe for first item
        }
        if (viewHolder instanceof DirectPostcardOverviewAdapter.DirectPostcardOverviewAddRecipientViewHolder) {
            return 0; // no swipe for add-recipient view
        }


        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // A holder with no adapter position (-1) is skipped after the default drawing.
        if (viewHolder.getAdapterPosition() == -1) {
            return;
        }
        View itemView = viewHolder.itemView;
        // Every swipeable row must contain this view, because its height is subtracted below to
        // keep the background and icon above the subtitle area.
        View subtitle = itemView.findViewById(R.id.view_item_directpostcard_overview_back_subtitle);

        // dX is negative while sliding left, and the background widens from the right edge by its
        // size. Example: right 1000, padding 16, dX -200 gives left 784 and right 984.
        if (dX < 0) {
            backgroundColor.setBounds(
                    itemView.getRight() + (int) dX - itemView.getPaddingRight(),
                    itemView.getTop() + itemView.getPaddingTop(),
                    itemView.getRight() - itemView.getPaddingRight(),
                    itemView.getBottom() - itemView.getPaddingBottom() - subtitle.getHeight()
            );
            // The icon is centered vertically in the row and then raised by the subtitle height.
            // Horizontally it sits one icon width in from the right padding. Example: width 48,
            // right 1000, padding 16 gives left 888 and right 936.
            int deleteIconTop = itemView.getTop() + (itemView.getHeight() - deleteIcon.getIntrinsicHeight()) / 2 - subtitle.getHeight();
            int deleteIconBottom = deleteIconTop + deleteIcon.getIntrinsicHeight();
            int deleteIconLeft = itemView.getRight() - deleteIcon.getIntrinsicWidth() * 2 - itemView.getPaddingRight();
            int deleteIconRight = itemView.getRight() - deleteIcon.getIntrinsicWidth() - itemView.getPaddingRight();
            deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        } else {
            // Zero bounds draw nothing, so the background and icon disappear when the row is not
            // slid left.
            backgroundColor.setBounds(0, 0, 0, 0);
            deleteIcon.setBounds(0, 0, 0, 0);
        }
        backgroundColor.draw(c);
        deleteIcon.draw(c);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The position counts the front row as 0, so the first back page arrives as 1.
        onPostcardRecipientDeleteListener.onDeleteRecipient(viewHolder.getAdapterPosition());
    }


    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // An infinite escape velocity means a fling alone never completes a swipe; the row must be
        // dragged past the swipe threshold.
        return Float.POSITIVE_INFINITY;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    public interface OnPostcardRecipientDeleteListener {
        void onDeleteRecipient(int recipient);
    }
}
