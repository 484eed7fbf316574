/*
 * Feeds a ViewPager2 from a list of ImagePickerPage values and builds each page's fragment with
 * ImagePickerPageFragmentProvider. Item ids come from page ids, so when replacePage swaps an entry
 * and calls notifyDataSetChanged, FragmentStateAdapter sees a new id at that position, drops the
 * old fragment and calls createFragment. The list is kept by reference, so replacements also
 * change the caller's list.
 */
package com.obvibex.libs.core.view.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

class PhotoSourcesPagerAdapter extends FragmentStateAdapter {

    private final List<ImagePickerPage> pages;
    private final ImagePickerPageFragmentProvider pageFragmentProvider = new ImagePickerPageFragmentProvider();

    public PhotoSourcesPagerAdapter(Fragment fragment, List<ImagePickerPage> pages) {
        super(fragment);
        this.pages = pages;
    }

    /**
     * Must agree with getItemId: only ids of pages now in the list count as present, so the
     * fragment of a replaced page is discarded.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (ImagePickerPage page : pages) {
            if (page.getId() == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        ImagePickerPage page = pages.get(position);
        // A null entry gets -1 as its id.
        return page != null ? page.getId() : -1;
    }

    public void replacePage(int oldPageIndex, ImagePickerPage newPage) {
        ImagePickerPage oldPage = pages.get(oldPageIndex);
        // Reference comparison; if the page is already in place, the data-set notification and the
        // fragment rebuild are skipped.
        if (oldPage == newPage) {
            return;
        }

        // Writes into the list passed to the constructor. That list must support set, which
        // Arrays.asList does.
        pages.set(oldPageIndex, newPage);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return pageFragmentProvider.provide(pages.get(position));
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
