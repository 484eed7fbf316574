/*
 * Stores the back of a direct postcard as its own row in direct_postcard_back_page_table. The row
 * is linked to a DirectPostcardProject by projectId and deleted with it by cascade. The optional
 * stamp image, the required recipient and the optional text are flattened into that row through
 * @Embedded. equals, hashCode and toString cover all five fields. Parcel transfer writes and reads
 * the same five fields in one fixed order.
 */
package com.obvibex.photoservice.model.directpostcard;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.TextConfig;

@Entity(
        tableName = "direct_postcard_back_page_table",
        foreignKeys = @ForeignKey(
                entity = DirectPostcardProject.class,
                parentColumns = "id",
                childColumns = "projectId",
                onDelete = ForeignKey.CASCADE)
)
public class DirectPostcardBackPage implements Parcelable {
    /**
     * Room generates this key on insert when it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long directPostcardBackPageId;
    @Embedded
    @Nullable
    private ImageConfig stampImage;
    @NonNull
    @Embedded
    private DirectPostcardRecipient recipient;
    @Embedded
    @Nullable
    private TextConfig text;
    /**
     * Must match the id of a DirectPostcardProject row; deleting that project removes this page.
     */
    private long projectId;

    public DirectPostcardBackPage(long directPostcardBackPageId,
                                  @Nullable ImageConfig stampImage,
                                  @NonNull DirectPostcardRecipient recipient,
                                  @Nullable TextConfig text,
                                  long projectId) {
        this.directPostcardBackPageId = directPostcardBackPageId;
        this.stampImage = stampImage;
        this.recipient = recipient;
        this.text = text;
        this.projectId = projectId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        DirectPostcardBackPage that = (DirectPostcardBackPage) o;

        // The primitive ids are compared first, then each nullable object by hand: null equals
        // only null, otherwise the stored object's equals decides.
        if (directPostcardBackPageId != that.directPostcardBackPageId)
            return false;
        if (projectId != that.projectId)
            return false;
        if (stampImage != null ? !stampImage.equals(that.stampImage) : that.stampImage != null)
            return false;
        if (!recipient.equals(that.recipient))
            return false;
        return text != null ? text.equals(that.text) : that.text == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by xoring its high and low halves. For id = 2^32 + 1
        // both halves are 1, giving 0. Each later field is mixed in with a factor of 31, and a
        // null stamp or text adds 0.
        int result = (int) (directPostcardBackPageId ^ (directPostcardBackPageId >>> 32));
        result = 31 * result + (stampImage != null ? stampImage.hashCode() : 0);
        result = 31 * result + recipient.hashCode();
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (int) (projectId ^ (projectId >>> 32));
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getDirectPostcardBackPageId() {
        return directPostcardBackPageId;
    }

    public long getProjectId() {
        return projectId;
    }

    @NonNull
    public DirectPostcardRecipient getRecipient() {
        return recipient;
    }

    @Nullable
    public ImageConfig getStampImage() {
        return stampImage;
    }

    @Nullable
    public TextConfig getText() {
        return text;
    }

    public void setDirectPostcardBackPageId(long directPostcardBackPageId) {
        this.directPostcardBackPageId = directPostcardBackPageId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setRecipient(@NonNull DirectPostcardRecipient recipient) {
        this.recipient = recipient;
    }

    public void setStampImage(@Nullable ImageConfig stampImage) {
        this.stampImage = stampImage;
    }

    public void setText(@Nullable TextConfig text) {
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {
        return "DirectPostcardBackPage{" +
                "directPostcardBackPageId=" + directPostcardBackPageId +
                ", stampImage=" + stampImage +
                ", recipient=" + recipient +
                ", text=" + text +
                ", projectId=" + projectId +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the whole parcel format; the Parcel constructor below must read the same
        // five values in the same sequence.
        dest.writeLong(directPostcardBackPageId);
        dest.writeParcelable(stampImage, flags);
        dest.writeParcelable(recipient, flags);
        dest.writeParcelable(text, flags);
        dest.writeLong(projectId);
    }

    public DirectPostcardBackPage(DirectPostcardBackPage other) {
        directPostcardBackPageId = other.directPostcardBackPageId;
        stampImage = new ImageConfig(other.stampImage);
        recipient = new DirectPostcardRecipient(other.recipient);
        text = new TextConfig(other.text);
        projectId = other.projectId;
    }

    private DirectPostcardBackPage(Parcel in) {
        directPostcardBackPageId = in.readLong();
        // stampImage and text may come back null, matching their @Nullable fields.
        stampImage = in.readParcelable(ImageConfig.class.getClassLoader());
        recipient = in.readParcelable(DirectPostcardRecipient.class.getClassLoader());
        text = in.readParcelable(TextConfig.class.getClassLoader());
        projectId = in.readLong();
    }

    public static final Creator<DirectPostcardBackPage> CREATOR = new Creator<DirectPostcardBackPage>() {
        @Override
        public DirectPostcardBackPage createFromParcel(Parcel in) {
            return new DirectPostcardBackPage(in);
        }

        @Override
        public DirectPostcardBackPage[] newArray(int size) {
            return new DirectPostcardBackPage[size];
        }
    };
}
