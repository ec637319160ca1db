/*
 * Binds ChangeLoginPassActivity's three password fields and its confirm button, and routes confirm
 * taps to the activity's onClick. unbind nulls all four fields so the activity keeps no view
 * references.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;

public class ChangeLoginPassActivity$$ViewBinder<T extends com.selnolin.qswl_huo.activity.ChangeLoginPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field etNewPass is filled from the view with id tv_change_pass, so that id must be an
    // EditText in the layout or castView fails.
    view = finder.findRequiredView(source, R.id.tv_change_pass, "field 'etNewPass'");
    target.etNewPass = finder.castView(view, R.id.tv_change_pass, "field 'etNewPass'");
    view = finder.findRequiredView(source, R.id.et_password_again, "field 'etPassAgain'");
    target.etPassAgain = finder.castView(view, R.id.et_password_again, "field 'etPassAgain'");
    view = finder.findRequiredView(source, R.id.tv_cer, "field 'tvCer' and method 'onClick'");
    target.tvCer = finder.castView(view, R.id.tv_cer, "field 'tvCer'");
    // ButterKnife's DebouncingOnClickListener drops taps that arrive right after an accepted one,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_yuan_pass, "field 'etYuanPass'");
    target.etYuanPass = finder.castView(view, R.id.et_yuan_pass, "field 'etYuanPass'");
  }

  @Override
  public void unbind(T target) {
    target.etNewPass = null;
    target.etPassAgain = null;
    target.tvCer = null;
    target.etYuanPass = null;
  }
}
