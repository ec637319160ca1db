/*
 * Copies three views from a WithdrawalDetail's inflated layout into its list, empty-state and
 * pull-to-refresh fields, and clears them again on unbind.
 */
package com.selnolin.qswl_huo.third_stage.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.view.CustomRecyclerView;

public class WithdrawalDetail$$ViewBinder<T extends com.selnolin.qswl_huo.third_stage.ui.WithdrawalDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes binding fail when an id is absent from the layout; the quoted field
    // name is used to describe that failure.
    view = finder.findRequiredView(source, R.id.rlv_withdrawaldetail, "field 'rlvWithdrawaldetail'");
    target.rlvWithdrawaldetail = finder.castView(view, R.id.rlv_withdrawaldetail, "field 'rlvWithdrawaldetail'");
    view = finder.findRequiredView(source, R.id.lay_empty, "field 'layEmpty'");
    target.layEmpty = finder.castView(view, R.id.lay_empty, "field 'layEmpty'");
    view = finder.findRequiredView(source, R.id.refresh_wmd_refresh, "field 'refreshWmdRefresh'");
    target.refreshWmdRefresh = finder.castView(view, R.id.refresh_wmd_refresh, "field 'refreshWmdRefresh'");
  }

  /**
   * Nulling the fields drops the activity's references to its views; they must not be used until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.rlvWithdrawaldetail = null;
    target.layEmpty = null;
    target.refreshWmdRefresh = null;
  }
}
