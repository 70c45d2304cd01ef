/*
 * Lists the two SIP plan types. Each subscribe button opens SIPDetailActivity with a PLAN_TYPE
 * extra, and the back icon swaps a home fragment in through the host MainActivity. The view is
 * inflated and wired once, and the same instance is returned on later calls.
 */
package com.jalnedex.augmont.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.MainActivity;
import com.jalnedex.augmont.activity.SIPDetailActivity;

public class SipPlansFragment extends BaseCallbackFragment implements View.OnClickListener {

    private View rootView;
    private ImageView backButton;
    private TextView flexiSubscribeButton, fixedSubscribeButton;


    /**
     * The plan type is the only extra, passed as an int under PLAN_TYPE.
     */
    private void openSipDetail(int planType) {
        Intent intent = new Intent(getActivity(), SIPDetailActivity.class);
        Bundle args = new Bundle();
        args.putInt("PLAN_TYPE", planType);
        intent.putExtras(args);
        startActivity(intent);
    }

    private void bindViews() {
        ImageView flexiIcon = rootView.findViewById(R.id.iv_flexi_plan);
        TextView flexiTitle = rootView.findViewById(R.id.tv_flexi_plan_title);
        TextView flexiDesc = rootView.findViewById(R.id.tv_flexi_plan_desc);
        flexiSubscribeButton = rootView.findViewById(R.id.btn_flexi_plan_subscribe);
        ImageView fixedIcon = rootView.findViewById(R.id.iv_fixed_plan);
        TextView fixedTitle = rootView.findViewById(R.id.tv_fixed_plan_title);
        TextView fixedDesc = rootView.findViewById(R.id.tv_fixed_plan_desc);
        fixedSubscribeButton = rootView.findViewById(R.id.btn_fixed_plan_subscribe);
        backButton = rootView.findViewById(R.id.iv_back);
    }

    /**
     * Must follow bindViews, because it uses the buttons that bindViews stores in fields.
     */
    private void setListeners() {
        flexiSubscribeButton.setOnClickListener(this);
        fixedSubscribeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sip, container, false);
            bindViews();
            setListeners();

        }
        return rootView;
    }


    @Override
    public void onClick(View v) {
        // Flexi opens PLAN_TYPE 1 and fixed opens PLAN_TYPE 0.
        switch (v.getId()) {
            case R.id.btn_flexi_plan_subscribe:
                openSipDetail(1);
                break;
            case R.id.btn_fixed_plan_subscribe:
                openSipDetail(0);
                break;
            case R.id.iv_back:
                HomeFragment fragment_home = new HomeFragment();
                // The cast requires the host to be MainActivity; any other host throws
                // ClassCastException here. Each back press creates a new HomeFragment.
                MainActivity activity = (MainActivity) getActivity();
                activity.replaceFragment(fragment_home, 131, null, false);
                break;
            default:
                break;
        }
    }
}
