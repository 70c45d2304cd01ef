/*
 * View holder for the user profile header. It caches the name, mobile number, metal type, metal
 * quantity and metal label text views once, for binding the account summary.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.view.FuturaBookTextView;
import com.jalnedex.augmont.view.FuturaHeavyTextView;

public class UserProfileHolder extends BaseViewHolder {

    public TextView nameText;
    public TextView mobileText;
    public TextView metalTypeText;
    public TextView quantityText;
    public TextView metalLabel;

    public UserProfileHolder(View itemView) {
        super(itemView);

        nameText = itemView.findViewById(R.id.tv_username);
        mobileText = itemView.findViewById(R.id.tv_mobilenumber);
        metalTypeText = itemView.findViewById(R.id.tv_metaltype);
        quantityText = itemView.findViewById(R.id.tv_metalquantity);
        // metalLabel and metalTypeText come from different ids, metaltype and tv_metaltype.
        metalLabel = itemView.findViewById(R.id.metaltype);
    }


}
