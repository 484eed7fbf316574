/*
 * Attaches to an ObvibexTextInputLayout as both its focus listener and its text watcher, runs an
 * array of InputRule in order and shows the first failing rule's error on the layout. A check runs
 * when the field loses focus, and while the user types only if an error is already shown, so
 * errors first appear on leaving the field and then update live as the text is corrected. The
 * public validate() skips the checks and returns true when the optional callback says none is
 * needed or the layout is not visible. Input is trimmed before the rules see it.
 */
package com.obvibex.photoservice.util.textinputvalidation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.obvibex.photoservice.view.ObvibexTextInputLayout;

public class InputValidator implements View.OnFocusChangeListener, TextWatcher {

    private final InputRule[] inputRules;

    private final ObvibexTextInputLayout inputLayout;

    private final ValidationNeededCallback validationNeededCallback;

    public InputValidator(@NonNull ObvibexTextInputLayout inputLayout, @NonNull InputRule[] inputRules) {
        this.inputLayout = inputLayout;
        this.inputRules = inputRules;
        this.validationNeededCallback = null;
    }

    public InputValidator(@NonNull ObvibexTextInputLayout inputLayout, @NonNull InputRule[] inputRules,
                          ValidationNeededCallback validationNeededCallback) {
        this.inputLayout = inputLayout;
        this.inputRules = inputRules;
        this.validationNeededCallback = validationNeededCallback;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks while typing only when an error is already displayed, so clean fields are left
        // alone until focus leaves them.
        if (this.inputLayout.getError().length() != 0) {
            validate(s.toString().trim());
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            validate();
        }
    }

    /**
     * Returns true when the input is valid or the check was skipped, and false when a rule failed.
     */
    public boolean validate() {
        // A null callback means the field is always validated.
        if (validationNeededCallback != null && !validationNeededCallback.needsValidation())
            return true;

        if (this.inputLayout.getVisibility() == View.VISIBLE)
            return validate(this.inputLayout.getText().trim());
        else
            return true;
    }

    /**
     * Rules run in array order and the first failure wins: with [length, regex], if the length
     * rule fails its error is shown and the regex rule never runs. An empty array clears the error
     * and returns true.
     */
    private boolean validate(String input) {

        boolean deletePreviousErrorFlag = true;
        for (InputRule inputRule : inputRules) {
            ValidationResult validationResult = inputRule.validate(this.inputLayout.getContext(), input);
            if (validationResult.isValid()) {
                continue;
            } else {
                deletePreviousErrorFlag = false;
                this.inputLayout.setError(validationResult.getError());
                break;
            }
        }

        if (deletePreviousErrorFlag) {
            this.inputLayout.clearError();
        }

        return deletePreviousErrorFlag;
    }

    public interface ValidationNeededCallback {
        boolean needsValidation();
    }

    public ObvibexTextInputLayout getInputLayout() {
        return inputLayout;
    }
}
