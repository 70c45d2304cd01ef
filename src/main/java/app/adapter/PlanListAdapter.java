/*
 * Lists SIP plans beneath a leading add row. Position 0 is view type 0, an AddBankAccountHolder
 * whose label asks MyPlanListActivity to start a new plan. Every later position shows
 * plans.get(position - 1), which is why getItemCount adds one. Tapping a plan opens
 * MyPlanDetailsActivity for a result with request code 102, passing the plan, the from string and
 * the whole list. Both click handlers cast context to MyPlanListActivity, so the adapter must be
 * built with that activity.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.MyPlanDetailsActivity;
import com.jalnedex.augmont.activity.MyPlanListActivity;
import com.jalnedex.augmont.model.siplist.SiplistItem;
import com.jalnedex.augmont.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.holder.AddBankAccountHolder;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.SipPlanHolder;

public class PlanListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<SiplistItem> plans;
    private Context context;
    private String from;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 0:
                AddBankAccountHolder bankHolder = (AddBankAccountHolder) holder;
                bankHolder.addBankLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MyPlanListActivity) context).startNewSip();
                    }
                });
                break;
            case 1:
                final SipPlanHolder holder1 = (SipPlanHolder) holder;
                // The index is offset by the add row, so position 3 shows plans.get(2).
                final SiplistItem siplistItem = plans.get(position - 1);
                // The amount is stored as text. Float.parseFloat throws NumberFormatException for
                // non-numeric text and NullPointerException for null.
                holder1.amountText.setText(AppUtils.formatCurrency(Float.parseFloat(siplistItem.getBiSipInvestmentAmount()), false));
                holder1.planNoText.setText(siplistItem.getBiSipApplicationNo());
                holder1.tenureText.setText(siplistItem.getBiSipInvestmentTenure());


                // Comparing from the literal side means a null value falls to Fixed instead of
                // throwing. Any value other than "1" is Fixed.
                if ("1".equals(siplistItem.getBiSipUnitsSellable())) {
                    holder1.planTypeText.setText("Flexi");
                    holder1.metalIcon.setImageResource(R.drawable.ic_flexi_square_blue);
                } else {
                    holder1.planTypeText.setText("Fixed");
                    holder1.metalIcon.setImageResource(R.drawable.ic_fixed_square_blue);
                }
                //For units type 1 =Gold // 2 = Silver
                if ("1".equals(siplistItem.getBiSipUnitsType())) {
                    holder1.metalText.setText("GOLD");
                } else if ("2".equals(siplistItem.getBiSipUnitsType())) {
                    holder1.metalText.setText("SILVER");
                }
                // The last-payment line is always hidden, and the next-payment line shows the
                // cycle trade date text as stored.
                holder1.lastPaymentText.setVisibility(View.GONE);
            holder1.nextPaymentText.setText(siplistItem.getBiSipCycleTradeDate());
                holder1.planContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list extra is cast to ArrayList, so plans must be an ArrayList at
                        // runtime, or the tap throws ClassCastException.
                        Intent intent = new Intent(context, MyPlanDetailsActivity.class);
                        Bundle args = new Bundle();
                        args.putParcelable("SIPPLAN", siplistItem);
                        args.putString("from",from);
                        args.putParcelableArrayList("ArrylistSipItem",(ArrayList<? extends Parcelable>) plans);
                        intent.putExtras(args);
                        ((MyPlanListActivity) context).startActivityForResult(intent,102);
                    }
                });
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 builds a plan row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_new_account_row, parent, false);
            return new AddBankAccountHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_plan_list_row, parent, false);
            return new SipPlanHolder(context, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return 0;
        }else {
            return 1;
        }
    }

    /**
     * Replaces the list reference and redraws every row. plans must stay non-null, because
     * getItemCount reads its size.
     */
    public void setItems(List<SiplistItem> plans) {
        this.plans = plans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty plans list still yields one row: the add row.
        return plans.size() + 1;
    }

    public PlanListAdapter(Context context, List<SiplistItem> plans, String from) {
        this.context = context;
        this.plans = plans;
        this.from = from;
    }
}
