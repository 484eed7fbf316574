/*
 * Callback notified when an image import begins for a given provider.
 */
package com.obvibex.photoservice.imagepicker;

import com.obvibex.photoservice.model.Provider;

public interface ImageLoaderProgressListener {

    void onImageImportStarted(Provider provider);

}
