/*
 * Lists jewellers by name and logo on top of EntityAdapter, which supplies the context,
 * showProgress flag and addItem used here. Binding fills only rows whose view type is 0, taking
 * the Jeweller from this class's own items list and loading its logo through Glide with a
 * placeholder and full disk caching. addBlankItem sets showProgress and appends an empty Jeweller.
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
import com.jalnedex.augmont.model.offlineredemption.jeweller.Jeweller;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.EntityAdapter;

public class JewellerAdapter extends EntityAdapter<Jeweller> {

    /**
     * Returned by getItems, so this is the list that binding reads by position.
     */
    private List<Jeweller> items = new ArrayList<>();
    
    public JewellerAdapter(Context context) {
        super(context);
    }

    /**
     * Looks up the name and logo views once per inflated row, so binding only sets their content.
     */
    public class JewellerViewHolder extends RecyclerView.ViewHolder {
        public TextView jewellerName;
        public ImageView logo;

        public JewellerViewHolder(View view) {
            super(view);
            jewellerName = view.findViewById(R.id.tv_jeweller_name);
            logo = view.findViewById(R.id.iv_logo);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.jeweller_row, parent, false);
        return new JewellerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is fetched before the view-type check, so every bound position must lie within
        // items, even for rows of other types.
        Jeweller jeweller = items.get(position);
        if (getItemViewType(position) == 0) {
            JewellerViewHolder viewHolder = (JewellerViewHolder) holder;
            viewHolder.jewellerName.setText(jeweller.getJeweller_name());
            // The placeholder drawable shows in the logo view until the image loads.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(jeweller.getJeweller_logo())
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.logo_place_holder));
            // Both callbacks return false, so the listener only observes, and Glide still places
            // the loaded image or the failure on the target itself.
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });

            /** disk cache to store retrieved image in device**/
            requestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.logo);
        }
    }

    @Override
    public List<Jeweller> getItems() {
        return items;
    }

    /**
     * showProgress is set before the empty Jeweller is handed to addItem, so it is already true
     * when addItem runs.
     */
    public void addBlankItem() {
        this.showProgress = true;
        addItem(new Jeweller());
    }
}
