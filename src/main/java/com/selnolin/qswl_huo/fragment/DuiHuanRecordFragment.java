/*
 * Shows one tab of points-shop exchange records, chosen by a status passed through getInstance, as
 * a paged list with swipe refresh and scroll-to-end loading. Both paths go through getData, which
 * posts a signed request for one page; its callbacks append rows, notify the adapter, clear the
 * loading flags and advance pageNum. The adapter labels each row by status and, for status 2,
 * offers a receipt button that opens CustomBaseDialog, whose confirm calls shouHuo to report
 * receipt and remove the row. Views are bound in onCreateView and unbound in onDestroyView, so
 * getData's late callback checks zyRecl for null.
 */
package com.selnolin.qswl_huo.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.DuiHuanDeActivity;
import com.selnolin.qswl_huo.model.CommonStringM;
import com.selnolin.qswl_huo.model.DuiHuanRecordM;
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
 * 商品兑换记录
 */
public class DuiHuanRecordFragment extends Fragment {
    /**
     * Bound by the generated ViewBinder in onCreateView and set to null in onDestroyView.
     */
    @Bind(R.id.recruitment_recl)
    CustomRecyclerView zyRecl;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;

    private DuiHuanRecordAdapter adapter;
    /**
     * Next page to request; reset to 1 on refresh and raised by one after each response whose
     * msgcode is not "0".
     */
    private int pageNum = 1;
    /**
     * Read from the arguments: 1, 2 or 3 select the row label, and the value is also sent with
     * each page request.
     */
    private int status;
    /**
     * Set when a scroll-end load starts and cleared in onFinally, so further scrolling does not
     * fire a second request for the same page.
     */
    private boolean isLoadingMore = false;
    /**
     * Rows handed to the adapter; the code changes this list in place and notifies the adapter of
     * each change.
     */
    private List<DuiHuanRecordM.DuiHuanRecordBean> list = new ArrayList<>();
    /**
     * Copy of list taken before a page is appended, used only to work out where the new rows
     * start.
     */
    private List<DuiHuanRecordM.DuiHuanRecordBean> list_yuan = new ArrayList<>();

    public LinearLayoutManager linearLayoutManager;

    /**
     * Status goes into the arguments bundle, so it survives the fragment being recreated and is
     * read back in onViewCreated.
     */
    public static DuiHuanRecordFragment getInstance(int status) {
        DuiHuanRecordFragment fragment = new DuiHuanRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dui_huan_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        status = getArguments().getInt("status");
        initView(view);

        pageNum = 1;
        getData(pageNum, true);
    }

    /**
     * 刷新数据
     */
    public void setDataChan() {
        // Clears the flag that shouHuo sets, then reloads from page 1 as a full refresh.
        Const.isExchangeRecord = false;

        pageNum = 1;
        getData(pageNum, true);
    }

