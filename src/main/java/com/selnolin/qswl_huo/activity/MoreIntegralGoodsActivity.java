/*
 * Shows a paged, filterable list of points-shop products. Two bars above the list open popups: one
 * picks a product class and one a points range, and each choice stores an id (typeId or
 * integralId) and reloads page one. getData(int, boolean) posts the product query with both ids,
 * appends the result to list and tells IntegralGoodAdapter which rows changed. Pull-to-refresh
 * loads page one, and scrolling to the bottom loads the page in pageNum. The class and range
 * options come from two other requests, and the range options are also kept in
 * Const.list_StoreJifenRange so that onCreate can reuse them without a request. pageNum and
 * isLoadingMore are shared between the scroll listener and the response handler.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.MoneIntegralProM;
import com.selnolin.qswl_huo.model.ProductTypeM;
import com.selnolin.qswl_huo.model.SystemCanM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.RotateUtils;
import com.selnolin.qswl_huo.view.CustomRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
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

public class MoreIntegralGoodsActivity extends BaseActivity {

    @Bind(R.id.tv_good_type)
    TextView tvGoodType;
    @Bind(R.id.iv_good_type)
    ImageView ivGoodType;
    @Bind(R.id.lay_goodtype)
    RelativeLayout layGoodtype;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.iv_integral)
    ImageView ivIntegral;
    @Bind(R.id.lay_integral_qu)
    RelativeLayout layIntegralQu;
    @Bind(R.id.recruitment_recl)
    CustomRecyclerView recruitmentRecl;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;
    @Bind(R.id.view_top)
    LinearLayout viewTop;

    /**
     * Shared by both popups and replaced on each show. Each dismiss listener reads this field, so
     * it uses whichever instance the most recent show created.
     */
    RotateUtils rotateUtils = null;
    private IntegralAreaAdapter adapter_Integral;
    private GoodTypeAdapter adapter_Type;
    private IntegralGoodAdapter adapter;
    private List<ProductTypeM.TypeBean> list_Type = new ArrayList<>();
    private List<SystemCanM.SysData.StoreJifenRange> list_Integral = new ArrayList<>();
    private PopupWindow popu_MoneyArea, popu_type;
    /**
     * Products shown by IntegralGoodAdapter, which is built over this list. The code only changes
     * it in place.
     */
    private List<MoneIntegralProM.MoreIntegral> list = new ArrayList<>();
    /**
     * Snapshot of list taken before each append, used only to work out where the new rows start.
     */
    private List<MoneIntegralProM.MoreIntegral> list_yuan = new ArrayList<>();
    /**
     * Selected class and range ids. An empty id means no filter, and getData then leaves the
     * matching parameter out of the request.
     */
    private String typeId = "", integralId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_integral_goods);
        ButterKnife.bind(this);
        changeTitle("所有商品");
        init();
        // Page numbers start at 1, and getData treats page 1 as a fresh load that clears the list.
        pageNum = 1;
        // Reuses range options cached by an earlier Common.systemParam response. Otherwise
        // getData() fetches them and saveData fills the list later; until that reply arrives, the
        // range bar shows a toast instead of a popup.
        if (Const.list_StoreJifenRange.size() > 0){
            list_Integral.addAll(Const.list_StoreJifenRange);
            // This extra first entry has an empty id, so choosing it clears the range filter.
            SystemCanM.SysData.StoreJifenRange range = new SystemCanM.SysData.StoreJifenRange();
            range.setId("");
            range.setCheck(0);
            range.setValue("全部");
            list_Integral.add(0,range);
        }else {
            getData();
        }
        getType();
        // The second argument, true for this first page, is forwarded to the request queue; scroll
        // loads pass false.
        getData(pageNum,true);
    }

    /**
     * Fetches the product classes. The token is the MD5 of a fixed prefix, the current time value
     * and a fixed suffix, and that same time is also sent as its own parameter.
     */
    private void getType() {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "JfShop.classList");
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ProductTypeM>(this, true, ProductTypeM.class) {
            @Override
            public void doWork(ProductTypeM data, String code) {
                // This runs once per activity, from onCreate, so the '全部' entry with an empty id
                // is prepended only once.
                list_Type.addAll(data.getData());
                ProductTypeM.TypeBean bean = new ProductTypeM.TypeBean();
                bean.setClass_name("全部");
                bean.setCheck(0);
                bean.setId("");
                list_Type.add(0,bean);
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);
            }
        }, true, false);
    }


    @Override
    public void init() {
        super.init();

        // Both option adapters are built over lists that are still empty here. The lists fill when
        // their responses arrive, and each adapter is attached to a popup only when that popup
        // opens.
        adapter_Type = new GoodTypeAdapter(this, R.layout.item_populist, list_Type);
        adapter_Integral = new IntegralAreaAdapter(this, R.layout.item_populist, list_Integral);

        mRefresh.setColorSchemeResources(R.color.colorAccent);
        // Kept in a field because the scroll listener below reads the item count and the last
        // visible position from it.
        linearLayoutManager = new LinearLayoutManager(this);
        recruitmentRecl.setLayoutManager(linearLayoutManager);
        recruitmentRecl.setItemAnimator(new DefaultItemAnimator());
        adapter = new IntegralGoodAdapter(this, R.layout.item_exchangetop_goods, list);
        recruitmentRecl.setAdapter(adapter);

        // consume clicks on the empty view
        layEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts at page 1 with the current filters.
                mRefresh.setRefreshing(true);
                pageNum = 1;
                getData(pageNum,true);
            }
        });
        recruitmentRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Loads more when the last row is visible, the user is scrolling down (dy > 0) and
                // no load is running; onFinally clears isLoadingMore. Example: with 20 rows
                // loaded, last visible position 19 >= 19, so the page in pageNum is requested.
                if (lastVisibleItem >= total - 1 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    getData(pageNum, false);
                }
            }
        });
        recruitmentRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while refreshing consumes touches, so the list cannot be scrolled
                // or tapped during a refresh.
                return mRefresh.isRefreshing();
            }
        });
    }

    @OnClick({R.id.lay_goodtype, R.id.lay_integral_qu})
    public void onClick(View view) {
        // An empty option list means its request has not answered yet or returned nothing, so a
        // toast is shown instead of a popup.
        switch (view.getId()) {
            case R.id.lay_goodtype:
                if (list_Type.size() == 0){
                    showToast("暂无产品分类");
                }else {
                    showAreaPopuWindow(viewTop);
                }
                break;
            case R.id.lay_integral_qu:
                if (list_Integral.size() == 0){
                    showToast("暂无积分分类");
                }else {
                    // Re-marks the range options from integralId so the popup highlights the
                    // current choice; with no range chosen, the flags are left as they are. The
                    // class bar has no such step and relies on the flags that GoodTypeAdapter
                    // sets.
                    if (!TextUtils.isEmpty(integralId)) {
                        for (int i = 0; i < list_Integral.size(); i++) {
                            if (integralId.equals(list_Integral.get(i).getId())) {
                                list_Integral.get(i).setCheck(1);
                            } else {
                                list_Integral.get(i).setCheck(0);
                            }
                        }
                    }
                    showMoneyAreaPopu(viewTop);
                }
                break;
        }
    }

    /**
     * Builds a new full-screen popup on each open, listing adapter_Integral's options below
     * viewTop. It highlights the range bar's label and turns its arrow, and undoes both on
     * dismiss.
     */
    private void showMoneyAreaPopu(LinearLayout viewTop) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.lay_popu_area, null);
        TextView tv_outside = contentView.findViewById(R.id.tv_outside_popu_grade);
        tv_outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popu_MoneyArea != null) {
                    popu_MoneyArea.dismiss();
                }
            }
        });

        RecyclerView rlvOutPopu = contentView.findViewById(R.id.rlv_out_popu);
        rlvOutPopu.getLayoutParams();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvOutPopu.setLayoutManager(linearLayoutManager);
        rlvOutPopu.setItemAnimator(new DefaultItemAnimator());
        rlvOutPopu.setAdapter(adapter_Integral);

        // The final true makes the window focusable at creation, as does setFocusable below.
        popu_MoneyArea = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popu_MoneyArea.setTouchable(true);
        popu_MoneyArea.setFocusable(true);
        popu_MoneyArea.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击窗口外边窗口消失
        popu_MoneyArea.setOutsideTouchable(true);
        // A touch outside the window dismisses it and is consumed, so it does not reach the views
        // beneath.
        popu_MoneyArea.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popu_MoneyArea.dismiss();
                    return true;
                }
                return false;
            }
        });
        // On API level 24 only, the popup is placed by screen coordinates: x is viewTop's left
        // edge and y is its top plus 10 pixels, so a bar at (0, 210) puts the popup at (0, 220).
        // On other levels it drops down below viewTop.
        if (android.os.Build.VERSION.SDK_INT == 24) {
            int[] location = new int[2];
            viewTop.getLocationOnScreen(location);
            popu_MoneyArea.showAtLocation(viewTop, Gravity.NO_GRAVITY, location[0], location[1] + 10);
        } else {
            popu_MoneyArea.showAsDropDown(viewTop);
        }
        popu_MoneyArea.update();
        popu_MoneyArea.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        tvIntegral.setTextColor(getResources().getColor(R.color.Zhu));
        rotateUtils = new RotateUtils();
        // On dismiss the label color and the down arrow are restored, whether the popup closed by
        // an option tap, the outside strip or an outside touch.
        popu_MoneyArea.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvIntegral.setTextColor(getResources().getColor(R.color.Font_1));
                ivIntegral.setImageResource(R.mipmap.down_xia);
                rotateUtils.rotateArrow(ivIntegral, true);
            }
        });
        // Opening turns the arrow with false and dismissing turns it with true;
        // setAnimationListener is given the up icon.
        rotateUtils.rotateArrow(ivIntegral, false);
        rotateUtils.setAnimationListener(ivIntegral, getResources().getDrawable(R.mipmap.icon_top));
    }

    /**
     * Same popup flow as showMoneyAreaPopu, but over adapter_Type, and it highlights and turns the
     * class bar's label and arrow. The window is stored in popu_type, which GoodTypeAdapter
     * dismisses after a choice.
     */
    private void showAreaPopuWindow(LinearLayout viewTop) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.lay_popu_area, null);
        TextView tv_outside = contentView.findViewById(R.id.tv_outside_popu_grade);
        tv_outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popu_type != null) {
                    popu_type.dismiss();
                }
            }
        });

        RecyclerView rlvOutPopu = contentView.findViewById(R.id.rlv_out_popu);
        rlvOutPopu.getLayoutParams();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvOutPopu.setLayoutManager(linearLayoutManager);
        rlvOutPopu.setItemAnimator(new DefaultItemAnimator());
        rlvOutPopu.setAdapter(adapter_Type);

        popu_type = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popu_type.setTouchable(true);
        popu_type.setFocusable(true);
        popu_type.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击窗口外边窗口消失
        popu_type.setOutsideTouchable(true);
        popu_type.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popu_type.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Same API 24 placement by screen position as in the range popup.
        if (android.os.Build.VERSION.SDK_INT == 24) {
            int[] location = new int[2];
            viewTop.getLocationOnScreen(location);
            popu_type.showAtLocation(viewTop, Gravity.NO_GRAVITY, location[0], location[1] + 10);
        } else {
            popu_type.showAsDropDown(viewTop);
        }
        popu_type.update();
        popu_type.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        tvGoodType.setTextColor(getResources().getColor(R.color.Zhu));
        rotateUtils = new RotateUtils();
        popu_type.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvGoodType.setTextColor(getResources().getColor(R.color.Font_1));
                ivGoodType.setImageResource(R.mipmap.down_xia);
                rotateUtils.rotateArrow(ivGoodType, true);
            }
        });
        rotateUtils.rotateArrow(ivGoodType, false);
        rotateUtils.setAnimationListener(ivGoodType, getResources().getDrawable(R.mipmap.icon_top));
    }


    /**
     * Requests page ye of products for the current typeId and integralId and appends it on
     * success; isXian is passed through to the queue.
     */
    @Override
    public void getData(final int ye, boolean isXian) {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The key strings together the filters and the page, so each combination is cached
        // separately. For example, typeId 3 with no range on page 2 gives
        // service=JfShop.prodListclass_id=3score_type=pindex=2terminal_type=1.
        mRequest.setCacheKey("service=JfShop.prodList" + "class_id=" + typeId + "score_type=" + integralId + "pindex=" + ye + "terminal_type=1");
        // A failed network request falls back to the cached reply stored under that key.
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "JfShop.prodList");
        // Empty ids are left out, so the request carries no filter for them.
        if (!TextUtils.isEmpty(typeId)) {
            mRequest.add("class_id", typeId);
        }
        if (!TextUtils.isEmpty(integralId)) {
            mRequest.add("score_type", integralId);
        }

        mRequest.add("pindex", ye);
        mRequest.add("terminal_type", 1);
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<MoneIntegralProM>(this, true, MoneIntegralProM.class) {
            @Override
            public void doWork(final MoneIntegralProM data, String code) {
                // Page 1 replaces the list, and later pages append to it.
                if (ye == 1) {
                    list.clear();
                }
                // Snapshot the old rows so the insert range can be computed: with 10 rows shown
                // and 10 new ones, rows 10 to 19 are reported as inserted.
                list_yuan.clear();
                list_yuan.addAll(list);
                list.addAll(data.getData());
                // An empty snapshot, for example after page 1 cleared the list, needs a full
                // refresh rather than a range insert.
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
                // Stops the spinner and resets isLoadingMore so the next scroll to the bottom can
                // load again.
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
                isLoadingMore = false;
                try {
                    if (obj != null) {
                        // A msgcode of "0" on page 1 empties the list, and any other msgcode
                        // advances pageNum so the next scroll load asks for the following page.
                        // For example, after page 1 loads with a non-"0" code, pageNum becomes 2.
                        // A reply without msgcode throws JSONException, which skips the visibility
                        // update below.
                        if (obj.getString("msgcode").equals("0")) {
                            if (ye == 1) {
                                list.clear();
                            }
                        } else {
                            pageNum++;
                        }
                    }
                    // An empty list hides the recycler and shows layEmpty in its place.
                    if (list.size() == 0) {
                        recruitmentRecl.setVisibility(View.GONE);
                        layEmpty.setVisibility(View.VISIBLE);
                    } else {
                        recruitmentRecl.setVisibility(View.VISIBLE);
                        layEmpty.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, isXian);
    }

    @Override
    public void getData() {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Common.systemParam");
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<SystemCanM>(this, true, SystemCanM.class) {
            @Override
            public void doWork(SystemCanM data, String code) {
                saveData(data);
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);
            }
        }, true, false);
    }

    private void saveData(SystemCanM data) {
        // Replaces the shared cache first, so later visits find it filled and skip this request.
        Const.list_StoreJifenRange.clear();
        Const.list_StoreJifenRange.addAll(data.getData().getPa_store_jifen_range());

        // Then fills this screen's options and prepends the '全部' entry with an empty id, as
        // onCreate does for cached data.
        list_Integral.addAll(data.getData().getPa_store_jifen_range());
        SystemCanM.SysData.StoreJifenRange range = new SystemCanM.SysData.StoreJifenRange();
        range.setId("");
        range.setCheck(0);
        range.setValue("全部");
        list_Integral.add(0,range);

    }

    /**
     * Lists the points ranges in the range popup; the entry whose check is 1 is drawn in the
     * highlight color.
     */
    class IntegralAreaAdapter extends CommonAdapter<SystemCanM.SysData.StoreJifenRange> {

        public IntegralAreaAdapter(Context context,
                                   int layoutId, List<SystemCanM.SysData.StoreJifenRange> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final SystemCanM.SysData.StoreJifenRange item) {
            TextView tv_Name = holder.getView(R.id.tv_name);
            tv_Name.setText(item.getValue());
            tv_Name.setBackgroundResource(R.drawable.list_redfen_selector);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks only the tapped entry, found by indexOf, and stores its id in
                    // integralId. It then closes the popup and reloads page 1 with the new filter;
                    // choosing the '全部' entry sets integralId to empty.
                    for (int i = 0; i < list_Integral.size(); i++) {
                        if (list_Integral.indexOf(item) == i) {
                            list_Integral.get(i).setCheck(1);
                            integralId = list_Integral.get(i).getId();
                        } else {
                            list_Integral.get(i).setCheck(0);
                        }
                    }
                    adapter_Integral.notifyDataSetChanged();
                    popu_MoneyArea.dismiss();
                    pageNum = 1;
                    getData(pageNum,true);
                }
            });
            if (item.getCheck() == 1) {
                tv_Name.setTextColor(getResources().getColor(R.color.Zhu));
            } else {
                tv_Name.setTextColor(getResources().getColor(R.color.Font_1));
            }
        }
    }

    /**
     * Same selection flow for product classes, writing typeId and dismissing popu_type.
     */
    class GoodTypeAdapter extends CommonAdapter<ProductTypeM.TypeBean> {

        public GoodTypeAdapter(Context context, int layoutId, List<ProductTypeM.TypeBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final ProductTypeM.TypeBean item) {
            TextView tv_Name = holder.getView(R.id.tv_name);
            tv_Name.setText(item.getClass_name());
            tv_Name.setBackgroundResource(R.drawable.list_redfen_selector);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < list_Type.size(); i++) {
                        if (list_Type.indexOf(item) == i) {
                            list_Type.get(i).setCheck(1);
                            typeId = list_Type.get(i).getId();
                        } else {
                            list_Type.get(i).setCheck(0);
                        }
                    }
                    adapter_Type.notifyDataSetChanged();
                    popu_type.dismiss();
                    pageNum = 1;
                    getData(pageNum,true);
                }
            });
            if (item.getCheck() == 1) {
                tv_Name.setTextColor(getResources().getColor(R.color.Zhu));
            } else {
                tv_Name.setTextColor(getResources().getColor(R.color.Font_1));
            }
        }
    }

    /**
     * Binds each product row: name, exchange count, required points and first image. The tv_top
     * marker is always hidden here.
     */
    class IntegralGoodAdapter extends CommonAdapter<MoneIntegralProM.MoreIntegral> {

        public IntegralGoodAdapter(Context context, int layoutId, List<MoneIntegralProM.MoreIntegral> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final MoneIntegralProM.MoreIntegral item) {
            holder.setText(R.id.tv_title, item.getProd_name());
            holder.setText(R.id.tv_num, item.getNum() + "人兑换");
            holder.setText(R.id.tv_jifen, item.getScore_need() + "积分");
            holder.setVisible(R.id.tv_top,false);
            ImageView iv_Image = holder.getView(R.id.iv_pic);

            // Glide shows not_ren while the image loads and when it fails.
            Glide.with(mContext)
                    .load(item.getFirst_img())
                    .placeholder(R.mipmap.not_ren)
                    .error(R.mipmap.not_ren)
                    .into(iv_Image);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MoreIntegralGoodsActivity.this, GoodDetailActivity.class);
                    // item.getId() must be a decimal integer string, or Integer.valueOf throws
                    // NumberFormatException. The id is passed as an Integer extra under productid.
                    intent.putExtra("productid", Integer.valueOf(item.getId()));
                    startActivity(intent);
                }
            });

        }
    }
}
