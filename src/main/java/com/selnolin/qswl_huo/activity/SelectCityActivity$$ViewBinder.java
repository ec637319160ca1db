/*
 * Assigns SelectCityActivity's lv_city field from the view with id lv_city when ButterKnife.bind
 * runs, failing if that view is absent, and clears the field again on unbind.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_city, "field 'lv_city'");
    target.lv_city = finder.castView(view, R.id.lv_city, "field 'lv_city'");
  }

  @Override public void unbind(T target) {
    target.lv_city = null;
  }
}
