package com.jalnedex.augmont.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.jalnedex.augmont.application.AugmontApplication;

/**
 * Edit text drawn in the app's Futura Book typeface.
 * The typeface is the one the Application class loads at start.
 */
public class FuturaBookEditText extends AppCompatEditText {

    public FuturaBookEditText(Context context) {
        // The typeface is set after super so it replaces any typeface the style or XML attributes
        // applied.
        super(context);
        setTypeface(AugmontApplication.getBookTypeface());
    }

    public FuturaBookEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor sets the typeface, so views built in code and views inflated from XML
        // look the same.
        setTypeface(AugmontApplication.getBookTypeface());
    }

    public FuturaBookEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(AugmontApplication.getBookTypeface());
    }
}
