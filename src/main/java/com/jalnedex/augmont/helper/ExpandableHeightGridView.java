/*
 * GridView that, once setExpanded(true) has been called, measures itself against an almost
 * unlimited height so it reports the full height of all its items, then copies that height into
 * its layout params; while not expanded it measures like a plain GridView.
 */
package com.jalnedex.augmont.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView
{

    /**
     * Read on every measure pass; stays false until setExpanded changes it.
     */
    boolean expanded = false;

    public ExpandableHeightGridView(Context context) {
    super(context);
    }

    public boolean getExpanded()
    {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (getExpanded())
        {
            // Calculate entire height by providing a very large height hint.
            // View.MEASURED_SIZE_MASK represents the largest height possible.

            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams layoutParams  = getLayoutParams();
            // Stores the full measured height in the layout params so the parent's next layout
            // uses the expanded size.
            layoutParams.height = getMeasuredHeight();



        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Only takes effect at the next measure pass; this setter does not request a layout itself.
     */
    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
