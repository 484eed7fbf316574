package com.obvibex.libs.core.view.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.view.fragment.PhotosDetailFullscreenFragment;

import java.util.List;

/**
 * Pager of full-screen photo fragments, one per pool image. Live fragments are kept by position so
 * the host can show or hide their UI.
 */
public class ImagePreviewCarouselAdapter extends FragmentStatePagerAdapter {

    /**
     * Custom SparseArray that assigns the currently visible ViewPager indices to the
     * PhotosDetailFullscreenFragments so that it is easy to trigger actions.
     *
     * Used to communicate to them when to show or hide their UI.
     */
    private SparseArray<PhotosDetailFullscreenFragment> pageReferenceMap = new SparseArray<>();

    /** List of PoolImages to show. */
    private List<PoolImage> poolImages;

    /**
     * Constructor
     */
    public ImagePreviewCarouselAdapter(FragmentManager fm, List<PoolImage> poolImages) {
        super(fm);
        this.poolImages = poolImages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The reference is dropped when the pager destroys the page, so the map holds only
        // instantiated fragments.
        pageReferenceMap.remove(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns either a restored fragment or a new one from getItem, and both are
        // recorded, so restored pages are reachable too.
        PhotosDetailFullscreenFragment fragment = (PhotosDetailFullscreenFragment) super.instantiateItem(container, position);
        // Save off this fragment's position so it is easy to acquire
        pageReferenceMap.put(position, fragment);

        return fragment;
    }

    /**
     * Convenience method to iterate through all of the currently visible fragments and either show or hide their
     * UIs.
     *
     * @param hide If the UIs should be hidden.
     */
    public void updateUI(boolean hide) {
        for(int i = 0; i < pageReferenceMap.size(); i++) {
            PhotosDetailFullscreenFragment fragment = pageReferenceMap.valueAt(i);
            // Only pages the pager currently holds are updated, including offscreen neighbours.
            // Pages created later do not get this call.
            fragment.updateUI(hide);
        }
    }

    @Override
    public int getCount() {
        return poolImages.size();
    }

    public PhotosDetailFullscreenFragment getFragment(int position) {
        // Returns null when the page at that position is not instantiated.
        return pageReferenceMap.get(position);
    }

    /**
     * Creates the fragment for the item at the provided position.
     */
    @Override
    public Fragment getItem(int position) {
        PhotosDetailFullscreenFragment fragment = PhotosDetailFullscreenFragment.newInstance(poolImages.get(position).getId());
        return fragment;
    }

    public void updatePoolImageList(List<PoolImage> poolImages) {
        // The count is read from this list, and the pager is not notified here.
        this.poolImages = poolImages;
    }

}
