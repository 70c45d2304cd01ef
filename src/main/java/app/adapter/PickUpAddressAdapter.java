/*
 * Lists the user's pick-up addresses with a radio button per row and tracks a single selection.
 * Address data comes from the main data object given to the constructor or setData, and each bind
 * reads the row's entry from its address list. When nothing is selected, binding the last row
 * selects it. Clicking a row reports the position to an optional listener, moves the check from
 * the previous radio to this one and stores the new position. Bind then restores the check from
 * that position as holders are recycled.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.PickUpAddressList;
import com.jalnedex.augmont.model.PickUpAddressMainData;

import java.util.Collections;
import java.util.List;

/**
 * This adapter is used for populating the pick up address of the user.
 */
public class PickUpAddressAdapter extends RecyclerView.Adapter<PickUpAddressAdapter.AddressViewHolder> {
    private List<PickUpAddressList> pickUpAddress = Collections.emptyList();
    private PickUpAddressMainData addressData;
    private OnAddressClickListener clickListener;
    private LayoutInflater inflater;
    /**
     * The radio of a bound row that is checked, or null once that holder is rebound to an
     * unchecked position.
     */
    private RadioButton selectedRadio = null;
    private int selectedPosition = RecyclerView.NO_POSITION;


    public PickUpAddressAdapter(Context context, PickUpAddressMainData pickUpAddressMainData) {
        inflater = LayoutInflater.from(context);
        this.addressData = pickUpAddressMainData;
    }

    public void setData(PickUpAddressMainData pickUpAddresses) {
        addressData = pickUpAddresses;
        // Resetting the selection lets the last address be preselected again for the new data;
        // this method does not notify the RecyclerView itself.
        selectedPosition = RecyclerView.NO_POSITION;
    }


    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.address_list_row, viewGroup, false);
        AddressViewHolder holder = new AddressViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder viewHolder, final int position) {
        // The last address is preselected when nothing has been chosen yet
        if (position == getItemCount() - 1 && selectedPosition == RecyclerView.NO_POSITION) {
            selectedPosition = position;

        }
        // E.g. with three addresses and no prior choice, binding position 2 sets selectedPosition
        // to 2, so only that row is checked.
        boolean checked = position == selectedPosition;
        viewHolder.radioButton.setChecked(checked);
        if (checked) {
            selectedRadio = viewHolder.radioButton;
        } else if (selectedRadio == viewHolder.radioButton) {
            selectedRadio = null;
        }


        viewHolder.name.setText(addressData.getAddressList().get(position).
                getFirstname());
        viewHolder.address.setText(addressData.getAddressList().get(position).
                getStreet().trim());
        viewHolder.city.setText(addressData.getAddressList().get(position).
                getCity());

        // State and zip share one line, separated by a space.
        viewHolder.state.setText(addressData.getAddressList().get(position).
                getState() + " " + addressData.getAddressList().get(position).
                getZip());


    }


    @Override
    public int getItemCount() {
        // With no address data the list is empty.
        return addressData!=null ?addressData.getAddressList().size() : 0;
    }

    public void setOnItemClickListener(OnAddressClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnAddressClickListener {
        void onAddressClick(View view, int position);
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView address, name, city, state, editAddress;
        public RadioButton radioButton;
        public ImageView removeIcon;

        public AddressViewHolder(View view) {
            super(view);
            address = view.findViewById(R.id.tv_address);
            name = view.findViewById(R.id.tv_name);
            city = view.findViewById(R.id.tv_City);
            state = view.findViewById(R.id.tv_state);
            editAddress = view.findViewById(R.id.tv_edit_address);
            radioButton = view.findViewById(R.id.rb_address);
            removeIcon = view.findViewById(R.id.iv_remove_address);

            // The row layout's edit and remove controls are hidden in this list.
            editAddress.setVisibility(View.GONE);
            removeIcon.setVisibility(View.GONE);
            view.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // The listener is optional; the selection still changes without it.
            if (clickListener != null) {
                clickListener.onAddressClick(v, getAdapterPosition());

            }
            if (selectedRadio != null) {
                selectedRadio.setChecked(false);

            }
            radioButton.setChecked(true);
            selectedRadio = radioButton;
            // The row's current position, which bind later uses to recheck this row after
            // recycling.
            selectedPosition = getAdapterPosition();

        }


    }
}
