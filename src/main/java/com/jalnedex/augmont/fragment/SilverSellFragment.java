/*
 * Supplies the silver settings for the shared sell screen: the session's silver sell rate, the
 * silver layout, a multiplier of 1, and "S-Units", the label that switches balance checks to
 * silver.
 */
package com.jalnedex.augmont.fragment;

import android.view.View;

import com.jalnedex.augmont.R;

public class SilverSellFragment extends SellBaseFragment implements View.OnClickListener {

    @Override
    public float getRatePerUnit() {
        return userSession.getSilverSellRate();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sell_silver;
    }

    @Override
    public double getMetalMultiplier() {
        return 1;
    }

    @Override
    public String getUnitType() {
        return "S-Units";
    }

    @Override
    public void onViewReady() {

    }

}
