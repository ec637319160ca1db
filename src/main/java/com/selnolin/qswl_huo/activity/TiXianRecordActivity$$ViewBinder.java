/*
 * Binds the list, empty layout and refresh container of TiXianRecordActivity by id. bind casts
 * each view to its field's type, so a layout whose view has another type fails here rather than
 * later. unbind nulls all three references.
 */
package com.selnolin.qswl_huo.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.view.CustomRecyclerView;

public class TiXianRecordActivity$$ViewBinder<T extends TiXianRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required; a layout missing the id throws, with the quoted field name in the
    // message.
    view = finder.findRequiredView(source, R.id.recruitment_recl, "field 'recruitmentRecl'");
    target.recruitmentRecl = finder.castView(view, R.id.recruitment_recl, "field 'recruitmentRecl'");
    view = finder.findRequiredView(source, R.id.lay_empty, "field 'layEmpty'");
    target.layEmpty = finder.castView(view, R.id.lay_empty, "field 'layEmpty'");
    view = finder.findRequiredView(source, R.id.rl_recruitment_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.rl_recruitment_refresh, "field 'mRefresh'");
  }

  /**
   * Clearing the fields keeps the activity from holding its views after it is torn down.
   */
  @Override public void unbind(T target) {
    target.recruitmentRecl = null;
    target.layEmpty = null;
    target.mRefresh = null;
  }
}
