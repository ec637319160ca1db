/*
 * Connects PingJiaActivity's view fields to the inflated layout and wires its rating and call
 * buttons. bind runs once per inflation: for each id it finds the required view in source, casts
 * it to the field's type and stores it on target. For the six clickable views it also installs a
 * listener that forwards to target.onClick. unbind later clears every field that bind set, so the
 * activity stops holding views after teardown.
 */
package com.selnolin.qswl_huo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.view.MyGridView;

/**
 * Generic in T so a subclass of PingJiaActivity can be bound with the same field and click wiring.
 */
public class PingJiaActivity$$ViewBinder<T extends PingJiaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused holder for each looked-up view before it is cast and assigned.
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // a layout missing any of these ids stops binding here rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.iv_item_siji_touxiang, "field 'ivItemSijiTouxiang'");
        target.ivItemSijiTouxiang = finder.castView(view, R.id.iv_item_siji_touxiang, "field 'ivItemSijiTouxiang'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_dingwei, "field 'tvDingwei'");
        target.tvDingwei = finder.castView(view, R.id.tv_dingwei, "field 'tvDingwei'");
        view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1'");
        target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
        view = finder.findRequiredView(source, R.id.iv_2, "field 'iv2'");
        target.iv2 = finder.castView(view, R.id.iv_2, "field 'iv2'");
        view = finder.findRequiredView(source, R.id.iv_3, "field 'iv3'");
        target.iv3 = finder.castView(view, R.id.iv_3, "field 'iv3'");
        view = finder.findRequiredView(source, R.id.iv_4, "field 'iv4'");
        target.iv4 = finder.castView(view, R.id.iv_4, "field 'iv4'");
        view = finder.findRequiredView(source, R.id.iv_5, "field 'iv5'");
        target.iv5 = finder.castView(view, R.id.iv_5, "field 'iv5'");
        // The description names both the field and onClick because this view is needed both for
        // the assignment and for the click listener below.
        view = finder.findRequiredView(source, R.id.iv_lianxisiji, "field 'ivLianxisiji' and method 'onClick'");
        target.ivLianxisiji = finder.castView(view, R.id.iv_lianxisiji, "field 'ivLianxisiji'");
        // The debouncing listener passes the click to the activity's onClick, which branches on
        // the view id to decide what to do; a second click that arrives before the listener resets
        // is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_chudanliang, "field 'tvChudanliang'");
        target.tvChudanliang = finder.castView(view, R.id.tv_chudanliang, "field 'tvChudanliang'");
        // The five views iv11 to iv15 each get the same forwarding listener, so the activity's
        // onClick tells the chosen star apart only by the view's id.
        view = finder.findRequiredView(source, R.id.iv_11, "field 'iv11' and method 'onClick'");
        target.iv11 = finder.castView(view, R.id.iv_11, "field 'iv11'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_12, "field 'iv12' and method 'onClick'");
        target.iv12 = finder.castView(view, R.id.iv_12, "field 'iv12'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_13, "field 'iv13' and method 'onClick'");
        target.iv13 = finder.castView(view, R.id.iv_13, "field 'iv13'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_14, "field 'iv14' and method 'onClick'");
        target.iv14 = finder.castView(view, R.id.iv_14, "field 'iv14'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_15, "field 'iv15' and method 'onClick'");
        target.iv15 = finder.castView(view, R.id.iv_15, "field 'iv15'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are bound as fields only; any clicks on them are handled by
        // listeners the activity sets itself.
        view = finder.findRequiredView(source, R.id.gv_label, "field 'gvLabel'");
        target.gvLabel = finder.castView(view, R.id.gv_label, "field 'gvLabel'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.recy, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recy, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_siji_xinyi, "field 'tvSijiXinyi'");
        target.tvSijiXinyi = finder.castView(view, R.id.tv_siji_xinyi, "field 'tvSijiXinyi'");
    }

    /**
     * Must mirror bind: every field assigned there is set back to null here, so a field added to
     * bind also needs a line in this method.
     */
    @Override
    public void unbind(T target) {
        target.ivItemSijiTouxiang = null;
        target.tvName = null;
        target.tvDingwei = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;
        target.ivLianxisiji = null;
        target.tvChudanliang = null;
        target.iv11 = null;
        target.iv12 = null;
        target.iv13 = null;
        target.iv14 = null;
        target.iv15 = null;
        target.gvLabel = null;
        target.etContent = null;
        target.recyclerView = null;
        target.tvSijiXinyi = null;
    }
}
