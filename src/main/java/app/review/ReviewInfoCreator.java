/*
 * Rebuilds a ReviewInfoImpl from a Parcel by reading a PendingIntent and then an int flag.
 */
package app.review;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.play.core.review.ReviewInfo;

public final class ReviewInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Parcel values must be read in the order they were written. Any nonzero int becomes true,
        // and a null intent makes the constructor throw.
        return new ReviewInfoImpl((PendingIntent) parcel.readParcelable(ReviewInfo.class.getClassLoader()), parcel.readInt() != 0);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array's element type is ReviewInfo, so it can also hold other ReviewInfo subclasses.
        return new ReviewInfo[i];
    }
}
