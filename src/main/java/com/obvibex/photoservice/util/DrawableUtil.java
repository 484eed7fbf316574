/*
 * Builds a drawable that draws a rounded colored stroke while a drag hovers over the view and is
 * transparent otherwise.
 */
package com.obvibex.photoservice.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.obvibex.photoservices.roomforproducts.R;

public class DrawableUtil {

    public static StateListDrawable createHoveredImageBorderDrawable(Context context, float cornerRadius) {
        final StateListDrawable stateListDrawable = new StateListDrawable();

        GradientDrawable strokeDrawable = new GradientDrawable();
        strokeDrawable.setStroke(
                context
                        .getResources()
                        .getDimensionPixelSize(R.dimen.editor_drag_and_drop_target_stroke_width),
                context.getResources().getColor(R.color.blue_3bAAD5)
        );
        strokeDrawable.setCornerRadius(cornerRadius);
        stateListDrawable.addState(new int[] {android.R.attr.state_drag_hovered}, strokeDrawable);

        final ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
        // The empty state set matches every state, and a StateListDrawable uses the first match,
        // so this fallback must come after the hover state.
        stateListDrawable.addState(new int[] {}, background);

        return stateListDrawable;
    }

}
