/*
 * Lets the user rate a driver on an order by showing the driver's details and current stars, then
 * collecting a 1 to 5 score, up to four labels, free text and up to three pictures, all posted as
 * one appraisal request. onCreate binds views, loads the labels from the cache in Const.list_Label
 * or from the server, and calls init, which reads the driver bean from the intent and wires the
 * submit button and picture grid. The fields score, list (labels with a check flag) and imagesPath
 * (kept index-aligned with selectMedia) hold the user's choices until jiao serializes them.
 * isCanClick and handler_CanClick together block repeated submits for 1.5 seconds.
 */
package com.selnolin.qswl_huo.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.adapter.GridImageAdapter;
import com.selnolin.qswl_huo.model.OrderDeM;
import com.selnolin.qswl_huo.model.PingJiaM;
import com.selnolin.qswl_huo.model.SystemCanM;
import com.selnolin.qswl_huo.photoview.ImagePagerActivity;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.utils.Tools;
import com.selnolin.qswl_huo.view.CircleTransform;
import com.selnolin.qswl_huo.view.CornersTransform;
import com.selnolin.qswl_huo.view.MyGridView;
import com.yalantis.ucrop.entity.LocalMedia;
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

import util.CommonUtil;
import util.FullyGridLayoutManager;
import util.MD5Util;

public class PingJiaActivity extends BaseActivity {

