/*
 * Shows a bottom dialog where the user picks a province, then a city, then a district, and returns
 * all three choices to a caller. Each level is loaded by a signed POST request. Each success
 * handler refills one shared list and records the current level in chocieType. The dialog is
 * created only after the province list arrives, and its grid adapter displays that shared list.
 * Clicks on grid items and on the back text use the level to decide whether to load the next
 * level, restore the previous one, or report the final choice and close.
 */
package util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.CityDataM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.DensityUtil;
import com.selnolin.qswl_huo.view.GridDivider;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

/**
 * 省市区选择
 */
public class PopupWindowPrivinceNoAllUtils {
    /**
     * Created lazily by getInstance and never cleared, so field state lives for the whole process.
     */
    private static PopupWindowPrivinceNoAllUtils popupWindowPrivinceNoAllUtils;
    private AreaCallBack callBack;
    /**
     * The one list the grid adapter displays, reused for provinces, cities or districts depending
     * on chocieType; it is refilled in place so the adapter keeps the same reference.
     */
    private List<CityDataM.CityData> list_province = new ArrayList<>();
    /**
     * Snapshot of the shortened province names, used to rebuild the grid when going back from the
     * city level.
     */
    private List<CityDataM.CityData> current_province = new ArrayList<>();
    /**
     * Snapshot of the last loaded cities, used to rebuild the grid when going back from the
     * district level.
     */
    private List<CityDataM.CityData> current_city = new ArrayList<>();
    private Context activity;
    /**
     * Assigned in CustomBaseDialog.onCreateView, so they are null until the first dialog has been
     * built.
     */
    TextView tv_Choice, tv_Back;
    LinearLayout lay_Total;
    /**
     * The province picked at level 1, later passed to AreaCallBack.doWork.
     */
    String yPid = "", yPName = "";
    /**
     * The city picked at level 2, later passed to AreaCallBack.doWork.
     */
    String ySid = "", ySName = "";
    private CityChoceAdapter adapter_City;
    private GridLayoutManager gridLayoutManager;
    CustomBaseDialog dialog_Trader;

    /**
     * There is one shared instance, so the lists and the chosen ids and names carry over between
     * showings. showAreaPopWindow replaces only the context and the callback.
     */
    public static synchronized PopupWindowPrivinceNoAllUtils getInstance() {
        if (popupWindowPrivinceNoAllUtils == null) {
            popupWindowPrivinceNoAllUtils = new PopupWindowPrivinceNoAllUtils();
        }
        return popupWindowPrivinceNoAllUtils;
    }

    /**
     * Does not open the dialog itself; it only starts the province request, and the dialog appears
     * in that request's success handler.
     */
    public void showAreaPopWindow(Context context, AreaCallBack popupWindowCallBack) {
        this.callBack = popupWindowCallBack;
        this.activity = context;
        getProvince();
    }

    /**
     * 1：省    2：市    3：县区
     */
    private int chocieType;

