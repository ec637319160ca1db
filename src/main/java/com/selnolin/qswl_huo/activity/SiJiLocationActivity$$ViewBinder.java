/*
 * Looks up each required view of a SiJiLocationActivity by resource id and casts it into the
 * matching field of the target. It also hooks the photo and contact-driver views to the activity's
 * single onClick handler. unbind later sets every one of those ten fields back to null. bind has
 * to run after the layout is set, because findRequiredView throws when an id is missing from the
 * view tree.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.selnolin.qswl_huo.R;

public class SiJiLocationActivity$$ViewBinder<T extends SiJiLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup. The description string passed with each id only
    // shows up in the error message when that view is absent or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.tv_address_from, "field 'tvAddressFrom'");
    target.tvAddressFrom = finder.castView(view, R.id.tv_address_from, "field 'tvAddressFrom'");
    view = finder.findRequiredView(source, R.id.tv_address_to, "field 'tvAddressTo'");
    target.tvAddressTo = finder.castView(view, R.id.tv_address_to, "field 'tvAddressTo'");
    view = finder.findRequiredView(source, R.id.tv_car_detail, "field 'tvCarDetail'");
    target.tvCarDetail = finder.castView(view, R.id.tv_car_detail, "field 'tvCarDetail'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    // DebouncingOnClickListener ignores a repeat click that comes before the main thread
    // re-enables clicks, so a quick double tap fires onClick once. Both listeners forward to the
    // same onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_lianxi_siji, "field 'tvLianxiSiji' and method 'onClick'");
    target.tvLianxiSiji = finder.castView(view, R.id.tv_lianxi_siji, "field 'tvLianxiSiji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jiedan_liang, "field 'tvJiedanLiang'");
    target.tvJiedanLiang = finder.castView(view, R.id.tv_jiedan_liang, "field 'tvJiedanLiang'");
    view = finder.findRequiredView(source, R.id.tv_siji_location, "field 'tvSijiLocation'");
    target.tvSijiLocation = finder.castView(view, R.id.tv_siji_location, "field 'tvSijiLocation'");
    view = finder.findRequiredView(source, R.id.tv_juli, "field 'tvJuli'");
    target.tvJuli = finder.castView(view, R.id.tv_juli, "field 'tvJuli'");
    view = finder.findRequiredView(source, R.id.map_siji, "field 'mapSiji'");
    target.mapSiji = finder.castView(view, R.id.map_siji, "field 'mapSiji'");
  }

  @Override
  public void unbind(T target) {
    target.tvAddressFrom = null;
    target.tvAddressTo = null;
    target.tvCarDetail = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvLianxiSiji = null;
    target.tvJiedanLiang = null;
    target.tvSijiLocation = null;
    target.tvJuli = null;
    target.mapSiji = null;
  }
}
