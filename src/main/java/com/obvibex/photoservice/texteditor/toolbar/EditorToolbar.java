package com.obvibex.photoservice.texteditor.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvibex.photoservices.roomforproducts.R;

/**
 * a basic editor toolbar, which holds one main view and an possible depending subview that can be toggled with the main view.
 * examples for this editor toolbars are: color picker, selectable action list, input lists of all different types
 */
public abstract class EditorToolbar extends LinearLayout {

    /**
     * Child order is sub view area, then divider, then main view; with bottom gravity the main
     * view stays at the bottom edge.
     */
    public FrameLayout subViewLayout;
    public View divider;

    public EditorToolbar(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    /**
     * Runs inside the constructor and calls the abstract initMainView, so subclass fields are not
     * yet initialized when it runs.
     */
    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // normally this should be set through LayoutParams in xml
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if(layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setLayoutParams(layoutParams);
        setGravity(Gravity.BOTTOM);

        setOrientation(LinearLayout.VERTICAL);

        // normally this should be set through LayoutParams in xml
        subViewLayout = new FrameLayout(context);
        // LayoutParams here resolves to LinearLayout.LayoutParams, because this class extends
        // LinearLayout.
        LinearLayout.LayoutParams frameLayoutLayoutParams = (LayoutParams) subViewLayout.getLayoutParams();
        if(frameLayoutLayoutParams == null) {
            frameLayoutLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            frameLayoutLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            frameLayoutLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        subViewLayout.setLayoutParams(frameLayoutLayoutParams);

        addView(subViewLayout);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the divider is added to this layout directly, between the sub
        // view area and the main view.
        divider = inflater.inflate(R.layout.view_divider_grey, this, true);
        // Added last so the main view sits below the divider.
        addView(initMainView(context, attrs, defStyleAttr, defStyleRes));
        invalidate();
    }

    public EditorToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public EditorToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public EditorToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * init the main view, this view is always show no matter if the sub view is enabled or not
     * @param context
     * @param attrs
     * @param defStyleAttr
     * @param defStyleRes
     * @return the main view to be added to this editor toolbar
     */
    public abstract View initMainView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes);

    /**
     * add a subview that is hidden at first but can be made visible at and time using {@link #showContentView(View)}
     * @param view
     */
    public void addContentViewHidden(View view) {
        // Other sub views are hidden first, so at most one is ever visible. INVISIBLE rather than
        // GONE keeps them measured, so the frame keeps the height of its tallest child.
        hideContentViews();
        if(!containsSubview(view)) {
            subViewLayout.addView(view);
        }
        view.setVisibility(INVISIBLE);
    }

    public boolean containsSubview(View view) {
        // Only direct children of the frame count.
        return subViewLayout.indexOfChild(view) != -1;
    }

    public void hideContentViews() {
        for (int i = 0; i < subViewLayout.getChildCount(); i++) {
            subViewLayout.getChildAt(i).setVisibility(INVISIBLE);
        }
    }

    /**
     * make the subview visible and add it to the layout if necessary
     * @param view
     */
    public void showContentView(View view) {
        // Hiding all children first keeps a single sub view visible at a time.
        hideContentViews();
        if(!containsSubview(view)) {
            subViewLayout.addView(view);
        }
        view.setVisibility(View.VISIBLE);
    }

    public void hideContentView(View view) {
        view.setVisibility(View.INVISIBLE);
    }

}
