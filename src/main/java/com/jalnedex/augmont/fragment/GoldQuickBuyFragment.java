/*
 * Gold variant of the quick-buy screen. It supplies the gold layout, the session's gold buy rate
 * as the price and the gold factor as the divisor, caps typed quantity at four decimal digits, and
 * passes "G-Units" as the units type for conversion and payment.
 */
package com.jalnedex.augmont.fragment;

import android.view.View;

import com.jalnedex.augmont.R;

import app.network.RateConstants;

public class GoldQuickBuyFragment extends QuickBuyFragment implements View.OnClickListener {

    @Override
    public double getRate() {
        return RateConstants.GOLD_PRICE_FACTOR;
    }


    @Override
    public Float getPrice() {
        return session.getGoldBuyRate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quick_buy_gold;
    }

    @Override
    public int getDecimalPlaces() {
        return 4;
    }

    @Override
    public String getUnitsType() {
        return "G-Units";
    }

    @Override
    public void setupUnitViews() {

    }
}
