/*
 * Hosts a two-tab pager: tab 0 for device photos and tab 1 for Google Photos. Each tab starts on
 * an onboarding page and is swapped for its albums page when notifyFragmentChanged finds that
 * provider among the view model's active providers. The page list is a field of the fragment, so
 * pages that have been swapped stay swapped when the view is destroyed and rebuilt. Swiping is
 * disabled, so the user changes pages only through the tabs.
 */
package com.obvibex.libs.core.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.activity.ImageSelectionActivity;
import com.obvibex.libs.core.view.viewmodel.ImageSelectionViewModel;
import com.obvibex.photoservice.model.Provider;

import java.util.Arrays;
import java.util.List;

public class ImageSourceSelectionFragment extends Fragment implements ImageSourceSelectionInterface {

    private ImageSelectionViewModel imageSelectionViewModel;

    @Nullable
    private PhotoSourcesPagerAdapter fragmentPagerAdapter;

    @Nullable
    private ViewPager2 viewPager;

    /**
     * Arrays.asList gives a fixed-size list whose elements can still be set, and replacePage needs
     * only that. The order matches the tab icons: index 0 is local and index 1 is Google Photos.
     */
    private final List<ImagePickerPage> imagePickerPages = Arrays.asList(ImagePickerPage.LOCAL_ONBOARDING_PAGE_ID, ImagePickerPage.GOOGLE_PHOTOS_ONBOARDING_PAGE_ID);

    public static ImageSourceSelectionFragment newInstance() {
        return new ImageSourceSelectionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be ImageSelectionActivity because of this cast. The title, continue button
        // and flat toolbar are set each time the view is created.
        ImageSelectionActivity activity = (ImageSelectionActivity) requireActivity();
        activity.setTitle(R.string.IfoImagePickerAssetsViewController_pickPhotos);
        activity.showContinueButton();
        activity.setToolbarElevated(false);
        return inflater.inflate(R.layout.fragment_image_sources_selection, container, false);
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter releases the page fragments along with the view. Afterwards
        // notifyFragmentChanged returns early because the adapter field is null.
        if (viewPager != null) {
            viewPager.setAdapter(null);
            fragmentPagerAdapter = null;
            viewPager = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model belongs to the activity, so the active providers seen here are the ones
        // the rest of the activity changes.
        imageSelectionViewModel = new ViewModelProvider(requireActivity()).get(ImageSelectionViewModel.class);

        TabLayout tabLayout = view.findViewById(R.id.imagesource_selection_tablayout);
        viewPager = view.findViewById(R.id.imagesource_selection_viewpager);
        fragmentPagerAdapter = new PhotoSourcesPagerAdapter(this, imagePickerPages);
        // With swiping off, only tab clicks move between the two pages.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(fragmentPagerAdapter);

        initTabs(tabLayout, viewPager);
    }

    @Override
    public void notifyFragmentChanged() {
        // Called when there is no view, for example after onDestroyView, nothing is replaced.
        if (fragmentPagerAdapter == null) {
            return;
        }

        // If only LOCAL is active, index 0 becomes the albums page and index 1 stays onboarding.
        // replacePage ignores a page that is already in place, so calling this again is harmless.
        if (imageSelectionViewModel.getActiveProviders().contains(Provider.LOCAL)) {
            fragmentPagerAdapter.replacePage(0, ImagePickerPage.LOCAL_ALBUMS_PAGE_ID);
        }
        if (imageSelectionViewModel.getActiveProviders().contains(Provider.GOOGLE_PHOTOS)) {
            fragmentPagerAdapter.replacePage(1, ImagePickerPage.GOOGLE_PHOTOS_ALBUMS_PAGE_ID);
        }
    }

    /**
     * Links the tabs to the pager; position 0 gets the device icon and every other position gets
     * the cloud icon.
     */
    private void initTabs(TabLayout tabLayout, ViewPager2 viewPager2) {
        new com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager2,
                (tab, position) ->
                        tab.setIcon(position == 0 ? R.drawable.ic_photosource_device : R.drawable.ic_photosource_cloud_24dp))
                .attach();
    }
}
