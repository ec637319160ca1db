/*
 * Qualification form that collects real name, ID number, company name and address, plus four
 * photos picked one at a time from the gallery. Tapping an image view opens the picker for its
 * slot and stores the chosen path at the same index in paths. submit checks the fields, turns each
 * chosen photo into Base64 and posts everything to HzUser.submitApprove. On success it stores
 * confirm = 2, opens ConfirmFinActivity and closes itself.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.CommonDataM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.utils.Tools;
import com.yalantis.ucrop.entity.LocalMedia;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import util.CommonUtil;
import util.MD5Util;

/**
 * 资质认证（type 为 1 时是重新提交）：姓名、身份证号、公司和四张照片（从相册选，Base64 上传）
 */
public class ZhiZiConfirm extends BaseActivity {

    private EditText etName, etCard, etCompany, etAddress;
    /** 身份证正面、反面、手持身份证、营业执照：显示的图片和选中的文件路径 */
    private ImageView[] ivImgs = new ImageView[4];
    /**
     * An empty string means no photo in that slot yet. submit requires slots 0 and 1; slots 2 and
     * 3 may stay empty and are then sent as empty strings.
     */
    private String[] paths = {"", "", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_zi_confirm);
        init();
    }

    @Override
    public void init() {
        changeTitle("资质认证");
        etName = findViewById(R.id.et_realname);
        etCard = findViewById(R.id.et_idcard);
        etCompany = findViewById(R.id.et_companyname);
        etAddress = findViewById(R.id.et_companyaddress);
        // The order of these ids sets the slot index shared by ivImgs, paths and image(index).
        int[] ids = {R.id.iv_img_ob, R.id.iv_img_op, R.id.iv_img, R.id.iv_licence};
        for (int i = 0; i < ids.length; i++) {
            // Copied into a final local so each listener keeps its own slot number.
            final int index = i;
            ivImgs[i] = findViewById(ids[i]);
            ivImgs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(index);
                }
            });
        }
        findViewById(R.id.tv_jiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Trimming makes a field of only spaces count as empty in submit.
     */
    private String text(EditText et) {
        return et.getText().toString().trim();
    }

    /** 进入相册选一张图片作第 index 张照片 */
    private void pick(final int index) {
        FunctionConfig config = new FunctionConfig();
        config.setType(1);
        config.setSelectMode(2);   // 单选
        config.setMaxSelectNum(1);
        // The config is set up again before each openPhoto, so every pick uses single-selection
        // settings.
        PictureConfig.init(config);
        PictureConfig.getPictureConfig().openPhoto(this, new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> resultList) {
                // With a maximum of one selection this loop runs at most once. If more came back,
                // the last one would fill the slot.
                for (LocalMedia media : resultList) {
                    paths[index] = media.getPath();
                    Glide.with(ZhiZiConfirm.this)
                            .load(paths[index])
                            .placeholder(R.mipmap.not_ren)
                            .error(R.mipmap.not_ren)
                            .into(ivImgs[index]);
                }
            }
        });
    }

    /** 没选图片时为空 */
    private String image(int index) {
        // The file is read and encoded only at submit time, from the stored path.
        return TextUtils.isEmpty(paths[index]) ? "" : Tools.notCompressBitmapToBase64(paths[index]);
    }

    private void submit() {
        // Checks stop at the first failure, in the order name, ID number, then both ID photos. The
        // company fields and the last two photos are optional.
        if (TextUtils.isEmpty(text(etName))) {
            showToast("请输入真实姓名");
        } else if (TextUtils.isEmpty(text(etCard))) {
            showToast("请输入身份证号");
        } else if (TextUtils.isEmpty(paths[0]) || TextUtils.isEmpty(paths[1])) {
            showToast("请上传身份证正反面照片");
        } else {
            int time = CommonUtil.getSystemTime();
            Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
            mRequest.add("service", "HzUser.submitApprove");
            mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
            mRequest.add("real_name", text(etName));
            mRequest.add("id_card", text(etCard));
            mRequest.add("company_name", text(etCompany));
            mRequest.add("company_addr", text(etAddress));
            mRequest.add("id_card_img_ob", image(0));
            mRequest.add("id_card_img_op", image(1));
            mRequest.add("id_card_img", image(2));
            mRequest.add("company_licence", image(3));
            mRequest.add("time", time);
            mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
            CallServer.getRequestInstance().add(this, 0, mRequest,
                    new CustomHttpListener<CommonDataM>(this, true, CommonDataM.class) {
                        @Override
                        public void doWork(CommonDataM data, String code) {
                            showToast(data.getMsg());
                            // Marks the user as under review; the confirm value 2 is what
                            // SiJiDeActivity reads to block calls with its "审核中" toast.
                            PreferencesUtils.putInt(ZhiZiConfirm.this, "confirm", 2);
                            startActivity(new Intent(ZhiZiConfirm.this, ConfirmFinActivity.class));
                            finish();
                        }

                        @Override
                        public void onFinally(JSONObject obj, boolean isSuccess) {
                            super.onFinally(obj, isSuccess);
                            try {
                                // When the reply has msgcode 0 its msg is toasted. A missing key
                                // or a non-integer value ends in the JSONException catch.
                                if (obj != null && obj.getInt("msgcode") == 0) {
                                    showToast(obj.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, true, true);
        }
    }
}
