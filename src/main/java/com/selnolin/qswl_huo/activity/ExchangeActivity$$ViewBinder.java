/*
 * Binds ExchangeActivity's views for ButterKnife. bind looks up each view by resource id in the
 * given source, casts it to the field's declared type and stores it on the target. It also
 * attaches click listeners to the three views whose taps the activity handles, and all three
 * forward to the target's single onClick, which tells them apart by view id. unbind clears the
 * same fields, so the fields are usable only between bind and unbind.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;

/**
 * Generic over the activity type, so a subclass of ExchangeActivity can use the same binding. It
 * writes the target's package-private fields directly, which works because it sits in the same
 * package.
 */
public class ExchangeActivity$$ViewBinder<T extends com.selnolin.qswl_huo.activity.ExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every id here must exist in the inflated layout. castView then converts the view to the
    // field's type, for example TextView for tvName.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_address_name, "field 'tvAddressName'");
    target.tvAddressName = finder.castView(view, R.id.tv_address_name, "field 'tvAddressName'");
    view = finder.findRequiredView(source, R.id.tv_address_phone, "field 'tvAddressPhone'");
    target.tvAddressPhone = finder.castView(view, R.id.tv_address_phone, "field 'tvAddressPhone'");
    view = finder.findRequiredView(source, R.id.tv_address_you, "field 'tvAddressYou'");
    target.tvAddressYou = finder.castView(view, R.id.tv_address_you, "field 'tvAddressYou'");
    view = finder.findRequiredView(source, R.id.tv_deaddress_you, "field 'tvDeaddressYou'");
    target.tvDeaddressYou = finder.castView(view, R.id.tv_deaddress_you, "field 'tvDeaddressYou'");
    // The description names both the field and the onClick method because this view serves both.
    // The same view reference is reused just below to attach the listener.
    view = finder.findRequiredView(source, R.id.lay_address_notempty, "field 'layAddressNotempty' and method 'onClick'");
    target.layAddressNotempty = finder.castView(view, R.id.lay_address_notempty, "field 'layAddressNotempty'");
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.kong_address_tv_name, "field 'kongAddressTvName'");
    target.kongAddressTvName = finder.castView(view, R.id.kong_address_tv_name, "field 'kongAddressTvName'");
    view = finder.findRequiredView(source, R.id.kong_address_tv_phone, "field 'kongAddressTvPhone'");
    target.kongAddressTvPhone = finder.castView(view, R.id.kong_address_tv_phone, "field 'kongAddressTvPhone'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.kong_address_tv_address, "field 'kongAddressTvAddress'");
    target.kongAddressTvAddress = finder.castView(view, R.id.kong_address_tv_address, "field 'kongAddressTvAddress'");
    // Forwards in the same way as the listener above; in onClick a tap on this view opens the
    // region picker.
    view = finder.findRequiredView(source, R.id.kong_address_lay, "field 'kongAddressLay' and method 'onClick'");
    target.kongAddressLay = finder.castView(view, R.id.kong_address_lay, "field 'kongAddressLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.kong_address_tv_de, "field 'kongAddressTvDe'");
    target.kongAddressTvDe = finder.castView(view, R.id.kong_address_tv_de, "field 'kongAddressTvDe'");
    view = finder.findRequiredView(source, R.id.lay_address_empty, "field 'layAddressEmpty'");
    target.layAddressEmpty = finder.castView(view, R.id.lay_address_empty, "field 'layAddressEmpty'");
    // tvJiao is the last clickable view, and its tap starts the exchange flow in onClick.
    view = finder.findRequiredView(source, R.id.tv_jiao, "field 'tvJiao' and method 'onClick'");
    target.tvJiao = finder.castView(view, R.id.tv_jiao, "field 'tvJiao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, in the same order, so the activity keeps no references to
    // the views afterward.
    target.tvName = null;
    target.tvIntegral = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddressYou = null;
    target.tvDeaddressYou = null;
    target.layAddressNotempty = null;
    target.kongAddressTvName = null;
    target.kongAddressTvPhone = null;
    target.textView3 = null;
    target.kongAddressTvAddress = null;
    target.kongAddressLay = null;
    target.kongAddressTvDe = null;
    target.layAddressEmpty = null;
    target.tvJiao = null;
  }
}
