/*
 * Holds the upload progress of one shopping cart item: a progress value, a count of uploaded
 * pictures and a done flag. The item is fixed at construction, and callers set the other three.
 * resetProgress zeroes both counters and clears done. Equality looks only at the two counters.
 */
package com.obvibex.photoservice.upload;

import androidx.annotation.Nullable;

import com.obvibex.photoservice.model.ShoppingCartItem;

public class ProjectUploadStateModel {

    private ShoppingCartItem shoppingCartItem;
    private int progress;
    private int uploadedPictures;
    private boolean done;

    public ProjectUploadStateModel(ShoppingCartItem shoppingCartItem) {
        this.shoppingCartItem = shoppingCartItem;
        this.progress = 0;
        // done is not assigned here and keeps Java's default of false.
        this.uploadedPictures = 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null)
        {
            return false;
        }

        // An exact class match is required, so a subclass instance never equals a base instance.
        if (this.getClass() != o.getClass())
        {
            return false;
        }

        final ProjectUploadStateModel comparisonPartner = (ProjectUploadStateModel) o;

        // The cart item and done flag are ignored. Two models for different items, both at
        // progress 0 with 0 pictures, are therefore equal.
        return (this.progress == comparisonPartner.getProgress()) && (this.uploadedPictures == comparisonPartner.getUploadedPictures());
    }

    public void resetProgress() {
        progress = 0;
        uploadedPictures = 0;
        done = false;
    }

    public int getProgress() {
        return progress;
    }

    public ShoppingCartItem getShoppingCartItem() {
        return shoppingCartItem;
    }

    public int getUploadedPictures() {
        return uploadedPictures;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUploadedPictures(int uploadedPictures) {
        this.uploadedPictures = uploadedPictures;
    }
}
