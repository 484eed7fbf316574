/*
 * Binds each photo entry to a row with a preview, sized by the image's aspect ratio, and a column
 * of its print formats, each with quality and ratio-warning icons. Two id lists record which
 * entries have their undo bar showing and which are deleted. setUndoShowing and setDeleted update
 * those lists, and binding reads them to show the undo bar and to block row taps. Row taps and
 * undo taps go to the ActionListenerInterface passed to the constructor. Entries are found by pool
 * image id with a linear search over dataHolders.
 */
package com.obvibex.libs.core.view.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.logic.PhotosProjectController;
import com.obvibex.libs.core.datamodel.ImageFormat;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.util.AssetUtils;
import com.obvibex.libs.core.util.DesignUtils;
import com.obvibex.libs.core.view.custom.UndoLayoutHolder;
import com.obvibex.libs.core.view.custom.ZigzagEdgesView;
import com.obvibex.libs.core.view.fragment.PhotosOverviewFragment;
import com.obvibex.photoservice.util.BitmapUtilities;

import java.util.ArrayList;
import java.util.List;

public class PhotosOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every bind and getItemCount read this by position. It is public, so changes made from
     * outside only appear after a notify call.
     */
    public List<PhotosOverviewFragment.DataHolder> dataHolders;
    private Context mContext;
    /**
     * Ids of entries whose undo bar is shown. add does not check for an id already present, and
     * remove drops a single matching entry.
     */
    private final List<Long> mPoolImagesWithUndoShowing;
    private ActionListenerInterface mListener;
    /**
     * Only setDeleted adds to this list and nothing removes from it, so a deleted id blocks taps
     * on its row for the rest of the adapter's life.
     */
    private final List<Long> mPoolImagesDeleted;

    public interface ActionListenerInterface {
        void onPoolImageSelected(long poolImageId);

        void undoDelete(PoolImage imageToUndo);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View mLayout;
        public View mPhotoPreviewLayout;
        public ZigzagEdgesView mZigzagEdgesView;
        public ImageView mPhotoPreviewImageView;
        public LinearLayout mFormatList;

        public UndoLayoutHolder mUndoLayoutHolder;

        public ViewHolder(View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.photos_overview_layout);
            mPhotoPreviewLayout = itemView.findViewById(R.id.overviewPreviewPhotoLayout);
            mZigzagEdgesView = itemView.findViewById(R.id.overviewPreviewPhotoZigzag);
            mPhotoPreviewImageView = itemView.findViewById(R.id.overviewPreviewPhoto);
            mFormatList = itemView.findViewById(R.id.overviewSizesList);

            mUndoLayoutHolder = new UndoLayoutHolder(itemView.findViewById(R.id.overview_undo_layout));
        }
    }

    public PhotosOverviewAdapter(Context context, List<PhotosOverviewFragment.DataHolder> dataHolders, ActionListenerInterface listener) {
        this.mContext = context;
        this.dataHolders = dataHolders;
        this.mListener = listener;
        mPoolImagesWithUndoShowing = new ArrayList<>();
        mPoolImagesDeleted = new ArrayList<>();
    }

    /**
     * Returns the index of the first entry whose pool image has this id, or
     * RecyclerView.NO_POSITION when none matches. The cost grows with the list length.
     */
    public int getAdapterPosition(long poolImageId) {
        int count = dataHolders.size();
        for (int i = 0; i < count; i++) {
            if (dataHolders.get(i).poolImage.getId() == poolImageId)
                return i;
        }

        return RecyclerView.NO_POSITION;
    }

    /**
     * Returns null for an id that is not in the list, so callers must check the result.
     */
    public PoolImage getPoolImageById(long poolImageId) {
        int adapterPosition = getAdapterPosition(poolImageId);
        if (adapterPosition != RecyclerView.NO_POSITION)
            return dataHolders.get(adapterPosition).poolImage;
        return null;
    }

    /**
     * Matches by id, so a different PoolImage instance with the same id also counts as showing.
     */
    public boolean isUndoShowing(PoolImage poolImage) {
        return mPoolImagesWithUndoShowing.contains(poolImage.getId());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder genericHolder, final int position) {
        if (genericHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) genericHolder;
            final PhotosOverviewFragment.DataHolder data = dataHolders.get(position);

            holder.mZigzagEdgesView.setColor(DesignUtils.getBackgroundColor(mContext));
            String importedImagePath = ImportedImageProvider.getImportedImagePath(mContext, data.poolImage.getImageId());

            int itemWidth = mContext.getResources().getDimensionPixelSize(R.dimen.listItemImageSize);
            int itemHeight = 0;

            // Only outWidth and outHeight are used from these options, to derive the aspect ratio.
            BitmapFactory.Options options = BitmapUtilities.getDecodeBoundsFromPath(importedImagePath);
            float imageRatio;

            int exifOrientation = BitmapUtilities.getExifOrientation(importedImagePath);
            // When the EXIF orientation counts as side-inverted, the ratio is height over width so
            // that it matches the picture as shown rather than as stored.
            if (BitmapUtilities.isSideRatioInverted(exifOrientation)) {
                imageRatio = (float) options.outHeight / (float) options.outWidth;
            } else {
                imageRatio = (float) options.outWidth / (float) options.outHeight;
            }

            // There are three cases. Images wider than 3:2 or taller than about 2:3 go into a
            // fixed box, and everything in between gets a box of its own shape. With an item width
            // of 300 px, a 2:1 image gets 300×200, a 1:2 image gets 300×447 (300 / 0.67,
            // truncated) and a 4:3 image gets 300×225.
            if (imageRatio > 1.5f) {
                holder.mZigzagEdgesView.setMode(ZigzagEdgesView.MODE.HORIZONTAL);

                itemHeight = (int) (itemWidth / 1.5f);
                holder.mPhotoPreviewLayout.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));

                // Center-crop fills the fixed box by cutting the long sides. A zigzag mode other
                // than NONE is set only in the two cropping branches.
                RequestOptions requestOptions = new RequestOptions().centerCrop();

                Glide.with(mContext)
                        .asBitmap()
                        .load(importedImagePath)
                        .apply(requestOptions)
                        .into(holder.mPhotoPreviewImageView);
            } else if (imageRatio < 0.67f) {
                holder.mZigzagEdgesView.setMode(ZigzagEdgesView.MODE.VERTICAL);

                itemHeight = (int) (itemWidth / 0.67f);
                holder.mPhotoPreviewLayout.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));

                RequestOptions requestOptions = new RequestOptions().centerCrop();
                Glide.with(mContext)
                        .asBitmap()
                        .load(importedImagePath)
                        .apply(requestOptions)
                        .into(holder.mPhotoPreviewImageView);
            } else {
                holder.mZigzagEdgesView.setMode(ZigzagEdgesView.MODE.NONE);
                itemHeight = (int) (itemWidth / imageRatio);
                holder.mPhotoPreviewLayout.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));

                // fitCenter cuts nothing here because the box already has the image's own ratio.
                RequestOptions requestOptions = new RequestOptions().fitCenter();
                Glide.with(mContext)
                        .asBitmap()
                        .load(importedImagePath)
                        .apply(requestOptions)
                        .into(holder.mPhotoPreviewImageView);
            }

            int itemStatusViewHeight = mContext.getResources().getDimensionPixelSize(R.dimen.imageformat_status_height);
            // The holder is recycled, so format rows from its previous binding must be removed
            // first.
            holder.mFormatList.removeAllViews();

            // Counts the rows that fit in the preview height. For example, a height of 200 with a
            // row height of 48 gives floor(4.17) = 4.
            int numberOfItems = (int) Math.floor((float) itemHeight / (float) itemStatusViewHeight);
            int numberOfImageFormats = data.imageFormats.size();
            boolean ellipsize = false;
            // When there are more formats than rows, the last row becomes an ellipsis, so one
            // fewer format is shown than rows are drawn. Example: a height of 447 with rows of 48
            // gives 9 rows and 15 px left over. Since 15 > 14.4 (30 % of 48), a tenth row is
            // added, showing nine formats plus the ellipsis. When all formats fit, each gets one
            // row and there is no ellipsis.
            if (numberOfItems < numberOfImageFormats) {
                ellipsize = true;

                // Move rest of itemHeight into last items imageFormatView
                if (itemHeight % itemStatusViewHeight > itemStatusViewHeight * 0.3f)
                    numberOfItems++;

            } else {
                numberOfItems = numberOfImageFormats;
            }

            for (int i = 0; i < numberOfItems; i++) {
                View imageFormatView;
                // Reached only when ellipsize is set. The ellipsis layout gets no text or icons.
                if (ellipsize && i == numberOfItems - 1) {
                    imageFormatView = View.inflate(mContext, R.layout.view_item_imageformat_ellipsize, null);
                } else {
                    imageFormatView = View.inflate(mContext, R.layout.view_item_imageformat_status, null);
                    ImageFormat imageFormat = data.imageFormats.get(i);
                    // Validation runs for each shown format on every bind, and
                    // manageValidationIcons sets both icons from the result.
                    List<Integer> validations = PhotosProjectController.validateContentQuality(mContext, imageFormat.getPoolImage().getImageId(), imageFormat.getPrintFormat());
                    ImageView qualityView = imageFormatView.findViewById(R.id.formatitem_quality);
                    ImageView ratioView = imageFormatView.findViewById(R.id.formatitem_ratio_warning);
                    PhotosProjectController.manageValidationIcons(mContext, validations, qualityView, ratioView);

                    String formatString = imageFormat.getCount() + "x " +
                            AssetUtils.getPrintFormatTitle(mContext, imageFormat.getPrintFormat()) + "\n";

                    TextView mImageFormatText = imageFormatView.findViewById(R.id.imageformat_title);
                    mImageFormatText.setText(formatString);
                }

                holder.mFormatList.addView(imageFormatView);
            }

            // isClickable is checked at tap time, so a row whose undo bar appeared, or that was
            // deleted, after binding still ignores taps.
            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && isClickable(data.poolImage)) {
                        mListener.onPoolImageSelected(data.poolImage.getId());
                    }
                }
            });

            UndoLayoutHolder undoLayoutHolder = holder.mUndoLayoutHolder;
            // The undo tap listener is attached only while the bar shows. It passes the bound
            // entry to undoDelete.
            if (isUndoShowing(data.poolImage)) {
                undoLayoutHolder.show();

                undoLayoutHolder.undoTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.undoDelete(data.poolImage);
                    }
                });
            } else {
                undoLayoutHolder.hide();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_overview_photo, parent, false);

        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    /**
     * Records the deletion and clears the undo state without notifying, so the row changes only on
     * its next bind.
     */
    public void setDeleted(PoolImage poolImage) {
        mPoolImagesDeleted.add(poolImage.getId());
        mPoolImagesWithUndoShowing.remove(poolImage.getId());
    }


    /**
     * Updates the undo state, then redraws the entry's row at the position found by id.
     */
    public void setUndoShowing(PoolImage poolImage, boolean undoShowing) {
        int adapterPosition = getAdapterPosition(poolImage.getId());
        if (undoShowing) {
            mPoolImagesWithUndoShowing.add(poolImage.getId());
        } else {
            mPoolImagesWithUndoShowing.remove(poolImage.getId());
        }

        notifyItemChanged(adapterPosition);
    }

    /**
     * Position-based variant. The position must be inside dataHolders.
     */
    public boolean isUndoShowing(int position) {
        return mPoolImagesWithUndoShowing.contains(dataHolders.get(position).poolImage.getId());
    }

    /**
     * A row is tappable only while its undo bar is hidden and it has not been marked deleted.
     */
    private boolean isClickable(PoolImage poolImage) {
        return !isUndoShowing(poolImage)
                && !mPoolImagesDeleted.contains(poolImage.getId());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataHolders != null ? dataHolders.size() : 0;
    }
}
