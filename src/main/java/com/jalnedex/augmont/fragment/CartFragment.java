/*
 * Shows the customer's shopping cart in a list and changes it through a SOAP cart client. Creating
 * the view logs in to the cart service. The login reply reaches onProgress with its method name,
 * stores the session id and either fetches the cart or first asks the trading API for a quote id,
 * then saves that id and fetches the cart. Every cart reply comes back through onProgress, which
 * hands cart info to the adapter and fetches again after each update or removal. The session id
 * and cart id live in AppPreferences and are read back by every later cart call.
 */
package com.jalnedex.augmont.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.HeaderActivity;
import com.jalnedex.augmont.activity.SavedAddressActivity;
import com.jalnedex.augmont.utils.AppPreferences;

import org.json.JSONObject;

import app.adapter.CartAdapter;
import app.customer.address.MagentoSoapClient;
import app.customer.address.ProductItem;
import app.customer.address.Quote;
import app.customer.address.ShoppingCartProductList;
import app.customer.address.TaskListener;
import api.TradingApiClient;
import api.response.TextHolder;

/**
 * Acts as the click listener for the close and address buttons and dispatches on the view id in
 * onClick.
 */
public class CartFragment extends BaseCallbackFragment implements View.OnClickListener {

    public static final String TAG = CartFragment.class.getSimpleName();

    private View rootView;
    private Button gotoAddressButton;
    private RecyclerView cartRecyclerView;
    private android.app.Dialog cartDialog;

    /**
     * Latest quote from the cart info call. It stays null until the first reply and is handed to
     * the adapter on each update.
     */
    private Quote cartInfo;
    private CartAdapter cartAdapter;
    private ImageView closeButton;

    protected AppPreferences preferences;

    /**
     * One listener handles the results of every call, and onProgress tells them apart by method
     * name. Each branch casts data to the type that method returns, so a reply of another type
     * would fail the cast.
     */
    protected final MagentoSoapClient cartService = new MagentoSoapClient(new TaskListener() {

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(String method, Object data) {
            // Each check is a separate if on an exact method name, so a reply matches at most one
            // branch. Each branch either stores state or starts the next call in the chain.
            if ("login".equals(method)) {
                setSessionId((String) data);
            }

            if ("shoppingCartCreate".equals(method)) {
                // The new cart id arrives as a Number and is narrowed with intValue. saveCartId
                // then stores it and fetches the cart.
                saveCartId(((Number) data).intValue());
            }

            if ("shoppingCartCustomerSet".equals(method)) {
                fetchCartInfo(true);
            }

            if ("shoppingCartInfo".equals(method)) {
                setCartInfo((Quote) data);
            }

            if ("shoppingCartProductRemove".equals(method)) {
                // After a change the cart is fetched again rather than edited locally, so the list
                // is redrawn from the server's quote.
                showToast(getActivity(), "Successfully Product removed from cart");
                fetchCartInfo(true);
            }

            if ("shoppingCartProductUpdate".equals(method)) {
                showToast(getActivity(), "Successfully Product updated in cart ");
                fetchCartInfo(true);
            }
        }

        @Override
        public void onComplete() {
            // Hides the loader when any cart call finishes.
            hideProgress();
        }

        @Override
        public void onError(Exception ex) {
            // Errors are only printed and the loader hidden; the user gets no message here.
            ex.printStackTrace();
            hideProgress();
        }
    });

    private void findViews() {
        gotoAddressButton = rootView.findViewById(R.id.goto_address);
        closeButton = rootView.findViewById(R.id.iv_close_frag);
        cartRecyclerView = rootView.findViewById(R.id.rv_cart_list);

    }

    private void setClickListeners() {
        closeButton.setOnClickListener(this);
        gotoAddressButton.setOnClickListener(this);
    }

    /**
     * When the adapter does not exist yet, updateAdapter attaches it later, once the first cart
     * reply creates it.
     */
    private void setupRecyclerView() {
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (cartAdapter != null) {
            cartRecyclerView.setAdapter(cartAdapter);
        }
    }

