package com.obvibex.photoservice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obvibex.photoservice.commonresources.R;

/**
 * Image view made square from either its measured width or its measured height.
 */
public class SquareImageView extends AppCompatImageView{

	private int sideLength;
	
	public SquareImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        
		TypedArray a = context.getTheme().obtainStyledAttributes(
		        attrs,
		        R.styleable.SquareImageView,
		        0, 0);
		
		// useSizeFrom: 1 takes the side from the height. Any other value, including the default 0,
		// takes it from the width.
		sideLength = a.getInt(R.styleable.SquareImageView_useSizeFrom, 0);
		
		// The TypedArray is recycled once read, as the framework requires.
		a.recycle();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 1: side length taken from the height, otherwise from the width
        if (sideLength == 1) {
            final int height = getMeasuredHeight();
            setMeasuredDimension(height, height); // Making sure height & width equal (make square)
        } else {
            final int width = getMeasuredWidth();
            setMeasuredDimension(width, width); // Making sure height & width equal (make square)
        }
    }
}
