/*
 * Shows a paged list of driver call records under a header that holds a total count and an
 * empty-state layout. onCreate binds views, init wires the adapter, pull-to-refresh and
 * load-on-scroll, then getData posts a signed request for one page. Its doWork callback appends or
 * replaces rows in the shared list and notifies only the changed range. onFinally ends refreshing,
 * clears the loading flag, advances pageNum and toggles the empty view. Each row's phone icon
 * checks the stored confirm state and, when allowed, dials the driver, asking for the call
 * permission first on newer Android versions.
 */
package com.selnolin.qswl_huo.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnolin.qswl_huo.MainActivity;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.adapter.HeaderAndFooterRecyclerViewAdapter;
import com.selnolin.qswl_huo.model.DriverPhoneRecordM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.utils.Tools;
import com.selnolin.qswl_huo.view.CircleTransform;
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

public class DriverRecordActivity extends BaseActivity {

    @Bind(R.id.recruitment_recl)
    CustomRecyclerView zyRecl;
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    RelativeLayout rel_Top;
    TextView tv_Num ;
    /**
     * Rows handed to RecordAdapter; getData appends each page here and convert reads it to find
     * the last row.
     */
    private List<DriverPhoneRecordM.DriverRecord.DriverPhoneReBean> list = new ArrayList<>();
    /**
     * Snapshot of list taken just before a page is appended, so its size marks where the new rows
     * begin.
     */
    private List<DriverPhoneRecordM.DriverRecord.DriverPhoneReBean> list_yuan = new ArrayList<>();
    /**
     * Lives inside the header view, so it stays on screen even when there are no rows.
     */
    private LinearLayout lay_Emp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_record);
        ButterKnife.bind(this);
        changeTitle("司机拨打记录");
        // Always start from the first page; the first load passes showLoading as true.
        pageNum = 1;
        init();
        getData(pageNum, true);
    }

    @Override
    public void init() {

        mRefresh.setColorSchemeResources(R.color.colorAccent);
        linearLayoutManager = new LinearLayoutManager(this);
        zyRecl.setLayoutManager(linearLayoutManager);


        View view = View.inflate(this, R.layout.head_huozhu_record, null);
        tv_Num = view.findViewById(R.id.tv_num);
        rel_Top = view.findViewById(R.id.rel_toprel);
        lay_Emp = view.findViewById(R.id.lay_empty);

        // Header height is 19/36 of the screen width, e.g. 1080 px wide gives 1080 * 19 / 36 = 570
        // px tall.
        Display display = getWindowManager().getDefaultDisplay();
        int screen_width = display.getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                screen_width, screen_width * 19 / 36);
        rel_Top.setLayoutParams(params);

        RecordAdapter mAdapter = new RecordAdapter(this, R.layout.item_phone_driver_record, list);
        // Wrapping adds the header at adapter position 0, so data index i sits at adapter position
        // i + 1; the notify calls in getData depend on this offset.
        adapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
        adapter.addHeaderView(view);

        zyRecl.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets to page 1, which makes doWork clear the list before adding the
                // new page.
                mRefresh.setRefreshing(true);
                pageNum = 1;
                getData(pageNum, true);
            }
        });

        // 滚动到最后一个item时才进行分页请求
        zyRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The count includes the header, so with 10 rows total is 11 and the load fires
                // once position 10 is visible.
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // dy > 0 limits this to downward scrolls, and isLoadingMore blocks a second
                // request until onFinally clears it.
                if (lastVisibleItem >= total - 1 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    getData(pageNum, false);
                }
            }
        });

        // 下拉刷新时屏蔽列表的触摸事件
        zyRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while refreshing consumes touches, so the list cannot scroll and
                // start a load-more during a refresh.
                return mRefresh.isRefreshing();
            }
        });

    }

    @Override
    public void getData(final int pageIndex, final boolean showLoading) {
        // The same timestamp goes into the request and into the token hash, so both must come from
        // this one value.
        int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The key joins service, user id and page, so each page of each user is cached separately.
        mRequest.setCacheKey("service=HzUser.driverCallRec" + "user_id=" +
                PreferencesUtils.getInt(DriverRecordActivity.this, "id") + "ye=" + pageIndex);
        // The cache is read only when the network request fails.
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "HzUser.driverCallRec");
        mRequest.add("user_id", PreferencesUtils.getInt(DriverRecordActivity.this, "id"));
        mRequest.add("type", 1);
        mRequest.add("pindex", pageIndex);
        mRequest.add("time", time);
        // The token is the MD5 of the timestamp wrapped in fixed prefix and suffix strings.
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
        CallServer.getRequestInstance().add(DriverRecordActivity.this, 0, mRequest, new CustomHttpListener<DriverPhoneRecordM>
                (DriverRecordActivity.this, true, DriverPhoneRecordM.class) {
            @Override
            public void doWork(DriverPhoneRecordM detailM, String code) {


                if (detailM.getData() != null) {
                    tv_Num.setText(detailM.getData().getTotal());
                }

                // Clearing before the snapshot leaves list_yuan empty on page 1, so the
                // full-rebind branch below runs.
                if (pageIndex == 1) {
                    list.clear();
                }

                // Records how many rows existed before this page, which fixes the inserted range.
                list_yuan.clear();
                list_yuan.addAll(list);

                if (detailM.getData() != null) {
                    list.addAll(detailM.getData().getCall_rec());
                }

                // 开始UI的更新
                if (list_yuan.size() == 0) {
                    // No earlier rows (first page or refresh), so rebind everything.
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                } else {
                    // Example: 10 old rows and 10 new give inserts at adapter positions 11 to 20,
                    // then position 10 (old last row, data index 9) is rebound so convert shows
                    // its bottom divider.
                    adapter.notifyItemRangeInserted(list_yuan.size() + 1, list.size() - list_yuan.size());
                    // 原来的最后一行不再是最后一行，重新绑定以显示分割线
                    adapter.notifyItemChanged(list_yuan.size());
                }

            }

            @Override
            public void onFinally(JSONObject object, boolean isSucceed) {
                // Runs after every response, success or not, so refreshing always stops here.
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
                // Lets the scroll listener request the next page again.
                isLoadingMore = false;

                try {
                    // A "0" code on page 1 means no rows, so the list is emptied even if a cached
                    // page had filled it.
                    if (object != null && object.getString("msgcode").equals("0") && pageIndex == 1) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }

                    // Only a "1" code advances the page; otherwise pageNum stays put and the next
                    // scroll asks for the same page.
                    if (object != null && object.getString("msgcode").equals("1")) {
                        pageNum ++;
                    }

                    // 只剩头部视图时显示空布局
                    if (adapter.getItemCount() == 1) {
                        // An item count of 1 is the header alone, meaning no rows.
                        lay_Emp.setVisibility(View.VISIBLE);
                    } else {
                        lay_Emp.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, showLoading);
    }

    class RecordAdapter extends CommonAdapter<DriverPhoneRecordM.DriverRecord.DriverPhoneReBean>{

        public RecordAdapter(Context context, int layoutId, List<DriverPhoneRecordM.DriverRecord.DriverPhoneReBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final DriverPhoneRecordM.DriverRecord.DriverPhoneReBean item) {
            // Any exception below stops binding the rest of this row; it is only printed.
            try {
                holder.setText(R.id.tv_create_time, item.getCreate_time());
                holder.setText(R.id.tv_name, item.getDriver_name());
                TextView tv_From = holder.getView(R.id.tv_address_from);
                TextView tv_To = holder.getView(R.id.tv_address_to);
                holder.setText(R.id.tv_address_from, item.getDeparture_province() + item.getDeparture_city());
                TextView tv_Detail = holder.getView(R.id.tv_user_detail);
                holder.setText(R.id.tv_plat, item.getPlate_num());
                ImageView iv_photo = holder.getView(R.id.iv_item_user_touxiang);
                ImageView iv_phone = holder.getView(R.id.iv_phone);
                ImageView iv_1 = holder.getView(R.id.iv_1);
                ImageView iv_2 = holder.getView(R.id.iv_2);
                ImageView iv_3 = holder.getView(R.id.iv_3);
                ImageView iv_4 = holder.getView(R.id.iv_4);
                ImageView iv_5 = holder.getView(R.id.iv_5);

                try {
                    // Whole loads drop the decimal, e.g. "20.0" shows as 20吨 while "12.5" stays
                    // 12.5吨.
                    if ((Double.valueOf(item.getTruck_load()) - Double.valueOf(item.getTruck_load()).intValue()) == 0.0) {
                        tv_Detail.setText(item.getTruck_type() + "/" + item.getTruck_length() + "/"
                                + Double.valueOf(item.getTruck_load()).intValue() + "吨");
                    } else {
                        tv_Detail.setText(item.getTruck_type() + "/" + item.getTruck_length()
                                + "/" + item.getTruck_load() + "吨");
                    }
                } catch (Exception e) {
                    // A missing or non-numeric load throws inside Double.valueOf, so only type and
                    // length are shown.
                    tv_Detail.setText(item.getTruck_type() + "/" + item.getTruck_length());
                }

                // For Beijing, Tianjin, Shanghai and Chongqing the province is the city, so only
                // its first two characters are shown.
                if (item.getDeparture_province().contains("北京") || item.getDeparture_province().contains("天津")
                        || item.getDeparture_province().contains("上海") || item.getDeparture_province().contains("重庆")) {
                    tv_From.setText(item.getDeparture_province().substring(0, 2));
                } else {
                    // Other places show two characters of province and two of city with a space
                    // between; a name shorter than two characters throws and ends the row's
                    // binding in the outer catch.
                    tv_From.setText(item.getDeparture_province().substring(0, 2) + " "
                            + item.getDeparture_city().substring(0, 2));
                }

                if (item.getDestination_province().contains("北京") || item.getDestination_province().contains("天津")
                        || item.getDestination_province().contains("上海") || item.getDestination_province().contains("重庆")) {
                    tv_To.setText(item.getDestination_province().substring(0, 2));
                } else {
                    tv_To.setText(item.getDestination_province().substring(0, 2) + " "
                            + item.getDestination_city().substring(0, 2));
                }

                // Only the last row hides its bottom divider, which is why getData rebinds the old
                // last row after appending.
                if (list.indexOf(item) == list.size() - 1) {
                    holder.setVisible(R.id.view_bottom, false);
                } else {
                    holder.setVisible(R.id.view_bottom, true);
                }

                // Only digit strings are parsed; a score of n lights the first n stars, and values
                // outside 0 to 5 leave the star images as they were.
                if (!TextUtils.isEmpty(item.getDriver_score()) && TextUtils.isDigitsOnly(item.getDriver_score())) {
                    if (Integer.valueOf(item.getDriver_score()) == 0) {
                        iv_1.setImageResource(R.mipmap.star_iconlight);
                        iv_2.setImageResource(R.mipmap.star_iconlight);
                        iv_3.setImageResource(R.mipmap.star_iconlight);
                        iv_4.setImageResource(R.mipmap.star_iconlight);
                        iv_5.setImageResource(R.mipmap.star_iconlight);
                    } else if (Integer.valueOf(item.getDriver_score()) == 1) {
                        iv_1.setImageResource(R.mipmap.star_icon);
                        iv_2.setImageResource(R.mipmap.star_iconlight);
                        iv_3.setImageResource(R.mipmap.star_iconlight);
                        iv_4.setImageResource(R.mipmap.star_iconlight);
                        iv_5.setImageResource(R.mipmap.star_iconlight);
                    } else if (Integer.valueOf(item.getDriver_score()) == 2) {
                        iv_1.setImageResource(R.mipmap.star_icon);
                        iv_2.setImageResource(R.mipmap.star_icon);
                        iv_3.setImageResource(R.mipmap.star_iconlight);
                        iv_4.setImageResource(R.mipmap.star_iconlight);
                        iv_5.setImageResource(R.mipmap.star_iconlight);
                    } else if (Integer.valueOf(item.getDriver_score()) == 3) {
                        iv_1.setImageResource(R.mipmap.star_icon);
                        iv_2.setImageResource(R.mipmap.star_icon);
                        iv_3.setImageResource(R.mipmap.star_icon);
                        iv_4.setImageResource(R.mipmap.star_iconlight);
                        iv_5.setImageResource(R.mipmap.star_iconlight);
                    } else if (Integer.valueOf(item.getDriver_score()) == 4) {
                        iv_1.setImageResource(R.mipmap.star_icon);
                        iv_2.setImageResource(R.mipmap.star_icon);
                        iv_3.setImageResource(R.mipmap.star_icon);
                        iv_4.setImageResource(R.mipmap.star_icon);
                        iv_5.setImageResource(R.mipmap.star_iconlight);
                    } else if (Integer.valueOf(item.getDriver_score()) == 5) {
                        iv_1.setImageResource(R.mipmap.star_icon);
                        iv_2.setImageResource(R.mipmap.star_icon);
                        iv_3.setImageResource(R.mipmap.star_icon);
                        iv_4.setImageResource(R.mipmap.star_icon);
                        iv_5.setImageResource(R.mipmap.star_icon);
                    }
                }

                // Loads the driver photo cropped to a circle, using the same default icon while
                // loading and on failure.
                Glide.with(mContext)
                        .load(item.getDriver_logo())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(mContext))
                        .placeholder(R.mipmap.icon_datoudriver)
                        .error(R.mipmap.icon_datoudriver)
                        .crossFade()
                        .into(iv_photo);

                iv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm 1 shows a dialog, 2 and 3 show a toast, 4 allows the call, and
                        // any other value does nothing.
                        if (PreferencesUtils.getInt(DriverRecordActivity.this, "confirm") == 1) {
                            MainActivity.getScreenManager().showDialog();
                        } else if (PreferencesUtils.getInt(DriverRecordActivity.this, "confirm") == 2) {
                            Tools.showToast(DriverRecordActivity.this, "您的认证正在审核中，暂不能联系司机！", Toast.LENGTH_SHORT);
                        } else if (PreferencesUtils.getInt(DriverRecordActivity.this, "confirm") == 3) {
                            Tools.showToast(DriverRecordActivity.this, "您的认证已审核失败，请重新提交", Toast.LENGTH_SHORT);
                        } else if (PreferencesUtils.getInt(DriverRecordActivity.this, "confirm") == 4) {
                            // Kept in a field so onRequestPermissionsResult can dial the same
                            // number once permission is granted.
                            phone = item.getDriver_mobile();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int hasCallPhonePermission = ContextCompat.checkSelfPermission(mContext,
                                        Manifest.permission.CALL_PHONE);
                                if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                                    // The CALL_PHONE request code routes the answer back to
                                    // onRequestPermissionsResult below.
                                    ActivityCompat.requestPermissions(DriverRecordActivity.this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE);
                                } else {
                                    CommonUtil.callPhone(DriverRecordActivity.this, phone);
                                }
                            } else {
                                CommonUtil.callPhone(DriverRecordActivity.this, phone);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Request code shared by requestPermissions in the row click and the switch in
     * onRequestPermissionsResult.
     */
    private final int CALL_PHONE = 110;
    private String phone = "";
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CALL_PHONE:
                // An empty result array (request interrupted) counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CommonUtil.callPhone(DriverRecordActivity.this, phone);
                } else {
                    showToast("您拒绝了此次请求权限的操作");
                }
                break;
            default:
                // Results for other request codes are passed on unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
