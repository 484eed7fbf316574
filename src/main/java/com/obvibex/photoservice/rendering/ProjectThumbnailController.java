/*
 * Shows a project's saved thumbnail in a list image view through Glide and puts a product-specific
 * shadow drawable on the wrapping layout. Both views are first reset to transparent, and the
 * method returns there when the storage has no thumbnail path, so nothing from an earlier call
 * remains.
 */
package com.obvibex.photoservice.rendering;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.obvibex.photoservice.di.InjectorProvider;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.storage.ProjectThumbnailFileStorage;
import com.obvibex.photoservice.util.FileUtils;
import com.obvibex.photoservice.util.ProductProvider;
import com.obvibex.photoservices.roomforproducts.R;

public class ProjectThumbnailController {

    public static void setProjectThumbnailWithBackgroundShadow(Context context,
                                                               MetaProject project,
                                                               ImageView imageView,
                                                               FrameLayout wrapperView) {
        // The storage comes from the application injector, so the application object must
        // implement InjectorProvider or the cast fails.
        ProjectThumbnailFileStorage store = ((InjectorProvider) context.getApplicationContext())
                .getInjector().getProjectThumbnailFileStorage();
        imageView.setImageResource(android.R.color.transparent);
        wrapperView.setBackgroundResource(android.R.color.transparent);
        String path = store.getThumbnailFilePath(project.getId());
        if (path == null) {
            return;
        }
        int size = context.getResources().getDimensionPixelSize(R.dimen.listItemImageSize);
        // The file's last-modified time is part of the cache signature, so Glide loads the image
        // again after the thumbnail file is rewritten.
        RequestOptions options = new RequestOptions()
                .signature(new MediaStoreSignature(null, FileUtils.getLastModified(path), 0));
        @SuppressWarnings("unchecked") RequestBuilder<Drawable> requestBuilder =
                Glide.with(context).load(path).override(size, size).apply(options);
        requestBuilder.into(imageView);
        //add shadow to the image by setting a background to the wrapping layout
        //set specific background for corresponding product
        if (ProductProvider.isCalendar(project.getProductId())) {
            wrapperView.setBackgroundResource(R.drawable.project_preview_shadow_calendar_small);
        } else if (ProductProvider.isSiggBottle(project.getProductId())
                || ProductProvider.isMug(project.getProductId())) {
            //no background needed
        } else {
            // All products other than calendars, bottles and mugs get the default shadow; bottles
            // and mugs keep the transparent background.
            wrapperView.setBackgroundResource(R.drawable.project_preview_shadow);
        }
    }
}
