/*
 * Binds the two views of IntegralMallActivity, the product list and its swipe-refresh container,
 * by resource id onto the activity's fields. ButterKnife's findRequiredView fails if either id is
 * absent from the layout. unbind nulls both fields again.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;

public class IntegralMallActivity$$ViewBinder<T extends IntegralMallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recruitment_recl, "field 'recruitmentRecl'");
    target.recruitmentRecl = finder.castView(view, R.id.recruitment_recl, "field 'recruitmentRecl'");
    view = finder.findRequiredView(source, R.id.rl_recruitment_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.rl_recruitment_refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.recruitmentRecl = null;
    target.mRefresh = null;
  }
}
