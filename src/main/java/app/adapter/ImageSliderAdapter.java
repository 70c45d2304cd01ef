/*
 * Feeds a ViewPager with one page per image URL. instantiateItem inflates the slider layout and
 * hands the URL to a NetworkImageView, using the image loader from the shared VolleyManager. It
 * then adds the page to the container and returns the page view itself as the page's key. The page
 * count is the size of the URL list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.application.AugmontApplication;
import com.android.volley.toolbox.NetworkImageView;

import app.imagecache.VolleyManager;

import java.util.ArrayList;

public class ImageSliderAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    ArrayList<String> imageUrls;

    public ImageSliderAdapter(Context context, ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so a view matches a key only when the two are equal.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key given back here is the view that instantiateItem returned, so it can be removed
        // from the container directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.home_slider_image, view, false);

        NetworkImageView imageView = (NetworkImageView) imageLayout
                .findViewById(R.id.ivIcon);

        // The VolleyManager instance comes from the application object, not from the context
        // passed to the constructor.
        imageView.setImageUrl(imageUrls.get(position), VolleyManager.getInstance(AugmontApplication.instance).getImageLoader());

        view.addView(imageLayout, 0);

        return imageLayout;
    }

}
