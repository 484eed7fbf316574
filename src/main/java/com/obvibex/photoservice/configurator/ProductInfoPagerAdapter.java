/*
 * Shows a list of drawables as ViewPager pages, each inflated from a card layout with a single
 * image. pagerViews tracks the page views that currently exist, keyed by position. That map lets
 * setTransitionName move one shared-element transition name, built from subCategory, onto
 * whichever live page is given. setImages must be called before the pager asks for the count or
 * any items.
 */
package com.obvibex.photoservice.configurator;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.obvibex.photoservice.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductInfoPagerAdapter extends PagerAdapter {

	private LayoutInflater inflater;
	private ArrayList<Drawable> images;
	/**
	 * Entries are added in instantiateItem and removed in destroyItem, so the map only holds pages
	 * the ViewPager currently keeps alive.
	 */
	private Map<Integer, View> pagerViews;
	private String subCategory;

	public ProductInfoPagerAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
		this.pagerViews = new HashMap<>();
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View)object);
		pagerViews.remove(position);
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		View itemView = inflater.inflate(R.layout.view_item_product_info_pager_card, container, false);

		// Throws if images was never set or if the position is outside the list.
		Drawable image = getItem(position);

		ImageView productImageView = itemView.findViewById(R.id.product_item_image);
		productImageView.setImageDrawable(image);

		container.addView(itemView);

		pagerViews.put(position, itemView);

		// Only the first page starts with the transition name. For example, with subCategory "5"
		// the name is "product_info_transition_image5".
		if (position == 0) {
			ViewCompat.setTransitionName(productImageView, "product_info_transition_image" + subCategory);
		}

		return itemView;
	}

	/**
	 * Clears the name on every live page and then gives it to the page at position, so at most one
	 * live image carries it. Pages that have not been instantiated are not touched.
	 */
	public void setTransitionName(int position) {
		for (Integer key : pagerViews.keySet()) {
			pagerViews.get(key).findViewById(R.id.product_item_image).setTransitionName(null);
			if (key == position) {
				ViewCompat.setTransitionName(pagerViews.get(key).findViewById(R.id.product_item_image), "product_info_transition_image" + subCategory);
			} else {
				ViewCompat.setTransitionName(pagerViews.get(key).findViewById(R.id.product_item_image), null);
			}
		}
	}

	private Drawable getItem(int position) {
		return images.get(position);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		// Pages are the views themselves, so identity comparison is enough to match them.
		return view == object;
	}

	public void setImages(ArrayList<Drawable> images) {
		this.images = images;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}
}
