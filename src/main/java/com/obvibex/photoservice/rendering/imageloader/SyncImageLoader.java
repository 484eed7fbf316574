/*
 * Loads a page element's image into an ImageView by building a Glide request, blocking until it
 * finishes, and then setting the drawable itself. loadImage waits for a non-zero view height,
 * through a one-shot layout listener if needed, because the request is submitted at the view's
 * width and height. loadImageInternal asks createGlideRequestBuilder for a request. Drawable
 * elements are set right there and produce no request, as do null elements and user images with
 * nothing to show. submitGlideRequest attaches a GlideLoadRequestListener and waits on the
 * request's future. It logs any exception and sets whatever drawable it obtained, possibly null.
 */
package com.obvibex.photoservice.rendering.imageloader;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obvibex.libs.core.view.editor.ScaledCenteredMatrixTransformation;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.rendering.DrawableImagePageElement;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.ResourceImagePageElement;
import com.obvibex.photoservice.rendering.UserImagePageElement;

import java.util.Locale;

/**
 * Performs loading of images from disk in synchronous manner with Glide library.
 */
public class SyncImageLoader implements ImageLoader {

    /**
     * Log tag for the request listener and for the error and message logs in submitGlideRequest.
     */
    private static final String TAG = SyncImageLoader.class.getSimpleName();

    private final AppLogger appLogger;

    public SyncImageLoader(AppLogger appLogger) {
        this.appLogger = appLogger;
    }

    @Override
    public void loadImage(@NonNull ImageView imageView, @Nullable ImagePageElement pageElement,
                          boolean renderPlaceholders) {
        // The height check covers every element type, so even drawable elements are applied only
        // after layout.
        if (imageView.getHeight() > 0) {
            loadImageInternal(pageElement, imageView, renderPlaceholders);
        } else {
            //noinspection Convert2Diamond
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // One-shot: removed before loading so later layout passes do not reload the
                    // image.
                    imageView.removeOnLayoutChangeListener(this);

                    loadImageAfterLayout(SyncImageLoader.this, pageElement, imageView, renderPlaceholders);
                }
            });
        }
    }

    public static void loadImageAfterLayout(SyncImageLoader syncImageLoader, ImagePageElement pageElement, ImageView imageView, boolean renderPlaceholders) {
        syncImageLoader.loadImageInternal(pageElement, imageView, renderPlaceholders);
    }

    private void loadImageInternal(ImagePageElement pageElement, ImageView imageView,
                                   boolean renderPlaceholders) {
        RequestBuilder<Drawable> requestBuilder = createGlideRequestBuilder(pageElement, imageView, renderPlaceholders);
        // Null means there is no request to run: the element was null, was a drawable already set,
        // or was a user image with nothing to show.
        if (requestBuilder == null) {
            return;
        }

        submitGlideRequest(requestBuilder, imageView, pageElement);
    }

    /**
     * Returns null for drawable elements, which are set immediately, and for a user image with
     * neither config nor eligible placeholder, and for a null element. An unknown element throws.
     */
    @Nullable
    private RequestBuilder<Drawable> createGlideRequestBuilder(ImagePageElement pageElement, ImageView imageView, boolean renderPlaceholders) {
        if (pageElement instanceof UserImagePageElement) {
            UserImagePageElement userImagePageElement = (UserImagePageElement) pageElement;
            ImageConfig imageConfig = userImagePageElement.getImageConfig();
            if (imageConfig != null) {
                return createRequestBuilder(imageView, userImagePageElement, imageConfig);
            } else {
                // A placeholder needs a non-zero resource id plus either the caller's flag or the
                // element's own render-for-upload flag.
                if (userImagePageElement.getPlaceholderResource() != 0 &&
                        (renderPlaceholders || userImagePageElement.isRenderPlaceholderForUpload())) {
                    // The placeholder is center-cropped with no matrix transformation; its size
                    // comes from the submit call later.
                    return Glide.with(imageView.getContext())
                            .load(userImagePageElement.getPlaceholderResource())
                            .apply(new RequestOptions().centerCrop());
                }
            }
        } else if (pageElement instanceof ResourceImagePageElement) {
            ResourceImagePageElement resourceImagePageElement = (ResourceImagePageElement) pageElement;
            // Resource images are also loaded through Glide with centerCrop, so they too are
            // fetched synchronously in submitGlideRequest.
            return Glide.with(imageView.getContext())
                    .load(resourceImagePageElement.getImageResource())
                    .apply(new RequestOptions().centerCrop());
        } else if (pageElement instanceof DrawableImagePageElement) {
            DrawableImagePageElement drawableImagePageElement = (DrawableImagePageElement) pageElement;
            imageView.setImageDrawable(drawableImagePageElement.getDrawable());
        } else if (pageElement != null) {
            throw new IllegalArgumentException();
        }

        // Reached by a null element, by drawable elements, and by a user image with no config and
        // no eligible placeholder.
        return null;
    }

    @NonNull
    private RequestBuilder<Drawable> createRequestBuilder(ImageView imageView, UserImagePageElement userImagePageElement, ImageConfig imageConfig) {
        String pathInCache = imageConfig.getImage().getPathInCache();
        // Built from the element's matrix, its width and height, and the view. Only the
        // transformation is used here; the output size is set by submit in submitGlideRequest.
        ScaledCenteredMatrixTransformation transformation = ScaledCenteredMatrixTransformation
                .from(userImagePageElement.getImageConfig().getMatrix(), imageView,
                        userImagePageElement.getWidth(), userImagePageElement.getHeight());

        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext()).load(pathInCache);
        // No downsampling on decode; the transformation alone shapes the result.
        requestBuilder = requestBuilder.downsample(DownsampleStrategy.NONE);
        requestBuilder = requestBuilder.transform(transformation);
        return requestBuilder;
    }

    private void submitGlideRequest(RequestBuilder<Drawable> scaledTransformedRequestBuilder,
                                    ImageView imageView, @Nullable ImagePageElement pageElement) {
        // Stays null when the load throws, and the view is then given a null drawable.
        Drawable imageDrawable = null;
        GlideLoadRequestListener<Drawable> glideLoadRequestListener =
                new GlideLoadRequestListener<>(TAG, appLogger, pageElement);
        try {
            // get() blocks the calling thread until Glide delivers the drawable. Failures and
            // interruptions surface as exceptions caught below.
            imageDrawable = scaledTransformedRequestBuilder
                    .addListener(glideLoadRequestListener)
                    .submit(imageView.getWidth(), imageView.getHeight())
                    .get();
        } catch (Exception e) {
            // The message carries the element description supplied by the listener.
            appLogger.logError(TAG,
                    String.format(Locale.ROOT, "Error loading Glide image. %s", glideLoadRequestListener.getPageElementInfo()), e);
            e.printStackTrace();
        }
        if (imageView != null) {
            imageView.setImageDrawable(imageDrawable);
        } else {
            appLogger.logMessage(TAG, "%s. Image to load was null", glideLoadRequestListener.getPageElementInfo());
        }
    }
}
