/*
 * Shows booklet images as thumbnails with a usage-count badge, and turns a mostly upward finger
 * move over a thumbnail into a platform drag-and-drop. setData replaces the list and rebinds every
 * row, and each holder loads its thumbnail with Glide from the imported-image path of the item's
 * pool image. ItemTouchListener reads the same bookletImageItems list, so it must come from the
 * adapter instance whose data is on screen. In each gesture, ACTION_DOWN records the start point
 * and clears the scroll lock, and later ACTION_MOVE events choose between drag and scroll.
 */
package com.obvibex.libs.core.view.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvibex.libs.core.R;
import com.obvibex.libs.core.model.bookletoverview.BookletImageItem;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BookletAllProjectImagesAdapter extends RecyclerView.Adapter<BookletAllProjectImagesAdapter.ImageWithNumberInProjectBadge> {

    /**
     * Declared as the only MIME type on each drag's ClipData, so drop targets can recognise these
     * drags by it.
     */
    public static final String MIMETYPE_IMAGE_METADATA = "application/x-obvibex-image-id";

    public static class ImageWithNumberInProjectBadge extends RecyclerView.ViewHolder {

        private final ImageView image;
        private final TextView counter;
        /**
         * Built once per holder and reused on every bind.
         */
        private final RequestOptions requestOptions;

        public ImageWithNumberInProjectBadge(@NonNull View itemView) {
            super(itemView);
            this.requestOptions = new RequestOptions().centerCrop();
            image = itemView.findViewById(R.id.view_item_image_with_count_in_project_badge_image);
            counter = itemView.findViewById(R.id.view_item_image_with_count_in_project_badge_text);
        }

        /**
         * Zero or negative counts hide the badge with GONE, so it takes no space; any positive
         * count shows as plain digits.
         */
        private void bindCounter(int howOftenUsedInProject) {
            if (howOftenUsedInProject > 0) {
                counter.setText(String.valueOf(howOftenUsedInProject));
                counter.setVisibility(View.VISIBLE);
            } else {
                counter.setVisibility(View.GONE);
            }
        }

        private void bindImage(BookletImageItem imageItem) {
            // The path comes from the id of the pool image's image, and Glide decodes that file as
            // a bitmap.
            String path = ImportedImageProvider.getImportedImagePath(itemView.getContext(), imageItem.getPoolImage().getImage().getId());

            Glide.with(image)
                    .asBitmap()
                    .load(path)
                    .apply(requestOptions)
                    .into(image);
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bind(BookletImageItem imageItem) {
            // Holders are recycled, so this clears the drag listener and faded alpha a past drag
            // may have left. Otherwise a new item would look faded or keep matching drags against
            // the old item's label.
            image.setOnDragListener(null);
            image.setAlpha(1f);
            bindCounter(imageItem.getHowOftenUsedInProject());

            bindImage(imageItem);
        }
    }

    private List<BookletImageItem> bookletImageItems = new ArrayList<>();

    public void setData(List<BookletImageItem> items) {
        // The list is kept as given, not copied, so later changes to it by the caller need another
        // setData call to show.
        bookletImageItems = items;
        // Rebinds every row with no diffing.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BookletAllProjectImagesAdapter.ImageWithNumberInProjectBadge holder, int position) {
        holder.bind(bookletImageItems.get(position));
    }

    @NonNull
    @Override
    public BookletAllProjectImagesAdapter.ImageWithNumberInProjectBadge onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_image_with_count_in_project_badge, parent, false);
        return new BookletAllProjectImagesAdapter.ImageWithNumberInProjectBadge(itemView);
    }

    @Override
    public int getItemCount() {
        return bookletImageItems.size();
    }

    /**
     * Pass the screen's metrics so the dp thresholds become pixels for that density.
     */
    public ItemTouchListener getItemTouchListener(DisplayMetrics displayMetrics) {
        return new ItemTouchListener(displayMetrics);
    }

    public class ItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Down point in RecyclerView coordinates; the drag shadow below also reads it to place the
         * finger on the shadow.
         */
        private Point touchPosition = new Point();
        /**
         * Once set, no drag can start for the rest of the gesture.
         */
        private boolean startedScrolling = false;
        private final float MAX_X_DISTANCE_FOR_DRAG;
        private final float MIN_Y_DISTANCE_FOR_DRAG;
        private final float MIN_X_DISTANCE_FOR_SCROLL_ONLY_LOCK;

        public ItemTouchListener(DisplayMetrics displayMetrics){
            // All three thresholds are 20 dp; at density 2.0 each is 40 px.
            MAX_X_DISTANCE_FOR_DRAG = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);
            MIN_Y_DISTANCE_FOR_DRAG = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);
            MIN_X_DISTANCE_FOR_SCROLL_ONLY_LOCK = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchPosition.set((int) e.getX(), (int) e.getY());
                startedScrolling = false;
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // A mostly upward move starts a drag; a wider horizontal move locks the gesture to scrolling.
                if (!startedScrolling && Math.abs(touchPosition.x - e.getX()) < MAX_X_DISTANCE_FOR_DRAG && touchPosition.y - e.getY() > MIN_Y_DISTANCE_FOR_DRAG) {
                    // The child is looked up at the current finger position, not at the down
                    // point. Example at density 1: down (100,300) and move (105,270) gives dx 5 <
                    // 20 and dy 30 > 20, so a drag starts. A move to (130,295) gives dx 30 > 20,
                    // which sets the scroll lock.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        RecyclerView.ViewHolder viewHolder = rv.findContainingViewHolder(child);
                        // A child without an adapter position cannot index the list, so no drag
                        // starts.
                        if (viewHolder instanceof BookletAllProjectImagesAdapter.ImageWithNumberInProjectBadge && rv.getChildAdapterPosition(child) != RecyclerView.NO_POSITION) {
                            ImageWithNumberInProjectBadge imageWithNumberInProjectBadgeHolder = (BookletAllProjectImagesAdapter.ImageWithNumberInProjectBadge) viewHolder;
                            BookletImageItem item = bookletImageItems.get(rv.getChildAdapterPosition(child));

                            // item.toString() is both the clip text and the label the drag
                            // listener matches on.
                            ClipData.Item dataItem = new ClipData.Item(item.toString());
                            imageWithNumberInProjectBadgeHolder.image.setOnDragListener((dragView, event) -> {
                                // Events without a description or with another label restore full
                                // alpha and the badge, and return false to decline that drag.
                                if (event == null || event.getClipDescription() == null || !Objects.equals(event.getClipDescription().getLabel(), item.toString())) {
                                    dragView.setAlpha(1f);
                                    imageWithNumberInProjectBadgeHolder.bindCounter(item.getHowOftenUsedInProject());
                                    return false;
                                }
                                // On its own drag's start the source fades to half and hides its
                                // badge; returning true keeps it receiving this drag's events.
                                if(event.getAction() == DragEvent.ACTION_DRAG_STARTED){
                                    dragView.setAlpha(0.5f);
                                    imageWithNumberInProjectBadgeHolder.counter.setVisibility(View.GONE);
                                }
                                return true;
                            });
                            ClipData dragData = new ClipData(item.toString(), new String[]{MIMETYPE_IMAGE_METADATA}, dataItem);
                            View.DragShadowBuilder shadow = new View.DragShadowBuilder(imageWithNumberInProjectBadgeHolder.image) {
                                @Override
                                public void onProvideShadowMetrics(Point shadowSize, Point touchPoint) {
                                    shadowSize.set(imageWithNumberInProjectBadgeHolder.image.getWidth(), imageWithNumberInProjectBadgeHolder.image.getHeight());
                                    // Places the finger relative to the child's top-left, clamped
                                    // at 0. Touch (100,300) with the child at (80,250) gives
                                    // (20,50).
                                    touchPoint.set(Math.max(0, Math.round(ItemTouchListener.this.touchPosition.x - child.getX())), Math.max(0, Math.round(ItemTouchListener.this.touchPosition.y - child.getY())));
                                }
                            };
                            // The pool image rides as local state, which in-app drop targets can
                            // read from the DragEvent.
                            imageWithNumberInProjectBadgeHolder.image.startDrag(dragData, shadow, item.getPoolImage(), 0);
                            // Returning true intercepts the gesture, so RecyclerView sends the
                            // remaining events to the empty onTouchEvent instead of scrolling.
                            return true;
                        }
                    }
                } else if (Math.abs(touchPosition.x - e.getX()) > MIN_X_DISTANCE_FOR_SCROLL_ONLY_LOCK) {
                    startedScrolling = true;

                }
            }
            // Not intercepted, so normal scrolling and child touch handling go on.
            return false;
        }

        /**
         * Empty, so events after a drag starts are ignored.
         */
        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

        }

        /**
         * Empty; the listener keeps intercepting even if a child asks it not to.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

}
