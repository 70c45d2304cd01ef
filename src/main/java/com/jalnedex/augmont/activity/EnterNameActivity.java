/*
 * Asks for a name: Next opens LoginActivity only when the trimmed name is non-blank, and Skip
 * calls onSkip, which has an empty body. Focusing the name field while it is empty hides the
 * surrounding name layout.
 */
package com.jalnedex.augmont.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class EnterNameActivity extends HeaderActivity implements View.OnClickListener {
    private TextView skipButton, nextButton;
    private EditText nameInput;
    private LinearLayout nameLayout;

    private void bindViews() {
        nameLayout = findViewById(R.id.ll_name);
        nameInput = findViewById(R.id.et_name);
        nextButton = findViewById(R.id.btn_next);
        skipButton = findViewById(R.id.tv_skip);
    }

    private void onSkip() {
    }

    /**
     * Trimming means a name of only spaces fails, and the hint text is shown as the error.
     */
    private boolean validateName() {
        if (nameInput.getText().toString().trim().isEmpty()) {
            nameInput.setError(getString(R.string.hint_enter_name));
            nameInput.requestFocus();
            return false;
        }
        return true;
    }

    private void setListeners() {
        // The name layout gets this listener, but onClick has no case for it, so its clicks reach
        // only super.onClick.
        nameLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    private void hideNameLayout() {
        nameLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_next:
                if (validateName()) {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_skip:
                onSkip();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_name);
        bindViews();
        setListeners();

        // Hides the layout as INVISIBLE, which keeps its space, only when focus arrives while the
        // text is exactly empty. Nothing makes the layout visible again.
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focus) {
                if (focus && nameInput.getText().toString().isEmpty()) {
                    hideNameLayout();
                }
            }
        });
    }
}
