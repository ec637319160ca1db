/*
 * Lets the user pick a province and then one of its cities from a server-backed grid in a bottom
 * dialog, and hands both names and ids to a callback. showAreaPopWindow stores the context and
 * callback and requests the province list. Only when that list arrives is the dialog built, so the
 * dialog's views exist before any city request needs them. All levels share one adapter backed by
 * list_province, which each response clears and refills in place. chocieType records which level
 * is on screen and decides what a tap does. current_province keeps a copy of the provinces so the
 * back button can restore them.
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

public class PopupWindowSecondListUtils {

    /**
     * Backing list of adapter_City. Responses clear and refill this same object and then call
     * notifyDataSetChanged, so the adapter built in onCreateView never has to be replaced.
     */
    private List<CityDataM.CityData> list_province = new ArrayList<>();
    /**
     * Copy of the shortened province names, taken right after the province response; the back
     * button restores list_province from it.
     */
    private List<CityDataM.CityData> current_province = new ArrayList<>();
    /**
     * Copy of the city level as displayed, including the leading "全部" entry when one was added.
     */
    private List<CityDataM.CityData> current_city = new ArrayList<>();

    private ProvinceCityCallBack callBack;
    private Context activity;
    CustomBaseDialog dialog_Trader;
    LinearLayout lay_Total;
    TextView tv_Back, tv_Choice;
    private CityChoceAdapter adapter_City;

    /**
     * One instance is shared by every caller, so the callback, context and list state belong to
     * the latest showAreaPopWindow call.
     */
    private static PopupWindowSecondListUtils popupWindowSecondListUtils;
    /**
     * Level now on screen: each response handler sets it (1 provinces, 2 cities, 3 districts), and
     * the tap and back handlers read it only when clicked.
     */
    private int chocieType;
    /**
     * Province chosen at level 1, kept so a level-2 tap can report it together with the city.
     */
    String yPid = "", yPName = "";
    private GridLayoutManager gridLayoutManager;

    /**
     * Lazily creates the single shared instance; synchronized so two threads racing here cannot
     * create two.
     */
    public static synchronized PopupWindowSecondListUtils getInstance() {
        if (popupWindowSecondListUtils == null) {
            popupWindowSecondListUtils = new PopupWindowSecondListUtils();
        }
        return popupWindowSecondListUtils;
    }

    public interface ProvinceCityCallBack {
        void doWork(String provinceName, String provinceId, String cityName, String cityId);

        void doBack();
    }

    /**
     * Must run before anything else, because the request listeners and the dialog use the stored
     * context, and taps report to the stored callback.
     */
    public void showAreaPopWindow(Context activity, ProvinceCityCallBack callBack) {
        this.callBack = callBack;
        this.activity = activity;
        getProvince();
    }

    public class CustomBaseDialog extends BottomBaseDialog<CustomBaseDialog> {

        RecyclerView recyclerView;

        public CustomBaseDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.setting_privince_dialog, null);

            DensityUtil densityUtil = new DensityUtil(activity);

            lay_Total = inflate.findViewById(R.id.lay_total);
            int screenHeight = densityUtil.getScreenHeight();
            int screenWidth = densityUtil.getScreenWidth();
            // The panel height is two thirds of the screen, divided first as integers, e.g. 1000 /
            // 3 = 333, times 2 = 666 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenHeight / 3 * 2);
            lay_Total.setLayoutParams(layoutParams);

            tv_Choice = inflate.findViewById(R.id.tv_choice);
            tv_Back = inflate.findViewById(R.id.tv_back);

            recyclerView = inflate.findViewById(R.id.recyclerView);
            gridLayoutManager = new GridLayoutManager(activity, 5);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new GridDivider(activity, 1,
                    activity.getResources().getColor(R.color.XianTiao)));
            // The adapter wraps list_province itself rather than a copy, which is what lets later
            // in-place refills show up.
            adapter_City = new CityChoceAdapter(activity, R.layout.item_city_grid, list_province);
            recyclerView.setAdapter(adapter_City);

            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Back only acts at level 2, where it restores the provinces and the default title and
            // hides itself. At other levels it just refreshes the grid.
            tv_Back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chocieType == 2) {
                        chocieType = 1;
                        tv_Choice.setText("请选择地区：");
                        tv_Back.setVisibility(View.GONE);
                        list_province.clear();
                        list_province.addAll(current_province);
                    }

                    adapter_City.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The token is the MD5 of the prefix, the current time and the suffix, and the same time value
     * is also sent so the signature can be checked against it.
     */
    private void getProvince() {
        int time = CommonUtil.getSystemTime();
        String token = MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX");

        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // A fixed cache key means that if the network fails, the last province list received is
        // read back instead.
        mRequest.setCacheKey("service=Common.provinceListV2");
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);//设置网络失败后请求读取缓存
        mRequest.add("service", "Common.provinceListV2");
        mRequest.add("time", time);
        mRequest.add("token", token);

        CallServer.getRequestInstance().add(activity, 0, mRequest, new CustomHttpListener<CityDataM>(activity, true, CityDataM.class) {
            @Override
            public void doWork(CityDataM o, String code) {
                chocieType = 1;

                list_province.clear();
                // Builds new entries with shortened names: names containing 内蒙古 or 黑龙江 keep three
                // characters, all others keep two, e.g. "广东省" becomes "广东" and "黑龙江省" becomes
                // "黑龙江". Each name must be at least that long for substring to succeed.
                for (int i = 0; i < o.getData().size(); i++) {
                    CityDataM.CityData cData = new CityDataM.CityData();
                    if (o.getData().get(i).getName().contains("内蒙古") || o.getData().get(i).getName().contains("黑龙江")) {
                        cData.setName(o.getData().get(i).getName().substring(0, 3));
                    } else {
                        cData.setName(o.getData().get(i).getName().substring(0, 2));
                    }
                    cData.setId(o.getData().get(i).getId());
                    list_province.add(cData);
                }
                current_province.clear();
                current_province.addAll(list_province);

                // A new dialog is built on every province response. Its onCreateView sets
                // adapter_City and the title and back views that the city handler uses afterwards.
                dialog_Trader = new CustomBaseDialog(activity);
                dialog_Trader.show();
            }

            @Override
            public void onFinally(JSONObject js, boolean isSucceed) {

            }
        }, true, true);
    }

    /**
     * pId is parsed as an int, so a non-numeric id throws before any request is sent. The cache
     * key carries the id, so each province's cities are cached separately.
     */
    private void getCityData(String pId) {
        int time = CommonUtil.getSystemTime();
        String token = MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX");

        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey("service=Common.cityListV2" + pId);
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);//设置网络失败后请求读取缓存
        mRequest.add("service", "Common.cityListV2");
        mRequest.add("province_id", Integer.valueOf(pId).intValue());
        mRequest.add("time", time);
        mRequest.add("token", token);

        CallServer.getRequestInstance().add(activity, 0, mRequest, new CustomHttpListener<CityDataM>(activity, true, CityDataM.class) {
            @Override
            public void doWork(CityDataM o, String code) {
                chocieType = 2;

                // The title switches to the chosen province name, and the back button appears so
                // the user can return to the provinces.
                tv_Choice.setText(yPName + "：");
                tv_Back.setVisibility(View.VISIBLE);

                list_province.clear();
                list_province.addAll(o.getData());

                // "全部" with id "1" is put first only when the province has more than one city; a
                // single city is shown alone. Tapping "全部" reports that name and id as the city.
                if (o.getData().size() > 1) {
                    CityDataM.CityData cData = new CityDataM.CityData();
                    cData.setName("全部");
                    cData.setId("1");
                    list_province.add(0, cData);
                }

                current_city.clear();
                current_city.addAll(list_province);
                adapter_City.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject js, boolean isSucceed) {

            }
        }, true, true);
    }

    /**
     * Same request pattern as getCityData, for the districts of a city id with a per-city cache
     * key. It sets level 3, where the adapter's tap handler takes neither branch.
     */
    private void getCountryData(String cId) {
        int time = CommonUtil.getSystemTime();
        String token = MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX");

        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey("service=Common.districtListV2" + cId);
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);//设置网络失败后请求读取缓存
        mRequest.add("service", "Common.districtListV2");
        mRequest.add("city_id", Integer.valueOf(cId).intValue());
        mRequest.add("time", time);
        mRequest.add("token", token);

        CallServer.getRequestInstance().add(activity, 0, mRequest, new CustomHttpListener<CityDataM>(activity, true, CityDataM.class) {
            @Override
            public void doWork(CityDataM o, String code) {
                chocieType = 3;

                tv_Back.setVisibility(View.VISIBLE);
                tv_Choice.setText("请选择地区：");

                list_province.clear();
                list_province.addAll(o.getData());

                if (o.getData().size() > 1) {
                    CityDataM.CityData cData = new CityDataM.CityData();
                    cData.setName("全部");
                    cData.setId("1");
                    list_province.add(0, cData);
                }

                adapter_City.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject js, boolean isSucceed) {

            }
        }, true, false);
    }

    class CityChoceAdapter extends CommonAdapter<CityDataM.CityData> {

        public CityChoceAdapter(Context context, int layoutId, List<CityDataM.CityData> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final CityDataM.CityData item) {
            holder.setText(R.id.tv, item.getName());

            // The listener checks chocieType when it is clicked, not when the cell is bound, so
            // the same cells act according to whichever level is loaded by then.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Level 1 remembers the province and loads its cities into the same grid.
                    // Level 2 reports province and city and closes the dialog.
                    if (chocieType == 1) {
                        yPid = item.getId();
                        yPName = item.getName();
                        getCityData(item.getId());
                    } else if (chocieType == 2) {
                        callBack.doWork(yPName,yPid, item.getName(), item.getId());
                        dialog_Trader.dismiss();
                    }
                }
            });
        }
    }

}
