/*
 * Describes the picture side of a direct postcard: a required image, optional text and a required
 * design. Room embeds it into the owning project's row and stores the design column through
 * DirectPostcardDesignConverter. It supports value comparison, a copy constructor, and parcel
 * transfer in which the three fields must be written and read in the same order.
 */
package com.obvibex.photoservice.model.directpostcard;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.TypeConverters;

import com.obvibex.photoservice.db.converter.DirectPostcardDesignConverter;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.TextConfig;

import java.util.Objects;

public class DirectPostcardFrontPage implements Parcelable {
    @NonNull
    @Embedded
    private ImageConfig image;
    @Nullable
    @Embedded
    private TextConfig text;
    @NonNull
    @TypeConverters(DirectPostcardDesignConverter.class)
    private DirectPostcardDesign directPostcardDesign;

    public DirectPostcardFrontPage(@NonNull ImageConfig image, @Nullable TextConfig text,
                                   @NonNull DirectPostcardDesign directPostcardDesign) {
        this.image = image;
        this.text = text;
        this.directPostcardDesign = directPostcardDesign;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        DirectPostcardFrontPage that = (DirectPostcardFrontPage) o;

        if (!image.equals(that.image))
            return false;
        if (text != null ? !text.equals(that.text) : that.text != null)
            return false;
        // The design is compared by reference, so two pages are equal only if they hold the very
        // same design object.
        return directPostcardDesign == that.directPostcardDesign;
    }

    @Override
    public int hashCode() {
        int result = image.hashCode();
        result = 31 * result + (text != null ? text.hashCode() : 0);
        // Uses the design's own hashCode. Equal pages share one design object, so their hashes
        // agree.
        result = 31 * result + directPostcardDesign.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public DirectPostcardDesign getDirectPostcardDesign() {
        return directPostcardDesign;
    }

    @NonNull
    public ImageConfig getImage() {
        return image;
    }

    @Nullable
    public TextConfig getText() {
        return text;
    }

    public void setDirectPostcardDesign(@NonNull DirectPostcardDesign directPostcardDesign) {
        this.directPostcardDesign = directPostcardDesign;
    }

    public void setImage(@NonNull ImageConfig image) {
        this.image = image;
    }

    public void setText(@Nullable TextConfig text) {
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {
        return "DirectPostcardFrontPage{" +
                "image=" + image +
                ", text=" + text +
                ", directPostcardDesign=" + directPostcardDesign +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(image, flags);
        dest.writeParcelable(text, flags);
        dest.writeParcelable(directPostcardDesign, flags);
    }

    /**
     * Creates new ImageConfig and TextConfig instances from those in other. A null text stays null
     * rather than being passed to the TextConfig copy constructor, and the design reference is
     * shared as is.
     */
    public DirectPostcardFrontPage(DirectPostcardFrontPage other) {
        image = new ImageConfig(other.image);
        text = other.text != null ? new TextConfig(other.text) : null;
        directPostcardDesign = other.directPostcardDesign;
    }

    private DirectPostcardFrontPage(Parcel in) {
        // Image and design must be present in the parcel: requireNonNull throws if either was
        // written as null, while text may be null.
        image = Objects.requireNonNull(in.readParcelable(ImageConfig.class.getClassLoader()));
        text = in.readParcelable(TextConfig.class.getClassLoader());
        directPostcardDesign = Objects.requireNonNull(in.readParcelable(DirectPostcardDesign.class.getClassLoader()));
    }

    public static final Creator<DirectPostcardFrontPage> CREATOR = new Creator<DirectPostcardFrontPage>() {
        @Override
        public DirectPostcardFrontPage createFromParcel(Parcel in) {
            return new DirectPostcardFrontPage(in);
        }

        @Override
        public DirectPostcardFrontPage[] newArray(int size) {
            return new DirectPostcardFrontPage[size];
        }
    };
}
