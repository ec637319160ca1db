/*
 * Wires ConfirmActivity's eight view fields to their layout views by id and sends clicks on three
 * of the image views to the activity's onViewClicked. bind looks up each view through the Finder
 * with findRequiredView and casts it into the matching field. For iv_zheng, iv_zheng01 and
 * iv_zheng02 it also attaches a listener that forwards the click. unbind nulls all eight fields.
 * bind has to run after the layout is set, because findRequiredView fails when an id is absent.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;

public class ConfirmActivity$$ViewBinder<T extends ConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_truename, "field 'tvTruename'");
    target.tvTruename = finder.castView(view, R.id.tv_truename, "field 'tvTruename'");
    view = finder.findRequiredView(source, R.id.tv_shenfenzheng, "field 'tvShenfenzheng'");
    target.tvShenfenzheng = finder.castView(view, R.id.tv_shenfenzheng, "field 'tvShenfenzheng'");
    view = finder.findRequiredView(source, R.id.iv_zheng, "field 'ivZheng' and method 'onViewClicked'");
    target.ivZheng = finder.castView(view, R.id.iv_zheng, "field 'ivZheng'");
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // runs its posted re-enable, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_companyname, "field 'etCompanyname'");
    target.etCompanyname = finder.castView(view, R.id.et_companyname, "field 'etCompanyname'");
    // No click listener is attached to iv_zizheng here; ConfirmActivity.showData sets one after
    // the user data arrives.
    view = finder.findRequiredView(source, R.id.iv_zizheng, "field 'ivZizheng'");
    target.ivZizheng = finder.castView(view, R.id.iv_zizheng, "field 'ivZizheng'");
    view = finder.findRequiredView(source, R.id.et_companyaddress, "field 'etCompanyaddress'");
    target.etCompanyaddress = finder.castView(view, R.id.et_companyaddress, "field 'etCompanyaddress'");
    view = finder.findRequiredView(source, R.id.iv_zheng01, "field 'ivZheng01' and method 'onViewClicked'");
    target.ivZheng01 = finder.castView(view, R.id.iv_zheng01, "field 'ivZheng01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zheng02, "field 'ivZheng02' and method 'onViewClicked'");
    target.ivZheng02 = finder.castView(view, R.id.iv_zheng02, "field 'ivZheng02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTruename = null;
    target.tvShenfenzheng = null;
    target.ivZheng = null;
    target.etCompanyname = null;
    target.ivZizheng = null;
    target.etCompanyaddress = null;
    target.ivZheng01 = null;
    target.ivZheng02 = null;
  }
}
