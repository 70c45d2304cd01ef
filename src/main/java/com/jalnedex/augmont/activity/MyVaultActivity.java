/*
 * Shows the vault screen by setting its layout; everything else comes from HeaderActivity.
 */
package com.jalnedex.augmont.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnedex.augmont.R;

public class MyVaultActivity extends HeaderActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vault);
    }
}
