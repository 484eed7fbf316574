/*
 * Attaches CreditCardFormatTextWatcher to a plain EditText and checks the text the watcher leaves
 * after three kinds of edit: typing one digit at a time, setting a string with stray spaces, and
 * deleting across a separator. In every case the result is digits in groups of four separated by
 * single spaces. Deleting a separator also removes the digit before it.
 */
package com.obvibex.photoservice.checkout;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditCardFormatTextWatcherTest {

    private EditText cardNumberField() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new CreditCardFormatTextWatcher());
        return field;
    }

    @Test
    public void typedDigitsAreGroupedInFours() {
        EditText field = cardNumberField();
        for (char digit : "4111111111111111".toCharArray()) {
            field.append(String.valueOf(digit));
        }
        assertEquals("4111 1111 1111 1111", field.getText().toString());
    }

    @Test
    public void pastedNumberIsRegroupedAndStraySpacesRemoved() {
        EditText field = cardNumberField();
        field.setText("41 1111111");
        // Nine digits survive once the space is dropped and are regrouped 4 + 4 + 1: "4111 1111
        // 1".
        assertEquals("4111 1111 1", field.getText().toString());
    }

    @Test
    public void backspaceOverSeparatorRemovesTheDigitBeforeIt() {
        EditText field = cardNumberField();
        field.setText("1234 5");
        // Removing the "5" at index 5 leaves the trailing separator in place: "1234 ".
        field.getText().delete(5, 6);
        assertEquals("1234 ", field.getText().toString());
        // Deleting the space at index 4 makes the watcher also drop the "4" before it, so "1234 "
        // becomes "123".
        field.getText().delete(4, 5);
        assertEquals("123", field.getText().toString());
    }
}
