/*
 * Lists fonts, each row drawing the font's name in that font's regular typeface. A row counts as
 * selected when its original font name equals the stored selected name. Selected rows get the
 * selected text color and a visible check mark; the rest get the normal color and an invisible
 * check. setSelectedFont swaps the stored name and redraws the rows.
 */
package com.obvibex.libs.core.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obvibex.libs.core.R;
import com.obvibex.photoservice.font.FontManager;

import java.util.List;

public class FontsAdapter extends ArrayAdapter {
	private final List<FontManager.FontHolder> fonts;
    private String selectedFont;

    public FontsAdapter(Context context, List<FontManager.FontHolder> playsterFonts, String selectedFont) {
        super(context, R.layout.view_item_bottom_menu_list_item, playsterFonts);
        this.fonts = playsterFonts;
        this.selectedFont = selectedFont;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_bottom_menu_font_item, parent, false);
        }

        TextView itemTextView = (TextView) convertView.findViewById(R.id.bottom_menu_list_item_label);

        String fontName = fonts.get(position).getOriginalFontName();
        itemTextView.setTypeface(fonts.get(position).getRegular());
        itemTextView.setText(fontName);

        // equals is called on the row's name, so a null selectedFont matches no row.
        boolean isSelected = (fontName.equals(selectedFont));
        itemTextView.setTextColor(ContextCompat.getColor(getContext(),
                isSelected ? R.color.icon_button_selected : R.color.icon_button));

        // INVISIBLE rather than GONE keeps the check's space reserved in every row.
        convertView.findViewById(R.id.bottom_menu_list_item_check).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        return convertView;
    }

    public void setSelectedFont(String fontName) {
        selectedFont = fontName;
        // Needed because getView reads selectedFont when binding; without it, rows keep the old
        // highlight until they happen to be rebound.
        notifyDataSetChanged();
    }
}
