/*
 * Lists a project's image formats in a RecyclerView with swipe-to-delete and Undo, as laid out by
 * ISwipeAndUndoAdapter. Each row shows the count, the print format title, and quality and ratio
 * icons from PhotosProjectController. Two id lists hold the swipe state. An id enters the undo
 * list through setUndoShowing, which rebinds the row to show the Undo layout, and setDeleted moves
 * it from there into the deleted list. Rows whose id is in either list ignore clicks, and tapping
 * Undo hands the format to the listener's undoDelete.
 */
package com.obvibex.libs.core.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.logic.PhotosProjectController;
import com.obvibex.libs.core.datamodel.ImageFormat;
import com.obvibex.libs.core.util.AssetUtils;
import com.obvibex.libs.core.view.custom.UndoLayoutHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageFormatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ISwipeAndUndoAdapter {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mLayout;
        public final TextView mAmountTextView;
        public final TextView mFormatTextView;
        public final ImageView mQualityImageView;
        public final ImageView mRatioImageView;
        public UndoLayoutHolder mUndoLayoutHolder;

        public ViewHolder(View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.format_item_layout);
            mAmountTextView = (TextView) itemView.findViewById(R.id.formatitem_amount_text);
            mFormatTextView = (TextView) itemView.findViewById(R.id.formatitem_text);
            mQualityImageView = (ImageView) itemView.findViewById(R.id.formatitem_quality);
            mRatioImageView = (ImageView) itemView.findViewById(R.id.formatitem_ratio_warning);

            // Wraps the row's undo layout so each bind can show or hide it and reach its Undo
            // text.
            mUndoLayoutHolder = new UndoLayoutHolder(itemView.findViewById(R.id.formatitem_undo_layout));
        }
    }

    public interface ActionListenerInterface {
        void onImageFormatAdapterItemClick(ImageFormat format);

        void undoDelete(ImageFormat format);
    }

    /**
     * The constructor stores the caller's list as given, so callers may change it; telling the
     * adapter about such changes is then up to them.
     */
    public List<ImageFormat> formats;
    private Context mContext;
    private ActionListenerInterface mListener;
    /**
     * Ids are stored rather than ImageFormat objects, so the state follows an item by id; contains
     * and remove compare boxed Long values with equals.
     */
    private final List<Long> mImageFormatsWithUndoShowing;
    private final List<Long> mImageFormatsDeleted;


    public ImageFormatsAdapter(Context mContext, List<ImageFormat> formats, ActionListenerInterface mListener) {
        this.mContext = mContext;
        this.formats = formats;
        this.mListener = mListener;
        mImageFormatsWithUndoShowing = new ArrayList<>();
        mImageFormatsDeleted = new ArrayList<>();
    }

    /**
     * Convenience method to get an item in this adapter based on the item's id.
     * @param id ID of the requested item.
     * @return The item associated with the provided id. <code>null</code> if the item isn't in the adapter.
     */
    public ImageFormat getImageFormatById(long id) {
        // Scans linearly and returns the first match; when no entry has this id, the result is
        // null.
        for(ImageFormat item : formats) {
            if(item.getId() == id) {
                return item;
            }
        }

        return null;
    }

    /**
     * Convenience method to check for the Undo flag on a particular item.
     * @param imageFormat The item to check for Undo flag.
     * @return <code>true</code> if the provided item has an active Undo, <code>false</code> otherwise.
     */
    public boolean isUndoShowing(final ImageFormat imageFormat) {
        return mImageFormatsWithUndoShowing.contains(imageFormat.getId());
    }

    /**
     * Get the ImageFormat at a given position.
     *
     * @return The ImageFormat at the given position.
     */
    public ImageFormat getImageFormat(final int position) {
        return (ImageFormat) formats.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View imagePrintFormat = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_product_imageformat, parent, false);
        return new ViewHolder(imagePrintFormat);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final ImageFormat imageFormat = getImageFormat(position);
            // For example, a count of 3 shows as "3x".
            String formatText = imageFormat.getCount() + "x";
            viewHolder.mAmountTextView.setText(formatText);
            String printFormatTitle = AssetUtils.getPrintFormatTitle(mContext, imageFormat.getPrintFormat());
            viewHolder.mFormatTextView.setText(printFormatTitle);

            long imageId = imageFormat.getPoolImage().getImageId();

            // Quality is checked on every bind against the pooled image's id and this format's
            // print format, so the icons reflect the values at bind time.
            List<Integer> validationErrors = PhotosProjectController.validateContentQuality(mContext, imageId, imageFormat.getPrintFormat());
            PhotosProjectController.manageValidationIcons(mContext, validationErrors, viewHolder.mQualityImageView, viewHolder.mRatioImageView);

            viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is dropped when there is no listener, and also while the row's
                    // Undo is showing or the row is marked deleted, so a row on its way out cannot
                    // be opened.
                    if ((mListener != null) && isClickable(imageFormat)) {
                        mListener.onImageFormatAdapterItemClick(imageFormat);
                    }
                }
            });

            final UndoLayoutHolder mUndoLayoutHolder = viewHolder.mUndoLayoutHolder;
            boolean undoShowing = isUndoShowing(imageFormat);
            // Both branches are needed because holders are recycled: a row bound without Undo must
            // hide an overlay left over from its previous item.
            if (undoShowing) {
                mUndoLayoutHolder.show();
                mUndoLayoutHolder.undoTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        mListener.undoDelete(imageFormat);
                    }
                });
            } else {
                mUndoLayoutHolder.hide();
            }
        }
    }

    private boolean isClickable(ImageFormat item) {
        return !isUndoShowing(item) && !mImageFormatsDeleted.contains(item.getId());
    }

    @Override
    public int getItemCount() {
        return (formats == null) ? 0 : formats.size();
    }

    public void setListener(ActionListenerInterface mListener) {
        this.mListener = mListener;
    }

    /**
     * Marks the item deleted and drops it from the undo list in one step, so it stops counting as
     * pending while still refusing clicks.
     */
    public void setDeleted(ImageFormat item) {
        mImageFormatsDeleted.add(item.getId());
        mImageFormatsWithUndoShowing.remove(item.getId());
    }

    /**
     * Method to set or remove the appropriate state variables for the provided item to show or hide the
     * Undo button.
     *
     * @param imageFormat The item to update.
     * @param show <code>true</code> to show the Undo button, <code>false</code> to hide it.
     */
    public void setUndoShowing(final ImageFormat imageFormat, final boolean show) {
        // The row's position is found by object equality in formats, and notifyItemChanged then
        // rebinds that row so onBindViewHolder shows or hides the Undo layout.
        final int position = formats.indexOf(imageFormat);
        if (show) {
            mImageFormatsWithUndoShowing.add(imageFormat.getId());
        } else {
            mImageFormatsWithUndoShowing.remove(imageFormat.getId());
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCountWithoutPendingItems() {
        // For example, 5 formats with 2 showing Undo gives 3.
        return getItemCount() - mImageFormatsWithUndoShowing.size();
    }

    @Override
    public int getSwipeDirs(final int position) {
        // Returns the same flags for every position.
        return -1;
    }

    @Override
    public boolean isUndoShowing(final int adapterPosition) {
        // Out-of-range positions, including negative ones, report no Undo instead of throwing from
        // the list lookup.
        if (adapterPosition < 0 || adapterPosition >= getItemCount()) {
            return false;
        }
        return mImageFormatsWithUndoShowing.contains(getImageFormat(adapterPosition).getId());
    }
}
