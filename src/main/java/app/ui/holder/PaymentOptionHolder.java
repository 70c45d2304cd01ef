/*
 * View holder for one payment option row. It caches the icon, the selection radio button and the
 * label text so the adapter can show an option and its selected state.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class PaymentOptionHolder extends BaseViewHolder{

    public ImageView iconImage;
    public RadioButton radioButton;
    public TextView labelText;

    public PaymentOptionHolder(View itemView) {
        super(itemView);

        iconImage = itemView.findViewById(R.id.img_payment_option);
        radioButton = itemView.findViewById(R.id.rd_payment_option);
        labelText = itemView.findViewById(R.id.txt_payment_option);

        LinearLayout ll1 = itemView.findViewById(R.id.ll_event);
    }
}
