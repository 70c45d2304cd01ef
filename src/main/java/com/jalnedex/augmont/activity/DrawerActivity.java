/*
 * Places a subclass's layout inside activity_drawer's container, which itself sits in the base
 * layout with the base toolbar hidden. It then makes the drawer layout's own toolbar the action
 * bar, with home and up enabled, and installs the shared custom action bar view.
 */
package com.jalnedex.augmont.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.jalnedex.augmont.R;

/**
 * Places the child layout inside the drawer layout and sets up its toolbar
 * as the action bar.
 */
public abstract class DrawerActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Returning false makes BaseActivity hide its own toolbar, so only the drawer toolbar is
     * shown.
     */
    @Override
    protected boolean useBaseActivityToolBar() {
        return false;
    }

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(R.layout.activity_drawer);
        FrameLayout container = findViewById(R.id.fl_drawer_activity_container);
        getLayoutInflater().inflate(layoutId, container, true);

        toolbar = findViewById(R.id.main_activity_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(32, 0);
        toolbar.setContentInsetsRelative(32, 0);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupCustomActionBar();
    }


}
