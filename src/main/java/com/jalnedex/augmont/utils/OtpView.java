/*
 * Builds its cells once in the constructor and keeps them in one array that every cell's listeners
 * read by index, so each listener finds its neighbours by position. A cell's text watcher moves
 * focus forward, then rejoins all cells through readOtp to test whether the code is whole. A
 * cell's key listener handles delete on an empty cell by clearing and focusing the cell before it.
 * The completion listener may be set at any time and is skipped while null.
 */
package com.jalnedex.augmont.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Entry view for a six-digit one-time code: a row of six cells of one digit each. Typing a digit
 * moves on to the next cell, delete on an empty cell goes back one, and once all six cells hold a
 * digit the code is passed to the OtpCompletionListener.
 */
public class OtpView extends LinearLayout {

    private static final int CELL_COUNT = 6;

    private final EditText[] cells = new EditText[CELL_COUNT];
    private OtpCompletionListener otpCompletionListener;

    /**
     * Receives the code each time all six cells are filled.
     */
    public interface OtpCompletionListener {
        void onOtpEntered(String otp);
    }

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < CELL_COUNT; i++) {
            cells[i] = createCell(context, i);
            // Width 0 with weight 1 gives every cell an equal share of the row's width.
            addView(cells[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOtpCompletionListener(OtpCompletionListener otpCompletionListener) {
        this.otpCompletionListener = otpCompletionListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A parent's enabled state does not pass to its children, so each cell is switched as
        // well.
        super.setEnabled(enabled);
        for (EditText cell : cells) {
            cell.setEnabled(enabled);
        }
    }

    private EditText createCell(Context context, final int index) {
        final EditText cell = new EditText(context);
        cell.setInputType(InputType.TYPE_CLASS_NUMBER);
        // One character at most per cell, so a joined length of six means every cell holds exactly
        // one.
        cell.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        cell.setGravity(Gravity.CENTER);
        cell.setSingleLine(true);
        cell.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus moves forward only when the cell gained its character and is not the last
                // one. Clearing a cell leaves focus where it is.
                if (s.length() == 1 && index < CELL_COUNT - 1) {
                    cells[index + 1].requestFocus();
                }
                // Runs after every change, so editing any digit while all six are filled calls the
                // listener again with the new code.
                String otp = readOtp();
                if (otp.length() == CELL_COUNT && otpCompletionListener != null) {
                    otpCompletionListener.onOtpEntered(otp);
                }
            }
        });
        cell.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting on ACTION_DOWN only keeps one press from acting twice, once for down and
                // once for up.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && cell.getText().length() == 0 && index > 0) {
                    // Clearing the previous cell fires its watcher with length 0, so focus does
                    // not move and the joined code is short of six.
                    cells[index - 1].setText("");
                    cells[index - 1].requestFocus();
                    // Consuming the press keeps the empty cell from giving it any default
                    // handling.
                    return true;
                }
                return false;
            }
        });
        return cell;
    }

    private String readOtp() {
        StringBuilder otp = new StringBuilder();
        for (EditText cell : cells) {
            otp.append(cell.getText());
        }
        return otp.toString();
    }
}
