/*
 * Shows a list of Uspdetail entries, or an empty-state layout with a pay-now button when there are
 * none. The view always starts in the empty state. The host later calls updatePlans, which toggles
 * visibility and then either builds the adapter and layout manager or hands the new list to the
 * existing adapter. The pay-now button, and whether it is hidden, are left to
 * MyPlanDetailsActivity.
 */
package com.jalnedex.augmont.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.MyPlanDetailsActivity;
import com.jalnedex.augmont.model.Uspdetail;

import app.adapter.TransactionHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryFragment extends Fragment {

    private RecyclerView planList;
    private TransactionHistoryAdapter adapter;
    /**
     * Holds the caller's own list reference after updatePlans. It starts as a fresh empty list
     * each time onCreateView runs.
     */
    private List<Uspdetail> plans;
    private LinearLayout emptyLayout;
    private TextView payNowButton;
    private View rootView;

    private void setPayNowListener() {
        payNowButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under any other host activity the button does nothing when tapped.
                if (getActivity() instanceof MyPlanDetailsActivity) {
                    ((MyPlanDetailsActivity) getActivity()).openSipPayment();
                }
            }
        } );
    }

    private void setupLayoutManager() {
        planList.setLayoutManager( new LinearLayoutManager( getActivity() ) );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate( R.layout.fragment_transaction_history, container, false );

        //   initializing variables
        plans = new ArrayList<>();
        planList = rootView.findViewById( R.id.rv_plan_list );
        emptyLayout = rootView.findViewById( R.id.no_transaction_layout );
        payNowButton = rootView.findViewById( R.id.btn_pay_now );

        if (plans == null || plans.size() == 0) {
            // show here no data found layout
            planList.setVisibility( View.GONE );
            emptyLayout.setVisibility( View.VISIBLE );
        } else {
            // show plans along with corresponding layout manangers
            planList.setVisibility( View.VISIBLE );
            emptyLayout.setVisibility( View.GONE );
            adapter =new TransactionHistoryAdapter( getActivity(),  plans );
            planList.setAdapter( adapter );
            setupLayoutManager();
        }

        // MyPlanDetailsActivity decides whether the pay-now button stays visible. Under other
        // hosts the button keeps its inflated visibility.
        if (getActivity() instanceof MyPlanDetailsActivity)
            ((MyPlanDetailsActivity) getActivity()).hideIfBalanceCovers( payNowButton );

        setPayNowListener();
        return rootView;
    }

    /**
     * Must run after onCreateView, because it uses the views found there. plans must not be null,
     * since its size is read before anything else.
     */
    public void updatePlans(List<Uspdetail> plans) {
        // show no data found or plans list according to the size of array

        if (plans.size() > 0) {
            emptyLayout.setVisibility( View.GONE );
            planList.setVisibility( View.VISIBLE );
        } else {
            emptyLayout.setVisibility( View.VISIBLE );
            planList.setVisibility( View.GONE );
        }

        this.plans = plans;

        // The first call for each created view sets the adapter and layout manager, because
        // onCreateView skips both when plans is empty.
        if (adapter == null || planList.getAdapter() != adapter) {
            adapter = new TransactionHistoryAdapter( getActivity(), plans );
            planList.setAdapter( adapter );
            setupLayoutManager();
            adapter.notifyDataSetChanged();
        }
        else {
            // Later calls on the same view reuse the adapter, giving it the new list before
            // telling it to redraw.
            adapter.setTransactions( plans );
            adapter.notifyDataSetChanged();
        }
    }
}
