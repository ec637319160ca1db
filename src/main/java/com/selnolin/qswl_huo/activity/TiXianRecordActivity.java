/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. getData posts a
 * page request; a page-1 reply replaces the list and later pages append to it. onFinally stops the
 * spinner, clears the loading flag and moves the page counter on, and the list is hidden whenever
 * it is empty. Refresh, scroll-to-bottom and onStart all go through getData, sharing pageNum and
 * isLoadingMore.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.TiXianRecordM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.view.CustomRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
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
    提现记录
 */
public class TiXianRecordActivity extends BaseActivity {

    @Bind(R.id.recruitment_recl)
    CustomRecyclerView recruitmentRecl;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;
    TiXianRecAdapter adapter;

    /**
     * Backing list shared with the adapter; it is changed only in place so the adapter keeps
     * seeing the same instance.
     */
    private List<TiXianRecordM.TiXianBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_record);
        ButterKnife.bind(this);


        changeTitle("提现记录");

        init();
        // init must run first so the adapter is attached before any reply tries to notify it.
        pageNum = 1;
        getData(pageNum, true);
    }


    @Override
    public void init() {
        mRefresh.setColorSchemeResources(R.color.colorAccent);

        // Kept in a field because the scroll listener reads item count and last visible position
        // from it.
        linearLayoutManager=new LinearLayoutManager(TiXianRecordActivity.this);
        recruitmentRecl.setLayoutManager(linearLayoutManager);
        recruitmentRecl.setItemAnimator(new DefaultItemAnimator());
        adapter = new TiXianRecAdapter(TiXianRecordActivity.this, R.layout.item_tixian, list);
        recruitmentRecl.setAdapter(adapter);
        layEmpty.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the reply replace the list instead of appending.
                mRefresh.setRefreshing(true);
                pageNum = 1;
                getData(pageNum, true);

            }
        });
        //加载更多
        recruitmentRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Fires only when scrolling down and the last item is visible; for example, with
                // 10 items, a last visible position of 9 and dy > 0 it loads pageNum.
                if (lastVisibleItem >= total - 1 && dy > 0) {
                    if (!isLoadingMore) {
                        // The flag is set before the request so further scroll events do nothing
                        // until onFinally clears it.
                        isLoadingMore = true;
                        getData(pageNum, false);

                    }
                }

            }
        });

        recruitmentRecl.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View view, MotionEvent motionEvent) {

                // Returning true while refreshing consumes touches, so the list cannot be scrolled
                // during a refresh.
                return mRefresh.isRefreshing();

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is reset before reloading so the reload happens once per change.
        if (Const.isLuXianChange) {
            Const.isLuXianChange = false;
            pageNum = 1;
            getData(pageNum, true);
        }


    }


    @Override
    public void getData(final int ye, boolean isXian) {
        final int time = CommonUtil.getSystemTime() ;

        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // Including the page in the cache key stores each page's reply separately.
        mRequest.setCacheKey("service=HzUser.Withdrawalrecord" + "ye=" + ye);
        // The network is tried first, and the cached copy for this page is read only if that
        // request fails.
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "HzUser.Withdrawalrecord");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("page", ye);
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_API_SECRET_PREFIX" + time + "YOUR_API_SECRET_SUFFIX"));

        CallServer.getRequestInstance().add(this, 0, mRequest,
                new CustomHttpListener<TiXianRecordM>(TiXianRecordActivity.this, true, TiXianRecordM.class) {
                    @Override
                    public void doWork(TiXianRecordM data, String code) {
                        // A page-1 reply clears old rows so a refresh replaces the list rather
                        // than adding to it.
                        if (ye == 1) {
                            list.clear();
                            if (isFirst) {
                            } else {
                            }
                        }
                        list.addAll(data.getData());
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFinally(JSONObject obj, boolean isSucceed) {
                        if (mRefresh != null && mRefresh.isRefreshing())
                            mRefresh.setRefreshing(false);
                        // Cleared for every reply, success or not, so the next scroll to the
                        // bottom can load again.
                        isLoadingMore = false;
                        try {
                            // A msgcode of "0" on page 1 empties the list; any other non-null
                            // reply advances pageNum, so after page 1 loads the next scroll asks
                            // for page 2.
                            if (obj != null && obj.getString("msgcode").equals("0")) {
                                if (ye == 1) list.clear();

                            } else if (obj != null) {
                                pageNum++;
                            }

                            // Hides the list when there are no rows, which leaves the empty layout
                            // behind it visible.
                            if (list.size() == 0) {
                                recruitmentRecl.setVisibility(View.GONE);
                            } else {
                                recruitmentRecl.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, true, isXian);
    }


    class TiXianRecAdapter extends CommonAdapter<TiXianRecordM.TiXianBean> {


        public TiXianRecAdapter(Context context, int layoutId, List<TiXianRecordM.TiXianBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, TiXianRecordM.TiXianBean item) {
            holder.setText(R.id.tv_time, item.getCreate_time());
            // The amount string is parsed and shown with two decimals, so "12.5" becomes "12.50";
            // text that is not a number throws NumberFormatException.
            holder.setText(R.id.tv_money_amount, String.format("%.2f", Double.valueOf(item.getAmount())));

            TextView tv_MType = holder.getView(R.id.tv_money_type);

            // Status 1 and 2 get their own labels, and every other value, including 0, shows the
            // failure label.
            if (item.getStatus() == 1){
                tv_MType.setText("提现审核中");
            }else if (item.getStatus() == 2){
                tv_MType.setText("提现成功");
            }else {
                tv_MType.setText("提现失败");
            }

        }
    }


}
