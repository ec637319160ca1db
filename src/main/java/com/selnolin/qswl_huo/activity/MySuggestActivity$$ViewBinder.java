/*
 * Copies the three views MySuggestActivity needs from its layout into its fields, and clears them
 * again on unbind. bind looks up each view by id and casts it to the field's type, and fails if
 * the view is missing.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;

import com.selnolin.qswl_huo.R;

public class MySuggestActivity$$ViewBinder<T extends com.selnolin.qswl_huo.activity.MySuggestActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_recl, "field 'recruitmentRecl'");
    target.recruitmentRecl = finder.castView(view, R.id.message_recl, "field 'recruitmentRecl'");
    view = finder.findRequiredView(source, R.id.lay_empty, "field 'layEmpty'");
    target.layEmpty = finder.castView(view, R.id.lay_empty, "field 'layEmpty'");
    view = finder.findRequiredView(source, R.id.rl_message_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.rl_message_refresh, "field 'mRefresh'");
  }

  /**
   * Nulls each bound field so the activity stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.recruitmentRecl = null;
    target.layEmpty = null;
    target.mRefresh = null;
  }
}
