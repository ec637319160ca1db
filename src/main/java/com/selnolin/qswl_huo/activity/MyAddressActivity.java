/*
 * Shows the user's saved addresses in a paged list with swipe-to-refresh and load-more on
 * scrolling to the end, and lets the user add, edit, delete or mark an address as default. Each
 * server call builds a POST request with a service name, the stored user id, a time value and an
 * MD5 token over that time. Its listener then changes the shared list and notifies the adapter.
 * The list field is read and written by getData, setDefault, deleteAddress and the adapters, which
 * take row positions from it. When the screen is opened with isFromExchange set to 1, tapping an
 * address posts it on EventBus and closes the screen.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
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

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.CommonStringM;
import com.selnolin.qswl_huo.model.MessageEvent;
import com.selnolin.qswl_huo.model.MyAddressM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.view.CustomRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

/**
 * 类描述：地址页面
 */
public class MyAddressActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; init also gives this list layEmpty as its empty
     * view.
     */
    @Bind(R.id.myaddress_recy)
    CustomRecyclerView recyAddress;
    private AddressNewAdapter adapter;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;//空页面
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;
    private TextView tv_New;

    /**
     * Holds every page loaded so far, in order. getData appends to it, and deleteAddress and
     * setDefault change it in place before notifying the adapter.
     */
    private List<MyAddressM.AddressBean> list = new ArrayList<>();//地址实体类的集合
    /**
     * Snapshot of list taken just before a page is appended, so its size gives the start and count
     * of the inserted range.
     */
    private List<MyAddressM.AddressBean> list_yuan = new ArrayList<>();//追加数据前的地址集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        // Binding must come before init, which configures recyAddress and mRefresh.
        ButterKnife.bind(this);
        changeTitle("选择地址");
        // Registered here and unregistered in onDestroy; the onEventBus handler gives this class
        // the subscriber method that registration needs.
        EventBus.getDefault().register(this);
        init();
        showRight("新增");
        // Starting at page 1 makes getData clear the list before filling it.
        pageNum = 1;
        getData(pageNum, true);
    }

    @Override
    public void init() {
        // The title bar's right-hand view, labeled by showRight, opens the add screen with isNew
        // set to 1.
        tv_New = findViewById(R.id.to_title_right);
        tv_New.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                intent.putExtra("isNew", 1);
                startActivity(intent);
            }
        });

        mRefresh.setColorSchemeResources(R.color.colorAccent);//设置进度圆圈颜色
        linearLayoutManager = new LinearLayoutManager(this);
        recyAddress.setLayoutManager(linearLayoutManager);
        recyAddress.setEmptyView(layEmpty);
        recyAddress.setItemAnimator(new DefaultItemAnimator());
        adapter = new AddressNewAdapter(this, R.layout.item_newaddress, list);
        recyAddress.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe resets to page 1 so the reload replaces the list; the spinner is turned
                // off in the request's onFinally.
                mRefresh.setRefreshing(true);
                pageNum = 1;
                getData(pageNum, true);
            }
        });

        /**
         *recyclerView的滑动监听，用于自动加载
         */
        recyAddress.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();//一共有多少条数据
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();//滑到了第几条数据

                /**
                 * 向上滑到底部时，开始加载更多数据
                 */
                if (lastVisibleItem >= total - 1 && dy > 0) {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        getData(pageNum, false);
                    }
                }
            }
        });

        // Returning true while a refresh runs consumes touches, so the list can't be scrolled or
        // tapped until the reload ends.
        recyAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mRefresh.isRefreshing();
            }
        });

    }

    /**
     * Receives events on the main thread and ignores them; EventBus refuses to register a class
     * that has no such subscriber method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads page 1 once after the flag is raised, clearing it first so a later onStart
        // doesn't reload again.
        if (Const.isAddressChange) {
            Const.isAddressChange = false;
            pageNum = 1;
            getData(pageNum, true);
        }
    }

    @Override
    public void getData(final int pageIndex, boolean isShowDialog) {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Address.getList");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("pindex", pageIndex);
        mRequest.add("time", time);
        // The token is an MD5 hash of fixed text around the same time value sent in the time
        // field, so both come from the one time read above.
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        CallServer.getRequestInstance().add(MyAddressActivity.this, 0, mRequest, new CustomHttpListener<MyAddressM>(MyAddressActivity.this, true, MyAddressM.class) {
            @Override
            public void doWork(MyAddressM data, String code) {
                // Page 1 replaces the list rather than extending it.
                if (pageIndex == 1) {
                    list.clear();
                }
                list_yuan.clear();
                list_yuan.addAll(list);
                list.addAll(data.getData());

                // An empty snapshot means a fresh list, so the whole adapter redraws; otherwise
                // only the new rows are announced. Example: 10 rows held and 10 received gives
                // notifyItemRangeInserted(10, 10).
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
                // Reset on every finish, success or failure, so scrolling can start the next load.
                isLoadingMore = false;
                try {
                    if (obj != null) {
                        // msgcode "0" on page 1 empties the list so the empty view shows; any
                        // other msgcode advances pageNum, so the next scroll load asks for the
                        // following page. With no response object, pageNum stays as it is.
                        if (obj.getString("msgcode").equals("0")) {
                            if (pageIndex == 1) {
                                list.clear();
                            }
                        } else {
                            pageNum++;
                        }
                    }

                    // Runs after both the refresh and the load-more path, so the visible view
                    // always matches the final list size.
                    if (list.size() == 0) {
                        recyAddress.setVisibility(View.GONE);
                        layEmpty.setVisibility(View.VISIBLE);
                    } else {
                        recyAddress.setVisibility(View.VISIBLE);
                        layEmpty.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, isShowDialog);
    }

    /**
     * Asks the server to make item the default address. On success every row's is_default is
     * rewritten locally instead of reloading the page.
     */
    private void setDefault(final MyAddressM.AddressBean item) {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Address.setDefault");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("address_id", item.getId());
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        CallServer.getRequestInstance().add(MyAddressActivity.this, 0, mRequest, new CustomHttpListener<CommonStringM>(MyAddressActivity.this, true, CommonStringM.class) {
            @Override
            public void doWork(CommonStringM data, String code) {
                showToast(data.getMsg());

                // Value 2 marks the chosen item and 1 every other row, matching how the adapter
                // picks between the default icon and the set-default text. The chosen row is found
                // by list.indexOf.
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.indexOf(item)) {
                        list.get(i).setIs_default(2);
                    } else {
                        list.get(i).setIs_default(1);
                    }
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSuccess) {
                super.onFinally(obj, isSuccess);
                if (obj != null) {
                    try {
                        // A msgcode of 0, read here as an int, shows the server's message.
                        if (obj.getInt("msgcode") == 0) {
                            showToast(obj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true, true);
    }

    /**
     * Deletes item on the server after the dialog confirms it, then removes it from the list and
     * updates the adapter and empty view locally.
     */
    private void deleteAddress(final MyAddressM.AddressBean item) {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Address.del");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("address_id", item.getId());
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        CallServer.getRequestInstance().add(MyAddressActivity.this, 0, mRequest, new CustomHttpListener<CommonStringM>(MyAddressActivity.this, true, CommonStringM.class) {
            @Override
            public void doWork(CommonStringM data, String code) {
                // The position is looked up here, while item is still in the list.
                adapter.notifyItemRemoved(list.indexOf(item));
                showToast(data.getMsg());
                list.remove(item);//先删除
                if (list.size() == 0) {
                    recyAddress.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                } else {
                    // If the removed item was the default, the first remaining address gets the
                    // default mark and row 0 is redrawn. Example: deleting the default of three
                    // rows leaves two, and the new first row shows the icon.
                    if (item.getIs_default() == 2) {
                        list.get(0).setIs_default(2);
                        adapter.notifyItemChanged(0);
                    }
                }
                // Set after each successful delete, as a shared static signal.
                Const.isExchangeAddress = true;
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSuccess) {
                super.onFinally(obj, isSuccess);
                if (obj != null) {
                    try {
                        if (obj.getInt("msgcode") == 0) {
                            showToast(obj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true, true);
    }

    /**
     * The adapter attached in init: binds one row per AddressBean from item_newaddress and routes
     * row taps to select, setDefault, edit or the delete dialog.
     */
    class AddressNewAdapter extends CommonAdapter<MyAddressM.AddressBean> {
        public AddressNewAdapter(Context context, int layoutId, List<MyAddressM.AddressBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(com.zhy.base.adapter.ViewHolder holder, final MyAddressM.AddressBean item) {
            TextView tv_Name = holder.getView(R.id.tv_address_name);
            TextView tv_Phone = holder.getView(R.id.tv_address_phone);
            TextView tv_Address = holder.getView(R.id.tv_address);
            TextView tv_DeAddress = holder.getView(R.id.tv_deaddress);
            TextView tv_Delete = holder.getView(R.id.tv_delete);
            ImageView iv_Defau = holder.getView(R.id.iv_moren);
            ImageView iv_Edit = holder.getView(R.id.iv_edit);
            TextView tv_SheZhiMoRen = holder.getView(R.id.tv_shezhimoren);
            LinearLayout lay_Address = holder.getView(R.id.lay_address);
            LinearLayout layBottom = holder.getView(R.id.lay_bottom);

            tv_Name.setText(item.getContact_name());
            tv_Phone.setText(item.getMobile());
            tv_Address.setText(item.getProvince_name() + " " + item.getCity_name() + " " + item.getDistrict_name());
            tv_DeAddress.setText(item.getAddress());

            // The bottom area is hidden only on the last row; the position comes from the
            // activity's list, not from the holder.
            if (list.indexOf(item) == list.size() - 1) {
                layBottom.setVisibility(View.GONE);
            } else {
                layBottom.setVisibility(View.VISIBLE);
            }

            if (item.getIs_default() == 2) {
                iv_Defau.setVisibility(View.VISIBLE);
                tv_SheZhiMoRen.setVisibility(View.GONE);
            } else {
                iv_Defau.setVisibility(View.GONE);
                tv_SheZhiMoRen.setVisibility(View.VISIBLE);
            }

            // Selection only works when the caller passed isFromExchange = 1; the event carries
            // the item and 1, and finishing returns to that caller. Otherwise the tap does
            // nothing.
            lay_Address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getIntent().getIntExtra("isFromExchange", -1) == 1) {
                        EventBus.getDefault().post(new MessageEvent(item, 1));
                        finish();
                    }
                }
            });

            tv_SheZhiMoRen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDefault(item);
                }
            });

            // Opens the edit screen with the item serialized under bean and isEdit set to 1.
            iv_Edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", item);
                    intent.putExtras(bundle);
                    intent.putExtra("isEdit", 1);
                    startActivity(intent);
                }
            });

            tv_Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // widthScale 0.8 sizes the dialog to 80% of the screen width, and touches
                    // outside don't close it, so only its two buttons end it.
                    CustomBaseDialog dialog = new CustomBaseDialog(MyAddressActivity.this, item);
                    dialog.widthScale(0.8f);
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                }
            });

        }
    }

    /**
     * Adapter over item_address with swipe-to-reveal rows; it binds the same fields and actions as
     * AddressNewAdapter, with delete on the revealed layout.
     */
    class AddressAdapter extends RecyclerView.Adapter {

        private LayoutInflater mInflater;
        private List<MyAddressM.AddressBean> datas = new ArrayList<>();

        /**
         * Keeps each row's open or closed swipe state by key, so a recycled view doesn't show
         * another item's state.
         */
        private final ViewBinderHelper binderHelper = new ViewBinderHelper();

        public AddressAdapter(Context context, List<MyAddressM.AddressBean> datas) {
            this.datas = datas;
            mInflater = LayoutInflater.from(context);//创建布局填充器
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view;
            view = mInflater.inflate(R.layout.item_address, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // Guards against a null list or a position outside it; such rows are left unbound.
            if (datas != null && position >= 0 && position < datas.size()) {
                final MyAddressM.AddressBean item = datas.get(position);

                // The address id as a string is the key for the swipe state.
                final String id = "" + datas.get(position).getId();

                //将滑动布局与id绑定，以保存其打开/关闭状态
                binderHelper.bind(viewHolder.swipeLayout, id);

                viewHolder.bind(item);
            }
        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }

        //在活动/片段的 onSaveInstanceState（Bundle）中调用，
        public void saveStates(Bundle outState) {
            binderHelper.saveStates(outState);
        }

        //在活动/片段的 onRestoreInstanceState（Bundle）中调用，
        public void restoreStates(Bundle inState) {
            binderHelper.restoreStates(inState);
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tv_DeAddress, tv_SheZhiMoRen, tv_Name, tv_Phone, tv_Address;
            private ImageView iv_Edit, iv_Defau;
            private SwipeRevealLayout swipeLayout;
            private View deleteLayout;
            private LinearLayout lay_Address, layBottom;

            public ViewHolder(View itemView) {
                super(itemView);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                deleteLayout = itemView.findViewById(R.id.delete_layout);
                tv_Name = itemView.findViewById(R.id.tv_address_name);
                tv_Phone = itemView.findViewById(R.id.tv_address_phone);
                tv_Address = itemView.findViewById(R.id.tv_address);
                tv_DeAddress = itemView.findViewById(R.id.tv_deaddress);
                iv_Defau = itemView.findViewById(R.id.iv_moren);
                iv_Edit = itemView.findViewById(R.id.iv_edit);
                tv_SheZhiMoRen = itemView.findViewById(R.id.tv_shezhimoren);
                lay_Address = itemView.findViewById(R.id.lay_address);
                layBottom = itemView.findViewById(R.id.lay_bottom);
            }

            public void bind(final MyAddressM.AddressBean item) {
                tv_Name.setText(item.getContact_name());
                tv_Phone.setText(item.getMobile());
                tv_Address.setText(item.getProvince_name() + " " + item.getCity_name() + " " + item.getDistrict_name());
                tv_DeAddress.setText(item.getAddress());

                // Uses the activity's list, not datas, to decide whether this is the last row.
                if (list.indexOf(item) == list.size() - 1) {
                    layBottom.setVisibility(View.GONE);
                } else {
                    layBottom.setVisibility(View.VISIBLE);
                }

                if (item.getIs_default() == 2) {
                    iv_Defau.setVisibility(View.VISIBLE);
                    tv_SheZhiMoRen.setVisibility(View.GONE);
                } else {
                    iv_Defau.setVisibility(View.GONE);
                    tv_SheZhiMoRen.setVisibility(View.VISIBLE);
                }

                lay_Address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getIntent().getIntExtra("isFromExchange", -1) == 1) {
                            EventBus.getDefault().post(new MessageEvent(item, 1));
                            finish();
                        }
                    }
                });

                tv_SheZhiMoRen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDefault(item);
                    }
                });

                iv_Edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", item);
                        intent.putExtras(bundle);
                        intent.putExtra("isEdit", 1);
                        startActivity(intent);
                    }
                });

                // The delete action sits on the layout the swipe reveals and asks for confirmation
                // through the same dialog.
                deleteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomBaseDialog dialog = new CustomBaseDialog(MyAddressActivity.this, item);
                        dialog.widthScale(0.8f);
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus no longer holds the finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Confirmation dialog for deleting one address; the item to delete is fixed when it is built.
     */
    public class CustomBaseDialog extends BaseDialog<CustomBaseDialog> {
        TextView tv_Title, tv_Cancel, tv_Certain;
        MyAddressM.AddressBean item;

        public CustomBaseDialog(Context context, MyAddressM.AddressBean item) {
            super(context);
            this.item = item;
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.setting_custom_dialog, null);
            // White background with corners rounded by 5 dp, converted to pixels.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            tv_Title = inflate.findViewById(R.id.text_dialog);
            tv_Cancel = inflate.findViewById(R.id.cancle);
            tv_Certain = inflate.findViewById(R.id.sure);
            tv_Title.setText("您确定要删除此地址吗？");
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deleteAddress sends the request and returns; the list changes later in its
                    // listener, so the dialog closes right away.
                    deleteAddress(item);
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
}
