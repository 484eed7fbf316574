/*
 * Models one placed element on a photo-book page: a pixel rectangle with a z-order, a string id,
 * and flags for upload rendering, validity, book membership and right-page placement, plus an
 * optional layout config element with its cut insets. Constructors set geometry and flags, while
 * the page index, config element and cut margins are assigned later through setters. Instances can
 * cross Android process or component boundaries as a Parcel. Equality and hashing cover only page,
 * geometry, z-order, upload flag and id.
 */
package com.obvibex.photoservice.rendering;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets;
import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElement;

import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PageElementInterface implements PageElement, Parcelable {
    /**
     * No constructor except the Parcel one sets this, so it stays 0 until setPageIndex is called.
     */
    private int pageIndex;
    public int left;
    public int top;
    public int width;
    public int height;
    public int zIndex;

    public boolean renderForUpload;
    public boolean isValid;
    /**
     * No constructor except the Parcel one sets this, so it is false unless the public field is
     * written directly.
     */
    public boolean isBookElement;
    private boolean isOnRightPage;

    @Nullable
    private ConfigElement element;
    @Nonnull
    private CutInsets cutMargins = CutInsets.NONE;
    private final String pageElementId;

    public PageElementInterface(int left, int top, int width, int height, int zIndex, String pageElementId) {
        // The shorter constructors default to rendering for upload, being valid and sitting on the
        // left page.
        this(left, top, width, height, zIndex, pageElementId, true, true, false);
    }

    public PageElementInterface(int left, int top, int width, int height, int zIndex, String pageElementId, boolean renderForUpload) {
        this(left, top, width, height, zIndex, pageElementId, renderForUpload, true, false);
    }

    public PageElementInterface(int left, int top, int width, int height, int zIndex,
                                String pageElementId, boolean renderForUpload, boolean isValid) {
        this(left, top, width, height, zIndex, pageElementId, renderForUpload, isValid, false);
    }

    public PageElementInterface(int left,
                                int top,
                                int width,
                                int height,
                                int zIndex,
                                String pageElementId,
                                boolean renderForUpload,
                                boolean isValid,
                                boolean isOnRightPage) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.zIndex = zIndex;
        this.pageElementId = pageElementId;
        this.renderForUpload = renderForUpload;
        this.isOnRightPage = isOnRightPage;
        this.isValid = isValid;
    }

    @Nonnull
    public CutInsets getCutMargins() {
        return cutMargins;
    }

    @Nullable
    public ConfigElement getElement() {
        return element;
    }

    public int getHeight() {
        return height;
    }

    public int getLeft() {
        return left;
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    public int getTop() {
        return top;
    }

    @Nonnull
    @Override
    public String getPageElementId() {
        return pageElementId;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int getZIndex() {
        return zIndex;
    }

    @Override
    public boolean isRenderForUpload() {
        return renderForUpload;
    }

    @Override
    public boolean isBookElement() {
        return isBookElement;
    }

    @Override
    public boolean isOnRightPage() {
        return isOnRightPage;
    }

    public void setCutMargins(@Nonnull CutInsets cutMargins) {
        this.cutMargins = cutMargins;
    }

    /**
     * The element must not be null, because its cut margins are read right away. Any earlier
     * setCutMargins value is replaced, so an override has to be applied after this call.
     */
    public void setElement(ConfigElement element) {
        this.element = element;
        setCutMargins(element.getCutMargins());
    }

    public void setIsOnRightPage(boolean isOnRightPage) {
        this.isOnRightPage = isOnRightPage;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Returns this typed as the caller's inferred subtype so calls can be chained. The cast is
     * unchecked, so inferring a subtype the object is not fails with ClassCastException where the
     * result is used.
     */
    @SuppressWarnings("unchecked")
    public <P extends PageElementInterface> P setRenderForUpload(boolean renderForUpload) {
        this.renderForUpload = renderForUpload;

        return (P) this;
    }

    public void setTop(int top) {
        this.top = top;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a base instance with
        // identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        PageElementInterface that = (PageElementInterface) o;
        // isValid, isBookElement, isOnRightPage, element and cutMargins are not compared, so two
        // objects that differ only in, say, isValid are still equal.
        return pageIndex == that.pageIndex &&
                left == that.left &&
                top == that.top &&
                width == that.width &&
                height == that.height &&
                zIndex == that.zIndex &&
                renderForUpload == that.renderForUpload &&
                Objects.equals(pageElementId, that.pageElementId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, keeping equal objects in the same hash
        // bucket.
        return Objects.hash(pageIndex, left, top, width, height, zIndex, getPageElementId(), renderForUpload);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must follow the same order as the reads in the Parcel constructor. Reordering
        // either side shifts every later field.
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.zIndex);
        dest.writeString(this.pageElementId);
        // Each boolean takes one byte, 1 for true and 0 for false, which the reader checks with ==
        // 1.
        dest.writeByte((byte) (this.renderForUpload ? 1 : 0));
        dest.writeByte((byte) (this.isBookElement ? 1 : 0));
        dest.writeByte((byte) (this.isValid ? 1 : 0));
        dest.writeByte((byte) (this.isOnRightPage ? 1 : 0));
        dest.writeParcelable(this.cutMargins, 0);
        dest.writeParcelable(this.element, 0);
    }

    public PageElementInterface(Parcel in) {
        this.pageIndex = in.readInt();
        this.left = in.readInt();
        this.top = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.zIndex = in.readInt();
        this.pageElementId = in.readString();
        this.renderForUpload = in.readByte() == 1;
        this.isBookElement = in.readByte() == 1;
        this.isValid = in.readByte() == 1;
        this.isOnRightPage = in.readByte() == 1;
        // Each class loader is passed so the nested Parcelable types can be resolved when
        // unmarshalling.
        this.cutMargins = in.readParcelable(CutInsets.class.getClassLoader());
        this.element = in.readParcelable(ConfigElement.class.getClassLoader());
    }

    /**
     * Android locates this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<PageElementInterface> CREATOR = new Parcelable.Creator<PageElementInterface>() {
        @Override
        public PageElementInterface createFromParcel(Parcel source) {return new PageElementInterface(source);}

        @Override
        public PageElementInterface[] newArray(int size) {return new PageElementInterface[size];}
    };
}
