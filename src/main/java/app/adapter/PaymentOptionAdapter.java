/*
 * Lists payment options as rows with a name, an icon and a radio button, letting one option be
 * picked at a time. A click unchecks the previously checked radio, reports the option to the
 * hosting payment activity, and records the new radio and adapter position. On rebind, the stored
 * position decides which recycled radio is checked, so the choice survives scrolling.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.PaymentActivity;
import com.jalnedex.augmont.activity.SIPPaymentActivity;

import app.payment.model.PaymentOptionsItem;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.PaymentOptionHolder;

import java.util.ArrayList;
import java.util.List;

public class PaymentOptionAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<PaymentOptionsItem> options = new ArrayList<>();
    private Context context;
    /**
     * The radio currently shown as checked, kept so a new click can uncheck it directly without a
     * full rebind.
     */
    private RadioButton selectedRadio = null;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public PaymentOptionAdapter(Context context, List<PaymentOptionsItem> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final PaymentOptionsItem option = options.get(position);
        final PaymentOptionHolder rowHolder =(PaymentOptionHolder) holder;
        rowHolder.labelText.setText(option.getName());
        // The item's position value is used as the drawable resource id for the icon.
        rowHolder.iconImage.setImageResource(option.getPosition());
        View.OnClickListener radioListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton currentRadio = (RadioButton) v;

                if(selectedRadio != null && !(selectedRadio.equals(currentRadio))){
                        selectedRadio.setChecked(false);

                }

                // The context decides which activity receives the choice; with any other context
                // the option is not reported, though the selection is still recorded.
                if (context instanceof PaymentActivity) {
                    ((PaymentActivity) context).setSelectedPayment(option);
                }
                else if (context instanceof SIPPaymentActivity) {
                    ((SIPPaymentActivity) context).setSelectedOption(option);
                }

                selectedRadio = currentRadio;
                selectedPosition = rowHolder.getAdapterPosition();


            }
        };
        rowHolder.radioButton.setOnClickListener(radioListener);
        // Set on every bind because holders are recycled: a reused row would otherwise keep the
        // checked state of the row it showed before.
        rowHolder.radioButton.setChecked(position == selectedPosition);
        if (position == selectedPosition) {
            selectedRadio = rowHolder.radioButton;
        }


    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_payment_grid, parent, false);

        return new PaymentOptionHolder(itemView);
    }
}
