/*
 * Attaches this activity as click listener to each row of the goal-name list after the first, and
 * onClick forwards the clicked row's text to AddGoalActivity.
 */
package com.jalnedex.augmont.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnedex.augmont.R;

/**
 * Lists the goal names; a name opens AddGoalActivity with it as the selection.
 */
public class GoalsNameListActivity extends com.jalnedex.augmont.activity.HeaderActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goals_name_list);

        ViewGroup names = findViewById(R.id.ll_goal_names);
        // Starts at index 1, so the first child gets no listener.
        for (int i = 1; i < names.getChildCount(); i++) {
            names.getChildAt(i).setOnClickListener(this);
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only direct children of the list react; each is cast to TextView, so every clickable row
        // must be one.
        if (v.getParent() == findViewById(R.id.ll_goal_names)) {
            startActivity(new Intent(this, AddGoalActivity.class).putExtra("selection", ((TextView) v).getText().toString()));
        }
    }
}
