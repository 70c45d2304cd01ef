package com.jalnedex.augmont.activity;

import android.os.Bundle;
import android.view.View;

import com.jalnedex.augmont.R;

/**
 * Screen that shows only the goals name list layout. Clicks go to the base handler.
 */
public class GoalsNameListActivity extends com.jalnedex.augmont.activity.HeaderActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goals_name_list);


    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
