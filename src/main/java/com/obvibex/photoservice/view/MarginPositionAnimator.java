/*
 * Builds Android view animations that move a view by tweening its layout margins, and in one case
 * its width and height, instead of transforming it. The overloads fill in the default duration and
 * offset, read the view's current margins as start values, and all lead to three builders that
 * each create an anonymous Animation. Each builder clears any animation running on the view and
 * returns the configured Animation without starting it. It returns null when start and target are
 * equal, so callers must check for null before starting it. The view's layout params must be
 * MarginLayoutParams, or the cast throws.
 */
package com.obvibex.photoservice.view;

import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MarginPositionAnimator {
	
	/**
	 * Default duration in milliseconds, used by the two-argument overloads.
	 */
	private static int defaultDuration = 800;
	/**
	 * With the default offset of 0, the animation runs as soon as it is started.
	 */
	private static long defaultStartOffset = 0;
	
	public static Animation animateToNewXPosition(final View view, final int ToVal) {
		return animateToNewXPosition(view, ToVal, defaultDuration, defaultStartOffset);		
	}

	public static Animation animateToNewYPosition(final View view, final int ToVal) {
		return animateToNewYPosition(view, ToVal, defaultDuration, defaultStartOffset);
	}

	public static Animation animateToNewXPosition(final View view, final int ToVal, int duration) {
		return animateToNewXPosition(view, ToVal, duration, defaultStartOffset);		
	}

	public static Animation animateToNewYPosition(final View view, final int ToVal, int duration) {
		return animateToNewYPosition(view, ToVal, duration, defaultStartOffset);
	}

	public static Animation animateToNewBottomYPosition(final View view,
			final int ToVal, int duration) {
		return animateToNewBottomYPosition(view, ToVal, duration, defaultStartOffset);
		
	}

	/**
	 * The top margin is passed as both start and target, so it stays fixed and only the left
	 * margin moves from its current value to ToVal.
	 */
	public static Animation animateToNewXPosition(final View view, final int ToVal, int duration, long startOffset) {
		final MarginLayoutParams mlp = (MarginLayoutParams) view.getLayoutParams();
        final int startTop = mlp.topMargin;
        
		return animateToNewXYPosition(view, startTop, startTop, ToVal, mlp.leftMargin, duration, startOffset);
	}

	/**
	 * The current left margin is passed as both ends, so the horizontal position stays put while
	 * the top margin moves to ToVal.
	 */
	public static Animation animateToNewYPosition(final View view, final int ToVal, int duration, long startOffset) {
		final MarginLayoutParams mlp = (MarginLayoutParams) view.getLayoutParams();
        final int startTop = mlp.topMargin;
        
		return animateToNewXYPosition(view, ToVal, startTop, mlp.leftMargin, mlp.leftMargin, duration, startOffset);
	}
	
	/**
	 * Same as the vertical move but driven through bottomMargin instead of topMargin, with the
	 * left margin held.
	 */
	public static Animation animateToNewBottomYPosition(final View view, final int ToVal, 
			int duration, long startOffset) {
		final MarginLayoutParams mlp = (MarginLayoutParams) view.getLayoutParams();
        final int startBottom = mlp.bottomMargin;
        
		return animateToNewBottomXYPosition(view, ToVal, startBottom, mlp.leftMargin, mlp.leftMargin, duration, startOffset);
	}
 
	public static Animation animateToNewXYPosition(final View view,
			final int topToVal, final int topFromVal,
			final int leftToVal, final int leftFromVal, int duration, long startOffset) {
		    
		// This early return also comes before clearAnimation, so a running animation on the view
		// is left alone when there is nothing to animate.
		if (topFromVal == topToVal && leftFromVal == leftToVal) {
			return null;
		}
		
		final View v = view;
		final Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                final MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
                // Linear tween by the interpolated fraction, truncated to int. From 10 to 110 at t
                // 0.25 this gives 10 + 100 * 0.25 = 35. setLayoutParams then requests a new layout
                // on each frame.
                mlp.topMargin = (int) (topFromVal + (float)(topToVal - topFromVal) * interpolatedTime);
                mlp.leftMargin = (int) (leftFromVal + (float)(leftToVal - leftFromVal) * interpolatedTime);
                v.setLayoutParams(mlp);
            }
		};
		// Cancel currently running animation of the view
	    view.clearAnimation();
		a.setStartOffset(startOffset); 
		a.setDuration(duration);
		// The margins already hold the last value written in applyTransformation, and fillAfter
		// keeps the final frame applied after the end.
		a.setFillAfter(true);
		
		return a;
	}

	public static Animation animateToNewBottomXYPosition(final View view,
			final int bottomToVal, final int bottomFromVal,
			final int leftToVal, final int leftFromVal, int duration, long startOffset) {
		
		if (bottomFromVal == bottomToVal && leftFromVal == leftToVal) {
			return null;
		}
		
		final View v = view;
		final Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                final MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
                mlp.bottomMargin = (int) (bottomFromVal + (float)(bottomToVal - bottomFromVal) * interpolatedTime);
                mlp.leftMargin = (int) (leftFromVal + (float)(leftToVal - leftFromVal) * interpolatedTime);
                v.setLayoutParams(mlp);
            }
		};
		// Cancel currently running animation of the view
	    view.clearAnimation();
		a.setStartOffset(startOffset); 
		a.setDuration(duration);
		a.setFillAfter(true);
		
		return a;
	}
	
	/**
	 * Start values come from the current top, left, width and height. The value passed as
	 * bottomToVal is animated into the height, starting from mlp.height, and no start offset is
	 * used.
	 */
	public static Animation animateToNewSizeAndPosition(final View view,
			final int widthToVal, final int bottomToVal, final int leftToVal, 
			final int topToVal, int duration) {
		
		final MarginLayoutParams mlp = (MarginLayoutParams) view.getLayoutParams();
	    final int topFromVal = mlp.topMargin;
	    final int leftFromVal = mlp.leftMargin;
	    final int width = mlp.width;
	    final int height = mlp.height;
		
	    return animateToNewSizeAndPosition(view, widthToVal, width, bottomToVal, height,
	    		topToVal, topFromVal, leftToVal, leftFromVal, duration, 0); 
	}
	
	private static Animation animateToNewSizeAndPosition(final View view,
			final int widthToVal, final int widthFromVal,
			final int bottomToVal, final int bottomFromVal,
			final int topToVal, final int topFromVal, 
			final int leftToVal, final int leftFromVal, int duration, int startOffset) {
		
		// Returns null only when all four values already match their targets.
		if (topFromVal == topToVal && leftFromVal == leftToVal && widthToVal == widthFromVal && bottomToVal == bottomFromVal) {
			return null;
		}
		
		final View v = view;
		final Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                final MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
                mlp.topMargin = (int) (topFromVal + (float)(topToVal - topFromVal) * interpolatedTime);
                mlp.leftMargin = (int) (leftFromVal + (float)(leftToVal - leftFromVal) * interpolatedTime);
                mlp.width = (int) (widthFromVal + (float)(widthToVal - widthFromVal) * interpolatedTime);
                mlp.height = (int) (bottomFromVal + (float)(bottomToVal - bottomFromVal) * interpolatedTime);
                v.setLayoutParams(mlp);
            }
		};
		// Cancel currently running animation of the view
	    view.clearAnimation();
		a.setStartOffset(startOffset); 
		a.setDuration(duration);
		a.setFillAfter(true);
		
		return a;
	}

	
}
