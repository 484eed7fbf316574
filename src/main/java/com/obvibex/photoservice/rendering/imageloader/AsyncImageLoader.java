/*
 * Puts a page element's image into an ImageView. Resource and drawable elements are set directly.
 * User images go through Glide with a matrix transformation, or fall back to a placeholder
 * resource. Both user-image paths need the view's laid-out size, so when the view has no height
 * yet, loadImage registers a layout listener that removes itself and then calls the static
 * loadImageAfterLayout or loadPlaceholderAfterLayout helper. Cache options for the user-image
 * request come from the ImageLoading preferences given to the constructor. Each Glide request gets
 * a GlideLoadRequestListener built from TAG, the logger and the element.
 */
package com.obvibex.photoservice.rendering.imageloader;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.obvibex.libs.core.view.editor.ScaledCenteredMatrixTransformation;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.preferences.DevPreferences;
import com.obvibex.photoservice.rendering.DrawableImagePageElement;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.ResourceImagePageElement;
import com.obvibex.photoservice.rendering.UserImagePageElement;

/**
 * Performs loading of images from disk asynchronously with Glide library.
 */
public class AsyncImageLoader implements ImageLoader {

    /**
     * Log tag given to both GlideLoadRequestListener instances created in this class.
     */
    private static final String TAG = AsyncImageLoader.class.getSimpleName();

    /**
     * Queried on every call to loadImageLayouted instead of being copied into fields at
     * construction.
     */
    private final DevPreferences.ImageLoading preferences;

    private final AppLogger appLogger;

    public AsyncImageLoader(AppLogger appLogger, DevPreferences.ImageLoading preferences) {
        this.appLogger = appLogger;
        this.preferences = preferences;
    }

    /**
     * Dispatches on the element's type. An unrecognised element throws IllegalArgumentException.
     * A null element, or a user image with no config and no eligible placeholder, leaves the
     * target unchanged.
     */
    @Override
    public void loadImage(@NonNull ImageView target, @Nullable ImagePageElement pageElement,
                          boolean renderPlaceholders) {
        if (pageElement instanceof ResourceImagePageElement) {
            ResourceImagePageElement resourceImagePageElement = (ResourceImagePageElement) pageElement;
            target.setImageResource(resourceImagePageElement.getImageResource());
        } else if (pageElement instanceof UserImagePageElement) {
            UserImagePageElement userImagePageElement = (UserImagePageElement) pageElement;
            if (userImagePageElement.getImageConfig() != null) {
                // A height above zero means the view has been laid out. loadImageLayouted hands
                // the view itself to ScaledCenteredMatrixTransformation.from, so the request waits
                // for layout otherwise.
                if (target.getHeight() > 0) {
                    loadImageLayouted(target, userImagePageElement);
                } else {
                    //noinspection Convert2Diamond
                    target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Removing the listener first makes it one-shot; without this, every
                            // later layout pass would start another Glide request into the same
                            // view.
                            target.removeOnLayoutChangeListener(this);

                            // Runs with the view size produced by this layout pass.
                            loadImageAfterLayout(AsyncImageLoader.this, target, userImagePageElement);
                        }
                    });
                }
            } else if (shouldLoadPlaceholder(userImagePageElement, renderPlaceholders)) {
                if (target.getHeight() > 0) {
                    // A laid-out view gets the placeholder drawable at once, with no Glide request
                    // and no centerCrop.
                    target.setImageDrawable(ContextCompat.getDrawable(target.getContext(), userImagePageElement.getPlaceholderResource()));
                } else {
                    //noinspection Convert2Diamond
                    target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            target.removeOnLayoutChangeListener(this);

                            // A deferred placeholder goes through Glide instead, sized to the view
                            // and center-cropped.
                            loadPlaceholderAfterLayout(AsyncImageLoader.this, target, userImagePageElement);
                        }
                    });
                }
            }
        } else if (pageElement instanceof DrawableImagePageElement){
            DrawableImagePageElement drawableImagePageElement = (DrawableImagePageElement) pageElement;
            target.setImageDrawable(drawableImagePageElement.getDrawable());
        } else if (pageElement != null) {
            // Reached only for a non-null element of a subtype not handled above; a null element
            // falls through and leaves the target untouched.
            throw new IllegalArgumentException();
        }
    }

    private void loadImageLayouted(ImageView imageView, UserImagePageElement pageElement) {
        DiskCacheStrategy diskCacheStrategy = preferences.getDiskCacheStrategy();
        boolean skipMemoryCache = preferences.getSkipMemoryCache();
        // The source is the cached file path of the element's configured image.
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext()).load(pageElement.getImageConfig().getImage().getPathInCache());
        // NONE decodes without downsampling; sizing is left to the transformation and the override
        // below.
        requestBuilder = requestBuilder.downsample(DownsampleStrategy.NONE);
        // A null strategy leaves Glide's default disk caching in place.
        if (diskCacheStrategy != null) {
            requestBuilder = requestBuilder.diskCacheStrategy(diskCacheStrategy);
        }
        if (skipMemoryCache) {
            requestBuilder = requestBuilder.skipMemoryCache(true);
        }
        // Built from the element's matrix, its width and height, and the view. Its scaled target
        // size also feeds the override call.
        ScaledCenteredMatrixTransformation transformation = ScaledCenteredMatrixTransformation.from(pageElement.getImageConfig().getMatrix(), imageView, pageElement.getWidth(), pageElement.getHeight());
        requestBuilder = requestBuilder.transform(transformation);
        // Overriding with the transformation's own scaled size keeps the requested bitmap size and
        // the transformation in agreement.
        requestBuilder
                .override(transformation.getScaledTargetWidth(), transformation.getScaledTargetHeight())
                .listener(new GlideLoadRequestListener<>(TAG, appLogger, pageElement))
                .into(imageView);
    }

    /**
     * Needs a non-zero resource id and either the caller's flag or the element's render-for-upload
     * flag. Example: renderPlaceholders false, element flag true and a non-zero id gives true; an
     * id of 0 gives false whatever the flags.
     */
    private boolean shouldLoadPlaceholder(UserImagePageElement userImagePageElement, boolean renderPlaceholders) {
        return userImagePageElement.getPlaceholderResource() != 0 &&
                (renderPlaceholders || userImagePageElement.isRenderPlaceholderForUpload());
    }

    /**
     * Called only from the layout listener, so getWidth and getHeight hold the laid-out size used
     * for the override.
     */
    private void loadImagePlaceholder(@NonNull ImageView target, UserImagePageElement userImagePageElement) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(target.getContext())
                .load(userImagePageElement.getPlaceholderResource())
                .override(target.getWidth(), target.getHeight())
                .centerCrop();

        requestBuilder.listener(new GlideLoadRequestListener<>(TAG, appLogger, userImagePageElement))
                .into(target);
    }

    /**
     * Static entry points that the layout listeners call once layout has happened.
     */
    public static void loadImageAfterLayout(AsyncImageLoader asyncImageLoader, ImageView target, UserImagePageElement userImagePageElement) {
        asyncImageLoader.loadImageLayouted(target, userImagePageElement);
    }

    public static void loadPlaceholderAfterLayout(AsyncImageLoader asyncImageLoader, ImageView target, UserImagePageElement userImagePageElement) {
        asyncImageLoader.loadImagePlaceholder(target, userImagePageElement);
    }
}
