/*
 * Shows a single product image page in a ViewPager. instantiateItem inflates a row layout, loads
 * the one image URL into its image view with Glide, adds the view to the container and returns it
 * as the page key; destroyItem removes it again. The latest page view, image view and position are
 * kept in fields and overwritten on each call.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.jalnedex.augmont.R;
import com.bumptech.glide.Glide;

/**
 * This adapter formats all the views of Product Image Pager
 */
public class ProductImagePagerAdapter extends PagerAdapter {
    private Context context;
    private String imageUrl;
    private View imageView;
    private ImageView productImage;
    private LayoutInflater inflater;
    private int position;

    public ProductImagePagerAdapter(Context context, String url) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageUrl = url;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated view itself, so a view matches its page only when both are
        // the same object.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.position = position;

        imageView = inflater.inflate(R.layout.product_image_view_pager_row, container, false);
        productImage = imageView.findViewById(R.id.iv_product);

        Glide.with(context).load(imageUrl).into(productImage);

        container.addView(imageView);
        // Tags the view with its position, e.g. position 0 gives "position0".
        imageView.setTag("position"+this.position);
        return imageView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        // The pager has exactly one page, whatever the URL.
        return 1;
    }
}
