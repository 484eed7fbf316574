package com.obvibex.photoservice.api.models;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nonnull;

/**
 * Currency formatting information.
 */
public class CurrencyModel {

    /** String that shall be used as decimal separator. */
    @SerializedName("decimalSeperator")
    private String decimalSeparator;

    /** String that shall be used to separate groups of digits. */
    @SerializedName("groupSeperator")
    private String groupSeparator;

    /** String that represents the used currency. */
    private String symbol;


    public CurrencyModel(@Nonnull String symbol, @Nonnull String decimalSeparator, @Nonnull String groupSeparator) {
        this.symbol = symbol;
        this.decimalSeparator = decimalSeparator;
        this.groupSeparator = groupSeparator;
    }

    @Nonnull
    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    @Nonnull
    public String getGroupSeparator() {
        return groupSeparator;
    }

    @Nonnull
    public String getSymbol() {
        return symbol;
    }

}
