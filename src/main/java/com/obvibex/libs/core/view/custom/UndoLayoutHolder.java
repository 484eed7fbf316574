/*
 * Holds the views of an undo bar, looked up by id in a given layout. show makes the layout visible
 * at once and fades the inner text in after a delay; hide just removes the layout.
 */
package com.obvibex.libs.core.view.custom;

import android.view.View;
import android.widget.TextView;

import com.obvibex.libs.core.R;

public class UndoLayoutHolder {
    public final View undoTextLayout;
    public final TextView undoTextView;
    public final TextView labelTextView;
    public View layout;

    public UndoLayoutHolder(View layout) {
        this.undoTextLayout = layout.findViewById(R.id.undo_text_layout);
        this.undoTextView = layout.findViewById(R.id.undo_button);
        this.labelTextView = layout.findViewById(R.id.undo_label);
        this.layout = layout;
    }

    public void show() {
        // start fully transparent and fade in
        undoTextLayout.setAlpha(0);
        layout.setVisibility(View.VISIBLE);
        // The fade starts after 300 ms and lasts 100 ms.
        undoTextLayout.animate().alpha(1).setStartDelay(300).setDuration(100).start();
    }

    public void hide() {
        layout.setVisibility(View.GONE);
    }
}
