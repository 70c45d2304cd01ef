/*
 * View holder for one saved bank-account row. The constructor looks up the edit label, bank name,
 * account number, IFSC and beneficiary texts, the remove icon, the selection radio button and the
 * row container once. It exposes them as public fields so the adapter can fill and wire each row
 * without searching the view again.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class BankAccountHolder extends BaseViewHolder {

    public TextView editLabel;
    public TextView bankNameText;
    public TextView accountNumberText;
    public TextView ifscText;
    public TextView beneficiaryText;
    public ImageView removeIcon;
    public RadioButton radioButton;
    public LinearLayout container;

    public BankAccountHolder(View itemView) {
        super(itemView);

        editLabel = itemView.findViewById(R.id.tv_edit_account);
        bankNameText = itemView.findViewById(R.id.tv_bank_name);
        accountNumberText = itemView.findViewById(R.id.tv_account_number);
        ifscText = itemView.findViewById(R.id.tv_ifsc_code);
        beneficiaryText = itemView.findViewById(R.id.tv_beneficiary_name);
        removeIcon = itemView.findViewById(R.id.iv_remove_account);
        radioButton = itemView.findViewById(R.id.rb_account);
        container = itemView.findViewById(R.id.ll_account);
    }
}
