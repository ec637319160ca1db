/*
 * Wires MoreIntegralGoodsActivity's view fields to the views found by id in the given source, and
 * routes taps on the two filter bars to the activity's single onClick. unbind then nulls the same
 * fields. bind must run before the activity touches any of these fields, and unbind must come
 * after their last use, since it leaves them null.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;

public class MoreIntegralGoodsActivity$$ViewBinder<T extends com.selnolin.qswl_huo.activity.MoreIntegralGoodsActivity>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {

        // One local is reused for every lookup. findRequiredView fails when an id is absent from
        // the layout, and the message string names the field that could not be bound.
        View view;
        view = finder.findRequiredView(source, R.id.tv_good_type, "field 'tvGoodType'");
        target.tvGoodType = finder.castView(view, R.id.tv_good_type, "field 'tvGoodType'");
        view = finder.findRequiredView(source, R.id.iv_good_type, "field 'ivGoodType'");
        target.ivGoodType = finder.castView(view, R.id.iv_good_type, "field 'ivGoodType'");
        view = finder.findRequiredView(source, R.id.lay_goodtype, "field 'layGoodtype' and method 'onClick'");
        target.layGoodtype = finder.castView(view, R.id.lay_goodtype, "field 'layGoodtype'");
        // DebouncingOnClickListener ignores further taps until the current one has been
        // dispatched, so a quick double tap on the type bar reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
        target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
        view = finder.findRequiredView(source, R.id.iv_integral, "field 'ivIntegral'");
        target.ivIntegral = finder.castView(view, R.id.iv_integral, "field 'ivIntegral'");
        view = finder.findRequiredView(source, R.id.lay_integral_qu, "field 'layIntegralQu' and method 'onClick'");
        target.layIntegralQu = finder.castView(view, R.id.lay_integral_qu, "field 'layIntegralQu'");
        // The score-range bar uses the same debounced route. Both bars share the one onClick,
        // which tells them apart by view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.recruitment_recl, "field 'recruitmentRecl'");
        target.recruitmentRecl = finder.castView(view, R.id.recruitment_recl, "field 'recruitmentRecl'");
        view = finder.findRequiredView(source, R.id.lay_empty, "field 'layEmpty'");
        target.layEmpty = finder.castView(view, R.id.lay_empty, "field 'layEmpty'");
        view = finder.findRequiredView(source, R.id.rl_recruitment_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.rl_recruitment_refresh, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.viewTop = finder.castView(view, R.id.view_top, "field 'viewTop'");
    }

    /**
     * Clears exactly the ten fields that bind set, dropping the references to the view tree.
     */
    @Override
    public void unbind(T target)
    {
        target.tvGoodType = null;
        target.ivGoodType = null;
        target.layGoodtype = null;
        target.tvIntegral = null;
        target.ivIntegral = null;
        target.layIntegralQu = null;
        target.recruitmentRecl = null;
        target.layEmpty = null;
        target.mRefresh = null;
        target.viewTop = null;
    }
}
