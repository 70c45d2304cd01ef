/*
 * Lets the user create a titled event with a date and time and posts it through TradingApiClient.
 * The date picker, the time picker and parseEventDate write shared fields (year, zero-based month,
 * dayOfMonth, hourOfDay, minuteOfHour and eventDateString) that buildEventObject later reads.
 * compareEventDate checks eventDateString against today's currentDateString, so a time picked for
 * today cannot lie in the past. A date can arrive prefilled through the date_data extra, and the
 * time picker opens only once a date is shown. Saving validates title, date and time, posts them,
 * and on success sets a preference flag and goes back.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import api.TradingApiClient;
import api.response.TextHolder;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.OverallEventsFragment;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AddEventActivity extends HeaderActivity implements View.OnClickListener {

    public static final String TAG = AddEventActivity.class.getSimpleName();
    /**
     * Set once in onCreate, so the date picker always opens at the date the screen was created,
     * not at the last chosen date.
     */
    Calendar calendar;
    private FrameLayout dateLayout;
    private TextView dateView;
    private TextView timeView;
    private FrameLayout timeLayout;
    private EditText titleEdit;
    /**
     * month is zero-based, as Calendar and DatePicker give it; it is increased by one when the
     * date is formatted for display, comparison or sending.
     */
    private int year, month, dayOfMonth;
    /**
     * Null until a date is picked or prefilled. compareEventDate then fails to parse it and treats
     * the date as later than today.
     */
    private String eventDateString;
    private String currentDateString;
    private int hourOfDay;
    private int minuteOfHour;
    private int secondOfMinute;
    private TextView saveButton;
    private Toolbar listingToolbar;
    private TextView titleView;
    private View toolbarView;
    private RelativeLayout walletLayout;
    private ImageView backIcon;
    private Date currentdate;
    private Date eventdate;
    /**
     * Set by the first save attempt. After that, focusing the date or time view no longer opens a
     * picker, so requestFocus in validateInputs marks the field without popping up a dialog.
     */
    private boolean validationAttempted;
    private AppPreferences prefManager;
    /**
     * Used only by compareEventDate to compare dates. Both compared strings hold one-based months, as
     * the pattern expects; for example, 5/1/2024 is the 5th of January.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Holds the date_data extra when present. setupCustomActionBar chooses the title source by
     * whether this is null, so prefillDateFromIntent must run first.
     */
    String dateFromIntent = null;
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;

    /**
     * Example: picking 5 January 2024 gives monthOfYear 0 and stores month 0. It sets
     * eventDateString to 5/1/2024 and passes 2024-1-5 to formatDateDisplay.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The string uses the one-based month so that it matches currentDateString in
            // compareEventDate.
            eventDateString = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
            AddEventActivity.this.year = year;
            month = monthOfYear;
            AddEventActivity.this.dayOfMonth = dayOfMonth;
            dateView.setText(AppUtils.formatDateDisplay(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth));
            // Clears a mark left by validateInputs once a date is chosen.
            dateView.setError(null);
            dismissKeyboard();
        }
    };

    /**
     * Stores the chosen time. For an event today, a time before now is replaced by the current
     * hour and minute, both on screen and in the fields that buildEventObject sends.
     */
    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            hourOfDay = hour;
            minuteOfHour = minute;
            secondOfMinute = 0;
            Calendar calendar = Calendar.getInstance();
            // compareEventDate returns 0 when the chosen date is
            // today or earlier, and 1 when it is later or cannot be parsed.
            int value = compareEventDate();
            if (value == 0) {
                // Event is today: a past time falls back to the current time
                boolean isTimeInFuture = isTimeInFuture(hour, minute, view);
                if (isTimeInFuture) {
                    timeView.setText(AppUtils.convertTimeTo12Hour(String.valueOf(hour).concat(":").concat(String.valueOf(minute))));
                } else {
                    // Example: at 14:30, picking 14:10 for today shows 14:30 and stores 14 and 30.
                    // Picking 14:30 counts as future and is kept as picked.
                    timeView.setText(AppUtils.convertTimeTo12Hour(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)).
                            concat(":").concat(String.valueOf(calendar.get(Calendar.MINUTE)))));
                    hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    minuteOfHour = Calendar.getInstance().get(Calendar.MINUTE);
                }
            } else {
                // For any later date, the picked time is kept as is.
                timeView.setText(AppUtils.convertTimeTo12Hour(String.valueOf(hour).concat(":").concat(String.valueOf(minute))));
            }
            timeView.setError(null);
            dismissKeyboard();
        }
    };

    /**
     * On failure the message is only logged and the progress hidden; the user stays on the form
     * and sees no toast.
     */
    private void postEvent() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient apiClient = new TradingApiClient(this);
            // buildEventObject returns null if any step fails, and that value is passed on as is.
            apiClient.createUserEvent(buildEventObject());
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder value) {
                    Log.d(TAG, value.getText().toString());
                    // Success navigation and all reply toasts happen in handleEventResponse.
                    handleEventResponse(value.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.error_no_internet_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void bindViews() {
        dateLayout = findViewById(R.id.select_date_layout);
        timeLayout = findViewById(R.id.select_time_layout);
        dateView = findViewById(R.id.tv_event_date);
        timeView = findViewById(R.id.tv_event_time);
        titleEdit = findViewById(R.id.et_event_title);

    }

    /**
     * Validation happens in onClick before this is called; this method only starts the post.
     */
    private void submitEvent() {
        postEvent();
    }

    private void showDatePicker() {
        // Opens at the date held by calendar. Calendar.MONTH is zero-based, as the picker expects.
        datePickerDialog = new DatePickerDialog(this, R.style.AppTheme_datepicker, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // Replaces the negative button so that cancelling also hides the keyboard; the check on
        // which always holds for this button.
        datePickerDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE, "cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dismissKeyboard();
                        }
                    }
                });
        // Sets the minimum to three seconds before now, so today stays selectable while earlier
        // days are blocked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 3000);
        datePickerDialog.show();
    }

    private void showTimePicker() {
        Calendar calendar = Calendar.getInstance();
        // Starts at the current time. false selects the 12-hour clock with AM/PM.
        timePickerDialog = new TimePickerDialog(this, timeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        timePickerDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE, "cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dismissKeyboard();
                        }
                    }
                });
        timePickerDialog.show();
    }

    private void setListeners() {
        dateLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        timeView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        // Leaving the title field hides the keyboard.
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    dismissKeyboard();
                }
            }
        });
        // Until the first save attempt, focusing the date or time view acts as a click and opens
        // its picker through onClick.
        dateView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && !validationAttempted) {
                    dateView.performClick();
                }
            }
        });
        timeView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && !validationAttempted) {
                    timeView.performClick();
                }
            }
        });

    }

    /**
     * Checks the title, date text and time text in that order and stops at the first empty one,
     * focusing it and showing the error there. Text made only of whitespace counts as empty.
     */
    private boolean validateInputs() {
        validationAttempted = true;
        clearErrors();
        if (titleEdit.getText().toString().trim().isEmpty()) {
            titleEdit.requestFocus();
            titleEdit.setError(getString(R.string.txt_enter_event_title));
            return false;
        } else if (dateView.getText().toString().trim().isEmpty()) {
            dateView.requestFocus();
            dateView.setError(getString(R.string.txt_selected_date_event));
            return false;
        } else if (timeView.getText().toString().trim().isEmpty()) {
            timeView.requestFocus();
            timeView.setError(getString(R.string.txt_selected_time_event));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads text in Date.toString form with English names, for example "Fri Jan 05 10:00:00 IST
     * 2024", and returns it as "05, Jan 2024". It also sets year, month, dayOfMonth and
     * eventDateString, so a prefilled date is sent and compared just like a picked one. A parse
     * failure is only logged here.
     */
    private String parseEventDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", new Locale("en", "IN"));
        SimpleDateFormat sdfTo = new SimpleDateFormat("dd, MMM yyyy");
        Date parsedDate = null;
        try {
            parsedDate = sdf.parse(date);
        } catch (Exception e) {
            Log.e(TAG, "modifyDate: ", e);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsedDate);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Same one-based month form as in onDateSet, so compareEventDate can compare this date with
        // today.
        eventDateString = dayOfMonth + "/" + (month + 1) + "/" + year;
        return sdfTo.format(parsedDate);
    }

    /**
     * A reply with success true records in preferences that an event was added, shows a toast and
     * leaves through onBackPressed. Any other reply shows the server message. A reply without a
     * message, or text that is not JSON, shows the generic event error. Null or empty replies are
     * ignored.
     */
    private void handleEventResponse(String response) {
        if (response == null || response.isEmpty()) return;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                prefManager.setAfterEventAdded(true);
                showToast(this, getString(R.string.event_added));
                hideProgress();
                onBackPressed();
            } else {
                hideProgress();
                showToast(this, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            showToast(this, getString(R.string.event_response_error));
            hideProgress();
            Log.e(TAG, "setResponse: ", e);
        }
    }

    /**
     * Used before opening a picker; does nothing when no view has focus.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Any failure, such as getCurrentFocus returning null when no view has focus, is caught and
     * logged, so the listeners can call this freely.
     */
    private void dismissKeyboard() {
        try {
            InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (keyboard != null) {
                keyboard.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            Log.e(TAG, "CloseKeyboard: ", e);
        }
    }

    private void clearErrors() {
        titleEdit.setError(null);
        dateView.setError(null);
        timeView.setError(null);
    }

    /**
     * Builds the request from the logged-in object, and the title text fills both the title and
     * description keys. Example: 5 January 2024 at 9:05 has month field 0 and gives the date value
     * 2024-1-5 9:5:00, unpadded. Any exception, including a failure to parse the assembled text,
     * returns null.
     */
    private JSONObject buildEventObject() {
        JSONObject newObject = getLoggedInObject();
        try {
            newObject.put("Events[bi_user_events_title]", titleEdit.getText());
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd hh:mm");
            Date date = s.parse(year + "-" + (month + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minuteOfHour);
            newObject.put("Events[bi_user_events_date]", year + "-" + (month + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minuteOfHour + ":00");
            newObject.put("Events[bi_user_events_desc]", titleEdit.getText());
            Log.d(TAG, newObject.toString());
            return newObject;
        } catch (Exception e) {
            Log.e(TAG, "createDeviceObject: ", e);
            return null;
        }
    }

    /**
     * Runs after bindViews, since it writes dateView, and acts only when the launching intent has
     * date_data.
     */
    private void prefillDateFromIntent() {

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("date_data")) {
            dateFromIntent = intent.getStringExtra("date_data");
            String formattedDate = parseEventDate(dateFromIntent);
            dateView.setText(formattedDate);
        }
    }

    /**
     * Returns the second space-separated token. For a date_data value in the form parseEventDate
     * reads, such as "Fri Jan 05 10:00:00 IST 2024", that token is "Jan". A string with no space
     * throws ArrayIndexOutOfBoundsException.
     */
    public String extractTime(String date) {
        String time = null;
        String[] parts = date.split(" ");
        time = parts[1];
        return time;
    }

    @Override
    public void onClick(View v) {
        // The parent handles the click first. iv_back and tv_save come from the toolbar view.
        // rl_wallet is also registered there but has no case here, so only the parent handles it.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.tv_save:
                if (validateInputs()) {
                    submitEvent();
                }
                break;

            case R.id.select_date_layout:
            case R.id.tv_event_date:
                hideKeyboard();
                showDatePicker();
                break;

            case R.id.select_time_layout:
            case R.id.tv_event_time:
                hideKeyboard();
                // The time picker needs a date first, because its listener compares the chosen
                // date with today.
                if (dateView.getText().toString().isEmpty() || dateView.getText().toString().equals("")) {
                    showToast(this, getString(R.string.txt_selected_date_event));
                } else {
                    showTimePicker();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_event);
        prefManager = new AppPreferences(this);
        calendar = Calendar.getInstance();
        // The month here is one-based, matching eventDateString, so the two strings can be
        // compared directly.
        currentDateString = calendar.get(Calendar.DATE) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);
        // bindViews must come before prefillDateFromIntent, which writes dateView. Both come
        // before setupCustomActionBar, which reads dateFromIntent for the title.
        bindViews();
        prefillDateFromIntent();
        setupCustomActionBar();
        setListeners();
    }

    @Override
    @SuppressLint("RestrictedAPi")
    protected void setupCustomActionBar() {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);
        toolbarView = LayoutInflater.from(this).inflate(R.layout.add_event_toolbar_layout, null);
        titleView = toolbarView.findViewById(R.id.tv_title);
        backIcon = toolbarView.findViewById(R.id.iv_back);
        saveButton = toolbarView.findViewById(R.id.tv_save);
        TextView vaultAmount = toolbarView.findViewById(R.id.tv_my_vault_total);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        backIcon.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setHomeButtonEnabled(true);
            // The default up arrow is off; backIcon in the custom view handles going back.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            listingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // With a prefilled date, the title is the token extractTime takes from it; otherwise it is
        // OverallEventsFragment.selectedDate.
        if (dateFromIntent != null) {
            titleView.setText(extractTime(dateFromIntent));
        } else {
            titleView.setText(OverallEventsFragment.selectedDate);
        }
    }

    // Returns 1 when the event date is after today (or on a parse error), otherwise 0.
    public int compareEventDate() {
        // Example with today 5/1/2024: an event on 5/1/2024 compares equal and gives 0, and one on
        // 6/1/2024 lies after today and gives 1. The parsed dates are also kept in currentdate and
        // eventdate.
        try {
            currentdate = sdf.parse(currentDateString);
            eventdate = sdf.parse(eventDateString);
            int valueToReturn = currentdate.compareTo(eventdate);
            if (valueToReturn < 0) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            Log.e(TAG, "CompareDate: ", e);
            // A failed parse counts as a later date, so the picked time is not adjusted.
            return 1;
        }
    }

    /**
     * Compares the hour first, then the minute; an equal minute counts as future. Example at
     * 14:30: 13:59 and 14:29 give false, while 14:30 and 15:00 give true.
     */
    public boolean isTimeInFuture(int hourOfDay, int minute, TimePicker view) {
        Calendar calendar = Calendar.getInstance();
        boolean isTimeInFuture = false;
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        if (currentHour > hourOfDay) {
            isTimeInFuture = false;
        } else if (currentHour < hourOfDay) {
            isTimeInFuture = true;
        } else if (currentMinute > minute) {
            isTimeInFuture = false;
        } else if (currentMinute <= minute) {
            isTimeInFuture = true;
        }
        return isTimeInFuture;
    }
}
