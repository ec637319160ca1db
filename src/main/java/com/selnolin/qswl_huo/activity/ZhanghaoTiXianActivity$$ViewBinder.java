/*
 * Wires the layout's views into a ZhanghaoTiXianActivity and releases them again. bind looks up
 * each of eight views by id in the source, casts it and stores it in the matching target field. It
 * also attaches a click listener to the two layout rows that forwards to target.onClick. unbind
 * clears the same eight fields so the activity no longer holds the views, and bind has to run
 * before the activity touches any of them.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;

public class ZhanghaoTiXianActivity$$ViewBinder<T extends ZhanghaoTiXianActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, and the quoted text names the
   * field or method that needed the view in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_zhifubao, "field 'ivZhifubao'");
    target.ivZhifubao = finder.castView(view, R.id.iv_zhifubao, "field 'ivZhifubao'");
    view = finder.findRequiredView(source, R.id.lay_zhifubao, "field 'layZhifubao' and method 'onClick'");
    target.layZhifubao = finder.castView(view, R.id.lay_zhifubao, "field 'layZhifubao'");
    // The debouncing wrapper filters out rapid repeat taps before they reach onClick; the other
    // row gets the same treatment below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
    view = finder.findRequiredView(source, R.id.lay_weixin, "field 'layWeixin' and method 'onClick'");
    target.layWeixin = finder.castView(view, R.id.lay_weixin, "field 'layWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_zhanghao, "field 'etZhanghao'");
    target.etZhanghao = finder.castView(view, R.id.et_zhanghao, "field 'etZhanghao'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_zhanghao, "field 'tvZhanghao'");
    target.tvZhanghao = finder.castView(view, R.id.tv_zhanghao, "field 'tvZhanghao'");
  }

  /**
   * Nulls every field that bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.ivZhifubao = null;
    target.layZhifubao = null;
    target.ivWeixin = null;
    target.layWeixin = null;
    target.etZhanghao = null;
    target.tvName = null;
    target.etName = null;
    target.tvZhanghao = null;
  }
}
