/*
 * Connects the exchange-detail activity's view fields to the views in its layout and releases them
 * again. bind looks up each view by resource id in source through the Finder, casts it to the
 * field's type and stores it on target. unbind sets the same thirteen fields back to null. bind
 * must run before any code reads these fields, and DuiHuanDeActivity.onCreate calls it right after
 * setContentView.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;

public class DuiHuanDeActivity$$ViewBinder<T extends DuiHuanDeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; it only carries the found view into the cast that follows.
        View view;
        // The quoted description names the field in the error raised when the id is missing from
        // source.
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
        // castView turns the found view into the field's declared type, here ImageView, and reuses
        // the same id and description for its error.
        target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_jifen, "field 'tvJifen'");
        target.tvJifen = finder.castView(view, R.id.tv_jifen, "field 'tvJifen'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
        target.tvDingdanhao = finder.castView(view, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
        target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
        view = finder.findRequiredView(source, R.id.tv_fahuo_time, "field 'tvFahuoTime'");
        target.tvFahuoTime = finder.castView(view, R.id.tv_fahuo_time, "field 'tvFahuoTime'");
        view = finder.findRequiredView(source, R.id.tv_finish_time, "field 'tvFinishTime'");
        target.tvFinishTime = finder.castView(view, R.id.tv_finish_time, "field 'tvFinishTime'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        // The address block is a LinearLayout, so the activity can show or hide name, phone and
        // address together.
        view = finder.findRequiredView(source, R.id.lay_address, "field 'layAddress'");
        target.layAddress = finder.castView(view, R.id.lay_address, "field 'layAddress'");
        // tvShou is the control that init wires to the receipt-confirmation dialog.
        view = finder.findRequiredView(source, R.id.tv_shou, "field 'tvShou'");
        target.tvShou = finder.castView(view, R.id.tv_shou, "field 'tvShou'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field mirrors bind, so after unbind every view field on target is null
        // until bind runs again.
        target.ivPic = null;
        target.tvTitle = null;
        target.tvJifen = null;
        target.tvStatus = null;
        target.tvDingdanhao = null;
        target.tvPayTime = null;
        target.tvFahuoTime = null;
        target.tvFinishTime = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvPhone = null;
        target.layAddress = null;
        target.tvShou = null;
    }
}
