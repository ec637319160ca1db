/*
 * Connects ExchangeRecordActivity's annotated fields to views in its inflated layout and sends
 * clicks on the two tab frames to the activity's onClick. bind looks up each id with
 * findRequiredView, which throws with the quoted field description if the id is absent, and then
 * casts the view to the field's type. unbind clears the same nine fields. bind must run after the
 * content view is set, because the lookups read the inflated view tree.
 */
package com.selnolin.qswl_huo.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.view.CustomRecyclerView;

public class ExchangeRecordActivity$$ViewBinder<T extends ExchangeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields are filled in this order, so if a view is missing the lookup throws here and only the
    // fields before it have been assigned.
    view = finder.findRequiredView(source, R.id.tv_get, "field 'tvGet'");
    target.tvGet = finder.castView(view, R.id.tv_get, "field 'tvGet'");
    view = finder.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    // viewLeft is declared as a plain View, so it is assigned without a cast.
    target.viewLeft = view;
    view = finder.findRequiredView(source, R.id.frame_get, "field 'frameGet' and method 'onClick'");
    target.frameGet = finder.castView(view, R.id.frame_get, "field 'frameGet'");
    // DebouncingOnClickListener drops repeat clicks until its posted reset has run on the main
    // thread, so a double tap on a tab reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xiaofei, "field 'tvXiaofei'");
    target.tvXiaofei = finder.castView(view, R.id.tv_xiaofei, "field 'tvXiaofei'");
    view = finder.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.viewRight = view;
    // The right frame shares the same onClick as the left one, and the activity tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.frame_xiaofei, "field 'frameXiaofei' and method 'onClick'");
    target.frameXiaofei = finder.castView(view, R.id.frame_xiaofei, "field 'frameXiaofei'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recruitment_recl, "field 'recruitmentRecl'");
    target.recruitmentRecl = finder.castView(view, R.id.recruitment_recl, "field 'recruitmentRecl'");
    view = finder.findRequiredView(source, R.id.lay_empty, "field 'layEmpty'");
    target.layEmpty = finder.castView(view, R.id.lay_empty, "field 'layEmpty'");
    view = finder.findRequiredView(source, R.id.rl_recruitment_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.rl_recruitment_refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Setting each bound field to null removes the activity's references to its views.
    target.tvGet = null;
    target.viewLeft = null;
    target.frameGet = null;
    target.tvXiaofei = null;
    target.viewRight = null;
    target.frameXiaofei = null;
    target.recruitmentRecl = null;
    target.layEmpty = null;
    target.mRefresh = null;
  }
}
