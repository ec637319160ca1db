/*
 * Shows the signed-in user's profile page: name, rating stars, balances, points, level,
 * verification, bank card and deposit status, loaded from the server and partly cached in
 * preferences. getUserInfo posts a signed request when the page resumes, becomes the visible page
 * or is pulled to refresh. showData writes the reply into the bound views and into preferences,
 * notably the "confirm" verification status that onStart and onClick read to decide what each row
 * shows or opens. judge asks the server whether the account is blocked and, if so, clears the
 * login and shows a dialog whose button sends the app home. The share row passes through a storage
 * permission request to the hosting activity via OnShareListener.
 */
package com.selnolin.qswl_huo.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolin.qswl_huo.MainActivity;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.ChangYongLuActivity;
import com.selnolin.qswl_huo.activity.ConfirmActivity;
import com.selnolin.qswl_huo.activity.ConfirmResultActivity;
import com.selnolin.qswl_huo.activity.DriverRecordActivity;
import com.selnolin.qswl_huo.activity.IntegralRecordActivity;
import com.selnolin.qswl_huo.activity.LoginActivity;
import com.selnolin.qswl_huo.activity.MineAccountActivity;
import com.selnolin.qswl_huo.activity.MyAddressActivity;
import com.selnolin.qswl_huo.activity.MySuggestActivity;
import com.selnolin.qswl_huo.activity.SettingActivity;
import com.selnolin.qswl_huo.activity.UserInfoActivity;
import com.selnolin.qswl_huo.activity.ZhiZiConfirm;
import com.selnolin.qswl_huo.model.CommonDataM;
import com.selnolin.qswl_huo.model.UserInfoM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.third_stage.ui.BankManager;
import com.selnolin.qswl_huo.third_stage.ui.GivingDetail;
import com.selnolin.qswl_huo.third_stage.ui.MyCars;
import com.selnolin.qswl_huo.third_stage.ui.MyDeposit;
import com.selnolin.qswl_huo.third_stage.ui.PayDeposit;
import com.selnolin.qswl_huo.third_stage.ui.RecommendRecord;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.utils.Tools;
import com.selnolin.qswl_huo.view.CountNumberView;
import com.selnolin.qswl_huo.view.VpSwipeRefreshLayout;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class UserCenterFragment extends Fragment {

    @Bind(R.id.tv_name)
    TextView tvName;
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
    @Bind(R.id.tv_record_jiaoyi)
    TextView tvRecordJiaoyi;
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    @Bind(R.id.iv_user_photo)
    RoundedImageView ivUserPhoto;
    @Bind(R.id.lay_mine_account)
    RelativeLayout layMineAccount;
    @Bind(R.id.tv_danzi)
    TextView tvDanzi;
    @Bind(R.id.lay_yunshudan)
    LinearLayout layYunshudan;
    @Bind(R.id.tv_renzheng)
    TextView tvRenzheng;
    @Bind(R.id.lay_renzheng)
    LinearLayout layRenzheng;
    @Bind(R.id.lay_changyonglu)
    LinearLayout layChangyonglu;
    @Bind(R.id.lay_share)
    LinearLayout layShare;
    @Bind(R.id.lay_shezhi)
    LinearLayout layShezhi;
    @Bind(R.id.tv_money)
    CountNumberView tvMoney;
    @Bind(R.id.iv_renzheng)
    ImageView ivRenzheng;
    @Bind(R.id.rl_news_refresh)
    VpSwipeRefreshLayout mRefresh;
    @Bind(R.id.tv_integral)
    CountNumberView tvIntegral;
    @Bind(R.id.lay_mine_jifen)
    RelativeLayout layMineJifen;
    @Bind(R.id.lay_record)
    LinearLayout layRecord;
    @Bind(R.id.lay_address)
    LinearLayout layAddress;
    @Bind(R.id.iv_level)
    ImageView ivLevel;
    @Bind(R.id.iv_guaranteed)
    ImageView ivGuaranteed;
    @Bind(R.id.tv_integral_giveing)
    CountNumberView tvIntegralGiveing;
    @Bind(R.id.lay_mine_giveing)
    RelativeLayout layMineGiveing;
    @Bind(R.id.tv_mine_deposit)
    TextView tvMineDeposit;
    @Bind(R.id.lay_mine_deposit)
    LinearLayout layMineDeposit;
    @Bind(R.id.tv_mine_bankcard)
    TextView tvMineBankcard;
    @Bind(R.id.lay_mine_mybankcard)
    LinearLayout layMineMybankcard;
    @Bind(R.id.lay_mine_mycars)
    LinearLayout layMineMycars;
    @Bind(R.id.lay_mine_sharerecord)
    LinearLayout layMineSharerecord;
    @Bind(R.id.tv_mine_exit)
    TextView tvMineExit;
    @Bind(R.id.lay_usercenter_info)
    RelativeLayout layUsercenterInfo;
    @Bind(R.id.lay_mine_fedbacklist)
    LinearLayout layMineFedbacklist;

    /**
     * Approval status from the last reply; showData also saves it as "confirm", which is what
     * onStart and onClick actually read.
     */
    private int status;
    /**
     * Rejection reason, set only when the status is 3 and passed to ConfirmResultActivity; other
     * statuses leave any earlier value in place.
     */
    private String cause;

    public UserCenterFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a new fragment with no arguments; nothing here reads getArguments.
     */
    public static UserCenterFragment instantiation() {
        return new UserCenterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        // Binding here, before onViewCreated, is required because onViewCreated configures
        // mRefresh.
        ButterKnife.bind(this, view);
        // Captured once per view creation; used by the exit row and by two preference writes in
        // showData.
        baseContext = getActivity();

        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
        // getView is null before onCreateView, so a call at that point does nothing, and the first
        // load then comes from onResume.
        if (getView() != null && menuVisible) {
            getUserInfo();
            judge();
        }
    }

    /**
     * Runs only when the stored login flag is set and MainActivity.IndexTag is 4. It sends
     * Common.is_forbidden with the stored user id; doWork is empty, so the decision is made in
     * onFinally from the raw JSON.
     */
    private void judge() {
        if (PreferencesUtils.getBoolean(getActivity(), "isLogin") && MainActivity.IndexTag == 4) {
            Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
            mRequest.add("service", "Common.is_forbidden");
            mRequest.add("user_id", PreferencesUtils.getInt(getActivity(), "id"));

            CallServer.getRequestInstance().add(getActivity(), 0, mRequest,
                    new CustomHttpListener<CommonDataM>(getActivity(), true, CommonDataM.class) {
                        @Override
                        public void doWork(CommonDataM data, String code) {

                        }

                        @Override
                        public void onFinally(JSONObject obj, boolean isSuccess) {
                            super.onFinally(obj, isSuccess);

                            if (obj != null) {
                                try {
                                    // A msgcode of "0" is treated as blocked: the login flag and
                                    // id are cleared before the dialog appears, so any later
                                    // request reads id 0.
                                    if (obj.getString("msgcode").equals("0")) {
                                        PreferencesUtils.putBoolean(getActivity(), "isLogin", false);
                                        PreferencesUtils.putInt(getActivity(), "id", 0);
                                        CustomJudgeDialog dialog = new CustomJudgeDialog(getActivity(), obj.getString("msg"));
                                        dialog.widthScale(0.8f);
                                        dialog.show();
                                        // Neither a touch outside nor back closes the dialog, so
                                        // its button, which goes home, is the only way out.
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.setCancelable(false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, true, false);
        }
    }

    private Button bt_Back;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared title bar's back button is hidden on this page and its title is set to the
        // personal-center text.
        bt_Back = view.findViewById(R.id.btn_back);
        bt_Back.setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_common_title)).setText("个人中心");
        // 设置刷新按钮样式
        mRefresh.setColorSchemeResources(R.color.colorAccent);
        // Pull-to-refresh only reloads user info; getUserInfo's onFinally turns the spinner off
        // whether the request succeeds or fails.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(true);
                getUserInfo();
            }

        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (PreferencesUtils.getInt(getActivity(), "confirm") == 1) {
            tvRenzheng.setText("未认证");
            tvRenzheng.setTextColor(getResources().getColor(R.color.Font_2));
        } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 2) {
            tvRenzheng.setText("认证审核中");
            tvRenzheng.setTextColor(getResources().getColor(R.color.Font_2));
        } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 3) {
            tvRenzheng.setText("认证失败");
            tvRenzheng.setTextColor(getResources().getColor(R.color.Font_2));
        } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 4) {
            tvRenzheng.setText("已认证");
            tvRenzheng.setTextColor(getResources().getColor(R.color.green));
            ivRenzheng.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the signed HzUser.userInfoV3 request. time comes from CommonUtil.getSystemTime, and
     * the token is the MD5 of fixed text around that same time, so each token matches the time
     * sent with it.
     */
    private void getUserInfo() {

        int time = CommonUtil.getSystemTime();

        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "HzUser.userInfoV3");
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
        mRequest.add("user_id", PreferencesUtils.getInt(getActivity(), "id"));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest,
                new CustomHttpListener<UserInfoM>(getActivity(), true, UserInfoM.class) {
                    @Override
                    public void doWork(UserInfoM data, String code) {
                        // unbind in onDestroyView nulls mRefresh, so null here means the view is
                        // gone and the reply is dropped instead of being written into absent
                        // views.
                        if (mRefresh == null) {
                            return;
                        }
                        showData(data);
                    }

                    @Override
                    public void onFinally(JSONObject obj, boolean isSuccess) {
                        super.onFinally(obj, isSuccess);
                        // Stops the spinner after success or failure; the null check covers a
                        // reply that arrives after the view was destroyed.
                        if (mRefresh != null && mRefresh.isRefreshing()) {
                            mRefresh.setRefreshing(false);
                        }
                    }
                }, true, false);
    }

    /**
     * Writes one reply into preferences and views. Empty payment accounts and names are stored as
     * empty strings, so earlier values are always overwritten.
     */
    private void showData(UserInfoM dataM) {
        if (!TextUtils.isEmpty(dataM.getData().getAlipay_account())) {
            PreferencesUtils.putString(getActivity(), "zhifubao", dataM.getData().getAlipay_account());
        } else {
            PreferencesUtils.putString(getActivity(), "zhifubao", "");
        }
        if (!TextUtils.isEmpty(dataM.getData().getWx_account())) {
            PreferencesUtils.putString(getActivity(), "weixin", dataM.getData().getWx_account());
        } else {
            PreferencesUtils.putString(getActivity(), "weixin", "");
        }
        if (!TextUtils.isEmpty(dataM.getData().getAlipay_name())) {
            PreferencesUtils.putString(getActivity(), "zhifubao_name", dataM.getData().getAlipay_name());
        } else {
            PreferencesUtils.putString(getActivity(), "zhifubao_name", "");
        }
        if (!TextUtils.isEmpty(dataM.getData().getWx_name())) {
            PreferencesUtils.putString(getActivity(), "weixin_name", dataM.getData().getWx_name());
        } else {
            PreferencesUtils.putString(getActivity(), "weixin_name", "");
        }
        // Four cases build the trade/shipment line, putting 0 in place of whichever count is
        // empty; for example, trade_num "12" with an empty pub_num gives 交易成功12单/发货0.
        if (!TextUtils.isEmpty(dataM.getData().getTrade_num()) && !TextUtils.isEmpty(dataM.getData().getPub_num())) {
            tvRecordJiaoyi.setText("交易成功" + dataM.getData().getTrade_num() + "单/发货" + dataM.getData().getPub_num());
        } else if (TextUtils.isEmpty(dataM.getData().getTrade_num()) && TextUtils.isEmpty(dataM.getData().getPub_num())) {
            tvRecordJiaoyi.setText("交易成功0单/发货0");
        } else if (!TextUtils.isEmpty(dataM.getData().getTrade_num()) && TextUtils.isEmpty(dataM.getData().getPub_num())) {
            tvRecordJiaoyi.setText("交易成功" + dataM.getData().getTrade_num() + "单/发货0");
        } else {
            tvRecordJiaoyi.setText("交易成功0单/发货" + dataM.getData().getPub_num());
        }

        if (!TextUtils.isEmpty(dataM.getData().getAccount())) {
            // The account string is parsed as a double, rounded to two decimals through
            // String.format, and parsed back to a float for the animation; for example, "3.456"
            // becomes 3.46. An empty value shows the literal 0.00元.
            tvMoney.showNumberWithAnimation(Float.valueOf(String.format("%.2f", Double.valueOf(dataM.getData().getAccount()))), "%1$01.2f");
        } else {
            tvMoney.setText("0.00元");
        }
        if (!TextUtils.isEmpty(dataM.getData().getPresent_account())) {
            tvIntegralGiveing.showNumberWithAnimation(Float.valueOf(String.format("%.2f", Double.valueOf(dataM.getData().getPresent_account()))), "%1$01.2f");
        } else {
            tvIntegralGiveing.setText("0.00元");
        }
        if (!TextUtils.isEmpty(dataM.getData().getCur_score())) {
            // Points are parsed as an integer and animated with no decimals; an empty value shows
            // 0.
            tvIntegral.showNumberWithAnimation(Integer.valueOf(dataM.getData().getCur_score()), "%1$01.0f");
        } else {
            tvIntegral.setText("0");
        }
        // The level icon is updated only for a non-empty level, and setLevel ignores anything
        // outside "0" to "10".
        if (!TextUtils.isEmpty(dataM.getData().getLevel())) {
            setLevel(dataM.getData().getLevel());
        }

        // The load is tied to this fragment through Glide.with(this). The default avatar shows
        // while loading and on error, and dontAnimate skips the transition.
        Glide.with(this)
                .load(dataM.getData().getLogo())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_datouxiang)
                .error(R.mipmap.icon_datouxiang)
                .dontAnimate()
                .into(ivUserPhoto);

        tvDanzi.setText(dataM.getData().getDelivery() + "单运输中");
        // The real name is shown only for approval status 4 with a non-empty name; otherwise the
        // stored mobile number is shown. trueName is cleared only in the status-4, empty-name
        // case.
        if (dataM.getData().getApprove_status() == 4) {
            if (!TextUtils.isEmpty(dataM.getData().getReal_name())) {
                tvName.setText(dataM.getData().getReal_name());
                PreferencesUtils.putString(getActivity(), "trueName", dataM.getData().getReal_name());
            } else {
                tvName.setText(PreferencesUtils.getString(getActivity(), "mobile"));
                PreferencesUtils.putString(getActivity(), "trueName", "");
            }
        } else {
            tvName.setText(PreferencesUtils.getString(getActivity(), "mobile"));
        }

        // Saving the status as "confirm" keeps onStart and onClick in step with the latest reply.
        status = dataM.getData().getApprove_status();
        PreferencesUtils.putInt(getActivity(), "confirm", status);

        if (status == 1) {
            tvRenzheng.setText("未认证");
            tvRenzheng.setTextColor(getResources().getColor(R.color.Font_2));
        } else if (status == 2) {
            tvRenzheng.setText("认证审核中");
            tvRenzheng.setTextColor(getResources().getColor(R.color.Font_2));
        } else if (status == 3) {
            tvRenzheng.setText("认证失败");
            cause = dataM.getData().getFalse_remark();
            tvRenzheng.setTextColor(getResources().getColor(R.color.Font_2));
        } else if (status == 4) {
            tvRenzheng.setText("已认证");
            tvRenzheng.setTextColor(getResources().getColor(R.color.green));
            ivRenzheng.setVisibility(View.VISIBLE);
        }

        // A score of 0 to 5 fills that many stars from the left with star_icon and leaves the rest
        // as star_iconlight; for example, 3 fills iv1 to iv3. Any other score leaves the stars as
        // they were.
        if (dataM.getData().getScore() == 0) {
            iv1.setImageResource(R.mipmap.star_iconlight);
            iv2.setImageResource(R.mipmap.star_iconlight);
            iv3.setImageResource(R.mipmap.star_iconlight);
            iv4.setImageResource(R.mipmap.star_iconlight);
            iv5.setImageResource(R.mipmap.star_iconlight);
        } else if (dataM.getData().getScore() == 1) {
            iv1.setImageResource(R.mipmap.star_icon);
            iv2.setImageResource(R.mipmap.star_iconlight);
            iv3.setImageResource(R.mipmap.star_iconlight);
            iv4.setImageResource(R.mipmap.star_iconlight);
            iv5.setImageResource(R.mipmap.star_iconlight);
        } else if (dataM.getData().getScore() == 2) {
            iv1.setImageResource(R.mipmap.star_icon);
            iv2.setImageResource(R.mipmap.star_icon);
            iv3.setImageResource(R.mipmap.star_iconlight);
            iv4.setImageResource(R.mipmap.star_iconlight);
            iv5.setImageResource(R.mipmap.star_iconlight);
        } else if (dataM.getData().getScore() == 3) {
            iv1.setImageResource(R.mipmap.star_icon);
            iv2.setImageResource(R.mipmap.star_icon);
            iv3.setImageResource(R.mipmap.star_icon);
            iv4.setImageResource(R.mipmap.star_iconlight);
            iv5.setImageResource(R.mipmap.star_iconlight);
        } else if (dataM.getData().getScore() == 4) {
            iv1.setImageResource(R.mipmap.star_icon);
            iv2.setImageResource(R.mipmap.star_icon);
            iv3.setImageResource(R.mipmap.star_icon);
            iv4.setImageResource(R.mipmap.star_icon);
            iv5.setImageResource(R.mipmap.star_iconlight);
        } else if (dataM.getData().getScore() == 5) {
            iv1.setImageResource(R.mipmap.star_icon);
            iv2.setImageResource(R.mipmap.star_icon);
            iv3.setImageResource(R.mipmap.star_icon);
            iv4.setImageResource(R.mipmap.star_icon);
            iv5.setImageResource(R.mipmap.star_icon);
        }


        // Only "1" counts as a bound card; any other value shows the not-bound text in Font_2.
        if (dataM.getData().getIs_bank().equals("1")) {
            tvMineBankcard.setText("已绑定");
            tvMineBankcard.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvMineBankcard.setText("未绑定");
            tvMineBankcard.setTextColor(getResources().getColor(R.color.Font_2));
        }

        // The raw deposit and driver flags are cached under IS_PayBao and IS_Diever.
        PreferencesUtils.putString(baseContext, "IS_PayBao", dataM.getData().getIs_deposit());
        PreferencesUtils.putString(baseContext, "IS_Diever", dataM.getData().getIs_driver());

        String str_deposit = "";

        // Deposit states "1" to "5" map to labels, and only "1" shows the guarantee badge and
        // green text. Unknown values fall back to 未缴纳, the same text onClick compares against to
        // choose PayDeposit.
        switch (dataM.getData().getIs_deposit()) {
            case "1":
                str_deposit = "已交纳";
                tvMineDeposit.setTextColor(getResources().getColor(R.color.green));
                ivGuaranteed.setVisibility(View.VISIBLE);
                break;
            case "2":
                str_deposit = "未缴纳";
                tvMineDeposit.setTextColor(getResources().getColor(R.color.Font_2));
                ivGuaranteed.setVisibility(View.GONE);
                break;
            case "3":
                str_deposit = "退还中";
                tvMineDeposit.setTextColor(getResources().getColor(R.color.Font_2));
                ivGuaranteed.setVisibility(View.GONE);
                break;
            case "4":
                str_deposit = "已退款";
                tvMineDeposit.setTextColor(getResources().getColor(R.color.Font_2));
                ivGuaranteed.setVisibility(View.GONE);
                break;
            case "5":
                str_deposit = "审核失败";
                tvMineDeposit.setTextColor(getResources().getColor(R.color.Font_2));
                ivGuaranteed.setVisibility(View.GONE);
                break;
            default:
                str_deposit = "未缴纳";
                tvMineDeposit.setTextColor(getResources().getColor(R.color.Font_2));
                ivGuaranteed.setVisibility(View.GONE);
                break;
        }
        tvMineDeposit.setText(str_deposit);
    }

    /**
     * Maps the level strings "0" to "10" onto lv_0 to lv_10; any other string leaves the current
     * icon.
     */
    private void setLevel(String level) {
        if ("0".equals(level)) {
            ivLevel.setImageResource(R.mipmap.lv_0);
        } else if ("1".equals(level)) {
            ivLevel.setImageResource(R.mipmap.lv_1);
        } else if ("2".equals(level)) {
            ivLevel.setImageResource(R.mipmap.lv_2);
        } else if ("3".equals(level)) {
            ivLevel.setImageResource(R.mipmap.lv_3);
        } else if ("4".equals(level)) {
            ivLevel.setImageResource(R.mipmap.lv_4);
        } else if ("5".equals(level)) {
            ivLevel.setImageResource(R.mipmap.lv_5);
        } else if ("6".equals(level)) {
            ivLevel.setImageResource(R.mipmap.lv_6);
        } else if ("7".equals(level)) {
            ivLevel.setImageResource(R.mipmap.lv_7);
        } else if ("8".equals(level)) {
            ivLevel.setImageResource(R.mipmap.lv_8);
        } else if ("9".equals(level)) {
            ivLevel.setImageResource(R.mipmap.lv_9);
        } else if ("10".equals(level)) {
            ivLevel.setImageResource(R.mipmap.lv_10);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the network callbacks check mRefresh to detect this.
        ButterKnife.unbind(this);
    }

    private Activity baseContext = null;

    @OnClick({R.id.lay_address, R.id.lay_usercenter_info, R.id.iv_user_photo, R.id.lay_mine_account, R.id.lay_mine_giveing
            , R.id.lay_mine_jifen, R.id.lay_record, R.id.lay_yunshudan, R.id.lay_renzheng, R.id.lay_mine_deposit
            , R.id.lay_mine_mybankcard, R.id.lay_mine_mycars, R.id.lay_changyonglu, R.id.lay_share, R.id.lay_mine_sharerecord
            , R.id.lay_shezhi, R.id.tv_mine_exit, R.id.lay_mine_fedbacklist})
    public void onClick(View view) {
        // One handler serves every clickable row, told apart by view id. Rows gated on
        // verification read "confirm": 1 shows MainActivity's dialog, 2 and 3 show a toast, 4
        // opens the screen, and any other value does nothing.
        switch (view.getId()) {
            case R.id.lay_address:
                Intent intentAddress = new Intent(getActivity(), MyAddressActivity.class);
                startActivity(intentAddress);
                break;
            case R.id.lay_usercenter_info:
                Intent intentUserInfo = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(intentUserInfo);
                break;
            case R.id.iv_user_photo:
                Intent intentPhoto = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(intentPhoto);
                break;
            case R.id.lay_mine_account:
                Intent intentAccount = new Intent(getActivity(), MineAccountActivity.class);
                startActivity(intentAccount);
                break;
            case R.id.lay_mine_giveing:
                Intent intentGiving = new Intent(getActivity(), GivingDetail.class);
                startActivity(intentGiving);
                break;
            case R.id.lay_mine_jifen:
                Intent intentJifen = new Intent(getActivity(), IntegralRecordActivity.class);
                startActivity(intentJifen);
                break;
            case R.id.lay_yunshudan:
                // Switches MainActivity to its order view instead of starting a new activity.
                MainActivity.getScreenManager().backToOrder();
                break;
            case R.id.lay_renzheng:
                // Status 1 opens the verification form, 2 only toasts, 3 shows the rejection with
                // the saved cause, and 4 opens ConfirmActivity.
                if (PreferencesUtils.getInt(getActivity(), "confirm") == 1) {
                    Intent intentZhiZi = new Intent(getActivity(), ZhiZiConfirm.class);
                    startActivity(intentZhiZi);
                } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 2) {
                    Tools.showToast(getActivity(),"审核中不能操作",Toast.LENGTH_SHORT);
                } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 3) {
                    Intent intentResult = new Intent(getActivity(), ConfirmResultActivity.class);
                    intentResult.putExtra("cause", cause);
                    startActivity(intentResult);
                } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 4) {
                    Intent intent = new Intent(getActivity(), ConfirmActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lay_mine_deposit:
                if (PreferencesUtils.getInt(getActivity(), "confirm") == 1) {
                    MainActivity.getScreenManager().showDialog();
                } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 2) {
                    Tools.showToast(getActivity(),"只有认证审核成功才能提交保证金",Toast.LENGTH_SHORT);
                } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 3) {
                    Tools.showToast(getActivity(),"只有认证审核成功才能提交保证金",Toast.LENGTH_SHORT);
                }else if (PreferencesUtils.getInt(getActivity(), "confirm") == 4) {
                    Intent intent;
                    // The choice depends on the label showData wrote: exactly 未缴纳, which is also
                    // the fallback label, opens PayDeposit, and any other deposit state opens
                    // MyDeposit.
                    if (tvMineDeposit.getText().toString().trim().equals("未缴纳")) {
                        intent = new Intent(getActivity(), PayDeposit.class);
                    }else {
                        intent = new Intent(getActivity(), MyDeposit.class);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.lay_mine_mybankcard:
                if (PreferencesUtils.getInt(getActivity(), "confirm") == 1) {
                    MainActivity.getScreenManager().showDialog();
                } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 2) {
                    Tools.showToast(getActivity(),"只有认证审核成功才能发货",Toast.LENGTH_SHORT);
                } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 3) {
                    Tools.showToast(getActivity(),"只有认证审核成功才能发货",Toast.LENGTH_SHORT);
                }else if (PreferencesUtils.getInt(getActivity(), "confirm") == 4) {
                    Intent intentBank =new Intent(getActivity(),BankManager.class);
                    startActivity(intentBank);
                }
                break;
            case R.id.lay_mine_mycars:
                if (PreferencesUtils.getInt(getActivity(), "confirm") == 1) {
                    MainActivity.getScreenManager().showDialog();
                } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 2) {
                    Tools.showToast(getActivity(),"只有认证审核成功才能发货",Toast.LENGTH_SHORT);
                } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 3) {
                    Tools.showToast(getActivity(),"只有认证审核成功才能发货",Toast.LENGTH_SHORT);
                }else if (PreferencesUtils.getInt(getActivity(), "confirm") == 4) {
                    Intent intentCars =new Intent(getActivity(),MyCars.class);
                    startActivity(intentCars);
                }
                break;
            case R.id.lay_changyonglu:
                if (PreferencesUtils.getInt(getActivity(), "confirm") == 1) {
                    MainActivity.getScreenManager().showDialog();
                } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 2) {
                    Tools.showToast(getActivity(),"只有认证审核成功才能发货",Toast.LENGTH_SHORT);
                } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 3) {
                    Tools.showToast(getActivity(),"只有认证审核成功才能发货",Toast.LENGTH_SHORT);
                }else if (PreferencesUtils.getInt(getActivity(), "confirm") == 4) {
                    Intent intentroad =new Intent(getActivity(),ChangYongLuActivity.class);
                    startActivity(intentroad);
                }
                break;
            case R.id.lay_record:
                Intent intentrecord =new Intent(getActivity(),DriverRecordActivity.class);
                startActivity(intentrecord);
                break;
            case R.id.lay_share:
                // A user who is not logged in goes to LoginActivity. Otherwise the share link is
                // built from link_head and the user id into the static Const.link_all, and
                // write-storage permission is required before the host activity shares. When
                // permission is missing, the result comes back in onRequestPermissionsResult.
                if (!PreferencesUtils.getBoolean(getActivity(), "isLogin")) {
                    Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intentLogin);
                } else {
                    Const.link_all = Const.link_head + PreferencesUtils.getInt(getActivity(), "id", 0);
                    Log.d("--lfc", Const.link_all);
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION);
                    } else {
                        myListener.onShareClickListener();
                    }
                }
                break;
            case R.id.lay_mine_sharerecord:
                Intent intentShare = new Intent(getActivity(), RecommendRecord.class);
                startActivity(intentShare);
                break;
            case R.id.lay_mine_fedbacklist:
                startActivity(new Intent(getActivity(), MySuggestActivity.class));
                break;
            case R.id.lay_shezhi:
                Intent intentSetting = new Intent(getActivity(), SettingActivity.class);
                startActivity(intentSetting);
                break;


            case R.id.tv_mine_exit:
                // Finishes the host activity captured in onCreateView; nothing happens if that
                // capture never took place.
                if (baseContext != null) {
                    baseContext.finish();
                }
                break;
        }
    }

    /**
     * Request code that pairs the requestPermissions call in onClick with the branch below.
     */
    private final int WRITE_PERMISSION = 0x82;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {

            case WRITE_PERMISSION: {

                // Only the first result is checked, which is READ_EXTERNAL_STORAGE by the request
                // order; an empty result counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    myListener.onShareClickListener();

                } else {
                    Tools.showToast(getActivity(), "存储权限已被您拒绝,请在设置中心重新授权", Toast.LENGTH_SHORT);
                }
                break;
            }
        }
    }

    /**
     * Implemented by the host activity, which performs the share once permission is in place.
     */
    public interface OnShareListener {
        public void onShareClickListener();
    }

    /**
     * 声明接口对象
     */
    public OnShareListener myListener;

    /*
    判断实现了OnShareListener的Activity，
    一定要实现OnShareListener接口，否则导致ClassCastException异常
    */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reassigned on each attach, so myListener always refers to the current host.
        myListener = (OnShareListener) context;
    }

    /**
     * The blocking notice shown by judge: its body is the server's msg, and its button sends the
     * app home.
     */
    public class CustomJudgeDialog extends BaseDialog<CustomJudgeDialog> {

        String string;
        TextView tv_Certain;
        TextView tv_Title;


        public CustomJudgeDialog(Context context,String string) {
            super(context);
            this.string = string;
        }

        @Override
        public View onCreateView() {

            View inflate = View.inflate(mContext, R.layout.jiebang_dialog, null);
            // White background with 5dp rounded corners.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            tv_Title = inflate.findViewById(R.id.tv_content);
            tv_Certain = inflate.findViewById(R.id.tv_cer);
            // An empty message keeps the layout's default text in tv_content.
            if (!TextUtils.isEmpty(string)){
                tv_Title.setText(string);
            }
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

            // Relies on tv_Certain having been found in onCreateView before this runs.
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes home first, then dismisses the dialog.
                    MainActivity.getScreenManager().backToHome();
                    dismiss();
                }
            });
        }
    }
}
