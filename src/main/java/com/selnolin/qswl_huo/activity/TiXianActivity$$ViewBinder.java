/*
 * Wires the withdrawal screen's views into a TiXianActivity. bind looks up each view by id in the
 * source, casts it to the field's type and stores it in the matching field. For the three
 * clickable views it also attaches a listener that forwards the click to the activity's single
 * onClick. unbind clears the same twelve fields so the activity stops referring to the views.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;

// Generated code from Butter Knife. Do not modify!
public class TiXianActivity$$ViewBinder<T extends TiXianActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, and the quoted field text is
   * used in that error, so the activity's layout must already be set before bind runs; target is
   * final because the anonymous listeners capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.iv_zhifubao, "field 'ivZhifubao'");
    target.ivZhifubao = finder.castView(view, R.id.iv_zhifubao, "field 'ivZhifubao'");
    view = finder.findRequiredView(source, R.id.tv_baozhanghu, "field 'tvBaozhanghu'");
    target.tvBaozhanghu = finder.castView(view, R.id.tv_baozhanghu, "field 'tvBaozhanghu'");
    view = finder.findRequiredView(source, R.id.lay_zhifubao, "field 'layZhifubao' and method 'onClick'");
    target.layZhifubao = finder.castView(view, R.id.lay_zhifubao, "field 'layZhifubao'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap on an account row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
    view = finder.findRequiredView(source, R.id.tv_weixinzhang, "field 'tvWeixinzhang'");
    target.tvWeixinzhang = finder.castView(view, R.id.tv_weixinzhang, "field 'tvWeixinzhang'");
    view = finder.findRequiredView(source, R.id.lay_weixin, "field 'layWeixin' and method 'onClick'");
    target.layWeixin = finder.castView(view, R.id.lay_weixin, "field 'layWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The submit text view shares the same onClick as both account rows, and the activity tells
    // the three apart by view id.
    view = finder.findRequiredView(source, R.id.tv_jiao, "field 'tvJiao' and method 'onClick'");
    target.tvJiao = finder.castView(view, R.id.tv_jiao, "field 'tvJiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_baoname, "field 'tvBaoname'");
    target.tvBaoname = finder.castView(view, R.id.tv_baoname, "field 'tvBaoname'");
    view = finder.findRequiredView(source, R.id.tv_weixinname, "field 'tvWeixinname'");
    target.tvWeixinname = finder.castView(view, R.id.tv_weixinname, "field 'tvWeixinname'");
    view = finder.findRequiredView(source, R.id.tv_feilui, "field 'tvFeilui'");
    target.tvFeilui = finder.castView(view, R.id.tv_feilui, "field 'tvFeilui'");
  }

  /**
   * Each field assigned in bind is reset to null here, so both lists must change together when a
   * bound view is added or removed.
   */
  @Override public void unbind(T target) {
    target.etMoney = null;
    target.tvMoney = null;
    target.ivZhifubao = null;
    target.tvBaozhanghu = null;
    target.layZhifubao = null;
    target.ivWeixin = null;
    target.tvWeixinzhang = null;
    target.layWeixin = null;
    target.tvJiao = null;
    target.tvBaoname = null;
    target.tvWeixinname = null;
    target.tvFeilui = null;
  }
}
