/*
 * Abstract check that turns a string, with a Context, into a ValidationResult.
 */
package com.obvibex.photoservice.util.textinputvalidation;

import android.content.Context;

public abstract class InputRule {
    public abstract ValidationResult validate(Context context, String input);
}
