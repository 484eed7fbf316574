/*
 * Up to four free-text greeting lines, held as public fields that also have getters and setters.
 * The class is Parcelable, writing and reading the lines in order one to four. Any line may be
 * null, because writeString and readString carry null through as is.
 */
package com.obvibex.photoservice.api.models.upload;

import android.os.Parcel;
import android.os.Parcelable;

public class GreetingModel implements Parcelable {

    public String textLine1;

    public String textLine2;

    public String textLine3;

    public String textLine4;

    public GreetingModel(String textLine1, String textLine2, String textLine3, String textLine4) {
        this.textLine1 = textLine1;
        this.textLine2 = textLine2;
        this.textLine3 = textLine3;
        this.textLine4 = textLine4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads textLine1 to textLine4 in this same
        // sequence, so a swap here without the same swap there would mix up the lines.
        dest.writeString(this.textLine1);
        dest.writeString(this.textLine2);
        dest.writeString(this.textLine3);
        dest.writeString(this.textLine4);
    }

    public GreetingModel(Parcel in) {
        this.textLine1 = in.readString();
        this.textLine2 = in.readString();
        this.textLine3 = in.readString();
        this.textLine4 = in.readString();
    }

    public static final Parcelable.Creator<GreetingModel> CREATOR = new Parcelable.Creator<GreetingModel>() {
        @Override
        public GreetingModel createFromParcel(Parcel source) {
            return new GreetingModel(source);
        }

        @Override
        public GreetingModel[] newArray(int size) {
            return new GreetingModel[size];
        }
    };

    /**
     * The fields are public as well, so these accessors offer no extra control over access.
     */
    public String getTextLine1() {
        return textLine1;
    }

    public String getTextLine2() {
        return textLine2;
    }

    public String getTextLine3() {
        return textLine3;
    }

    public String getTextLine4() {
        return textLine4;
    }

    public void setTextLine1(String textLine1) {
        this.textLine1 = textLine1;
    }

    public void setTextLine2(String textLine2) {
        this.textLine2 = textLine2;
    }

    public void setTextLine3(String textLine3) {
        this.textLine3 = textLine3;
    }

    public void setTextLine4(String textLine4) {
        this.textLine4 = textLine4;
    }
}
