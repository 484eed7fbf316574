/*
 * Immutable value that pairs a review PendingIntent with a no-op flag and exposes them through a()
 * and b(). Equality, hashing and the text form are all built from these two values, and the
 * constructor rejects a null intent.
 */
package app.review;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

public final class ReviewInfoImpl extends ReviewInfo {

    public final PendingIntent pendingIntent;

    public final boolean isNoOp;

    @Override // com.google.android.play.core.review.ReviewInfo
    public final PendingIntent a() {
        return this.pendingIntent;
    }

    @Override // com.google.android.play.core.review.ReviewInfo
    public final boolean b() {
        return this.isNoOp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ReviewInfo is accepted and compared through a() and b() rather than through fields,
        // so a different subclass holding equal values also matches.
        if (obj instanceof ReviewInfo) {
            ReviewInfo reviewInfo = (ReviewInfo) obj;
            // pendingIntent is never null here because the constructor rejects null, so this call
            // cannot throw NullPointerException.
            if (this.pendingIntent.equals(reviewInfo.a()) && this.isNoOp == reviewInfo.b()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. For example,
        // isNoOp true gives ((h ^ 1000003) * 1000003) ^ 1231, where h is the intent's hash.
        return ((this.pendingIntent.hashCode() ^ 1000003) * 1000003) ^ (true != this.isNoOp ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        String intentText = String.valueOf(this.pendingIntent);
        boolean noOp = this.isNoOp;
        // The 40 covers the fixed text (25 + 9 + 1 characters) plus the five characters of
        // "false", so the builder never has to grow.
        StringBuilder sb = new StringBuilder(intentText.length() + 40);
        sb.append("ReviewInfo{pendingIntent=");
        sb.append(intentText);
        sb.append(", isNoOp=");
        sb.append(noOp);
        sb.append("}");
        return sb.toString();
    }

    public ReviewInfoImpl(PendingIntent pendingIntent, boolean isNoOp) {
        // A null intent is refused at this point, which lets equals, hashCode and toString use the
        // field without checking it.
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        }
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }
}
