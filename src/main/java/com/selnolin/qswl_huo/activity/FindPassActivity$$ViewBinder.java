/*
 * Wires a FindPassActivity to its inflated views. Each required view is looked up by id, cast to
 * the type of the matching field and stored there. The two buttons also get click listeners that
 * forward to the activity's single onClick handler. bind must run before the activity touches any
 * of these fields, and unbind clears them again.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;

public class FindPassActivity$$ViewBinder<T extends FindPassActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an error that names the described field when the id is
     * absent from the source. A layout missing any of these six ids therefore stops binding at
     * that view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.for_et_phone, "field 'forEtPhone'");
        target.forEtPhone = finder.castView(view, R.id.for_et_phone, "field 'forEtPhone'");
        view = finder.findRequiredView(source, R.id.for_et_password, "field 'forEtPassword'");
        target.forEtPassword = finder.castView(view, R.id.for_et_password, "field 'forEtPassword'");
        view = finder.findRequiredView(source, R.id.for_et_queren, "field 'forEtQueren'");
        target.forEtQueren = finder.castView(view, R.id.for_et_queren, "field 'forEtQueren'");
        view = finder.findRequiredView(source, R.id.for_et_yanzheng, "field 'forEtYanzheng'");
        target.forEtYanzheng = finder.castView(view, R.id.for_et_yanzheng, "field 'forEtYanzheng'");
        view = finder.findRequiredView(source, R.id.find_btn_yanzheng, "field 'findBtnYanzheng' and method 'onClick'");
        target.findBtnYanzheng = finder.castView(view, R.id.find_btn_yanzheng, "field 'findBtnYanzheng'");
        // The debouncing listener drops a click that arrives while another click is still pending,
        // so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.find_btn_cen, "field 'findBtnCen' and method 'onClick'");
        target.findBtnCen = finder.castView(view, R.id.find_btn_cen, "field 'findBtnCen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared here; the click listeners set in bind stay attached to
     * the views.
     */
    @Override
    public void unbind(T target) {
        target.forEtPhone = null;
        target.forEtPassword = null;
        target.forEtQueren = null;
        target.forEtYanzheng = null;
        target.findBtnYanzheng = null;
        target.findBtnCen = null;
    }
}
