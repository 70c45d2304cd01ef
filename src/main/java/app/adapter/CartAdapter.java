/*
 * Lists the items of a cart quote, one row per entry in its items list, and passes quantity
 * changes and removals to a CartFragment. The plus and minus controls read the current count back
 * from the row's own quantity text and change it by one. They then send the new value, with the
 * item's product id, SKU and row position, to updateQuantity. The adapter does not edit the quote
 * itself, so new counts appear once the fragment supplies data through setCart and the list is
 * redrawn. setListener can replace the fragment after construction.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.CartFragment;

import app.customer.address.Quote;
import app.customer.address.SalesOrderItem;
import app.ui.holder.CartItemHolder;

public class CartAdapter extends RecyclerView.Adapter<CartItemHolder> {


    private Quote cart;
    private CartFragment listener;

    public CartAdapter(CartFragment context, Quote carts) {

        this.listener = context;
        this.cart = carts;
    }

    /**
     * Replaces the quote without notifying the adapter, so the caller must trigger the redraw.
     */
    public void setCart(Quote cart) {
        this.cart = cart;
    }

    @Override
    public CartItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_row, parent, false);
        return new CartItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartItemHolder holder, final int position) {

        final SalesOrderItem cartItem = cart.items.get(position);
        holder.titleText.setText(cartItem.name);
        // qty is a double, and intValue truncates it: 2.0 shows as "2" and 2.7 also as "2". The
        // whole-number text matters because both click handlers parse it back with
        // Integer.parseInt, which would reject "2.0".
        holder.quantityText.setText(Double.valueOf(cartItem.qty).intValue() + "");

        holder.plusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the row showing "3", qty becomes 4 and is sent as the new quantity. The
                // text itself is left unchanged until the fragment rebinds the row.
                int qty = Integer.parseInt(holder.quantityText.getText().toString());
                qty++;
                if (listener instanceof CartFragment) {
                    if (listener != null) {
                        listener.updateQuantity(cartItem.productId, cartItem.sku, qty, position);
                    }
                }
            }
        });

        holder.minusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int qty = Integer.parseInt(holder.quantityText.getText().toString());
                // At 1 or below, the text is reset to "1" and no update is sent, so the minus
                // control never takes an item to zero. Removal goes through the close icon.
                if (qty <= 1) {
                    holder.quantityText.setText("1");
                } else {

                    qty--;
                    if (listener instanceof CartFragment) {
                        if (listener != null) {
                            listener.updateQuantity(cartItem.productId, cartItem.sku, qty, position);
                        }
                    }
                }
            }
        });

        holder.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener instanceof CartFragment) {
                    if (listener != null)
                        listener.removeProduct(cartItem.productId, cartItem.sku);
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        // A null quote counts as an empty cart, but a quote whose items list is null would still
        // throw here.
        if (cart != null)
            return cart.items.size();

        return 0;
    }

    public void setListener(CartFragment cartFragment) {

        this.listener = cartFragment;
    }
}
