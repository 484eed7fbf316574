/*
 * Feeds a ViewPager2 with two image-source pages, each a fragment built for the same MetaProject.
 * Position 0 is the local photo buckets page and position 1 the Google Photos buckets page.
 */
package com.obvibex.photoservice.imagepicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosBucketsFragment;
import com.obvibex.photoservice.imagepicker.localphotos.LocalBucketsFragment;
import com.obvibex.photoservice.model.MetaProject;

class ImageSourcesPagerAdapter extends FragmentStateAdapter {

  private final MetaProject metaProject;

  public ImageSourcesPagerAdapter(ImagePickerFragment imagePickerFragment, MetaProject metaProject) {
    super(imagePickerFragment);
    this.metaProject = metaProject;
  }


  @NonNull
  @Override
  public Fragment createFragment(int position) {
    // Positions outside 0..1 throw; getItemCount() keeps the pager from asking for them, so adding
    // a page needs both a new case here and a larger count.
    switch (position) {
      case 0:
        return LocalBucketsFragment.newInstance(this.metaProject);
      case 1:
        return GooglePhotosBucketsFragment.newInstance(metaProject);
      default:
        throw new IllegalArgumentException();

    }
  }

  @Override
  public int getItemCount() {
    return 2;
  }
}
