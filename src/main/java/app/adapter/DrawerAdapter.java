/*
 * Shows drawer entries in a RecyclerView, one row per model, each row showing only the model's
 * title. The constructor keeps the caller's list and an inflater built from the given context.
 * onCreateViewHolder inflates nav_drawer_row into a holder that finds its title view once, and
 * onBindViewHolder copies the title of the item at that position into it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.drawer.DrawerModel;

import java.util.Collections;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {
    /**
     * Starts as an empty list, but the constructor always replaces it with the caller's list,
     * which the adapter reads from then on.
     */
    List<DrawerModel> items = Collections.emptyList();
    private LayoutInflater inflater;

    public DrawerAdapter(Context context, List<DrawerModel> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
        DrawerModel current = items.get(position);
        holder.title.setText(current.getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        DrawerViewHolder viewHolder = new DrawerViewHolder(view);

        return viewHolder;
    }

    /**
     * Looks up the title view once per inflated row, so rebinding a recycled row only sets text.
     */
    class DrawerViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public DrawerViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.nav_title);
        }
    }
}
