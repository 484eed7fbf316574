/*
 * Shows a fixed palette of six colors as a row of swatches and reports the tapped color to a
 * listener. The swatch views come from a ColorsAdapter and are placed by hand in a FrameLayout.
 * Each view's id is its palette index, which onClick uses to look the color up. updateEntries
 * sizes and places every swatch, enlarging and raising the one the adapter marks as selected. It
 * runs once without animation after the container's first layout, and again with animation after
 * each tap.
 */
package com.obvibex.libs.core.view.custom.bottommenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.view.adapter.ColorsAdapter;
import com.obvibex.photoservice.view.MarginPositionAnimator;

import java.util.ArrayList;
import java.util.List;

public class TextEditorMenuColor extends FrameLayout implements View.OnClickListener {

    public interface ActionListenerInterface {
        void selectColor(int color);
    }

    private ActionListenerInterface listener;
    private int selectedColor;
    
    private ColorsAdapter adapter;
    private List<Integer> colors;
    private FrameLayout list;

    public TextEditorMenuColor(Context context, int color, ActionListenerInterface listener) {
        super(context);
        this.selectedColor = color;
        this.listener = listener;
        init();
    }

    public TextEditorMenuColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextEditorMenuColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    private void init() {
        inflate(getContext(), R.layout.view_text_editor_menu_color, this);

        colors = new ArrayList<>();
        colors.add(Color.BLACK);
        colors.add(Color.WHITE);
        colors.add(Color.rgb(84, 74, 61));
        colors.add(Color.rgb(0, 113, 182));
        colors.add(Color.rgb(90, 123, 84));
        colors.add(Color.rgb(151, 41, 38));

        adapter = new ColorsAdapter(getContext(), colors, selectedColor);
        list = (FrameLayout) findViewById(R.id.menuColorContainer);

        for(int i = 0; i < colors.size(); i++) {
            View colorView = adapter.getView(i, null, list);
            // Pivot at the top-left corner, so any scaling keeps that corner in place.
            colorView.setPivotX(0);
            colorView.setPivotY(0);
            // The id doubles as the palette index that onClick reads back.
            colorView.setId(i);
            colorView.setOnClickListener(this);
            list.addView(colorView);
        }

        // Positions need the container laid out, so the first update waits for a global layout;
        // the listener removes itself so it runs only once.
        list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateEntries(true);
            }
        });
        
    }

    private void updateEntries(boolean isInitial) {
        int baseSize = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_menu_color_item);
        // The gap is a tenth of the swatch size; for example, a size of 50 gives 5.
        int baseHorizontalPadding = (int)(baseSize * 0.1f);
        int currentLeft = baseHorizontalPadding;
        int animationTime = isInitial ? 0 : 100;

        for(int count = 0; count < colors.size(); ++count) {
            // Child index must equal color index, so the container must hold only these swatches,
            // in the order they were added.
            View item = list.getChildAt(count);

            int targetSize = baseSize;
            int targetLeft = baseHorizontalPadding;
            float targetElevation = 0;

            // With size 50 and the second swatch selected: the first gets left 5, and the second
            // starts at 60, is moved back to 55 and sized 60, so it spans 55 to 115. The add-back
            // below restores 60, and the step then gives 115 for the third swatch, the same as
            // with no selection.
            if(adapter.getIsSelected(count)) {
                targetSize = (int) (baseSize * 1.2f);
                targetLeft = 0;
                targetElevation = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_menu_color_item_elevation);

                currentLeft -= baseHorizontalPadding;
            }

            // Elevation is applied at once; only size and position go through the animation.
            ViewCompat.setElevation(item, targetElevation);

            // Zero duration on the first pass places the swatches immediately; a null animation is
            // skipped.
            Animation anim = MarginPositionAnimator.animateToNewSizeAndPosition(item, targetSize, targetSize, currentLeft, targetLeft, animationTime);
            if (anim != null) {
                item.startAnimation(anim);
            }

            if(adapter.getIsSelected(count)) {
                currentLeft += baseHorizontalPadding;
            }

            currentLeft += baseSize + baseHorizontalPadding;
        }
    }

    @Override
    public void onClick(View view) {
        // The adapter is updated before updateEntries so the new selection decides which swatch is
        // enlarged.
        adapter.setSelectedColor(colors.get(view.getId()));
        if (listener != null) {
            listener.selectColor(colors.get(view.getId()));
        }
        updateEntries(false);
    }
}
