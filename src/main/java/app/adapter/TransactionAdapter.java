/*
 * Lists transactions on top of EntityAdapter, which supplies context, showProgress and addItem.
 * Rows of view type 0 show the user, transaction id, grams and metal, the sell rate and amount,
 * the jeweller's rate and amount, the creation time and the status. updateStatusView then uses the
 * lowercased status to choose whether statusLayout or a coloured status label shows. The accept
 * and reject buttons report the row's transaction id, with "accepted" or "rejected", to
 * TransactionReportFragment.submitAndRefresh.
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
import com.jalnedex.augmont.fragment.TransactionReportFragment;
import com.jalnedex.augmont.model.offlineredemption.transaction_list.TransactionItem;
import com.jalnedex.augmont.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.EntityAdapter;

public class TransactionAdapter extends EntityAdapter<TransactionItem> {

    /**
     * Returned by getItems. Both binding and the button handler index into this list by position.
     */
    private List<TransactionItem> items = new ArrayList<>();
    /**
     * Set by the constructor. Every accept or reject tap calls into it, so it must be non-null.
     */
    TransactionReportFragment listener;
    /**
     * Holds only the holder bound most recently. Each bind overwrites it before writing to the
     * row.
     */
    TransactionViewHolder holder;

    /**
     * One click handler per inflated row serves both buttons. It looks up the item by adapter
     * position at tap time, not by the position used during binding.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView userName, transactionId, redeemAmount, augRate, augmontAmount, storeRate,
                storeAmount, statusText, createdDate;
        LinearLayout statusLayout;
        Button acceptButton, rejectButton;

        public TransactionViewHolder(View view) {
            super(view);
            userName = view.findViewById(R.id.tv_user_name);
            transactionId = view.findViewById(R.id.tv_transaction_id);
            redeemAmount = view.findViewById(R.id.tv_redeem_amount);
            augRate = view.findViewById(R.id.tv_aug_rate);
            augmontAmount = view.findViewById(R.id.augmont_amount);
            storeRate = view.findViewById(R.id.tv_store_rate);
            storeAmount = view.findViewById(R.id.store_amount);
            createdDate = view.findViewById(R.id.tv_created_date);
            statusText = view.findViewById(R.id.tv_transaction_status);
            statusLayout = view.findViewById(R.id.linear_status);
            acceptButton = view.findViewById(R.id.bt_accept);
            rejectButton = view.findViewById(R.id.bt_reject);
            acceptButton.setOnClickListener(this);
            rejectButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {
                case R.id.bt_accept:
                    // getAdapterPosition is -1 while a layout is pending, and such a tap is
                    // ignored above.
                    listener.submitAndRefresh(items.get(position).getTransaction_id(),
                            "accepted");
                    break;
                case R.id.bt_reject:
                    listener.submitAndRefresh(items.get(position).getTransaction_id(),
                            "rejected");
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is fetched before the view-type check, so every bound position must lie within
        // items.
        TransactionItem item = items.get(position);
        if (getItemViewType(position) == 0) {
            this.holder = (TransactionViewHolder) holder;
            this.holder.userName.setText(item.getUser_name());
            this.holder.transactionId.setText(item.getTransaction_id());
            // The redeem_amount resource is a format template filled with grams first, then metal
            // type.
            this.holder.redeemAmount.setText(String.format(context.getString(R.string.redeem_amount),
                    item.getGrams(), item.getMetal_type()));
            this.holder.augRate.setText(item.getSell_rate());
            // The rupee prefix resource is joined directly to the amount text, which is shown as
            // stored, not reformatted.
            this.holder.augmontAmount.setText(String.format("%s%s",
                    context.getString(R.string.rupee_symbol_with_space),
                    item.getSell_amount()));
            this.holder.storeRate.setText(item.getJeweller_sell_rate());
            this.holder.storeAmount.setText(String.format("%s%s",
                    context.getString(R.string.rupee_symbol_with_space),
                    item.getJeweller_sell_amount()));
            // The raw status text is set first and stays for any status that updateStatusView does
            // not match. Its matched cases either replace this text or hide the label.
            this.holder.statusText.setText(item.getStatus());
            // Converts the stored 24-hour timestamp to day, month abbreviation, the word at and a
            // 12-hour time, so a 14:05:00 time part shows as 02:05 PM.
            this.holder.createdDate.setText(AppUtils.convertDateFormat(item.getCreated_at(),
                    "yyyy-MM-dd HH:mm:ss", "dd MMM 'at' hh:mm a"));
            updateStatusView(item.getStatus(), this.holder);
        }
    }

    @Override
    public List<TransactionItem> getItems() {
        return items;
    }

    /**
     * showProgress is set before the empty TransactionItem is handed to addItem.
     */
    public void addBlankItem() {
        this.showProgress = true;
        addItem(new TransactionItem());
    }

    public TransactionAdapter(Context context, TransactionReportFragment listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.transaction_row, parent, false);
        return new TransactionViewHolder(view);
    }

    /**
     * Lowercasing first lets Accepted or ACCEPTED match. A null status throws here, and a status
     * matching no case leaves the views as the recycled holder last had them.
     */
    private void updateStatusView(String status, TransactionViewHolder viewHolder) {
        status = status.toLowerCase();
        switch (status) {
            // Processing is the only case that shows statusLayout, and it hides the status label.
            case "processing":
                viewHolder.statusText.setVisibility(View.GONE);
                viewHolder.statusLayout.setVisibility(View.VISIBLE);
                break;
            case "rejected":
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusLayout.setVisibility(View.GONE);
                // Shows REJECTED in red. The auto-rejected case below uses the same red with its
                // own upper-cased text.
                viewHolder.statusText.setText("rejected".toUpperCase());
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.red_fire));
                break;
            case "accepted":
                // Accepted is the only status shown in green.
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText("accepted".toUpperCase());
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.kelly_green));
                viewHolder.statusLayout.setVisibility(View.GONE);
                break;
            case "auto-rejected":
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusLayout.setVisibility(View.GONE);
                viewHolder.statusText.setText("auto-rejected".toUpperCase());
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.red_fire));
                break;
        }
    }
}
