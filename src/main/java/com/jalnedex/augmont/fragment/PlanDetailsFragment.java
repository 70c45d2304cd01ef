/*
 * Shows one SIP plan. The caller hands in the plan with setItem before the view is built, and
 * onCreateView fills the metal, amount and date fields from it. The host MyPlanDetailsActivity
 * then wires payment and may hide the pay button. Totals arrive later through setTotals, once the
 * views exist. A failure while filling the fields is reported to Crashlytics with the plan and
 * account details, and the host activity is closed.
 */
package com.jalnedex.augmont.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.MyPlanDetailsActivity;
import com.jalnedex.augmont.model.siplist.SiplistItem;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class PlanDetailsFragment extends Fragment {

    public static final String TAG = PlanDetailsFragment.class.getSimpleName();
    private SiplistItem siplistItem;
    private TextView payNowButton;
    private EditText metalTypeEdit, sipAmountEdit, subscriptionDateEdit, lastPaymentDateEdit, nextPaymentDateEdit;
    private TextView totalPaidText, quantityText;

    private void setupPayNowClick() {
        payNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof MyPlanDetailsActivity) {
                    ((MyPlanDetailsActivity) getActivity()).openSipPayment();
                }
            }
        });
    }

    /**
     * Must run before onCreateView, which reads siplistItem without a null check; a null item
     * throws there and ends in the failure branch. The second argument is only logged.
     */
    public void setItem(SiplistItem item, String TAG) {
        siplistItem = item;
        Log.d("item::::", TAG + "");
    }

    /**
     * Callable only after onCreateView has bound the text views. Both arguments are unboxed, so
     * nulls throw. Quantity goes through formatDecimal with 4 and gets a "Gms" suffix.
     */
    public void setTotals(Double totalPaid, Double quantity) {
        totalPaidText.setText(AppUtils.formatCurrency(totalPaid.floatValue(), false));
        quantityText.setText(AppUtils.formatDecimal(quantity.floatValue(), 4) + "Gms");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_details, container, false);
        new AppPreferences(getContext());

        payNowButton = view.findViewById(R.id.btn_pay_now);

        metalTypeEdit = view.findViewById(R.id.metal_type);
        sipAmountEdit = view.findViewById(R.id.txt_sip_amount);
        subscriptionDateEdit = view.findViewById(R.id.subscription_date);
        totalPaidText = view.findViewById(R.id.tv_total_paid);
        quantityText = view.findViewById(R.id.tv_quantity);
        lastPaymentDateEdit = view.findViewById(R.id.last_payment_date);
        nextPaymentDateEdit = view.findViewById(R.id.next_payment_date);

        try {
            // Only the code "1" shows Gold; any other value, null included, shows Silver.
            if ("1".equalsIgnoreCase(siplistItem.getBiSipUnitsType())) {
                //Gold
                metalTypeEdit.setText("Gold");
            } else {
                //Silver
                metalTypeEdit.setText("Silver");
            }
            // The investment amount arrives as text; a non-numeric value throws
            // NumberFormatException and lands in the catch below.
            sipAmountEdit.setText(AppUtils.formatCurrency(Float.parseFloat(siplistItem.getBiSipInvestmentAmount()), false));
            subscriptionDateEdit.setText(AppUtils.toDateOnly(siplistItem.getBiSipCreateDate()));
            lastPaymentDateEdit.setText(siplistItem.getBiSipCycleTradeDate());
            // The cycle day is shown as a day of the month, e.g. "5" becomes "5th of month".
            nextPaymentDateEdit.setText(siplistItem.getBiSipCycleDate() + "th of month");

            // The button is wired only after every field was filled, so a failure above leaves it
            // without a click listener.
            setupPayNowClick();

            if (getActivity() instanceof MyPlanDetailsActivity) {
                ((MyPlanDetailsActivity) getActivity()).hideIfBalanceCovers(payNowButton);
            }

        } catch (Exception e) {
            // The plan is logged if its toString succeeds; if toString itself throws, the original
            // exception is recorded at that point, and it is recorded once more after the account
            // details in every case.
            FirebaseCrashlytics mPCrashlytics = FirebaseCrashlytics.getInstance();
            AppPreferences mAppPref = new AppPreferences(getActivity());
            try {
                mPCrashlytics.log("PlanDetails.class onCreateView()--> " + siplistItem.toString());
            } catch (Exception exception) {
                mPCrashlytics.recordException(e);
            }
            mPCrashlytics.log("MobileNo--> " + mAppPref.getMobileNo());
            mPCrashlytics.log("EmailId--> " + mAppPref.getEmail());
            mPCrashlytics.recordException(e);

            e.printStackTrace();
            // Closes the host unless it is already finishing, so a plan that could not be shown
            // does not stay on screen with empty fields.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }

        return view;
    }
}
