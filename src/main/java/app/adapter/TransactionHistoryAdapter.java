/*
 * Lists scheme purchase transactions, one row per Uspdetail, with the status text hidden. The
 * title combines the metal name, the grams bought and the amount paid as currency. The grams are
 * the number of units times a per-unit rate that AppUtils looks up for the trade unit. The month
 * text shows the trade time, parsed from the input pattern and shown as abbreviated month and day.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.Uspdetail;
import com.jalnedex.augmont.utils.AppUtils;

import app.ui.holder.EventStatusHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<EventStatusHolder> {

    public static final String TAG = "c0";
    private static final SimpleDateFormat INPUT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DISPLAY_FORMAT = new SimpleDateFormat("MMM dd");

    /**
     * Must be non-null, because getItemCount calls size on it. setTransactions replaces it without
     * notifying the adapter.
     */
    private List<Uspdetail> transactions;

    public TransactionHistoryAdapter(Context context, List<Uspdetail> details) {

        this.transactions = details;
    }

    public void setTransactions(List<Uspdetail> transactions) {
        this.transactions = transactions;
    }

    @Override
    public EventStatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sip_transaction_history_row, parent, false);
        return new EventStatusHolder(view);
    }

    @Override
    public void onBindViewHolder(EventStatusHolder holder, final int position) {

        Uspdetail uspdetail = transactions.get(position);
        holder.statusText.setVisibility(View.GONE);
        // parseFloat throws NumberFormatException for non-numeric unit text, and nothing here
        // catches it.
        Float noOfUnits = Float.parseFloat(uspdetail.getBiSchemeTradeNoOfUnits());
        Float unitRate = AppUtils.getMetalRateValue(uspdetail.getBiSchemeTradeUnit()).floatValue();
        // For example, 2 units at a rate of 0.5 give 2 × 0.5 = 1 gram. That value goes to
        // AppUtils.formatDecimal with 4 as the second argument, and the amount goes to
        // formatCurrency with false.
        String detailText = AppUtils.getMetalName(uspdetail.getBiSchemeTradeUnit()) + " Bought " + AppUtils.formatDecimal((noOfUnits * unitRate), 4) + " gms - " + AppUtils.formatCurrency(Float.parseFloat(uspdetail.getBiSchemeTradeAmount()), false);
        holder.titleText.setText(detailText);

        String transactionDate = uspdetail.getBiSchemeTradeTradedDatetime();
        Date date;
        try {
            // If the text does not match "yyyy-MM-dd HH:mm:ss", only the error is logged. A
            // recycled holder then keeps the month text from its earlier binding.
            date = INPUT_FORMAT.parse(transactionDate);
            String actualTime = DISPLAY_FORMAT.format(date);
            holder.monthText.setText(actualTime);
        } catch (ParseException e) {
            Log.e(TAG, "onBindViewHolder: ", e);

        }

    }

    @Override
    public int getItemCount() {

        return transactions.size();
    }
}
