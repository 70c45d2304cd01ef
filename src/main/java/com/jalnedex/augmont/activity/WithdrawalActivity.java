/*
 * Screen for withdrawing wallet money to the user's saved bank account. onCreate binds views,
 * fills the toolbar with the wallet balance cached in preferences, then fetches bank details;
 * handleBankResponse either stores the account and shows it in the list or tracks a missing
 * account number with bankDetailsChecked. Tapping the transfer button sends users with no first
 * name to their profile, otherwise validateAmount checks the amount and submitWithdrawal posts it;
 * a success response opens the thank-you screen. One analyticsBundle is shared by every step: keys
 * build up and are overwritten, and the bundle is logged at several points. Returning with
 * RESULT_OK from the add or edit bank screen fetches the details again.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.VaultDialogFragment;
import com.jalnedex.augmont.model.bankaccount.BankAccount;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AnalyticsLogger;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.gson.Gson;

import api.TradingApiClient;
import api.response.TextHolder;
import app.adapter.BankAccountAdapter;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalActivity extends HeaderActivity implements View.OnClickListener {
    public static final String TAG = WithdrawalActivity.class.getSimpleName();

    private RelativeLayout walletLayout;
    private TextView title;
    private TextView vaultTotal;
    private Toolbar toolbar;
    private View toolbarView;
    private RecyclerView addressList;
    private TextView requestTransferButton;
    private Wallet wallet;
    /**
     * Created only in loadWallet; handleBankResponse relies on it already existing, which holds
     * because onCreate reaches updateBalance through setupCustomActionBar before fetchBankAccount.
     */
    private Gson gson;
    TextView balance;
    private BankAccountAdapter bankAccountAdapter;
    /**
     * Null until a bank details response with "success" true has been parsed.
     */
    private BankAccount bankAccount;

    private AppPreferences prefs;
    private EditText amountInput;
    /**
     * The first response with an empty account number only sets this flag and the second closes
     * the screen. validateAmount with no account clears it and offers to add a bank when it is
     * set, and closes the screen when it is not.
     */
    private boolean bankDetailsChecked = false;
    /**
     * Created in onCreate and never recreated, so values such as KEY_RESPONSE from the bank fetch
     * are still present when later events are logged.
     */
    private Bundle analyticsBundle;

  /**
   * Posts a withdrawal using the logged-in params plus the bank fields and the raw amount text. If
   * building the params throws, the error is logged and the request is still sent with whatever
   * params already holds. validateAmount only calls this once bankAccount is non-null with an
   * account number.
   */
  private void submitWithdrawal() {
    if (AppUtils.requireNetwork(this)) {
      showMessage(getString(R.string.msg_loading));
      JSONObject params = getLoggedInObject();
      try {
        params.put("Withdraw[bi_user_account_fullname]", bankAccount.getBiUserBankAcname());
        params.put("Withdraw[bi_withdraw_bank]", bankAccount.getBiUserBankName());
        params.put("Withdraw[bi_withdraw_acno]", bankAccount.getBiUserBankAcno());
        params.put("Withdraw[bi_withdraw_amount]", amountInput.getText().toString());
        params.put("Withdraw[bi_withdraw_ifsc]", bankAccount.getBiUserBankIfscCode());
        params.put("Withdraw[bi_withdraw_branch]", bankAccount.getBiUserBankBranch());
        analyticsBundle.putString(AnalyticsLogger.KEY_REQUEST, params.toString());
      } catch (Exception e) {
        analyticsBundle.putString("Withdrawl_hitWithdrawApi_error", e.getMessage());
        AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_API_CALL, analyticsBundle);
        Log.e(TAG, "hitWithdrawApi: ", e);
      }
      analyticsBundle.putString(AnalyticsLogger.KEY_API_NAME, "for Withdraw");
      analyticsBundle.putString(AnalyticsLogger.KEY_API_URL, "https://www.metals.example/apiv3/withdraw");
      AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_API_CALL, analyticsBundle);

      TradingApiClient api = new TradingApiClient(this);
      api.requestWithdraw(params);
      api.setListener(new TradingApiClient.ResultListener() {
        @Override
        public void onResult(TextHolder text) {
          // The response is handled first, so the thank-you screen may already be starting when
          // the analytics event is logged and progress hidden.
          Log.d(TAG, text.toString());
          handleWithdrawResponse(text.getText().toString());
          analyticsBundle.putString(AnalyticsLogger.KEY_RESPONSE, text.getText().toString());
          AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_API_CALL, analyticsBundle);
          hideProgress();
        }

        @Override
        public void onMessage(String text) {
          Log.e(TAG, text);
          analyticsBundle.putString(AnalyticsLogger.KEY_ERROR, text);
          AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_API_CALL, analyticsBundle);
          showAlert(getString(R.string.error_fetching_savedbank_detail), getString(R.string.ok), false);
          hideProgress();
        }
      });
    } else {
      showAlert(getString(R.string.error_no_internet_msg), getString(R.string.ok), false);
    }
  }

  private void bindViews() {
    addressList = findViewById(R.id.rv_address);
    requestTransferButton = findViewById(R.id.btn_request_transfer);
    balance = findViewById(R.id.txt_balance);
    amountInput = findViewById(R.id.et_withdrawal_amount);
  }

  /**
   * The first call creates and attaches the adapter; later calls, such as after a refetch, swap
   * the account into the same adapter and refresh it.
   */
  private void setupAdapter() {
    if (bankAccountAdapter == null) {
      bankAccountAdapter = new BankAccountAdapter(this, bankAccount);
      addressList.setAdapter(bankAccountAdapter);
    } else {
      bankAccountAdapter.setAccount(bankAccount);
      bankAccountAdapter.notifyDataSetChanged();
    }
  }

  private void saveBankDetails() {
    // Stores the bank-details-complete flag from the fetched account in preferences.
    new AppPreferences(this).setBiUserBankDetailsComplete(bankAccount.getBiUserBankDetailsComplete());
  }

  private void initListeners() {
    requestTransferButton.setOnClickListener(this);

    amountInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence textAfterAmountChanged, int start, int before, int count) {
        // A leading zero is stripped and setText runs this watcher again, so "005" becomes "05"
        // and then "5", with a toast each pass. "0.5" becomes ".5", which Double.valueOf later
        // reads as 0.5, and a lone "0" becomes "".
        String stringAmount = textAfterAmountChanged.toString();
        if (stringAmount.startsWith("0")) {
          Toast.makeText(WithdrawalActivity.this, "Amount should not start with zero", Toast.LENGTH_SHORT).show();
          if (stringAmount.length() > 0) {
            amountInput.setText(stringAmount.substring(1));
          } else {
            amountInput.setText("");
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  private void setupRecyclerView() {
    addressList.setLayoutManager(new LinearLayoutManager(this));
  }

  /**
   * Needs vaultTotal from the toolbar and balance from bindViews, so it must run after both. When
   * no wallet can be parsed, both fields are left unchanged.
   */
  private void updateBalance() {
    Wallet wallet = loadWallet();
    if (wallet != null) {
      vaultTotal.setText(AppUtils.formatCurrency(wallet.getAmount().floatValue(), false));
      balance.setText(AppUtils.formatCurrency(wallet.getAmount().floatValue(), false));
    }
  }

  private void showWalletInfo() {
    VaultDialogFragment fragment = new VaultDialogFragment();
    fragment.show(getSupportFragmentManager(), TAG);
  }

  /**
   * Passes "from" set to this TAG, which the thank-you screen requires before it shows the
   * message. This activity stays on the stack underneath.
   */
  private void openThankYou(String message) {
    analyticsBundle.putString(AnalyticsLogger.KEY_NEXT_SCREEN, "WithdrawalThankyouActivity");
    AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_API_CALL, analyticsBundle);
    Intent intent = new Intent(this, WithdrawalThankyouActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("from", TAG);
    bundle.putString("message", message);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * A null or empty body is ignored. "success" must read as "true"; JSONObject.getString coerces
   * the value to a string, so both a JSON true and the string "true" pass. A null account number
   * goes to the else branch because "".equalsIgnoreCase(null) is false.
   */
  private void handleBankResponse(String response) {
    if (response != null && !response.isEmpty()) {
      try {
        JSONObject jsonObject = new JSONObject(response);
        if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
          bankAccount = gson.fromJson(response, BankAccount.class);

          if ("".equalsIgnoreCase(bankAccount.getBiUserBankAcno())) {
            if (!bankDetailsChecked) {
              bankDetailsChecked = true;
            } else {
              finish();
              analyticsBundle.putString(AnalyticsLogger.KEY_CLOSED_SCREEN, "WithdrawalActivity");
              AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_API_CALL, analyticsBundle);
            }
          } else {
            saveBankDetails();
            setupAdapter();
          }
        } else {
          // A failure response without "message" throws JSONException and shows the generic
          // bank-info error instead.
          showAlert(jsonObject.getString("message"), getString(R.string.ok), false);
        }
      } catch (JSONException e) {
        analyticsBundle.putString("Withdrawl_hitBankApi_Response", e.getMessage());
        AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_API_CALL, analyticsBundle);
        showAlert(getString(R.string.error_while_fectching_bank_info), getString(R.string.ok), false);
        Log.e(TAG, "setResponse: ", e);
      }
    }
  }

  /**
   * Opens the thank-you screen with the server's message on success, otherwise shows that message
   * in an alert. A missing "message" key falls into the catch.
   */
  private void handleWithdrawResponse(String response) {
    if (response != null && !response.isEmpty()) {
      try {
        JSONObject jsonObject = new JSONObject(response);
        if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
          openThankYou(jsonObject.getString("message"));
        } else {
          showAlert(jsonObject.getString("message"), getString(R.string.ok), false);
        }
      } catch (JSONException e) {
        analyticsBundle.putString("Withdrawal_setWithDrawResponse_error", e.getMessage());
        AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_API_CALL, analyticsBundle);
        showAlert(getString(R.string.error_while_fectching_bank_info), getString(R.string.ok), false);
        Log.e(TAG, "setResponse: ", e);
      }
    }
  }

  /**
   * Opens the add-bank screen with an empty bundle under request code 664, so a RESULT_OK return
   * refetches the bank details.
   */
  private void openAddBank() {
    analyticsBundle.putString(AnalyticsLogger.KEY_NEXT_SCREEN, "AddBankAccountActivity");
    AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_API_CALL, analyticsBundle);
    Intent intent = new Intent(this, AddBankDetailActivity.class);
    Bundle bundle = new Bundle();

    intent.putExtras(bundle);

    startActivityForResult(intent, 664);
  }

  private void openProfile() {
    Intent intent = new Intent(this, ProfileActivity.class);
    startActivity(intent);
  }

  /**
   * The API name, URL and response are only written to analyticsBundle here; they are logged with
   * whatever event logs the bundle next.
   */
  private void fetchBankAccount() {
    if (AppUtils.requireNetwork(this)) {
      showMessage(getString(R.string.msg_loading));

      // Now putting all analytical data
      analyticsBundle.putString(AnalyticsLogger.KEY_API_NAME, "ViewBankAccount");
      analyticsBundle.putString(AnalyticsLogger.KEY_API_URL, "https://www.metals.example/apiv3/details?param=bank&type=view");

      TradingApiClient api = new TradingApiClient(this);
      api.fetchBankDetails(getLoggedInObject());
      api.setListener(new TradingApiClient.ResultListener() {
        @Override
        public void onResult(TextHolder text) {
          analyticsBundle.putString(AnalyticsLogger.KEY_RESPONSE, text.getText().toString());
          Log.d(TAG, text.toString());
          handleBankResponse(text.getText().toString());
          hideProgress();
        }

        @Override
        public void onMessage(String text) {
          analyticsBundle.putString(AnalyticsLogger.KEY_ERROR, text);
          Log.e(TAG, text);
          showAlert(getString(R.string.error_fetching_savedbank_detail), getString(R.string.ok), false);
          hideProgress();
        }
      });
    } else {
      showAlert(getString(R.string.error_no_internet_msg), getString(R.string.ok), false);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 664 comes from openAddBank and 665 from openEditBank; a cancelled or failed return leaves
    // the current bankAccount unchanged.
    if ((requestCode == 664 || requestCode == 665)
        && resultCode == RESULT_OK) {
      fetchBankAccount();
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.btn_request_transfer:
        analyticsBundle.putString(AnalyticsLogger.KEY_CLICKED_BUTTON, "btn_request_transfer");
        // A blank first name in preferences sends the user to the profile screen instead of
        // starting a withdrawal.
        if (TextUtils.isEmpty(prefs.getFirstName()))
          openProfile();
        else
          validateAmount();
        break;
      // rl_wallet is the wallet area in the custom toolbar; its click listener is set in
      // setupCustomActionBar.
      case R.id.rl_wallet:
        showWalletInfo();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    prefs = new AppPreferences(this);
    analyticsBundle = new Bundle();
    analyticsBundle.putString(AnalyticsLogger.KEY_SCREEN_OPENED, "Started WithDrawal Activity");
    setContentView(R.layout.activity_withdrawal);
    // bindViews must come first: initListeners uses the button and amount field, and
    // setupCustomActionBar ends in updateBalance, which writes to balance. fetchBankAccount runs
    // last, after gson exists.
    bindViews();
    initListeners();
    setupRecyclerView();
    setupCustomActionBar();
    fetchBankAccount();
  }

  @SuppressLint("RestrictedApi")
  @Override
  protected void setupCustomActionBar() {
    toolbar = findViewById(R.id.listing_toolbar);
    setSupportActionBar(toolbar);
    toolbar.setContentInsetsAbsolute(0, 0);
    toolbar.setContentInsetsRelative(0, 0);
    // Inflated with no parent and then installed as the action bar's custom view.
    toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);

    title = toolbarView.findViewById(R.id.tv_title);

    vaultTotal = toolbarView.findViewById(R.id.tv_my_vault_total);
    walletLayout = toolbarView.findViewById(R.id.rl_wallet);
    walletLayout.setOnClickListener(this);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setDisplayShowCustomEnabled(true);
      getSupportActionBar().setCustomView(toolbarView);
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBackPressed();
        }
      });
    }

    title.setText(getString(R.string.txt_bank_account_withdrawal));

    updateBalance();
  }

  /**
   * Parses the cached wallet JSON again on each call and overwrites the wallet and gson fields.
   * Gson returns null for a null or empty string, so this can return null.
   */
  public Wallet loadWallet() {
    String response = new AppPreferences(this).getWalletData();
    gson = new Gson();
    wallet = gson.fromJson(response, Wallet.class);
    return wallet;
  }

  /**
   * Checks run in this order: empty input, number format, minimum amount, balance, bank account.
   * With a balance of 500 and a minimum of "100", input "50" gets the minimum alert, "600" gets
   * the insufficient balance alert, and "500" (compare 0) goes on to the bank account check.
   */
  public void validateAmount() {
    String amount = amountInput.getText().toString();

    if (amount == null || amount.isEmpty()) {
      showAlert("Please enter amount", getString(R.string.ok), false);
    } else {
      double wallet = loadWallet().getAmount();
      // Double.valueOf throws NumberFormatException on input such as "." so such input is
      // rejected with a message.
      double amountToWithdraw;
      try {
        amountToWithdraw = Double.valueOf(amount);
      } catch (NumberFormatException e) {
        showAlert("Please enter a valid amount", getString(R.string.ok), false);
        return;
      }
      int compare = Double.compare(wallet, amountToWithdraw);

      // The minimum is kept in preferences as a string and parsed on every validation.
      if (amountToWithdraw < Double.valueOf(prefs.getWithdrawBankMinimumAmount())) {
        showAlert("minimum amount should be greater than " + prefs.getWithdrawBankMinimumAmount() + getString(R.string.Rs), getString(R.string.ok), false);
      } else {
        BigDecimal bigWallet = new BigDecimal(String.valueOf(wallet));
        BigDecimal bigAmountToWithdraw = new BigDecimal(String.valueOf(amountToWithdraw));

        // The non-short-circuit | gives the same result here as compare >= 0, meaning the balance
        // covers the amount.
        if (compare == 0 | compare > 0) {
          // The remaining balance is computed with BigDecimal from the string forms of both
          // doubles, and it is only logged.
          BigDecimal amountToWithdrawBigDecimal = bigWallet.subtract(bigAmountToWithdraw);
          Log.d(TAG, "amountToWithdraw greater: " + amountToWithdrawBigDecimal);

          if (bankAccount != null && !"".equalsIgnoreCase(bankAccount.getBiUserBankAcno())) {
            submitWithdrawal();
          } else {
            // Reached when there is no account number: if a bank fetch has already found the
            // account number empty, the flag is cleared and the OK button opens the add-bank
            // screen.
            if (bankDetailsChecked) {
              bankDetailsChecked = false;
              showAlertDialog(getString(R.string.no_bank_details_found), getString(R.string.ok), (dialog, which) -> {
                openAddBank();
              }, false);
            } else {
              finish();
            }
          }
        }
        else if (compare < 0){
          showAlert("You don't have sufficient Orvex Balance", getString(R.string.ok), false);
        } else {
          BigDecimal amountToWithdrawBigDecimal = bigWallet.subtract(bigAmountToWithdraw);
          Log.d(TAG, "amountToWithdraw equal: " + amountToWithdrawBigDecimal);
        }
      }
    }
  }

  /**
   * Sends the current bankAccount as a Serializable extra under "bank_detail"; request code 665
   * triggers a refetch on RESULT_OK.
   */
  public void openEditBank() {
    analyticsBundle.putString(AnalyticsLogger.KEY_NEXT_SCREEN, "EditBankAccountActivity");
    AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_API_CALL, analyticsBundle);
    Intent intent = new Intent(this, EditBankAccountActivity.class);
    Bundle bundle = new Bundle();

    bundle.putSerializable("bank_detail", bankAccount);

    intent.putExtras(bundle);

    startActivityForResult(intent, 665);
  }
}
