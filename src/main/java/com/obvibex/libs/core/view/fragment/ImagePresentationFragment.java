/*
 * Shows one image, loaded with Glide from a path in the fragment arguments and fitted to the view
 * with fitCenter. newInstance stores the path and a useCache flag. When the flag is false, Glide
 * skips both its memory cache and its disk cache, so the image is read from its source each time.
 */
package com.obvibex.libs.core.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obvibex.libs.core.R;

public class ImagePresentationFragment extends Fragment {
    private static final String ARG_PATH = "path";
    /**
     * onViewCreated reads the literal "useCache" rather than this constant, so the two must stay
     * equal.
     */
    public static final String ARG_USE_CACHE = "useCache";

    public static ImagePresentationFragment newInstance(String path, boolean useCache) {
        ImagePresentationFragment fragment = new ImagePresentationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putBoolean(ARG_USE_CACHE, useCache);
        fragment.setArguments(args);
        return fragment;
    }

    //region Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_presentation_image,
                container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout's root view must be an ImageView, because it is cast directly.
        ImageView imageView = (ImageView) view;

        String path = getArguments().getString(ARG_PATH);
        // A missing flag defaults to false, which turns off both caches.
        boolean useCache = getArguments().getBoolean("useCache", false);

        RequestOptions requestOptions = new RequestOptions().fitCenter();

        if (!useCache) {
            requestOptions = requestOptions.skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        Glide.with(getContext())
            .asBitmap()
            .load(path)
            .apply(requestOptions)
            .into(imageView);
    }
    //endregion
}
