/*
 * View holder for a cart row that finds the quantity, plus, minus and product title texts and the
 * close icon once. It exposes them as public fields for the adapter to bind.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class CartItemHolder extends BaseViewHolder {

    public TextView quantityText;
    public TextView plusText;
    public TextView minusText;
    public TextView titleText;
    public ImageView closeIcon;

    public CartItemHolder(View itemView) {
        super(itemView);

        quantityText  = itemView.findViewById(R.id.tv_quantity);
        plusText  = itemView.findViewById(R.id.tv_plus);
        minusText  = itemView.findViewById(R.id.tv_minus);
        titleText  = itemView.findViewById(R.id.tv_product_title);
        closeIcon = itemView.findViewById(R.id.iv_close);
    }
}
