/*
 * Shows the detail screen for a fixed or flexi SIP plan, where the user picks a metal, a monthly
 * amount, a tenure and a deduction day, and then posts a request to create the SIP. onCreate binds
 * the views and listeners and then requests tenure data. When that answer arrives,
 * handleTenureResponse fills the deduction-day list, the sorted tenureMonths list and the year
 * spinner, which all share index positions with the year seek bar. The amount field, its seek bar
 * and investmentAmount are kept in step by a TextWatcher and the seek bar callbacks. Subscribing
 * checks network and profile, validates the amount and deduction day, and then submitSip sends
 * what buildSipRequest assembles.
 */
package com.jalnedex.augmont.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.siptenure.SipTenure;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.jalnedex.augmont.view.FuturaBookRadioButton;
import com.google.gson.Gson;

import api.TradingApiClient;
import api.response.TextHolder;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every registered view and as the item listener for the year
 * spinner; HeaderActivity's onClick runs first for each click.
 */
public class SIPDetailActivity extends HeaderActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {


    public static final String TAG = SIPDetailActivity.class.getSimpleName();
    private Toolbar sipDetailToolbar;
    private View toolbarView;
    private TextView toolbarTitle;
    private RelativeLayout walletContainer;
    /*
     * UI
     */
    private ImageView planIcon;
    private TextView planDescView;
    private TextView showMoreToggle;
    private EditText amountInput;
    private TextView selectedAmountText;
    private AppCompatSeekBar amountSeekBar;
    private Spinner yearSpinner;
    private TextView selectedYearText;
    private AppCompatSeekBar yearSeekBar;
    private Spinner cycleDateSpinner;
    private TextView subscribeButton;
    private TextView tenureStartText;
    private TextView tenureEndText;
    /**
     * Full description text of the chosen plan; the view shows either all of it or only its first
     * 99 characters.
     */
    private String planDescription;
    /**
     * True while planDescView shows the full text; toggleDescription flips it.
     */
    private boolean descExpanded;
    /**
     * Shortest tenure in years, for example 6 months gives 0.5.
     */
    private float firstTenureYears;
    private FuturaBookRadioButton goldRadio;
    private FuturaBookRadioButton silverRadio;
    private FuturaBookRadioButton onlineRadio;
    private FuturaBookRadioButton offlineRadio;
    private FuturaBookRadioButton ecsRadio;
    private LinearLayout cycleDateLayout;
    private SipTenure sipTenure;
    private Gson gson;
    /**
     * Deduction-day labels shown in the spinner, in the order the four cycle members of sipTenure
     * are read.
     */
    private ArrayList<String> cycleDateLabels;
    /**
     * Tenure lengths in months, sorted ascending; index i matches year spinner position i and year
     * seek bar progress i.
     */
    private ArrayList<Integer> tenureMonths;
    private ArrayList<String> yearLabels;
    private ArrayAdapter<String> cycleDateAdapter;
    /**
     * Maps each deduction-day label back to its key in the response's cycle_date object.
     */
    private Map<String, String> cycleDateMap;
    private LinearLayout amountLayout;
    private LinearLayout couponPlaceholderLayout;
    private LinearLayout couponLayout;
    private EditText couponInput;
    private TextView couponPlaceholderText;
    private TextView applyCouponText;

    /*
     * Request Param
     */
    private int investmentAmount = 1000;
    /**
     * baseAmount and amountStep turn amount seek bar progress p into baseAmount + p * amountStep,
     * so progress 4 means 5000.
     */
    private int baseAmount = 1000;
    private int amountStep = 1000;
    /**
     * Stays 0 until the user picks a tenure, and buildSipRequest sends 6 months in that case.
     */
    private double selectedTenure = 0.0; // Selected tenure in months
    /**
     * Set when an amount seek bar drag starts and cleared by any change to the amount field.
     */
    private Boolean amountTouched = false;
    /**
     * Becomes true on the first year seek bar drag and is never cleared, so progress changes made
     * before any drag do not rewrite the tenure.
     */
    private Boolean yearTouched = false;
    /**
     * Key of the chosen deduction day taken from cycleDateMap; buildSipRequest reads the spinner
     * label instead.
     */
    private String cycleDate = "";
    /*
     * Other
     */
    private Boolean isChecked = true;
    private int planType = 0; // 0=fixed, 1=flexi
    public AppPreferences userPrefs;



