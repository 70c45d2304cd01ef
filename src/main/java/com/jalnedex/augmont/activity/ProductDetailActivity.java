/*
 * Loads the whole products list with the products call and keeps the entry whose entity id equals
 * the "product_id" extra, then fills the views and shows the add-to-cart button. Adding goes
 * through addToCart, which can run up to three times in a chain. With no stored shop session it
 * logs in through cartService, whose "login" result stores the id and calls back in. With no cart
 * id, fetchQuoteId stores one and calls back in. Only then is the item sent. The loading message
 * shown on click stays up until the add result, an error or a failed quote request hides it.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.Products.Product;
import com.jalnedex.augmont.model.Products.ProductData;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import api.TradingApiClient;
import api.response.TextHolder;
import app.adapter.ProductImagePagerAdapter;
import app.customer.address.MagentoSoapClient;
import app.customer.address.ProductItem;
import app.customer.address.ShoppingCartProductList;
import app.customer.address.TaskListener;

/**
 * Detail of one redeemable product, named by the "product_id" extra (its entity id), as the
 * listing opens it: image, name, price and description, and a button that puts one piece into the
 * shop cart. Without a shop session the cart step logs in first, and without a cart it asks the
 * server for a quote id first, as the cart screen does.
 */
public class ProductDetailActivity extends HeaderActivity {

    /**
     * Log tag for every message this screen writes.
     */
    public static final String TAG = ProductDetailActivity.class.getSimpleName();
    private ViewPager imagePager;
    private TextView nameText, priceText, descriptionText, addToCartButton;
    private AppPreferences prefs;
    private String productId;
    /**
     * Stays null until showProduct finds a match; onClick checks it, so taps before that do
     * nothing.
     */
    private Product product;

    /**
     * Callback side of the shop cart client. Both the login result and the add result arrive
     * through onProgress, told apart by the method name passed with them.
     */
    protected final MagentoSoapClient cartService = new MagentoSoapClient(new TaskListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(String method, Object data) {
            // The new session id is stored before addToCart runs again, so the second pass skips
            // login and moves on to the cart-id check.
            if ("login".equals(method)) {
                prefs.setMagentoSessionId((String) data);
                addToCart();
            }
            if ("shoppingCartProductAdd".equals(method)) {
                hideProgress();
                // The add result arrives as a Boolean. True shows the toast and closes the screen;
                // false keeps the user here so the tap can be repeated.
                if ((Boolean) data) {
                    showToast(ProductDetailActivity.this, getString(R.string.txt_added_to_cart));
                    finish();
                } else {
                    showToast(ProductDetailActivity.this, getString(R.string.something_went_wrong_text));
                }
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Exception ex) {
            // Any cart client failure, at login or at add, ends here and clears the loading
            // message left by onClick.
            Log.e(TAG, "onError: ", ex);
            hideProgress();
            showToast(ProductDetailActivity.this, getString(R.string.something_went_wrong_text));
        }
    });

    private void bindViews() {
        imagePager = findViewById(R.id.vp_product_image);
        nameText = findViewById(R.id.tv_product_name);
        priceText = findViewById(R.id.tv_product_price);
        descriptionText = findViewById(R.id.tv_product_description);
        addToCartButton = findViewById(R.id.btn_add_to_cart);
        // The activity itself handles this click in onClick.
        addToCartButton.setOnClickListener(this);
    }

