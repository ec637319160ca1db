/*
 * Shows one points-shop product: an image carousel, name, points needed, a struck-through price
 * and an HTML description, plus a button that leads to exchanging it. onCreate runs init to style
 * the price, configure the WebView and size the banner with its adapter. It then calls getData,
 * which requests the product whose id arrives in the productid extra. The reply goes to showData,
 * which fills the image list and text views, loads the description and attaches the exchange
 * handler. The image list is shared by the carousel adapter, the page counter and the full-screen
 * viewer.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.jude.rollviewpager.hintview.OnItemChangeListener;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.GoodDetailM;
import com.selnolin.qswl_huo.model.IntegralMallHomeM;
import com.selnolin.qswl_huo.photoview.ImagePagerActivity;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class GoodDetailActivity extends BaseActivity {
    @Bind(R.id.rp_fragment_fourth_banner)
    RollPagerView rpFragmentFourthBanner;
    /**
     * Created in init and filled in showData; until then it holds no images.
     */
    private LoopAdapter mLoopAdapter;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.tv_emailcost)
    TextView tvEmailcost;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_duihuan)
    TextView tvDuihuan;
    @Bind(R.id.web)
    WebView wv;
    @Bind(R.id.tv_indetor)//第几页的文字提示
            TextView tvIndetor;
    /**
     * Image URLs of the current product; cleared and refilled on each reply, and read by the page
     * counter and clickImage.
     */
    private List<String> image = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        ButterKnife.bind(this);
        changeTitle("商品详情");

        init();
        getData();
    }

    @Override
    public void init() {
        // setFlags replaces the paint flags with only strike-through, so the price is drawn
        // crossed out.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPrice.getPaint().setAntiAlias(false);

        wv.getSettings().setJavaScriptEnabled(true);
        // A wide viewport plus overview mode scale the page to the view width, and SINGLE_COLUMN
        // narrows content to fit.
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.setHorizontalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Android L 之后android默认可能会屏蔽http与https的网络请求
            wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Links tapped in the description load inside this WebView instead of leaving the screen.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });

        WindowManager manager = this.getWindowManager();
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        // Banner height is width / 76 * 34 in integer math with the division done first: a
        // 1080-pixel-wide screen gives 1080 / 76 = 14, then 14 * 34 = 476 pixels.
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(width, width / 76 * 34);
        rpFragmentFourthBanner.setLayoutParams(linearParams); //设置图片轮播显示区域
        // The adapter is kept in mLoopAdapter so showData can hand it the images later.
        rpFragmentFourthBanner.setAdapter(mLoopAdapter = new LoopAdapter(rpFragmentFourthBanner));
    }

    @Override
    public void getData() {
        final int time = CommonUtil.getSystemTime();

        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The cache key holds the product id, so each product has its own cached reply; without
        // the productid extra, both the key and the request use -1.
        mRequest.setCacheKey("JfShop.prodDetail" + "prod_id=" + getIntent().getIntExtra("productid", -1));
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        mRequest.add("service", "JfShop.prodDetail");
        mRequest.add("prod_id", getIntent().getIntExtra("productid", -1));
        mRequest.add("time", time);
        // The token is the MD5 of this request's time value wrapped in fixed strings, so both must
        // come from one reading.
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<GoodDetailM>(this, true, GoodDetailM.class) {
            @Override
            public void doWork(GoodDetailM data, String code) {
                // showData runs only from doWork, so the views stay empty until a reply is parsed.
                showData(data);
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);
            }
        }, true, true);
    }

    private void showData(final GoodDetailM data) {
        // Clearing first keeps images from an earlier reply from mixing with the new ones.
        image.clear();
        image.addAll(data.getData().getImgs());

        // The adapter gets a new array, so later changes to image reach it only through another
        // setImgs call.
        mLoopAdapter.setImgs(image.toArray(new String[image.size()]));
        // With zero or one image there is nothing to page through: the counter is hidden, both dot
        // colors are TouMingW, and autoplay and swiping are stopped.
        if (image.size() < 2) {
            tvIndetor.setVisibility(View.GONE);
            rpFragmentFourthBanner.setHintView(new ColorPointHintView(this, getResources().getColor(R.color.TouMingW), getResources().getColor(R.color.TouMingW), 0));
            rpFragmentFourthBanner.pause();
            rpFragmentFourthBanner.stopViewPagerScroll();
        } else {
            tvIndetor.setText("1/" + image.size());
            tvIndetor.setVisibility(View.VISIBLE);
            rpFragmentFourthBanner.setHintView(new ColorPointHintView(this, getResources().getColor(R.color.Zhu), getResources().getColor(R.color.WhiteBanTouM), 1));
        }
        rpFragmentFourthBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clickImage(position);
            }
        });

        rpFragmentFourthBanner.setmOnItemChangeLister(new OnItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                // Position is zero-based, so the third of five images shows "3/5".
                tvIndetor.setText((position + 1) + "/" + image.size());
            }
        });

        tvTitle.setText(data.getData().getProd_name());
        tvIntegral.setText(data.getData().getScore_need());
        tvPrice.setText(data.getData().getPrice());

        // The base URL HttpIp.IMGURL lets relative image paths in the description resolve, and the
        // prefixed viewport tag and CSS keep images and other elements within the screen width.
        wv.loadDataWithBaseURL(HttpIp.IMGURL, "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
                "<style>img{max-width: 100% !important;display:block;height:auto !important;}*{max-width:100% !important;}</style>" + data.getData().getDetail().toString(), "text/html", "utf-8", null);

        tvDuihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a user who is not logged in gets the login dialog, a
                // confirm value other than 4 gets a toast saying only certified users can
                // exchange, and only otherwise is an exchange screen opened.
                if (!PreferencesUtils.getBoolean(GoodDetailActivity.this, "isLogin")) {
                    showLoginDialog();
                } else if (PreferencesUtils.getInt(GoodDetailActivity.this, "confirm") != 4) {
                    showToast("只有认证成功后才能兑换商品!");
                } else {
                    Intent intent;
                    // is_virtual "1" opens ExchangeActivity, and any other value opens
                    // ExchangeVirtualActivity.
                    if (data.getData().getIs_virtual().equals("1")) {
                        intent = new Intent(GoodDetailActivity.this, ExchangeActivity.class);
                    } else {
                        intent = new Intent(GoodDetailActivity.this, ExchangeVirtualActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    // Only the name, id and points needed are copied into a new ProdListBean,
                    // which is sent as the Serializable extra "item".
                    IntegralMallHomeM.DataBean.ProdListBean bean = new IntegralMallHomeM.DataBean.ProdListBean();
                    bean.setProd_name(data.getData().getProd_name());
                    bean.setId(data.getData().getId());
                    bean.setScore_need(data.getData().getScore_need());
                    bundle.putSerializable("item", bean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void clickImage(int position) {
        // Opens the full-screen viewer at the tapped index with all current URLs; image_save is
        // passed as false.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", image.toArray(new String[image.size()]));
        intent.putExtra("image_index", position);
        intent.putExtra("image_save", false);
        startActivity(intent);
    }

    private class LoopAdapter extends LoopPagerAdapter {
        /**
         * Starts as an empty array so getRealCount returns 0 before any data arrives.
         */
        String[] imgs = new String[]{};

        LoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        void setImgs(String[] imgUrls) {
            imgs = imgUrls;
            // notifyDataSetChanged makes the pager rebuild its pages from the new array.
            notifyDataSetChanged();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // A new ImageView is built on every call, cropped to fill the page, with the same
            // local image shown while loading and on error.
            ImageView view = new ImageView(container.getContext());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(GoodDetailActivity.this).load(imgs[position])
                    .placeholder(R.mipmap.not_chang)
                    .error(R.mipmap.not_chang)
                    .into(view);
            return view;
        }

        @Override
        public int getRealCount() {
            // Returns the number of images in imgs, which stays 0 until setImgs is called.
            return imgs.length;
        }
    }
}
