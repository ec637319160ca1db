/*
 * Shows the points-mall screen: a header with the user's current score, a flipper of recent
 * exchanges and four shortcut tiles, above a two-column grid of products. getData posts a paged
 * request. Its doWork callback appends each page's products to the list the wrapped adapter reads,
 * while onFinally stops the refresh spinner, clears isLoadingMore, advances pageNum and toggles
 * the empty layout. Pull-to-refresh, onCreate and flags checked in onStart reload page 1, and
 * scrolling to the end requests the current pageNum. init must run before the first getData,
 * because the callbacks use the adapter and the header views that init creates.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.adapter.HeaderAndFooterRecyclerViewAdapter;
import com.selnolin.qswl_huo.adapter.HeaderSpanSizeLookup;
import com.selnolin.qswl_huo.model.IntegralMallHomeM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.view.CustomRecyclerView;
import com.selnolin.qswl_huo.view.SpaceItemDecoration;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class IntegralMallActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.recruitment_recl)
    CustomRecyclerView recruitmentRecl;
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Wraps TuiJianAdapter so position 0 is the header view and products start at position 1.
     */
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private TextView tvIntegral;
    private ViewFlipper viewFlipper;
    private RelativeLayout lay_Rule, lay_BangDan, lay_Record, lay_More;
    private List<IntegralMallHomeM.DataBean.ExchangeInfoBean> list_Notification = new ArrayList<>();
    /**
     * list is the adapter's backing data and is changed in place, so the adapter always sees its
     * contents. list_yuan is a snapshot of list taken before a page is appended, used to compute
     * the inserted range.
     */
    private List<IntegralMallHomeM.DataBean.ProdListBean> list = new ArrayList<>();
    private List<IntegralMallHomeM.DataBean.ProdListBean> list_yuan = new ArrayList<>();
    private LinearLayout layEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_mall);

        ButterKnife.bind(this);
        changeTitle("积分商城");
        pageNum = 1;
        // init must come first: it creates the adapter and binds the header fields that the
        // response callbacks write to.
        init();
        getData(pageNum, true);
    }

    @Override
    public void getData(final int ye, boolean isXian) {
        final int time = CommonUtil.getSystemTime();
        final Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The page number is part of the cache key, so each page is cached separately; with this
        // cache mode a network failure falls back to that page's cached response.
        mRequest.setCacheKey("service=JfShop.indexterminal=1pindex=" + ye);
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "JfShop.index");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id", 0));
        mRequest.add("terminal_type", 1);
        mRequest.add("pindex", ye);
        mRequest.add("time", time);
        // The token is the MD5 of a fixed prefix, the same seconds value sent as "time", and a
        // fixed suffix, so both fields come from one getSystemTime call.
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<IntegralMallHomeM>(this, true,
                IntegralMallHomeM.class) {
            @Override
            public void doWork(IntegralMallHomeM data, String code) {
                // Only page 1 refreshes the header (score and flipper) and drops the old products;
                // later pages keep them and append.
                if (ye == 1) {
                    saveData(data, ye);
                    list.clear();
                }
                // Records how many products were shown before this page. For example, 10 old and
                // 10 new items give an insert at adapter position 11 with a count of 10, because
                // the header occupies position 0.
                list_yuan.clear();
                list_yuan.addAll(list);
                if (data.getData().getProd_list() != null)
                    list.addAll(data.getData().getProd_list());
                // A full refresh is needed when nothing was shown before, including every page-1
                // load, since list was cleared above.
                if (list_yuan.size() == 0) {
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(list_yuan.size() + 1, list.size() - list_yuan.size());
                }
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);
                if (mRefresh != null && mRefresh.isRefreshing())
                    mRefresh.setRefreshing(false);
                // Resetting this here, whatever the outcome, lets the scroll listener request a
                // page again after a failure.
                isLoadingMore = false;
                try {
                    // When page 1 answers with msgcode "0", the list is emptied so stale products
                    // from an earlier load do not remain.
                    if (obj != null && obj.optString("msgcode").equals("0") && ye == 1) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }

                    // pageNum advances only when msgcode is "1" and the data carries a prod_list
                    // array. Otherwise the next scroll re-requests the same page.
                    if (obj != null && obj.optString("msgcode").equals("1") && obj.getJSONObject("data").optJSONArray("prod_list") != null) {
                        pageNum++;
                    }

                    // A count of 1 means only the header is left, so the empty layout (which lives
                    // inside the header) is shown.
                    if (adapter.getItemCount() == 1) {
                        layEmpty.setVisibility(View.VISIBLE);
                    } else {
                        layEmpty.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, isXian);
    }

    /**
     * Called only for page 1. It sets the score text and rebuilds the flipper from exchange_info.
     */
    private void saveData(IntegralMallHomeM data, int ye) {
        tvIntegral.setText(data.getData().getCur_score());
        list_Notification.clear();
        list_Notification.addAll(data.getData().getExchange_info());
        initVF();
    }

    private void initVF() {
        viewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Clears earlier children so repeated page-1 loads don't pile up entries. An empty
        // exchange list leaves the flipper with no children.
        viewFlipper.removeAllViews();
        for (int i = 0; i < list_Notification.size(); i++) {
            View view = View.inflate(this, R.layout.item_viewfli, null);
            TextView tv_Name = view.findViewById(R.id.tv_name);
            TextView tv_content = view.findViewById(R.id.tv_content);
            tv_Name.setText(list_Notification.get(i).getReal_name());
            tv_content.setText("兑换了" + list_Notification.get(i).getProd_name());
            // Each entry fills the flipper's height and is centred vertically.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            param.gravity = Gravity.CENTER_VERTICAL;
            view.setLayoutParams(param);
            viewFlipper.addView(view);
        }

        viewFlipper.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {

                return false;
            }
        });
    }

    @Override
    public void init() {
        // Inflated with no parent, so the header's views exist only through the wrapping adapter.
        // Its fields must be set before any response arrives.
        View headView = View.inflate(this, R.layout.head_integral_mall, null);
        tvIntegral = headView.findViewById(R.id.tv_integral);
        viewFlipper = headView.findViewById(R.id.view_flipper);
        lay_BangDan = headView.findViewById(R.id.lay_bangdan);
        lay_Record = headView.findViewById(R.id.lay_record);
        lay_More = headView.findViewById(R.id.lay_more_product);
        lay_Rule = headView.findViewById(R.id.lay_Rule);
        layEmpty = headView.findViewById(R.id.lay_empty);
        lay_BangDan.setOnClickListener(this);
        lay_Record.setOnClickListener(this);
        lay_Rule.setOnClickListener(this);
        lay_More.setOnClickListener(this);

        mRefresh.setColorSchemeResources(R.color.colorAccent);

        //创建基本适配器
        TuiJianAdapter mAdapter = new TuiJianAdapter(this, R.layout.item_tuijian_products, list);
        //包装成加入头尾布局的适配器
        adapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);

        adapter.addHeaderView(headView);
        //添加框体之间的阴影距离
        recruitmentRecl.addItemDecoration(new SpaceItemDecoration(CommonUtil.dip2px(this, 10)));
        recruitmentRecl.setAdapter(adapter);
        gridLayoutManager = new GridLayoutManager(this, 2);
        recruitmentRecl.setItemAnimator(new DefaultItemAnimator());
            /*
            设置头尾占满一行布局
             */
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recruitmentRecl.getAdapter(), gridLayoutManager.getSpanCount()));
        recruitmentRecl.setLayoutManager(gridLayoutManager);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging from 1; doWork then clears the list on that
                // page.
                mRefresh.setRefreshing(true);
                pageNum = 1;
                getData(pageNum, true);
            }
        });

        recruitmentRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, final int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断滑到底部
                int total = gridLayoutManager.getItemCount();
                int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                // Fires when the last item is visible while scrolling downward. The isLoadingMore
                // flag blocks repeat requests until onFinally clears it.
                if ((lastVisibleItem >= total - 1) && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    getData(pageNum, false);
                }
            }
        });

        recruitmentRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while refreshing consumes every touch, so the grid can't be
                // scrolled during a reload.
                return mRefresh.isRefreshing(); // 触摸事件的拦截
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both flags are global one-shot signals: each is cleared when consumed and triggers a
        // reload of page 1. If both are set, two requests are sent.
        if (Const.isLogin) {
            Const.isLogin = false;
            pageNum = 1;
            getData(pageNum, true);
        }

        if (Const.isIntegralChange) {
            Const.isIntegralChange = false;
            pageNum = 1;
            getData(pageNum, true);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lay_record:
                // The exchange record and ranking pages need a login flag in preferences;
                // otherwise a login dialog is shown instead.
                if (!PreferencesUtils.getBoolean(this, "isLogin")) {
                    showLoginDialog();
                } else {
                    intent = new Intent(this, DuiHuanRecordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lay_bangdan:
                if (!PreferencesUtils.getBoolean(this, "isLogin")) {
                    showLoginDialog();
                } else {
                    intent = new Intent(this, BangDanActivity.class);
                    startActivity(intent);
                }

                break;
            // The rule and more-products tiles open without a login check. The rule page is a
            // WebActivity with type 8.
            case R.id.lay_Rule:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("type", 8);
                startActivity(intent);
                break;
            case R.id.lay_more_product:
                intent = new Intent(this, MoreIntegralGoodsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Renders one product card per element of list. Its click handlers run the login and
     * verification checks before starting an exchange.
     */
    class TuiJianAdapter extends CommonAdapter<IntegralMallHomeM.DataBean.ProdListBean> {

        public TuiJianAdapter(Context context, int layoutId, List<IntegralMallHomeM.DataBean.ProdListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final IntegralMallHomeM.DataBean.ProdListBean item) {
            holder.setText(R.id.tv_title, item.getProd_name());
            holder.setText(R.id.tv_integral, item.getScore_need() + "积分");
            final ImageView iv_img = holder.getView(R.id.iv_image);
            final TextView tv_DuiHuan = holder.getView(R.id.tv_duihuan);


            WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            int width = display.getWidth();
            // Screen width minus 72dp, halved for two columns. For example, on a 1080px-wide
            // screen where 72dp is 216px, (1080 - 216) / 2 = 432.
            int viewWidth = (width - CommonUtil.dip2px(mContext, 72)) / 2;

            // Height keeps about a 33:24 ratio using integer division done first: 432 / 33 = 13,
            // times 24 = 312.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, viewWidth / 33 * 24);
            iv_img.setLayoutParams(params);



            Glide.with(mContext)
                    .load(item.getFirst_img())
                    .placeholder(R.mipmap.not_ren)
                    .error(R.mipmap.not_ren)
                    .into(iv_img);


            tv_DuiHuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An exchange needs a login, and then the "confirm" preference must equal 4;
                    // otherwise only a toast is shown.
                    if (!PreferencesUtils.getBoolean(mContext, "isLogin")) {
                        showLoginDialog();
                    } else if (PreferencesUtils.getInt(IntegralMallActivity.this,"confirm") != 4) {
                        showToast("只有认证成功后才能兑换商品!");
                    } else {
                        Intent intent;
                        // The activity is chosen by is_virtual: "1" opens ExchangeActivity, and
                        // any other value opens ExchangeVirtualActivity.
                        if (item.getIs_virtual().equals("1")) {
                            intent = new Intent(mContext, ExchangeActivity.class);
                        } else {
                            intent = new Intent(mContext, ExchangeVirtualActivity.class);
                        }
                        Bundle bundle = new Bundle();
                        // The whole product travels as a Serializable extra under "item", so
                        // ProdListBean must implement Serializable.
                        bundle.putSerializable("item", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });


            // Tapping anywhere else on the card opens the detail page with the product id
            // converted to an Integer extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(IntegralMallActivity.this, GoodDetailActivity.class);
                    intent.putExtra("productid", Integer.valueOf(item.getId()));
                    startActivity(intent);
                }
            });
        }
    }

}
