/*
 * Trims any text typed past the second digit after the first dot, each time the field's text
 * changes. The other two TextWatcher callbacks do nothing.
 */
package com.galritor.guofudriver.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number field to at most two digits after the decimal point.
 */
public class NumberDecimalWatcher implements TextWatcher {

    private static final int DECIMAL_DIGITS = 2;

    public static void setWatcher(EditText editText) {
        editText.addTextChangedListener(new NumberDecimalWatcher());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // Example: in "12.345" the dot is at 2, and 6-2-1 = 3 digits follow, so characters 5 to 6
        // are deleted and "12.34" remains. The delete calls this method again, which then finds
        // two digits and stops.
        if (dot >= 0 && text.length() - dot - 1 > DECIMAL_DIGITS) {
            s.delete(dot + DECIMAL_DIGITS + 1, text.length());
        }
    }
}
