/*
 * View holder for one saved-address row. The constructor finds the edit label, the city, state,
 * name and address texts, the remove icon, the selection radio button and the row container once.
 * It exposes them as public fields so the adapter can fill them and react to taps without
 * repeating the lookups.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class AddressItemHolder extends BaseViewHolder {

    public TextView editLabel;
    public TextView cityText;
    public TextView stateText;
    public TextView nameText;
    public TextView addressText;
    public ImageView removeIcon;
    public RadioButton radioButton;
    public LinearLayout container;

    public AddressItemHolder(View itemView) {
        super(itemView);

        editLabel = itemView.findViewById(R.id.tv_edit_address);
        cityText = itemView.findViewById(R.id.tv_City);
        stateText = itemView.findViewById(R.id.tv_state);
        nameText = itemView.findViewById(R.id.tv_name);
        addressText = itemView.findViewById(R.id.tv_address);
        removeIcon = itemView.findViewById(R.id.iv_remove_address);
        radioButton = itemView.findViewById(R.id.rb_address);
        container = itemView.findViewById(R.id.ll_address);
    }
}
