/*
 * Shows a RecyclerView as a grid whose column count follows its measured width. init reads an
 * optional columnWidth attribute and installs a GridLayoutManager that starts at one span.
 * onMeasure then recomputes spanCount from the width and passes it to the manager. The span lookup
 * reads spanCount and fullSpanWidthViewTypes, so items of the listed view types fill a whole row.
 * A registered MeasuredListener is notified after each measure pass.
 */
package com.obvibex.photoservice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.commonresources.R;

import java.util.Collections;
import java.util.List;

public class AutofitRecyclerView extends RecyclerView {
    private GridLayoutManager manager;
    /**
     * -1 means no column width was set, and onMeasure then leaves the span count as it is.
     */
    private int columnWidth = -1;
    private int spanCount = 1;
    private List<Integer> fullSpanWidthViewTypes = Collections.emptyList();
    private MeasuredListener listener;

    public AutofitRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutofitRecyclerView, 0, 0);
            try {
                columnWidth = a.getDimensionPixelSize(R.styleable.AutofitRecyclerView_columnWidth, -1);
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading the attribute
                // throws.
                a.recycle();
            }
        }
        manager = new GridLayoutManager(getContext(), 1);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Adapter adapter = getAdapter();
                if (adapter == null) {
                    return 1;
                }
                int viewType = adapter.getItemViewType(position);
                // Returns the spanCount last given to the manager, so a listed view type takes the
                // whole row at the current width.
                if (fullSpanWidthViewTypes.contains(viewType)) {
                    return spanCount;
                }
                return 1;
            }
        });
        this.setLayoutManager(manager);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Integer division rounds down. For example, width 1080 with columnWidth 300 gives 3
            // columns, while width 200 gives 0, which is raised to 1.
            spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            manager.setSpanCount(spanCount);
        }

        // Runs after every measure, whether or not columnWidth is set.
        if (listener != null) {
            listener.finishMeasure();
        }
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setFullSpanWidthViewTypes(List<Integer> viewTypes) {
        fullSpanWidthViewTypes = viewTypes;
    }

    public void setMeasuredListener(MeasuredListener listener) {
        this.listener = listener;
    }

    public interface MeasuredListener {
        void finishMeasure();
    }
}
