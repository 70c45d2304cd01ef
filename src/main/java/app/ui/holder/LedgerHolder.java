/*
 * View holder for a ledger entry. It caches the icon, the month, title, time, status and amount
 * texts and the main container. These are found once in the constructor so each bind only sets
 * values.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class LedgerHolder extends BaseViewHolder {
    public ImageView icon;
    public TextView monthText;
    public TextView titleText;
    public TextView timeText;
    public TextView statusText;
    public TextView amountText;
    public LinearLayout container;


    public LedgerHolder(View itemView) {
        super(itemView);

        ImageView imageView = itemView.findViewById(R.id.download);


        // The icon uses the id iv_events, the same id the event rows use for their image.
        icon = itemView.findViewById(R.id.iv_events);
        monthText = itemView.findViewById(R.id.tv_event_month);
        titleText = itemView.findViewById(R.id.tv_event_title);
        timeText = itemView.findViewById(R.id.tv_event_time);
        statusText = itemView.findViewById(R.id.tv_status);
        amountText = itemView.findViewById(R.id.tv_ledgerAmount);
        container = itemView.findViewById(R.id.ll_main_view);
    }
}
