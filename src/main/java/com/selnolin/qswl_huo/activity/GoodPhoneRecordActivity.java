/*
 * Shows, page by page, the records of calls made about one goods entry, whose id comes from the
 * launching intent as "hyid". onCreate sets page 1, and init builds the header and list and hooks
 * up pull-to-refresh and load-more. Every load goes through getData, whose listener appends to
 * list in doWork, and in onFinally ends the refresh, clears isLoadingMore and advances pageNum
 * when msgcode is "1". RecordAdapter binds each record with truck details, star rating and avatar.
 * Its call button checks the stored "confirm" value and the CALL_PHONE permission before dialing.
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
import android.view.WindowManager;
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
import com.selnolin.qswl_huo.model.PhoneRecordM;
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

/**
 * 货源拨打记录
 */

public class GoodPhoneRecordActivity extends BaseActivity {
    /**
     * Both views are set by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @Bind(R.id.recruitment_recl)
    CustomRecyclerView zyRecl;
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * tv_Num, rel_Top and lay_Emp belong to the header view built in init, not to the activity
     * layout.
     */
    TextView tv_Num;
    RelativeLayout rel_Top;
    private LinearLayout lay_Emp;
    /**
     * Rows currently shown; it is the list RecordAdapter was built with, changed in place and
     * followed by notify calls on the wrapping adapter.
     */
    private List<PhoneRecordM.RecordBean.UserBean> list = new ArrayList<>();
    /**
     * Copy of list taken before each append, used only to size the insert range and find the old
     * last row.
     */
    private List<PhoneRecordM.RecordBean.UserBean> list_yuan = new ArrayList<>();
    /**
     * Request code sent with the CALL_PHONE request and matched in onRequestPermissionsResult.
     */
    private final int CALL_PHONE = 110;
    /**
     * Number of the row last tapped once calling is allowed, kept so the permission callback can
     * dial it.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_phone_record);
        ButterKnife.bind(this);
        changeTitle("货源拨打记录");
        // Set before init and the first load, because refresh, load-more and the response handling
        // all read pageNum.
        pageNum = 1;
        init();
        // First load asks for page 1 with isXian true, the same as pull-to-refresh.
        getData(pageNum, true);
    }

    @Override
    public void init() {
        mRefresh.setColorSchemeResources(R.color.colorAccent);
        linearLayoutManager = new LinearLayoutManager(this);
        zyRecl.setLayoutManager(linearLayoutManager);
        // The header is inflated with no parent and handed to the wrapping adapter below, so it
        // sits above the record rows in the list.
        final View view = View.inflate(this, R.layout.head_huozhu_record, null);
        tv_Num = view.findViewById(R.id.tv_num);
        rel_Top = view.findViewById(R.id.rel_toprel);
        lay_Emp = view.findViewById(R.id.lay_empty);
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();

        // 头部高度按屏幕宽度 19:36 计算
        int width = display.getWidth();
        // The multiply runs before the integer division, so a width of 1000 gives 1000 * 19 / 36
        // = 527.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * 19 / 36);
        rel_Top.setLayoutParams(params);

        lay_Emp = view.findViewById(R.id.lay_empty);
        // RecordAdapter binds rows from list, and the wrapper puts the header view above them,
        // which is why row positions elsewhere are offset by one.
        RecordAdapter mAdapter = new RecordAdapter(this, R.layout.item_phone_record, list);
        adapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
        adapter.addHeaderView(view);
        zyRecl.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(true);
                // Resetting to page 1 makes the response clear list before appending and take the
                // full-rebind branch.
                pageNum = 1;
                getData(pageNum, true);
            }
        });

        zyRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load-more fires when the last visible position reaches the last item while
                // scrolling down; with the header plus 20 rows, total is 21 and lastVisibleItem
                // must be 20.
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem >= total - 1 && dy > 0) {
                    // isLoadingMore blocks further requests while one is out; onFinally clears it.
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        // pageNum is already the next page here, since onFinally advances it after
                        // each response with msgcode "1".
                        getData(pageNum, false);
                    }
                }
            }
        });

        zyRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while a refresh runs consumes the touch, so the list can't be
                // scrolled until the refresh ends.
                return mRefresh.isRefreshing();
            }
        });
    }

    /**
     * Requests page ye of the call records; isXian is passed on to CallServer, true for first load
     * and refresh and false for load-more.
     */
    @Override
    public void getData(final int ye, boolean isXian) {
        // time is sent as its own field and also hashed into the token, so both use this one
        // value.
        int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The cache key holds the service, the user id, the goods entry and the page, so each user,
        // goods entry and page has its own cache entry.
        mRequest.setCacheKey("service=Common.CallRecords" + "user_id=" + PreferencesUtils.getInt(this, "id")
                + "hyid=" + getIntent().getIntExtra("hyid", -1) + "ye=" + ye);
        // Goes to the network first and reads the cached entry for this key only when the network
        // request fails.
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.CallRecords");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        // The goods entry id falls back to -1 when the intent carries no "hyid", both here and in
        // the cache key.
        mRequest.add("delivery_id", getIntent().getIntExtra("hyid", -1));
        mRequest.add("type", 2);
        mRequest.add("page", ye);
        mRequest.add("time", time);
        // The token is the MD5 of a fixed prefix, this time value and a fixed suffix.
        mRequest.add("token", MD5Util.getMD5String("API_KEY_PLACEHOLDER" + time + "API_SECRET_PLACEHOLDER"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PhoneRecordM>(this, true, PhoneRecordM.class) {
            @Override
            public void doWork(PhoneRecordM detailM, String code) {
                // Appending "" makes the count a String, so setText shows it as text rather than
                // looking it up as a resource id.
                tv_Num.setText(detailM.getData().getNum() + "");
                // Page 1 replaces the rows instead of appending, so a refresh doesn't show them
                // twice.
                if (ye == 1) {
                    list.clear();
                }
                // Snapshot the rows already shown, before appending, so only the new rows are
                // reported as inserted.
                list_yuan.clear();
                list_yuan.addAll(list);
                // A null user list adds nothing; with earlier rows present, the calls below then
                // report zero inserted rows.
                if (detailM.getData().getUser() != null)
                    list.addAll(detailM.getData().getUser());

                // With no earlier rows (first page, refresh, or an empty list before) the whole
                // adapter is rebound.
                if (list_yuan.size() == 0) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Start after the header and the old rows and count only the added rows. With 10
                    // old rows and 20 now, this reports start 11, count 10.
                    adapter.notifyItemRangeInserted(list_yuan.size() + 1, list.size() - list_yuan.size());
                    // The old last row is no longer last: bind it again so its divider shows.
                    adapter.notifyItemChanged(list_yuan.size());
                }
            }

            @Override
            public void onFinally(JSONObject object, boolean isSucceed) {
                // isSucceed is not checked, so the spinner and isLoadingMore are reset whenever
                // onFinally runs.
                if (mRefresh != null && mRefresh.isRefreshing())
                    mRefresh.setRefreshing(false);
                isLoadingMore = false;

                try {
                    // msgcode "0" on page 1 empties the list; on later pages it leaves rows and
                    // pageNum unchanged, so the next scroll asks for the same page again.
                    if (object != null && object.getString("msgcode").equals("0") && ye == 1) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Only msgcode "1" advances the page, e.g. from 1 to 2 after the first page
                    // arrives.
                    if (object != null && object.getString("msgcode").equals("1"))
                        pageNum++;
                    // A count of 1 is the header alone, so the empty view inside the header shows
                    // when no record rows remain.
                    if (adapter.getItemCount() == 1) {
                        lay_Emp.setVisibility(View.VISIBLE);
                    } else {
                        lay_Emp.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A response without "msgcode" throws here and skips the empty-view update;
                    // the flags were already reset above.
                    e.printStackTrace();
                }
            }
        }, true, isXian);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only CALL_PHONE is handled here; other codes go to the superclass.
        switch (requestCode) {
            case CALL_PHONE:
                // An empty grantResults counts as a refusal; on grant, the number saved in phone
                // is dialed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CommonUtil.callPhone(this, phone);
                } else {
                    showToast("您拒绝了此次请求权限的操作");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * An inner class, so it can read the activity's list and write its phone field when a row's
     * call button is tapped.
     */
    class RecordAdapter extends CommonAdapter<PhoneRecordM.RecordBean.UserBean> {

        public RecordAdapter(Context context, int layoutId, List<PhoneRecordM.RecordBean.UserBean> datas) {
            super(context, layoutId, datas);
        }

        /**
         * Fills one row from one record; all steps share one try, so a failure in any of them
         * leaves the later views of that row unset.
         */
        @Override
        public void convert(ViewHolder holder, final PhoneRecordM.RecordBean.UserBean item) {

            try {
                holder.setText(R.id.tv_create_time, item.getCall_time());
                holder.setText(R.id.tv_user_name, item.getReal_name());
                TextView tv_Detail = holder.getView(R.id.tv_user_detail);
                holder.setText(R.id.tv_plat, item.getPlate_num());
                ImageView iv_photo = holder.getView(R.id.iv_item_user_touxiang);
                ImageView iv_phone = holder.getView(R.id.iv_phone);

                ImageView iv_1 = holder.getView(R.id.iv_1);
                ImageView iv_2 = holder.getView(R.id.iv_2);
                ImageView iv_3 = holder.getView(R.id.iv_3);
                ImageView iv_4 = holder.getView(R.id.iv_4);
                ImageView iv_5 = holder.getView(R.id.iv_5);

                // A whole-number load is shown without decimals: "10.0" becomes "10吨", while
                // "10.5" stays as is. A missing or non-numeric load shows type and length only, and
                // the rest of the row is still bound.
                try {
                    if (Double.valueOf(item.getTruck_load()) - Double.valueOf(item.getTruck_load()).intValue() == 0) {
                        tv_Detail.setText(item.getTruck_type() + "/" + item.getTruck_length() + "/" + Double.valueOf(item.getTruck_load()).intValue() + "吨");
                    } else {
                        tv_Detail.setText(item.getTruck_type() + "/" + item.getTruck_length() + "/" + item.getTruck_load() + "吨");
                    }
                } catch (Exception e) {
                    tv_Detail.setText(item.getTruck_type() + "/" + item.getTruck_length());
                }

                // indexOf finds the first equal element, so the bottom divider hides only on the
                // row whose item is last in list.
                if (list.indexOf(item) == list.size() - 1) {
                    holder.setVisible(R.id.view_bottom, false);
                } else {
                    holder.setVisible(R.id.view_bottom, true);
                }

                // Score n gives n star_icon images from iv_1 onward and star_iconlight for the
                // rest, e.g. 3 gives three and two. Empty, non-digit or above-5 scores set no
                // images, so the stars keep what they last showed.
                if (!TextUtils.isEmpty(item.getScore()) && TextUtils.isDigitsOnly(item.getScore())) {
                    // A digit string beyond int range makes Integer.valueOf throw, which the outer
                    // catch absorbs, leaving that row's avatar and call button unset.
                    if (Integer.valueOf(item.getScore()) == 0) {
                        iv_1.setImageResource(R.mipmap.star_iconlight);
                        iv_2.setImageResource(R.mipmap.star_iconlight);
                        iv_3.setImageResource(R.mipmap.star_iconlight);
                        iv_4.setImageResource(R.mipmap.star_iconlight);
                        iv_5.setImageResource(R.mipmap.star_iconlight);
                    } else if (Integer.valueOf(item.getScore()) == 1) {
                        iv_1.setImageResource(R.mipmap.star_icon);
                        iv_2.setImageResource(R.mipmap.star_iconlight);
                        iv_3.setImageResource(R.mipmap.star_iconlight);
                        iv_4.setImageResource(R.mipmap.star_iconlight);
                        iv_5.setImageResource(R.mipmap.star_iconlight);
                    } else if (Integer.valueOf(item.getScore()) == 2) {
                        iv_1.setImageResource(R.mipmap.star_icon);
                        iv_2.setImageResource(R.mipmap.star_icon);
                        iv_3.setImageResource(R.mipmap.star_iconlight);
                        iv_4.setImageResource(R.mipmap.star_iconlight);
                        iv_5.setImageResource(R.mipmap.star_iconlight);
                    } else if (Integer.valueOf(item.getScore()) == 3) {
                        iv_1.setImageResource(R.mipmap.star_icon);
                        iv_2.setImageResource(R.mipmap.star_icon);
                        iv_3.setImageResource(R.mipmap.star_icon);
                        iv_4.setImageResource(R.mipmap.star_iconlight);
                        iv_5.setImageResource(R.mipmap.star_iconlight);
                    } else if (Integer.valueOf(item.getScore()) == 4) {
                        iv_1.setImageResource(R.mipmap.star_icon);
                        iv_2.setImageResource(R.mipmap.star_icon);
                        iv_3.setImageResource(R.mipmap.star_icon);
                        iv_4.setImageResource(R.mipmap.star_icon);
                        iv_5.setImageResource(R.mipmap.star_iconlight);
                    } else if (Integer.valueOf(item.getScore()) == 5) {
                        iv_1.setImageResource(R.mipmap.star_icon);
                        iv_2.setImageResource(R.mipmap.star_icon);
                        iv_3.setImageResource(R.mipmap.star_icon);
                        iv_4.setImageResource(R.mipmap.star_icon);
                        iv_5.setImageResource(R.mipmap.star_icon);
                    }
                }

                // The avatar is cropped to a circle; the same default image shows while loading
                // and when the load fails.
                Glide.with(mContext).load(item.getLogo())
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(mContext)).placeholder(R.mipmap.icon_datoudriver)
                        .error(R.mipmap.icon_datoudriver)
                        .crossFade().into(iv_photo);

                // A new listener is set on each bind, so a recycled row dials the number of the
                // item it now shows.
                iv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The stored "confirm" value picks the action: 1 shows a dialog, 2 and 3
                        // show a toast that verification is pending or failed, 4 dials, and any
                        // other value does nothing.
                        if (PreferencesUtils.getInt(GoodPhoneRecordActivity.this, "confirm") == 1) {
                            MainActivity.getScreenManager().showDialog();
                        } else if (PreferencesUtils.getInt(GoodPhoneRecordActivity.this, "confirm") == 2) {
                            Tools.showToast(GoodPhoneRecordActivity.this, "您的认证正在审核中，暂不能联系司机！", Toast.LENGTH_SHORT);
                        } else if (PreferencesUtils.getInt(GoodPhoneRecordActivity.this, "confirm") == 3) {
                            Tools.showToast(GoodPhoneRecordActivity.this, "您的认证已审核失败，请重新提交", Toast.LENGTH_SHORT);
                        } else if (PreferencesUtils.getInt(GoodPhoneRecordActivity.this, "confirm") == 4) {
                            // Stored before the permission check so onRequestPermissionsResult can
                            // dial it after the user answers.
                            phone = item.getMobile();
                            // The runtime permission is checked only from API 23; older versions
                            // dial directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(GoodPhoneRecordActivity.this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE);
                                    return;
                                } else {
                                    CommonUtil.callPhone(GoodPhoneRecordActivity.this, phone);
                                }
                            } else {
                                CommonUtil.callPhone(GoodPhoneRecordActivity.this, phone);
                            }
                        }
                    }
                });
        } catch (Exception e) {
            // The exception is only logged, and the row stays partly bound.
            e.printStackTrace();
        }
    }
}
}
