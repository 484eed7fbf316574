package com.obvibex.photoservice.api.models;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

/**
 * POJO for the deserialized xml entry of the price info request.
 */
public class PriceInfo {

    /** List of individual price items. */
    @ElementList(entry = "PriceItem", inline = true)
    private List<PriceItem> priceItems;

    /** Currency of the prices. */
    @Attribute(name = "currency")
    private String currency;

    /** String that shall be used as decimal separator. */
    @Attribute(name = "currencyDecimalSeparator")
    private String currencyDecimalSeparator;

    /** String that shall be used to separate groups of digits. */
    @Attribute(name = "currencyGroupSeparator")
    private String currencyGroupSeparator;

    /** Shipping cost of entire order before applying shipping discount. */
    @Attribute(name = "shippingBase")
    private float shippingBase;

    /** Amount of shipping cost that is subtracted based on the order. */
    @Attribute(name = "shippingDiscount")
    private float shippingDiscount;

    /** Resulting shipping cost. */
    @Attribute(name = "shippingCost")
    private float shippingCost;

    /** Total price of the order. */
    @Attribute(name = "totalPrice")
    private float totalPrice;

    /** Discount due to applied vouchers. */
    @Attribute(name = "voucherDiscount")
    private float voucherDiscount;

    /**
     * Parsing starts from this: fields are null or zero, then filled from the attributes. Simple
     * XML treats attributes as required by default, so a missing one fails the parse instead of
     * leaving zero.
     */
    public PriceInfo() {
        this(null, null, null, null, 0, 0, 0, 0, 0);
    }

    public PriceInfo(List<PriceItem> priceItems,
                     String currency, String currencyDecimalSeparator, String currencyGroupSeparator,
                     float shippingBase, float shippingDiscount, float shippingCost, float totalPrice, float voucherDiscount
    ) {
        this.priceItems = priceItems;

        this.currency = currency;
        this.currencyDecimalSeparator = currencyDecimalSeparator;
        this.currencyGroupSeparator = currencyGroupSeparator;

        // Stored as received; nothing here checks that shippingCost equals shippingBase minus
        // shippingDiscount, e.g. 9.50 − 4.00 = 5.50.
        this.shippingBase = shippingBase;
        this.shippingDiscount = shippingDiscount;
        this.shippingCost = shippingCost;

        // float cannot hold most decimal amounts exactly (0.1f is about 0.100000001), so compare
        // prices with a tolerance, not ==.
        this.totalPrice = totalPrice;
        this.voucherDiscount = voucherDiscount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyDecimalSeparator() {
        return currencyDecimalSeparator;
    }

    public String getCurrencyGroupSeparator() {
        return currencyGroupSeparator;
    }

    /**
     * Returns the field itself, not a copy, so callers share and can change it; null on an
     * instance that was never parsed.
     */
    public List<PriceItem> getPriceItems() {
        return priceItems;
    }

    public float getShippingBase() {
        return shippingBase;
    }

    public float getShippingCost() {
        return shippingCost;
    }

    public float getShippingDiscount() {
        return shippingDiscount;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public float getVoucherDiscount() {
        return voucherDiscount;
    }
}
