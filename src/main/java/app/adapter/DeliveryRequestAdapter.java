/*
 * Shows the items of a delivery request, with quantity and name, in a RecyclerView and lets the
 * user delete one. The items come from a ShoppingCartItemList that setRequests replaces, and
 * setRequests also redraws the list. The delete icon passes the bound SalesOrderItem to
 * removeProduct on the hosting PaymentActivity, so the adapter must be created with a
 * PaymentActivity as its context.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.PaymentActivity;

import app.customer.address.SalesOrderItem;
import app.customer.address.ShoppingCartItemList;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.OrderItemHolder;

public class DeliveryRequestAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    ShoppingCartItemList requests;

    public DeliveryRequestAdapter(Context context, ShoppingCartItemList requests) {
        this.context = context;
        this.requests = requests;
    }

    public void setRequests(ShoppingCartItemList requests) {
        this.requests = requests;
        // Unlike the other setters in this package, this one notifies the adapter itself, so
        // callers need no extra redraw.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_delivery_item_row, parent, false);
        return new OrderItemHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        OrderItemHolder orderItemHolder = (OrderItemHolder) holder;
        final SalesOrderItem item = requests.get(position);
        // The (int) cast drops any fraction, so a qty of 1.5 shows as "1".
        orderItemHolder.quantityText.setText((int) item.qty + "");
        orderItemHolder.detailText.setText(item.name + "");

        orderItemHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PaymentActivity) context).removeProduct(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // requests must be non-null: a null list passed to the constructor or to setRequests
        // throws here.
        return requests.size();
    }
}
