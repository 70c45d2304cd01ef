/*
 * View holder for a menu-style row holding an icon, a label and a divider line, all found once
 * when the holder is built.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.augmont.R;

public class MoreHolder extends BaseViewHolder {

    public ImageView icon;
    public TextView text;
    public View divider;

    public MoreHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_more);
        text = itemView.findViewById(R.id.tv_more);
        divider = itemView.findViewById(R.id.view_line);
    }


}
