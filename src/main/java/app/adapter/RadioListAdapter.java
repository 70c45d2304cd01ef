/*
 * Single-choice list of strings with a radio button on each row. selectedPosition belongs to one
 * adapter, while checkedPosition is static, so it is shared by all instances and outlives them: a
 * new adapter starts on the last choice made in any instance. A tap on a row's radio button or
 * label records the choice in both fields and rebinds every row, so only one row stays checked.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;

import java.util.ArrayList;

public class RadioListAdapter extends RecyclerView.Adapter<RadioListAdapter.RadioViewHolder> {

    private ArrayList<String> items;
    /**
     * Defaults to 0, so the first item is selected until a choice is made, unless checkedPosition
     * already holds one.
     */
    private int selectedPosition = 0;
    /**
     * -1 means no choice has been made in any instance.
     */
    public static int checkedPosition = -1;
    private Context context;
    public boolean firstItemDecorated = false;

    public RadioListAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        this.context = context;
        if (checkedPosition != -1) {
            selectedPosition = checkedPosition;
        }
    }

    public String getSelectedItem() {
        if (selectedPosition != -1) {
            // Shows a short toast naming the item before returning it. selectedPosition must lie
            // within items.
            Toast.makeText(context, "Selected Item : " + items.get(selectedPosition), Toast.LENGTH_SHORT).show();
            return items.get(selectedPosition);
        }
        return "";
    }

    @Override
    public void onBindViewHolder(RadioViewHolder holder, int position) {
        holder.label.setText(items.get(position));
        // The flag is per adapter, so the 2-pixel, full-width line is added only once, to
        // whichever holder first binds position 0.
        if(position == 0 && !firstItemDecorated){
            firstItemDecorated = true;
            View view = new View(context);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
            view.setBackgroundColor(Color.parseColor("#D2AB66"));
            holder.mainLayout.addView(view);
        }

        // Once any choice exists, the static checkedPosition decides the check mark. onItemClick
        // keeps it equal to selectedPosition.
        if (checkedPosition != -1) {
            holder.radioButton.setChecked(position == checkedPosition);
        } else {
            holder.radioButton.setChecked(position == selectedPosition);
        }

        // Tagging both views with the position lets the shared click path read the row from the
        // tapped view itself.
        holder.radioButton.setTag(position);
        holder.label.setTag(position);
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view);
            }
        });
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view);
            }
        });
    }

    @Override
    public RadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_custom_row_layout, parent, false);
        return new RadioViewHolder(view);
    }

    private void onItemClick(View v) {
        // Rebinding every row clears the check on the previously chosen row.
        selectedPosition = (Integer) v.getTag();
        checkedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    static class RadioViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        private RadioButton radioButton;
        private LinearLayout mainLayout;

        RadioViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.label);
            radioButton = view.findViewById(R.id.radio_button);
            LinearLayout radioButtonLinearLayout = view.findViewById(R.id.radioButtonLinearLayout);
            mainLayout = view.findViewById(R.id.mainLayout);
        }
    }
}
