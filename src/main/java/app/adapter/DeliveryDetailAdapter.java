/*
 * Shows each item of one delivery order as a row with its product name and quantity, reading both
 * from the order's item list on every bind. The adapter holds a single order object; setOrder
 * swaps it and asks the RecyclerView to rebind, so the row count and content follow the order
 * currently held.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.BaseViewHolder;
import app.ui.holder.OrderItemHolder;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.passbook.delivery.OrderDataItem;
import com.jalnedex.augmont.model.passbook.delivery.OrderitemsItem;

/**
 * This adapter is used for formatting the items of a delivery order.
 */
public class DeliveryDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    OrderDataItem order;

    @Override
    public int getItemCount() {
        // The row count is the size of the current order's item list, so it changes whenever
        // setOrder replaces the order.
        return order.getOrderitems().size();
    }

    public DeliveryDetailAdapter(Context context, OrderDataItem order) {
        this.order = order;
    }

    public void setOrder(OrderDataItem orderDetail) {
        order = orderDetail;
        // The whole item list may differ, so every row is rebound; without this the rows would
        // keep showing the old order.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        OrderItemHolder rowHolder =(OrderItemHolder) holder;
        rowHolder.detailText.setText(order.getOrderitems().get(position).getProductname());
        // %d formats the quantity as a decimal string, e.g. 3 becomes "3".
        rowHolder.quantityText.setText(String.format("%d", order.getOrderitems().get(position).getQty()));
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.req_delivery_detail_item_row, parent, false);


        return new OrderItemHolder(itemView);
    }

}
