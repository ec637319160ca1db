/*
 * Lists the logistics posts the current user has published, page by page, from the Publish.pubList
 * service. Pull-to-refresh and the onStart change flag reload page 1, and scrolling to the bottom
 * asks for pageNum. doWork appends each page to the shared list. onFinally stops the spinner,
 * releases the load-more lock, advances pageNum and swaps between the list and the empty view.
 * Tapping a row opens FaBuDeActivity with that post.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.MineFaBuM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.view.CustomRecyclerView;
import com.yolanda.nohttp.NoHttp;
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

/**
 * 我的发布（物流信息）
 */
public class MineFaBuActivity extends BaseActivity {

    /**
     * Indexed by delivery_status; slot 0 is an empty placeholder, so status 1 maps to 待接单 and 5
     * maps to 已取消.
     */
    private static final String[] STATUS = {"", "待接单", "待运输", "运输中", "已完成", "已取消"};

    /**
     * Backing list shared with the adapter; page 1 replaces its contents and later pages append to
     * it.
     */
    private List<MineFaBuM.DataBean> list = new ArrayList<>();
    private FaBuAdapter adapter;
    private CustomRecyclerView recyclerView;
    private SwipeRefreshLayout mRefresh;
    private LinearLayout layEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_fa_bu);
        changeTitle("我的发布");
        init();
        pageNum = 1;
        getData(pageNum, true);
    }

    @Override
    public void init() {
        recyclerView = findViewById(R.id.recruitment_recl);
        mRefresh = findViewById(R.id.rl_recruitment_refresh);
        layEmpty = findViewById(R.id.lay_empty);
        mRefresh.setColorSchemeResources(R.color.colorAccent);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new FaBuAdapter(this, R.layout.item_mine_fa_bu, list);
        recyclerView.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(true);
                pageNum = 1;
                getData(pageNum, true);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires only when the last row is visible, the user is scrolling down and no load
                // is in flight. With 10 rows, reaching position 9 while dy > 0 requests pageNum.
                // isLoadingMore is cleared only in onFinally.
                if (lastVisibleItem >= (total - 1) && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    // Loads with false as the last flag, unlike refresh and the first load, which
                    // pass true.
                    getData(pageNum, false);
                }
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true swallows touches while refreshing, so the list cannot be scrolled
                // or tapped until onFinally stops the spinner.
                return mRefresh.isRefreshing();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Const.isFaBuChange is a static flag shared across screens; clearing it before reloading
        // makes each change trigger one reload of page 1.
        if (Const.isFaBuChange) {
            Const.isFaBuChange = false;
            pageNum = 1;
            getData(pageNum, true);
        }
    }

    @Override
    public void getData(final int ye, boolean isLoad) {
        int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Publish.pubList");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("page", ye);
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<MineFaBuM>(this, true, MineFaBuM.class) {
            @Override
            public void doWork(MineFaBuM data, String code) {
                // Page 1 replaces the list so a refresh does not duplicate rows; later pages are
                // appended after the existing ones.
                if (ye == 1) {
                    list.clear();
                }
                list.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                if (mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
                isLoadingMore = false;
                try {
                    if (obj != null) {
                        // A msgcode of "0" on page 1 empties the list. Any other msgcode sets the
                        // next page to ye + 1, so after a page 2 load the next scroll asks for
                        // page 3. With a null obj pageNum stays unchanged, so the same page is
                        // asked for again.
                        if (obj.getString("msgcode").equals("0")) {
                            if (ye == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            pageNum = ye + 1;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Shows the empty layout instead of the list whenever no rows remain after the
                // request ends.
                recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                layEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, true, isLoad);
    }

    //直辖市只显示省名
    private String place(String province, String city) {
        // Matches by substring, so 北京市 also counts. For 广东省 and 广州市 the result is 广东省 广州市.
        // province must not be null, or contains throws.
        if (province.contains("北京") || province.contains("天津") || province.contains("上海") || province.contains("重庆")) {
            return province;
        }
        return province + " " + city;
    }

    class FaBuAdapter extends CommonAdapter<MineFaBuM.DataBean> {

        public FaBuAdapter(Context context, int layoutId, List<MineFaBuM.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final MineFaBuM.DataBean item) {
            holder.setText(R.id.tv_address_from, place(item.getDeparture_province(), item.getDeparture_city()));
            holder.setText(R.id.tv_address_to, place(item.getDestination_province(), item.getDestination_city()));
            // Joins goods type, truck length, weight followed by 吨, and truck type with slashes,
            // in that order.
            holder.setText(R.id.tv_new_detail, item.getGoods_type() + "/" + item.getTruck_length() + "/" + item.getGoods_weight() + "吨/" + item.getTruck_type());
            holder.setText(R.id.tv_date, item.getCreate_time());
            holder.setText(R.id.tv_zhuangchedate, TextUtils.isEmpty(item.getLoad_time()) ? "" : "装车日期：" + item.getLoad_time());
            // Statuses outside 1 to 5 show nothing instead of indexing out of range; status 3
            // shows 运输中.
            holder.setText(R.id.tv_caozuo, item.getDelivery_status() > 0 && item.getDelivery_status() < STATUS.length ? STATUS[item.getDelivery_status()] : "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FaBuDeActivity.class);
                    // The detail screen gets the id, the coordinates and the whole item;
                    // putSerializable requires the item to be Serializable.
                    intent.putExtra("fbid", item.getId());
                    intent.putExtra("lat", item.getLat());
                    intent.putExtra("lng", item.getLng());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", item);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }
}
