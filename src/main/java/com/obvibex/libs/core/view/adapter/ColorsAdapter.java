/*
 * Supplies a list of color swatches, filling each row's holder view with the color at that
 * position as its background. The selected color is kept separately and read only through
 * getIsSelected, which compares it with the color at a position; getView draws no selection state.
 */
package com.obvibex.libs.core.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.obvibex.libs.core.R;

import java.util.List;

public class ColorsAdapter extends ArrayAdapter {
	private final List<Integer> colors;
    private int selectedColor;

    public ColorsAdapter(Context context, List<Integer> colorsItems, int selectedColor) {
        super(context, R.layout.view_item_color, colorsItems);
        this.colors = colorsItems;
        this.selectedColor = selectedColor;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            // The context must be an Activity, because this cast is how the layout inflater is
            // obtained.
            convertView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.view_item_color, parent, false);
        }


        int color = colors.get(position);
        convertView.findViewById(R.id.color_item_color_holder).setBackgroundColor(color);

        return convertView;
    }

    public boolean getIsSelected(int position) {
        return colors.get(position) == selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }
}
