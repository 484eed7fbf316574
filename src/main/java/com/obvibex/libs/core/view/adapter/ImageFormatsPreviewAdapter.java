/*
 * Shows a preview of image formats in which one format, chosen by id, is highlighted. Each bind
 * draws the count and print format title and colors both texts with the selected or normal color.
 * It also toggles a check mark and sets quality and ratio icons from PhotosProjectController.
 * setSelected stores the new id and rebinds only the rows of the old and new selection, and a tap
 * passes the format and the current list size to the listener.
 */
package com.obvibex.libs.core.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.logic.PhotosProjectController;
import com.obvibex.libs.core.datamodel.ImageFormat;
import com.obvibex.libs.core.util.AssetUtils;

import java.util.List;

public class ImageFormatsPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View layout;
        public final View check;
        public final TextView amountTextView;
        public final TextView formatTextView;
        public final ImageView qualityImageView;
        public final ImageView ratioImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.format_item_layout);
            check = itemView.findViewById(R.id.formatitem_check);
            amountTextView = (TextView) itemView.findViewById(R.id.formatitem_amount_text);
            formatTextView = (TextView) itemView.findViewById(R.id.formatitem_text);
            qualityImageView = (ImageView) itemView.findViewById(R.id.formatitem_quality);
            ratioImageView = (ImageView) itemView.findViewById(R.id.formatitem_ratio_warning);
        }
    }

    public interface ActionListenerInterface {
        void onImageFormatAdapterItemClick(ImageFormat format, int size);
    }

    public List<ImageFormat> formats;
    private Context context;
    private ActionListenerInterface listener;
    /**
     * Starts at 0, so until setSelected is called, a format whose id is 0 is drawn as selected.
     */
    private long selectedImageFormatId;


    public ImageFormatsPreviewAdapter(Context context, List<ImageFormat> formats, ActionListenerInterface listener) {
        this.context = context;
        this.formats = formats;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View imagePrintFormat = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_preview_imageformat, parent, false);
        return new ViewHolder(imagePrintFormat);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final ImageFormat imageFormat = formats.get(position);
            String formatText = imageFormat.getCount() + "x";
            viewHolder.amountTextView.setText(formatText);
            String printFormatTitle = AssetUtils.getPrintFormatTitle(context, imageFormat.getPrintFormat());
            viewHolder.formatTextView.setText(printFormatTitle);

            int colorId;

            // Both branches set visibility and color because holders are recycled and may still
            // show a previous item's selection.
            if (imageFormat.getId() == selectedImageFormatId) {
                colorId = R.color.icon_button_selected;
                viewHolder.check.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the check's space reserved, unlike GONE.
                viewHolder.check.setVisibility(View.INVISIBLE);
                colorId = R.color.icon_button;
            }

            int color = ContextCompat.getColor(context, colorId);
            viewHolder.amountTextView.setTextColor(color);
            viewHolder.formatTextView.setTextColor(color);

            long imageId = imageFormat.getPoolImage().getImageId();

            List<Integer> validationErrors = PhotosProjectController.validateContentQuality(context, imageId, imageFormat.getPrintFormat());
            PhotosProjectController.manageValidationIcons(context, validationErrors, viewHolder.qualityImageView, viewHolder.ratioImageView);

            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The size is read at click time, so it reflects the list as it is then,
                        // not as it was when the row was bound.
                        listener.onImageFormatAdapterItemClick(imageFormat, formats.size());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (formats == null) ? 0 : formats.size();
    }

    public int setSelected(long imageFormat) {
        // The old id is kept so the loop can rebind the row that loses its highlight as well as
        // the one that gains it.
        long previouslySelectedImageFormatId = selectedImageFormatId;
        selectedImageFormatId = imageFormat;
        // Stays 0 when no format has the new id, which is the same value a match at position 0
        // returns.
        int selectedPosition = 0;

        int size = formats.size();
        // For example, with ids [5, 7, 9] and 7 selected, setSelected(9) notifies positions 1 and
        // 2 and returns 2. Selecting the current id again notifies its position twice. If an id
        // appears more than once, the last match is returned.
        for(int position = 0; position < size; position++) {
            ImageFormat currentFormat = formats.get(position);
            if (currentFormat.getId() == selectedImageFormatId) {
                notifyItemChanged(position);
                selectedPosition = position;
            }
            if (currentFormat.getId() == previouslySelectedImageFormatId) {
                notifyItemChanged(position);
            }
        }

        return selectedPosition;
    }

    public void setListener(ActionListenerInterface listener) {
        this.listener = listener;
    }
}
