package com.jalnedex.augmont.activity;

import android.view.View;

/**
 * Concrete activity using the header layout.
 */
public class SimpleHeaderActivity extends HeaderActivity implements View.OnClickListener {

}
