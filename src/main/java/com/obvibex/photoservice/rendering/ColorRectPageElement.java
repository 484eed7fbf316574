/*
 * Describes a solid-colored rectangle placed on a page. The base PageElementInterface carries
 * position, size, id and flags, and this class adds one ARGB color. It moves between components as
 * a Parcelable: writeToParcel appends the color after the base fields, and the Parcel constructor
 * reads them back in that same order.
 */
package com.obvibex.photoservice.rendering;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ColorRectPageElement extends PageElementInterface {
    private final @ColorInt int color;

    /**
     * The short form sets renderForUpload to true and selectable to false.
     */
    public ColorRectPageElement(
            int pageIndex,
            int left,
            int top,
            int width,
            int height,
            String pageElementId,
            @ColorInt int color) {
        this(pageIndex, left, top, width, height, pageElementId, color, true, false);
    }

    public ColorRectPageElement(
            int pageIndex,
            int left,
            int top,
            int width,
            int height,
            String pageElementId,
            @ColorInt int color,
            boolean renderForUpload,
            boolean selectable) {
        // Both non-parcel constructors pass the same fixed true in the eighth position.
        super(
                pageIndex,
                left,
                top,
                width,
                height,
                pageElementId,
                renderForUpload,
                true,
                selectable);
        this.color = color;
    }

    public ColorRectPageElement(Parcel in) {
        // The base fields must be read first because writeToParcel writes them before the color.
        super(in);
        color = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check keeps a subclass from ever equalling a plain ColorRectPageElement;
        // getPageElementId().equals throws NullPointerException if this element's id is null.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ColorRectPageElement that = (ColorRectPageElement) o;
        return color == that.color &&
                getPageIndex() == that.getPageIndex() &&
                getPageElementId().equals(that.getPageElementId()) &&
                zIndex == that.zIndex &&
                height == that.height &&
                width == that.width &&
                left == that.left &&
                top == that.top &&
                renderForUpload == that.renderForUpload;
    }

    public int getColor() {
        return color;
    }

    @NotNull
    @Override
    public String toString() {
        return "ColorRectPageElement{" +
                "pageElementId=" + getPageElementId() +
                ", color=" + color +
                ", left=" + left +
                ", top=" + top +
                ", width=" + width +
                ", height=" + height +
                ", zIndex=" + zIndex +
                ", renderForUpload=" + renderForUpload +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        parcel.writeInt(color);
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with color, in line with equals, which also compares color on top of
        // the base check.
        return Objects.hash(super.hashCode(), color);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild elements from a Parcel through the Parcel constructor and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<ColorRectPageElement> CREATOR =
            new Parcelable.Creator<ColorRectPageElement>() {
                @Override
                public ColorRectPageElement createFromParcel(Parcel in) {
                    return new ColorRectPageElement(in);
                }

                @Override
                public ColorRectPageElement[] newArray(int size) {
                    return new ColorRectPageElement[size];
                }
            };
}
