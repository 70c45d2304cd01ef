/*
 * Silver variant of the quick-buy screen. It feeds the silver layout, the session's silver buy
 * rate, the silver factor and the "S-Units" type into the shared conversion and payment flow, and
 * sets the quantity field to a number-only input type.
 */
package com.jalnedex.augmont.fragment;

import android.text.InputType;
import android.view.View;

import com.jalnedex.augmont.R;

import app.network.RateConstants;

public class SilverQuickBuyFragment extends QuickBuyFragment implements View.OnClickListener{



    @Override
    public double getRate() {
        return RateConstants.SILVER_PRICE_FACTOR;
    }

    @Override
    public Float getPrice() {
        return session.getSilverBuyRate();
    }

    /**
     * Runs on every onCreateView, so the number input type is reapplied each time the kept view is
     * returned.
     */
    @Override
    public void setupUnitViews() {
        quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quick_buy_silver;
    }

    @Override
    public int getDecimalPlaces() {
        return 0;
    }

    @Override
    public String getUnitsType() {
        return "S-Units";
    }
}
