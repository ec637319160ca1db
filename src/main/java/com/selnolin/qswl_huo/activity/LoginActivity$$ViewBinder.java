/*
 * Binds the login screen's views into a LoginActivity instance and sends every click to that
 * activity's single onClick method. bind looks up each required view by resource id in the source,
 * casts it to the field's type and stores it on the target. For the six clickable views it also
 * attaches a debouncing listener that forwards the clicked view, so onClick can switch on the
 * view's id. unbind nulls the same ten fields so the activity no longer holds references to its
 * views.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description, which names the field, when the
   * id is not in the layout, so a layout missing any of these ten ids cannot be bound. The one
   * view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.denglu_et_phone, "field 'dengluEtPhone'");
    target.dengluEtPhone = finder.castView(view, R.id.denglu_et_phone, "field 'dengluEtPhone'");
    view = finder.findRequiredView(source, R.id.denglu_et_password, "field 'dengluEtMima'");
    target.dengluEtMima = finder.castView(view, R.id.denglu_et_password, "field 'dengluEtMima'");
    view = finder.findRequiredView(source, R.id.denglu_btn_login, "field 'dengluBtnLogin' and method 'onClick'");
    target.dengluBtnLogin = finder.castView(view, R.id.denglu_btn_login, "field 'dengluBtnLogin'");
    // The debouncing listener ignores a tap that arrives while an earlier tap is still being
    // debounced, so a fast double tap on login reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.denglu_btn_wangji, "field 'dengluBtnWangji' and method 'onClick'");
    target.dengluBtnWangji = finder.castView(view, R.id.denglu_btn_wangji, "field 'dengluBtnWangji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.denglu_btn_zhuce, "field 'dengluBtnZhuce' and method 'onClick'");
    target.dengluBtnZhuce = finder.castView(view, R.id.denglu_btn_zhuce, "field 'dengluBtnZhuce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The verification-code field gets no listener; its text is only read when the login request
    // is built.
    view = finder.findRequiredView(source, R.id.zhuce_et_yanzheng, "field 'zhuceEtYanzheng'");
    target.zhuceEtYanzheng = finder.castView(view, R.id.zhuce_et_yanzheng, "field 'zhuceEtYanzheng'");
    view = finder.findRequiredView(source, R.id.reg_btn_yanzheng, "field 'regBtnYanzheng' and method 'onClick'");
    target.regBtnYanzheng = finder.castView(view, R.id.reg_btn_yanzheng, "field 'regBtnYanzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_remember, "field 'ivRemember'");
    target.ivRemember = finder.castView(view, R.id.iv_remember, "field 'ivRemember'");
    view = finder.findRequiredView(source, R.id.lay_remember, "field 'layRemember' and method 'onClick'");
    target.layRemember = finder.castView(view, R.id.lay_remember, "field 'layRemember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_helpcenter_login, "field 'layHelpcenterLogin' and method 'onClick'");
    target.layHelpcenterLogin = finder.castView(view, R.id.lay_helpcenter_login, "field 'layHelpcenterLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.dengluEtPhone = null;
    target.dengluEtMima = null;
    target.dengluBtnLogin = null;
    target.dengluBtnWangji = null;
    target.dengluBtnZhuce = null;
    target.zhuceEtYanzheng = null;
    target.regBtnYanzheng = null;
    target.ivRemember = null;
    target.layRemember = null;
    target.layHelpcenterLogin = null;
  }
}
