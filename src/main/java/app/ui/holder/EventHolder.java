/*
 * View holder for an event row exposing the month, title and time texts and the event container.
 * They are looked up once in the constructor so the adapter can bind them directly.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class EventHolder extends BaseViewHolder {

    public TextView monthText;
    public TextView titleText;
    public TextView timeText;
    public LinearLayout container;

    public EventHolder(View itemView) {
        super(itemView);

        ImageView imageView = itemView.findViewById(R.id.iv_events);

        monthText = itemView.findViewById(R.id.tv_event_month);
        titleText = itemView.findViewById(R.id.tv_event_title);
        timeText = itemView.findViewById(R.id.tv_event_time);
        container = itemView.findViewById(R.id.ll_event);

    }
}
