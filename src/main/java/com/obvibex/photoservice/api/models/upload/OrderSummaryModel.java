/*
 * Summary part of an order: whether to use an additional shipping fee, a list of voucher codes,
 * and the calculated line items. The items start as null and are filled in later through setItems.
 * Parceling writes the flag, then the codes, then the items, and reads them back in that order.
 */
package com.obvibex.photoservice.api.models.upload;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderSummaryModel implements Parcelable {

    private List<CalculationItemModel> items;

    private boolean useAdditionalShippingFee;

    private String[] voucherCodes;

    public OrderSummaryModel(boolean useAdditionalShippingFee, String[] voucherCodes) {
        this.useAdditionalShippingFee = useAdditionalShippingFee;
        this.voucherCodes = voucherCodes;
        // Items are not a constructor argument; they stay null until setItems is called.
        this.items = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean has its own byte: true is stored as 1 and false as 0, and reading treats any
        // non-zero byte as true.
        dest.writeByte(this.useAdditionalShippingFee ? (byte) 1 : (byte) 0);
        dest.writeStringArray(this.voucherCodes);
        dest.writeTypedList(this.items);
    }

    public OrderSummaryModel(Parcel in) {
        this.useAdditionalShippingFee = in.readByte() != 0;
        this.voucherCodes = in.createStringArray();
        // Uses CalculationItemModel.CREATOR to rebuild each item from the typed list written by
        // writeTypedList.
        this.items = in.createTypedArrayList(CalculationItemModel.CREATOR);
    }

    public static final Parcelable.Creator<OrderSummaryModel> CREATOR = new Parcelable.Creator<OrderSummaryModel>() {
        @Override
        public OrderSummaryModel createFromParcel(Parcel source) {
            return new OrderSummaryModel(source);
        }

        @Override
        public OrderSummaryModel[] newArray(int size) {
            return new OrderSummaryModel[size];
        }
    };

    public void setItems(List<CalculationItemModel> items) {
        this.items = items;
    }
}
