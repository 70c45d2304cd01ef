/*
 * Shows a menu of text labels, one row per array entry, each with an icon and a divider held by
 * MoreHolder. Icons follow row position, not label text, so reordering the labels array changes
 * which icon each label gets.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;

import app.ui.holder.BaseViewHolder;
import app.ui.holder.MoreHolder;

public class MoreListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_list_row, parent, false);
        return new MoreHolder(view);
    }

    private String[] labels;

    /**
     * labels must be non-null, because getItemCount reads its length.
     */
    public MoreListAdapter(Context context, String[] labels) {
        this.labels = labels;
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        MoreHolder moreHolder = (MoreHolder)holder;
        moreHolder.text.setText(labels[position]);

        // Positions 0 to 7 have their own icons. With nine labels, the ninth row falls to the
        // default icon, as would any later row.
        switch (position)
        {
            case 0:
                moreHolder.icon.setImageResource(R.drawable.ic_refer_blue_icon);
                break;
            case 1:
                moreHolder.icon.setImageResource(R.drawable.ic_profile_blue_icon);
                break;
            case 2:
                moreHolder.icon.setImageResource(R.drawable.withdrawal_icon_tk);
                break;
            case 3:
                moreHolder.icon.setImageResource(R.drawable.certificate);
                break;
            case 4:
                moreHolder.icon.setImageResource(R.drawable.ic_terms_blue_icon);
                break;
            case 5:
                moreHolder.icon.setImageResource(R.drawable.ic_about_us_blue_icon);
                break;
            case 6:
                moreHolder.icon.setImageResource(R.drawable.ic_privacy_policy_blue_icon);
                break;
            case 7:
                moreHolder.icon.setImageResource(R.drawable.faq);
                break;

            default:
                moreHolder.icon.setImageResource(R.drawable.logoutico);
                Log.d("Default","Default");
        }
        // Both branches are needed because holders are recycled: a row reused after being last
        // would otherwise keep its divider hidden.
        if(position == labels.length-1){
            moreHolder.divider.setVisibility(View.GONE);
        }else {
            moreHolder.divider.setVisibility(View.VISIBLE);
        }
    }
}
