/*
 * Shows the "more" menu as a vertical list of titles from the more_array resource and turns each
 * tapped row into navigation. Rows open account screens, content pages shown in TermsandConditions
 * with a header and a CMS slug, or logout. onCreateView builds the list once and caches the view.
 * Logout blanks the stored session in preferences, clears MagentoSession, and restarts at the
 * login screen in a fresh task.
 */
package com.jalnedex.augmont.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.IDBICertificateActivity;
import com.jalnedex.augmont.activity.LoginActivity;
import com.jalnedex.augmont.activity.ProfileActivity;
import com.jalnedex.augmont.activity.ReferAndEarnActivity;
import com.jalnedex.augmont.activity.TermsandConditions;
import com.jalnedex.augmont.activity.WithdrawalActivity;
import com.jalnedex.augmont.helper.RecyclerItemClickListener;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.MagentoSession;

import app.adapter.MoreListAdapter;

public class MoreFragment extends BaseCallbackFragment implements View.OnClickListener {

    public static final String TAG = MoreFragment.class.getSimpleName();

    // View
    private View rootView;

    // Views

    private RecyclerView recyclerView;

    // Models & temps
    private MoreListAdapter menuAdapter;
    /**
     * Loaded from more_array in bindViews; the click switch in setupItemClicks relies on its
     * order, mapping row positions 0 to 8 to fixed screens.
     */
    private String[] menuTitles;

    /**
     * Clears the session
     */
    private void clearSession() {

        // Every stored customer field is overwritten with an empty string rather than removed; the
        // user type becomes -1 and the logged-in flag is set false last.
        AppPreferences mAppPreferences = new AppPreferences(getActivity());
        mAppPreferences.setAccessToken("");
        mAppPreferences.setCustomerId("");
        mAppPreferences.setMagentoAccountId("");
        mAppPreferences.setCustomerName("");
        mAppPreferences.setLastName("");
        mAppPreferences.setPanNumber("");
        mAppPreferences.setCustomerEmail("");
        mAppPreferences.setCustomerMobile("");
        mAppPreferences.setCustomerAddress("");
        mAppPreferences.setCustomerState("");
        mAppPreferences.setCartId("");
        mAppPreferences.setCartCount("");
        mAppPreferences.setKycStatus("");
        mAppPreferences.setReferralCode("");
        MagentoSession.clearSession();
        mAppPreferences.setUserType(-1);
        mAppPreferences.setLoggedIn(false);
    }

    /**
     * Bind the views
     */
    private void bindViews() {
        recyclerView = rootView.findViewById(R.id.rv_more);
        menuTitles = getResources().getStringArray(R.array.more_array);
    }

    /**
     * Setup the menu list adapter
     */
    private void setupAdapter() {
        // The adapter is created only once, so running this again keeps the existing list.
        if (menuAdapter == null) {
            menuAdapter = new MoreListAdapter(getActivity(), menuTitles);
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Set item click listener
     */
    private void setupItemClicks() {
        final AppPreferences mAppPreferences = new AppPreferences(getActivity());
        // Taps are handled by position, not by title: reordering more_array without changing this
        // switch would open the wrong screen, and positions above 8 do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                switch (position) {

                    case 0:

                        Intent referAndEarn = new Intent(getActivity(), ReferAndEarnActivity.class);
                        startActivity(referAndEarn);
                        break;

                    case 1:

                        Intent profile = new Intent(getActivity(), ProfileActivity.class);
                        startActivity(profile);

                        break;

                    case 2:

                        Intent withdrawal = new Intent(getActivity(), WithdrawalActivity.class);
                        startActivity(withdrawal);
                        break;

                    case 3:


                        Intent certificate = new Intent(getActivity(), IDBICertificateActivity.class);
                        startActivity(certificate);
                        break;

                    // Cases 4 to 7 open the same content screen; only the Header title and the
                    // CMSLink slug passed as extras differ.
                    case 4:
                        Intent terms = new Intent(getActivity(), TermsandConditions.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Header", "Terms And Conditions");
                        bundle.putString("CMSLink", "terms-and-conditions");
                        terms.putExtras(bundle);
                        startActivity(terms);
                        break;
                    case 5:
                        Intent ContactUs = new Intent(getActivity(), TermsandConditions.class);
                        Bundle ContactUsbundle = new Bundle();
                        ContactUsbundle.putString("Header", "Contact Us");
                        ContactUsbundle.putString("CMSLink", "contact-us");
                        ContactUs.putExtras(ContactUsbundle);
                        startActivity(ContactUs);
                        break;

                    case 6:
                        Intent privacyPolicy = new Intent(getActivity(), TermsandConditions.class);
                        Bundle privacyPolicyBundle = new Bundle();
                        privacyPolicyBundle.putString("Header", "Privacy Policy");
                        privacyPolicyBundle.putString("CMSLink", "privacy-policy");
                        privacyPolicy.putExtras(privacyPolicyBundle);
                        startActivity(privacyPolicy);
                        break;
                    case 7:

                        Intent faq = new Intent(getActivity(), TermsandConditions.class);
                        Bundle faqBundle = new Bundle();
                        faqBundle.putString("Header", "FAQ");
                        faqBundle.putString("CMSLink", "mobile-faqs");
                        faq.putExtras(faqBundle);
                        startActivity(faq);
                        break;


                    case 8:
                        Log.d(TAG, "Logout functionality called");

                        // The session is cleared before LoginActivity starts, so the login screen
                        // never sees the old token. The task is cleared so back cannot return here.
                        clearSession();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                        break;

                }
            }

        }));
    }

    /**
     * Scrolling layout manager for recycler view
     */
    private void setupLayoutManager() {
        // Lays the rows out as one vertical scrolling list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        // Setup runs only while no view is cached, so the touch listener is added once; adding it
        // on every call would stack listeners and handle each tap more than once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_more, container, false);
            bindViews();
            setupLayoutManager();
            setupItemClicks();
            setupAdapter();
        }
        return rootView;
    }

}