    /**
     * 获取省
     */
    private void getProvince() {
        // The same timestamp goes both into the request and into the hashed token, so the two must
        // be taken from this one value.
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey("service=Common.provinceListV2");
        // NoHttp tries the network first and falls back to the cached response stored under the
        // key above if the request fails.
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.provinceListV2");
        mRequest.add("time", time);
        // The token is the MD5 of a fixed prefix, the timestamp and a fixed suffix.
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        CallServer.getRequestInstance().add(activity, 0, mRequest, new CustomHttpListener<CityDataM>(activity, true, CityDataM.class) {
            @Override
            public void doWork(CityDataM data, String code) {
                chocieType = 1;
                list_province.clear();
                for (int i = 0; i < data.getData().size(); i++) {
                    CityDataM.CityData item = new CityDataM.CityData();
                    // Names are shortened to their first two characters, or three for the two
                    // listed provinces, e.g. "黑龙江省" becomes "黑龙江" and "广东省" becomes "广东".
                    if (data.getData().get(i).getName().contains("内蒙古") || data.getData().get(i).getName().contains("黑龙江")) {
                        item.setName(data.getData().get(i).getName().substring(0, 3));
                    } else {
                        item.setName(data.getData().get(i).getName().substring(0, 2));
                    }
                    item.setId(data.getData().get(i).getId());
                    list_province.add(item);
                }

                // Kept separately because list_province is overwritten once a province is clicked.
                current_province.clear();
                current_province.addAll(list_province);

                // Showing the dialog runs onCreateView, which builds the views and the adapter
                // that the city and district handlers later rely on.
                dialog_Trader = new CustomBaseDialog(activity);
                dialog_Trader.show();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {

            }
        }, true, true);
    }

    /**
     * 获取市
     */
    private void getCityData(String id) {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The province id is appended so each province's cities are cached apart, e.g. id "5"
        // gives "service=Common.cityListV25".
        mRequest.setCacheKey("service=Common.cityListV2" + id);
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.cityListV2");
        // The id string is parsed to an int here, so it must be numeric.
        mRequest.add("province_id", Integer.valueOf(id));
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        CallServer.getRequestInstance().add(activity, 0, mRequest, new CustomHttpListener<CityDataM>(activity, true, CityDataM.class) {
            @Override
            public void doWork(CityDataM data, String code) {
                chocieType = 2;
                // The header shows the chosen province, e.g. "广东：".
                tv_Choice.setText(yPName + "：");
                tv_Back.setVisibility(View.VISIBLE);
                // The grid now shows cities in place of provinces; notifyDataSetChanged below
                // redraws it.
                list_province.clear();
                list_province.addAll(data.getData());

                current_city.clear();
                current_city.addAll(list_province);
                adapter_City.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {

            }
        }, true, true);
    }

    /**
     * 获取县区
     */
    private void getCountryData(String id) {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey("service=Common.districtListV2" + id);
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.districtListV2");
        mRequest.add("city_id", Integer.valueOf(id));
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        CallServer.getRequestInstance().add(activity, 0, mRequest, new CustomHttpListener<CityDataM>(activity, true, CityDataM.class) {
            @Override
            public void doWork(CityDataM data, String code) {
                chocieType = 3;
                tv_Back.setVisibility(View.VISIBLE);
                tv_Choice.setText(ySName + "：");
                // Districts get no snapshot because the district level is the last one and no step
                // returns to it.
                list_province.clear();
                list_province.addAll(data.getData());
                adapter_City.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {

            }
        }, true, false);
    }

    /**
     * 选择省市区 Adapter
     */
    class CityChoceAdapter extends CommonAdapter<CityDataM.CityData> {

        public CityChoceAdapter(Context context, int layoutId, List<CityDataM.CityData> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final CityDataM.CityData item) {
            holder.setText(R.id.tv, item.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The level decides the action: level 1 loads cities, level 2 loads districts,
                    // and any other value ends the selection.
                    if (chocieType == 1) {//点击省
                        yPid = item.getId();
                        yPName = item.getName();
                        getCityData(item.getId());
                    } else if (chocieType == 2) {//点击市
                        ySid = item.getId();
                        ySName = item.getName();
                        getCountryData(item.getId());
                    } else {
                        // The six values go positionally as province name, province id, city name,
                        // city id, district name, district id.
                        callBack.doWork(yPName, yPid, ySName, ySid, item.getName(), item.getId());
                        // Closing here ends the flow; a later showAreaPopWindow builds a fresh
                        // dialog.
                        dialog_Trader.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 底部选择对话框
     */
    public class CustomBaseDialog extends BottomBaseDialog<CustomBaseDialog> {
        RecyclerView recyclerView;

        public CustomBaseDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            // Layout fields on the outer class are assigned here, so they always refer to the
            // views of the most recently built dialog.
            View inflate = View.inflate(mContext, R.layout.setting_privince_dialog, null);
            DensityUtil densityUtil=new DensityUtil(activity);
            lay_Total = inflate.findViewById(R.id.lay_total);
            int  screenHeight=densityUtil.getScreenHeight();
            int screenWidth=densityUtil.getScreenWidth();
            // Integer division happens before the multiplication, e.g. a 1000-pixel screen gives
            // 333 * 2 = 666 pixels of height.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(screenWidth,screenHeight/3*2);
            lay_Total.setLayoutParams(params);
            tv_Choice = inflate.findViewById(R.id.tv_choice);
            tv_Back = inflate.findViewById(R.id.tv_back);
            recyclerView = inflate.findViewById(R.id.recyclerView);
            // Items are laid out five per row.
            gridLayoutManager = new GridLayoutManager(activity, 5);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new GridDivider(activity, 1, activity.getResources().getColor(R.color.XianTiao)));
            // The adapter holds list_province by reference, so every clear and addAll in the
            // request handlers and back button shows up after notifyDataSetChanged.
            adapter_City = new CityChoceAdapter(activity, R.layout.item_city_grid, list_province);
            recyclerView.setAdapter(adapter_City);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Back steps one level up using the saved snapshots instead of sending a new request.
            tv_Back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // From cities to provinces, the header resets and the back text is hidden
                    // because provinces have no parent level.
                    if (chocieType == 2) {//上级：省
                        chocieType = 1;
                        tv_Choice.setText("请选择地区：");
                        tv_Back.setVisibility(View.GONE);
                        list_province.clear();
                        list_province.addAll(current_province);
                    } else if (chocieType == 3) {//上级：市
                        chocieType = 2;
                        tv_Choice.setText(yPName + "：");
                        tv_Back.setVisibility(View.VISIBLE);
                        list_province.clear();
                        list_province.addAll(current_city);
                    }
                    // Runs at every level, including level 1 where the list is unchanged.
                    adapter_City.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Implemented by the caller to receive the final selection.
     */
    public interface AreaCallBack {
        public void doWork(String provinceName, String provinceId, String cityName, String cityId, String districtName, String districtId);

        public void doBack();
    }
}
