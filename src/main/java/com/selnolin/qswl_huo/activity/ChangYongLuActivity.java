/*
 * Shows the user's saved routes in a paged list with pull-to-refresh and load-more on scroll, and
 * opens AddLuActivity to add or edit a route. onCreate binds the views, init wires the list and
 * its listeners, and getData posts a signed HzUser.lineList request whose callbacks fill the
 * shared list and advance pageNum. pageNum, isLoadingMore, isFirst, mRequest and
 * linearLayoutManager are not declared here and come from BaseActivity; they carry paging state
 * between getData calls and their callbacks. When the activity is started with a type extra of 1,
 * tapping a route hands it back to the caller instead of opening the editor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.ChangYongLuM;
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

public class ChangYongLuActivity extends BaseActivity {

     /**
      * 常用路线
      */

    private List<ChangYongLuM.LuBean> list = new ArrayList<>();
    /**
     * Renders list, the same ArrayList that getData fills, so changes to list appear only after
     * notifyDataSetChanged.
     */
    private LuXianAdapter adapter;
    private TextView tv_New;

    @Bind(R.id.recruitment_recl)
    CustomRecyclerView recruitmentRecl;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_yong_lu);
        ButterKnife.bind(this);
        changeTitle("常用路线");
        showRight("新增");
        init();

        // Page 1 makes the callbacks clear list before adding rows, so the first load starts from
        // an empty list.
        pageNum = 1;
        getData(pageNum, true);
    }

    @Override
    public void init() {

        // The right-hand title text set by showRight opens AddLuActivity with type 1, which the
        // item handlers below never use, so type 1 there means adding a route.
        tv_New = findViewById(R.id.to_title_right);
        tv_New.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent intent = new Intent(ChangYongLuActivity.this,AddLuActivity.class);
                 intent.putExtra("type", 1);
                 startActivity(intent);
            }
        });

        mRefresh.setColorSchemeResources(R.color.colorAccent);
        // The scroll listener below reads this same manager to find the last visible row.
        linearLayoutManager = new LinearLayoutManager(this);
        recruitmentRecl.setLayoutManager(linearLayoutManager);
        recruitmentRecl.setItemAnimator(new DefaultItemAnimator());
        adapter = new LuXianAdapter(ChangYongLuActivity.this, R.layout.item_changyonglu, list);
        recruitmentRecl.setAdapter(adapter);


        layEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(true);
                // Pull-to-refresh restarts at page 1, which replaces the list rather than
                // appending to it.
                pageNum = 1;
                getData(pageNum, true);
            }
        });

        // 滑到底部时加载下一页
        recruitmentRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 10 rows loaded, showing row 9 while scrolling down (dy > 0) loads
                // page pageNum; isLoadingMore blocks repeat calls until onFinally clears it.
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem >= (total - 1) && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    getData(pageNum,false);
                }
            }
        });

        recruitmentRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while a refresh runs consumes every touch, so the list cannot be
                // scrolled or tapped until the refresh ends.
                return mRefresh.isRefreshing();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Const.isLuXianChange is a static flag shared with other screens; clearing it before
        // reloading makes one change trigger only one reload.
        if(Const.isLuXianChange) {
            Const.isLuXianChange = false;
            pageNum = 1;
            getData(pageNum, true);
        }
    }

    @Override
    public void getData(final int ye, boolean isXian) {
        // The token is the MD5 of a fixed prefix, this time value and a fixed suffix, and the same
        // time is sent, so the server can check both against each other.
        final int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The cache key includes the page number, so each page is cached apart; with this mode a
        // failed network request returns that page's cached response instead.
        mRequest.setCacheKey("service=HzUser.lineList"+"ye="+ye);
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "HzUser.lineList");
        mRequest.add("user_id", PreferencesUtils.getInt(ChangYongLuActivity.this, "id"));
        mRequest.add("page", ye);
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("API_KEY_PLACEHOLDER" + time + "API_SECRET_PLACEHOLDER"));
        CallServer.getRequestInstance().add(ChangYongLuActivity.this, 0, mRequest, new CustomHttpListener<ChangYongLuM>(ChangYongLuActivity.this, true, ChangYongLuM.class) {

            @Override
            public void doWork(ChangYongLuM data, String code) {
                // Page 1 replaces the list; any later page appends to it.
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
                // mRefresh may be null if the callback arrives after the views are unbound, hence
                // the check before stopping the spinner.
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
                // Cleared on every outcome, success or failure, so the scroll listener can ask for
                // the next page again.
                isLoadingMore = false;
                try {
                    if (obj != null) {
                        // A msgcode of "0" on page 1 empties the list; any other msgcode advances
                        // pageNum, so after page 1 loads the next bottom-scroll requests page 2.
                        if (obj.getString("msgcode").equals("0")) {
                            if (ye == 1) {
                                list.clear();
                            }
                        } else {
                            pageNum++;
                            if (isFirst) {
                                isFirst = false;
                            }
                        }
                    }
                    // Only the recycler view is hidden when list is empty; layEmpty's visibility
                    // is not changed here.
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

    /**
     * Fills one item_changyonglu row per route: the default marker, the departure and destination
     * text, and the two click handlers.
     */
    class LuXianAdapter extends CommonAdapter<ChangYongLuM.LuBean> {

        public LuXianAdapter(Context context, int layoutId, List<ChangYongLuM.LuBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final ChangYongLuM.LuBean item) {

            TextView tv_From = holder.getView(R.id.tv_from);
            TextView tv_To = holder.getView(R.id.tv_to);
            ImageView iv_Edit = holder.getView(R.id.iv_edit);
            TextView tv_MoRen = holder.getView(R.id.tv_moren);

            // is_default "1" hides the marker and "2" shows it; any other value leaves the view's
            // visibility as it was.
            if("1".equals(item.getIs_default())){
                tv_MoRen.setVisibility(View.GONE);
            }else if("2".equals(item.getIs_default())){
                tv_MoRen.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(item.getDeparture_city())) {
                // If the province contains one of these four city names, only the province is
                // shown; otherwise the text is "province city". Nothing is set when the city is
                // empty.
                if(item.getDeparture_province().contains("北京")||item.getDeparture_province().contains("天津")||item.getDeparture_province().contains("上海")||item.getDeparture_province().contains("重庆")){
                    tv_From.setText(item.getDeparture_province());
                }else {
                    tv_From.setText(item.getDeparture_province() + " " + item.getDeparture_city());
                }
            }

            if (!TextUtils.isEmpty(item.getDestination_city())) {
                if(item.getDestination_province().contains("北京")||item.getDestination_province().contains("天津")||item.getDestination_province().contains("上海")||item.getDestination_province().contains("重庆")){
                    tv_To.setText(item.getDestination_province());
                }else {
                    tv_To.setText(item.getDestination_province() + " " + item.getDestination_city());
                }
            }

            // The edit icon always opens AddLuActivity with type 2 and the route passed as the
            // serializable "bean" extra.
            iv_Edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, AddLuActivity.class);
                    intent.putExtra("type", 2);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", item);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A type extra of 1 from the caller means pick mode: the route goes back with
                    // result code 101 and the screen closes. A missing extra reads as -1 and opens
                    // the editor instead.
                    if(getIntent().getIntExtra("type", -1) == 1){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", item);
                        intent.putExtras(bundle);
                        setResult(101, intent);
                        finish();
                    }else{
                        Intent intent = new Intent(mContext, AddLuActivity.class);
                        intent.putExtra("type", 2);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        }
    }

}
