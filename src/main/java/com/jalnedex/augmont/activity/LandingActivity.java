/*
 * Shows a five-page onboarding carousel on the first launch; later launches go straight on to
 * login. A ViewPager backed by OnboardingPagerAdapter inflates one layout per page and sets the
 * matching image. The page-change listener redraws the dots and switches the Next/Start label and
 * the skip button. Skip, or Next on the last page, calls openLoginScreen. That method picks
 * EnterNameActivity while the first-launch flag is still set, otherwise LoginActivity, then clears
 * the flag and finishes. layoutIds and imageIds are parallel arrays indexed by page position.
 */
package com.jalnedex.augmont.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.utils.AppPreferences;

public class LandingActivity extends AppCompatActivity {

    /**
     * On the last index (4 of 5 pages) the next button reads start and skip is hidden; on any
     * other page both return to their normal state.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            if (position == layoutIds.length - 1)
            {
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.GONE);
            }
            else
            {
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Parallel to imageIds and the same length. Every entry is the same layout, so the pages
     * differ only in their image.
     */
    private int[] layoutIds;
    private int[] imageIds;
    private LinearLayout dotsLayout;
    private TextView[] dotViews;
    private ViewPager viewPager;
    private Button skipButton, nextButton;
    private AppPreferences preferences;
    private OnboardingPagerAdapter pagerAdapter;

    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {

        super.onCreate(savedInstance);
        preferences = new AppPreferences(this);

        // Once the flag has been cleared by openLoginScreen, the carousel is skipped in favour of
        // LoginActivity.
        if (!preferences.isFirstTimeLaunch()) {
            openLoginScreen();
            finish();
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            // Lets the content draw behind the status bar, which setTransparentStatusBar then
            // makes transparent on API 21 and above.
            w.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_landing);




        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);

        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);

        layoutIds = new int[] {
            R.layout.landing1,
            R.layout.landing1,
            R.layout.landing1,
            R.layout.landing1,
            R.layout.landing1
        };

        imageIds =  new int[]{ R.drawable.first_new,
                R.drawable.second_new,
                R.drawable.third_new,
                R.drawable.fourth_new,
                R.drawable.fifith_new };

        // Must run after layoutIds is assigned, since the number of dots comes from its length.
        updateDots(0);

        setTransparentStatusBar();

        pagerAdapter = new OnboardingPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLoginScreen();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: on page 4, the last page, next is 5, which equals layoutIds.length, so
                // the login screen opens instead of paging.
                int next = getRelativePageIndex(1);
                if(next < layoutIds.length){
                    viewPager.setCurrentItem(next);
                } else {
                    openLoginScreen();
                }
            }
        });
    }

    private void openLoginScreen(){
        // On the first launch the name is asked before login.
        Class<?> next = preferences.isFirstTimeLaunch() ? EnterNameActivity.class : LoginActivity.class;
        // The target class is chosen before the flag is cleared; reversing these two steps would
        // always pick LoginActivity.
        preferences.setFirstTimeLaunch(false);
        Intent intent = new Intent(this, next);
        startActivity(intent);
        finish();
    }

    public class OnboardingPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching, then added to the container by hand, as PagerAdapter
            // expects.
            View landingView = inflater.inflate(layoutIds[position], container, false);
            ImageView imageView = landingView.findViewById(R.id.landing_image);
            imageView.setImageResource(imageIds[position]);
            container.addView(landingView);
            // The returned view serves as the page key that isViewFromObject compares by identity.
            return landingView;
        }

        @Override
        public int getCount() {
            return layoutIds.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Rebuilds every dot on each call. Both colour arrays are indexed by the current page, so each
     * needs at least as many entries as there are pages. Example: on page 2, all five dots take
     * inactiveColors[2], then dot 2 takes activeColors[2].
     */
    private void updateDots(int currentPage){
        dotViews = new TextView[layoutIds.length];
        int[] activeColors = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveColors = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();

        for (int i=0;i< layoutIds.length;i++){
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            dotViews[i].setTextColor(inactiveColors[currentPage]);
            dotsLayout.addView(dotViews[i]);
        }
        // Skips the highlight when there are no pages to mark.
        if(dotViews.length > 0){
            dotViews[currentPage].setTextColor(activeColors[currentPage]);
        }
    }
    /**
     * Offsets the ViewPager's current index, so passing 1 gives the following page.
     */
    private int getRelativePageIndex(int relativeIndex) {
        return viewPager.getCurrentItem() + relativeIndex;
    }
}
