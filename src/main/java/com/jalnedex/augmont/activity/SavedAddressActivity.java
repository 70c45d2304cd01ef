/*
 * Lists the customer's saved addresses and lets the user pick one for the cart or for a calling
 * activity. All results from the address client come back through one TaskListener whose
 * onProgress branches on a title string: "login" stores the session id and reloads the list,
 * "customerAddressList" shows the addresses, "shoppingCartCustomerAddresses" opens payment on
 * success, and "customerAddressDelete" reloads the list on success. loadAddressList logs in first
 * when the stored session id is empty, so a first load takes two round trips. onCreate also starts
 * a separate quote request through TradingApiClient, and the toolbar shows the wallet balance read
 * from stored preferences.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.VaultDialogFragment;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;

import api.TradingApiClient;
import api.response.TextHolder;

import app.adapter.SavedAddressAdapter;
import app.customer.address.CustomerAddress2;
import app.customer.address.CustomerAddressInfo;
import app.customer.address.CustomerAddressList;
import app.customer.address.MagentoSoapClient;
import app.customer.address.ShoppingCartCustomerAddressList;
import app.customer.address.TaskListener;
import app.view.contract.ActionListener;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedAddressActivity extends BaseActivity implements View.OnClickListener, ActionListener {

	public static final String TAG = SavedAddressActivity.class.getSimpleName();
	/**
	 * The listener's callbacks reach views and session only when they fire, which happens after
	 * onCreate has bound them and started a request.
	 */
	protected final MagentoSoapClient addressClient = new MagentoSoapClient(new TaskListener() {
		@Override
		public void onStart() {
		}

		@Override
		public void onProgress(String title, Object obj) {
			if ("login".equals(title)) {
				applyLogin((String) obj);
			}

			if ("customerAddressList".equals(title)) {
				pickupLayout.setVisibility(View.VISIBLE);
				hideProgress();
				CustomerAddressList addressList = (CustomerAddressList) obj;
				// A non-empty list is shown with the flag 1; an empty one triggers an "add
				// address" toast and the empty-state layout.
				if (addressList.size() > 0) {
					showAddresses(addressList, 1);
				} else {
					showToast(SavedAddressActivity.this, getString(R.string.add_address));
					showAddresses(addressList, 0);
				}
			}

			if ("shoppingCartCustomerAddresses".equals(title)) {
				Boolean res = (Boolean) obj;
				// On a successful save the flow moves straight to payment; failure only shows an
				// error toast.
				if (res) {
					hideProgress();
					openPayment();
				} else {
					hideProgress();
					showError(getString(R.string.address_update_error));
				}
			}

			if ("customerAddressDelete".equals(title)) {
				if (!(Boolean) obj) {
					Log.e(TAG, "Failed to removing address from the list");
					showError(getString(R.string.address_remove_error));
					hideProgress();
				} else {
					hideProgress();
					Log.d(TAG, "Success to remove the address");
					loadAddressList();
				}
			}
		}

		@Override
		public void onComplete() {
			// onError sets retryPending, so the completion that follows a failed call shows one
			// "try again" toast and clears the flag.
			if (retryPending) {
				retryPending = false;
				showToast(SavedAddressActivity.this, getString(R.string.try_again));
			}
		}

		@Override
		public void onError(Exception exec) {
			Log.e(TAG, "Wsdl2CodeFinishedWithException: ", exec);
			retryPending = true;
			hideProgress();
		}
	});
	boolean retryPending = false;
	private Toolbar toolbar;
	private View toolbarView;
	private TextView toolbarTitle;
	private RelativeLayout walletLayout;
	private TextView walletTotalView, addAddressButton;
	private Wallet wallet;
	private Gson gson;

	/**
	 * When started for a result, the activity returns RESULT_OK with "result" true on its own
	 * intent; otherwise the selected address is saved to the cart, which then leads to payment.
	 */
	private void finishWithSelectedAddress() {
		// Case there was a result expected
		if (getCallingActivity() != null) {
			Intent backResult = getIntent();
			backResult.putExtra("result", true);
			setResult(RESULT_OK, backResult);
			finish();
		} else {
			saveCartAddress();
		}
	}

	private RecyclerView addressRecycler;
	private TextView addAddressView;
	private TextView proceedButton, pickUpButton;
	private SavedAddressAdapter addressAdapter;
	private CustomerAddressList addressList;
	private AppPreferences session;
	private LinearLayout noAddressLayout;
	private LinearLayout pickupLayout;

	/**
	 * Listeners for the four buttons
	 */
	private void setListeners() {
		addAddressView.setOnClickListener(this);
		proceedButton.setOnClickListener(this);
		pickUpButton.setOnClickListener(this);
		addAddressButton.setOnClickListener(this);
	}

	private void setupRecycler() {
		addressRecycler.setLayoutManager(new LinearLayoutManager(this));
	}

	/**
	 * The wallet JSON comes from preferences; if it is missing or has no amount the exception is
	 * printed and 0 is displayed.
	 */
	private void loadWalletBalance() {
		String response = new AppPreferences(this).getWalletData();
		gson = new Gson();
		wallet = gson.fromJson(response, Wallet.class);
		float walletBalance = 0f;
		try {
			walletBalance = wallet.getAmount().floatValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		walletTotalView.setText(AppUtils.formatCurrency(walletBalance, false));
	}

	private void showWalletDialog() {
		new VaultDialogFragment().show(getSupportFragmentManager(), TAG);
	}

	/**
	 * The adapter is created once with the existence flag; later lists only replace its data, so
	 * the flag given on later calls is not used.
	 */
	private void setupAddressAdapter(int isAddressExist) {
		if (addressAdapter == null) {
			addressAdapter = new SavedAddressAdapter(this, isAddressExist, addressList, this);
			addressRecycler.setAdapter(addressAdapter);
		} else {
			addressAdapter.setAddresses(addressList);
		}
	}

	/**
	 * The parameter shadows the session field; this.session is the preferences object that stores
	 * the id before the list is requested.
	 */
	private void applyLogin(String session) {
		this.session.setMagentoSessionId(session);
		loadAddressList();
	}

	private void parseDiscountResponse(String response) {
		if (response != null && !response.isEmpty()) {
			try {
				JSONObject jobj = new JSONObject(response);
				// The check passes only when "success" is present and equals the string "true".
				if (jobj.has("success") && jobj.getString("success").equals("true")) {
					jobj.getString("discount_val");
				}

			} catch (JSONException e) {
				showToast(this, getString(R.string.error_while_fectching_bank_info));
				Log.e(TAG, "setResponse: ", e);
			}
		}
	}

	private void showError(String message) {
		showToast(this, message);
	}

	private void loadAddressList() {
		try {
			String mAddressSessionId = session.getMagentoSessionId();
			showMessage(getString(R.string.msg_loading));
			// An empty stored session id means no login yet: the login result comes back as
			// "login", whose handler stores the id and calls this method again.
			if ("".equals(mAddressSessionId)) {
				addressClient.loginAsync("YOUR_API_USER", "YOUR_API_KEY");
			} else {
				// The account id is stored as text; a value that is not a number throws here and
				// is caught below, hiding the progress.
				int accountId = Integer.parseInt(session.getMagentoAccountId());
				addressClient.getAddressListAsync(mAddressSessionId, accountId);
			}
		} catch (Exception e) {
			hideProgress();
			Log.e(TAG, "getUserAddressList: ", e);
		}
	}

	private void openPayment() {
		Intent paymentIntent = new Intent(this, PaymentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("from", TAG);
		paymentIntent.putExtras(bundle);
		startActivity(paymentIntent);
	}

	private void saveCartAddress() {
		try {
			showMessage(getString(R.string.msg_loading));
			// The selected adapter position is taken as one ahead of the list index, so position 1
			// maps to addressList index 0.
			CustomerAddress2 address = addressList.get(addressAdapter.getSelectedPosition() - 1);
			ShoppingCartCustomerAddressList customerAddresses = new ShoppingCartCustomerAddressList();

			CustomerAddressInfo shippingInfo = new CustomerAddressInfo();
			// The same address id is sent for both shipping and billing.
			shippingInfo.addressId = address.customerAddressId + "";
			shippingInfo.mode = "shipping";

			CustomerAddressInfo billingInfo = new CustomerAddressInfo();
			billingInfo.addressId = address.customerAddressId + "";
			billingInfo.mode = "billing";

			customerAddresses.add(shippingInfo);
			customerAddresses.add(billingInfo);

			// The outcome arrives in onProgress under "shoppingCartCustomerAddresses".
			addressClient.setCustomerAddressesAsync(session.getMagentoSessionId(), session.getCartId(), customerAddresses, "1");
		} catch (Exception e) {
			Log.e(TAG, "hitCartSaveAddress: ", e);
			showError(getString(R.string.address_settingcart_error));
			hideProgress();
		}
	}

	private void bindViews() {
		addressRecycler = findViewById(R.id.rv_address);
		addAddressView = findViewById(R.id.tv_add_address);
		proceedButton = findViewById(R.id.btn_proceed);
		pickUpButton = findViewById(R.id.btn_pick_up);
		TextView txtOffer = findViewById(R.id.discountdes);
		noAddressLayout = findViewById(R.id.no_address);
		pickupLayout = findViewById(R.id.pickup_layout);
		addAddressButton = findViewById(R.id.add_address);
	}

	public void removeAddress(int position) {
		try {
			showMessage(getString(R.string.msg_loading));
			String mAddressSessionId = session.getMagentoSessionId();
			// The result arrives in onProgress as "customerAddressDelete".
			addressClient.deleteAddressAsync(mAddressSessionId, position);
		} catch (Exception e) {
			Log.e(TAG, "removeAddress: ", e);
			showError(getString(R.string.address_remove_error));
		}
	}

	@Override
	public void onClick(View view) {
		// The base class handles the click first, then the cases below are checked by view id.
		super.onClick(view);
		switch (view.getId()) {
			case R.id.btn_proceed:
				if (addressAdapter != null) {
					// A selected position of -1 means nothing is selected, so the user is asked to
					// pick an address.
					if (addressAdapter.getSelectedPosition() != -1)
						finishWithSelectedAddress();
					else showToast(this, getString(R.string.select_address));
				} else showToast(this, getString(R.string.select_address));
				break;
			case R.id.rl_wallet:
				showWalletDialog();
				break;
			case R.id.btn_pick_up:
				startActivity(new Intent(this, PickupActivity.class));
				break;
			case R.id.tv_add_address:
			// Both the text link and the button open the same add-address screen.
			case R.id.add_address:
				openAddAddress();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_address);
		session = new AppPreferences(this);
		bindViews();
		setListeners();
		setupRecycler();
		// The address load and the quote request run side by side, and each shows the loading
		// message.
		loadAddressList();
		loadQuoteAddresses();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	@SuppressLint("RestrictedApi")
	protected void setupCustomActionBar() {
		toolbar = findViewById(R.id.listing_toolbar);
		setSupportActionBar(toolbar);
		toolbar.setContentInsetsAbsolute(0, 0);
		toolbar.setContentInsetsRelative(0, 0);

		toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);

		toolbarTitle = toolbarView.findViewById(R.id.tv_title);
		walletTotalView = toolbarView.findViewById(R.id.tv_my_vault_total);
		walletLayout = toolbarView.findViewById(R.id.rl_wallet);
		walletLayout.setOnClickListener(this);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			getSupportActionBar().setCustomView(toolbarView);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
			// The navigation icon acts like the back button.
			toolbar.setNavigationOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				}
			);
		}
		toolbarTitle.setText(getString(R.string.txt_saved_addresses));
		// The balance is read after walletTotalView has been looked up above, because
		// loadWalletBalance writes into it.
		loadWalletBalance();

	}

	public void openAddAddress() {
		startActivity(new Intent(this, AddAddressActivity.class));
	}

	public void loadQuoteAddresses() {
		if (AppUtils.requireNetwork(this)) {
			showMessage(getString(R.string.msg_loading));
			TradingApiClient client = new TradingApiClient(this);
			JSONObject httpParams = getLoggedInObject();
			try {
				// If adding the cart id fails, the error is printed and the request is still sent
				// without it.
				httpParams.put("quote_id", session.getCartId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			client.storeBalanceById(httpParams);
			client.setListener(new TradingApiClient.ResultListener() {

				@Override
				public void onResult(TextHolder result) {
					Log.d(TAG, result.toString());
					// The response is parsed for its success flag and discount value before the
					// progress is hidden.
					parseDiscountResponse(result.getText().toString());
					hideProgress();
				}

				@Override
				public void onMessage(String message) {
					Log.e(TAG, message);
					showToast(SavedAddressActivity.this, getString(R.string.error_fetching_savedbank_detail));
					hideProgress();
				}
			});
		} else {
			showToast(this, getString(R.string.error_no_internet_msg));
		}
	}

	public void showAddresses(CustomerAddressList addressList, int isAddressExist) {
		// A null or empty list shows the empty-state and pickup layouts and makes proceed
		// invisible while keeping its space.
		if (addressList == null || addressList.size() == 0) {
			addressRecycler.setVisibility(View.GONE);
			noAddressLayout.setVisibility(View.VISIBLE);
			pickupLayout.setVisibility(View.VISIBLE);
			proceedButton.setVisibility(View.INVISIBLE);
		} else {
			addressRecycler.setVisibility(View.VISIBLE);
			noAddressLayout.setVisibility(View.GONE);
			proceedButton.setVisibility(View.VISIBLE);
			// Stored so saveCartAddress can later look up the selected entry.
			this.addressList = addressList;
			setupAddressAdapter(isAddressExist);
		}
	}

	public void openEditAddress(CustomerAddress2 address) {
		Intent addAddress = new Intent(this, AddAddressActivity.class);
		Bundle bundle = new Bundle();
		// The edit screen receives both the address id and the whole serialized address.
		bundle.putInt("EDIT_ADDRESS_ID", address.customerAddressId);
		bundle.putSerializable("EDIT_ADDRESS_DATA", address);
		addAddress.putExtras(bundle);
		startActivity(addAddress);
	}
}
