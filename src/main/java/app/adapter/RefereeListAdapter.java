/*
 * Fills referee rows with the user number, mobile number and unit type of each referee, plus a
 * badge and a quantity that depend on the unit type. Silver and gold rows get an "S" or "G" badge
 * and the value in grams; cash rows get a rupee-sign badge and the value prefixed with that sign.
 * Every row uses the same holder and view type.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.BaseViewHolder;
import app.ui.holder.UserProfileHolder;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.referedList.RefereeDatum;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * This adapter is used for populate the referee list.
 */
public class RefereeListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<RefereeDatum> refereeData;
    private static final SimpleDateFormat refereeInputFormatter = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat formatterInDay = new SimpleDateFormat("MMM dd");


    public RefereeListAdapter(Context context, List<RefereeDatum> referee) {
        refereeData = referee;
    }

   @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.referedlist_singlerow, parent, false);


        return new UserProfileHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        UserProfileHolder referee = (UserProfileHolder) holder;
        referee.nameText.setText(refereeData.get(position).getUserNo());
        referee.mobileText.setText(refereeData.get(position).getMobileNo());
        referee.metalTypeText.setText(refereeData.get(position).getUnitType());

        // The unit type is compared ignoring case, so "Gold" or "GOLD" also match, and it must be
        // non-null here. For any other type the badge and quantity are not set in this method.
        if (refereeData.get(position).getUnitType().equalsIgnoreCase("silver")){
            referee.metalLabel.setText("S");
            referee.metalLabel.setBackgroundResource(R.drawable.refer_silver_bg);
            // E.g. a unit value of 2 shows as "2 Grams".
            referee.quantityText.setText(refereeData.get(position).getUnitValue() + " " + "Grams");}

        else if (refereeData.get(position).getUnitType().equalsIgnoreCase("gold")) {
            referee.metalLabel.setText("G");
            referee.metalLabel.setBackgroundResource(R.drawable.refer_gold_bg);
            referee.quantityText.setText(refereeData.get(position).getUnitValue() + " " + "Grams");
        }
        else if(refereeData.get(position).getUnitType().equalsIgnoreCase("cash")){
            referee.metalLabel.setText("\u20B9");
            referee.metalLabel.setBackgroundResource(R.drawable.refer_cash);
            // E.g. a unit value of 100 shows as "₹ 100".
            referee.quantityText.setText("\u20B9"+" "+refereeData.get(position).getUnitValue());
        }

    }



    @Override
    public int getItemCount() {
        return refereeData.size() ;
    }
    @Override
    public int getItemViewType(int position) {
        // A constant view type means all rows share one layout and holder pool.
        return 1;
    }
}
