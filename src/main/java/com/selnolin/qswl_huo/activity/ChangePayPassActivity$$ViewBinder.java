/*
 * Connects the views of the pay-password screen's layout to the activity's fields and routes taps
 * on the get-code and confirm views to its single onClick handler. bind has to run before any of
 * those fields are read, and unbind clears them again.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;

public class ChangePayPassActivity$$ViewBinder<T extends ChangePayPassActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout without one of these views breaks binding instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_pay_pass, "field 'etPayPass'");
        target.etPayPass = finder.castView(view, R.id.tv_pay_pass, "field 'etPayPass'");
        view = finder.findRequiredView(source, R.id.tv_pay_pass_again, "field 'etPayPassAgain'");
        target.etPayPassAgain = finder.castView(view, R.id.tv_pay_pass_again, "field 'etPayPassAgain'");
        view = finder.findRequiredView(source, R.id.tv_photo, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_photo, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.et_yanzheng, "field 'etYanzheng'");
        target.etYanzheng = finder.castView(view, R.id.et_yanzheng, "field 'etYanzheng'");
        view = finder.findRequiredView(source, R.id.tv_huoqu, "field 'tvHuoqu' and method 'onClick'");
        target.tvHuoqu = finder.castView(view, R.id.tv_huoqu, "field 'tvHuoqu'");
        // The debouncing listener drops repeated taps that arrive in quick succession, so one tap
        // starts at most one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cer, "field 'tvCer' and method 'onClick'");
        target.tvCer = finder.castView(view, R.id.tv_cer, "field 'tvCer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field keeps the activity from holding views after their layout is
        // gone.
        target.etPayPass = null;
        target.etPayPassAgain = null;
        target.tvPhone = null;
        target.etYanzheng = null;
        target.tvHuoqu = null;
        target.tvCer = null;
    }
}