    private void initView(View view) {
        mRefresh.setColorSchemeResources(R.color.colorAccent);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        zyRecl.setLayoutManager(linearLayoutManager);
        adapter = new DuiHuanRecordAdapter(getActivity(), R.layout.item_duihuan_record_goods, list);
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
                int total = linearLayoutManager.getItemCount();// RecyclerView的总数量
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();// 最后一条可见的item位置

                // Loads when the last adapter position is visible, the user is scrolling down and
                // no load is pending; with 10 rows, seeing position 9 while dy > 0 triggers it.
                if (lastVisibleItem >= total - 1 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;

                    // Scroll loads pass false as the final CallServer flag, while the first load
                    // and refresh pass true.
                    getData(pageNum, false);
                }
            }
        });
        zyRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while refreshing consumes touches, so the list cannot be scrolled
                // into a load-more during a refresh.
                return mRefresh.isRefreshing();
            }
        });
    }

    /**
     * ye is sent as pindex and isXian is handed to CallServer unchanged. The token is the MD5 of
     * the current time placed between two fixed strings, and that same time is sent alongside it.
     */
    private void getData(final int ye, boolean isXian) {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "JfShop.exchangeRec");
        mRequest.add("user_id", PreferencesUtils.getInt(getActivity(), "id"));
        mRequest.add("status", status);
        mRequest.add("pindex", ye);

        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("wVHOPgfEUm4RVVdz" + time + "fJn41RbkHY89JurR"));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<DuiHuanRecordM>(getActivity(), true, DuiHuanRecordM.class) {
            @Override
            public void doWork(DuiHuanRecordM data, String code) {
                // Page 1 replaces the rows; clearing first also leaves the copy below empty, so a
                // refresh takes the full notify path.
                if (ye == 1) {
                    list.clear();
                }
                list_yuan.clear();
                list_yuan.addAll(list);
                list.addAll(data.getData());

                if (list_yuan.size() == 0) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Only the new tail is announced: 10 old rows plus 10 fetched gives an insert
                    // at position 10 of 10 rows.
                    adapter.notifyItemRangeInserted(list_yuan.size(), list.size() - list_yuan.size());
                }
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);

                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
                // Cleared whatever the outcome, so a failed page can be requested again by
                // scrolling.
                isLoadingMore = false;

                try {
                    if (obj != null) {
                        // A msgcode of "0" on page 1 empties the list so the empty view shows; any
                        // other code moves pageNum on, for example from 1 to 2 after the first
                        // page.
                        if (obj.getString("msgcode").equals("0")) {
                            if (ye == 1) {
                                list.clear();
                            }
                        } else {
                            ++pageNum;
                        }
                    }
                    // The callback can arrive after onDestroyView has unbound the views, leaving
                    // zyRecl null.
                    if (zyRecl == null) {
                        return;
                    }
                    // Chooses between the list and the empty layout by the row count after this
                    // response.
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
        ButterKnife.unbind(this);
    }

    /**
     * 兑换-item数据填充器
     */
    class DuiHuanRecordAdapter extends CommonAdapter<DuiHuanRecordM.DuiHuanRecordBean> {

        /**
         * Binds each record row; the fragment's status, not the item, decides the label and
         * whether the receive button shows.
         */
        public DuiHuanRecordAdapter(Context context, int layoutId, List<DuiHuanRecordM.DuiHuanRecordBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final DuiHuanRecordM.DuiHuanRecordBean item) {
            holder.setText(R.id.tv_title, item.getProd_name());
            holder.setText(R.id.tv_jifen, item.getScore_need() + "积分");
            TextView tv_Status = holder.getView(R.id.tv_status);
            holder.setText(R.id.tv_date, item.getCreate_time());
            TextView tv_ShouHuo = holder.getView(R.id.tv_shouhuo);
            ImageView iv_Pic = holder.getView(R.id.iv_pic);

            // Status 1 reads awaiting shipment, 2 awaiting receipt with the button shown, 3
            // completed; any other value leaves the label and button as the layout or an earlier
            // bind left them.
            if (status == 1) {
                tv_Status.setText("待发货");
                tv_ShouHuo.setVisibility(View.GONE);
            } else if (status == 2) {
                tv_Status.setText("待收货");
                tv_ShouHuo.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                tv_Status.setText("已完成");
                tv_ShouHuo.setVisibility(View.GONE);
            }

            // Shows a placeholder image while loading and the same image if loading fails.
            Glide.with(mContext)
                    .load(item.getFirst_img())
                    .placeholder(R.mipmap.not_ren)
                    .error(R.mipmap.not_ren)
                    .into(iv_Pic);

            // Listeners are set again on every bind so they capture the item now held by this row.
            tv_ShouHuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final CustomBaseDialog dialog = new CustomBaseDialog(getActivity(), item);
                    dialog.widthScale(0.8f);
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, DuiHuanDeActivity.class);
                    Bundle bundle = new Bundle();
                    // The record travels as a Serializable extra under the key "item".
                    bundle.putSerializable("item", item);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Confirm-receipt dialog for one record; confirm runs shouHuo for that record, while cancel
     * only closes it.
     */
    public class CustomBaseDialog extends BaseDialog<CustomBaseDialog> {
        TextView tv_Title, tv_Cancel, tv_Certain;
        DuiHuanRecordM.DuiHuanRecordBean item;

        public CustomBaseDialog(Context context, DuiHuanRecordM.DuiHuanRecordBean item) {
            super(context);
            this.item = item;
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.setting_custom_dialog, null);

            // White background with 5dp rounded corners.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            tv_Title = inflate.findViewById(R.id.text_dialog);
            tv_Cancel = inflate.findViewById(R.id.cancle);
            tv_Certain = inflate.findViewById(R.id.sure);

            tv_Title.setText("您确定要确认收货吗？");

            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Set here because onCreateView has already filled tv_Certain and tv_Cancel.
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouHuo(item);
                    dismiss();
                }
            });
            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Posts the order number with the same time-based token as getData; on success the row is
     * removed and Const.isExchangeRecord is set to true.
     */
    private void shouHuo(final DuiHuanRecordM.DuiHuanRecordBean item) {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "JfShop.confirmOrder");
        mRequest.add("user_id", PreferencesUtils.getInt(getActivity(), "id"));
        mRequest.add("order_no", item.getOrder_no());

        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("wVHOPgfEUm4RVVdz" + time + "fJn41RbkHY89JurR"));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CommonStringM>(getActivity(), true, CommonStringM.class) {
            @Override
            public void doWork(CommonStringM data, String code) {
                // The index is taken while the item is still in list, since indexOf returns -1
                // once it is removed.
                adapter.notifyItemRemoved(list.indexOf(item));
                CommonUtil.showToask(getActivity(), data.getMsg());
                list.remove(item);
                // Removing the last row switches to the empty layout.
                if (list.size() == 0) {
                    zyRecl.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                }

                //标识，需要更新商品兑换记录列表数据
                Const.isExchangeRecord = true;
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSuccess) {
                super.onFinally(obj, isSuccess);
                try {
                    if (obj != null) {
                        // A msgcode of 0 shows the server's msg text as a toast.
                        int code = obj.getInt("msgcode");
                        if (code == 0) {
                            CommonUtil.showToask(getActivity(), obj.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, true, true);
    }
}
