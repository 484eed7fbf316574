/*
 * RelativeLayout that measures as usual and then sets its own height to its measured width, which
 * makes it square.
 */
package com.obvibex.photoservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout{

    public SquareRelativeLayout(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // Children are measured against the original height spec here and are not measured again
        // for the square height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        final int width = getMeasuredWidth();
        setMeasuredDimension(width, width); // Making sure height & width equal (make square)
    }
}
