/*
 * Shows the current user's recommendation rewards as a paged list that can be pulled to refresh
 * and that grows when the user scrolls to its end. onCreate binds the views, init wires the
 * adapter and listeners, and getData posts a request for one page whose result is merged into
 * mlist, the list the adapter renders. The page number and the loading-more flag are inherited
 * state shared by the listeners and the response callback. A refresh sets the page back to 1, and
 * an end-of-list scroll raises it by one. The callback replaces or appends rows to match, then
 * switches between the list and the empty view.
 */
package com.selnolin.qswl_huo.third_stage.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.BaseActivity;
import com.selnolin.qswl_huo.model.ReCommendM;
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
 * 推荐记录
 */

public class RecommendRecord extends BaseActivity {
    @Bind(R.id.rlv_recommendrecord)
    CustomRecyclerView rlvRecommendrecord;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.refresh_rr_refresh)
    SwipeRefreshLayout refreshRrRefresh;

    RecommendRecordAdapter adapter;
    /**
     * The one list handed to the adapter; getData changes it in place and then notifies, so
     * reassigning it would leave the adapter showing a stale list.
     */
    List<ReCommendM.DataBean> mlist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_record);
        // Binding has to come before init, which uses the bound views straight away.
        ButterKnife.bind(this);
        init();
        // The first load asks for page 1 with isload true, while a pull refresh passes false.
        getData(true);
    }

    @Override
    public void init() {
        super.init();
        changeTitle("推荐记录");
        pageNum = 1;
        refreshRrRefresh.setColorSchemeResources(R.color.colorAccent);
        linearLayoutManager = new LinearLayoutManager(this);
        rlvRecommendrecord.setLayoutManager(linearLayoutManager);
        // Reuses the item_giving_detail row layout; convert relabels and recolours its views for
        // reward rows.
        adapter = new RecommendRecordAdapter(baseContext, R.layout.item_giving_detail, mlist);
        rlvRecommendrecord.setAdapter(adapter);

        refreshRrRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRrRefresh.setRefreshing(true);
                // Setting page 1 makes doWork clear mlist before adding the fresh rows, instead of
                // appending duplicates.
                pageNum = 1;
                getData(false);
            }
        });
        rlvRecommendrecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With 10 rows loaded, total is 10, so reaching visible index 9 while scrolling
                // down (dy > 0) requests the next page; upward scrolls and scrolls during a load
                // are ignored.
                if (lastVisibleItem >= total - 1 && dy > 0 && !isLoadingMore) {
                    // The flag is raised before the request so that further scroll events cannot
                    // ask for the same page again; onFinally lowers it.
                    isLoadingMore = true;
                    pageNum = pageNum + 1;
                    getData(true);
                }
            }
        });
        rlvRecommendrecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches while a refresh runs, so the list cannot be
                // scrolled, and trigger a load-more, at the same time.
                return refreshRrRefresh.isRefreshing();
            }
        });
    }

    @Override
    public void getData(boolean isload) {
        int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The cache key joins service name, user id and page, so each user's pages are cached
        // separately.
        mRequest.setCacheKey("service=Common.freightRecorduser_id=" + PreferencesUtils.getInt(this, "id") + "page=" + pageNum);
        // The network is tried first; a cached response for this key is read only when the network
        // request fails.
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.freightRecord");
        mRequest.add("time", time);
        // The token is the MD5 digest of the same time value sent above, framed by two fixed
        // strings, so it changes with every request time.
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id") + "");
        mRequest.add("page", pageNum);
        CallServer.getRequestInstance().add(RecommendRecord.this, 0, mRequest, new CustomHttpListener<ReCommendM>(this, true, ReCommendM.class) {
            @Override
            public void doWork(ReCommendM data, String code) {
                // Page 1 replaces the list contents; any later page is appended below the rows
                // already shown.
                if (pageNum == 1)
                    mlist.clear();
                mlist.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                // onFinally gets isSucceed and runs on both outcomes, so the spinner and the
                // loading-more flag are reset even when the request fails.
                refreshRrRefresh.setRefreshing(false);
                isLoadingMore = false;
                // Zero rows after the merge shows the empty layout and hides the list; any rows
                // reverse this.
                if (mlist.size() == 0){
                    layEmpty.setVisibility(View.VISIBLE);
                    rlvRecommendrecord.setVisibility(View.GONE);
                }else {
                    layEmpty.setVisibility(View.GONE);
                    rlvRecommendrecord.setVisibility(View.VISIBLE);
                }

                try {
                    if (obj != null) {
                        if (obj.getInt("msgcode") == 0){
                            String msg = obj.getString("msg");
                            // A message is toasted only for msgcode 0 and only if it is non-empty
                            // and is not the no-records text, which the empty layout already
                            // conveys.
                            if (!TextUtils.isEmpty(msg) && !msg.equals("暂无记录!"))
                                showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, isload);
    }

    /**
     * Fills one item_giving_detail row per reward entry in mlist.
     */
    class RecommendRecordAdapter extends CommonAdapter<ReCommendM.DataBean> {

        public RecommendRecordAdapter(Context context, int layoutId, List<ReCommendM.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final ReCommendM.DataBean item) {
            TextView tv_name = holder.getView(R.id.tv_chongzhi_money_item);
            TextView tv_getmoney = holder.getView(R.id.tv_giving_money_item);
            TextView tv_date = holder.getView(R.id.tv_chongzhi_time_item);
            TextView tv_note02 = holder.getView(R.id.tv_note02_item);
            TextView tv_midline = holder.getView(R.id.tv_line_mid);
            TextView tv_endline = holder.getView(R.id.tv_line_end);
            TextView tv_note01_item = holder.getView(R.id.tv_note01_item);
            // The first note label is hidden and the second relabelled, so the row shows the name,
            // the bonus and the date.
            tv_note01_item.setVisibility(View.GONE);
            tv_note02.setText("获取推荐奖励：");
            tv_note02.setTextColor(getResources().getColor(R.color.Zhu));
            tv_getmoney.setTextColor(getResources().getColor(R.color.Zhu));

            tv_name.setText(item.getRecommended_name());

            // A bonus of 5 is shown as "5元".
            tv_getmoney.setText(item.getBonus() + "元");

            // With 5 rows, only position 4 shows the end line, and every other row shows the
            // middle connector.
            if (getPosition(holder) == getItemCount() - 1) {
                tv_midline.setVisibility(View.GONE);
                tv_endline.setVisibility(View.VISIBLE);
            } else {
                tv_midline.setVisibility(View.VISIBLE);
                tv_endline.setVisibility(View.GONE);
            }
            tv_date.setText(item.getCreate_time());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }
}
