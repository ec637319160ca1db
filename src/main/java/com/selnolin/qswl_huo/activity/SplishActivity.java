/*
 * Runs a guide screen that pages through three full-screen images and then lets the user continue
 * to the main screen. init builds one ImageView per drawable in arr, hands the list to
 * ViewPagerAdapter, and draws a row of dots with initIndicator. The page-change listener keeps the
 * dots and the enter button in step with the current page. Tapping the button opens MainActivity,
 * closes this screen and stores the "isYinDao" flag as true.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnolin.qswl_huo.MainActivity;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动引导页
 *
 */
public class SplishActivity extends BaseActivity {

    private ViewPager vp;
    private ImageView iv;
    private LinearLayout indicator;
    /**
     * Page views shared with the adapter; it holds one ImageView per entry of arr, in the same
     * order.
     */
    private List<View> list = new ArrayList<View>();
    /**
     * The guide image drawables; their count sets both the number of pages and the number of
     * indicator dots.
     */
    private int[] arr = {R.drawable.yindao_01, R.drawable.yindao_02, R.drawable.yindao_03};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splish);
        init();
    }

    @Override
    public void init() {
        vp = findViewById(R.id.vp_splish_lunbo);
        iv = findViewById(R.id.iv_splish_tiyan);
        indicator = findViewById(R.id.ll_splish_indicator);

        // The enter button starts hidden and appears only on the last page.
        iv.setVisibility(View.INVISIBLE);
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplishActivity.this, MainActivity.class));
                finish();
                // This still runs after finish(), because finish() only schedules the close and
                // does not leave the method.
                PreferencesUtils.putBoolean(SplishActivity.this, "isYinDao", true);
            }
        });

        // 引导页数据源
        for (int i = 0; i < arr.length; i++) {
            // This local shadows the field iv only inside the loop, so the listeners below still
            // refer to the enter button.
            ImageView iv = new ImageView(this);
            iv.setImageResource(arr[i]);
            // FIT_XY stretches each image to fill the whole page, ignoring its aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            list.add(iv);
        }

        vp.setAdapter(new ViewPagerAdapter(list));

        // Draws the dots before any swipe, with the first one highlighted.
        initIndicator(0);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // With three images, position 2 is the last page: the button shows and the dots
                // hide; positions 0 and 1 redraw the dots with that position highlighted.
                if (position == list.size() - 1) {
                    iv.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.INVISIBLE);
                } else {
                    iv.setVisibility(View.INVISIBLE);
                    indicator.setVisibility(View.VISIBLE);
                    initIndicator(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

                Log.i("position", position + "");
                Log.i("positionOffset", positionOffset + "");
                Log.i("positionOffsetPixels", positionOffsetPixels + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Clears the row and re-adds one 15x15 dot per image, so calling it repeatedly never piles up
     * dots; index picks which dot gets d1, and the rest get d2.
     */
    private void initIndicator(int index) {

        indicator.removeAllViews();
        for (int i = 0; i < arr.length; i++) {
            ImageView imgView = new ImageView(this);
            LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(15, 15);
            params_linear.setMargins(7, 10, 7, 10);
            imgView.setLayoutParams(params_linear);
            if (i == index)
                imgView.setBackgroundResource(R.drawable.d1);
            else
                imgView.setBackgroundResource(R.drawable.d2);

            indicator.addView(imgView);
        }
    }

    /**
     * Serves the prebuilt page views directly, so each page object is the view itself.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private List<View> list;

        public ViewPagerAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list is treated as having no pages.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(list.get(position), 0);
            // The returned key is the same view that was added, which isViewFromObject relies on.
            return list.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object arg1) {
            // A plain identity check works because instantiateItem returns the page view itself as
            // its key.
            return view == arg1;
        }

        @Override
        public void destroyItem(View view, int position, Object arg2) {
            ((ViewPager) view).removeView(list.get(position));
        }

    }

}
