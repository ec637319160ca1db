/*
 * Binds SuggestActivity's input field and submit view by id, and sends clicks on the submit view
 * to the activity's onClick. bind must run after the layout is set so the required views exist.
 * unbind clears both fields.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;

public class SuggestActivity$$ViewBinder<T extends SuggestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.et_suggest, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_suggest, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_jiao, "field 'tvJiao' and method 'onClick'");
    target.tvJiao = finder.castView(view, R.id.tv_jiao, "field 'tvJiao'");
    // DebouncingOnClickListener ignores extra clicks that land right after the first one, so a
    // quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nulling the references lets the views be released once the screen is gone.
   */
  @Override public void unbind(T target) {
    target.etContent = null;
    target.tvJiao = null;
  }
}
