/*
 * Binds the views of RegistActivity's layout to its fields and sends clicks on three of them to
 * its single onClick method. bind looks up each view in source by ID, casts it to the field's type
 * and stores it. unbind clears the same six fields.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;

public class RegistActivity$$ViewBinder<T extends com.selnolin.qswl_huo.activity.RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field, and the method if any, that needs this view. ButterKnife
    // puts it in the error it raises when the ID is absent from source.
    view = finder.findRequiredView(source, R.id.denglu_et_phone, "field 'zhuceEtPhone'");
    target.zhuceEtPhone = finder.castView(view, R.id.denglu_et_phone, "field 'zhuceEtPhone'");
    view = finder.findRequiredView(source, R.id.zhuce_et_yanzheng, "field 'zhuceEtYanzheng'");
    target.zhuceEtYanzheng = finder.castView(view, R.id.zhuce_et_yanzheng, "field 'zhuceEtYanzheng'");
    view = finder.findRequiredView(source, R.id.reg_btn_yanzheng, "field 'regBtnYanzheng' and method 'onClick'");
    target.regBtnYanzheng = finder.castView(view, R.id.reg_btn_yanzheng, "field 'regBtnYanzheng'");
    // Each clickable view gets its own debouncing listener, which ignores rapid repeat clicks. All
    // of these listeners forward to target.onClick, which tells the views apart by their ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.denglu_et_password, "field 'zhuceEtPassword'");
    target.zhuceEtPassword = finder.castView(view, R.id.denglu_et_password, "field 'zhuceEtPassword'");
    view = finder.findRequiredView(source, R.id.lay_xieyi, "field 'layXieyi' and method 'onClick'");
    target.layXieyi = finder.castView(view, R.id.lay_xieyi, "field 'layXieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.denglu_btn_reg, "field 'zhuceBtnZhuce' and method 'onClick'");
    target.zhuceBtnZhuce = finder.castView(view, R.id.denglu_btn_reg, "field 'zhuceBtnZhuce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared here. The click listeners set in bind stay attached to
    // the views.
    target.zhuceEtPhone = null;
    target.zhuceEtYanzheng = null;
    target.regBtnYanzheng = null;
    target.zhuceEtPassword = null;
    target.layXieyi = null;
    target.zhuceBtnZhuce = null;
  }
}
