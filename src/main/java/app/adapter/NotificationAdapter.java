/*
 * Shows notifications in the tips-list row layout through TipHolder, copying each
 * FireNotification's time, date and description text as stored, without reformatting.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.firebasenotification.FireNotification;

import java.text.SimpleDateFormat;
import java.util.List;

import app.ui.holder.BaseViewHolder;
import app.ui.holder.TipHolder;

public class NotificationAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<FireNotification> items;

    private final static SimpleDateFormat formatMonths = new SimpleDateFormat("yyyy-MM-dd");
    private final static SimpleDateFormat formatMonth = new SimpleDateFormat("MMM dd");

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tips_list,parent,false);
        // Every row uses the same holder type, so viewType is not consulted.
        return new TipHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Keeps the caller's list by reference, so later changes to it show after a notify call. A
     * null list makes getItemCount throw.
     */
    public NotificationAdapter(Context context, List<FireNotification> notifications) {

        items = notifications;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TipHolder tipHolder = (TipHolder)holder;
        tipHolder.timeText.setText(items.get(position).getNotification_time());
        tipHolder.monthText.setText(items.get(position).getNotification_date());
        tipHolder.shortDescText.setText(items.get(position).getNotification_desc());
    }
}
