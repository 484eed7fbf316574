/*
 * FrameLayout whose own selected state changes without being pushed down to its child views, so
 * the children keep whatever selected state they set themselves. The four constructors pass
 * straight to FrameLayout, covering creation in code and inflation from XML with or without style
 * attributes.
 */
package com.obvibex.photoservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SelectorFrameLayout extends FrameLayout {
    public SelectorFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SelectorFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectorFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectorFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        // The selected state is not passed on to the children
    }
}