    @Bind(R.id.iv_item_siji_touxiang)
    ImageView ivItemSijiTouxiang;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_dingwei)
    TextView tvDingwei;
    @Bind(R.id.iv_1)
    ImageView iv1;
    @Bind(R.id.iv_2)
    ImageView iv2;
    @Bind(R.id.iv_3)
    ImageView iv3;
    @Bind(R.id.iv_4)
    ImageView iv4;
    @Bind(R.id.iv_5)
    ImageView iv5;
    @Bind(R.id.iv_lianxisiji)
    ImageView ivLianxisiji;
    @Bind(R.id.tv_chudanliang)
    TextView tvChudanliang;
    @Bind(R.id.iv_11)
    ImageView iv11;
    @Bind(R.id.iv_12)
    ImageView iv12;
    @Bind(R.id.iv_13)
    ImageView iv13;
    @Bind(R.id.iv_14)
    ImageView iv14;
    @Bind(R.id.iv_15)
    ImageView iv15;
    @Bind(R.id.gv_label)
    MyGridView gvLabel;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.recy)
    RecyclerView recyclerView;


    /**
     * Paths of the chosen pictures in the same order as selectMedia, so one index removes an item
     * from both; jiao turns them into the imgs parameter through getImages.
     */
    private List<String> imagesPath = new ArrayList<>();
    /**
     * Sent as the score parameter; stays 5 if the user never taps a rating star.
     */
    private int score = 5;  //评分


    /**
     * Driver details passed in the intent under "bean"; init needs this extra because it
     * dereferences it directly.
     */
    OrderDeM.OrderBean.DriverBean bean;
    /**
     * Labels shown in the grid; each entry's check flag (1 selected, 0 not) is the selection state
     * read by getBufferLable, setText and the label click handler.
     */
    private List<SystemCanM.SysData.PapaAppraiseDrlabel> list = new ArrayList<>();

    private Context mContext;
    private GridImageAdapter adapter;
    /**
     * Media chosen in the picker; handed back to the picker as the preselected items and used for
     * previews.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();

    /**
     * Request code for the runtime call permission, matched in onRequestPermissionsResult.
     */
    private final int CALL_PHONE = 110;
    private String phone = "";

    /**
     * Only message 1 is acted on: it re-enables submission, and it is sent 1500 ms after each
     * submit.
     */
    private Handler handler_CanClick = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    try {
                        isCanClick = true;   // 恢复提交按钮可点击
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };
    private boolean isCanClick = true;   // 是否可以点击

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_jia);
        ButterKnife.bind(this);
        mContext = this;

        changeTitle("评价");
        showRight("提交");

        // When the cached label list is empty the labels are fetched from the server; otherwise
        // the cached entries are shown at once.
        if (Const.list_Label.size() == 0)
            getData();
        else
            showData();

        init();
    }


    private void showData() {

        // Spacing splits the screen width beyond 300 dp into three gaps; on a 360 dp wide screen
        // that is (360 - 300) / 3 = 20 dp between columns.
        gvLabel.setPadding(CommonUtil.dip2px(this, 10), CommonUtil.dip2px(this, 5), CommonUtil.dip2px(this, 10), CommonUtil.dip2px(this, 5));
        gvLabel.setHorizontalSpacing(CommonUtil.dip2px(this, Math.round((CommonUtil.px2dip(this, getResources().getDisplayMetrics().widthPixels) - 300) / 3)));

        // The cached label objects outlive this screen, so their check flags are cleared before
        // display to avoid carrying over an earlier selection; list then holds references to these
        // same objects.
        for (SystemCanM.SysData.PapaAppraiseDrlabel papaAppraiseDrlabel : Const.list_Label)
            papaAppraiseDrlabel.setCheck(0);
        list.addAll(Const.list_Label);

        adapter_Label = new LabelAdapter();
        gvLabel.setAdapter(adapter_Label);
    }


    StringBuffer bufferLable;
    /**
     * Joins the values of checked labels with commas, e.g. checked "A" and "B" give "A,B"; returns
     * "" when there are no labels or none is checked.
     */
    private String getBufferLable() {
        bufferLable = new StringBuffer("");
        if (list.size() == 0)
            return "";

        int num = 0;
        for (SystemCanM.SysData.PapaAppraiseDrlabel bean : list) {
            if (bean.getCheck() == 1) {
                bufferLable.append(bean.getValue());
                bufferLable.append(",");
                num++;
            }
        }

        // Returning here also avoids deleting from an empty buffer below.
        if (num == 0)
            return "";

        // Drops the trailing comma left by the loop.
        bufferLable.delete(bufferLable.length() - 1, bufferLable.length());
        return bufferLable.toString();
    }

    @Override
    public void getData() {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey("service=Common.systemParam");
        // With this mode the network is tried first, and the response cached under the key above
        // is used only when that request fails.
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.systemParam");
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_APP_KEY" + time + "YOUR_APP_SECRET"));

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

    /**
     * Replaces the label list with the server's and rebuilds the grid; unlike showData it leaves
     * Const.list_Label untouched and uses four gaps, so a 360 dp screen gets (360 - 300) / 4 = 15
     * dp spacing.
     */
    private void saveData(SystemCanM data) {
        list.clear();
        list.addAll(data.getData().getPa_appraise_drlabel());

        gvLabel.setPadding(CommonUtil.dip2px(this, 10), CommonUtil.dip2px(this, 5), CommonUtil.dip2px(this, 10), CommonUtil.dip2px(this, 5));
        gvLabel.setHorizontalSpacing(CommonUtil.dip2px(this, Math.round((CommonUtil.px2dip(this, getResources().getDisplayMetrics().widthPixels) - 300) / 4)));

        adapter_Label = new LabelAdapter();
        gvLabel.setAdapter(adapter_Label);
    }

    @Override
    public void init() {

        bean = (OrderDeM.OrderBean.DriverBean) getIntent().getSerializableExtra("bean");
        phone = bean.getDriver_mobile();

        tvName.setText(bean.getDriver_name());
        tvChudanliang.setText(bean.getDriver_bill_num() + "单");
        // A score of 0 to 5 lights that many of iv1 to iv5 with star_icon and shows star_iconlight
        // for the rest; any other value leaves the images as the layout set them.
        if (Integer.valueOf(bean.getScore()) == 0) {
            iv1.setImageResource(R.mipmap.star_iconlight);
            iv2.setImageResource(R.mipmap.star_iconlight);
            iv3.setImageResource(R.mipmap.star_iconlight);
            iv4.setImageResource(R.mipmap.star_iconlight);
            iv5.setImageResource(R.mipmap.star_iconlight);
        } else if (Integer.valueOf(bean.getScore()) == 1) {
            iv1.setImageResource(R.mipmap.star_icon);
            iv2.setImageResource(R.mipmap.star_iconlight);
            iv3.setImageResource(R.mipmap.star_iconlight);
            iv4.setImageResource(R.mipmap.star_iconlight);
            iv5.setImageResource(R.mipmap.star_iconlight);
        } else if (Integer.valueOf(bean.getScore()) == 2) {
            iv1.setImageResource(R.mipmap.star_icon);
            iv2.setImageResource(R.mipmap.star_icon);
            iv3.setImageResource(R.mipmap.star_iconlight);
            iv4.setImageResource(R.mipmap.star_iconlight);
            iv5.setImageResource(R.mipmap.star_iconlight);
        } else if (Integer.valueOf(bean.getScore()) == 3) {
            iv1.setImageResource(R.mipmap.star_icon);
            iv2.setImageResource(R.mipmap.star_icon);
            iv3.setImageResource(R.mipmap.star_icon);
            iv4.setImageResource(R.mipmap.star_iconlight);
            iv5.setImageResource(R.mipmap.star_iconlight);
        } else if (Integer.valueOf(bean.getScore()) == 4) {
            iv1.setImageResource(R.mipmap.star_icon);
            iv2.setImageResource(R.mipmap.star_icon);
            iv3.setImageResource(R.mipmap.star_icon);
            iv4.setImageResource(R.mipmap.star_icon);
            iv5.setImageResource(R.mipmap.star_iconlight);
        } else if (Integer.valueOf(bean.getScore()) == 5) {
            iv1.setImageResource(R.mipmap.star_icon);
            iv2.setImageResource(R.mipmap.star_icon);
            iv3.setImageResource(R.mipmap.star_icon);
            iv4.setImageResource(R.mipmap.star_icon);
            iv5.setImageResource(R.mipmap.star_icon);
        }

        // The avatar is cropped to a circle, and the default avatar image is shown while loading
        // and on error.
        Glide.with(this)
                .load(bean.getDriver_logo())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleTransform(this))
                .placeholder(R.mipmap.icon_datouxiang)
                .error(R.mipmap.icon_datouxiang)
                .crossFade()
                .into(ivItemSijiTouxiang);

        // The submit text is the title bar's right view set up by showRight rather than a bound
        // field, so it is looked up here.
        tv_TiJiao = findViewById(R.id.to_title_right);
        tv_TiJiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty or whitespace-only text blocks submission with a toast before the click
                // guard is touched.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    showToast("请填写您的意见");
                    return;
                }

                // The guard is set before sending so taps within the next 1.5 seconds are ignored;
                // the delayed message 1 clears it whether or not the request has finished.
                if (isCanClick) {
                    isCanClick = false;
                    jiao();
                    handler_CanClick.sendEmptyMessageDelayed(1, 1500);
                }

            }
        });

        // Four pictures per row, and the adapter is limited to three, matching the picker's
        // maximum.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(3);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping a picture previews the whole selection starting at the tapped index.
                PictureConfig.getPictureConfig().externalPicturePreview(mContext, position, selectMedia);
            }
        });
    }


    /**
     * Posts the appraisal with the current user id from preferences, the appraised user from the
     * "pjdxId" extra (-1 if absent), the order number from "orderId", the score, the trimmed text,
     * the pictures and the labels, signed the same way as getData.
     */
    private void jiao() {
        int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "HzOrder.orderAppraise");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("target_user_id", getIntent().getIntExtra("pjdxId", -1));
        mRequest.add("order_no", getIntent().getStringExtra("orderId"));
        mRequest.add("appraise_type", 2);
        mRequest.add("score", score);
        mRequest.add("content", etContent.getText().toString().trim());
        mRequest.add("imgs", getImages());
        mRequest.add("label", getBufferLable());
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_APP_KEY" + time + "YOUR_APP_SECRET"));

        // Both timeouts are 120 seconds because the imgs value may carry the data of up to three
        // pictures.
        mRequest.setConnectTimeout(120000);
        mRequest.setReadTimeout(120000);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PingJiaM>(this, true, PingJiaM.class) {
            @Override
            public void doWork(PingJiaM data, String code) {
                // Success raises Const.isDataChange for other screens to read, shows the server's
                // message and closes this screen.
                Const.isDataChange = true;
                showToast(data.getMsg());
                finish();
            }

            // Left empty without calling super, so the base listener's onFinally handling does not
            // run for this request.
            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {

            }
        }, true, true);
    }

    StringBuffer bufferImage;
    /**
     * Converts each picture path and joins the results with commas: paths containing "http" go
     * through Tools.readStream, others through Tools.notCompressBitmapToBase64; an empty list
     * gives "".
     */
    private String getImages() {
        bufferImage = new StringBuffer("");
        if (imagesPath.size() == 0)
            return "";
        else {
            for (String str : imagesPath) {
                if (str.contains("http"))
                    bufferImage.append(Tools.readStream(str));
                else
                    bufferImage.append(Tools.notCompressBitmapToBase64(str));
                bufferImage.append(",");
            }

            // Removes the comma after the last picture.
            bufferImage.delete(bufferImage.length() - 1, bufferImage.length());
            return bufferImage.toString();
        }
    }


    /**
     * True for null, for "" and for the text "null" in any letter case.
     */
    public boolean isNull(String s) {
        return (s == null || s.equals("") || s.equalsIgnoreCase("null"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 100 and 101 both close this screen with result 1 when the started screen
        // reports result 1, passing that result on to whoever opened this one.
        if (requestCode == 100 && resultCode == 1) {
            setResult(1);
            finish();
        } else if (requestCode == 101 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @OnClick({R.id.iv_lianxisiji, R.id.iv_11, R.id.iv_12, R.id.iv_13, R.id.iv_14, R.id.iv_15})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_lianxisiji:
                // From API level M the call permission must be granted at runtime; if it is not
                // yet granted it is requested here, and the call is made later in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(PingJiaActivity.this, Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PingJiaActivity.this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE);
                    } else {
                        // The same call arguments appear at all three call sites, so a change here
                        // must be repeated in the other two.
                        CommonUtil.callPhone(PingJiaActivity.this, phone, PreferencesUtils.getInt(PingJiaActivity.this, "id"),
                                getIntent().getIntExtra("pjdxId",-1), 1, -1);
                    }
                } else
                    CommonUtil.callPhone(PingJiaActivity.this, phone,PreferencesUtils.getInt(PingJiaActivity.this, "id"),
                            getIntent().getIntExtra("pjdxId",-1), 1, -1);
                break;

            // Each star sets score to its position and lights that many stars from the left; e.g.
            // tapping iv_13 gives score 3 with iv11 to iv13 lit.
            case R.id.iv_11:
                score = 1;
                iv11.setImageResource(R.mipmap.star_icon);
                iv12.setImageResource(R.mipmap.star_iconlight);
                iv13.setImageResource(R.mipmap.star_iconlight);
                iv14.setImageResource(R.mipmap.star_iconlight);
                iv15.setImageResource(R.mipmap.star_iconlight);
                break;

            case R.id.iv_12:
                score = 2;
                iv11.setImageResource(R.mipmap.star_icon);
                iv12.setImageResource(R.mipmap.star_icon);
                iv13.setImageResource(R.mipmap.star_iconlight);
                iv14.setImageResource(R.mipmap.star_iconlight);
                iv15.setImageResource(R.mipmap.star_iconlight);

                break;
            case R.id.iv_13:
                score = 3;
                iv11.setImageResource(R.mipmap.star_icon);
                iv12.setImageResource(R.mipmap.star_icon);
                iv13.setImageResource(R.mipmap.star_icon);
                iv14.setImageResource(R.mipmap.star_iconlight);
                iv15.setImageResource(R.mipmap.star_iconlight);

                break;
            case R.id.iv_14:
                score = 4;
                iv11.setImageResource(R.mipmap.star_icon);
                iv12.setImageResource(R.mipmap.star_icon);
                iv13.setImageResource(R.mipmap.star_icon);
                iv14.setImageResource(R.mipmap.star_icon);
                iv15.setImageResource(R.mipmap.star_iconlight);

                break;
            case R.id.iv_15:
                score = 5;
                iv11.setImageResource(R.mipmap.star_icon);
                iv12.setImageResource(R.mipmap.star_icon);
                iv13.setImageResource(R.mipmap.star_icon);
                iv14.setImageResource(R.mipmap.star_icon);
                iv15.setImageResource(R.mipmap.star_icon);

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CALL_PHONE:
                // Only a granted first result places the call; anything else, including an empty
                // result array, shows the refusal toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CommonUtil.callPhone(PingJiaActivity.this, phone, PreferencesUtils.getInt(PingJiaActivity.this, "id"),
                            getIntent().getIntExtra("pjdxId",-1), 1, -1);
                } else {
                    showToast("您拒绝了此次请求权限的操作");
                }
                break;

            // Other request codes go to the base class.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * Type 0 opens the picker and type 1 deletes the picture at position; other types are ignored.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0:
                    // 进入相册
                    int selector = R.drawable.select_cb;
                    // The picker allows up to three items with compression on and the camera
                    // shown, and receives the current selectMedia as preselected, so reopening it
                    // keeps earlier choices.
                    FunctionConfig config = new FunctionConfig();
                    config.setType(1);
                    config.setCopyMode(0);
                    config.setCompress(true);
                    config.setEnablePixelCompress(true);
                    config.setEnableQualityCompress(true);
                    config.setMaxSelectNum(3);
                    config.setSelectMode(1);
                    config.setShowCamera(true);
                    config.setEnablePreview(true);
                    config.setEnableCrop(false);
                    config.setPreviewVideo(true);
                    config.setRecordVideoDefinition(1);
                    config.setRecordVideoSecond(60);
                    config.setCropW(100);
                    config.setCropH(100);
                    config.setCheckNumMode(true);
                    config.setCompressQuality(100);
                    config.setImageSpanCount(4);
                    config.setSelectMedia(selectMedia);   // 已选中的图片
                    config.setCompressFlag(2);
                    config.setCompressW(0);
                    config.setCompressH(0);
                    config.setCheckedBoxDrawable(selector);
                    PictureConfig.init(config);

                    PictureConfig.getPictureConfig().openPhoto(mContext, resultCallback);
                    break;

                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    // Removing the same index from imagesPath as from selectMedia keeps the two
                    // lists aligned; only the removed cell is then redrawn.
                    imagesPath.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Replaces selectMedia with the picker's list and rebuilds imagesPath from each item's
     * compressed path in the same order, so index i in both lists refers to the same picture.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }

            // Cleared first because the picker returns the full selection, not only the newly
            // added items.
            imagesPath.clear();

            for (LocalMedia media : resultList) {
                imagesPath.add(media.getCompressPath());
            }
        }
    };

    /**
     * Opens the pager on the current paths at the index of info, after dropping the "-1"
     * add-picture marker so it is not shown as an image; if info is not in the list the index is
     * -1.
     */
    private void clickImage(String info) {

        if (imagesPath.contains("-1"))
            imagesPath.remove("-1");

        Intent intent = new Intent(this, ImagePagerActivity.class);
        List<String> img_list = new ArrayList<>();
        for (int i = 0; i < imagesPath.size(); i++) {
            img_list.add(imagesPath.get(i));
        }
        intent.putExtra("image_urls", img_list.toArray(new String[img_list.size()]));
        intent.putExtra("image_index", imagesPath.indexOf(info));
        intent.putExtra("image_save", false);
        startActivity(intent);
    }

    /**
     * Assigned by showData or saveData; the label click handler redraws the grid through it.
     */
    LabelAdapter adapter_Label;

    /**
     * Shows each label in list as a tappable text whose background reflects its check flag.
     */
    public class LabelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated only when no recycled view is offered; the listener is set on every
                // call so that a reused view acts on its current position.
                convertView = LayoutInflater.from(PingJiaActivity.this).inflate(R.layout.item_xiangmu_info, null);
            }
            final TextView tv_XiangMu = convertView.findViewById(R.id.item_xiangmu);
            tv_XiangMu.setText(list.get(position).getValue());
            tv_XiangMu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Counts the checked labels so a fifth can be refused while already-checked
                    // labels can still be unchecked.
                    int size = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCheck() == 1)
                            size++;
                    }
                    // 最多选 4 个标签，已选中的仍可取消
                    if (size == 4 && list.get(position).getCheck() == 0) {
                        showToast("标签已满");
                    } else {

                        if (list.get(position).getCheck() == 0)
                            list.get(position).setCheck(1);
                        else
                            list.get(position).setCheck(0);

                        // Redraws all labels so the tapped one changes its background, then
                        // refreshes the summary line.
                        adapter_Label.notifyDataSetChanged();
                        setText();
                    }
                }
            });
            if (list.get(position).getCheck() == 1)
                tv_XiangMu.setBackgroundResource(R.drawable.bg_label_hui);
            else
                tv_XiangMu.setBackgroundResource(R.drawable.bg_label);

            return convertView;
        }
    }

    /**
     * Title bar submit view, looked up in init.
     */
    TextView tv_TiJiao;

    @Bind(R.id.tv_siji_xinyi)
    TextView tvSijiXinyi;

    /**
     * Shows picture paths as square thumbnails, where the entry "-1" stands for the add-picture
     * slot.
     */
    private class ApplyAdapter extends CommonAdapter<String> {

        public ApplyAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final String info) {
            ImageView iv_img = holder.getView(R.id.iv_item_apply_img);
            ImageView iv_del = holder.getView(R.id.iv_item_apply_img_del);

            WindowManager manager = PingJiaActivity.this.getWindowManager();
            Display display = manager.getDefaultDisplay();
            int width = display.getWidth();
            // Four thumbnails share the screen width less 50 dp; e.g. a 1080 px screen at density
            // 3 gives (1080 - 150) / 4 = 232 px per side.
            int viewWidth = (width - CommonUtil.dip2px(mContext, 50)) / 4;

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth, viewWidth);
            params.setMargins(0, CommonUtil.dip2px(mContext, 10), CommonUtil.dip2px(mContext, 10), 0);
            iv_img.setLayoutParams(params);

            // The "-1" slot shows the upload image and hides its delete button.
            if (TextUtils.equals("-1", info)) {
                iv_del.setVisibility(View.INVISIBLE);
                iv_img.setImageResource(R.mipmap.pic_shangchuan);
            } else {
                iv_del.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(info)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CornersTransform(mContext, 10))
                        .placeholder(R.mipmap.not_1)
                        .error(R.mipmap.not_1)
                        .crossFade()
                        .into(iv_img);
            }

            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deleting a picture also makes sure one "-1" slot exists, so another picture
                    // can be added.
                    imagesPath.remove(info);
                    if (!imagesPath.contains("-1"))
                        imagesPath.add("-1");
                    ApplyAdapter.this.notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Writes the checked label values after the "司机信誉：" prefix, comma-separated; with none checked
     * only the prefix remains.
     */
    private void setText() {
        StringBuffer buffer = new StringBuffer();
        int size = 0;
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getCheck() == 1) {
                buffer.append(list.get(i).getValue());
                buffer.append(",");
                size++;
            }
        }

        if (size == 0)
            tvSijiXinyi.setText("司机信誉：");
        else {
            buffer.delete(buffer.length() - 1, buffer.length());
            tvSijiXinyi.setText("司机信誉：" + buffer);
        }
    }
}
