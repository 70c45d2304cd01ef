/*
 * Supplies the gold settings that the shared sell screen reads: the session's gold sell rate, the
 * gold layout, a multiplier of 1, and the label "G-Units", which sends balance checks to gold
 * units.
 */
package com.jalnedex.augmont.fragment;

import android.view.View;

import com.jalnedex.augmont.R;

public class GoldSellFragment extends SellBaseFragment implements View.OnClickListener {

    @Override
    public float getRatePerUnit() {
        return userSession.getGoldSellRate();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sell_gold;
    }

    /**
     * Gold quantity is used as is for price and lots.
     */
    @Override
    public double getMetalMultiplier() {
        return 1.0;
    }

    @Override
    public String getUnitType() {
        return "G-Units";
    }

    @Override
    public void onViewReady() {

    }
}
