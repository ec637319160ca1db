/*
 * Shows a paged list of gift-account records (recharge amount, gifted amount and time) fetched
 * from the server. onCreate binds the views, runs init to set up the list, pull-to-refresh and
 * scroll-to-load, then fetches the first page. Refresh and load-more both work by changing the
 * shared pageNum before calling getData. getData's listener replaces the rows on page 1 and
 * appends them on later pages. Its onFinally step then resets the spinner and the isLoadingMore
 * flag and chooses between the list and the empty view. Tapping a row opens WithdrawalDetail for
 * that record.
 */
package com.selnolin.qswl_huo.third_stage.ui;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.BaseActivity;
import com.selnolin.qswl_huo.model.GivingDetailM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.view.CustomRecyclerView;
import com.yolanda.nohttp.NoHttp;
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

/**
 * 描述:赠送账户明细
 */

public class GivingDetail extends BaseActivity {

    @Bind(R.id.rlv_givingdetail)
    CustomRecyclerView rlvGivingdetail;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.refresh_gd_refresh)
    SwipeRefreshLayout refreshGdRefresh;
    GivingDetailAdapter adapter;
    /**
     * Rows shown by the adapter built in init; getData clears or extends this list in place and
     * then calls notifyDataSetChanged.
     */
    List<GivingDetailM.DataBean> mlist = new ArrayList<>();
    TextView tv_Right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giving_detail);
        ButterKnife.bind(this);
        init();//初始化
        // Must run after init, which sets pageNum to 1 and creates the adapter that the response
        // handler notifies.
        getData(true);
    }

    @Override
    public void init() {
        super.init();
        changeTitle("赠送账户明细");
        // Starting page; pull-to-refresh resets it to 1 and each load-more adds 1 from here.
        pageNum = 1;
        refreshGdRefresh.setColorSchemeResources(R.color.colorAccent);
        linearLayoutManager = new LinearLayoutManager(this);
        rlvGivingdetail.setLayoutManager(linearLayoutManager);
        adapter = new GivingDetailAdapter(baseContext, R.layout.item_giving_detail, mlist);
        rlvGivingdetail.setAdapter(adapter);
        refreshGdRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays visible until onFinally turns it off. Setting pageNum to 1
                // makes doWork clear mlist first, so a refresh replaces the rows instead of
                // appending to them.
                refreshGdRefresh.setRefreshing(true);
                pageNum = 1;
                getData(false);
            }
        });
        rlvGivingdetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Loads the next page when the last visible position reaches the final item while
                // scrolling down. For example, with 10 items, position 9 visible and dy = 12
                // requests the next page. isLoadingMore stays set until onFinally, so further
                // scroll events cannot request more pages while one is pending.
                if (lastVisibleItem >= total - 1 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    pageNum++;
                    getData(true);
                }
            }
        });
        rlvGivingdetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming touches while a refresh runs keeps the list from scrolling, so no
                // load-more can start until the refresh ends.
                if (refreshGdRefresh.isRefreshing()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void getData(boolean isload) {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL,
                Const.POST);
        mRequest.add("service", "Common.rechargePresent");
        mRequest.add("time", time);
        // The token is an MD5 of a fixed prefix, this timestamp and a fixed suffix, so the same
        // time value goes into both the token and the time parameter.
        mRequest.add("token", MD5Util.getMD5String("API_KEY_PLACEHOLDER" + time + "USER_KEY_PLACEHOLDER"));
        // The user id is read from the preferences key "id".
        mRequest.add("user_id", PreferencesUtils.getInt(baseContext, "id"));
        mRequest.add("page", pageNum);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest,
                new CustomHttpListener<GivingDetailM>(baseContext, true, GivingDetailM.class) {
                    @Override
                    public void doWork(GivingDetailM data, String code) {
                        // Page 1 (the first load or a pull-to-refresh) replaces the list; any
                        // later page is added after the existing rows.
                        if (pageNum == 1) {
                            mlist.clear();
                        }
                        mlist.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onFinally(JSONObject obj, boolean isSucceed) {
                        super.onFinally(obj, isSucceed);
                        // Clearing the spinner and isLoadingMore here lets the next refresh or
                        // scroll load run.
                        refreshGdRefresh.setRefreshing(false);
                        isLoadingMore = false;
                        // An empty list shows the empty layout in place of the RecyclerView.
                        if (mlist.size() == 0) {
                            layEmpty.setVisibility(View.VISIBLE);
                            rlvGivingdetail.setVisibility(View.GONE);
                        } else {
                            layEmpty.setVisibility(View.GONE);
                            rlvGivingdetail.setVisibility(View.VISIBLE);
                        }
                        try {
                            // When msgcode is 0, the server's msg is shown as a toast unless it is
                            // empty or is the literal no-data message, which the empty view
                            // already covers. A missing key throws a JSONException, which is only
                            // printed.
                            if (obj != null && obj.getInt("msgcode") == 0) {
                                String msg = obj.getString("msg");
                                if (!TextUtils.isEmpty(msg) && !msg.equals("暂无数据!")) {
                                    showToast(msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                true, isload);
    }

    /**
     * Fills one item_giving_detail row per record in mlist.
     */
    class GivingDetailAdapter extends CommonAdapter<GivingDetailM.DataBean> {

        public GivingDetailAdapter(Context context, int layoutId, List<GivingDetailM.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final GivingDetailM.DataBean item) {
            TextView tv_chongzhi_money = holder.getView(R.id.tv_chongzhi_money_item);
            TextView tv_giving_money = holder.getView(R.id.tv_giving_money_item);
            TextView tv_date = holder.getView(R.id.tv_chongzhi_time_item);
            TextView tv_midline = holder.getView(R.id.tv_line_mid);
            TextView tv_endline = holder.getView(R.id.tv_line_end);
            // Only the last row shows the end divider; for example, with 5 items only position 4
            // gets tv_line_end. Both branches set both dividers because recycled holders keep
            // their previous visibility.
            if (getPosition(holder) == getItemCount() - 1) {
                tv_midline.setVisibility(View.GONE);
                tv_endline.setVisibility(View.VISIBLE);
            } else {
                tv_midline.setVisibility(View.VISIBLE);
                tv_endline.setVisibility(View.GONE);
            }
            tv_date.setText(item.getCreate_time());
            tv_chongzhi_money.setText(item.getRecharge_amt());
            tv_giving_money.setText(item.getPresent_amt());
            // The click listener captures this row's item, so a tap opens WithdrawalDetail with
            // that record's recharge order number as the OrderID extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseContext, WithdrawalDetail.class);
                    intent.putExtra("OrderID", item.getRecharge_order_no());
                    startActivity(intent);
                }
            });
        }
    }
}
