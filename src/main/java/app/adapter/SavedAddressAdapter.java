/*
 * Lists saved addresses below a fixed "add new address" row and keeps one address marked as
 * selected. Row 0 (view type 0) opens the add screen, and row i (type 1) shows address i-1 with a
 * radio button; only the selected row shows its edit label and remove icon. Selection starts at -1
 * and is set by the first bind that reaches the default-shipping address. A tap on a row moves the
 * selection there through setSelectedPosition, which redraws every row. Adds, edits and removals
 * are passed to the hosting SavedAddressActivity, which must be the context.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.SavedAddressActivity;

import app.customer.address.CustomerAddress2;
import app.customer.address.CustomerAddressList;
import app.ui.holder.AddAddressHolder;
import app.ui.holder.AddressItemHolder;
import app.ui.holder.BaseViewHolder;
import app.view.contract.ActionListener;

public class SavedAddressAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final String TAG = "a";
    private CustomerAddressList addresses;
    private Context context;
    /**
     * Holds an adapter position that counts the add row, so the first address is 1. -1 means
     * nothing is selected yet.
     */
    private int selectedPosition = -1;

    public SavedAddressAdapter(Context context, int viewType, CustomerAddressList addressList, ActionListener actionListener) {
        this.context = context;
        this.addresses = addressList;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the old selection is unchecked and the
     * new one checked in one pass.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {

        switch (holder.getItemViewType()) {
            case 0:
                AddAddressHolder addAddressHolder = (AddAddressHolder) holder;
                addAddressHolder.addressLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SavedAddressActivity) context).openAddAddress();
                    }
                });
                break;
            case 1:
                AddressItemHolder addressItemHolder = (AddressItemHolder) holder;
                // Row 0 is the "add new address" row, so addresses start at position 1
                final CustomerAddress2 address = addresses.get(position - 1);
                addressItemHolder.cityText.setText(address.city);
                addressItemHolder.stateText.setText(address.region + " " + address.postcode);
                addressItemHolder.addressText.setText(address.street + " ");
                // A null middle or last name is left out without a stray "null". For example,
                // first "A", middle null and last "B" gives "A B".
                String middleName = address.middlename != null ? " " + address.middlename : "";
                String lastName = address.lastname != null ? " " + address.lastname : "";
                addressItemHolder.nameText.setText(address.firstname + middleName + lastName);
                // Once a selection exists, it alone decides which row is checked, and the
                // default-shipping flag is no longer consulted.
                if (selectedPosition != -1) {

                    if (selectedPosition == position) {
                        selectedPosition = position;
                        addressItemHolder.radioButton.setChecked(true);
                        addressItemHolder.editLabel.setVisibility(View.VISIBLE);
                        addressItemHolder.removeIcon.setVisibility(View.VISIBLE);
                    } else {
                        addressItemHolder.radioButton.setChecked(false);
                        addressItemHolder.editLabel.setVisibility(View.GONE);
                        addressItemHolder.removeIcon.setVisibility(View.GONE);
                    }
                } else {
                    // This assignment happens during bind, so the default address becomes the
                    // selection only when its row is first bound. From then on the branch above
                    // decides every row.
                    if (address.isDefaultShipping) {
                        selectedPosition = position;
                        addressItemHolder.radioButton.setChecked(true);
                        addressItemHolder.editLabel.setVisibility(View.VISIBLE);
                        addressItemHolder.removeIcon.setVisibility(View.VISIBLE);
                    } else {
                        addressItemHolder.radioButton.setChecked(false);
                        addressItemHolder.editLabel.setVisibility(View.GONE);
                        addressItemHolder.removeIcon.setVisibility(View.GONE);
                    }
                }

                addressItemHolder.removeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SavedAddressActivity) context).removeAddress(address.customerAddressId);
                        Log.d(TAG, "Removing Address");

                    }
                });

                addressItemHolder.editLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ((SavedAddressActivity) context).openEditAddress(address);
                        Log.d(TAG, "Editing address");
                    }
                });

                addressItemHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the row's position at tap time. If the holder
                        // is no longer bound, it returns NO_POSITION (-1), which clears the
                        // selection and hands the choice back to the default-shipping rule.
                        setSelectedPosition(holder.getAdapterPosition());
                    }
                });

                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_new_address_row, parent, false);
                return new AddAddressHolder(view);
            default:
            // The default label falls through to case 1, so any unknown view type also builds an
            // address row.
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list_row, parent, false);
                return new AddressItemHolder(view);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        // The +1 is the add row, which is shown even when the list is null.
        if (addresses != null)
            return addresses.size() + 1;

        return 1;
    }

    public void setAddresses(CustomerAddressList addresses) {
        this.addresses = addresses;
        // Resetting to -1 lets the next binds select the new list's default-shipping address
        // again.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }
}
