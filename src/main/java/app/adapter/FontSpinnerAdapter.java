/*
 * Spinner adapter of strings that sets a font loaded from the app's assets on both the closed
 * spinner view and each drop-down row, leaving text and view recycling to ArrayAdapter.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class FontSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * Field initializers run after the super constructor, so getContext already returns the
     * constructor's context here, and the typeface is loaded once per adapter.
     */
    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/futura_book.ttf");

    public FontSpinnerAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        View view = super.getDropDownView(position, convertView, parent);
        // The cast requires the resource layout's root to be a TextView. Drop-down rows get 5
        // pixels of padding on every side but the right.
        TextView view1 = (TextView) view;
        view1.setTypeface(typeface);
        view1.setPadding(5, 5, 0, 5);

        return view;
    }

    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup parent) {

        View view = super.getView(position, convertView, parent);
        TextView view1 = (TextView) view;
        view1.setTypeface(typeface);
        // The closed view always has its padding reset to zero, including when a recycled view is
        // reused.
        view1.setPadding(0, 0, 0, 0);

        return view;
    }
}
