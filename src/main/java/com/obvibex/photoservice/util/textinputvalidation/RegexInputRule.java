/*
 * Checks that the whole input matches a regular expression, using matches() rather than find(),
 * and reports a string resource error when it doesn't. The pattern is compiled once in the
 * constructor, and a syntax error is rethrown as IllegalArgumentException, so a bad pattern fails
 * when the rule is built, not during validation. The two constructors differ only in how they
 * treat null or empty input: the two-argument one accepts it as valid, and the three-argument one
 * rejects it with errorEmpty. For example, with "[0-9]+" the input "12a" fails, while "" passes
 * under the first constructor.
 */
package com.obvibex.photoservice.util.textinputvalidation;

import android.content.Context;

import androidx.annotation.StringRes;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.annotation.RegEx;

public class RegexInputRule extends InputRule {

    private final Pattern pattern;

    @StringRes
    private final int errorNonMatching;
    @StringRes
    private final int errorEmpty;
    private final boolean acceptNullOrEmpty;

    public RegexInputRule(@RegEx String stringPattern, @StringRes int errorNonMatching) {
        this.acceptNullOrEmpty = true;
        try {
            this.pattern = Pattern.compile(stringPattern);
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Invalid regex pattern given to RegexRule!" + stringPattern);

        }
        this.errorNonMatching = errorNonMatching;
        // This value is never read, because acceptNullOrEmpty is true here and the empty branch
        // returns success.
        this.errorEmpty = 0;
    }

    public RegexInputRule(@RegEx String stringPattern, @StringRes int errorNonMatching, @StringRes int errorEmpty) {
        this.acceptNullOrEmpty = false;
        try {
            this.pattern = Pattern.compile(stringPattern);
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Invalid regex pattern given to RegexRule! " + stringPattern);
        }
        this.errorNonMatching = errorNonMatching;
        this.errorEmpty = errorEmpty;
    }

    @Override
    public ValidationResult validate(Context context, String stringToValidate) {
        // Empty input is handled before matching, so a pattern such as "a+", which would reject
        // "", never sees it.
        if (stringToValidate == null || stringToValidate.isEmpty()) {
            return this.acceptNullOrEmpty ?
                    ValidationResult.getSuccessfulValidation() :
                    ValidationResult.getUnsuccessfulValidation(context.getString(this.errorEmpty));
        } else if (this.pattern.matcher(stringToValidate).matches()) {
            return ValidationResult.getSuccessfulValidation();
        } else {
            return ValidationResult.getUnsuccessfulValidation(context.getString(this.errorNonMatching));
        }
    }
}
