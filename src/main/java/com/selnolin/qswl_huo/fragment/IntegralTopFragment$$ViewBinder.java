/*
 * Binds the fragment's ranking list and its swipe-refresh container by resource id, casting each
 * required view into the target's fields, and clears both fields on unbind.
 */
package com.selnolin.qswl_huo.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.view.CustomRecyclerView;

public class IntegralTopFragment$$ViewBinder<T extends IntegralTopFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Views
        view = finder.findRequiredView(source, R.id.recruitment_recl, "field 'zyRecl'");
        target.zyRecl = finder.castView(view, R.id.recruitment_recl, "field 'zyRecl'");
        view = finder.findRequiredView(source, R.id.rl_recruitment_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.rl_recruitment_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment's mRefresh null check in its request callback skip
        // views that are gone.
        target.zyRecl = null;
        target.mRefresh = null;
    }

}
