package com.obvibex.photoservice.util.textinputvalidation;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Checks the string length against minLength and maxLength, both inclusive.
 */
public class LengthInputRule extends InputRule {

    private final int minLength;
    private final int maxLength;
    @StringRes
    private final int errorTooShort;
    @StringRes
    private final int errorTooLong;

    @StringRes
    private final int errorNull;
    private final boolean acceptNullOrEmpty;

    /**
     * Accepts null or empty input whatever minLength is.
     */
    public LengthInputRule(int minLength, int maxLength, @StringRes int errorTooShort, @StringRes int errorTooLong) {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.errorTooShort = errorTooShort;
        this.errorTooLong = errorTooLong;
        this.errorNull = 0;
        this.acceptNullOrEmpty = true;
    }

    public LengthInputRule(int minLength, int maxLength, @StringRes int errorTooShort,
                           @StringRes int errorTooLong, boolean acceptNullOrEmpty) {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.errorTooShort = errorTooShort;
        this.errorTooLong = errorTooLong;
        this.errorNull = errorTooShort;
        this.acceptNullOrEmpty = acceptNullOrEmpty;
    }

    /**
     * Use this constructor for minLength/maxLength when minLength == 0 or maxLength == Int.MAX_VALUE and you do not want to display unused errorMessage
     *
     * @param limitedLength length used to limit input field: minLength = 0 or maxLength = Int.MAX_VALUE, depending on boolean value
     * @param isMaximum     boolean value: true - length given is maximum length constraint (minLength = 0 in this case), false - length given is minimum length constraint (maxLength = Int.MAX_VALUE in this case)
     * @param errorMessage  error message for chosen min/max constraint length
     */
    public LengthInputRule(int limitedLength, boolean isMaximum, @StringRes int errorMessage) {
        // The unused bound becomes 0 or Integer.MAX_VALUE, so its check can never fail. Its error
        // resource stays 0 and is never looked up.
        if (isMaximum) {
            this.minLength = 0;
            this.maxLength = limitedLength;
            this.errorTooShort = 0;
            this.errorTooLong = errorMessage;
        } else {
            this.minLength = limitedLength;
            this.maxLength = Integer.MAX_VALUE;
            this.errorTooShort = errorMessage;
            this.errorTooLong = 0;
        }
        this.acceptNullOrEmpty = true;
        this.errorNull = 0;
    }

    /**
     * Rejects null or empty input, reporting errorNull.
     */
    public LengthInputRule(int minLength, int maxLength, @StringRes int errorTooShort, @StringRes int errorTooLong, @StringRes int errorNull) {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.errorTooShort = errorTooShort;
        this.errorTooLong = errorTooLong;
        this.acceptNullOrEmpty = false;
        this.errorNull = errorNull;
    }

    @Override
    public ValidationResult validate(Context context, String stringToValidate) {
        // The empty check comes first, so in accepting constructors minLength is not enforced on
        // empty input. With minLength 3, "" passes but "ab" fails.
        if (stringToValidate == null || stringToValidate.isEmpty()) {
            return this.acceptNullOrEmpty ?
                    ValidationResult.getSuccessfulValidation() :
                    ValidationResult.getUnsuccessfulValidation(context.getString(this.errorNull, this.minLength));
        } else if (stringToValidate.length() < this.minLength) {
            // The too-short message gets minLength as a format argument. The too-long message gets
            // no argument.
            return ValidationResult.getUnsuccessfulValidation(context.getString(this.errorTooShort, this.minLength));
        } else if (stringToValidate.length() > this.maxLength) {
            return ValidationResult.getUnsuccessfulValidation(context.getString(this.errorTooLong));
        } else {
            return ValidationResult.getSuccessfulValidation();
        }
    }
}
