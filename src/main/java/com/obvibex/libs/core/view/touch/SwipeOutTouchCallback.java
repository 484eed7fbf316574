/*
 * Paints a coloured background and a white delete icon behind a RecyclerView row while it is
 * swiped, hands finished swipes to a listener, and fills the gap left while the remaining rows
 * animate closed. The constructor registers an item decoration straight away, and onChildDraw
 * builds its drawables lazily on the first visible swipe offset. onSwiped records the bounds of a
 * swiped CardView row, which the decoration later reads through the static accessors to limit how
 * wide it paints. getSwipeDirs turns swiping off when too few non-pending items remain, and lets
 * an ISwipeAndUndoAdapter choose directions per position. Dragging is off, and flings cannot
 * dismiss a row, so only swipe distance decides.
 */
package com.obvibex.libs.core.view.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.view.adapter.ISwipeAndUndoAdapter;

public class SwipeOutTouchCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Bottom margin of card rows, set by init only when the first swiped row is a CardView; it
     * stays 0 otherwise. The decoration subtracts it from the gap it paints.
     */
    private int mCardViewMarginBottom = 0;
    /**
     * Bounds of the last swiped CardView row, captured in onSwiped. While this is null the
     * decoration paints across the full RecyclerView width.
     */
    private Rect mCardViewBoundsRect;
    private Context context;
    private ActionListenerInterface listener;
    private Drawable icon;
    private Drawable background;
    /**
     * Makes init run only once, so whether the icon margin is doubled is fixed by the first row
     * ever swiped.
     */
    private boolean initiated;
    private int iconMargin;
    private int deleteBackgroundColor;
    /**
     * Remembers that the threshold was already crossed during this swipe, so haptic feedback fires
     * once per crossing and not on every frame.
     */
    private boolean wasHapticFeedbackPerformed;
    /**
     * getSwipeDirs returns 0 while the item count, less pending items, is below this. With the
     * default of 1 swiping stops only when no such item is left; set to 2, a list with one such
     * item cannot be swiped.
     */
    public int minimumLeftToEnable = 1;

    public interface ActionListenerInterface {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }

    public SwipeOutTouchCallback(Context context,
                                 RecyclerView recyclerView,
                                 int deleteBackgroundColor,
                                 int swipeDirs,
                                 ActionListenerInterface listener) {
        // Drag flags of 0 disable dragging; swipeDirs becomes what super.getSwipeDirs returns by
        // default.
        super(0, swipeDirs);
        this.context = context;
        this.listener = listener;
        this.deleteBackgroundColor = deleteBackgroundColor;
        // Registered in the constructor so the gap is painted from the very first removal.
        setUpAnimationDecoratorHelper(recyclerView);
    }

    private void init(boolean isSwipeWithCardView) {
        background = new ColorDrawable(deleteBackgroundColor);
        icon = ContextCompat
                .getDrawable(context,
                        R.drawable.ic_delete_black_24dp);
        // SRC_ATOP keeps the icon's own alpha shape but replaces its colours with opaque white,
        // whatever colour the resource has.
        icon.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
        iconMargin = (int) context.getResources().getDimension(R.dimen.content_margin_horizontal);
        if (isSwipeWithCardView) {
            this.mCardViewMarginBottom = (int) context.getResources().getDimension(R.dimen.cardViewMargin);
            // Card rows are inset, so the icon is pushed twice as far from the edge to sit inside
            // the card instead of at its outer margin.
            iconMargin *= 2;
        }
        initiated = true;
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int pos = viewHolder.getAdapterPosition();

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        ISwipeAndUndoAdapter swipeAndUndoAdapter = null;
        int notPendingTotalItemCount;
        if (adapter instanceof ISwipeAndUndoAdapter) {
            swipeAndUndoAdapter = (ISwipeAndUndoAdapter) adapter;
            // A row that the adapter says is showing undo skips both the minimum-count check and
            // the per-position override, and gets the default directions.
            if (swipeAndUndoAdapter.isUndoShowing(pos)) {
                return super.getSwipeDirs(recyclerView, viewHolder);
            }
            // Pending items are left out so that rows already swiped away and waiting for undo do
            // not count towards the minimum.
            notPendingTotalItemCount = swipeAndUndoAdapter.getItemCountWithoutPendingItems();
        } else {
            notPendingTotalItemCount = adapter.getItemCount();
        }
        if (notPendingTotalItemCount < minimumLeftToEnable) {
            return 0;
        }
        if (swipeAndUndoAdapter != null) {
            int swipedDrs = swipeAndUndoAdapter.getSwipeDirs(pos);
            // A value of -1 from the adapter means there is no override for this position, so the
            // default directions apply.
            if (swipedDrs != -1) {
                return swipedDrs;
            }
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        View itemView = viewHolder.itemView;

        // not sure why, but this method get's called for viewholder that are already swiped away
        if (viewHolder.getAdapterPosition() == -1) {
            // not interested in those
            return;
        }

        // With no offset there is nothing to reveal, but super.onChildDraw below still runs to
        // place the view.
        if (dX != 0 || dY != 0) {
            if (!initiated) {
                init(itemView instanceof CardView);
            }

            // draw delete background
            if (dX < 0) {
                // For a leftward swipe the background grows leftwards from the right edge by |dX|.
                // floor rounds the negative offset outwards: right 1080 and dX -200.4 give a left
                // edge of 1080 - 201 = 879, so no uncovered pixel is left.
                background.setBounds(
                        itemView.getRight() + (int) Math.floor(dX),
                        itemView.getTop(),
                        itemView.getRight(),
                        itemView.getBottom()
                );
            } else {
                // ceil does the same for a rightward swipe: dX 200.4 gives a width of 201.
                background.setBounds(
                        itemView.getLeft(),
                        itemView.getTop(),
                        itemView.getLeft() + (int) Math.ceil(dX),
                        itemView.getBottom()
                );
            }
            background.draw(c);

            // draw icon
            int itemHeight = itemView.getBottom() - itemView.getTop();
            int intrinsicWidth = icon.getIntrinsicWidth();
            int intrinsicHeight = icon.getIntrinsicWidth();
            int xMax, xMin;
            int iconTop;

            // The icon is pinned iconMargin in from the edge being revealed, so it stays still
            // while the background grows beneath it.
            if (dX < 0) {
                xMax = itemView.getRight() - iconMargin;
                xMin = xMax - intrinsicWidth;
            } else {
                xMin = itemView.getLeft() + iconMargin;
                xMax = xMin + intrinsicWidth;
            }

            // Centred vertically: a 120 px tall row with a 24 px icon puts the icon top 48 px
            // below the row top.
            iconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
            icon.setBounds(xMin, iconTop, xMax, iconTop + intrinsicHeight);
            icon.draw(c);

            // The threshold is a fraction of the RecyclerView width. With ItemTouchHelper's
            // default fraction of 0.5, a 1080 px list needs more than 540 px.
            if (Math.abs(dX) > recyclerView.getWidth() * super.getSwipeThreshold(viewHolder)) {
                if (!this.wasHapticFeedbackPerformed) {
                    itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                }
                this.wasHapticFeedbackPerformed = true;
            } else {
                // Reset when the swipe falls back under the threshold, so crossing it again gives
                // feedback again.
                this.wasHapticFeedbackPerformed = false;
            }
        }

        // The superclass moves the item view by dX/dY; the background and icon drawn above stay
        // behind it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Drag flags are 0, so no move is expected; returning false rejects any move.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (listener != null) {
            if (viewHolder.itemView instanceof CardView) {
                // Captured before the listener runs, so the card's horizontal bounds are ready
                // when the removal animation starts drawing.
                mCardViewBoundsRect = new Rect(viewHolder.itemView.getLeft(), viewHolder.itemView.getTop(), viewHolder.itemView.getRight(), viewHolder.itemView.getBottom());
            }
            // The listener is only told when one was given; with a null listener a completed swipe
            // has no effect here.
            listener.onSwiped(viewHolder, i);
        }
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // Disable escape velocity
        return Float.POSITIVE_INFINITY;
    }

    /**
     * Static accessors that let the anonymous decoration read the outer callback's state through
     * SwipeOutTouchCallback.this.
     */
    public static int getDeleteBackgroundColor(SwipeOutTouchCallback swipeOutTouchCallback) {
        return swipeOutTouchCallback.deleteBackgroundColor;
    }

    public static Rect getCardViewBoundsRect(SwipeOutTouchCallback swipeOutTouchCallback) {
        return swipeOutTouchCallback.mCardViewBoundsRect;
    }

    public static int getCardViewMarginBottom(SwipeOutTouchCallback swipeOutTouchCallback) {
        return swipeOutTouchCallback.mCardViewMarginBottom;
    }

    /**
     * The decoration draws beneath the children and, only while the item animator runs, fills the
     * strip between rows still moving with the delete colour, so the slot of a removed row does
     * not show blank while the list closes up.
     */
    private void setUpAnimationDecoratorHelper(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // we want to cache this and not allocate anything repeatedly in the onDraw method
            public Drawable background;
            public boolean initiated;

            private void init() {
                // Reads the colour from the outer callback on the first draw, not in the
                // constructor.
                background = new ColorDrawable(getDeleteBackgroundColor(SwipeOutTouchCallback.this));
                initiated = true;
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

                if (!initiated) {
                    init();
                }

                // only if animation is in progress
                if (parent.getItemAnimator().isRunning()) {

                    // some items might be animating down and some items might be animating up to close the gap left by the removed item
                    // this is not exclusive, both movement can be happening at the same time

                    // find first child with translationY > 0
                    // and last one with translationY < 0
                    // we're after a rect that is not covered in recycler-view views at this point in time
                    View lastViewComingDown = null;
                    View firstViewComingUp = null;

                    // Full width by default; once a card row has been swiped, its left and right
                    // bounds narrow the fill.
                    int left = 0;
                    int right = parent.getWidth();

                    if (getCardViewBoundsRect(SwipeOutTouchCallback.this) != null) {
                        left = getCardViewBoundsRect(SwipeOutTouchCallback.this).left;
                        right = getCardViewBoundsRect(SwipeOutTouchCallback.this).right;
                    }

                    // this we need to find out
                    int top = 0;
                    int bottom = 0;

                    // find relevant translating views
                    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                    int childCount = layoutManager.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = layoutManager.getChildAt(i);
                        // Children are visited in layout order, so the last one with negative
                        // translation is the lowest view still moving down, and the first with
                        // positive translation is the highest one moving up.
                        if (child.getTranslationY() < 0) {
                            // view is coming down
                            lastViewComingDown = child;
                        } else if (child.getTranslationY() > 0) {
                            // view is coming up
                            if (firstViewComingUp == null) {
                                firstViewComingUp = child;
                            }
                        }
                    }

                    // The card bottom margin is taken off the lower edge of the fill so it stops
                    // short of the gap above the next card.
                    int margin = getCardViewMarginBottom(SwipeOutTouchCallback.this);
                    if (lastViewComingDown != null && firstViewComingUp != null) {
                        // views are coming down AND going up to fill the void
                        top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                        // When the upward view's remaining translation is less than the margin,
                        // the margin is dropped; margin 16 and translation 10 give margin 0.
                        margin = getCardViewMarginBottom(SwipeOutTouchCallback.this) > firstViewComingUp.getTranslationY() ? 0 : margin;
                        bottom = firstViewComingUp.getTop() - margin + (int) firstViewComingUp.getTranslationY();
                    } else if (lastViewComingDown == null && firstViewComingUp != null) {
                        // views are going up to fill the void
                        top = firstViewComingUp.getTop();
                        margin = getCardViewMarginBottom(SwipeOutTouchCallback.this) > firstViewComingUp.getTranslationY() ? 0 : margin;
                        bottom = firstViewComingUp.getTop() - margin + (int) firstViewComingUp.getTranslationY();
                    }

                    // If neither branch matched, top and bottom are both 0 and the bounds are
                    // empty, so nothing visible is drawn.
                    background.setBounds(left, top, right, bottom);
                    background.draw(c);

                }
                super.onDraw(c, parent, state);
            }

        });
    }
}
