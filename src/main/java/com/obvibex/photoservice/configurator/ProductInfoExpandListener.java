/*
 * Forwards an expand or collapse event from the prices-with-header adapter to
 * ProductInfoFragment.onExpandedChanged. It passes along the fragment, item list, position,
 * highlight and collapse flags and RecyclerView that were captured when the listener was built.
 * All captured values are final, so each instance always reports on the row it was created for.
 */
package com.obvibex.photoservice.configurator;

import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.ui.configurator.adapters.SingleProductPricesWithHeaderAdapter;

import java.util.ArrayList;

public final class ProductInfoExpandListener implements SingleProductPricesWithHeaderAdapter.OnExpandListener {
    public final ProductInfoFragment fragment;
    public final ArrayList items;
    public final int position;
    public final boolean highlighted;
    public final boolean collapsed;
    public final RecyclerView recyclerView;

    public ProductInfoExpandListener(
            ProductInfoFragment fragment,
            ArrayList items,
            int position,
            boolean highlighted,
            boolean collapsed,
            RecyclerView recyclerView
    ) {
        this.fragment = fragment;
        this.items = items;
        this.position = position;
        this.highlighted = highlighted;
        this.collapsed = collapsed;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onExpand(boolean expanded) {
        // Only the new expanded state varies per call; every other argument is the value fixed at
        // construction.
        ProductInfoFragment.onExpandedChanged(fragment, items, position, highlighted, collapsed, recyclerView, expanded);
    }
}
