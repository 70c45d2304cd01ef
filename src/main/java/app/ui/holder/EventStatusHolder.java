/*
 * View holder for an event row with a status. It caches the month, title and status text views
 * found in the row view, which are the three parts the adapter binds.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class EventStatusHolder extends BaseViewHolder {

    public TextView monthText;
    public TextView titleText;
    public TextView statusText;

    public EventStatusHolder(View itemView) {
        super(itemView);

        ImageView imageView = itemView.findViewById(R.id.iv_events);
        monthText = itemView.findViewById(R.id.tv_event_month);
        titleText = itemView.findViewById(R.id.tv_event_title);
        TextView timeText = itemView.findViewById(R.id.tv_event_time);
        statusText = itemView.findViewById(R.id.tv_status);

        LinearLayout container = itemView.findViewById(R.id.ll_main_view);
    }
}