    private void fetchProduct() {
        // When requireNetwork returns false, no request is made and the add button stays hidden.
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient apiClient = new TradingApiClient(this);
            // The request carries only the session values, not the wanted id; the match is made
            // here in showProduct.
            apiClient.products(getLoggedInObject());
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder result) {
                    hideProgress();
                    showProduct(result.getText().toString());
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                    showToast(ProductDetailActivity.this, getString(R.string.something_went_wrong_text));
                }
            });
        }
    }

    /**
     * Picks the product with the wanted entity id out of the products answer.
     */
    private void showProduct(String response) {
        // A parsing error is only logged and falls through to the null-product check below, which
        // shows the toast.
        try {
            ProductData productData = new Gson().fromJson(response, ProductData.class);
            if (productData != null && productData.getProducts() != null) {
                for (Product item : productData.getProducts()) {
                    // The ids are compared as strings, so they must match exactly. A missing extra
                    // matches nothing.
                    if (productId != null && productId.equals(item.getEntityId())) {
                        product = item;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "showProduct: ", e);
        }
        // Reached both when nothing matched and when parsing failed. The button stays hidden, so
        // nothing can be added.
        if (product == null) {
            showToast(this, getString(R.string.something_went_wrong_text));
            return;
        }
        nameText.setText(product.getName());
        priceText.setText(AppUtils.formatCurrency(product.getFinalPriceWithTax(), false));
        // The short description wins whenever it is non-null, even if empty; the full description
        // is used only when it is null.
        descriptionText.setText(product.getShortDescription() != null ? product.getShortDescription() : product.getDescription());
        imagePager.setAdapter(new ProductImagePagerAdapter(this, product.getImageUrl()));
        // This is the only place the add button is made visible, so it appears only after a
        // product was found.
        addToCartButton.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the server for a new quote id, stores it as the cart id and goes on adding.
     */
    private void fetchQuoteId() {
        try {
            TradingApiClient api = new TradingApiClient(this);
            JSONObject args = getLoggedInObject();
            // The quote is requested for the shop customer id kept in preferences.
            args.put("magento_customer_id", prefs.getMagentoAccountId());
            api.genericCall(args, "https://www.shop.example/apiv3/getquoteid", 1);
            api.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder response) {
                    try {
                        JSONObject json = new JSONObject(response.getText().toString());
                        // The success flag is compared as text; any other value counts as a
                        // refusal.
                        if (json.has("success") && json.getString("success").equals("true")) {
                            prefs.setCartId(json.getInt("quote_id"));
                            // A new cart starts with no multi-cart discount, so any earlier one is
                            // cleared.
                            prefs.setMultiCartDiscount("");
                            // Third pass of addToCart: the session and the cart id now both exist,
                            // so the product is sent.
                            addToCart();
                        } else {
                            hideProgress();
                            // The server's own message is shown. A missing "message" key throws
                            // and ends in the catch below with the generic cart error.
                            showToast(ProductDetailActivity.this, json.getString("message"));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "fetchQuoteId: ", e);
                        hideProgress();
                        showToast(ProductDetailActivity.this, getString(R.string.error_create_cart));
                    }
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                    showToast(ProductDetailActivity.this, getString(R.string.error_create_cart));
                }
            });
        } catch (Exception e) {
            // Reached when the extra field cannot be put into the request JSON.
            Log.e(TAG, "fetchQuoteId: ", e);
            hideProgress();
            showToast(this, getString(R.string.error_create_cart));
        }
    }

    private void addToCart() {
        try {
            // Example: the first add ever, with an empty session and cart id -1, runs login, then
            // fetchQuoteId, then addProductAsync.
            String sessionId = prefs.getMagentoSessionId();
            // An empty stored session id means there has been no shop login yet.
            if ("".equals(sessionId)) {
                cartService.loginAsync("YOUR_API_USER", "YOUR_API_KEY");
            } else if (prefs.getCartId() == -1) {
                fetchQuoteId();
            } else {
                ShoppingCartProductList products = new ShoppingCartProductList();
                ProductItem item = new ProductItem();
                item.productId = product.getEntityId();
                item.sku = product.getSku();
                // Each tap adds exactly one piece.
                item.qty = 1;
                products.add(item);
                cartService.addProductAsync(sessionId, prefs.getCartId(), products, "1");
            }
        } catch (Exception e) {
            // Also catches a failure to start either async call; the loading message is cleared
            // here so it does not hang.
            Log.e(TAG, "addToCart: ", e);
            hideProgress();
            showToast(this, getString(R.string.something_went_wrong_text));
        }
    }

    @Override
    public void onClick(View v) {
        // HeaderActivity handles the click first.
        super.onClick(v);
        if (v.getId() == R.id.btn_add_to_cart && product != null) {
            // This message is hidden at the end of the add chain, either by the cart callbacks or
            // by fetchQuoteId.
            showMessage(getString(R.string.msg_loading));
            addToCart();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // The callbacks read prefs and productId, so both are set before any request starts.
        prefs = new AppPreferences(this);
        productId = getIntent().getStringExtra("product_id");
        setupCustomActionBar();
        // Views are bound before fetchProduct because its result writes into them.
        bindViews();
        fetchProduct();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void setupCustomActionBar() {
        Toolbar toolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(toolbar);
        // Zero insets let the inflated custom view span the full toolbar width.
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetsRelative(0, 0);
        View toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        TextView titleView = toolbarView.findViewById(R.id.tv_title);
        RelativeLayout walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        // The wallet area of the shared toolbar layout is not used on this screen.
        walletLayout.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
            // The toolbar's back arrow behaves like the system back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        titleView.setText(getString(R.string.txt_product_detail));
    }
}
