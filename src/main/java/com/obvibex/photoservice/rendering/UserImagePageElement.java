/*
 * An image page element that adds an ImageConfig, a placeholder resource, a placeholder-for-upload
 * flag and a transparency color to the position, size, z-index, page index and id passed to
 * ImagePageElement. Every shorter constructor delegates to the full one, filling in z-index 0,
 * placeholder 0, flag false and TRANSPARENCY_COLOR_DEFAULT where they are omitted. The element can
 * be written to and rebuilt from a Parcel, and its equality and hash cover both the inherited
 * fields and its own.
 */
package com.obvibex.photoservice.rendering;

import android.os.Parcel;

import com.obvibex.photoservice.editor.bottomsheet.PageSelectionType;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.rendering.pagelayout.PageLayoutType;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class UserImagePageElement extends ImagePageElement {

    /**
     * Used by every constructor that takes no transparency color.
     */
    private static final int TRANSPARENCY_COLOR_DEFAULT = 0xFF000000;


    private ImageConfig imageConfig;
    /**
     * Public and mutable; it starts as DOUBLE and is reassigned by setPageLayoutType.
     */
    public PageSelectionType pageSelectionType = PageSelectionType.DOUBLE;
    private final int placeholderResource;
    private boolean renderPlaceholderForUpload;
    private final int transparencyColor;

    public UserImagePageElement(int left, int top, int width, int height, int pageIndex, String pageElementId, ImageConfig imageConfig) {
        this(left, top, width, height, 0, pageIndex, pageElementId, imageConfig, 0, false, TRANSPARENCY_COLOR_DEFAULT);
    }

    public UserImagePageElement(int left, int top, int width, int height, int pageIndex, String pageElementId, ImageConfig imageConfig, int transparencyColor) {
        this(left, top, width, height, 0, pageIndex, pageElementId, imageConfig, 0, false, transparencyColor);
    }

    public UserImagePageElement(int left, int top, int width, int height, int zIndex, int pageIndex, String pageElementId, ImageConfig imageConfig,
        int placeholderResource, boolean renderPlaceholderForUpload) {
        this(left, top, width, height, zIndex, pageIndex, pageElementId, imageConfig, placeholderResource, renderPlaceholderForUpload, TRANSPARENCY_COLOR_DEFAULT);
    }

    /**
     * Differs from the previous constructor only in fixing the z-index at 0.
     */
    public UserImagePageElement(int left, int top, int width, int height, int pageIndex, String pageElementId, ImageConfig imageConfig,
        int placeholderResource, boolean renderPlaceholderForUpload) {
        this(left, top, width, height, 0, pageIndex, pageElementId, imageConfig, placeholderResource, renderPlaceholderForUpload, TRANSPARENCY_COLOR_DEFAULT);
    }

    public UserImagePageElement(int left, int top, int width, int height, int zIndex, int pageIndex, String pageElementId, ImageConfig imageConfig,
        int placeholderResource, boolean renderPlaceholderForUpload, int transparencyColor) {
        super(left, top, width, height, zIndex, pageIndex, pageElementId);
        this.imageConfig = imageConfig;
        this.placeholderResource = placeholderResource;
        this.renderPlaceholderForUpload = renderPlaceholderForUpload;
        this.transparencyColor = transparencyColor;
    }

    /**
     * Reads in the order that writeToParcel writes after its leading int: superclass data, image
     * config, placeholder resource, then transparency color.
     */
    public UserImagePageElement(Parcel in) {
        super(in);
        imageConfig = in.readParcelable(ImageConfig.class.getClassLoader());
        placeholderResource = in.readInt();
        transparencyColor = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int 9 goes ahead of the superclass data. This class's Parcel constructor starts at
        // super(in), so that value has to be read off before the parcel reaches it.
        dest.writeInt(9);
        super.writeToParcel(dest, flags);
        // Written with flags 0; the Parcel API writes a null image config and reads it back as
        // null.
        dest.writeParcelable(imageConfig, 0);
        dest.writeInt(placeholderResource);
        dest.writeInt(transparencyColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ImageConfig getImageConfig() {
        return imageConfig;
    }

    @NotNull
    public String getImagePath() {
        // Returns an empty string, never null, when no image config is set; otherwise it returns
        // the image's cache path.
        return imageConfig != null ? imageConfig.getImage().getPathInCache() : "";
    }

    public int getPlaceholderResource() {
        return placeholderResource;
    }

    public int getTransparencyColor() {
        return transparencyColor;
    }

    public boolean isRenderPlaceholderForUpload() {
        return renderPlaceholderForUpload;
    }

    public void setImageConfig(ImageConfig imageConfig) {
        this.imageConfig = imageConfig;
    }

    public void setPageLayoutType(@NotNull PageLayoutType pageLayoutType) {
        // LEFT and RIGHT map to the matching selection side, and every other layout type maps to
        // DOUBLE.
        if (pageLayoutType == PageLayoutType.LEFT) {
            pageSelectionType = PageSelectionType.LEFT;
        } else if (pageLayoutType == PageLayoutType.RIGHT) {
            pageSelectionType = PageSelectionType.RIGHT;
        } else {
            pageSelectionType = PageSelectionType.DOUBLE;
        }
    }

    @NotNull
    @Override
    public String toString() {
        return "UserImagePageElement{"
            + "pageElementId=" + getPageElementId()
            + ", imageConfig=" + imageConfig
            + ", pageSelectionType=" + pageSelectionType
            + ", placeholderResource=" + placeholderResource
            + ", renderPlaceholderForUpload=" + renderPlaceholderForUpload
            + ", transparencyColor=" + transparencyColor
            + ", left=" + left
            + ", top=" + top
            + ", width=" + width
            + ", height=" + height
            + ", zIndex=" + zIndex
            + ", renderForUpload=" + renderForUpload
            + '}';
    }

    @Override
    public boolean equals(Object o) {
        // The getClass comparison means that an instance of a subclass is never equal to a
        // UserImagePageElement, even when the fields match.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        UserImagePageElement that = (UserImagePageElement) o;
        // Objects.equals lets two elements without an image config compare equal.
        return getPageIndex() == that.getPageIndex()
            && getPageElementId().equals(that.getPageElementId())
            && zIndex == that.zIndex
            && height == that.height
            && width == that.width
            && left == that.left
            && top == that.top
            && renderForUpload == that.renderForUpload
            && placeholderResource == that.placeholderResource
            && renderPlaceholderForUpload == that.renderPlaceholderForUpload
            && transparencyColor == that.transparencyColor
            && Objects.equals(imageConfig, that.imageConfig);
    }

    @Override
    public int hashCode() {
        // Hashes the superclass hash together with the fields this class adds.
        return Objects.hash(super.hashCode(), imageConfig, placeholderResource, renderPlaceholderForUpload, transparencyColor);
    }
}
