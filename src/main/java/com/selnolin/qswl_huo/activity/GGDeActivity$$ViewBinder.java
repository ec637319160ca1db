/*
 * Wires a GGDeActivity to its title and time text views and its web view. Each required id is
 * looked up in the source and cast into the matching field, and unbind clears all three fields.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;

public class GGDeActivity$$ViewBinder<T extends GGDeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        // The web view's id is web while its field is wv, so the description passed here names the
        // field for error messages.
        view = finder.findRequiredView(source, R.id.web, "field 'wv'");
        target.wv = finder.castView(view, R.id.web, "field 'wv'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvTime = null;
        target.wv = null;
    }
}
