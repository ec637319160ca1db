/*
 * Shows a paged, pull-to-refresh list of notices and opens a notice's detail screen on tap.
 * onCreate binds the views, init wires the list, refresh and scroll listeners, and then page 1 is
 * requested. getData posts a notice-list request. doWork replaces the rows on page 1 or appends
 * later pages. onFinally stops the spinner, clears the loading flag, moves pageNum on and hides
 * the list when it is empty. pageNum and isLoadingMore are shared between the scroll listener and
 * the request callbacks.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.TongZhiDataM;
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
 * 公告
 */
public class GongGaoActivity extends BaseActivity {

    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;
    @Bind(R.id.recruitment_recl)
    CustomRecyclerView recruitmentRecl;

    GongGaoAdapter adapter;
    /**
     * Backing rows handed to the adapter in init; doWork and onFinally change this list in place,
     * so it must stay the same instance the adapter was built with.
     */
    private List<TongZhiDataM.GData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_gao);
        ButterKnife.bind(this);
        changeTitle("公告");

        isFirst = false;

        init();
        // pageNum is set after init and before the first request; onFinally raises it on each
        // answer whose msgcode is not "0", so the next load-more asks for the following page.
        pageNum = 1;
        getData(pageNum, true);
    }

    @Override
    public void init() {
        //init decor of refresh view
        mRefresh.setColorSchemeResources(R.color.colorAccent);

        linearLayoutManager = new LinearLayoutManager(this);
        recruitmentRecl.setLayoutManager(linearLayoutManager);
        recruitmentRecl.setItemAnimator(new DefaultItemAnimator());
        adapter = new GongGaoAdapter(GongGaoActivity.this, R.layout.item_gaogao, list);
        recruitmentRecl.setAdapter(adapter);

        layEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //refresh listener
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Forces the spinner on and restarts from page 1; doWork then clears the list
                // before adding the fresh first page.
                mRefresh.setRefreshing(true);
                pageNum = 1;
                getData(pageNum, true);
            }
        });

        //loadmore listener
        recruitmentRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //如果最后一个可见的是最后一个item,且正在向下滑动、没有在加载
                if (lastVisibleItem >= total - 1 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    // Uses the current pageNum, which onFinally has already advanced past the last
                    // page received.
                    getData(pageNum, false);
                }
            }
        });

        recruitmentRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch while refreshing, so the list cannot be
                // scrolled or tapped until the spinner stops.
                return mRefresh.isRefreshing();
            }

        });

    }

    @Override
    public void getData(final int ye, boolean isXian) {

        final int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The cache key includes the page, so each page gets its own cache entry; with this mode
        // the cached copy is read only when the network request fails.
        mRequest.setCacheKey("service=Common.noticeList" + "ye=" + ye);
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        mRequest.add("service", "Common.noticeList");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("page", ye);
        mRequest.add("time", time);
        // The token is the MD5 of the same time value wrapped in fixed strings, so the time and
        // token sent together must come from one reading.
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
        mRequest.add("type", 1);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<TongZhiDataM>(this, true, TongZhiDataM.class) {
            @Override
            public void doWork(TongZhiDataM data, String code) {
                // Page 1 replaces the current rows instead of adding to them, which keeps a
                // refresh from duplicating items.
                if (ye == 1) {
                    list.clear();
                    if (!isFirst) {
                    }
                }
                list.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                // Stops the spinner and clears isLoadingMore so a later scroll can load again;
                // mRefresh is checked for null because unbind sets the bound views to null.
                if (mRefresh != null && mRefresh.isRefreshing()) mRefresh.setRefreshing(false);
                isLoadingMore = false;

                try {
                    if (obj != null) {
                        // On page 1, msgcode "0" empties the list. Any other msgcode moves pageNum
                        // on by one, for example from 1 to 2 after the first load. A null obj
                        // leaves both the list and pageNum unchanged.
                        if (obj.getString("msgcode").equals("0")) {
                            if (ye == 1) {
                                list.clear();
                            }
                        } else {
                            pageNum += 1;
                            if (isFirst) isFirst = false;
                        }
                    }

                    // With no rows the list is set to GONE; layEmpty's visibility is not changed
                    // here.
                    if (list.size() == 0) {
                        recruitmentRecl.setVisibility(View.GONE);
                    } else
                        recruitmentRecl.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, isXian);
    }

    /**
     * Adapter over the shared list; each row shows one notice and opens its detail screen.
     */
    class GongGaoAdapter extends CommonAdapter<TongZhiDataM.GData> {

        public GongGaoAdapter(Context context, int layoutId, List<TongZhiDataM.GData> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final TongZhiDataM.GData item) {
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(R.id.tv_date, item.getCreate_time());
            holder.setText(R.id.tv_content, item.getSummary());
            RoundedImageView iv_Photo = holder.getView(R.id.iv_photo);
            // The icon path is appended to HttpIp.IMGURL, and the same local image is shown while
            // loading and on error.
            Glide.with(mContext).load(HttpIp.IMGURL + item.getNotice_icon())
                    .placeholder(R.mipmap.icon_red_yuan)
                    .error(R.mipmap.icon_red_yuan)
                    .into(iv_Photo);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GGDeActivity.class);
                    // Passes the notice id to GGDeActivity as an Integer extra under "ggid".
                    intent.putExtra("ggid", Integer.valueOf(item.getId()));
                    startActivity(intent);
                }
            });

        }
    }

}
