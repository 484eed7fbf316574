/*
 * One line item in an order calculation: a product, a quantity, the uploaded files it uses and
 * several optional references. Only four fields are set through the normal constructor. The rest
 * stay null, or zero for ints, until they are assigned directly. Parceling writes a fixed field
 * sequence that the Parcel constructor reads back in the same order, with a flag byte in front of
 * each nullable Integer.
 */
package com.obvibex.photoservice.api.models.upload;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CalculationItemModel implements Parcelable {

    public String id;

    public int productId;
    public Integer refOriginalOrderId;
    public String refOriginalIndex;
    public Integer commodityGroup;
    public int quantity;
    public String parentId;
    public String author;
    public String title;
    public List<String> fileIds;

    /**
     * Leaves refOriginalOrderId, refOriginalIndex, commodityGroup, parentId, author and title
     * null.
     */
    public CalculationItemModel(String id, int productId, int quantity, List<String> fileIds) {
        this.id = id;
        this.productId = productId;
        this.quantity = quantity;
        this.fileIds = fileIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.productId);
        // A Parcel int cannot hold null, so a flag byte comes first: a null id writes only byte 0,
        // while the id 42 writes byte 1 followed by int 42.
        if (this.refOriginalOrderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.refOriginalOrderId);
        }
        dest.writeString(this.refOriginalIndex);
        if (this.commodityGroup == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.commodityGroup);
        }
        dest.writeInt(this.quantity);
        dest.writeString(this.parentId);
        dest.writeString(this.author);
        dest.writeString(this.title);
        dest.writeStringList(this.fileIds);
    }

    public CalculationItemModel(Parcel in) {
        this.id = in.readString();
        this.productId = in.readInt();
        // Reads the flag byte written above; the int is read only when the flag is not 0, so the
        // two sides stay in step.
        if (in.readByte() == 0) {
            this.refOriginalOrderId = null;
        } else {
            this.refOriginalOrderId = in.readInt();
        }
        this.refOriginalIndex = in.readString();
        if (in.readByte() == 0) {
            this.commodityGroup = null;
        } else {
            this.commodityGroup = in.readInt();
        }
        this.quantity = in.readInt();
        this.parentId = in.readString();
        this.author = in.readString();
        this.title = in.readString();
        // A new list is created because readStringList fills an existing list, so after
        // unparceling fileIds is never null.
        this.fileIds = new ArrayList<String>();
        in.readStringList(this.fileIds);
    }

    public static final Parcelable.Creator<CalculationItemModel> CREATOR = new Parcelable.Creator<CalculationItemModel>() {
        @Override
        public CalculationItemModel createFromParcel(Parcel source) {
            return new CalculationItemModel(source);
        }

        @Override
        public CalculationItemModel[] newArray(int size) {
            return new CalculationItemModel[size];
        }
    };
}
