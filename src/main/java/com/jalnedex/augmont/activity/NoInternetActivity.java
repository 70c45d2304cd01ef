package com.jalnedex.augmont.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.utils.AppUtils;

/**
 * Opened by AppUtils when a screen needs the network and there is none. Retry closes it once a
 * connection is back, returning to the screen that opened it.
 */
public class NoInternetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        Button retryButton = findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen closes only once the network is back, which returns the user to the
                // screen that opened it. Otherwise the user stays here and sees a short toast on
                // each tap.
                if (AppUtils.isNetworkAvailable(NoInternetActivity.this, false)) {
                    finish();
                } else {
                    Toast.makeText(NoInternetActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
