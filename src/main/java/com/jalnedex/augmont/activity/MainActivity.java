package com.jalnedex.augmont.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.application.AugmontApplication;
import com.jalnedex.augmont.fragment.EventsFragment;
import com.jalnedex.augmont.fragment.FragmentDrawer;
import com.jalnedex.augmont.fragment.HomeFragment;
import com.jalnedex.augmont.fragment.MoreFragment;
import com.jalnedex.augmont.fragment.SipPlansFragment;
import com.jalnedex.augmont.fragment.TipsFragment;
import com.jalnedex.augmont.fragment.VaultDetailFragment;

import org.json.JSONObject;

/**
 * The screen the app lands on after login: one content area holding a tab fragment (home, vault,
 * SIP plans, events, notifications, more) and the navigation drawer of FragmentDrawer, whose rows
 * follow R.array.nav_drawer_labels. The "from" extra picks the first tab; the "EXIT" extra closes
 * the app.
 */
public class MainActivity extends DrawerActivity implements FragmentDrawer.DrawerEventsCallback,
        FragmentDrawer.DrawerItemListener {

    public static final String TAG = MainActivity.class.getSimpleName();

    // Ids of the tabs, also used as the fragment tags
    private static final int SCREEN_SIP = 128;
    private static final int SCREEN_TIPS = 129;
    private static final int SCREEN_EVENTS = 130;
    private static final int SCREEN_HOME = 131;
    private static final int SCREEN_MORE = 132;
    private static final int SCREEN_VAULT = 133;

    private DrawerLayout drawerLayout;
    private View drawerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a closing launch builds no layout or drawer.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerView = findViewById(R.id.fl_navigation_drawer);
        FragmentDrawer drawer = new FragmentDrawer();
        drawer.setUp(drawerLayout, drawerView, this);
        // The drawer fragment is replaced on every onCreate, including recreation, unlike the
        // content tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_navigation_drawer, drawer).commit();

        // Only a first creation picks the tab. After recreation, the FragmentManager restores
        // whatever was in fl_main_container.
        if (savedInstanceState == null) {
            String from = getIntent().getStringExtra("from");
            // TAG.equals(from) accepts a missing extra, which falls through to home.
            if (MyPlanListActivity.TAG.equals(from)) {
                replaceFragment(new SipPlansFragment(), SCREEN_SIP, null, false);
            } else if (TransactionSuccessActivity.TAG.equals(from) || WithdrawalThankyouActivity.TAG.equals(from)) {
                replaceFragment(new VaultDetailFragment(), SCREEN_VAULT, null, false);
            } else {
                replaceFragment(new HomeFragment(), SCREEN_HOME, null, false);
            }
        }
    }

    /**
     * Shows the fragment in the content area under the tag screenId, with args as its arguments
     * when given.
     */
    public void replaceFragment(Fragment fragment, int screenId, Bundle args, boolean addToBackStack) {
        // Arguments must be set before the transaction commits the fragment.
        if (args != null) {
            fragment.setArguments(args);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main_container, fragment, String.valueOf(screenId));
        // The first tab is added without the back stack, so Back with an empty stack leaves the
        // activity rather than showing an empty container. Drawer tabs use true so Back returns to
        // the previous tab.
        if (addToBackStack) {
            transaction.addToBackStack(String.valueOf(screenId));
        }
        // commit() throws IllegalStateException once the activity has saved its state, so this
        // must be called while the activity is active.
        transaction.commit();
    }

    public void loadFragment(Fragment fragment, int screenId, Bundle args, boolean addToBackStack) {
        replaceFragment(fragment, screenId, args, addToBackStack);
    }

    /**
     * The logged-in request parameters the tabs send with their calls.
     */
    public JSONObject getSessionToken() {
        return ((AugmontApplication) getApplication()).getLoggedInJson();
    }

    /**
     * Goes back to the home tab, where metal is bought.
     */
    public void showHomeTab() {
        replaceFragment(new HomeFragment(), SCREEN_HOME, null, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home button opens the drawer rather than navigating up.
            drawerLayout.openDrawer(drawerView);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rows in the order of R.array.nav_drawer_labels.
     */
    @Override
    public void onItemSelected(View view, int position) {
        // Positions follow R.array.nav_drawer_labels. Inserting a label shifts every later case,
        // and positions past 11 do nothing.
        switch (position) {
            case 0:
                // Back to the first screen; a new home is shown only when that one is not home.
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Reads the state right after the immediate pop, so a home that is already showing
                // is not replaced.
                if (!(getSupportFragmentManager().findFragmentById(R.id.fl_main_container) instanceof HomeFragment)) {
                    replaceFragment(new HomeFragment(), SCREEN_HOME, null, false);
                }
                break;
            case 1:
                // Rows that start an activity leave the current tab and back stack unchanged.
                startActivity(new Intent(this, MyVaultActivity.class));
                break;
            case 2:
                replaceFragment(new SipPlansFragment(), SCREEN_SIP, null, true);
                break;
            case 3:
                startActivity(new Intent(this, GoalsNameListActivity.class));
                break;
            case 4:
                replaceFragment(new EventsFragment(), SCREEN_EVENTS, null, true);
                break;
            case 5:
                replaceFragment(new TipsFragment(), SCREEN_TIPS, null, true);
                break;
            case 6:
                replaceFragment(new MoreFragment(), SCREEN_MORE, null, true);
                break;
            case 7:
                startActivity(new Intent(this, AboutUs.class));
                break;
            case 8:
                startActivity(new Intent(this, PrivacyPolicy.class));
                break;
            case 9:
                startActivity(new Intent(this, FaqActivity.class));
                break;
            case 10:
                startActivity(new Intent(this, PasswordActivity.class));
                break;
            case 11:
                startActivity(new Intent(this, BankAccountDetailsActivity.class));
                break;
            default:
                break;
        }
    }
}
