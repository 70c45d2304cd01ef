/*
 * Lets the user define a savings goal for gold or silver by entering a target quantity or amount,
 * a number of years and a goal name, then posts it to the server. Text watchers on the quantity,
 * amount and years fields recalculate the other fields using the per-metal rate and units for the
 * metal chosen by the radio buttons. The quantity and amount fields update each other, and two
 * ignore flags stop those updates from triggering each other without end. On save, validated input
 * is turned into a JSON request. A success reply sets the after-goal-save preference and closes
 * the screen.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import api.TradingApiClient;
import api.response.TextHolder;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.jalnedex.augmont.view.FuturaBookEditText;
import com.jalnedex.augmont.view.FuturaBookRadioButton;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGoalActivity extends HeaderActivity implements View.OnClickListener {

	private EditText goalNameEditText;
	private EditText yearsEditText, quantityEditText, amountEditText;
	private EditText monthlyInvestmentEditText;
	private FuturaBookRadioButton goldRadio, silverRadio;
	private TextView saveButton;
	private KeyListener savedKeyListener;
	/**
	 * Goal name passed in the "selection" extra; it stays empty when the extra is absent, and it
	 * fills both the toolbar title and the goal name field.
	 */
	private String selection = "";
	/**
	 * Metal name sent with the request; it is set to "gold" or "silver" only by the radio click
	 * handler in onClick.
	 */
	private String metal;

	/**
	 * Set while calculateQuantityFromAmount writes the quantity field, so the quantity-driven
	 * recalculation returns early instead of writing the amount back.
	 */
	private boolean ignoreQuantityUpdate;

	/**
	 * Set while calculateAmountFromQuantity writes the amount field, so the amount watcher's
	 * calculateQuantityFromAmount returns early instead of writing the quantity back.
	 */
	private boolean ignoreAmountUpdate;

	private static final DecimalFormat format = new DecimalFormat("####.0000");

	private AppPreferences preferenceHelper;
	private TextView titleTextView, saveTextView;
	private ImageView backImageView;
	private View toolbarView;
	private RelativeLayout walletLayout;

	private Toolbar listingToolbar;

	public static final String TAG = AddGoalActivity.class.getSimpleName();

	/**
	 * Allows up to four integer digits and one decimal digit
	 */
	private InputFilter quantityFilter = new InputFilter() {

		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Builds the text the field would hold after this edit by splicing the new characters
			// into the current text, then checks the whole result against the pattern.
			StringBuilder sb = new StringBuilder(dest);
			sb.replace(dstart, dend, source.subSequence(start, end).toString());

			// The integer part must start with 1-9, so "0" or "05" is rejected, and "12.3"
			// followed by "4" is rejected because only one decimal digit is allowed.
			if (!sb.toString().matches("(([1-9]{1})([0-9]{0,3})?)?(\\.[0-9]{0,1})?")) {

				// An empty source means a deletion, so returning the removed span puts it back and
				// cancels the delete.
				if (source.length() == 0)
					return dest.subSequence(dstart, dend);

				return "";
			}
			// Null tells the framework to accept the edit unchanged.
			return null;
		}
	};

	/**
	 * Submit the goal to the server
	 */
	private void submitGoal() {
		// The goal is only sent when a network is available; otherwise the method just shows a
		// toast.
		if (AppUtils.requireNetwork(AddGoalActivity.this)) {
			showMessage(getString(R.string.msg_loading));
			final TradingApiClient apiClient = new TradingApiClient(this);
			apiClient.createGoals(buildGoalRequest());
			// A result is handed to handleResponse before the progress indicator is hidden;
			// onMessage only logs and hides the indicator.
			apiClient.setListener(new TradingApiClient.ResultListener() {
				@Override
				public void onResult(TextHolder holder) {
					Log.d(TAG, holder.getText().toString());
					handleResponse(holder.getText().toString());
					hideProgress();
				}

				@Override
				public void onMessage(String msg) {
					Log.d(TAG, msg);
					hideProgress();
				}
			});
		} else {
			Toast.makeText(AddGoalActivity.this, getString(R.string.error_no_internet_msg), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Init views
	 */
	private void initViews() {
		goalNameEditText = findViewById(R.id.et_goal_name);
		yearsEditText = findViewById(R.id.et_number_of_years);
		quantityEditText = findViewById(R.id.et_quantity);
		amountEditText = findViewById(R.id.et_amount);
		monthlyInvestmentEditText = findViewById(R.id.et_monthly_investment);
		goldRadio = findViewById(R.id.rb_gold);
		goldRadio.setChecked(true);
		silverRadio = findViewById(R.id.rb_silver);
		saveButton = findViewById(R.id.btn_save);
		// A selection of "Custom" leaves the goal name editable; any other non-empty selection is
		// shown as a fixed name.
		if (!selection.isEmpty() && null != selection) {
			goalNameEditText.setText(selection);
			if (selection.equalsIgnoreCase("Custom")) {
				goalNameEditText.setEnabled(true);
			} else {
				goalNameEditText.setEnabled(false);
			}
		}
		RadioGroup radioGroup = findViewById(R.id.rg_metal);
	}

	/**
	 * Validate inputs
	 */
	private boolean validateInputs() {
		// Checks run in a fixed order and stop at the first failure, so only one field at a time
		// gets an error and focus.
		clearErrors();
		if (!goldRadio.isChecked() && !silverRadio.isChecked()) {
			Toast.makeText(this, getString(R.string.select_bullion), Toast.LENGTH_LONG).show();
			goldRadio.requestFocus();
			return false;
		} else if (yearsEditText.getText().toString().trim().isEmpty()) {
			yearsEditText.setError(getString(R.string.txt_enter_number_of_year));
			yearsEditText.requestFocus();
			return false;
		} else if (quantityEditText.getText().toString().trim().isEmpty()) {
			quantityEditText.setError(getString(R.string.txt_enter_target_gold_silver));
			quantityEditText.requestFocus();
			return false;
		} else if (amountEditText.getText().toString().trim().isEmpty()) {
			amountEditText.setError(getString(R.string.txt_enter_total_amount));
			amountEditText.requestFocus();
			return false;
		} else if (monthlyInvestmentEditText.getText().toString().trim().isEmpty()) {
			monthlyInvestmentEditText.setError(getString(R.string.txt_enter_monthly_investment));
			monthlyInvestmentEditText.requestFocus();
			return false;
		} else if (quantityEditText.getText().toString().trim().equals(".00")) {
			quantityEditText.requestFocus();
			showToast(this, getString(R.string.write_valid_values));
			return false;
		} else if (amountEditText.getText().toString().trim().equals(".00")) {
			amountEditText.requestFocus();
			showToast(this, getString(R.string.write_valid_values));
			return false;
		}

		return true;
	}

	/**
	 * Calculate the monthly investment from quantity and number of years
	 */
	private void calculateMonthlyInvestment() {

		// Skips the calculation while quantity is empty or ends in "." (still being typed) or
		// years is empty, because parseFloat would fail or give partial values.
		if (!quantityEditText.getText().toString().equals("") && !quantityEditText.getText().toString().endsWith(".")
				&& !yearsEditText.getText().toString().equals("")) {
			Float no_of_years = (Float.parseFloat(yearsEditText.getText().toString()));
			Float quantity = Float.parseFloat(quantityEditText.getText().toString());
			Float _UNITS = getUnitsDouble().floatValue();
			// Amount is rate times quantity divided by units, the same formula as
			// calculateAmountFromQuantity. For example, rate 100, quantity 2 and units 1 give 200.
			Float amount = (Float.valueOf(getUnitsFloat()) * quantity) / _UNITS;
			float pow = (float) Math.pow(1.00, no_of_years);
			// The total is spread over years times 12 months. For example, an amount of 1200 over
			// 1 year gives 100.00 a month.
			Float monthly_investment = (amount * pow) / (no_of_years * 12);
			monthlyInvestmentEditText
					.setText(AppUtils.formatDecimal(monthly_investment.floatValue(), 2));
		}

		// Clears the key listener on every call, even when the calculation was skipped, so the
		// monthly field cannot be typed into.
		monthlyInvestmentEditText.setKeyListener(null);
	}

	/**
	 * Setup listeners
	 */
	private void setupListeners() {
		// Captures the field's original key listener before any calculation clears it.
		savedKeyListener = monthlyInvestmentEditText.getKeyListener();
		monthlyInvestmentEditText.setKeyListener(savedKeyListener);

		saveButton.setOnClickListener(this);
		goldRadio.setOnClickListener(this);
		// Runs the gold branch of onClick before the quantity and amount watchers are attached.
		// This sets metal to "gold" and clears the amount field, which is still empty at this
		// point.
		goldRadio.performClick();
		silverRadio.setOnClickListener(this);

		quantityEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				recalculateValues();

				if (amountEditText.getText().toString().equals(""))
					monthlyInvestmentEditText.setText("");
			}
		});

		amountEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				calculateQuantityFromAmount();

				if (amountEditText.getText().toString().isEmpty() && quantityEditText.getText().toString().equals(""))
					monthlyInvestmentEditText.setText("");

				if (!yearsEditText.getText().toString().equals(""))
					calculateMonthlyInvestment();
			}
		});

		yearsEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// matches() needs the whole text to match, so only text that is exactly "0" is
				// cleared.
				if (yearsEditText.getText().toString().matches("^0"))
					yearsEditText.setText("");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				calculateMonthlyInvestment();
			}
		});

		monthlyInvestmentEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	/**
	 * Calculate the amount from the entered quantity
	 */
	private void calculateAmountFromQuantity() {
		if (ignoreQuantityUpdate)
			return;

		String quantity = quantityEditText.getText().toString();
		if (quantity.isEmpty() || quantity.endsWith(".")) {
			ignoreAmountUpdate = true;
			amountEditText.setText("");
			ignoreAmountUpdate = false;
			return;
		}
		// Amount = quantity × taxed rate ÷ units, formatted with two decimals in the US locale so
		// the dot separator can be parsed back later.
		double q = Float.parseFloat(quantity) * getUnitsFloat();
		double units = getUnitsDouble();

		ignoreAmountUpdate = true;
		DecimalFormat format = new DecimalFormat("####.00", DecimalFormatSymbols.getInstance(Locale.US));
		amountEditText.setText(String.valueOf(format.format(q / units)));
		ignoreAmountUpdate = false;
	}

	/**
	 * Calculate the quantity from the entered amount
	 */
	private void calculateQuantityFromAmount() {
		if (ignoreAmountUpdate)
			return;
		String amount = amountEditText.getText().toString();
		if (amount.isEmpty() || amount.equals(".")) {
			ignoreQuantityUpdate = true;
			quantityEditText.setText("");
			monthlyInvestmentEditText.setText("");
			ignoreQuantityUpdate = false;
			return;

		}

		Float amountFloat = Float.parseFloat(amount);
		double a = amountFloat.floatValue();
		// Reverses calculateAmountFromQuantity: quantity = amount ÷ (rate ÷ units). For example,
		// amount 200, rate 100 and units 1 give 2.
		double q = a / (getUnitsFloat() / getUnitsDouble());

		// Recomputes the amount from q to find float rounding that would push it above what the
		// user typed.
		double amountCalc = q * (getUnitsFloat() / getUnitsDouble());

		DecimalFormat f = new DecimalFormat("####.00", DecimalFormatSymbols.getInstance(Locale.US));
		// Round the quantity down when it would exceed the entered amount
		if ((float) amountCalc > amountFloat)
			q = Double.valueOf(f.format(q)).doubleValue() - 0.0001;

		ignoreQuantityUpdate = true;

		// The quantity is shown with two decimals, so the small subtraction above only changes
		// which way the final digit rounds.
		quantityEditText.setText(String.valueOf(f.format(q)));
		ignoreQuantityUpdate = false;
	}

	/**
	 * Handle server response
	 */
	private void handleResponse(String mResponse) {
		if (mResponse == null || mResponse.isEmpty()) {
			return;
		}

		try {
			JSONObject json = new JSONObject(mResponse);
			// The "success" value must be the string "true"; otherwise the server's "message" is
			// shown. A missing "message" key lands in the JSONException branch and is only logged.
			if (json.has("success") && json.getString("success").equals("true")) {
				preferenceHelper.setAfterGoalSave(true);
				finish();
			} else {
				showToast(this, json.getString("message"));
			}
		} catch (JSONException e) {
			Log.e(TAG, "setResponse: ", e);
		}
	}

	/**
	 * Clear errors on fields
	 */
	private void clearErrors() {
		yearsEditText.setError(null);
		quantityEditText.setError(null);
		amountEditText.setError(null);
		monthlyInvestmentEditText.setError(null);
	}

	/**
	 * Build JSON request object
	 */
	private JSONObject buildGoalRequest() {
		// Adds the goal fields to the object returned by getLoggedInObject. Any exception, such as
		// a years value that is not an integer, is logged and the method returns null.
		JSONObject order = getLoggedInObject();
		try {

			order.put("Goal[bi_user_goal_type]", goalNameEditText.getText().toString());
			order.put("Goal[bi_user_goal_metal]", metal);
			order.put("Goal[bi_user_goal_quantity]", quantityEditText.getText());
			order.put("Goal[bi_user_goal_amount]", amountEditText.getText());
			order.put("Goal[bi_user_goal_recurring_type] ", "test");
			order.put("Goal[bi_user_goal_desc]", "goal");
			order.put("Goal[bi_user_goal_details]", "goal");

			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Calendar cal = Calendar.getInstance();
			// The goal date is today plus the entered years. For example, 5 years gives the date
			// five years from now in yyyy-MM-dd.
			cal.add(Calendar.YEAR, Integer.parseInt(yearsEditText.getText().toString()));
			order.put("Goal[bi_user_goal_date]", dateFormat.format(cal.getTime()));

			Log.d(TAG, order.toString());
			return order;
		} catch (Exception mException) {
			Log.e(TAG, "CreateDeviceObject: ", mException);
			return null;
		}
	}

	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle.getString("selection") != null) {
			selection = bundle.getString("selection");
		}
	}

	/**
	 * Both rate helpers choose the gold key when the gold radio is checked and the silver key
	 * otherwise, so they follow the same radio state.
	 */
	private Double getUnitsDouble() {
		if (goldRadio.isChecked()) {
			return AppUtils.getMetalRateValue("G-Units");
		} else {
			return AppUtils.getMetalRateValue("S-Units");
		}
	}

	private float getUnitsFloat() {
		if (goldRadio.isChecked()) {
			return AppUtils.getTaxedRateForMetal(preferenceHelper, "G-Units");
		} else {
			return AppUtils.getTaxedRateForMetal(preferenceHelper, "S-Units");
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clears the after-goal-save flag so leaving without saving is not reported as a saved
		// goal.
		preferenceHelper.setAfterGoalSave(false);

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_save:
			if (validateInputs())
				submitGoal();
			break;

		case R.id.rb_gold:
			// The two radio buttons are kept exclusive here by unchecking the other one. Values
			// are then recalculated because the rate and units depend on the metal.
			silverRadio.setChecked(false);
			metal = "gold";
			recalculateValues();
			break;

		case R.id.rb_silver:
			goldRadio.setChecked(false);
			metal = "silver";
			recalculateValues();
			break;
		case R.id.iv_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_goal);
		// Created first because the rate calculations triggered from setupListeners read it.
		preferenceHelper = new AppPreferences(this);
		// Must run before the toolbar and views are set up, since both read selection.
		readIntentExtras();
		setupCustomActionBar();
		initViews();
		// Must follow initViews because it uses the view fields and fires the gold click.
		setupListeners();
	}

	@Override
	@SuppressLint("RestrictedApi")
	protected void setupCustomActionBar() {

		this.listingToolbar = findViewById(R.id.listing_toolbar);
		setSupportActionBar(this.listingToolbar);
		this.listingToolbar.setContentInsetsAbsolute(0, 0);
		this.listingToolbar.setContentInsetsRelative(0, 0);
		toolbarView = LayoutInflater.from(this).inflate(R.layout.add_event_toolbar_layout, null);
		titleTextView = toolbarView.findViewById(R.id.tv_title);
		backImageView = toolbarView.findViewById(R.id.iv_back);
		// The back icon goes through onClick, where the iv_back case calls onBackPressed.
		backImageView.setOnClickListener(this);
		walletLayout = toolbarView.findViewById(R.id.rl_wallet);
		saveTextView = toolbarView.findViewById(R.id.tv_save);

		walletLayout.setOnClickListener(this);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			getSupportActionBar().setCustomView(toolbarView);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);

			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
			this.listingToolbar.setNavigationOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}

		// The toolbar's save label is hidden; saving goes through btn_save instead.
		saveTextView.setVisibility(View.GONE);
		titleTextView.setText(selection);
	}

	/**
	 * Recalculate amount and monthly investment from the current inputs
	 */
	public void recalculateValues() {

		calculateAmountFromQuantity();

		if (!yearsEditText.getText().toString().equals(""))
			calculateMonthlyInvestment();

	}

}
