/*
 * View holder for an order line that caches the quantity text, the detail text and the delete icon
 * for the adapter to bind.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class OrderItemHolder extends BaseViewHolder {

    public TextView quantityText;
    public TextView detailText;
    public ImageView deleteIcon;

    public OrderItemHolder(View itemView) {
        super(itemView);

        quantityText = itemView.findViewById(R.id.tv_quantity);
        detailText = itemView.findViewById(R.id.tv_detail);
        deleteIcon = itemView.findViewById(R.id.iv_delete);
    }
}
