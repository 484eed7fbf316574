/*
 * Packs one purchase into flat strings for a tracking event and carries it between Android
 * components as a Parcelable. The array constructor joins list values with semicolons, upper-cases
 * the payment method, replaces the email with a SHA-512 hex digest and turns the two flags into
 * "1" or "0", so every field afterwards is a finished string. writeToParcel and the Parcel
 * constructor move the ten fields in one fixed order, and the getters only return the stored
 * strings.
 */
package com.obvibex.photoservice.tracking.caldalin;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class PurchaseEventModel implements Parcelable
{
    private String voucherCodes;
    private String currency;
    private String paymentMethod;
    private String email;
    private String products;
    private String productQuantity;
    private String productCosts;
    private String orderValue;
    private String newCustomer;
    private String newsletter;

    /**
     * A null paymentMethod or email throws NullPointerException from toUpperCase or toLowerCase.
     * Arrays are joined in order, so products {"A", "B"} becomes "A;B", and the three product
     * arrays line up by position only if the caller builds them with the same length and order.
     */
    public PurchaseEventModel(String[] voucherCodes, String currency, String paymentMethod, String email, String[] products, String[] productQuantity, String[] productCosts, String orderValue, boolean newCustomer, boolean newsletter)
    {
        this.voucherCodes = TextUtils.join(";", voucherCodes);
        this.currency = currency;
        this.paymentMethod = paymentMethod.toUpperCase();
        this.email = new String(Hex.encodeHex(DigestUtils.sha512(email.toLowerCase().trim().getBytes())));
        this.products = TextUtils.join(";", products);
        this.productQuantity = TextUtils.join(";", productQuantity);
        this.productCosts = TextUtils.join(";", productCosts);
        this.orderValue = orderValue;
        this.newCustomer = newCustomer ? "1" : "0";
        this.newsletter = newsletter ? "1" : "0";
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(voucherCodes);
        dest.writeString(currency);
        dest.writeString(paymentMethod);
        dest.writeString(email);
        dest.writeString(products);
        dest.writeString(productQuantity);
        dest.writeString(productCosts);
        dest.writeString(orderValue);
        dest.writeString(newCustomer);
        dest.writeString(newsletter);
    }

    public static final Creator<PurchaseEventModel> CREATOR = new Creator<PurchaseEventModel>()
    {
        public PurchaseEventModel createFromParcel(Parcel in)
        {
            return new PurchaseEventModel(in);
        }

        public PurchaseEventModel[] newArray(int size)
        {
            return new PurchaseEventModel[size];
        }
    };

    /**
     * Reads the already joined and hashed strings back in writeToParcel's order, so no value is
     * transformed a second time.
     */
    public PurchaseEventModel(Parcel in)
    {
        voucherCodes = in.readString();
        currency = in.readString();
        paymentMethod = in.readString();
        email = in.readString();
        products = in.readString();
        productQuantity = in.readString();
        productCosts = in.readString();
        orderValue = in.readString();
        newCustomer = in.readString();
        newsletter = in.readString();
    }

    public String getVoucherCodes()
    {
        return voucherCodes;
    }

    public String getCurrency()
    {
        return currency;
    }

    public String getPaymentMethod()
    {
        return paymentMethod;
    }

    public String getEmail()
    {
        return email;
    }

    public String getProducts()
    {
        return products;
    }

    public String getProductQuantity()
    {
        return productQuantity;
    }

    public String getProductCosts()
    {
        return productCosts;
    }

    public String getOrderValue()
    {
        return orderValue;
    }

    public String getNewCustomer()
    {
        return newCustomer;
    }

    public String getNewsletter()
    {
        return newsletter;
    }
}
