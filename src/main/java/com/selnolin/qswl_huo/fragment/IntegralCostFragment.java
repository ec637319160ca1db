/*
 * Lists point records, either income or spending according to the type argument, loaded from the
 * JfShop.scoreList service into a paged RecyclerView with pull-to-refresh. getInstance stores the
 * type in the arguments. onViewCreated reads it, wires the views and requests page 1; refresh
 * restarts at page 1, and scrolling to the end requests pageNum. Each reply is appended to the
 * list shared with the adapter. onFinally advances pageNum, stops the spinner and switches between
 * the list and the empty layout, checking for views nulled after onDestroyView.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.IntegralRecordM;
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

public class IntegralCostFragment extends Fragment {
    @Bind(R.id.recruitment_recl)
    CustomRecyclerView zyRecl;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Sent as pindex. Reset to 1 on refresh and advanced in onFinally when msgcode is not "0".
     */
    private int pageNum = 1;
    private boolean isLoadingMore = false;
    public LinearLayoutManager linearLayoutManager;
    private IntegralCostAdapter adapter;
    private List<IntegralRecordM.IntegralReBean> list = new ArrayList<>();
    /**
     * Copy of the list as it stood before the latest reply; it is used only to find where the new
     * rows begin.
     */
    private List<IntegralRecordM.IntegralReBean> list_yuan = new ArrayList<>();
    /**
     * Read from the arguments in onViewCreated; it picks both the request's type and the sign
     * shown on each row.
     */
    private int type;  // 1-收入；其他-消费


    /**
     * Create the fragment only here, because onViewCreated reads "type" from getArguments(), which
     * is null when no arguments were set.
     */
    public static IntegralCostFragment getInstance(int typeIntegral) {
        IntegralCostFragment fragment = new IntegralCostFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", typeIntegral);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integral_cost, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getInt("type");

        initView(view);
        pageNum = 1;
        getData(pageNum, true);
    }

    private void initView(View view) {
        mRefresh.setColorSchemeResources(R.color.colorAccent);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        zyRecl.setLayoutManager(linearLayoutManager);
        adapter = new IntegralCostAdapter(getActivity(), R.layout.item_exchange_record, list);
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
                // Example: 10 rows with row 9 visible on a downward scroll starts one load of
                // pindex pageNum; isLoadingMore blocks more loads until onFinally.
                if (lastVisibleItem >= total - 1 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    getData(pageNum, false);
                }
            }
        });

        zyRecl.setOnTouchListener(new View.OnTouchListener() { //解决SwipeRefreshLayout与RecyclerView的滑动冲突
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches while refreshing, so the list cannot be dragged
                // until the spinner stops.
                return mRefresh.isRefreshing();
            }
        });
    }

    /**
     * Sends a signed POST for one page of records. pageIndex goes out as pindex, and page 1 makes
     * doWork replace the list. isXian passes through to CallServer.
     */
    private void getData(final int pageIndex, boolean isXian) {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "JfShop.scoreList");
        mRequest.add("user_id", PreferencesUtils.getInt(getActivity(), "id"));
        mRequest.add("type", type);
        mRequest.add("pindex", pageIndex);
        mRequest.add("time", time);
        // The token is the MD5 of fixed text around the same time value sent above, so both must
        // come from one getSystemTime call.
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<IntegralRecordM>(getActivity(), true, IntegralRecordM.class) {
            @Override
            public void doWork(IntegralRecordM data, String code) {
                if (pageIndex == 1) {
                    list.clear();
                }

                // Takes a snapshot of the old rows, so the range of inserted rows can be computed
                // after appending.
                list_yuan.clear();
                list_yuan.addAll(list);
                list.addAll(data.getData());

                // With no old rows the whole list is refreshed; otherwise only the new rows are
                // announced. Example: 10 old rows plus 10 new calls notifyItemRangeInserted(10,
                // 10).
                if (list_yuan.size() == 0) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    adapter.notifyItemRangeInserted(list_yuan.size(), list.size() - list_yuan.size());
                }
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }

                isLoadingMore = false;
                try {
                    if (obj != null) {
                        // A msgcode of "0" on page 1 empties the list. Any other msgcode advances
                        // pageNum, so after page 1 loads, the next scroll to the end asks for
                        // pindex 2. A missing msgcode throws JSONException and skips the
                        // visibility step.
                        if (obj.getString("msgcode").equals("0")) {
                            if (pageIndex == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            pageNum++;
                        }
                    }

                    // Stops here once the view is destroyed; pageNum and isLoadingMore have
                    // already been updated above.
                    if (zyRecl == null) {
                        return;
                    }
                    // Shows the empty layout in place of the list when no rows remain.
                    if (list.size() == 0) {
                        zyRecl.setVisibility(View.GONE);
                        layEmpty.setVisibility(View.VISIBLE);
                    } else {
                        zyRecl.setVisibility(View.VISIBLE);
                        layEmpty.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, isXian);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the ViewBinder, which is why onFinally checks zyRecl and
        // mRefresh.
        ButterKnife.unbind(this);
    }

    class IntegralCostAdapter extends CommonAdapter<IntegralRecordM.IntegralReBean> {
        public IntegralCostAdapter(Context context, int layoutId, List<IntegralRecordM.IntegralReBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final IntegralRecordM.IntegralReBean item) {
            holder.setText(R.id.tv_name, item.getOpt_type());
            holder.setText(R.id.tv_date, item.getCreate_time());

            TextView tv_Integral = holder.getView(R.id.tv_integral);

            // Type 1 marks income with "+" and any other type marks spending with "-"; a score of
            // 50 shows as "+50积分" or "-50积分".
            if (type == 1) {
                tv_Integral.setText("+" + item.getScore_num() + "积分");
            } else {
                tv_Integral.setText("-" + item.getScore_num() + "积分");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }
}
