/*
 * Formats date input as two digits, a slash and two digits, as in "12/34". beforeTextChanged and
 * onTextChanged snapshot the text around each edit, and afterTextChanged uses those snapshots. It
 * rolls back text longer than five characters and also deletes the digit before a slash the user
 * just removed. Slashes off the boundary are dropped, a slash is appended after an even number of
 * digits and one is inserted before a digit at index 2 or 5; text already matching
 * mValidationDatePattern is left alone.
 */
package com.obvibex.photoservice.checkout;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

/**
 * The CreditCardValidationDateTextWatcher class is used for formatting input to XX/XX style.
 */
public class CreditCardValidationDateTextWatcher implements TextWatcher {
    private final char slash = '/';
    private final int MAXLENGTH = 4;
    private final int CHARDISTANCE = 2;
    private String oldString;
    private String newString;

    private Pattern mValidationDatePattern = Pattern.compile("^[0-9]{2}\\/[0-9]{2}$");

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
        // Five characters is four digits plus one slash; anything longer is replaced by the text
        // from before the edit.
        if (s.length() > MAXLENGTH + CHARDISTANCE - 1) {
            s.replace(0, s.length(), this.oldString);
        }

        if (!mValidationDatePattern.matcher(s.toString()).matches()) {
            int slashDifference = 0;
            // For a single-character deletion, if the removed character was a boundary slash the
            // digit before it is deleted too, so backspacing "12/" leaves "1".
            if (this.oldString.length() - this.newString.length() == 1) {
                for (int i = 0; i < oldString.length(); i++) {
                    if (i < newString.length()) {
                        if (this.newString.charAt(i) == slash) {
                            slashDifference++;
                        }

                        if (this.oldString.charAt(i) != this.newString.charAt(i)) {
                            if (this.oldString.charAt(i) == slash && (i - slashDifference) % 2 == 0) {
                                s.delete(i - 1, i);
                            }
                            break;
                        }
                    } else if (i == newString.length()) {
                        if (this.oldString.charAt(i) == slash && (i - slashDifference) % 2 == 0) {
                            s.delete(i - 1, i);
                        }
                        break;
                    }
                }
            }

            int existingSlashes = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == slash) {
                    existingSlashes++;
                }
            }
            int i = 0;
            // remove slashes that are not at a group boundary
            while (i < s.length()) {
                // A slash survives at index 2 or 5, or as the last character when the digit count
                // is even; i steps back after a delete so the shifted character is checked.
                if (slash == s.charAt(i) && !(((i + 1) % 3) == 0 || (s.length() == i + 1 && (s.length() - existingSlashes) % 2 == 0))) {
                    s.delete(i, i + 1);
                    existingSlashes -= 1;
                    i--;
                }
                i++;
            }


            // append a trailing slash once an even number of digits has been entered
            if (s.length() > 0 && (s.length() - existingSlashes) % 2 == 0 && s.charAt(s.length() - 1) != slash) {
                // With "12" typed this gives "12/"; an odd digit count such as "1" gets nothing.
                s.append(slash);
            }

            CharSequence cc = "0123456789";
            // A digit at index 2 or 5 gets a slash inserted before it, so "123" becomes "12/3".
            for (i = CHARDISTANCE; i < s.length(); i = i + 3) {
                if (i <= MAXLENGTH && cc.toString().indexOf(s.charAt(i)) >= 0) {
                    s.insert(i, "/");
                }
            }
        }
    }
}