    /**
     * Reads PLAN_TYPE from the launching intent: 0 picks the fixed description, icon and title,
     * and 1 picks the flexi ones. Bundle.getInt returns 0 for a missing key, so extras without
     * PLAN_TYPE count as fixed; with no extras at all, or any other value, nothing here is set.
     */
    private void setPlanFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            int type = bundle.getInt("PLAN_TYPE");
            if (type == 0) {
                planType = 0; // fixed
                planDescription = getString(R.string.txt_fixed_plan_desc);
                planIcon.setImageResource(R.drawable.ic_fixed_square_blue);
                toolbarTitle.setText("Fixed");
            } else if (type == 1) {
                planType = 1; // flexi
                planDescription = getString(R.string.txt_flexi_plan_desc);
                planIcon.setImageResource(R.drawable.ic_flexi_square_blue);
                toolbarTitle.setText("Flexi");
            }

        }
    }

    /**
     * Posts the logged-in parameters for the tenure lookup and, on a result, hands the raw text to
     * handleTenureResponse, which fills the spinners and the tenure range. Until then
     * tenureMonths, yearSpinner and the deduction-day lists are null. Without network only a toast
     * is shown.
     */
    private void fetchTenureData() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient api = new TradingApiClient(this);
            api.sipTenure(sipTenureParams());
            api.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder response) {
                    Log.d(TAG, response.getText().toString());
                    handleTenureResponse(response.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Looks up the views from activity_sipdetail and seeds the two summary texts. Tenure starts as
     * 6 months, matching the default buildSipRequest sends when no tenure is picked, and the
     * amount starts at investmentAmount's initial 1000. The Gson made here is the one
     * handleTenureResponse uses later.
     */
    private void bindViews() {
        couponLayout = findViewById(R.id.ll_coupon_code);
        couponPlaceholderText = findViewById(R.id.tv_apply_coupon_code_placeholder);
        applyCouponText = findViewById(R.id.tv_apply_coupon);
        couponPlaceholderLayout = findViewById(R.id.ll_coupon_code_place_holder);
        couponInput = findViewById(R.id.et_coupon_code);
        planIcon = findViewById(R.id.iv_plan);
        planDescView = findViewById(R.id.tv_plan_desc);
        showMoreToggle = findViewById(R.id.tv_show_less_or_more);
        amountInput = findViewById(R.id.tv_investment_amount);
        selectedAmountText = findViewById(R.id.tv_selected_amount);
        amountSeekBar = findViewById(R.id.seekbar_investment_amount);
        amountLayout = findViewById(R.id.ll_invest_amt);
        LinearLayout investmentYearLayout = findViewById(R.id.ll_Investment_year);
        selectedYearText = findViewById(R.id.tv_selected_year);
        yearSeekBar = findViewById(R.id.seekbar_investment_year);
        selectedYearText.setText(getString(R.string.txt_selected_tenure).concat(String.valueOf(6) + " months"));
        // The hi-IN locale gives Indian digit grouping; every amount label on this screen is
        // formatted with it.
        NumberFormat nf = NumberFormat.getNumberInstance(new Locale("hi", "IN"));
        String formattedAmt = nf.format(investmentAmount); // 1,23,456

        selectedAmountText.setText(getString(R.string.txt_selected_amount).concat(getString(R.string.rupee_symbol)).concat("" + formattedAmt));
        cycleDateSpinner = findViewById(R.id.tv_deduction_day);
        subscribeButton = findViewById(R.id.btn_subscribe);
        cycleDateLayout = findViewById(R.id.fl_deduction_day);
        Spinner tenureSpinner = findViewById(R.id.spinner_deduction_day);
        tenureStartText = findViewById(R.id.tv_tenure_start);
        tenureEndText = findViewById(R.id.tv_tenure_end);
        goldRadio = findViewById(R.id.rb_gold);
        silverRadio = findViewById(R.id.rb_silver);
        ecsRadio = findViewById(R.id.cb_ecs);
        onlineRadio = findViewById(R.id.cb_online);
        offlineRadio = findViewById(R.id.rb_offline);
        gson = new Gson();
    }

    /**
     * A coupon counts as valid when its trimmed text is not empty; otherwise focus returns to the
     * field and a toast explains why.
     */
    private boolean validateCoupon() {
        if (couponInput.getText().toString().trim().isEmpty()) {
            couponInput.requestFocus();
            showToast(this, getString(R.string.validation_msg_coupon_empty));
            return false;
        } else {

            return true;
        }

    }

    /**
     * Checks the typed text, not investmentAmount, after removing the rupee sign and commas:
     * "₹1,50,000" becomes 150000 and passes. Amounts below 1000 or above 200000 are rejected with
     * a toast, and a deduction day must also be selected.
     */
    private boolean validateAmount() {
        String amountStr = amountInput.getText().toString();
        if (amountStr.isEmpty() || "".equals(amountStr)) {
            showToast(this, getResources().getString(R.string.investment_amount_greater_error));
            return false;
        }
        // Stripping can leave nothing, for example when the field holds only the rupee sign, which
        // is why emptiness is checked a second time.
        amountStr = amountStr
                .replaceAll("\\u20B9", "")
                .replaceAll(",", "")
                .trim();
        if (amountStr.isEmpty() || "".equals(amountStr)) {
            showToast(this, getResources().getString(R.string.investment_amount_greater_error));
            return false;
        }

        int amt = Integer.parseInt(amountStr);
        // Both bounds are inclusive: 1000 and 200000 pass.
        if (amt < 1000) {
            Toast.makeText(this, R.string.investment_amount_greater_error, Toast.LENGTH_SHORT).show();
            return false;
        } else if (amt > 200000) {
            Toast.makeText(this, R.string.investment_amount_smaller_error, Toast.LENGTH_SHORT).show();
            return false;
        } else if (cycleDateSpinner.getSelectedItem() == null || cycleDateSpinner.getSelectedItem().toString().equals("")) {
            showToast(this, getString(R.string.txt_cycle_date));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Binds cycleDateLabels to the deduction-day spinner. On each selection it stores in cycleDate
     * the key that cycleDateMap holds for the chosen label; a label missing from the map gives
     * null.
     */
    private void setupCycleDateSpinner() {

        cycleDateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, cycleDateLabels);
        cycleDateSpinner.setAdapter(cycleDateAdapter);
        cycleDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cycleDateSpinner.setSelection(position);
                cycleDate = cycleDateMap.get(cycleDateLabels.get(position));
                Log.d(TAG, cycleDate);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Routes each control's clicks to onClick. goldRadio is clicked in code right after its
     * listener is attached, so gold starts selected and unit type 1 is stored in preferences
     * before any user input. That call must stay after setOnClickListener to reach onClick.
     */
    private void setupClickListeners() {
        showMoreToggle.setOnClickListener(this);
        cycleDateLayout.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        goldRadio.setOnClickListener(this);
        goldRadio.performClick();

        silverRadio.setOnClickListener(this);
        onlineRadio.setOnClickListener(this);
        offlineRadio.setOnClickListener(this);
        ecsRadio.setOnClickListener(this);
        amountLayout.setOnClickListener(this);
        couponPlaceholderText.setOnClickListener(this);
        applyCouponText.setOnClickListener(this);
    }

    /**
     * Descriptions longer than 100 characters start collapsed to their first 99 characters with a
     * show-more toggle. Shorter ones, including exactly 100 characters, show in full with the
     * toggle hidden. The method reads the planDescription that setPlanFromIntent sets, so onCreate
     * calls it after that method.
     */
    private void setupPlanDescription() {
        if (planDescription.length() > 100) {
            planDescView.setText(planDescription.substring(0, 99));
            showMoreToggle.setText(getString(R.string.txt_show_more));
            showMoreToggle.setVisibility(View.VISIBLE);
            descExpanded = false;
        } else {
            planDescView.setText(planDescription);
            showMoreToggle.setVisibility(View.GONE);
            descExpanded = true;
        }
    }

    /**
     * The amount bar updates investmentAmount only when a drag ends. The year bar maps each
     * progress to tenureMonths and mirrors it into the year spinner.
     */
    private void setupSeekBars() {
        amountSeekBar.incrementProgressBy(1000);
        amountSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                amountInput.setEnabled(true);
                amountSeekBar.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                amountTouched = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (amountTouched) {
                    // Progress p becomes 1000 + p * 1000, so p = 4 gives 5000. Writing the field
                    // runs the TextWatcher at once, which stores 5000 again, recomputes progress
                    // (5000 - 1000) / 1000 = 4 and writes its own label; the next line then
                    // replaces that label with the txt_rs version.
                    investmentAmount = baseAmount + (seekBar.getProgress() * amountStep);
                    NumberFormat nf = NumberFormat.getNumberInstance(new Locale("hi", "IN"));
                    String formattedAmt = nf.format(investmentAmount);
                    amountInput.setText(String.valueOf(investmentAmount));
                    selectedAmountText.setText(getString(R.string.txt_selected_amount).concat(getString(R.string.txt_rs)).concat(String.valueOf(formattedAmt)));
                }
            }
        });
        yearSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The catch covers drags made before the tenure data has loaded, when tenureMonths
                // is still null.
                try {
                    if (yearTouched) {
                        // Progress is an index into the sorted tenureMonths: with [6, 12, 24],
                        // progress 1 gives 12 months, and the spinner is moved to the matching
                        // label.
                        selectedTenure = tenureMonths.get(progress);
                        yearSpinner.setSelection(progress);
                        selectedYearText.setText(getString(R.string.txt_selected_tenure).concat(String.valueOf(yearSpinner.getSelectedItem().toString())));
                        yearSeekBar.setProgress(progress);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onProgressChanged: ", e);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                selectedYearText.setText(getString(R.string.txt_selected_tenure).concat(String.valueOf(yearSpinner.getSelectedItem().toString())));
                yearTouched = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Sets the year seek bar's maximum to the last index of tenureMonths and labels both ends. The
     * start is shown in months when under a year and in years otherwise: 6 gives 6 plus the months
     * label, and 18 gives "1.5" plus the years label. The end uses integer division, so 30 months
     * shows as 2 years. tenureMonths must not be empty, since its first element is read.
     */
    private void setupTenureRange() {
        yearSeekBar.setMax(tenureMonths.size() - 1);
        float startYear = tenureMonths.get(0) / 12.0F;
        firstTenureYears = startYear;
        Log.d(TAG, firstTenureYears + "");
        String endYear = String.valueOf((int) (float) (tenureMonths.get(tenureMonths.size() - 1) / 12)).concat(getString(R.string.txt_years_cap_start));
        if (startYear < 1) {
            tenureStartText.setText(String.valueOf(tenureMonths.get(0)).concat(getString(R.string.txt_months_cap_start)));
        } else {
            tenureStartText.setText(String.valueOf(startYear).concat(getString(R.string.txt_years_cap_start)));
        }

        tenureEndText.setText(endYear);
    }

    /**
     * Swaps the coupon placeholder for the input row and puts focus in the field.
     */
    private void showCouponInput() {
        couponPlaceholderLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.VISIBLE);
        couponInput.requestFocus();
    }

    /**
     * Flips between full and truncated text. The toggle is visible only for descriptions over 100
     * characters, so this truncation never runs on shorter text.
     */
    private void toggleDescription() {
        if (descExpanded) {
            planDescView.setText(planDescription.substring(0, 99));
            showMoreToggle.setText(getString(R.string.txt_show_more));
            showMoreToggle.setVisibility(View.VISIBLE);
            descExpanded = false;
        } else {
            planDescView.setText(planDescription);
            showMoreToggle.setText(getString(R.string.txt_show_less));
            showMoreToggle.setVisibility(View.VISIBLE);
            descExpanded = true;
        }
    }

    /**
     * Hides the keyboard, then checks that a code was typed, showing a toast if not.
     */
    private void applyCoupon() {
        hideKeyboard();
        validateCoupon();
    }

    /**
     * Hides the keyboard using the focused view's window token; when nothing has focus it does
     * nothing.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Sends the fields from buildSipRequest to the SIP creation call. Both a result and an error
     * message go to handleSipResponse, which parses either one as JSON; a plain-text message fails
     * parsing and is only logged.
     */
    private void submitSip() {

        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient api = new TradingApiClient(this);
            api.createSip(buildSipRequest());
            api.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder response) {
                    Log.d(TAG, response.getText().toString());
                    hideProgress();
                    handleSipResponse(response.getText().toString());

                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                    handleSipResponse(message);
                }
            });

        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }

    }

    /**
     * Starts from the logged-in parameter object and adds the SipDetails fields. The application
     * date is tomorrow, and the unit type is 1 for gold and 2 for silver. Tenure and amount fall
     * back to 6 months and baseAmount while they are still 0. If anything throws, the stack trace
     * is printed and null is returned.
     */
    private JSONObject buildSipRequest() {
        try {
            Calendar c = Calendar.getInstance();
            String currentDate = String.valueOf(c.get(Calendar.YEAR)).concat("-")
                    .concat(String.valueOf(c.get(Calendar.MONTH) + 1)).concat("-")
                    .concat(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
            JSONObject params = getLoggedInObject();
            params.put("SipDetails[bi_sip_application_date]", tomorrowDate());
            params.put("SipDetails[bi_user_account_id]", new AppPreferences(this).getAccountId());
            if (goldRadio.isChecked()) {
                params.put("SipDetails[bi_sip_units_type]", 1); // gold
            } else {
                params.put("SipDetails[bi_sip_units_type]", 2); // silver
            }

            if (selectedTenure == 0) {
                params.put("SipDetails[bi_sip_investment_tenure]", 6); // 6 months
            } else {
                params.put("SipDetails[bi_sip_investment_tenure]", (int) selectedTenure);
            }

            // Keeps only the digits of the selected deduction-day label, so a label such as "12th"
            // sends 12.
            params.put("SipDetails[bi_sip_cycle_date]", Integer.parseInt(cycleDateSpinner.getSelectedItem().toString().replaceAll("[^0-9]", "")));
            if (investmentAmount == 0) {
                params.put("SipDetails[bi_sip_investment_amount]", baseAmount);
            } else {
                params.put("SipDetails[bi_sip_investment_amount]", investmentAmount);
            }

            if (planType == 0) {
                params.put("SipDetails[bi_sip_units_sellable]", "Fixed"); // "Fixed/ Flexi".
            } else {
                params.put("SipDetails[bi_sip_units_sellable]", "Flexi");
            }

            Log.d(TAG, params.toString());

            return params;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    private JSONObject sipTenureParams() {
        return getLoggedInObject();
    }

    /**
     * Adds one day through Calendar, so the last day of a month rolls into the first day of the
     * next, then formats the result as yyyy-MM-dd.
     */
    private String tomorrowDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date tomorrow = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String tomorrowAsString = sdf.format(tomorrow);
        return tomorrowAsString;
    }


    /**
     * Passes every click to HeaderActivity first, then dispatches by view id. Gold and silver are
     * kept mutually exclusive by hand, and so are online, offline and ECS. The metal choice is
     * also stored in preferences as unit type 1 or 2.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_show_less_or_more:
                toggleDescription();
                break;
            case R.id.tv_apply_coupon_code_placeholder:
                showCouponInput();
                break;
            case R.id.rb_gold:
                goldRadio.setChecked(true);
                silverRadio.setChecked(false);
                new AppPreferences(this).setUnitType(1);
                break;
            case R.id.rb_silver:
                silverRadio.setChecked(true);
                goldRadio.setChecked(false);
                new AppPreferences(this).setUnitType(2);
                break;
            case R.id.cb_online:
                onlineRadio.setChecked(true);
                offlineRadio.setChecked(false);
                ecsRadio.setChecked(false);
                break;
            case R.id.rb_offline:
                onlineRadio.setChecked(false);
                offlineRadio.setChecked(true);
                ecsRadio.setChecked(false);
                break;
            case R.id.cb_ecs:
                onlineRadio.setChecked(false);
                offlineRadio.setChecked(false);
                ecsRadio.setChecked(true);
                break;
            case R.id.tv_apply_coupon:
                applyCoupon();
                break;
            case R.id.iv_back:
                this.onBackPressed();
                break;
            case R.id.btn_subscribe:
                Log.d(TAG, "subscribe_clicked");
                // Subscribing needs network, then a profile with a first name and a state: an
                // empty string in either opens ProfileActivity instead. A null value does not take
                // that branch, because "".equals(null) is false.
                if (AppUtils.requireNetwork(this)) {
                    if ("".equals(userPrefs.getFirstName()) || "".equals(userPrefs.getUserState())) {
                        startActivity(new Intent(this, ProfileActivity.class));
                    } else {
                        // proceed with SIP or purchase
                        if (validateAmount()) {
                            submitSip();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Order matters here. The toolbar must exist before setPlanFromIntent writes its title, views
     * must be bound before listeners and seek bars are wired, and setupPlanDescription needs the
     * text that setPlanFromIntent loads. Tenure data comes back through a listener, so the
     * spinners and the tenure range are filled later, in handleTenureResponse.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sipdetail);
        setupCustomActionBar();
        bindViews();
        userPrefs = new AppPreferences(this);
        setupClickListeners();
        setupSeekBars();
        // Progress 0 stands for the starting amount of 1000.
        amountSeekBar.setProgress(0);
        fetchTenureData();
        setPlanFromIntent();
        setupPlanDescription();
        watchAmountInput(amountInput);
    }

    /**
     * Handles year spinner selections: the position indexes tenureMonths, and the seek bar is
     * moved to the same index so both controls agree.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        yearSeekBar.setProgress(position);
        selectedTenure = tenureMonths.get(position);
        selectedYearText.setText(getString(R.string.txt_selected_tenure).concat(String.valueOf(yearSpinner.getSelectedItem().toString())));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * On success it shows the server message and opens MyPlanListActivity, clearing the activities
     * above it and passing this class's tag as "from"; otherwise it only shows the message.
     * Android's JSONObject.getString coerces values, so success may arrive as the string "true" or
     * as a boolean true. Null or empty input is ignored.
     */
    private void handleSipResponse(String responseString) {
        if (responseString != null && !responseString.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                    showToast(this, jsonObject.getString("message"));
                    Intent intent = new Intent(this, MyPlanListActivity.class);
                    intent.putExtra("from", TAG);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    showToast(this, jsonObject.getString("message"));
                }

            } catch (JSONException e) {
                Log.e(TAG, "setCreateSIPResponse: ", e);
            }
        }
    }


    /**
     * On success it fills, in this order, sipTenure, the deduction days, the sorted tenureMonths
     * and the year spinner labels. The spinner step must follow populateTenureYears because it
     * reads tenureMonths. A JSON error shows a generic toast.
     */
    private void handleTenureResponse(String responseString) {
        if (responseString != null && !responseString.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                    sipTenure = gson.fromJson(responseString, SipTenure.class);
                    populateCycleDates(jsonObject.getJSONObject("cycle_date"));
                    populateTenureYears(jsonObject.getJSONObject("tenure"));
                    setupYearSpinner(jsonObject.getJSONObject("tenure"), tenureMonths);
                } else {
                    showToast(this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                Log.e(TAG, "setResponse: ", e);
                showToast(this, getString(R.string.something_went_wrong_text));
            }
        }
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Installs the toolbar with a custom inflated title view and hides the wallet block. When
     * onCreate calls this, planType is still 0, so the fixed-plan title shows until
     * setPlanFromIntent replaces it.
     */
    @Override
    protected void setupCustomActionBar() {

        sipDetailToolbar = findViewById(R.id.sip_detail_toolbar);
        setSupportActionBar(sipDetailToolbar);
        sipDetailToolbar.setContentInsetsAbsolute(0, 0);
        sipDetailToolbar.setContentInsetsRelative(0, 0);
        toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        toolbarTitle = toolbarView.findViewById(R.id.tv_title);
        TextView myVaultTotal = toolbarView.findViewById(R.id.tv_my_vault_total);
        walletContainer = toolbarView.findViewById(R.id.rl_wallet);
        walletContainer.setVisibility(View.GONE);
        walletContainer.setOnClickListener(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
        }
        if (planType == 0) {
            toolbarTitle.setText(getString(R.string.txt_fixed_plan));
        } else {
            toolbarTitle.setText(getString(R.string.txt_flexi_plan));
        }

    }


    /**
     * Parses each key of the tenure object as a month count, skipping keys that are not integers.
     * It then sorts them ascending, because JSONObject key order is not guaranteed, and that
     * sorted order is what ties seek bar progress, spinner position and tenure together. Nothing
     * happens when sipTenure is null.
     */
    private void populateTenureYears(JSONObject jsonObject) {
        if (sipTenure != null) {
            tenureMonths = new ArrayList<>();
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                try {
                    String key = iterator.next();
                    tenureMonths.add(Integer.parseInt(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Collections.sort(tenureMonths);
            setupTenureRange();
        }
    }


    /**
     * Labels come from the four cycle members of the parsed SipTenure in a fixed order.
     * cycleDateMap is built from the raw cycle_date object with each value as the key, so a label
     * equal to a value maps back to that key. When two keys share a value, the key iterated last
     * wins.
     */
    private void populateCycleDates(JSONObject cycleDateData) {
        if (sipTenure != null) {
            cycleDateLabels = new ArrayList<>();
            cycleDateMap = new HashMap<>();
            cycleDateLabels.add(sipTenure.getCycle().getJsonMember5());
            cycleDateLabels.add(sipTenure.getCycle().getJsonMember12());
            cycleDateLabels.add(sipTenure.getCycle().getJsonMember19());
            cycleDateLabels.add(sipTenure.getCycle().getJsonMember26());
            Iterator<String> keys = cycleDateData.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    String value = cycleDateData.getString(key);
                    cycleDateMap.put(value, key);
                } catch (Exception e) {
                    Log.e(TAG, "prepareDeductionDayData: ", e);
                }
            }
            setupCycleDateSpinner();
        }

    }

    /**
     * Each edit of the amount field re-parses it, stores it in investmentAmount, moves the seek
     * bar and refreshes the label. If the text is empty, or not a number after stripping, nothing
     * changes.
     */
    private void watchAmountInput(EditText input) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                amountTouched = false; // disable setting from SeekBar

                String text = input.getText().toString().trim();
                if (text.equals("") || text.isEmpty()) return;

                // Remove rupee symbol, commas, and spaces
                text = text.replaceAll("\\u20B9", "").replaceAll(",", "").trim();
                int amount;
                try {
                    amount = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    return;
                }

                investmentAmount = amount;

                // Format with comma
                NumberFormat nf = NumberFormat.getNumberInstance(new Locale("hi", "IN"));
                String formattedAmt = nf.format(amount);

                // Set SeekBar progress (include baseAmount)
                int progress = (amount - 1000) / 1000;
                amountSeekBar.setProgress(progress);

                // Set formatted text
                selectedAmountText.setText(getString(R.string.txt_selected_amount).concat(getString(R.string.rupee_symbol)).concat(String.valueOf(formattedAmt)));
            }
        });
    }

    /**
     * Builds one label per month count by looking up its key in the tenure object, in tenureMonths
     * order, so spinner position i shows the label for tenureMonths.get(i). Selections are handled
     * by this class's onItemSelected.
     */
    private void setupYearSpinner(JSONObject jsonObject, ArrayList<Integer> months) {
        try {
            yearLabels = new ArrayList<>();
            for (Integer key : months) {
                try {
                    String value = jsonObject.getString(key.toString());
                    yearLabels.add(value);
                } catch (Exception e) {
                    Log.e(TAG, "setUpInvestmentYearSpinner: ", e);
                }
            }
            yearSpinner = findViewById(R.id.spinner_investment_year);
            yearSpinner.setOnItemSelectedListener(this);
            ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, yearLabels);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            yearSpinner.setAdapter(spinnerArrayAdapter);
        } catch (Exception e) {
            Log.e(TAG, "setUpInvestmentYearSpinner: ", e);
        }
    }

}
