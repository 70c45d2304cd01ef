/*
 * Renders stores in a RecyclerView built on EntityAdapter, showing each jeweller's name, address
 * and logo. The base class calls createViewHolder with an inflater, and this class keeps its own
 * stores list, which getItems exposes. Logos load through Glide with a placeholder drawable, a
 * listener that passes every event through, full disk caching, a center crop and a cross-fade.
 * addPlaceholderStore sets the inherited showProgress flag and appends an empty Store through
 * addItem.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.offlineredemption.store.Store;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.ui.adapter.EntityAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends EntityAdapter<Store> {

    public StoreAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.store_row, parent, false);
        return new StoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The store is fetched before the view type is checked, so every position the adapter
        // reports must exist in stores, even for rows that are not bound here.
        Store store = stores.get(position);
        // Only view type 0 fills the row. Any other type leaves the holder untouched.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                final StoreViewHolder viewHolder = (StoreViewHolder) holder;
                viewHolder.nameView.setText(store.getJeweller_name());
                viewHolder.addressView.setText(store.getFull_address());
                RequestBuilder loadThumbnail = (RequestBuilder) Glide.with(context).load(store.getJeweller_logo()).placeholder(ContextCompat.getDrawable(context, R.drawable.logo_place_holder));

                // Both callbacks return false, which in Glide means the event is not consumed, so
                // Glide still puts the loaded image or the error handling on the target.
                loadThumbnail.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        return false;
                    }
                });

                // DiskCacheStrategy.ALL caches both the fetched data and the transformed result.
                // centerCrop scales the logo to fill logoView and trims the overflow.
                final RequestBuilder fullRequest = (RequestBuilder) ((RequestBuilder) loadThumbnail.diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop();
                fullRequest.transition(DrawableTransitionOptions.withCrossFade()).into(viewHolder.logoView);
                break;

            default:
                break;
        }
    }


    @Override
    public List<Store> getItems() {
        return stores;
    }

    /**
     * Backing list that getItems returns. It starts empty.
     */
    private List<Store> stores = new ArrayList<>();

    public class StoreViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView addressView;
        public ImageView logoView;

        public StoreViewHolder(View view) {
            super(view);

            addressView = view.findViewById(R.id.tv_jeweller_address);
            nameView = view.findViewById(R.id.tv_jeweller_name);
            logoView = view.findViewById(R.id.iv_logo);
        }
    }


    /**
     * Sets the inherited showProgress flag and appends a Store with no fields set through the base
     * class's addItem.
     */
    public void addPlaceholderStore() {
        showProgress = true;
        addItem(new Store());
    }


}
