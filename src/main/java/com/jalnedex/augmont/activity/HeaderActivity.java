/*
 * Places a subclass's layout inside activity_header's container within the base layout. The base
 * toolbar is hidden through the hook, and the header layout's own toolbar is found and hidden as
 * well, so no action bar is shown.
 */
package com.jalnedex.augmont.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.jalnedex.augmont.R;

/**
 * Places the child layout inside the header layout and hides its toolbar.
 */
public abstract class HeaderActivity extends BaseActivity implements View.OnClickListener {
    ProgressDialog pageLoadDialog;


    @Override
    protected boolean useBaseActivityToolBar() {
        return false;
    }

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(R.layout.activity_header);
        FrameLayout container = findViewById(R.id.fl_drawer_activity_container);
        getLayoutInflater().inflate(layoutId, container, true);

        toolbar = findViewById(R.id.main_activity_toolbar);

        toolbar.setVisibility(View.GONE);


    }


}
