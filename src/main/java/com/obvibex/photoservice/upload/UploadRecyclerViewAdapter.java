/*
 * Shows one row per cart item during an order upload, wrapping each item in a
 * ProjectUploadStateModel that holds its step progress, uploaded photo count and done flag. A full
 * bind lets the item fill its title and thumbnail, then sets the bar, percentage and photo count.
 * Callers then push updateProgress and updatePhotoProgress, which mark every earlier row done and
 * request a partial rebind tagged with a payload string. The payload bind reuses the bar maximum
 * from the full bind and touches only the views the payload names, so rows update without
 * redrawing their thumbnails.
 */
package com.obvibex.photoservice.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.model.ShoppingCartItem;

import java.util.ArrayList;
import java.util.List;

public class UploadRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Payload markers passed to notifyItemChanged and matched with equals in the payload bind;
     * their text only has to differ.
     */
    private static final String PAYLOAD_PROGRESS = "payloadProgress";
    private static final String PAYLOAD_IMAGE_PROGRESS = "payloadImageProgress";
    /**
     * One state per cart item, in the order of the list passed in, so adapter positions and upload
     * positions line up.
     */
    private List<ProjectUploadStateModel> projectUploadStates = new ArrayList<>();
    private Context context;

    /**
     * States are built once here, so later changes to the passed list are not seen by the adapter.
     */
    public UploadRecyclerViewAdapter(Context context, List<ShoppingCartItem> projectShoppingCartItems) {
        this.context = context;
        for (ShoppingCartItem shoppingCartItem : projectShoppingCartItems)
            projectUploadStates.add(new ProjectUploadStateModel(shoppingCartItem));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final UploadViewHolder uploadViewHolder = (UploadViewHolder) holder;
        ProjectUploadStateModel projectUploadState = projectUploadStates.get(position);

        ShoppingCartItem shoppingCartItem = projectUploadState.getShoppingCartItem();
        shoppingCartItem.bindUploadPreview(
                context,
                UploadViewHolder.getTitle(uploadViewHolder),
                UploadViewHolder.getPhotoProgress(uploadViewHolder),
                UploadViewHolder.getPercentageProgress(uploadViewHolder),
                UploadViewHolder.getDone(uploadViewHolder),
                UploadViewHolder.getProgressBar(uploadViewHolder),
                UploadViewHolder.getThumbnail(uploadViewHolder),
                UploadViewHolder.getThumbnailFrame(uploadViewHolder)
        );

        // The item's step count becomes the bar maximum. A count of 0 makes the division below
        // give NaN or Infinity, which round to 0 or are capped at 100.
        int maxProgress = shoppingCartItem.getUploadStepCount(context);
        int progress = projectUploadState.getProgress();

        UploadViewHolder.getProgressBar(uploadViewHolder).setMax(maxProgress);
        UploadViewHolder.getProgressBar(uploadViewHolder).setProgress(progress);

        // Example: progress 5 of 12 steps is 41.67 percent, shown as 42%. At 12 of 12 the done
        // icon replaces the text.
        int percentage = Math.min(Math.round((progress / (float) maxProgress) * 100), 100);
        // Both branches set both views, because a recycled holder may come from a row that was in
        // the other state.
        if (percentage < 100) {
            UploadViewHolder.getPercentageProgress(uploadViewHolder).setText(percentage + "%");
            UploadViewHolder.getPercentageProgress(uploadViewHolder).setVisibility(View.VISIBLE);
            UploadViewHolder.getDone(uploadViewHolder).setVisibility(View.INVISIBLE);
        } else {
            UploadViewHolder.getPercentageProgress(uploadViewHolder).setVisibility(View.INVISIBLE);
            UploadViewHolder.getDone(uploadViewHolder).setVisibility(View.VISIBLE);
        }

        // Uses the stored uploaded count rather than the done flag, so a done row redrawn by a
        // full bind shows whatever count was last stored.
        UploadViewHolder.getPhotoProgress(uploadViewHolder).setText(context.getString(R.string.upload_photo_count,
                projectUploadState.getUploadedPictures(),
                shoppingCartItem.getUploadPictureCount(context)));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload, parent, false);
        return new UploadViewHolder(view);
    }

    /**
     * Resets every state and redraws all rows with a full bind, since no payload is passed.
     */
    public void resetProgress() {
        for (ProjectUploadStateModel projectUploadState : projectUploadStates)
            projectUploadState.resetProgress();
        notifyDataSetChanged();
    }

    /**
     * The empty check only covers an adapter with no items; otherwise position must be in range.
     */
    public void updatePhotoProgress(int position, int uploadedPicture) {
        if (projectUploadStates.isEmpty()) {
            return;
        }
        projectUploadStates.get(position).setUploadedPictures(uploadedPicture);
        notifyItemChanged(position, PAYLOAD_IMAGE_PROGRESS);

        // Rows before the current one count as finished. Moving to position 2 marks rows 0 and 1
        // done, and their payload bind then draws them as complete.
        for (int i = 0; i < position; i++) {
            projectUploadStates.get(i).setDone(true);
            notifyItemChanged(i, PAYLOAD_IMAGE_PROGRESS);
        }
    }

    /**
     * Same pattern as updatePhotoProgress but for steps, so either call on its own marks earlier
     * rows done.
     */
    public void updateProgress(int position, int currentProgress) {
        if (projectUploadStates.isEmpty()) {
            return;
        }
        projectUploadStates.get(position).setProgress(currentProgress);
        notifyItemChanged(position, PAYLOAD_PROGRESS);

        for (int i = 0; i < position; i++) {
            projectUploadStates.get(i).setDone(true);
            notifyItemChanged(i, PAYLOAD_PROGRESS);
        }
    }

    /**
     * Partial bind. RecyclerView may merge several pending payloads for a row into one list, which
     * is why each entry is checked.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, the default implementation forwards to the full bind above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            final UploadViewHolder uploadViewHolder = (UploadViewHolder) holder;
            ProjectUploadStateModel projectUploadState = projectUploadStates.get(position);
            // A done row is drawn as complete whatever payload arrived: the bar is filled, the
            // done icon shown, and the count set to total of total.
            if (projectUploadState.isDone()) {
                // Reads the maximum set by the full bind instead of asking the cart item again.
                int maxProgress = UploadViewHolder.getProgressBar(uploadViewHolder).getMax();
                UploadViewHolder.getProgressBar(uploadViewHolder).setProgress(maxProgress);
                UploadViewHolder.getPercentageProgress(uploadViewHolder).setVisibility(View.INVISIBLE);
                UploadViewHolder.getDone(uploadViewHolder).setVisibility(View.VISIBLE);
                UploadViewHolder.getPhotoProgress(uploadViewHolder).setText(context.getString(
                        R.string.upload_photo_count,
                        projectUploadState.getShoppingCartItem().getUploadPictureCount(context),
                        projectUploadState.getShoppingCartItem().getUploadPictureCount(context)));
            } else {
                for (Object payload : payloads) {
                    if (payload.equals(PAYLOAD_PROGRESS)) {
                        int progress = projectUploadState.getProgress();
                        int maxProgress = UploadViewHolder.getProgressBar(uploadViewHolder).getMax();
                        UploadViewHolder.getProgressBar(uploadViewHolder).setProgress(progress);
                        int percentage = Math.min(Math.round((progress / (float) maxProgress) * 100), 100);
                        // Below 100 only the text changes; the percentage view keeps the
                        // visibility the full bind gave it.
                        if (percentage < 100) {
                            UploadViewHolder.getPercentageProgress(uploadViewHolder).setText(percentage + "%");
                        } else {
                            // Reaching 100 swaps in the done icon without setting the done flag,
                            // so the row looks complete only in its views.
                            UploadViewHolder.getPercentageProgress(uploadViewHolder).setVisibility(View.INVISIBLE);
                            UploadViewHolder.getDone(uploadViewHolder).setVisibility(View.VISIBLE);
                        }
                    } else if (payload.equals(PAYLOAD_IMAGE_PROGRESS)) {
                        UploadViewHolder.getPhotoProgress(uploadViewHolder).setText(context.getString(
                                R.string.upload_photo_count,
                                projectUploadState.getUploadedPictures(),
                                projectUploadState.getShoppingCartItem().getUploadPictureCount(context)));
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return projectUploadStates.size();
    }

    /**
     * Holds a row's views, looked up once when the row is created. The adapter reaches them
     * through the static getters, which take the holder explicitly.
     */
    public static class UploadViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView photoProgress;
        private TextView percentageProgress;
        private ImageView done;
        private ProgressBar progressBar;
        private ImageView thumbnail;
        private FrameLayout thumbnailFrame;

        /**
         * Private, so holders are only made through onCreateViewHolder. Each id must exist in
         * item_upload, or findViewById leaves that field null.
         */
        private UploadViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.project_title_and_format);
            photoProgress = itemView.findViewById(R.id.photo_progress);
            percentageProgress = itemView.findViewById(R.id.percentage_done);
            done = itemView.findViewById(R.id.done_image);
            progressBar = itemView.findViewById(R.id.progress_bar);
            thumbnail = itemView.findViewById(R.id.project_item_logo);
            thumbnailFrame = itemView.findViewById(R.id.project_item_logo_background);
        }

        public static ImageView getDone(UploadViewHolder uploadViewHolder) {
            return uploadViewHolder.done;
        }

        public static TextView getPercentageProgress(UploadViewHolder uploadViewHolder) {
            return uploadViewHolder.percentageProgress;
        }

        public static TextView getPhotoProgress(UploadViewHolder uploadViewHolder) {
            return uploadViewHolder.photoProgress;
        }

        public static ProgressBar getProgressBar(UploadViewHolder uploadViewHolder) {
            return uploadViewHolder.progressBar;
        }

        public static ImageView getThumbnail(UploadViewHolder uploadViewHolder) {
            return uploadViewHolder.thumbnail;
        }

        public static FrameLayout getThumbnailFrame(UploadViewHolder uploadViewHolder) {
            return uploadViewHolder.thumbnailFrame;
        }

        public static TextView getTitle(UploadViewHolder uploadViewHolder) {
            return uploadViewHolder.title;
        }
    }
}
