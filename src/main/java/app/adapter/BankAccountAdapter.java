/*
 * Shows one bank account as a one-row RecyclerView list that is always checked and has no remove
 * control. The account is held in a field that setAccount replaces, and each bind reads the bank
 * name, account number, IFSC code and account holder name from it. A tap on the edit label or on
 * the row container hands control back to the hosting screen. That screen must be a
 * BankAccountListActivity or a WithdrawalActivity, because the context is cast to one of those two
 * types.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.BankAccountListActivity;
import com.jalnedex.augmont.activity.WithdrawalActivity;
import com.jalnedex.augmont.model.bankaccount.BankAccount;

import app.ui.holder.BankAccountHolder;
import app.ui.holder.BaseViewHolder;

public class BankAccountAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private BankAccount account;

    public BankAccountAdapter(Context context, BankAccount account) {

        this.context = context;
        this.account = account;

    }

    /**
     * Only replaces the reference and does not call notifyDataSetChanged, so the caller must
     * notify the adapter before the row shows the new account.
     */
    public void setAccount(BankAccount account) {

        this.account = account;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_account_list_row, parent, false);
        return new BankAccountHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, int position) {

        BankAccountHolder holder = (BankAccountHolder) baseHolder;
        // The single row is always the chosen account, so its radio button is checked on every
        // bind. The remove icon is made INVISIBLE, not GONE, so it still takes up its space in the
        // layout.
        holder.radioButton.setChecked(true);
        holder.bankNameText.setText(account.getBiUserBankName());
        holder.accountNumberText.setText(account.getBiUserBankAcno());
        holder.ifscText.setText(account.getBiUserBankIfscCode());
        holder.beneficiaryText.setText(account.getBiUserBankAcname());
        holder.removeIcon.setVisibility(View.INVISIBLE);

        holder.editLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any context that is not a BankAccountListActivity is cast to WithdrawalActivity,
                // so a host of any other type throws ClassCastException on this tap.
                if (context instanceof BankAccountListActivity)
                    ((BankAccountListActivity) context).openEditBankAccount();
                else
                    ((WithdrawalActivity) context).openEditBank();
            }
        });

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof BankAccountListActivity)
                    ((BankAccountListActivity) context).openEditBankAccount();
                else
                    ((WithdrawalActivity) context).openEditBank();
            }
        });
    }

    @Override
    public int getItemCount() {

        // The count is fixed at 1, whatever the account holds, so only position 0 is ever bound. A
        // null account therefore fails inside onBindViewHolder, not here.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
