/*
 * Guides the user through a province, city and district choice in a bottom dialog, then reports
 * all three names and ids to a callback. showAreaPopWindow requests the provinces. That response
 * shortens each name, keeps a snapshot and opens the dialog. On each tap in the grid, chocieType
 * picks the step: the province level fetches cities, the city level fetches districts, and the
 * district level calls back and dismisses. Every level refills the single list the adapter shows.
 * current_province and current_city keep copies, so Back restores the previous level without a new
 * request.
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

public class PopupWindowPrivinceListUtils {

    /**
     * One shared instance, so the selection, the lists and the dialog reference persist between
     * showAreaPopWindow calls.
     */
    private static PopupWindowPrivinceListUtils popupWindowPrivinceListUtils;

    private AreaCallBack callBack;
    private Context activity;


    public static synchronized PopupWindowPrivinceListUtils getInstance() {
        if (popupWindowPrivinceListUtils == null) {
            popupWindowPrivinceListUtils = new PopupWindowPrivinceListUtils();
        }
        return popupWindowPrivinceListUtils;
    }

    public void showAreaPopWindow(Context context, AreaCallBack popupWindowCallBack) {
        this.callBack = popupWindowCallBack;
        this.activity = context;
        getProvince();
    }

    /**
     * The only list bound to the adapter. Each level clears and refills it in place, so
     * notifyDataSetChanged shows the new level on the same adapter.
     */
    private List<CityDataM.CityData> list_province = new ArrayList<>();

    private void getProvince() {
        // Every request is signed with the current time: the token is the MD5 of a fixed prefix,
        // this time and a fixed suffix, and the time is sent too.
        int time = CommonUtil.getSystemTime();

        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey ( "service=Common.provinceListV2" );
        // Tries the network first and falls back to the response cached under this key only if the
        // network request fails.
        mRequest.setCacheMode (CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.provinceListV2");
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));

        CallServer.getRequestInstance().add(activity, 0, mRequest,
                new CustomHttpListener<CityDataM>(activity, true, CityDataM.class) {

                    @Override
                    public void doWork(CityDataM o, String code) {
                        // Returns the state to the province level before a new dialog opens.
                        chocieType = 1;
                        list_province.clear();
                        for (int i = 0; i < o.getData().size(); i++) {
                            CityDataM.CityData data = new CityDataM.CityData();
                            // Names containing either of the two listed strings keep their first
                            // three characters, and all other names keep two. For example, a
                            // four-character name is cut to its first two characters.
                            if (o.getData().get(i).getName().contains("内蒙古") || o.getData().get(i).getName().contains("黑龙江")) {
                                data.setName(o.getData().get(i).getName().substring(0, 3));
                            } else {
                                data.setName(o.getData().get(i).getName().substring(0, 2));
                            }
                            // Only the shortened name and the id are copied into fresh objects.
                            data.setId(o.getData().get(i).getId());
                            list_province.add(data);
                        }
                        // Snapshot that Back restores when leaving the city level.
                        current_province.clear();
                        current_province.addAll(list_province);
                        // A new dialog is made for every successful province fetch. Its
                        // onCreateView binds the adapter to list_province, which is already filled
                        // above.
                        dialog_Trader = new CustomBaseDialog(activity);
                        dialog_Trader.show();
                    }

                    @Override
                    public void onFinally(JSONObject jo, boolean isSucceed) {

                    }
                }, true, true);
    }

    private GridLayoutManager gridLayoutManager;
    private CityChoceAdapter adapter_City;
    private List<CityDataM.CityData> current_province = new ArrayList<>();
    private List<CityDataM.CityData> current_city = new ArrayList<>();
    /**
     * Current grid level: 1 for provinces, 2 for cities and 3 for districts. The response handlers
     * and Back set it, and the item click reads it.
     */
    private int chocieType;

    class CityChoceAdapter extends CommonAdapter<CityDataM.CityData> {
        public CityChoceAdapter(Context context, int layoutId, List<CityDataM.CityData> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, CityDataM.CityData item) {

            holder.setText(R.id.tv, item.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (chocieType == 1) {
                        // The id and name are stored before the request, so the city response
                        // header and the final callback can read them.
                        yPid = item.getId();
                        yPName = item.getName();
                        getCityData(item.getId());

                    } else if (chocieType == 2) {
                        ySid = item.getId();
                        ySName = item.getName();
                        getCountryData(item.getId());
                    } else {
                        // At level 3 the tapped item is the district. Tapping the added first
                        // entry passes its name and the id "1".
                        callBack.doWork(yPName, yPid, ySName, ySid, item.getName(), item.getId());
                        dialog_Trader.dismiss();
                    }

                }
            });

        }

    }


    private void getCityData(String pId) {
        int time = CommonUtil.getSystemTime();

        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The province id is added to the cache key, so each province's cities are cached
        // separately.
        mRequest.setCacheKey ( "service=Common.cityListV2"+pId );
        mRequest.setCacheMode (CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.cityListV2");
        // The id string is parsed to an int. A non-numeric id throws NumberFormatException before
        // the request is queued.
        mRequest.add("province_id", Integer.valueOf(pId).intValue());
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));

        CallServer.getRequestInstance().add(activity, 0, mRequest,
                new CustomHttpListener<CityDataM>(activity, true, CityDataM.class) {

                    @Override
                    public void doWork(CityDataM o, String code) {
                        chocieType = 2;
                        // The tv_Choice and tv_Back fields exist only after a dialog has built its
                        // view, so this handler depends on the province step having opened it.
                        tv_Choice.setText(yPName + "：");
                        tv_Back.setVisibility(View.VISIBLE);
                        list_province.clear();
                        list_province.addAll(o.getData());
                        // Snapshot that Back restores when leaving the district level.
                        current_city.clear();
                        current_city.addAll(list_province);
                        adapter_City.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinally(JSONObject jo, boolean isSucceed) {

                    }
                }, true, true);
    }

    private void getCountryData(String cId) {
        int time = CommonUtil.getSystemTime();

        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey ( "service=Common.districtListV2"+cId );
        mRequest.setCacheMode (CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.districtListV2");
        mRequest.add("city_id", Integer.valueOf(cId).intValue());
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));

        CallServer.getRequestInstance().add(activity, 0, mRequest,
                new CustomHttpListener<CityDataM>(activity, true, CityDataM.class) {

                    @Override
                    public void doWork(CityDataM o, String code) {
                        chocieType = 3;
                        tv_Back.setVisibility(View.VISIBLE);
                        tv_Choice.setText(ySName + "：");
                        list_province.clear();
                        list_province.addAll(o.getData());
                        // An extra first entry is added only when there is more than one district.
                        // For example, five districts show six entries, while a single district is
                        // shown alone.
                        if (o.getData().size() > 1) {
                            CityDataM.CityData data = new CityDataM.CityData();
                            data.setName("全部");
                            data.setId("1");
                            list_province.add(0, data);
                        }
                        adapter_City.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinally(JSONObject jo, boolean isSucceed) {

                    }
                }, true, false);
    }

    CustomBaseDialog dialog_Trader;
    LinearLayout lay_Total;

    /**
     * Province and city picks kept across levels. Because the instance is shared, they also
     * survive into the next use until they are overwritten.
     */
    String yPid = "";
    String yPName = "";
    String ySid = "";
    String ySName = "";
    TextView tv_Choice, tv_Back;

    public class CustomBaseDialog extends BottomBaseDialog<CustomBaseDialog> {

        RecyclerView recyclerView;

        public CustomBaseDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View view = View.inflate(mContext, R.layout.setting_privince_dialog, null);

            DensityUtil densityUtil = new DensityUtil(activity);
            lay_Total = view.findViewById(R.id.lay_total);

            int height = densityUtil.getScreenHeight();
            int width = densityUtil.getScreenWidth();

            // Full screen width and two thirds of the height. The division runs first, so a height
            // of 1920 gives 1920 / 3 = 640, then 640 * 2 = 1280.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height / 3 * 2);
            lay_Total.setLayoutParams(params);

            tv_Choice = view.findViewById(R.id.tv_choice);
            tv_Back = view.findViewById(R.id.tv_back);

            recyclerView = view.findViewById(R.id.recyclerView);
            // The grid has five columns.
            gridLayoutManager = new GridLayoutManager(activity, 5);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new GridDivider(activity, 1, activity.getResources().getColor(R.color.XianTiao)));

            adapter_City = new CityChoceAdapter(activity, R.layout.item_city_grid, list_province);
            recyclerView.setAdapter(adapter_City);

            return view;
        }

        @Override
        public void setUiBeforShow() {

            tv_Back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back restores the previous level from the snapshots, with no network call.
                    // At level 1 it changes nothing but still refreshes the adapter.
                    if (chocieType == 2) {
                        chocieType = 1;
                        tv_Choice.setText("请选择地区：");
                        tv_Back.setVisibility(View.GONE);
                        list_province.clear();
                        list_province.addAll(current_province);
                    } else if (chocieType == 3) {
                        chocieType = 2;
                        tv_Choice.setText(yPName + "：");
                        tv_Back.setVisibility(View.VISIBLE);
                        list_province.clear();
                        list_province.addAll(current_city);
                    }
                    adapter_City.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * doWork receives the chosen province, city and district, each as a name and id pair. doBack
     * is not called by this class.
     */
    public interface AreaCallBack {
        void doWork(String provinceName, String provinceId, String cityName, String cityId, String districtName, String districtId);

        void doBack();
    }
}
