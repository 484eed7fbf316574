/*
 * Pages through pool images in a ViewPager, building each page in code as a full-size frame
 * holding one fit-center ImageView that Glide fills from the imported image's file path. Each
 * frame is tagged with its position, so refreshAt can find a page that is still attached and
 * reload its image. Taps on any image go to the single listener without a position.
 */
package com.obvibex.libs.core.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;

import java.util.List;

public class PhotosCarouselAdapter extends PagerAdapter implements View.OnClickListener {

    public interface ActionListenerInterface {
        void onItemClick();
    }

    private Context mContext;
    private List<PoolImage> mPoolImages;

    /**
     * Used only by refreshAt, to look up pages by tag.
     */
    private ViewPager mViewPager;

    private ActionListenerInterface mListener;

    public PhotosCarouselAdapter(Context context, List<PoolImage> poolImages, ViewPager viewPager) {
        mContext = context;
        mViewPager = viewPager;
        updatePoolImageList(poolImages);
    }

    @Override
    public int getCount() {
        return mPoolImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the frame it added, so the page key and the page view are the
        // same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout frame = new FrameLayout(mContext);
        frame.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(mContext);
        // The Integer tag is what refreshAt matches; findViewWithTag compares tags with equals, so
        // a boxed position of equal value finds this frame.
        frame.setTag(position);

        image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(image);

        PoolImage poolImage = mPoolImages.get(position);

        String path = ImportedImageProvider.getImportedImagePath(mContext, poolImage.getImage().getId());

        Glide.with(mContext).asBitmap()
                .load(path).into(image);

        container.addView(frame);

        image.setOnClickListener(this);

        return frame;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public void setListener(ActionListenerInterface listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onItemClick();
        }
    }

    public void updatePoolImageList(List<PoolImage> poolImages) {
        mPoolImages = poolImages;
    }

    public void refreshAt(int position) {
        FrameLayout parent = mViewPager.findViewWithTag(position);
        // Pages the ViewPager has not created have no view, so there is nothing to reload; they
        // load fresh when instantiated.
        if (parent == null) {
            return;
        }
        // The ImageView is the frame's first and only child, added in instantiateItem.
        ImageView image = (ImageView) parent.getChildAt(0);
        PoolImage poolImage = mPoolImages.get(position);

        String path = ImportedImageProvider.getImportedImagePath(mContext, poolImage.getImage().getId());

        Glide.with(mContext).asBitmap()
                .load(path)
                .into(image);
    }
}
