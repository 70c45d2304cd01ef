/*
 * Shows transaction rows in a RecyclerView built on the generic EntityAdapter. Rows are inflated
 * from paidtojeweller_row into a PaidViewHolder. Binding reads the transaction at that position
 * from this adapter's own list and fills in the jeweller name, transaction id, grams with metal
 * type, rupee amount and a reformatted creation time. updateStatus then turns the status string
 * into an upper-case label with a colour.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.offlineredemption.transaction_list.TransactionItem;
import com.jalnedex.augmont.utils.AppUtils;

import app.ui.adapter.EntityAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaidToJewellerAdapter extends EntityAdapter<TransactionItem> {
    /**
     * This list is what getItems returns and what onBindViewHolder reads, so every bound position
     * must index into it.
     */
    private List<TransactionItem> transactions = new ArrayList<>();
    PaidViewHolder currentHolder;

    public PaidToJewellerAdapter(Context context) {
        super(context);
    }


    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.paidtojeweller_row, parent, false);
        PaidViewHolder viewHolder = new PaidViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionItem transactionItem = transactions.get(position);
        // The view type comes from the base adapter; a row of any type other than 0 gets no data
        // bound here.
        int type = getItemViewType(position);
        // view type 0 is a regular transaction row
        if (type == 0) {
            currentHolder = (PaidViewHolder) holder;
            currentHolder.jewellerName.setText(transactionItem.getJeweller_name());
            currentHolder.transactionId.setText(transactionItem.getTransaction_id());
            // The redeem_amount string is used as a format pattern and is given grams first, then
            // metal type, so its placeholders must take those two arguments in that order.
            currentHolder.redeemText.setText(String.format(context.getString(R.string.redeem_amount), transactionItem.getGrams(),transactionItem.getMetal_type()));
            // The amount is shown after the rupee symbol string with no further formatting, as the
            // transaction holds it.
            currentHolder.redeemAmount.setText(String.format("%s%s", context.getString(R.string.rupee_symbol_with_space), transactionItem.getAmount()));
            if (transactionItem.getCreated_at()!=null){
                // Reformats a yyyy-MM-dd HH:mm:ss timestamp into day, short month, 'at' and
                // 12-hour time; for example, a time of 14:05 comes out as 02:05 PM.
                currentHolder.createdDate.setText(AppUtils.convertDateFormat(transactionItem.getCreated_at(),"yyyy-MM-dd HH:mm:ss","dd MMM 'at' hh:mm a"));
            }
            updateStatus(transactionItem.getStatus(), currentHolder);
        }

    }

    @Override
    public List<TransactionItem> getItems() {
        return transactions;
    }

    /**
     * Turns on the inherited showProgress flag and appends an empty TransactionItem through the
     * base addItem.
     */
    public void addPlaceholder() {
        showProgress = true;
        addItem(new TransactionItem());
    }

    /**
     * Maps the status case-insensitively to a code from 0 to 3, then sets the label and colour for
     * that code. For example, "Auto-Rejected" lowercases to "auto-rejected", becomes 3 and shows
     * AUTO-REJECTED in red_fire. Any unmatched string keeps -1 and falls to the default, which
     * looks the same as processing. The status must not be null, because toLowerCase is called on
     * it.
     */
    private void updateStatus(String status, PaidViewHolder holder) {
        int statusEnum = -1;
        switch (status.toLowerCase()) {
            case "processing":
                statusEnum = 0;
                break;
            case "accepted":
                statusEnum = 1;
                break;
            case "rejected":
                statusEnum = 2;
                break;
            case "auto-rejected":
                statusEnum = 3;
                break;
        }
        switch (statusEnum) {

            case 0:
                holder.statusText.setText("processing".toUpperCase());
                holder.statusText.setTextColor(context.getResources().getColor(R.color.rust_yellow));
                break;
            case 1:
                holder.statusText.setText("accepted".toUpperCase());
                holder.statusText.setTextColor(context.getResources().getColor(R.color.kelly_green));

                break;
            case 2:
                holder.statusText.setText("rejected".toUpperCase());
                holder.statusText.setTextColor(context.getResources().getColor(R.color.red_fire));
                break;
            case 3:

                holder.statusText.setText("auto-rejected".toUpperCase());
                holder.statusText.setTextColor(context.getResources().getColor(R.color.red_fire));

                break;
            default:
                holder.statusText.setText("processing".toUpperCase());
                holder.statusText.setTextColor(context.getResources().getColor(R.color.rust_yellow));
                break;
        }
    }

    public class PaidViewHolder extends RecyclerView.ViewHolder {
        public TextView jewellerName, transactionId, redeemText, redeemAmount, statusText, createdDate;

        /**
         * Looks up the row's text views once, so that binding a recycled row only sets their
         * values.
         */
        public PaidViewHolder(View itemView) {
            super(itemView);
            jewellerName = itemView.findViewById(R.id.tv_jeweller_name);
            transactionId = itemView.findViewById(R.id.tv_transaction_id);
            redeemText = itemView.findViewById(R.id.tv_redeem);
            redeemAmount = itemView.findViewById(R.id.redeem_amount);
            createdDate = itemView.findViewById(R.id.tv_created_date);
            statusText = itemView.findViewById(R.id.tv_transaction_status);
            LinearLayout linearStatusContainer = itemView.findViewById(R.id.linear_status);
            Button btAccept = itemView.findViewById(R.id.bt_accept);
            Button btReject = itemView.findViewById(R.id.bt_reject);


        }
    }


}
