/*
 * ButterKnife binder for AddAddressActivity. bind looks up each required view by id under source,
 * casts it and stores it in the matching field of target. The three views kong_address_lay,
 * tv_jiao and iv_default also get a click listener that forwards to target.onClick, which tells
 * them apart by view id. unbind nulls the same nine fields, so bind must run before the activity
 * touches any of them.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each description string names the field and is used in
    // the error raised when the id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.kong_address_tv_name, "field 'kongAddressTvName'");
    target.kongAddressTvName = finder.castView(view, R.id.kong_address_tv_name, "field 'kongAddressTvName'");
    view = finder.findRequiredView(source, R.id.kong_address_tv_phone, "field 'kongAddressTvPhone'");
    target.kongAddressTvPhone = finder.castView(view, R.id.kong_address_tv_phone, "field 'kongAddressTvPhone'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.kong_address_tv_address, "field 'kongAddressTvAddress'");
    target.kongAddressTvAddress = finder.castView(view, R.id.kong_address_tv_address, "field 'kongAddressTvAddress'");
    // The field is stored first, then the listener is attached to the same view.
    view = finder.findRequiredView(source, R.id.kong_address_lay, "field 'kongAddressLay' and method 'onClick'");
    target.kongAddressLay = finder.castView(view, R.id.kong_address_lay, "field 'kongAddressLay'");
    // DebouncingOnClickListener drops a click that arrives right after the previous one, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.kong_address_tv_de, "field 'kongAddressTvDe'");
    target.kongAddressTvDe = finder.castView(view, R.id.kong_address_tv_de, "field 'kongAddressTvDe'");
    view = finder.findRequiredView(source, R.id.tv_jiao, "field 'tvJiao' and method 'onClick'");
    target.tvJiao = finder.castView(view, R.id.tv_jiao, "field 'tvJiao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault' and method 'onClick'");
    target.ivDefault = finder.castView(view, R.id.iv_default, "field 'ivDefault'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_setdefau, "field 'laySetdefau'");
    target.laySetdefau = finder.castView(view, R.id.lay_setdefau, "field 'laySetdefau'");
  }

  @Override
  public void unbind(T target) {
    target.kongAddressTvName = null;
    target.kongAddressTvPhone = null;
    target.textView3 = null;
    target.kongAddressTvAddress = null;
    target.kongAddressLay = null;
    target.kongAddressTvDe = null;
    target.tvJiao = null;
    target.ivDefault = null;
    target.laySetdefau = null;
  }
}
