/*
 * Draws a centered row of filled dots, one per ViewPager page, with the current page at full alpha
 * and the others at half. setViewPager reads the count and selection from the pager and registers
 * two listeners. The page listener tracks the selection while scrolling, and the adapter listener
 * resets the count when the adapter is replaced. Both listeners write fields that onDraw reads,
 * then invalidate.
 */
package com.obvibex.libs.core.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * View used to indicate page number in {@link ViewPager}.
 */
public class PagerIndicatorView extends View {
    /**
     * Number of dots.
     */
    private int itemCount = 1;

    /**
     * Selected dot.
     */
    private int selectedItem = 0;

    /**
     * Paint used to draw the dots.
     */
    private final Paint paint = new Paint();

    /**
     * These listeners are created once in the constructor, so setViewPager can remove and re-add
     * the same instances.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private ViewPager.OnAdapterChangeListener onAdapterChangeListener;

    public PagerIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Rounding moves the highlight once a scroll passes halfway. Position 2 with
                // offset 0.6 selects dot 3, while offset 0.4 keeps dot 2.
                setSelectedItem(PagerIndicatorView.this, Math.round(position + positionOffset));
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Do nothing
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Do nothing
            }
        };

        onAdapterChangeListener = new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter pagerAdapter, @Nullable PagerAdapter pagerAdapter1) {
                // The third argument is the new adapter. When it is null, the old count stays.
                if (pagerAdapter1 != null) {
                    setItemCount(PagerIndicatorView.this, pagerAdapter1.getCount());
                    invalidate();
                }
            }
        };
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Each dot is just under the view height in diameter, and centers sit four radii apart.
        // With height 22 and 3 items, the radius is 10 and the spacing 40, so centers land at
        // cx-40, cx and cx+40.
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        int radius = getHeight() / 2 - 1;
        double middleItem = (itemCount - 1) / 2.0;
        int spacing = 4 * radius;
        int startX = cx - (int) (middleItem * spacing);

        for (int i = 0; i < itemCount; i++) {
            paint.setAlpha(i == selectedItem ? 255 : 127);
            canvas.drawCircle(startX + i * spacing, cy, radius, paint);
        }
    }

    /**
     * @param color dots' color
     */
    public void setColor(@ColorInt int color) {
        // onDraw's setAlpha replaces this color's alpha, and the change appears only on the next
        // redraw.
        paint.setColor(color);
    }

    public void setViewPager(ViewPager viewPager) {
        // Without an adapter, the previous count is kept, which starts at 1.
        if (viewPager.getAdapter() != null) {
            setItemCount(this, viewPager.getAdapter().getCount());
        }
        setSelectedItem(this, viewPager.getCurrentItem());

        // Removing first means repeated calls with the same pager register each listener only
        // once.
        viewPager.removeOnPageChangeListener(onPageChangeListener);
        viewPager.addOnPageChangeListener(onPageChangeListener);

        viewPager.removeOnAdapterChangeListener(onAdapterChangeListener);
        viewPager.addOnAdapterChangeListener(onAdapterChangeListener);
    }

    /**
     * This assigns without redrawing, so callers must invalidate.
     */
    public static void setItemCount(PagerIndicatorView view, int itemCount) {
        view.itemCount = itemCount;
    }

    /**
     * The value is not clamped, and one outside 0 to itemCount-1 leaves every dot dimmed.
     */
    public static void setSelectedItem(PagerIndicatorView view, int selectedItem) {
        view.selectedItem = selectedItem;
    }
}
