/*
 * Shows a ranked list of points-shop goods, loaded from the JfShop.rankList service, in a
 * RecyclerView with pull-to-refresh. onViewCreated wires the views in initView and then fetches
 * page 1; a swipe-refresh or a scroll to the end calls getData again. Each reply's rank_list goes
 * into the list shared with the adapter, which draws a rank badge on the first nine items.
 * Callbacks can arrive after onDestroyView, when ButterKnife has nulled the views, so onFinally
 * checks them before use.
 */
package com.selnolin.qswl_huo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.ExchangeTopM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.view.CustomRecyclerView;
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

public class ExchangeTopFragment extends Fragment {
    @Bind(R.id.recruitment_recl)
    CustomRecyclerView zyRecl;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Page passed to getData by refresh and load more; each refresh resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Set when a scroll starts a load and cleared in onFinally, so the scroll listener starts at
     * most one load until that reply ends.
     */
    private boolean isLoadingMore = false;
    public LinearLayoutManager linearLayoutManager;
    private ExchangeAdapter adapter;
    /**
     * Backing data for the adapter; the callbacks change it in place and then notify the adapter.
     */
    private List<ExchangeTopM.TopExBean.RankExTopBean> list = new ArrayList<>();


    public static ExchangeTopFragment getInstance() {
        return new ExchangeTopFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_top, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        pageNum = 1;
        getData(pageNum, true);
    }


    /**
     * Builds a signed POST to the rank-list service and queues it. isXian passes straight through
     * to CallServer: true for the first load and for refresh, false for load more.
     */
    private void getData(final int pageIndex, boolean isXian) {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // A fixed cache key that mirrors the fixed parameters; in this cache mode the reply cached
        // under this key is read when the network request fails.
        mRequest.setCacheKey("service=JfShop.rankListtype=2user_type=1");
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "JfShop.rankList");
        mRequest.add("user_id", PreferencesUtils.getInt(getActivity(), "id"));
        mRequest.add("type", 2);
        mRequest.add("user_type", 1);
        mRequest.add("time", time);
        // The token is the MD5 of fixed text around the same time value sent above, so both must
        // come from the single getSystemTime call.
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<ExchangeTopM>(getActivity(), true, ExchangeTopM.class) {
            @Override
            public void doWork(ExchangeTopM data, String code) {
                // Page 1 replaces what is shown, as after a refresh; any other page appends.
                if (pageIndex == 1) {
                    list.clear();
                }

                list.addAll(data.getData().getRank_list());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                // Stops the refresh spinner on every outcome; mRefresh is null once the view has
                // been destroyed.
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }

                // Cleared on every outcome so the scroll listener can start the next load.
                isLoadingMore = false;
                if (zyRecl == null) {
                    return;
                }
                try {
                    if (obj != null) {
                        // A msgcode of "0" on page 1 empties the list. A reply with no msgcode
                        // makes getString throw JSONException, which skips the visibility update
                        // below.
                        if (obj.getString("msgcode").equals("0")) {
                            if (pageIndex == 1) {
                                list.clear();
                            }
                        }
                    }

                    // Hides the list when it is empty, as after the page-1 clear above, and shows
                    // it otherwise.
                    if (list.size() == 0) {
                        zyRecl.setVisibility(View.GONE);
                    } else {
                        zyRecl.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, isXian);
    }

    private void initView(View view) {
        mRefresh.setColorSchemeResources(R.color.colorAccent);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        zyRecl.setLayoutManager(linearLayoutManager);
        adapter = new ExchangeAdapter(getActivity(), R.layout.item_exchangetop_goods, list);
        zyRecl.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(true);
                pageNum = 1;
                getData(pageNum, true);
            }
        });

        zyRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();  // 加载更多功能的代码
                // Example: with 20 items, item 19 visible and a downward scroll (dy > 0), one load
                // starts. Upward scrolls never trigger it.
                if (lastVisibleItem >= total - 1 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    getData(pageNum, false);
                }
            }
        });

        zyRecl.setOnTouchListener(new View.OnTouchListener() { //解决SwipeRefreshLayout与RecyclerView的滑动冲突
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch while refreshing, so the list cannot be
                // dragged until the spinner stops.
                return mRefresh.isRefreshing();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the ViewBinder's unbind, which is why the network
        // callbacks check them for null.
        ButterKnife.unbind(this);
    }

    class ExchangeAdapter extends CommonAdapter<ExchangeTopM.TopExBean.RankExTopBean>{
        public ExchangeAdapter(Context context, int layoutId, List<ExchangeTopM.TopExBean.RankExTopBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final ExchangeTopM.TopExBean.RankExTopBean item) {
            holder.setText(R.id.tv_title, item.getProd_name());
            holder.setText(R.id.tv_num, item.getExchange_count() + "人兑换");
            holder.setText(R.id.tv_jifen, item.getScore_need() + "积分");

            ImageView iv_Pic = holder.getView(R.id.iv_pic);
            TextView tv_Top = holder.getView(R.id.tv_top);
            // Glide shows the not_ren image while the picture loads and also if the load fails.
            Glide.with(mContext).load(item.getFirst_img()).placeholder(R.mipmap.not_ren).error(R.mipmap.not_ren).into(iv_Pic);

            // indexOf searches the list for this item to find its rank. Index 0 shows "1", index 8
            // shows "9", and index 9 or later hides the badge.
            if (list.indexOf(item) < 9) {
                tv_Top.setVisibility(View.VISIBLE);
                tv_Top.setText(list.indexOf(item) + 1 + "");
            } else {
                tv_Top.setVisibility(View.GONE);
            }
        }
    }
}
