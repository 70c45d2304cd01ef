/*
 * Wraps each subclass's layout in a shared base layout with a toolbar carrying a custom action bar
 * view, and provides the progress dialog, toast and alert helpers of the AppView contract. A
 * subclass calls setContentView with its layout, and two overridable hooks decide how it is
 * placed. With both hooks true, the layout goes into the base container and the toolbar is set up.
 * With the toolbar hook false, the toolbar is hidden instead. If the base layout is turned off,
 * the toolbar must be off too. showMessage, hideProgress and onDestroy share one progress dialog,
 * and onRefresh wipes the stored user data and sends the user back to LandingActivity.
 */
package com.jalnedex.augmont.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.MoreFragment;
import com.jalnedex.augmont.utils.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;
import com.jalnedex.augmont.utils.AppUtils;
import com.jalnedex.augmont.utils.MagentoSession;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import api.response.RetryListener;
import app.view.contract.AppView;

/**
 * Common activity setup used throughout the app: base layout, toolbar,
 * progress dialog, alerts and toasts.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, AppView, RetryListener {
    /**
     * Assigned by setupToolbar, or by a subclass that inflates its own toolbar, before
     * setupCustomActionBar installs the custom view on it.
     */
    protected Toolbar toolbar;
    /**
     * Created in onCreate(Bundle, PersistableBundle); getSessionManager creates it on demand if it
     * is still null.
     */
    protected AppPreferences sessionManager;
    /**
     * The custom view inflated by setupCustomActionBar and installed as the support action bar's
     * custom view.
     */
    protected View actionBarView;
    private View leftContainer, rightContainer;
    /**
     * Built on the first showMessage call and reused after that; set back to null only when
     * showing it throws.
     */
    protected ProgressDialog progressDialog;
    private RelativeLayout cartIconLayout;
    private LinearLayout searchContainer;

    /**
     * Calls super.setContentView rather than this class's override, so the base layout is
     * installed without re-entering the hook logic and recursing. The child layout is attached
     * straight into fl_activity_container.
     */
    private void inflateBaseLayout(int layoutId) {
        CoordinatorLayout contentView = (CoordinatorLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout container = contentView.findViewById(R.id.fl_activity_container);
        getLayoutInflater().inflate(layoutId, container, true);
        super.setContentView(contentView);
    }

    /**
     * Fresh LayoutParams carry no margins or behavior from the XML, so the container fills the
     * whole coordinator once the toolbar is gone.
     */
    private void fixContainerMargins() {
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        findViewById(R.id.fl_activity_container).setLayoutParams(params);
    }

    /**
     * Home and up are disabled and the insets are zeroed, so the custom view spans the full
     * toolbar width and its left container acts as the back control.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetsRelative(0, 0);
        setupCustomActionBar();
    }

    /**
     * Shows a non-cancelable progress dialog with the given text. The isFinishing check stops it
     * opening on an activity that is closing. On any exception the error goes to Crashlytics and
     * the reference is dropped, so the next call builds a fresh dialog.
     */
    @Override
    public void showMessage(String message) {
        try {

            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }

            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);

            if (!isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            if (progressDialog != null) {
                progressDialog = null;
            }
        }
    }

    /**
     * Retry callback. It clears every stored user field, resets the cart id, marks the user logged
     * out and clears MagentoSession. It then opens LandingActivity with a "from" extra set to
     * MoreFragment.TAG and finishes this activity.
     */
    @Override
    public void onRefresh() {

        // Uses a local AppPreferences instance, so this works even if the field has not been
        // created yet.
        AppPreferences sessionManager = new AppPreferences(this);

        sessionManager.setUserAddress("");
        sessionManager.setUserId("");
        sessionManager.setMagentoAccountId("");
        sessionManager.setSellLockMsg("");
        sessionManager.setEmail("");

        sessionManager.setFirstName("");
        sessionManager.setLastName("");
        sessionManager.setPanNumber("");
        sessionManager.setMobileNo("");
        sessionManager.setPhoneNumber("");
        sessionManager.setAccessToken("");
        sessionManager.setBiUserBankDetailsComplete("");
        sessionManager.setMagentoSessionId("");
        // The cart id is numeric, so it is reset to -1 rather than to an empty string.
        sessionManager.setCartId(-1);
        sessionManager.setUserAccessToken("");
        sessionManager.setLoggedIn(false);


        //close app and restart the app and again do login to continue
        MagentoSession.clearSession();
        Log.d("alex", "close app unexpectedly: ");
        Intent intent = new Intent(this, LandingActivity.class);
        intent.putExtra("from", MoreFragment.TAG);
        // With CLEAR_TOP and SINGLE_TOP, an existing LandingActivity in the task has every
        // activity above it finished and gets the intent through onNewIntent instead of being
        // recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void hideProgress() {
        // Also called from onDestroy, so a dialog left open when the activity is torn down is
        // dismissed.
        AppUtils.dismissIfShowing(progressDialog);
    }

    @Override
    public void hideKeyboard(View view) {
        // The view must not be null, because its window token is read to close the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hook for subclasses. Returning false makes setContentView use the plain layout, and then
     * useBaseActivityToolBar must also return false.
     */
    protected boolean inflateBaseActivityLayout() {
        return true;
    }

    /**
     * Hook for subclasses. DrawerActivity and HeaderActivity return false so the base toolbar is
     * hidden and they can manage their own.
     */
    protected boolean useBaseActivityToolBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the left action bar container is handled here, where it closes the screen. The
        // cart, search and right containers are also registered but do nothing unless a subclass
        // overrides this method.
        switch (v.getId()) {
            case R.id.ll_custom_ab_left:
                Log.d("base activity", "finish called");
                finish();
                break;


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Creates sessionManager and asks the keyboard to show implicitly.
        super.onCreate(savedInstanceState, persistentState);

        Log.d("In Activity", "BASEACTIVITY");


        sessionManager = new AppPreferences(this);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the progress dialog here keeps it from outliving the activity's window.
        super.onDestroy();
        hideProgress();
    }

    protected void setupCustomActionBar() {

        // Subclasses with their own toolbar call this too. The support action bar must already be
        // set, or the view is inflated but never installed.
        actionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_title_widget, null);
        leftContainer = actionBarView.findViewById(R.id.ll_custom_ab_left);
        searchContainer = actionBarView.findViewById(R.id.ll_search);
        cartIconLayout = actionBarView.findViewById(R.id.relativeLayoutCartIcon);
        RelativeLayout countRelativeLayout = actionBarView.findViewById(R.id.countRelativeLayout);
        // Registering this activity as the listener routes clicks on these views to onClick.
        cartIconLayout.setOnClickListener(this);
        searchContainer.setOnClickListener(this);
        leftContainer.setOnClickListener(this);
        ImageView iconView = actionBarView.findViewById(R.id.iv_custom_ab_icon);
        ImageView iconViewRight = actionBarView.findViewById(R.id.iv_custom_ab_right);
        rightContainer = actionBarView.findViewById(R.id.ll_custom_ab_right);
        rightContainer.setOnClickListener(this);
        TextView titleView = actionBarView.findViewById(R.id.tv_custom_ab_title);
        TextView cartCountTextView = actionBarView.findViewById(R.id.cart_count_textview);
        ImageView iconSearch = actionBarView.findViewById(R.id.iv_search);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(actionBarView);
        }
    }


    /**
     * Creates the preferences object on demand, so it can be called before onCreate has run.
     */
    public AppPreferences getSessionManager() {
        if (sessionManager == null)
            sessionManager = new AppPreferences(this);

        return sessionManager;
    }


    /**
     * Will be called from child Activity to inflates its layout
     *
     * @param layoutId Layout id to be added to base activity layout
     */
    @Override
    public void setContentView(int layoutId) {
        // Four outcomes. Both hooks true gives the base layout plus the toolbar. Base true with
        // the toolbar false hides the toolbar and resets the margins. Base false with the toolbar
        // true throws. Both false installs the layout directly.
        if (inflateBaseActivityLayout()) {
            inflateBaseLayout(layoutId);

            if (useBaseActivityToolBar()) {
                setupToolbar();
            } else {
                findViewById(R.id.toolbar).setVisibility(View.GONE);
                fixContainerMargins();
            }
        } else {
            if (useBaseActivityToolBar()) {
                // The toolbar exists only in the base layout, so it cannot be used without that
                // layout.
                throw new UnsupportedOperationException("useBaseActivityToolBar() cannot be set to \"true\" if inflateBaseActivityLayout() is set to \"false\"");
            }
            super.setContentView(layoutId);
        }

    }


    /**
     * Shows a short toast if a context is given
     *
     * @param context Current context
     * @param msg     Message for display
     */
    @Override
    public void showToast(final Context context, final String msg) {
        if (context != null)
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * This method displays an alert dialog box with a title, a message and action
     * buttons.
     *
     * @param titleText         Dialog title
     * @param msgText           Dialog message
     * @param positiveBtnText   Positive button name
     * @param negativeBtnText   Negative button name
     * @param positiveBtnAction Positive button click listener
     * @param negativeBtnAction Negative button click listener
     */
    public void showAlertDialog(String titleText, final String msgText,
                                String positiveBtnText, String negativeBtnText,
                                DialogInterface.OnClickListener positiveBtnAction,
                                DialogInterface.OnClickListener negativeBtnAction,
                                boolean isCancelable) {

        // titleText must not be null, because isEmpty is called on it; an empty title is left off.
        // A button is added only when both its text and its listener are non-null, so a missing
        // listener also removes its button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (!titleText.isEmpty())
            builder.setTitle(titleText);
        if (msgText != null)
            builder.setMessage(msgText);

        if (positiveBtnText != null && positiveBtnAction != null) {
            builder.setPositiveButton(positiveBtnText, positiveBtnAction);
        }
        if (negativeBtnText != null && negativeBtnAction != null) {
            builder.setNegativeButton(negativeBtnText, negativeBtnAction);
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(isCancelable);
        alertDialog.show();
    }

    @Override
    public void showConfirmDialog(String msg, String positiveBtnName, String negativeBtnName, DialogInterface.OnClickListener positiveAction, DialogInterface.OnClickListener negativeAction, final boolean isCancelable) {
        // The empty title means the confirmation dialog has no title bar text.
        showAlertDialog("", msg, positiveBtnName, negativeBtnName, positiveAction, negativeAction, isCancelable);

    }

    @Override
    public void showAlert(String msg, String alertBtn, boolean isCancelable) {
        // A single positive button whose listener only dismisses the dialog.
        showAlertDialog("", msg, alertBtn, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null, isCancelable);
    }

    public void showAlertDialog(String msg, String alertBtn, DialogInterface.OnClickListener positiveAction, boolean isCancelable) {
        // A one-button dialog with the caller's action and no title or negative button.
        showAlertDialog("", msg, alertBtn, null, positiveAction, null, isCancelable);


    }

    /**
     * Collects the stored header credentials, access token, account id and user id, plus fixed app
     * and platform values, each read through a new AppPreferences. Returns null on JSONException,
     * so callers must handle a null result.
     */
    public JSONObject getLoggedInObject() {
        try {
            final JSONObject loggedInParams = new JSONObject();
            loggedInParams.put("", new AppPreferences(this).getHeaderUsername());
            loggedInParams.put("", new AppPreferences(this).getHeaderPassword());
            loggedInParams.put("", new AppPreferences(this).getAccessToken());
            loggedInParams.put("", new AppPreferences(this).getAccountId());
            loggedInParams.put("", new AppPreferences(this).getUserId());
            loggedInParams.put("", "Goldvault");
            loggedInParams.put("mobile-platform", "android");

            return loggedInParams;
        } catch (JSONException e) {
            Log.e("BaseActivity", "getLoggedInObject: ", e);
            return null;
        }
    }
}
