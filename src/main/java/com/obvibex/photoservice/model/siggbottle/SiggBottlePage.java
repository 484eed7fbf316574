/*
 * Holds the text of a Sigg bottle page as one TextConfig and moves it through parcels. It is
 * embedded into SiggBottleProject rather than stored as its own table. Parceling goes through
 * CREATOR, which calls the public tagged constructor, which in turn calls the private one that
 * reads the TextConfig and rejects null. equals and hashCode both use only the TextConfig.
 */
package com.obvibex.photoservice.model.siggbottle;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Embedded;

import com.obvibex.photoservice.model.TextConfig;

import java.util.Objects;

/**
 * One page of the Sigg Bottle project
 */
public class SiggBottlePage implements Parcelable {

    /**
     * Passes null for the tag because the tag only selects the constructor overload and its value
     * is never read.
     */
    public static final Creator<SiggBottlePage> CREATOR = new Creator<SiggBottlePage>() {
        @Override
        public SiggBottlePage createFromParcel(Parcel in) {
            return new SiggBottlePage(in, null);
        }

        @Override
        public SiggBottlePage[] newArray(int size) {
            return new SiggBottlePage[size];
        }
    };

    /**
     * The TextConfig columns are flattened into whatever row embeds this page.
     */
    @Embedded
    @NonNull
    private TextConfig textConfig;

    public SiggBottlePage(@NonNull TextConfig text) {
        this.textConfig = text;
    }

    public SiggBottlePage(@NonNull SiggBottlePage page) {
        // Builds a new TextConfig from the source page rather than sharing the same instance.
        this.textConfig = new TextConfig(page.textConfig);
    }

    private SiggBottlePage(@NonNull Parcel in) {
        // requireNonNull throws NullPointerException if the parcel holds null, so a page never
        // ends up without text.
        this.textConfig = Objects.requireNonNull((TextConfig) in.readParcelable(TextConfig.class.getClassLoader()));
    }

    /**
     * Public route to the private parcel constructor; the tag argument only picks this overload
     * and may be null.
     */
    public SiggBottlePage(@NonNull Parcel in, SiggBottleConstructorTag tag) {
        this(in);
    }

    @NonNull
    public TextConfig getTextConfig() {
        return textConfig;
    }

    public void setTextConfig(@NonNull TextConfig textConfig) {
        this.textConfig = textConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(textConfig, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means an instance of a subclass never equals a plain
        // SiggBottlePage.
        if (o == null || getClass() != o.getClass()) return false;
        SiggBottlePage page = (SiggBottlePage) o;
        return textConfig.equals(page.textConfig);
    }

    @Override
    public int hashCode() {
        return textConfig.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "SiggBottlePage{text=" + textConfig + '}';
    }
}
