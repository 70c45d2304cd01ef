/*
 * View holder for a saved SIP plan card. The constructor looks up the plan container and the type,
 * number, amount and tenure texts. It also finds the metal icon and text and the last and next
 * payment date texts, each once, as public fields the adapter fills per plan.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class SipPlanHolder extends BaseViewHolder {

    public LinearLayout planContainer;
    public TextView planTypeText;
    public TextView planNoText;
    public TextView amountText;
    public TextView tenureText;
    public ImageView metalIcon;
    public TextView metalText;
    public TextView lastPaymentText;
    public TextView nextPaymentText;

    public SipPlanHolder(Context mContext, View itemView) {
        super(itemView);

        planContainer = itemView.findViewById(R.id.il_plan);
        planTypeText = itemView.findViewById(R.id.tv_sip_plan_type);
        planNoText = itemView.findViewById(R.id.tv_my_plan_no);
        amountText = itemView.findViewById(R.id.tv_plan_amount);
        tenureText = itemView.findViewById(R.id.tv_my_plan_tenure);

        // The metal icon comes from the id iv_events, shared with the event and ledger rows.
        metalIcon = itemView.findViewById(R.id.iv_events);
        metalText = itemView.findViewById(R.id.tv_my_plan_metal);
        lastPaymentText = itemView.findViewById(R.id.tv_plan_last_payment_date);
        nextPaymentText = itemView.findViewById(R.id.tv_plan_next_payment_date);

        TextView editAddressText = itemView.findViewById(R.id.tv_edit_address);
    }
}
