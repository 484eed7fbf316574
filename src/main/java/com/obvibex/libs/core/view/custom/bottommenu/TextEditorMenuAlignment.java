/*
 * Shows six alignment icons, three horizontal and three vertical, and reports taps to a listener.
 * The chosen horizontal and vertical values are kept as strings. updateSelected gives the icon
 * matching each value the selected tint and the others the normal icon color. A tap stores the new
 * value, calls the listener and then re-tints, so each group has at most one highlighted icon.
 * Without a listener, as with the AttributeSet constructors, taps change nothing.
 */
package com.obvibex.libs.core.view.custom.bottommenu;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.obvibex.libs.core.R;

import java.util.Locale;

public class TextEditorMenuAlignment extends LinearLayout implements View.OnClickListener {

    public interface ActionListenerInterface {
        void selectAlign(String align);
        void selectVerticalAlign(String vAlign);
    }

    private ActionListenerInterface listener;
    /**
     * Empty by default, so no icon in either group is highlighted when the view is created from
     * XML.
     */
    private String align = "";
    private String vAlign = "";

    /**
     * align and vAlign must not be null: init calls updateSelected, which lowercases both during
     * construction.
     */
    public TextEditorMenuAlignment(Context context, String align, String vAlign, ActionListenerInterface listener) {
        super(context);
        this.align = align;
        this.vAlign = vAlign;
        this.listener = listener;
        init();
    }

    public TextEditorMenuAlignment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextEditorMenuAlignment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_text_editor_menu_alignment, this);

        // Tinting runs right after inflation so the starting values show before any tap.
        updateSelected();

        findViewById(R.id.menuAlignmentLeft).setOnClickListener(this);
        findViewById(R.id.menuAlignmentCenter).setOnClickListener(this);
        findViewById(R.id.menuAlignmentRight).setOnClickListener(this);
        findViewById(R.id.menuAlignmentTop).setOnClickListener(this);
        findViewById(R.id.menuAlignmentVertCenter).setOnClickListener(this);
        findViewById(R.id.menuAlignmentBottom).setOnClickListener(this);
    }

    private void updateItem(int id, boolean isActive) {
        int activeInactiveColor = ContextCompat.getColor(getContext(), isActive ? R.color.icon_button_selected: R.color.icon_button);
        // SRC_IN replaces the icon's colors with the tint while keeping its shape, and the filter
        // is set on the icon's drawable itself.
        ColorFilter cf = new PorterDuffColorFilter(activeInactiveColor, PorterDuff.Mode.SRC_IN);
        ((ImageView) findViewById(id)).getDrawable().setColorFilter(cf);
    }

    private void updateSelected() {
        // Values are compared under Locale.ROOT after lowercasing, so "LEFT" also highlights the
        // left icon. "center" is used in both groups but is checked against separate fields.
        updateItem(R.id.menuAlignmentLeft, align.toLowerCase(Locale.ROOT).equals("left"));
        updateItem(R.id.menuAlignmentCenter, align.toLowerCase(Locale.ROOT).equals("center"));
        updateItem(R.id.menuAlignmentRight, align.toLowerCase(Locale.ROOT).equals("right"));
        updateItem(R.id.menuAlignmentTop, vAlign.toLowerCase(Locale.ROOT).equals("top"));
        updateItem(R.id.menuAlignmentVertCenter, vAlign.toLowerCase(Locale.ROOT).equals("center"));
        updateItem(R.id.menuAlignmentBottom, vAlign.toLowerCase(Locale.ROOT).equals("bottom"));
    }

    @Override
    public void onClick(View view) {
        // Returning here also skips the state change and re-tint, so the highlight stays as it
        // was.
        if(listener == null) {
            return;
        }

        if(view.getId() == R.id.menuAlignmentLeft) {
            align = "left";
            listener.selectAlign(align);
        } else if(view.getId() == R.id.menuAlignmentCenter) {
            align = "center";
            listener.selectAlign(align);
        } else if(view.getId() == R.id.menuAlignmentRight) {
            align = "right";
            listener.selectAlign(align);
        } else if(view.getId() == R.id.menuAlignmentTop) {
            vAlign = "top";
            listener.selectVerticalAlign(vAlign);
        } else if(view.getId() == R.id.menuAlignmentVertCenter) {
            vAlign = "center";
            listener.selectVerticalAlign(vAlign);
        } else if(view.getId() == R.id.menuAlignmentBottom) {
            vAlign = "bottom";
            listener.selectVerticalAlign(vAlign);
        }

        // Re-tint after every handled tap so the old choice in the tapped group loses its
        // highlight.
        updateSelected();
    }
}
