/*
 * An ImagePageElement that also carries a drawable resource id. Equality compares the inherited
 * position, size, page and upload fields plus that id, and parceling adds the id after the
 * superclass data.
 */
package com.obvibex.photoservice.rendering

import android.os.Parcel
import java.util.Objects

class ResourceImagePageElement : ImagePageElement {

    val imageResource: Int

    constructor(left: Int = 0, top: Int = 0, width: Int, height: Int, zIndex: Int, xmlId: String?, imageResource: Int) : super(left, top, width, height, zIndex, xmlId) {
        this.imageResource = imageResource
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as ResourceImagePageElement?

        return pageIndex == that!!.pageIndex &&
                pageElementId == that.pageElementId &&
                zIndex == that.zIndex &&
                height == that.height &&
                width == that.width &&
                left == that.left &&
                top == that.top &&
                renderForUpload == that.renderForUpload &&
                isOnRightPage == that.isOnRightPage &&
                imageResource == that.imageResource
    }

    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), imageResource)
    }

    /**
     * Writes a leading int, then the superclass fields, then the id. The Parcel constructor starts
     * reading at the superclass fields, so the leading int must already have been read before it
     * is called.
     */
    override fun writeToParcel(dest:Parcel, flags:Int) {
        dest.writeInt(8)
        super.writeToParcel(dest, flags)
        dest.writeInt(imageResource)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel:Parcel) : super(parcel) {
        this.imageResource = parcel.readInt()
    }
}
