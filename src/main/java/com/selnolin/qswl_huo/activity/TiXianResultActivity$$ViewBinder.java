/*
 * Binds the result icon, result text, hint text and payment note of TiXianResultActivity by id.
 * Each view is required and cast to its field's type when bind runs. unbind sets all four fields
 * back to null.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;

public class TiXianResultActivity$$ViewBinder<T extends TiXianResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, naming the field in the message.
    view = finder.findRequiredView(source, R.id.iv_result, "field 'ivResult'");
    target.ivResult = finder.castView(view, R.id.iv_result, "field 'ivResult'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tvTishi'");
    target.tvTishi = finder.castView(view, R.id.tv_tishi, "field 'tvTishi'");
    view = finder.findRequiredView(source, R.id.tv_tixian_zhifu, "field 'tvTixianZhifu'");
    target.tvTixianZhifu = finder.castView(view, R.id.tv_tixian_zhifu, "field 'tvTixianZhifu'");
  }

  /**
   * Dropping the references keeps the finished activity from pinning its view tree.
   */
  @Override public void unbind(T target) {
    target.ivResult = null;
    target.tvResult = null;
    target.tvTishi = null;
    target.tvTixianZhifu = null;
  }
}
