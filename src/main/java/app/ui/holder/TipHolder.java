/*
 * View holder for a tip row. It keeps the month, short description and time views as the app's
 * custom text view types, so binding code gets those types without casts.
 */
package app.ui.holder;

import android.view.View;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.view.FuturaBookTextView;
import com.jalnedex.augmont.view.FuturaHeavyTextView;

public class TipHolder extends BaseViewHolder {

    public FuturaHeavyTextView monthText;
    public FuturaBookTextView shortDescText;
    public FuturaBookTextView timeText;


    public TipHolder(View itemView) {
        super(itemView);

        monthText = itemView.findViewById(R.id.tv_event_month);
        FuturaHeavyTextView titleText = itemView.findViewById(R.id.tv_tips_title);
        shortDescText = itemView.findViewById(R.id.tv_tips_short_desc);
        timeText = itemView.findViewById(R.id.tv_tips_time);
    }
}
