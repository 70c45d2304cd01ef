/*
 * Shows products as list or grid rows with an image, a name and a price including tax. The view
 * type chosen at construction applies to every position: 0 selects the list row layout and any
 * other value the grid layout. Images come through a shared Volley image loader, and each row's
 * image view is tagged with its URL so that a response for a stale binding is ignored.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.imagecache.VolleyManager;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.ProductHolder;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.Products.Product;
import com.jalnedex.augmont.utils.AppUtils;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.List;

/**
 * This adapter handles the view mapping of models of the products & display
 * in the recycler view format.
 */
public class RedeemProductAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<Product> products;
    private int viewType;

    public RedeemProductAdapter(Context context, int viewType, List<Product> products) {
        this.context = context;
        this.viewType = viewType;
        this.products = products;

    }

    @Override
    public int getItemCount() {
        // A null product list gives an empty list instead of a failure.
        if (products != null) {
            return products.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final ProductHolder rowHolder =(ProductHolder) holder;

        Product product = products.get(position);
        // The bitmap is set asynchronously when the load finishes, and only if this holder is
        // still bound to the same image URL reference.
        final String imageUrl = product.getImageUrl();
        rowHolder.imageView.setTag(imageUrl);
        // Clearing the bitmap first keeps a recycled row from showing the previous product's image
        // while the new one loads.
        rowHolder.imageView.setImageBitmap(null);
        VolleyManager.getInstance(context).getImageLoader().get(imageUrl,
                new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        if (rowHolder.imageView.getTag() != imageUrl) {
                            return;
                        }
                        // Volley's ImageLoader can call onResponse twice, first immediately with a
                        // possibly null bitmap and again when loading finishes; a null bitmap
                        // leaves the image blank.
                        rowHolder.imageView.setImageBitmap(response.getBitmap());
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        rowHolder.nameText.setText(product.getName());
        rowHolder.priceText.setText(AppUtils.formatCurrency(product.getFinalPriceWithTax(), false));
    }

    @Override
    public int getItemViewType(int position) {
            // Every position returns the same type, so all rows share one layout.
            return viewType;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if(viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.redeem_listing_list_row, parent, false);
        }
        else
        {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.redeem_listing_grid_row, parent, false);
        }

        return new ProductHolder(itemView);
    }
}
