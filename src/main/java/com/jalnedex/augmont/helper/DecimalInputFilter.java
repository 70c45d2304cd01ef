package com.jalnedex.augmont.helper;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input filter that accepts or rejects an edit by matching the current field text against a
 * decimal pattern.
 */
public class DecimalInputFilter implements InputFilter {
Pattern pattern;

    public DecimalInputFilter(int digitsBeforeDecimal, int digitsAfterDecimal) {
        // The bounds are one less than the arguments, so digitsBeforeDecimal 5 and
        // digitsAfterDecimal 3 build "[0-9]{0,4}+((\.[0-9]{0,2})?)||(\.)?".
        pattern = Pattern
                .compile("[0-9]{0," + (digitsBeforeDecimal - 1)
                        + "}+((\\.[0-9]{0," + (digitsAfterDecimal - 1)
                        + "})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // The match runs on dest, the text before this edit, not on the new characters in source.
        Matcher matcher = pattern.matcher(dest);
        if (!matcher.matches())
            return "";
        // Returning null keeps the edit as typed.
        return null;
    }
}
