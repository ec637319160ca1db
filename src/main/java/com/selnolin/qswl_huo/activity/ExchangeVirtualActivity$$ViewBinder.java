/*
 * Binds ExchangeVirtualActivity's name, points, phone input and submit views from its layout. Taps
 * on the submit view go to the activity's no-argument onClick. Each lookup throws with the quoted
 * field description if the id is missing. unbind clears the four fields.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;

public class ExchangeVirtualActivity$$ViewBinder<T extends ExchangeVirtualActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_jiao, "field 'tvJiao' and method 'onClick'");
    target.tvJiao = finder.castView(view, R.id.tv_jiao, "field 'tvJiao'");
    // Wraps onClick in ButterKnife's debouncing, so taps that arrive before its posted reset are
    // dropped. The activity adds its own 1.5 s guard later in the exchange flow.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvIntegral = null;
    target.etPhone = null;
    target.tvJiao = null;
  }
}
