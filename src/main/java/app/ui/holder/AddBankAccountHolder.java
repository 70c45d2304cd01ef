/*
 * View holder caching the add-bank-account label from its row view, found once in the constructor
 * for the adapter to bind.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class AddBankAccountHolder extends BaseViewHolder {

    public TextView addBankLabel;

    public AddBankAccountHolder(View itemView) {
        super(itemView);

        addBankLabel = itemView.findViewById(R.id.tv_add_bank_account);
    }


}
