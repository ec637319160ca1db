/*
 * Connects FindCarFragment's annotated view fields to the inflated layout and clears them again.
 * bind looks up each id in the source view, casts the view to the field's type and stores it on
 * the target. The six lay_* containers also get a click listener that passes the tapped view to
 * target.onClick, which tells them apart by id. unbind nulls the same nineteen fields, so the
 * fragment keeps no views once its layout is gone. The fragment runs bind through ButterKnife.bind
 * in onCreateView and unbind through ButterKnife.unbind in onDestroyView.
 */
package com.selnolin.qswl_huo.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.view.CustomRecyclerView;

/**
 * The type parameter lets one binder serve FindCarFragment or any subclass, because it only reads
 * and writes fields that a subclass inherits.
 */
public class FindCarFragment$$ViewBinder<T extends FindCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each lookup overwrites it before the cast, so
    // each click listener below is attached to the container found just before it.
    View view;
    // findRequiredView throws an error that names the quoted field when the id is missing from the
    // source view. Every id here must therefore exist in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.tv_zhengche, "field 'tvZhengche'");
    target.tvZhengche = finder.castView(view, R.id.tv_zhengche, "field 'tvZhengche'");
    view = finder.findRequiredView(source, R.id.lay_zhengche, "field 'layZhengche' and method 'onClick'");
    target.layZhengche = finder.castView(view, R.id.lay_zhengche, "field 'layZhengche'");
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread.
    // A fast double tap on a header therefore opens one picker and sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pinche, "field 'tvPinche'");
    target.tvPinche = finder.castView(view, R.id.tv_pinche, "field 'tvPinche'");
    view = finder.findRequiredView(source, R.id.lay_pinche, "field 'layPinche' and method 'onClick'");
    target.layPinche = finder.castView(view, R.id.lay_pinche, "field 'layPinche'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chufadi, "field 'tvChufadi'");
    target.tvChufadi = finder.castView(view, R.id.tv_chufadi, "field 'tvChufadi'");
    view = finder.findRequiredView(source, R.id.iv_chufadi, "field 'ivChufadi'");
    target.ivChufadi = finder.castView(view, R.id.iv_chufadi, "field 'ivChufadi'");
    view = finder.findRequiredView(source, R.id.lay_chufadi, "field 'layChufadi' and method 'onClick'");
    target.layChufadi = finder.castView(view, R.id.lay_chufadi, "field 'layChufadi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mudidi, "field 'tvMudidi'");
    target.tvMudidi = finder.castView(view, R.id.tv_mudidi, "field 'tvMudidi'");
    view = finder.findRequiredView(source, R.id.iv_mudidi, "field 'ivMudidi'");
    target.ivMudidi = finder.castView(view, R.id.iv_mudidi, "field 'ivMudidi'");
    view = finder.findRequiredView(source, R.id.lay_mudidi, "field 'layMudidi' and method 'onClick'");
    target.layMudidi = finder.castView(view, R.id.lay_mudidi, "field 'layMudidi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chexing, "field 'tvChexing'");
    target.tvChexing = finder.castView(view, R.id.tv_chexing, "field 'tvChexing'");
    view = finder.findRequiredView(source, R.id.iv_chexing, "field 'ivChexing'");
    target.ivChexing = finder.castView(view, R.id.iv_chexing, "field 'ivChexing'");
    view = finder.findRequiredView(source, R.id.lay_chexing, "field 'layChexing' and method 'onClick'");
    target.layChexing = finder.castView(view, R.id.lay_chexing, "field 'layChexing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chechang, "field 'tvChechang'");
    target.tvChechang = finder.castView(view, R.id.tv_chechang, "field 'tvChechang'");
    view = finder.findRequiredView(source, R.id.iv_chechang, "field 'ivChechang'");
    target.ivChechang = finder.castView(view, R.id.iv_chechang, "field 'ivChechang'");
    view = finder.findRequiredView(source, R.id.lay_chechang, "field 'layChechang' and method 'onClick'");
    target.layChechang = finder.castView(view, R.id.lay_chechang, "field 'layChechang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    // The list, the empty view and the refresh layout get no listener here. The fragment's init
    // method attaches their adapter, scroll, touch and refresh handlers after binding.
    view = finder.findRequiredView(source, R.id.recruitment_recl, "field 'recruitmentRecl'");
    target.recruitmentRecl = finder.castView(view, R.id.recruitment_recl, "field 'recruitmentRecl'");
    view = finder.findRequiredView(source, R.id.lay_empty, "field 'layEmpty'");
    target.layEmpty = finder.castView(view, R.id.lay_empty, "field 'layEmpty'");
    view = finder.findRequiredView(source, R.id.rl_recruitment_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.rl_recruitment_refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay on the views and are released together with
    // the layout.
    target.tvZhengche = null;
    target.layZhengche = null;
    target.tvPinche = null;
    target.layPinche = null;
    target.tvChufadi = null;
    target.ivChufadi = null;
    target.layChufadi = null;
    target.tvMudidi = null;
    target.ivMudidi = null;
    target.layMudidi = null;
    target.tvChexing = null;
    target.ivChexing = null;
    target.layChexing = null;
    target.tvChechang = null;
    target.ivChechang = null;
    target.layChechang = null;
    target.recruitmentRecl = null;
    target.layEmpty = null;
    target.mRefresh = null;
  }
}
