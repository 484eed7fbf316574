/*
 * Keeps card-number input in groups of four digits separated by single spaces, as in "1234 5678
 * 9". beforeTextChanged and onTextChanged store the text before and after each edit, and
 * afterTextChanged compares these snapshots. It rolls back text that grows too long and also
 * deletes the digit before a space the user just removed. Spaces off a group boundary are dropped
 * and new ones inserted where needed; text matching mCreditCardPattern is left alone.
 */
package com.obvibex.photoservice.checkout;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

/**
 * The CreditCardFormatTextWatcher class is used for formatting input in the credit card number edit text
 */

public class CreditCardFormatTextWatcher implements TextWatcher {
    private final char space = ' ';
    private final int MAXLENGTH = 19;
    private final int CHARDISTANCE = 4;
    private String oldString;
    private String newString;

    private Pattern mCreditCardPattern = Pattern.compile("^([0-9]{4} )*([0-9]{1,3})?$");

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.oldString = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.newString = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 23 characters is 19 digits plus 4 spaces; longer text is replaced by the snapshot from
        // before the edit.
        if (s.length() > MAXLENGTH + CHARDISTANCE) {
            s.replace(0, s.length(), this.oldString);
        }

        if (!mCreditCardPattern.matcher(s.toString()).matches()) {
            int spaceDifference = 0;
            // Only a single-character deletion is inspected: the first index where old and new
            // differ marks it, and if a group separator was removed the digit before it goes too,
            // so backspacing "1234 " leaves "123".
            if (this.oldString.length() - this.newString.length() == 1) {
                for (int i = 0; i < oldString.length(); i++) {
                    if (i < newString.length()) {
                        if (this.newString.charAt(i) == space) {
                            spaceDifference++;
                        }

                        if (this.oldString.charAt(i) != this.newString.charAt(i)) {
                            if (this.oldString.charAt(i) == space && (i - spaceDifference) % 4 == 0) {
                                s.delete(i - 1, i);
                            }
                            break;
                        }
                    } else if (i == newString.length()) {
                        if (this.oldString.charAt(i) == space && (i - spaceDifference) % 4 == 0) {
                            s.delete(i - 1, i);
                        }
                        break;
                    }
                }
            }

            int inputLength = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == space) {
                    inputLength++;
                }
            }
            int i = 0;
            // remove spaces that are not at a group boundary
            while (i < s.length()) {
                // A space survives at index 4, 9, 14 and so on, or as the last character when the
                // digit count is a multiple of four; i steps back after a delete so the shifted
                // character is checked.
                if (space == s.charAt(i) && !(((i + 1) % 5) == 0 || (s.length() == i + 1 && (s.length() - inputLength) % 4 == 0))) {
                    s.delete(i, i + 1);
                    inputLength -= 1;
                    i--;
                }
                i++;
            }
            CharSequence cc = "0123456789";
            // A digit sitting at index 4, 9, 14 or 19 gets a space inserted before it, so "12345"
            // becomes "1234 5".
            for (i = CHARDISTANCE; i < s.length(); i = i + 5) {
                if (i <= MAXLENGTH && cc.toString().indexOf(s.charAt(i)) >= 0) {
                    s.insert(i, " ");
                }
            }

        }
    }
}
