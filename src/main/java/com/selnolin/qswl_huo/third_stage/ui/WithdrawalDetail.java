/*
 * Shows the transfer-out details of one order as a paged list that can be pulled to refresh and
 * that loads more rows when scrolled to the end. onCreate reads the order id from the launching
 * intent, and each request sends it as orderno. init wires the adapter and listeners, and getData
 * posts a page request whose rows are merged into mlist, the list the adapter renders. The
 * inherited page number and loading-more flag tie these together: a refresh resets the page to 1,
 * an end-of-list scroll adds one, and the callback replaces or appends rows to match.
 */
package com.selnolin.qswl_huo.third_stage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.BaseActivity;
import com.selnolin.qswl_huo.model.WithDrawDetailM;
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
 * 提现明细
 */
public class WithdrawalDetail extends BaseActivity {
    @Bind(R.id.rlv_withdrawaldetail)
    CustomRecyclerView rlvWithdrawaldetail;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.refresh_wmd_refresh)
    SwipeRefreshLayout refreshWmdRefresh;

    WithdrawalDetailAdapter adapter;
    List<WithDrawDetailM.DataBean> mlist = new ArrayList<>();

    /**
     * Stays an empty string unless the launching intent supplies OrderID.
     */
    String str_orderid = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_money_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The OrderID extra is the order whose details every page request asks for.
            str_orderid = intent.getExtras().getString("OrderID");
        }

        // init must run after binding, since it uses the bound views, and before the first getData
        // call.
        init();
        getData(true);
    }

    @Override
    public void init() {
        super.init();

        changeTitle("转出明细");
        pageNum = 1;

        refreshWmdRefresh.setColorSchemeResources(R.color.colorAccent);
        linearLayoutManager = new LinearLayoutManager(this);
        rlvWithdrawaldetail.setLayoutManager(linearLayoutManager);
        // Shares the item_giving_detail row layout; convert sets the transfer labels on it.
        adapter = new WithdrawalDetailAdapter(baseContext, R.layout.item_giving_detail, mlist);
        rlvWithdrawaldetail.setAdapter(adapter);

        refreshWmdRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshWmdRefresh.setRefreshing(true);
                // Resetting to page 1 makes doWork clear mlist rather than append the same rows
                // again.
                pageNum = 1;
                getData(false);
            }
        });
        rlvWithdrawaldetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // For example, with 20 rows loaded, reaching index 19 while scrolling down
                // requests page 2; the flag blocks repeats until onFinally clears it.
                if (lastVisibleItem >= total - 1 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    pageNum = pageNum + 1;
                    getData(true);
                }
            }
        });
        rlvWithdrawaldetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the refresh spinner is showing, touches are consumed, so no scroll can
                // start a load-more.
                return refreshWmdRefresh.isRefreshing();
            }
        });
    }

    @Override
    public void getData(boolean isload) {
        int time = CommonUtil.getSystemTime();
        // A local request with no cache key or cache mode, so every page is fetched from the
        // network.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Common.presentDetail");
        mRequest.add("time", time);
        // The token is the MD5 digest of the time value sent above, framed by two fixed strings.
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        mRequest.add("user_id", PreferencesUtils.getInt(baseContext, "id"));
        mRequest.add("orderno", str_orderid);
        mRequest.add("page", pageNum);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest, new CustomHttpListener<WithDrawDetailM>(baseContext, true, WithDrawDetailM.class) {
            @Override
            public void doWork(WithDrawDetailM data, String code) {
                // Page 1 replaces the rows; later pages are appended below the rows already shown.
                if (pageNum == 1)
                    mlist.clear();
                mlist.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                // The base handling runs first, then the spinner and loading flag are reset for
                // success and failure alike.
                super.onFinally(obj, isSucceed);
                refreshWmdRefresh.setRefreshing(false);
                isLoadingMore = false;
                // No rows after the merge shows the empty layout in place of the list.
                if (mlist.size() == 0){
                    layEmpty.setVisibility(View.VISIBLE);
                    rlvWithdrawaldetail.setVisibility(View.GONE);
                }else {
                    layEmpty.setVisibility(View.GONE);
                    rlvWithdrawaldetail.setVisibility(View.VISIBLE);
                }

                try {
                    if (obj != null) {
                        if (obj.getInt("msgcode")== 0){
                            // Unlike the recommendation list, any message with msgcode 0 is
                            // toasted, including an empty one.
                            showToast(obj.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, isload);
    }

    /**
     * Fills one row per transfer entry with the amount moved, the remaining balance and the time.
     */
    class WithdrawalDetailAdapter extends CommonAdapter<WithDrawDetailM.DataBean> {

        public WithdrawalDetailAdapter(Context context, int layoutId, List<WithDrawDetailM.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final WithDrawDetailM.DataBean item) {
            TextView tv_chongzhi_money = holder.getView(R.id.tv_chongzhi_money_item);
            TextView tv_giving_money = holder.getView(R.id.tv_giving_money_item);
            TextView tv_date = holder.getView(R.id.tv_chongzhi_time_item);
            TextView tv_midline = holder.getView(R.id.tv_line_mid);
            TextView tv_endline = holder.getView(R.id.tv_line_end);
            holder.setText(R.id.tv_note01_item, "转出金额");
            holder.setText(R.id.tv_note02_item, "赠送账户余额");


            // The last row, index getItemCount() - 1, shows the end line instead of the middle
            // connector.
            if (getPosition(holder) == getItemCount() - 1){
                tv_midline.setVisibility(View.GONE);
                tv_endline.setVisibility(View.VISIBLE);
            }else {
                tv_midline.setVisibility(View.VISIBLE);
                tv_endline.setVisibility(View.GONE);
            }
            tv_date.setText(item.getCreate_time());
            // A transfer of 100 is shown as "100元"; the remaining balance is formatted the same
            // way.
            tv_chongzhi_money.setText(item.getTransfer_amt() + "元");
            tv_giving_money.setText(item.getLeft_amt() + "元");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
