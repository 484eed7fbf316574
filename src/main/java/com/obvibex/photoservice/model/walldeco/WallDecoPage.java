/*
 * Wraps one ImageConfig as a page of a wall decoration, stored embedded in another Room row rather
 * than in its own table, and passed as a Parcelable. Equality, hashing and text form all come from
 * the wrapped ImageConfig, which the constructors keep non-null.
 */
package com.obvibex.photoservice.model.walldeco;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Embedded;

import com.obvibex.photoservice.model.ImageConfig;

import java.util.Objects;

public class WallDecoPage implements Parcelable {

    public static final Creator<WallDecoPage> CREATOR = new Creator<WallDecoPage>() {
        @Override
        public WallDecoPage createFromParcel(Parcel in) {
            // The marker is not used by the constructor, so null is enough to select the Parcel
            // overload.
            return new WallDecoPage(in, null);
        }

        @Override
        public WallDecoPage[] newArray(int size) {
            return new WallDecoPage[size];
        }
    };

    @Embedded
    @NonNull
    private ImageConfig imageConfig;

    public WallDecoPage(@NonNull ImageConfig imageConfig) {
        this.imageConfig = imageConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WallDecoPage that = (WallDecoPage) o;
        return imageConfig.equals(that.imageConfig);
    }

    /**
     * Builds a fresh ImageConfig from the source page's one, so the copy does not share that
     * instance with the original.
     */
    public WallDecoPage(WallDecoPage wallDecoPage) {
        this.imageConfig = new ImageConfig(wallDecoPage.imageConfig);
    }

    private WallDecoPage(Parcel in) {
        @SuppressWarnings("ConstantConditions")
        ImageConfig imageConfig = Objects.requireNonNull(in.readParcelable(ImageConfig.class.getClassLoader()));
        this.imageConfig = imageConfig;
    }

    public WallDecoPage(Parcel in, WallDecoParcelMarker marker) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.imageConfig, flags);
    }

    @NonNull
    public ImageConfig getImageConfig() {
        return imageConfig;
    }

    @Override
    public int hashCode() {
        return imageConfig.hashCode();
    }

    public void setImageConfig(@NonNull ImageConfig imageConfig) {
        this.imageConfig = imageConfig;
    }

    @NonNull
    @Override
    public String toString() {
        return "WallDecoPage{" +
                "image=" + imageConfig +
                '}';
    }
}
