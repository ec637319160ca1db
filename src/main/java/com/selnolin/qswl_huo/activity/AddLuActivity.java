/*
 * Adds or edits a frequent route. Departure and destination are each picked as a
 * province/city/district triple in the area popup, and ids stores the chosen ids. In edit mode
 * (type 2 with a bean) ids, the labels and the default checkbox start from the bean. save posts
 * HzUser.editLine or HzUser.addLine with the ids and the default flag. On success it shows the
 * server message, raises Const.isLuXianChange and closes.
 */
package com.selnolin.qswl_huo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.ChangYongLuM;
import com.selnolin.qswl_huo.model.CommonDataM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;
import util.PopupWindowPrivinceListUtils;

/**
 * 新增/编辑常用路线：type 1 新增，type 2 编辑（bean）
 */
public class AddLuActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_From, tv_To;
    private CheckBox cb_MoRen;
    /**
     * Route being edited; read only when the intent's type is 2.
     */
    private ChangYongLuM.LuBean bean;
    // 0 出发地 1 目的地，各为 省id、市id、区id
    private String[][] ids = {{"", "", ""}, {"", "", ""}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lu);
        bean = (ChangYongLuM.LuBean) getIntent().getSerializableExtra("bean");
        // Only type 2 means edit; a missing or other value is treated as a new route.
        changeTitle(getIntent().getIntExtra("type", 1) == 2 ? "编辑路线" : "新增路线");
        init();
    }

    @Override
    public void init() {
        tv_From = findViewById(R.id.tv_from);
        tv_To = findViewById(R.id.tv_to);
        cb_MoRen = findViewById(R.id.cb_moren);
        findViewById(R.id.lay_from).setOnClickListener(this);
        findViewById(R.id.lay_to).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        // Needs both type 2 and a non-null bean; otherwise the form stays empty as for a new
        // route.
        if (getIntent().getIntExtra("type", 1) == 2 && bean != null) {
            ids[0] = new String[]{bean.getDeparture_province_id(), bean.getDeparture_city_id(), bean.getDeparture_district_id()};
            ids[1] = new String[]{bean.getDestination_province_id(), bean.getDestination_city_id(), bean.getDestination_district_id()};
            tv_From.setText(bean.getDeparture_province() + " " + bean.getDeparture_city() + " " + bean.getDeparture_district());
            tv_To.setText(bean.getDestination_province() + " " + bean.getDestination_city() + " " + bean.getDestination_district());
            // Default is encoded as "2" and non-default as "1", the same mapping save sends back
            // in is_default.
            cb_MoRen.setChecked("2".equals(bean.getIs_default()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_from:
                pick(0, tv_From);
                break;
            case R.id.lay_to:
                pick(1, tv_To);
                break;
            case R.id.tv_save:
                // Only the province id of each end is checked, so an empty city or district id is
                // sent as an empty string.
                if (TextUtils.isEmpty(ids[0][0])) {
                    showToast("请选择出发地");
                    return;
                }
                if (TextUtils.isEmpty(ids[1][0])) {
                    showToast("请选择目的地");
                    return;
                }
                save();
                break;
        }
    }

    /**
     * end selects the row of ids (0 departure, 1 destination) and tv selects which label shows the
     * names.
     */
    private void pick(final int end, final TextView tv) {
        PopupWindowPrivinceListUtils.getInstance().showAreaPopWindow(this, new PopupWindowPrivinceListUtils.AreaCallBack() {
            @Override
            public void doWork(String pName, String pId, String sName, String sId, String qName, String qId) {
                // Replaces the whole row, so the three ids always come from the same pick.
                ids[end] = new String[]{pId, sId, qId};
                tv.setText(pName + " " + sName + " " + qName);
            }

            @Override
            public void doBack() {

            }
        });
    }

    private void save() {
        // Re-reads the type, so a request with type 2 includes line_id from bean.
        boolean isEdit = getIntent().getIntExtra("type", 1) == 2;
        int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", isEdit ? "HzUser.editLine" : "HzUser.addLine");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        if (isEdit) {
            // line_id tells the server which stored route to overwrite.
            mRequest.add("line_id", bean.getId());
        }
        mRequest.add("departure_province_id", ids[0][0]);
        mRequest.add("departure_city_id", ids[0][1]);
        mRequest.add("departure_district_id", ids[0][2]);
        mRequest.add("destination_province_id", ids[1][0]);
        mRequest.add("destination_city_id", ids[1][1]);
        mRequest.add("destination_district_id", ids[1][2]);
        // The checkbox maps to "2" when checked and "1" otherwise, matching how init reads
        // is_default.
        mRequest.add("is_default", cb_MoRen.isChecked() ? "2" : "1");
        mRequest.add("time", time);
        // The token is the MD5 of a fixed prefix, the same time value sent above and a fixed
        // suffix, so both must use this one time variable.
        mRequest.add("token", MD5Util.getMD5String("API_KEY_PLACEHOLDER" + time + "API_SECRET_PLACEHOLDER"));
        // The listener parses the reply into CommonDataM and calls doWork on success.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonDataM>(this, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM data, String code) {
                showToast(data.getMsg());
                // Raises the shared route-changed flag before closing.
                Const.isLuXianChange = true;
                finish();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                // On failure with a parsed reply, the server's msg text is shown.
                if (obj != null && !isSucceed) {
                    showToast(obj.optString("msg"));
                }
            }
        }, true, true);
    }
}
