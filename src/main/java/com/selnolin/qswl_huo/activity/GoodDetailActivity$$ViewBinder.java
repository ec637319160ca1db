/*
 * Connects the product detail screen's eight fields to its layout. bind looks up each required
 * view by id in the source, casts it to the field's type and assigns it to the target. unbind
 * clears the same fields so the screen stops referencing its views.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.rollviewpager.RollPagerView;
import com.selnolin.qswl_huo.R;

public class GoodDetailActivity$$ViewBinder<T extends com.selnolin.qswl_huo.activity.GoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the layout lacks the id; the quoted field name goes into the error
    // message, so all eight views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rp_fragment_fourth_banner, "field 'rpFragmentFourthBanner'");
    target.rpFragmentFourthBanner = finder.castView(view, R.id.rp_fragment_fourth_banner, "field 'rpFragmentFourthBanner'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_emailcost, "field 'tvEmailcost'");
    target.tvEmailcost = finder.castView(view, R.id.tv_emailcost, "field 'tvEmailcost'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_duihuan, "field 'tvDuihuan'");
    target.tvDuihuan = finder.castView(view, R.id.tv_duihuan, "field 'tvDuihuan'");
    // The id web is stored in the field wv; the quoted string names the field, not the id.
    view = finder.findRequiredView(source, R.id.web, "field 'wv'");
    target.wv = finder.castView(view, R.id.web, "field 'wv'");
    view = finder.findRequiredView(source, R.id.tv_indetor, "field 'tvIndetor'");
    target.tvIndetor = finder.castView(view, R.id.tv_indetor, "field 'tvIndetor'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same eight fields that bind set, in the same order.
    target.rpFragmentFourthBanner = null;
    target.tvTitle = null;
    target.tvIntegral = null;
    target.tvEmailcost = null;
    target.tvPrice = null;
    target.tvDuihuan = null;
    target.wv = null;
    target.tvIndetor = null;
  }
}
