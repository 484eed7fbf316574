/*
 * Lists every font from FontManager as a RecyclerView row, drawing each name in that font's
 * regular typeface. FontItem pairs a font with a selection flag. ItemViewHolder draws a row and
 * passes taps to OnItemClickListener. selectItem marks one item and redraws the list, giving the
 * selected row R.color.white and the other rows R.color.light_grey. A tap changes the selection
 * only when the listener returns true, whereas selectFontByName notifies the listener and selects
 * the font whatever it returns.
 */
package com.obvibex.photoservice.texteditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.font.FontManager;
import com.obvibex.photoservices.roomforproducts.R;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter {

    @NonNull
    private ArrayList<FontItem> fontItems;
    @NonNull
    private OnItemClickListener itemClickListener;

    private int colorSelected;
    private int colorNotSelected;

    public FontAdapter(@NonNull Context context, @NonNull FontManager fontManager, @NonNull OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;

        List<FontManager.FontHolder> fonts = fontManager.getAllFonts();

        // The list is filled once, in getAllFonts order, so an adapter position is the same as an
        // index in fontItems.
        fontItems = new ArrayList<>(fonts.size());
        for (FontManager.FontHolder font : fonts) {
            fontItems.add(new FontItem(font));
        }
        // Both colors are resolved once here, so bind does not have to look them up for every row.
        colorSelected = ContextCompat.getColor(context, R.color.white);
        colorNotSelected = ContextCompat.getColor(context, R.color.light_grey);
    }

    //region Public methods

    public int selectFontByName(String fontName) {
        // Names are matched without regard to case against getOriginalFontName, and the first
        // match wins. For example, with fonts [Arial, Roboto], "roboto" selects and returns 1.
        // With no match, nothing is selected, the listener is not called, and 0 is returned, which
        // is the same value a match on the first font gives.
        for (int i = 0; i < fontItems.size(); i++) {
            FontItem item = fontItems.get(i);
            if (item.getFont().getOriginalFontName().equalsIgnoreCase(fontName)) {
                // The listener's boolean result is ignored on this path, so the font is selected
                // even if the listener returns false.
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(item.getFont());
                }

                selectItem(item);
                return i;
            }
        }

        // select default item
        return 0;
    }

    //endregion

    //region Private methods

    private void selectItem(FontItem selectedItem) {
        // Items are compared by reference, so only the given item stays flagged and every other
        // flag is cleared; an item that is not in the list clears all of them.
        for (FontItem i : fontItems) {
            i.setSelected(i == selectedItem);
        }
        // The whole list is refreshed because both the previously selected row and the newly
        // selected row change color.
        notifyDataSetChanged();
    }

    //endregion

    //region RecyclerView adapter methods

    @Override
    public int getItemCount() {
        return fontItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.bind(fontItems.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // The view is inflated without being attached, because RecyclerView attaches it itself.
        // The layout's root must be a TextView, since ItemViewHolder casts it.
        View view = inflater.inflate(R.layout.item_font, parent, false);
        return new ItemViewHolder(view);
    }

    //endregion

    //////////////////////////////////////////////////////////////
    ///  Child classes
    //////////////////////////////////////////////////////////////

    //region Child classes

    public interface OnItemClickListener {
        /**
         * Called when item was clicked
         * @param fontHolder clicked font
         * @return does font should become selected
         */
        boolean onItemClicked(FontManager.FontHolder fontHolder);
    }

    public class FontItem {
        private final FontManager.FontHolder font;
        /**
         * Every item starts unselected, so no row is highlighted until selectFontByName runs or a
         * tap is accepted.
         */
        private boolean isSelected = false;

        public FontItem(FontManager.FontHolder font) {
            this.font = font;
        }

        public FontManager.FontHolder getFont() {
            return font;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout's root view is the TextView itself; any other root type throws
            // ClassCastException here.
            titleText = (TextView) itemView;
        }

        public void bind(FontItem fontItem) {
            FontManager.FontHolder fontHolder = fontItem.getFont();

            titleText.setTypeface(fontHolder.getRegular());
            titleText.setText(fontHolder.getOriginalFontName());
            // The click handler is set again on every bind, so a recycled view always acts on the
            // font it currently shows. The selection moves only if the listener returns true.
            titleText.setOnClickListener(v -> {
                if (itemClickListener.onItemClicked(fontHolder)) {
                    selectItem(fontItem);
                }
            });
            // The text color is set on every bind because a recycled view would otherwise keep the
            // previous row's color.
            titleText.setTextColor(fontItem.isSelected() ? colorSelected : colorNotSelected);
        }
    }

    //endregion
}
