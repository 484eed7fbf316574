/*
 * Shows the colors from the editor_text_colors array resource as swatches in a RecyclerView,
 * leaving out any value found in colorsToExclude. ColorItem pairs a color with a selection flag.
 * ColorViewHolder tints the swatch and shows or hides a selection marker. selectItem marks one
 * item and redraws. A tap selects a color only when OnColorItemClickListener returns true, while
 * selectColor notifies the listener and selects the color whatever it returns.
 */
package com.obvibex.photoservice.texteditor;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.IntStream;
import com.obvibex.photoservice.commonresources.R;

import java.util.ArrayList;

class TextColorAdapter extends RecyclerView.Adapter {

    @NonNull
    private ArrayList<ColorItem> colorItems;

    @NonNull
    private OnColorItemClickListener colorItemClickListener;

    public TextColorAdapter(@NonNull Context context, @NonNull int[] colorsToExclude, @NonNull OnColorItemClickListener onColorItemClickListener) {
        this.colorItemClickListener = onColorItemClickListener;

        // The resource order is kept, so positions follow the array minus any excluded entries.
        int[] textColors = context.getResources().getIntArray(R.array.editor_text_colors);

        colorItems = new ArrayList<>(textColors.length);
        for (int color : textColors) {
            // Each resource color is tested against every excluded value. For example, colors [A,
            // B, C] with exclude [B] give [A, C], so C moves to position 1. Duplicate colors in
            // the resource are each kept.
            if (IntStream.of(colorsToExclude).noneMatch(e -> e == color)) {
                colorItems.add(new ColorItem(color));
            }
        }
    }

    //region Public methods

    public int selectColor(int color) {
        // Colors are compared as exact ints, and the first equal item wins. If none matches,
        // nothing is selected, the listener is not called, and 0 is returned, the same value a
        // match at position 0 gives.
        for (int i = 0; i < colorItems.size(); i++) {
            ColorItem colorItem = colorItems.get(i);
            if (colorItem.getColor() == color) {
                // The listener's result is ignored here, so the color is selected even when the
                // listener returns false.
                if (colorItemClickListener != null) {
                    colorItemClickListener.onColorItemClicked(colorItem.getColor());
                }

                selectItem(colorItem);
                return i;
            }
        }

        // select default item
        return 0;
    }

    //endregion

    //region Private methods

    private void selectItem(ColorItem selectedItem) {
        // Items are compared by reference, so if a color appears twice, only the item passed in is
        // flagged.
        for (ColorItem i : colorItems) {
            i.setSelected(i == selectedItem);
        }
        // A full refresh redraws both the old and the new selection markers.
        notifyDataSetChanged();
    }

    //endregion

    //region RecyclerView adapter methods

    @Override
    public int getItemCount() {
        return colorItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only creates ColorViewHolder instances.
        ColorViewHolder itemViewHolder = (ColorViewHolder) holder;
        itemViewHolder.bind(colorItems.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // The layout comes from the roomforproducts R class, while the color array comes from the
        // commonresources R imported above.
        View view = inflater.inflate(com.obvibex.photoservices.roomforproducts.R.layout.item_color, parent, false);
        return new ColorViewHolder(view);
    }

    //endregion

    //////////////////////////////////////////////////////////////
    ///  Child classes
    //////////////////////////////////////////////////////////////

    //region Child class

    public interface OnColorItemClickListener {
        /**
         * @param newColor clicked color
         * @return does color should become selected
         */
        boolean onColorItemClicked(int newColor);
    }

    public class ColorItem {
        private final int color;
        /**
         * Items start unselected, so no marker shows until a selection is made.
         */
        private boolean isSelected = false;

        public ColorItem(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final ImageView selectedView;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both views are looked up once per holder. item_color must contain these ids, or bind
            // will fail on a null view.
            this.iconView = itemView.findViewById(com.obvibex.photoservices.roomforproducts.R.id.edittext_color_item_icon);
            this.selectedView = itemView.findViewById(com.obvibex.photoservices.roomforproducts.R.id.edittext_color_item_selected_view);
        }

        public void bind(ColorItem colorItem) {
            // The icon's drawable must be a GradientDrawable, or this cast throws. The drawable is
            // recolored on every bind because views are recycled.
            GradientDrawable button = (GradientDrawable) iconView.getDrawable();
            button.setColor(colorItem.getColor());
            // GONE hides the marker and also removes it from the layout on unselected swatches.
            selectedView.setVisibility(colorItem.isSelected() ? View.VISIBLE : View.GONE);

            // The handler is set again on each bind, so a recycled view always reports its current
            // color. The selection moves only on a true result.
            itemView.setOnClickListener(v -> {
                if (colorItemClickListener.onColorItemClicked(colorItem.getColor())) {
                    selectItem(colorItem);
                }
            });
        }
    }

    //endregion
}
