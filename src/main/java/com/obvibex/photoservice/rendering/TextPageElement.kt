/*
 * A page element carrying a text configuration, a placeholder configuration, a rotation angle and
 * an editable flag on top of the fields of PageElementInterface. The two shorter constructors fill
 * in defaults and delegate to the full one, which packs the placeholder values into a
 * PlaceholderTextConfig that the placeholder getters read back. Parceling writes the superclass
 * fields, then the rotation, the editable flag as an int, the text config and the placeholder
 * config. The Parcel constructor reads them back in that same order, and CREATOR rebuilds
 * instances from it.
 */
package com.obvibex.photoservice.rendering

import android.os.Parcel
import android.os.Parcelable
import com.obvibex.photoservice.core.android.extensions.parcel.readBooleanAsInt
import com.obvibex.photoservice.core.android.extensions.parcel.writeBooleanAsInt
import com.obvibex.photoservice.editor.layouts.configuration.constants.Elements
import com.obvibex.photoservice.model.PlaceholderTextConfig
import com.obvibex.photoservice.model.TextConfig
import java.util.Objects

class TextPageElement : PageElementInterface {
    val textConfig: TextConfig
    /**
     * Private; callers reach its parts only through the placeholder getters.
     */
    private val placeholderConfig: PlaceholderTextConfig
    val rotateAngle: Int
    val isEditable: Boolean
    val placeholderFont: String
        get() = placeholderConfig.font
    val placeholderSize: Float
        get() = placeholderConfig.textSize
    val placeholderTextResource: Int
        get() = placeholderConfig.textResource
    val placeholderColor: Int
        get() = placeholderConfig.textColor
    val placeholderAlignment:Int
        get() = placeholderConfig.textAlignment

    /**
     * When textConfig is null, this falls back to the books default text config, placeholder size
     * 0, font Roboto and alignment 17. The placeholder size is taken from textConfig.textSize, and
     * the background resource and rotation are 0.
     */
    constructor(left: Int, top: Int, width: Int, height: Int, zIndex: Int, xmlId: String?, textConfig: TextConfig?, placeholderResource: Int, placeholderColor: Int, isEditable: Boolean) : this (left, top, width, height, zIndex, xmlId, textConfig?:(Elements.TextConfig.Books.defaultText ), placeholderResource, 0, placeholderColor, textConfig?.textSize?:0.0f, textConfig?.font?:"Roboto", textConfig?.textAlignment?:17, 0, isEditable )

    /**
     * Compares the inherited position, size, page and upload fields, plus placeholder resource,
     * colour, size, rotation and the text config.
     */
    override fun equals(other:Any?):Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as TextPageElement?
        return pageIndex == that!!.pageIndex && pageElementId == that.pageElementId && zIndex == that.zIndex && height == that.height && width == that.width && left == that.left && top == that.top && renderForUpload == that.renderForUpload && isOnRightPage == that.isOnRightPage && placeholderTextResource == that.placeholderTextResource && placeholderColor == that.placeholderColor && placeholderSize == that.placeholderSize && rotateAngle == that.rotateAngle && textConfig == that.textConfig
    }

    override fun hashCode():Int {
        return Objects.hash(super.hashCode(), textConfig, placeholderTextResource, placeholderColor, placeholderSize, rotateAngle, isEditable)
    }

    /**
     * Any change to this order must be mirrored in the Parcel constructor, or later fields are
     * read from the wrong positions.
     */
    override fun writeToParcel(dest:Parcel, flags:Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(rotateAngle)
        dest.writeBooleanAsInt(isEditable)
        dest.writeParcelable(textConfig, 0)
        dest.writeParcelable(placeholderConfig, 0)
    }

    constructor(parcel:Parcel):super(parcel) {
        rotateAngle = parcel.readInt()
        isEditable = parcel.readBooleanAsInt()
        // Both configs must be present in the parcel; a null for either throws
        // NullPointerException through !!.
        textConfig = parcel.readParcelable<TextConfig>(TextConfig::class.java.classLoader)!!
        placeholderConfig = parcel.readParcelable<PlaceholderTextConfig>(PlaceholderTextConfig::class.java.classLoader)!!
    }

    override fun describeContents():Int {
        return 0
    }

    companion object CREATOR :Parcelable.Creator<TextPageElement> {
        override fun createFromParcel(parcel:Parcel):TextPageElement {
            return TextPageElement(parcel)
        }

        override fun newArray(size:Int):Array<TextPageElement?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Like the first constructor, but the placeholder size and rotation are passed in; the font
     * falls back to Roboto and the alignment to 17 when textConfig is null.
     */
    constructor(left:Int, top:Int, width:Int, height:Int, zIndex:Int, xmlId:String?, textConfig: TextConfig?, placeholderTextResource:Int, placeholderColor:Int, placeholderSize:Float, rotateAngle:Int = 0, isEditable:Boolean):this(left, top, width, height, zIndex, xmlId, textConfig?:(Elements.TextConfig.Books.defaultText ), placeholderTextResource, 0, placeholderColor, placeholderSize, textConfig?.font?: "Roboto", textConfig?.textAlignment?:17, rotateAngle, isEditable)

    /**
     * When omitted, the placeholder font and alignment default to the text config's own values.
     */
    constructor(left:Int, top:Int, width:Int, height:Int, zIndex:Int, xmlId:String?, textConfig:TextConfig, placeholderTextResource:Int, placeholderBackgroundResource:Int, placeholderColor:Int, placeholderSize:Float, placeholderFont:String = textConfig.font, placeholderAlignment: Int = textConfig.textAlignment, rotateAngle:Int = 0, isEditable:Boolean):super(left, top, width, height, zIndex, xmlId) {
        this.textConfig = textConfig
        placeholderConfig = PlaceholderTextConfig(placeholderTextResource, placeholderBackgroundResource, placeholderFont, placeholderColor, placeholderSize, placeholderAlignment)
        this.rotateAngle = rotateAngle
        this.isEditable = isEditable
    }
}
