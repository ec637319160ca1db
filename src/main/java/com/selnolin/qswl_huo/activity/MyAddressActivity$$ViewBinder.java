/*
 * Connects MyAddressActivity's three annotated view fields to the views with matching ids in the
 * given source, and clears them again on unbind.
 */
package com.selnolin.qswl_huo.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.view.CustomRecyclerView;

public class MyAddressActivity$$ViewBinder<T extends MyAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from the layout.
    // castView then converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.myaddress_recy, "field 'recyAddress'");
    target.recyAddress = finder.castView(view, R.id.myaddress_recy, "field 'recyAddress'");
    view = finder.findRequiredView(source, R.id.lay_empty, "field 'layEmpty'");
    target.layEmpty = finder.castView(view, R.id.lay_empty, "field 'layEmpty'");
    view = finder.findRequiredView(source, R.id.rl_recruitment_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.rl_recruitment_refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all three fields drops the activity's references to the views once binding ends.
    target.recyAddress = null;
    target.layEmpty = null;
    target.mRefresh = null;
  }
}