    /**
     * The adapter is created once, with this fragment and the first quote. Later quotes are
     * swapped in with setCart followed by a full notifyDataSetChanged.
     */
    private void updateAdapter() {
        if (cartAdapter == null) {
            cartAdapter = new CartAdapter(this, cartInfo);
            if (cartRecyclerView != null) {
                cartRecyclerView.setAdapter(cartAdapter);
            }
        } else {
            cartAdapter.setCart(cartInfo);
            cartAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Saves the session id first so fetchCartInfo and the product calls can read it from
     * preferences. With a stored cart id of -1, the trading API quote request runs, and its
     * success saves the quote id and fetches the cart; otherwise the cart is fetched directly. An
     * exception while starting either call hides the loader and shows the cart creation error.
     */
    protected void setSessionId(String sessionId) {
        preferences.setMagentoSessionId(sessionId);
        try {
            // -1 means no cart exists yet, so a quote id is requested from the backend first
            if (-1 == preferences.getCartId()) {
                TradingApiClient api = new TradingApiClient(getActivity());
                // Requires the host activity to be a HeaderActivity. The logged-in fields are
                // extended with the cart account id before the request.
                JSONObject args = ((HeaderActivity) getActivity()).getLoggedInObject();
                args.put("magento_customer_id", preferences.getMagentoAccountId());
                api.genericCall(args, "https://www.shop.example/apiv3/getquoteid", 1);
                api.setListener(new TradingApiClient.ResultListener() {
                    @Override
                    public void onResult(TextHolder response) {
                        Log.d(TAG, response.getText().toString());
                        try {
                            JSONObject json = new JSONObject(response.getText().toString());
                            // success must be the string true; any other value shows the server's
                            // message. A body that is not JSON or has no quote_id ends in the
                            // catch with a generic error toast.
                            if (json.has("success") && json.getString("success").equals("true")) {
                                hideProgress();
                                saveCartId(json.getInt("quote_id"));
                            } else {
                                hideProgress();
                                showToast(getActivity(), json.getString("message"));
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onSuccess: ", e);
                            hideProgress();
                            showToast(getActivity(), getResources().getString(R.string.something_went_wrong_text));
                        }
                    }

                    @Override
                    public void onMessage(String message) {
                        hideProgress();
                        Log.e(TAG, message);
                    }
                });
            } else {
                cartService.getCartInfoAsync(sessionId, preferences.getCartId(), "1");
            }
        } catch (Exception ex) {
            hideProgress();
            showToast(getActivity(), getString(R.string.error_create_cart));
            Log.e(TAG, "setSessionID: ", ex);
        }
    }


    /**
     * Reads the session id and cart id from preferences, so it depends on setSessionId and
     * saveCartId having stored them. The reply comes back to onProgress as shoppingCartInfo.
     */
    protected void fetchCartInfo(boolean showLoader) {
        try {
            cartService.getCartInfoAsync(preferences.getMagentoSessionId(), preferences.getCartId(), "1");
        } catch (Exception ex) {
            hideProgress();
            showToast(getActivity(), getString(R.string.error_fetch_cart));
            Log.e(TAG, "fetchCartInfo: ", ex);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons pop this fragment off the back stack, and the address button first opens
        // the saved address screen.
        switch (v.getId()) {
            case R.id.goto_address: {
                startActivity(new Intent(getActivity(), SavedAddressActivity.class));
                getFragmentManager().popBackStack();
            }
            break;
            case R.id.iv_close_frag: {
                rootView.setVisibility(View.GONE);
                getFragmentManager().popBackStack();
            }
            break;
        }
    }

    /**
     * Starts the chain: the login reply in onProgress calls setSessionId. The Loading message
     * stays up until a call completes or fails.
     */
    public void loadMagentoSession() {
        try {
            showMessage("Loading...");
            cartService.loginAsync("api_user", "YOUR_API_KEY");
        } catch (Exception ex) {
            hideProgress();
            showToast(getActivity(), "Error while setting the cart information");
            Log.e(TAG, "setMagentoSessionAndCart: ", ex);
        }
    }

    /**
     * Called from onProgress with each cart info reply; it hides the loader and redraws the list.
     */
    public void setCartInfo(Quote cartInfo) {
        hideProgress();
        this.cartInfo = cartInfo;
        updateAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // The view is inflated and set up only once. Later calls return the same rootView without
        // logging in again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_cart, container, false);

            try {
                cartDialog = new android.app.Dialog(getActivity());
                WindowManager.LayoutParams wmlp = cartDialog.getWindow().getAttributes();
                wmlp.gravity = Gravity.TOP | Gravity.CENTER;
                // Places the dialog window at the top center, 140 pixels down. A null window is
                // caught and only logged.
                wmlp.y = 140;
                cartDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                cartDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.my_vault_bg));
            } catch (NullPointerException e) {
                Log.e(TAG, "onCreateView: ", e);
            }

            // Preferences must exist before loadMagentoSession, because the login reply writes the
            // session id through them.
            preferences = new AppPreferences(getActivity());

            findViews();
            loadMagentoSession();
            setClickListeners();
            setupRecyclerView();
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the fragment is attached again while views and adapter are kept from before, the
        // adapter is reattached and its listener set to this fragment.
        if (cartRecyclerView != null && cartAdapter != null) {
            cartRecyclerView.setAdapter(cartAdapter);
            cartAdapter.setListener(this);
        }
    }

    /**
     * Stores the new cart id, clears the saved multi-cart discount and fetches the cart.
     */
    private void saveCartId(Integer cartId) {
        this.preferences.setCartId(cartId);
        this.preferences.setMultiCartDiscount("");
        fetchCartInfo(true);
    }

    /**
     * Sends a one-item product list carrying the new qty. The reply arrives in onProgress as
     * shoppingCartProductUpdate, which shows a toast and fetches the cart again.
     */
    public void updateQuantity(String productId, String sku, int qty, int quantity) {
        ShoppingCartProductList products = new ShoppingCartProductList();
        ProductItem cartProduct = new ProductItem();
        cartProduct.qty = qty;
        cartProduct.productId = productId;
        cartProduct.sku = sku;
        products.add(cartProduct);
        try {
            showMessage("Loading....");
            cartService.updateProductsAsync(preferences.getMagentoSessionId(), preferences.getCartId(), products, "1");
        } catch (Exception ex) {
            Log.e(TAG, "updateQuantity: ", ex);
        }

    }

    /**
     * Builds the same one-item list as updateQuantity but without a qty. The reply comes back as
     * shoppingCartProductRemove.
     */
    public void removeProduct(String productId, String sku) {
        ShoppingCartProductList products = new ShoppingCartProductList();
        ProductItem cartProduct = new ProductItem();
        cartProduct.productId = productId;
        cartProduct.sku = sku;
        products.add(cartProduct);
        try {
            showMessage("Loading....");
            cartService.removeProductAsync(preferences.getMagentoSessionId(), preferences.getCartId(), products, "1");
        } catch (Exception ex) {
            Log.e(TAG, "removeProduct: ", ex);
        }

    }


}
