/*
 * Waybill list for the logged-in shipper. Pages of HzOrder.orderList fill a list shared with
 * OrderAdapter, with pull-to-refresh, load-more at the bottom, and an empty layout when nothing is
 * loaded. pageNum is the next page to request, and each reply whose msgcode is not "0" moves it on
 * by one. A msgcode of "0" is treated as no more data, and on page 1 it clears the list. Data
 * reloads from page 1 when the fragment becomes visible, and on resume when Const.isDataChange has
 * been set.
 */
package com.selnolin.qswl_huo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.OrderDeActivity;
import com.selnolin.qswl_huo.model.OrderDataM;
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

import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

/**
 * 运单：货主的运单列表，分页；点一行进运单详情
 */
public class OrderFragment extends Fragment {

    private CustomRecyclerView recl;
    private LinearLayout layEmpty;
    private SwipeRefreshLayout mRefresh;

    private OrderAdapter adapter;
    /**
     * The next page to ask for; every reload path resets it to 1, and onFinally advances it.
     */
    private int pageNum = 1;
    /**
     * Stops the scroll listener from starting a second load-more before the first reply; onFinally
     * clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * Shared by reference with OrderAdapter, so each change here is followed by
     * notifyDataSetChanged.
     */
    private List<OrderDataM.OrderBean> list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    public static OrderFragment instantiation() {
        return new OrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        recl = view.findViewById(R.id.recl_order);
        layEmpty = view.findViewById(R.id.lay_empty);
        mRefresh = view.findViewById(R.id.rl_order_refresh);
        initView();
        return view;
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        // When the page is shown or hidden here, its root view is shown or hidden to match. Each
        // time it becomes visible the list reloads from page 1 with isXian true, while swipe
        // refresh and load-more pass false.
        super.setMenuVisibility(visible);
        // getView() is null before onCreateView, so calls that arrive that early change nothing.
        if (getView() != null) {
            getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (getView() != null && visible) {
            // Clearing the flag here stops onResume from loading page 1 again for the same change.
            Const.isDataChange = false;
            pageNum = 1;
            getData(pageNum, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 评价、登录或推送改了数据：回到本页时重新载入
        if (Const.isDataChange && isMenuVisible() && getView() != null) {
            Const.isDataChange = false;
            pageNum = 1;
            getData(pageNum, true);
        }
    }

    private void initView() {
        mRefresh.setColorSchemeResources(R.color.colorAccent);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recl.setLayoutManager(linearLayoutManager);
        adapter = new OrderAdapter(getActivity(), R.layout.item_order, list);
        recl.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getData(pageNum, false);
            }
        });
        recl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads more only on a downward scroll with the last item in view. For example,
                // with 10 items the last visible position must reach 9.
                if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1
                        && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    getData(pageNum, false);
                }
            }
        });
        // Consumes touches while a pull-to-refresh runs, so the list cannot scroll and start a
        // load-more during it.
        recl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mRefresh.isRefreshing();
            }
        });
    }

    /**
     * ye is the page to fetch, and isXian is passed through as CallServer's last flag.
     */
    private void getData(final int ye, boolean isXian) {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "HzOrder.orderList");
        mRequest.add("user_id", PreferencesUtils.getInt(getActivity(), "id"));
        mRequest.add("pindex", ye);
        mRequest.add("time", time);
        // The same time value is sent and hashed into the token.
        mRequest.add("token", MD5Util.getMD5String("YOUR_APP_KEY" + time + "YOUR_APP_SECRET"));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<OrderDataM>(getActivity(), true, OrderDataM.class) {
            @Override
            public void doWork(OrderDataM data, String code) {
                // Page 1 replaces the list contents, and later pages append to them.
                if (ye == 1) {
                    list.clear();
                }
                list.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                // The reply can arrive after the view is destroyed, and then no view is touched.
                if (mRefresh == null || getView() == null) return;
                mRefresh.setRefreshing(false);
                isLoadingMore = false;
                if (obj != null) {
                    // A msgcode of "0" empties the list on page 1. On later pages it leaves
                    // pageNum unchanged, so the next scroll asks for the same page again.
                    if ("0".equals(obj.optString("msgcode"))) {
                        if (ye == 1) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Any other code moves to the next page, and a null reply leaves pageNum
                        // as it was.
                        ++pageNum;
                    }
                }
                // The empty layout and the list trade places based on the count after this reply.
                recl.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
                layEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            }
        }, true, isXian);
    }

    /** 直辖市只显示省名，其余“省 市” */
    public static String place(String province, String city) {
        // A null or empty province gives "". For the four municipalities only the province text is
        // used: ("上海市","上海市") gives "上海市", while ("广东省","广州市") gives "广东省 广州市".
        if (TextUtils.isEmpty(province)) return "";
        if (province.contains("北京") || province.contains("天津") || province.contains("上海") || province.contains("重庆"))
            return province;
        return province + " " + city;
    }

    /** 运单状态的文字；已完成的再标出评价与否 */
    public static String statusText(int status, String appraisal) {
        // Status codes 1 to 5 map to fixed labels, and other codes give an empty label. For status
        // 4, the appraisal string "1" means rated and anything else, null included, means not yet
        // rated.
        switch (status) {
            case 1:
                return "待接单";
            case 2:
                return "待运输";
            case 3:
                return "运输中";
            case 4:
                return "1".equals(appraisal) ? "已完成（已评价）" : "已完成（待评价）";
            case 5:
                return "已取消";
            default:
                return "";
        }
    }

    /**
     * Binds one waybill per row from the fragment's list. It is an inner class so the row click
     * can call the fragment's startActivity.
     */
    class OrderAdapter extends CommonAdapter<OrderDataM.OrderBean> {

        public OrderAdapter(Context context, int layoutId, List<OrderDataM.OrderBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final OrderDataM.OrderBean item) {
            holder.setText(R.id.tv_order_no, "运单号：" + item.getOrder_no());
            holder.setText(R.id.tv_order_status, statusText(item.getDelivery_status(), item.getAppraisal_detaful()));
            holder.setText(R.id.tv_order_from, place(item.getDeparture_province(), item.getDeparture_city()));
            holder.setText(R.id.tv_order_to, place(item.getDestination_province(), item.getDestination_city()));
            holder.setText(R.id.tv_order_car, item.getTruck_length() + "/" + item.getTruck_type() + "/" + item.getGoods_weight() + "吨/" + item.getGoods_type());
            // A null driver object leaves the name empty after the label.
            holder.setText(R.id.tv_order_driver, "司机：" + (item.getDriver() == null ? "" : item.getDriver().getDriver()));
            holder.setText(R.id.tv_order_time, "配货时间：" + item.getDelivery_time());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, OrderDeActivity.class);
                    // The detail screen receives the order number under the extra "ddid".
                    intent.putExtra("ddid", item.getOrder_no());
                    startActivity(intent);
                }
            });
        }
    }
}
