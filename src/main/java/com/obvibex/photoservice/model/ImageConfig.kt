/*
 * Pairs an Image with the Matrix transform applied to it, so the pair can be stored by Room and
 * passed between Android components as a Parcelable. The Image is embedded into the owning
 * entity's columns, while the Matrix is stored through MatrixConverter. For parceling,
 * writeToParcel writes the image and then the matrix's nine float values, and the private Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.obvibex.photoservice.model

import android.graphics.Matrix
import android.os.Parcel
import android.os.Parcelable

import androidx.room.Embedded
import androidx.room.TypeConverters

import com.obvibex.photoservice.db.converter.MatrixConverter

import java.util.Objects

class ImageConfig : Parcelable {
    @Embedded
    var image: Image

    @TypeConverters(MatrixConverter::class)
    var matrix: Matrix

    constructor(image: Image, matrix: Matrix) {
        this.image = image
        this.matrix = matrix
    }

    /**
     * Builds new Image and Matrix instances from the source's, so later changes to this copy's
     * matrix do not alter the source's matrix.
     */
    constructor(source: ImageConfig) {
        image = Image(source.image)
        matrix = Matrix(source.matrix)
    }

    private constructor(`in`: Parcel) {
        // A null image in the parcel fails here with NullPointerException, so the non-null field
        // is never left unset.
        image = Objects.requireNonNull(`in`.readParcelable<Image?>(Image::class.java.classLoader))!!
        matrix = Matrix()
        val matrixValues = FloatArray(9)
        `in`.readFloatArray(matrixValues)
        matrix.setValues(matrixValues)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || javaClass != o.javaClass) {
            return false
        }
        val that = o as ImageConfig
        return image == that.image && matrix == that.matrix
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + matrix.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageConfig{" +
                "image=" + image +
                ", matrix=" + matrix +
                '}'
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(image, flags)
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        dest.writeFloatArray(matrixValues)
    }

    companion object CREATOR : Parcelable.Creator<ImageConfig> {
        override fun createFromParcel(parcel: Parcel): ImageConfig {
            return ImageConfig(parcel)
        }

        override fun newArray(size: Int): Array<ImageConfig?> {
            return arrayOfNulls(size)
        }
    }
}
