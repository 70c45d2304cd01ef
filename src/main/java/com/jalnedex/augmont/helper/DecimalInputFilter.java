package com.jalnedex.augmont.helper;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input filter that accepts or rejects an edit by matching the field text as it would be after
 * the edit against a decimal pattern.
 */
public class DecimalInputFilter implements InputFilter {
Pattern pattern;

    public DecimalInputFilter(int digitsBeforeDecimal, int digitsAfterDecimal) {
        // The bounds are the arguments, so digitsBeforeDecimal 5 and
        // digitsAfterDecimal 3 build "[0-9]{0,5}+((\.[0-9]{0,3})?)||(\.)?".
        pattern = Pattern
                .compile("[0-9]{0," + digitsBeforeDecimal
                        + "}+((\\.[0-9]{0," + digitsAfterDecimal
                        + "})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // The match runs on the text as it would be after this edit.
        CharSequence result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        Matcher matcher = pattern.matcher(result);
        if (!matcher.matches())
            return "";
        // Returning null keeps the edit as typed.
        return null;
    }
}
