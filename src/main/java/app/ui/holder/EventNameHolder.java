/*
 * View holder for an event-name row; it caches the month and name text views from the row for the
 * adapter.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class EventNameHolder extends BaseViewHolder {

    public TextView monthText;
    public TextView nameText;

    public EventNameHolder(View itemView) {
        super(itemView);

        monthText = itemView.findViewById(R.id.tv_event_month);
        TextView event_desc = itemView.findViewById(R.id.tv_event_desc);
        nameText = itemView.findViewById(R.id.tv_event_name);
    }
}
