/*
 * Base RecyclerView adapter over a list the subclass owns through getItems, with edit methods that
 * post matching change notifications. View type 0 comes from the subclass's createViewHolder, and
 * type 1 is a progress row. The edit methods rely on getItems returning the same mutable list on
 * each call.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.Entity;

import java.util.List;

public abstract class EntityAdapter<T extends Entity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;

    protected boolean showProgress = false;


    public EntityAdapter(Context context) {
        this.context = context;
    }

    public abstract List<T> getItems();


    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return getItems() == null ? 0 : getItems().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutingInflater = LayoutInflater.from(viewGroup.getContext());
        View view;
        switch (viewType) {
            case 0:
                viewHolder = createViewHolder(viewGroup, layoutingInflater);
                break;
            case 1:
                view = layoutingInflater.inflate(R.layout.item_progress, viewGroup, false);
                viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }


    public void clear() {

        showProgress = false;
        // Removes the front item repeatedly so each removal is notified; the count drops by one
        // per pass until it reaches zero.
        while (getItemCount() > 0) {
            removeItem(getItem(0));
        }
    }

    public void removeLast() {
        showProgress = false;
        // Needs a non-empty list; clearing showProgress first stops the new last item from drawing
        // as progress.
        int index = getItems().size() - 1;
        T item = getItem(index);

        if (item != null) {
            getItems().remove(index);
            notifyItemRemoved(index);
        }
    }

    public void addItem(T type) {
        getItems().add(type);
        notifyItemInserted(getItems().size() - 1);
    }

    public void addItems(List<T> list) {
        for (T binderItem : list) {
            addItem(binderItem);
        }
    }
    protected abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater layoutingInflater);

    public T getItem(int poition) {
        return getItems().get(poition);
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items and showProgress on, position 4 is type 1, so the last list element is
        // drawn as the progress row in place of its own content.
        if (position == getItems().size() - 1 && showProgress) {
            return 1;
        }
        return 0;
    }

    public void removeItem(T item) {
        // indexOf uses equals, so the first equal item is removed, and an absent item changes
        // nothing.
        int oldPosition = getItems().indexOf(item);
        if (oldPosition > -1) {
            getItems().remove(oldPosition);
            notifyItemRemoved(oldPosition);
        }
    }


    protected class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
