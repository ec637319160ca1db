package com.selnolin.qswl_huo.photoview;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.BaseActivity;

/**
 * 看大图：image_urls 中的图片逐页翻看，从 image_index 开始；点图片关闭
 */
public class ImagePagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        init();
    }

    @Override
    public void init() {
        final String[] urls = getIntent().getStringArrayExtra("image_urls");
        final TextView indicator = (TextView) findViewById(R.id.tv_image_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ImagePagerActivity.this).load(urls[position]).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.length);
            }
        });
        int index = Math.max(0, getIntent().getIntExtra("image_index", 0));
        pager.setCurrentItem(index);
        indicator.setText(urls == null || urls.length == 0 ? "" : (index + 1) + "/" + urls.length);
    }
}
