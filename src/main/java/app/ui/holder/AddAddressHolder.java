/*
 * View holder that finds the add-address label in its row view once, so the adapter can bind it
 * without repeating the lookup.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class AddAddressHolder extends BaseViewHolder {

    public TextView addressLabel;

    public AddAddressHolder(View itemView) {
        super(itemView);
        addressLabel = itemView.findViewById(R.id.tv_add_address);
    }
}
