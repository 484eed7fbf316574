/*
 * Holds a calendar's front page, made of a required image and an optional text block, as a value
 * object. Room flattens it into its owner's table through @Embedded, and Android passes it between
 * components as a Parcelable. equals and hashCode cover both parts and treat two null texts as
 * equal. writeToParcel and the Parcel constructor must keep the same image-then-text order.
 */
package com.obvibex.photoservice.model.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;

import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.TextConfig;

import java.util.Objects;

public class CalendarFrontPage implements Parcelable {
    @Embedded
    @NonNull
    private ImageConfig image;
    @Embedded
    @Nullable
    private TextConfig text;

    public CalendarFrontPage(@NonNull ImageConfig image, @Nullable TextConfig text) {
        this.image = image;
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        CalendarFrontPage that = (CalendarFrontPage) o;

        // Image is compared first, then the null-safe Objects.equals handles a missing text, so
        // two pages with equal images and no text are equal.
        if (!image.equals(that.image))
            return false;
        return Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        int result = image.hashCode();
        // Example: image hash 7 and null text give 31 * 7 + 0 = 217. A null text always adds 0,
        // which keeps the hash consistent with equals.
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public ImageConfig getImage() {
        return image;
    }

    /**
     * Returns the same object as getImage; the dpi argument does not change the result.
     */
    public ImageConfig getImageConfig(int dpi) {
        return image;
    }

    @Nullable
    public TextConfig getText() {
        return text;
    }

    public void setImage(@NonNull ImageConfig image) {
        this.image = image;
    }

    public void setText(@Nullable TextConfig text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(image, flags);
        dest.writeParcelable(text, flags);
    }

    public CalendarFrontPage(Parcel in) {
        // Reads in the order writeToParcel wrote. requireNonNull makes a parcel whose image was
        // written as null fail here with NullPointerException rather than produce a page without
        // an image, while text may come back null.
        image = Objects.requireNonNull(in.readParcelable(ImageConfig.class.getClassLoader()));
        text = in.readParcelable(TextConfig.class.getClassLoader());
    }

    public static final Creator<CalendarFrontPage> CREATOR = new Creator<CalendarFrontPage>() {
        @Override
        public CalendarFrontPage createFromParcel(Parcel in) {
            return new CalendarFrontPage(in);
        }

        @Override
        public CalendarFrontPage[] newArray(int size) {
            return new CalendarFrontPage[size];
        }
    };
}
