/*
 * Connects each view field of the activity to its view in the inflated layout, and clears those
 * fields again on unbind. bind looks up every id in source, casts the view to the field's declared
 * type and stores it on the target. For eight of the ids it also attaches a debouncing click
 * listener that forwards to target.onClick, so the activity's switch on the view id decides what
 * each click does. unbind nulls every field that bind set, so the activity keeps no view
 * references after teardown.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;

/**
 * T is bounded by the activity class, so the binder can assign the activity's package-visible
 * fields directly and call its onClick method.
 */
public class FaBuDeActivity$$ViewBinder<T extends com.selnolin.qswl_huo.activity.FaBuDeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for each lookup. Each setOnClickListener call must come right
        // after its own findRequiredView, before view is reassigned, or the listener would attach
        // to the wrong view.
        View view;
        // findRequiredView throws when the id is not present in source. The quoted description
        // names the field so that the error says which binding failed.
        view = finder.findRequiredView(source, R.id.tv_address_from, "field 'tvAddressFrom'");
        // castView converts the found view to the type of the field being assigned. A layout that
        // uses a different widget class for this id fails here rather than later in the activity.
        target.tvAddressFrom = finder.castView(view, R.id.tv_address_from, "field 'tvAddressFrom'");
        view = finder.findRequiredView(source, R.id.tv_address_to, "field 'tvAddressTo'");
        target.tvAddressTo = finder.castView(view, R.id.tv_address_to, "field 'tvAddressTo'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tvLeixing'");
        target.tvLeixing = finder.castView(view, R.id.tv_leixing, "field 'tvLeixing'");
        view = finder.findRequiredView(source, R.id.tv_chechang, "field 'tvChechang'");
        target.tvChechang = finder.castView(view, R.id.tv_chechang, "field 'tvChechang'");
        view = finder.findRequiredView(source, R.id.tv_chezhong, "field 'tvChezhong'");
        target.tvChezhong = finder.castView(view, R.id.tv_chezhong, "field 'tvChezhong'");
        view = finder.findRequiredView(source, R.id.tv_chexing, "field 'tvChexing'");
        target.tvChexing = finder.castView(view, R.id.tv_chexing, "field 'tvChexing'");
        view = finder.findRequiredView(source, R.id.tv_zhuangchedate, "field 'tvZhuangchedate'");
        target.tvZhuangchedate = finder.castView(view, R.id.tv_zhuangchedate, "field 'tvZhuangchedate'");
        view = finder.findRequiredView(source, R.id.tv_juli, "field 'tvJuli'");
        target.tvJuli = finder.castView(view, R.id.tv_juli, "field 'tvJuli'");
        view = finder.findRequiredView(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
        target.tvDingdanhao = finder.castView(view, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
        view = finder.findRequiredView(source, R.id.tv_diangdanstatus, "field 'tvDiangdanstatus'");
        target.tvDiangdanstatus = finder.castView(view, R.id.tv_diangdanstatus, "field 'tvDiangdanstatus'");
        view = finder.findRequiredView(source, R.id.tv_zhuangchetime, "field 'tvZhuangchetime'");
        target.tvZhuangchetime = finder.castView(view, R.id.tv_zhuangchetime, "field 'tvZhuangchetime'");
        view = finder.findRequiredView(source, R.id.tv_fahuotime, "field 'tvFahuotime'");
        target.tvFahuotime = finder.castView(view, R.id.tv_fahuotime, "field 'tvFahuotime'");
        view = finder.findRequiredView(source, R.id.tv_songdatime, "field 'tvSongdatime'");
        target.tvSongdatime = finder.castView(view, R.id.tv_songdatime, "field 'tvSongdatime'");
        view = finder.findRequiredView(source, R.id.tv_yunshuyaoqiu, "field 'tvYunshuyaoqiu'");
        target.tvYunshuyaoqiu = finder.castView(view, R.id.tv_yunshuyaoqiu, "field 'tvYunshuyaoqiu'");
        // This description names both the field and the onClick method, because this one view
        // carries a field binding and a click binding.
        view = finder.findRequiredView(source, R.id.iv_item_findcar_touxiang, "field 'ivItemFindcarTouxiang' and method 'onClick'");
        target.ivItemFindcarTouxiang = finder.castView(view, R.id.iv_item_findcar_touxiang, "field 'ivItemFindcarTouxiang'");
        // DebouncingOnClickListener suppresses a second click that arrives before the previous
        // debounced click has finished dispatching. Rapid double taps therefore reach onClick only
        // once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                // Every listener forwards to the same onClick. The activity tells the sources
                // apart through p0.getId(), so the ids bound here must match the cases in its
                // switch.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onClick'");
        target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // The five star images get no click listener. They are only assigned, and showData later
        // swaps their image resources.
        view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1'");
        target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
        view = finder.findRequiredView(source, R.id.iv_2, "field 'iv2'");
        target.iv2 = finder.castView(view, R.id.iv_2, "field 'iv2'");
        view = finder.findRequiredView(source, R.id.iv_3, "field 'iv3'");
        target.iv3 = finder.castView(view, R.id.iv_3, "field 'iv3'");
        view = finder.findRequiredView(source, R.id.iv_4, "field 'iv4'");
        target.iv4 = finder.castView(view, R.id.iv_4, "field 'iv4'");
        view = finder.findRequiredView(source, R.id.iv_5, "field 'iv5'");
        target.iv5 = finder.castView(view, R.id.iv_5, "field 'iv5'");
        // Gets a listener like the other clickable views. What happens on click depends only on
        // whether the activity's switch has a case for this id.
        view = finder.findRequiredView(source, R.id.tv_wancheng, "field 'tvWancheng' and method 'onClick'");
        target.tvWancheng = finder.castView(view, R.id.tv_wancheng, "field 'tvWancheng'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_chudanliang, "field 'tvChudanliang'");
        target.tvChudanliang = finder.castView(view, R.id.tv_chudanliang, "field 'tvChudanliang'");
        view = finder.findRequiredView(source, R.id.tv_dingjin, "field 'tvDingjin'");
        target.tvDingjin = finder.castView(view, R.id.tv_dingjin, "field 'tvDingjin'");
        view = finder.findRequiredView(source, R.id.tv_dingjinto, "field 'tvDingjinto'");
        target.tvDingjinto = finder.castView(view, R.id.tv_dingjinto, "field 'tvDingjinto'");
        view = finder.findRequiredView(source, R.id.lay_siji, "field 'laySiji'");
        target.laySiji = finder.castView(view, R.id.lay_siji, "field 'laySiji'");
        // tvTop's click is forwarded to onClick. The action taken there depends on the delivery
        // status held in the activity.
        view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onClick'");
        target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // tvBottom is also forwarded to the shared onClick.
        view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
        target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_order_no, "field 'layOrderNo'");
        target.layOrderNo = finder.castView(view, R.id.lay_order_no, "field 'layOrderNo'");
        view = finder.findRequiredView(source, R.id.tv_fahuo_type, "field 'tvFahuoType'");
        target.tvFahuoType = finder.castView(view, R.id.tv_fahuo_type, "field 'tvFahuoType'");
        // The repeat-order button forwards here. onClick then builds a new order from the intent's
        // bean or from the loaded data.
        view = finder.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onClick'");
        target.tvAgain = finder.castView(view, R.id.tv_again, "field 'tvAgain'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // The delete button forwards here. onClick answers by opening the confirm dialog.
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.amount_type, "field 'amountType'");
        target.amountType = finder.castView(view, R.id.amount_type, "field 'amountType'");
        view = finder.findRequiredView(source, R.id.tv_prepaiemoney_detail, "field 'tvPrepaiemoneyDetail'");
        target.tvPrepaiemoneyDetail = finder.castView(view, R.id.tv_prepaiemoney_detail, "field 'tvPrepaiemoneyDetail'");
        view = finder.findRequiredView(source, R.id.lay_showprepaymsg, "field 'layShowprepaymsg'");
        target.layShowprepaymsg = finder.castView(view, R.id.lay_showprepaymsg, "field 'layShowprepaymsg'");
        // The prepayment button is the last clickable binding. Its click opens the prepayment page
        // for a result.
        view = finder.findRequiredView(source, R.id.tv_prepaymoney, "field 'tvPrepaymoney' and method 'onClick'");
        target.tvPrepaymoney = finder.castView(view, R.id.tv_prepaymoney, "field 'tvPrepaymoney'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the fields that bind assigned, in the same order. A field added to bind must
     * also be cleared here, or the activity would keep a reference to its view.
     */
    @Override
    public void unbind(T target) {
        // Only the field references are dropped. The click listeners stay on the views themselves.
        target.tvAddressFrom = null;
        target.tvAddressTo = null;
        target.tvDate = null;
        target.tvLeixing = null;
        target.tvChechang = null;
        target.tvChezhong = null;
        target.tvChexing = null;
        target.tvZhuangchedate = null;
        target.tvJuli = null;
        target.tvDingdanhao = null;
        target.tvDiangdanstatus = null;
        target.tvZhuangchetime = null;
        target.tvFahuotime = null;
        target.tvSongdatime = null;
        target.tvYunshuyaoqiu = null;
        target.ivItemFindcarTouxiang = null;
        target.tvName = null;
        target.ivPhone = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;
        target.tvWancheng = null;
        target.tvChudanliang = null;
        target.tvDingjin = null;
        target.tvDingjinto = null;
        target.laySiji = null;
        target.tvTop = null;
        target.tvBottom = null;
        target.layOrderNo = null;
        target.tvFahuoType = null;
        target.tvAgain = null;
        target.tvDelete = null;
        target.amountType = null;
        target.tvPrepaiemoneyDetail = null;
        target.layShowprepaymsg = null;
        target.tvPrepaymoney = null;
    }
}
