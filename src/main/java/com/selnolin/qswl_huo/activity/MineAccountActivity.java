/*
 * Shows the user's account balance and a paged list of account-flow entries, both loaded by signed
 * POST requests. Each response goes through getData's listener. It first writes the balance into a
 * header view through showData, then replaces or extends the shared list that ZhangHuAdapter
 * renders inside a header-and-footer wrapper. The header holds the balance, the recharge and
 * withdraw buttons and an empty-state view, so every row's adapter position is offset by one. The
 * first load, pull-to-refresh and a flagged return in onStart reload page 1, while scrolling to
 * the end loads pageNum, which advances only after a successful page.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.adapter.HeaderAndFooterRecyclerViewAdapter;
import com.selnolin.qswl_huo.model.ZhangHuLiuShuiM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.utils.Tools;
import com.selnolin.qswl_huo.view.CountNumberView;
import com.selnolin.qswl_huo.view.CustomRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class MineAccountActivity extends BaseActivity {

    @Bind(R.id.recruitment_recl)
    CustomRecyclerView zyRecl;
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;

    private HeaderAndFooterRecyclerViewAdapter adapter;
    private CountNumberView tv_Money;
    private TextView tv_TiXian;
    private LinearLayout lay_Emp;
    /**
     * Holds the balance as a two-decimal string, filled by showData and passed to the recharge
     * screen. It stays empty until the first response arrives.
     */
    private String money = "";
    private TextView tv_ChongZhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account);
        ButterKnife.bind(this);
        changeTitle("账号流水");

        // init must run before getData, because the response handler uses the adapter and the
        // header views that init creates.
        pageNum = 1;
        init();
        getData(pageNum, true);
    }

    /**
     * list is the backing list handed to ZhangHuAdapter, so changes to it show only after the
     * wrapper adapter is notified. list_yuan copies list before each append, which tells where the
     * new rows begin.
     */
    private List<ZhangHuLiuShuiM.LiuShuiBean.ZhanghuBean> list = new ArrayList<>();
    private List<ZhangHuLiuShuiM.LiuShuiBean.ZhanghuBean> list_yuan = new ArrayList<>();

    @Override
    public void init() {
        mRefresh.setColorSchemeResources(R.color.colorAccent);
        linearLayoutManager = new LinearLayoutManager(this);
        zyRecl.setLayoutManager(linearLayoutManager);

        View view = View.inflate(this, R.layout.head_zhanghu, null);
        tv_Money = view.findViewById(R.id.tv_money);
        tv_TiXian = view.findViewById(R.id.tv_tixian);
        lay_Emp = view.findViewById(R.id.lay_empty);
        tv_ChongZhi = view.findViewById(R.id.tv_congzhi);

        tv_ChongZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineAccountActivity.this, ChongZhiActivity.class);
                intent.putExtra("money", money);
                startActivity(intent);
            }
        });

        lay_Emp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tv_TiXian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 需要判断：1 是否登录
                if (!PreferencesUtils.getBoolean(MineAccountActivity.this, "isLogin")) {
                    showLoginDialog();
                } else {

                    // Each confirm value from 1 to 4 gets its own response, and any other value
                    // does nothing. Only value 4 leads on to the withdrawal screens.
                    if (PreferencesUtils.getInt(MineAccountActivity.this, "confirm") == 1) {
                        showDialog();
                    } else if (PreferencesUtils.getInt(MineAccountActivity.this, "confirm") == 2) {
                        Tools.showToast(MineAccountActivity.this, "您的认证正在审核中，暂不能提现！", Toast.LENGTH_SHORT);
                    } else if (PreferencesUtils.getInt(MineAccountActivity.this, "confirm") == 3) {
                        Tools.showToast(MineAccountActivity.this, "您的认证已审核失败，请重新提交", Toast.LENGTH_SHORT);
                    } else if (PreferencesUtils.getInt(MineAccountActivity.this, "confirm") == 4) {
                        // A payment password must be set first. After that, if both the "zhifubao"
                        // and "weixin" strings are empty, the user goes to ZhanghaoTiXianActivity,
                        // otherwise to TiXianActivity.
                        if (!PreferencesUtils.getBoolean(MineAccountActivity.this, "isPay")) {
                            showToast("请先设置支付密码");
                            startActivity(new Intent(MineAccountActivity.this, ChangePayPassActivity.class));
                        } else if (TextUtils.isEmpty(PreferencesUtils.getString(MineAccountActivity.this, "zhifubao"))
                                && TextUtils.isEmpty(PreferencesUtils.getString(MineAccountActivity.this, "weixin"))) {
                            Intent intent = new Intent(MineAccountActivity.this, ZhanghaoTiXianActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MineAccountActivity.this, TiXianActivity.class);
                            startActivity(intent);
                        }
                    }

                }
            }
        });

        ZhangHuAdapter mAdapter = new ZhangHuAdapter(MineAccountActivity.this, R.layout.item_money, list);
        adapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
        adapter.addHeaderView(view);

        zyRecl.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(true);
                pageNum = 1;
                getData(pageNum, true);
            }
        });

        // Loads the next page once the last position is visible while scrolling down. For example,
        // with the header plus 20 rows, total is 21 and loading starts when position 20 shows.
        // isLoadingMore blocks repeat requests until onFinally resets it.
        zyRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // dy>0 表示向下滑动
                if (lastVisibleItem >= total - 1 && dy > 0) {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        getData(pageNum, false);
                    }
                }
            }
        });

        // Returning true consumes touches while a refresh runs, so the list can't be scrolled and
        // can't start a load-more until the refresh ends.
        zyRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mRefresh.isRefreshing();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Const.isAccountChange is static shared state. Clearing it before reloading means one
        // flagged change causes one reload of page 1.
        if (Const.isAccountChange) {
            Const.isAccountChange = false;
            pageNum = 1;
            getData(pageNum, true);
        }
    }

    @Override
    public void getData(final int ye, boolean isXian) {
        int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The cache key includes the user id and the page, so each page of each user is cached on
        // its own. With REQUEST_NETWORK_FAILED_READ_CACHE, a failed network call falls back to
        // that cached response.
        mRequest.setCacheKey("service=HzUser.accountFlow" + "user_id=" + PreferencesUtils.getInt(MineAccountActivity.this, "id") + "ye=" + ye);
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        mRequest.add("service", "HzUser.accountFlow");
        mRequest.add("user_id", PreferencesUtils.getInt(MineAccountActivity.this, "id"));
        mRequest.add("page", ye);

        mRequest.add("time", time);
        // 签名：前缀 + 时间戳 + 后缀 的 MD5
        mRequest.add("token", MD5Util.getMD5String("MD5_HEAD_PLACEHOLDER" + time + "MD5_TAIL_PLACEHOLDER"));

        CallServer.getRequestInstance().add(MineAccountActivity.this, 0, mRequest, new CustomHttpListener<ZhangHuLiuShuiM>(MineAccountActivity.this, true, ZhangHuLiuShuiM.class) {
            @Override
            public void doWork(ZhangHuLiuShuiM data, String code) {
                showData(data);

                // Page 1 replaces the list and later pages append to it. The copy is taken after
                // the clear, so it holds the old row count.
                if (ye == 1) list.clear();
                list_yuan.clear();
                list_yuan.addAll(list);
                if (data.getData().getZhanghu() != null) {
                    list.addAll(data.getData().getZhanghu());
                }

                // With no prior rows, the whole adapter is redrawn. Otherwise only the new range
                // is inserted, shifted by one for the header. For example, with 10 old rows and 10
                // new ones, the insert starts at adapter position 11 with a count of 10.
                if (list_yuan.size() == 0) {
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(list_yuan.size() + 1, (list.size() - list_yuan.size()));
                }
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                // Resets the spinner and the load-more guard so that the next refresh or page load
                // can start.
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
                isLoadingMore = false;
                try {
                    // A msgcode of "0" on page 1 empties the list and redraws it, so rows from
                    // before the refresh don't remain.
                    if (obj != null && obj.getString("msgcode").equals("0")) {
                        if (ye == 1) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // A count of 1 means only the header is present, so the empty-state view
                    // inside the header is shown.
                    if (adapter.getItemCount() == 1) {
                        lay_Emp.setVisibility(View.VISIBLE);
                    } else {
                        lay_Emp.setVisibility(View.GONE);
                    }

                    // pageNum advances only on msgcode "1" with a zhanghu array, so a page that
                    // failed is requested again on the next scroll to the end.
                    if (obj != null && obj.getString("msgcode").equals("1")) {
                        if (obj.getJSONObject("data").has("zhanghu") && obj.getJSONObject("data").getJSONArray("zhanghu") != null) {
                            pageNum++;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, true, isXian);

    }

    /**
     * Rounds the balance to two decimals and animates the header number to it, so "12.5" becomes
     * "12.50". An empty balance shows "0.00". A value that fails to parse is logged and leaves
     * money and the display unchanged.
     */
    private void showData(ZhangHuLiuShuiM data) {
        try {
            if (!TextUtils.isEmpty(data.getData().getAccount())) {
                money = String.format("%.2f", Double.valueOf(data.getData().getAccount()));
                tv_Money.showNumberWithAnimation(Float.valueOf(String.format("%.2f", Double.valueOf(data.getData().getAccount()))), "%1$01.2f");
            } else {
                tv_Money.setText("0.00");
                money = "0.00";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 下面开始适配器
    class ZhangHuAdapter extends CommonAdapter<ZhangHuLiuShuiM.LiuShuiBean.ZhanghuBean> {

        public ZhangHuAdapter(Context context, int layoutId, List<ZhangHuLiuShuiM.LiuShuiBean.ZhanghuBean> datas) {
            super(context, layoutId, datas);
        }

        /**
         * The order line prefers the waybill number, then the recharge order number, and is left
         * blank when neither is set.
         */
        @Override
        public void convert(ViewHolder holder, ZhangHuLiuShuiM.LiuShuiBean.ZhanghuBean item) {

            holder.setText(R.id.tv_time, item.getCreate_time());

            TextView tv_Money = holder.getView(R.id.tv_money_amount);
            TextView orderNo = holder.getView(R.id.tv_danhao);
            TextView tv_MType = holder.getView(R.id.tv_money_type);

            if (!TextUtils.isEmpty(item.getOrder_no())) {
                orderNo.setText("运单号：" + item.getOrder_no());
                orderNo.setTextColor(getResources().getColor(R.color.Font_2));
            } else if (!TextUtils.isEmpty(item.getRecharge_order_no())){
                orderNo.setText("订单号：" + item.getRecharge_order_no());
                orderNo.setTextColor(getResources().getColor(R.color.Font_2));
            } else {
                orderNo.setText("");
                orderNo.setTextColor(getResources().getColor(R.color.Font_2));
            }

            tv_MType.setText(item.getOpt_type_desc());

            // opt_type sets the sign: the first group gets a plus, while type 3 and types 4, 7, 14
            // and 19 get a minus. Any other type sets no amount text.
            switch (item.getOpt_type()) {
                case 1:
                case 2:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 15:
                case 16:
                case 17:
                case 18:
                    tv_Money.setText("+" + String.format("%.2f", Double.valueOf(item.getAmount())));
                    break;
                case 3:
                    tv_Money.setText("-" + String.format("%.2f", Double.valueOf(item.getAmount())));
                    // For type 3 with a non-empty status, the order line shows that status in
                    // PYellow. "1" shows as under review, "2" as credited, and any other value as
                    // failed, with the amount re-signed as plus. An empty status keeps the
                    // order-number text.
                    if (!TextUtils.isEmpty(item.getStatus())){
                        orderNo.setTextColor(getResources().getColor(R.color.PYellow));
                        if (item.getStatus().equals("1")){
                            orderNo.setText("审核中");
                        } else if (item.getStatus().equals("2")){
                            orderNo.setText("已到账");
                        } else {
                            orderNo.setText("提现失败");
                            tv_Money.setText("+" + String.format("%.2f", Double.valueOf(item.getAmount())));
                        }
                    }
                    break;
                case 4:
                case 7:
                case 14:
                case 19:
                    tv_Money.setText("-" + String.format("%.2f", Double.valueOf(item.getAmount())));
                    break;
                default:
                    break;

            }

        }
    }
}
