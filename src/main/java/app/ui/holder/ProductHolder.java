/*
 * View holder for a product tile that finds the image, name and price views once and exposes them
 * for binding.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class ProductHolder extends BaseViewHolder {

    public TextView priceText;
    public TextView nameText;
    public ImageView imageView;

    public ProductHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.iv_product);
        nameText = itemView.findViewById(R.id.tv_name);
        priceText = itemView.findViewById(R.id.tv_price);
    }
}
