/*
 * Collects a new password and its confirmation, and checks both when the submit button is tapped.
 * Both fields must be non-blank, and the confirmation must match the password exactly.
 */
package com.jalnedex.augmont.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class PasswordActivity extends HeaderActivity implements View.OnClickListener {
    private LinearLayout passwordLayout;
    private LinearLayout confirmPasswordLayout;
    private EditText passwordField;
    private EditText confirmPasswordField;
    private TextView submitButton;


    private void bindViews() {
        passwordLayout = findViewById(R.id.ll_password);
        confirmPasswordLayout = findViewById(R.id.ll_confirm_password);
        passwordField = findViewById(R.id.et_password);
        confirmPasswordField = findViewById(R.id.et_confirm_password);
        submitButton = findViewById(R.id.btn_submit);
    }

    /**
     * Checks run in order and stop at the first failure, marking that field with an error and
     * focusing it. Emptiness is tested after trimming but the match is not, so "abc " and "abc"
     * pass the blank checks yet fail as a mismatch.
     */
    private boolean validateInputs() {
        if (passwordField.getText().toString().trim().isEmpty()) {
            passwordField.setError(getString(R.string.hint_enter_password));
            passwordField.requestFocus();
            return false;
        } else if (confirmPasswordField.getText().toString().trim().isEmpty()) {
            confirmPasswordField.setError(getString(R.string.hint_enter_confirm_password));
            confirmPasswordField.requestFocus();
            return false;
        } else if (!confirmPasswordField.getText().toString().equals(passwordField.getText().toString())) {
            confirmPasswordField.setError(getString(R.string.hint_mismatch_confirm_password));
            confirmPasswordField.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * INVISIBLE hides the wrapper but keeps its space in the layout.
     */
    private void hideConfirmLayout() {
        confirmPasswordLayout.setVisibility(View.INVISIBLE);
    }

    private void setListeners() {
        submitButton.setOnClickListener(this);
        passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Keeps the whole wrapper visible when the empty field gains focus.
                if (hasFocus && passwordField.getText().toString().isEmpty()) {
                    passwordLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same rule as the password field: focusing an empty confirmation field shows its wrapper
        // again.
        confirmPasswordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && confirmPasswordField.getText().toString().isEmpty()) {
                    confirmPasswordLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void hidePasswordLayout() {
        passwordLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Submit runs validation, which marks the first invalid field; taps on other ids fall
        // through.
        switch (v.getId()) {
            case R.id.btn_submit:
                validateInputs();
                break;
            default:
                break;
        }
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        // Views must be bound before setListeners, which dereferences them.
        bindViews();
        setListeners();
    }
}
