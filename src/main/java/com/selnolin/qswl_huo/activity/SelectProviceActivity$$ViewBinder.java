/*
 * Assigns SelectProviceActivity's tvDingwei, imageView and mySview fields from the views with ids
 * tv_dingwei, imageView and my_sview when ButterKnife.bind runs. Each lookup is required, so an
 * absent id fails the whole bind; unbind nulls all three fields so the activity no longer holds
 * the views.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;

public class SelectProviceActivity$$ViewBinder<T extends SelectProviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dingwei, "field 'tvDingwei'");
    target.tvDingwei = finder.castView(view, R.id.tv_dingwei, "field 'tvDingwei'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.my_sview, "field 'mySview'");
    target.mySview = finder.castView(view, R.id.my_sview, "field 'mySview'");
  }

  @Override public void unbind(T target) {
    target.tvDingwei = null;
    target.imageView = null;
    target.mySview = null;
  }
}
