/*
 * Supplies a list of state names to an AdapterView and inflates a fresh state_sinleitem row, with
 * the name in its text view, on every getView call. getItem and getItemId both return the index,
 * so a caller needs its own list to get the name.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.augmont.R;

import java.util.ArrayList;

public class StateListAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> items;
    LayoutInflater inflater;

    public StateListAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View gridView, ViewGroup parent) {
        // A new row is inflated on every call, without reusing the gridView argument. The null
        // parent means the row's XML layout params are not resolved against the container.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View single_item = inflater.inflate(R.layout.state_sinleitem, null);

        TextView state = single_item.findViewById(R.id.state_name);
        state.setText(items.get(position));

        return single_item;
    }


}
