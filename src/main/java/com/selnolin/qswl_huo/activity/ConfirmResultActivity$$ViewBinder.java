/*
 * Binds ConfirmResultActivity's tvCause and tvJiao fields to their views by id, failing through
 * findRequiredView if either id is absent. unbind nulls both fields; no listeners are attached.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;

public class ConfirmResultActivity$$ViewBinder<T extends ConfirmResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cause, "field 'tvCause'");
    target.tvCause = finder.castView(view, R.id.tv_cause, "field 'tvCause'");
    view = finder.findRequiredView(source, R.id.tv_jiao, "field 'tvJiao'");
    target.tvJiao = finder.castView(view, R.id.tv_jiao, "field 'tvJiao'");
  }

  @Override public void unbind(T target) {
    target.tvCause = null;
    target.tvJiao = null;
  }
}
