/*
 * Connects the three layout views of a GivingDetail screen to its fields: bind looks up each id
 * through the Finder and casts the view into the matching field, and unbind sets those same fields
 * back to null so the screen stops holding the views.
 */
package com.selnolin.qswl_huo.third_stage.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.view.CustomRecyclerView;

public class GivingDetail$$ViewBinder<T extends GivingDetail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given the field description so that a missing id can be reported by
    // field name; castView then assigns the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.rlv_givingdetail, "field 'rlvGivingdetail'");
    target.rlvGivingdetail = finder.castView(view, R.id.rlv_givingdetail, "field 'rlvGivingdetail'");
    view = finder.findRequiredView(source, R.id.lay_empty, "field 'layEmpty'");
    target.layEmpty = finder.castView(view, R.id.lay_empty, "field 'layEmpty'");
    view = finder.findRequiredView(source, R.id.refresh_gd_refresh, "field 'refreshGdRefresh'");
    target.refreshGdRefresh = finder.castView(view, R.id.refresh_gd_refresh, "field 'refreshGdRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.rlvGivingdetail = null;
    target.layEmpty = null;
    target.refreshGdRefresh = null;
  }
}
