/*
 * Binds the views of FaBuActivity's inflated layout to its fields and routes clicks back to the
 * activity, using ButterKnife's older ViewBinder contract. bind walks a fixed list of resource
 * ids. For each id it finds the view in source, casts it to the type of the matching target field
 * and stores it there. Views that also carry a click handler get a debouncing listener that
 * forwards to the single target.onClick. unbind clears the same fields, so bind must run once the
 * views exist in source, and unbind only after the screen no longer needs them.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.qswl_huo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type parameter lets the same binder serve FaBuActivity or any subclass, and the fields
 * written below must be visible to it because it assigns them directly rather than through
 * setters.
 */
public class FaBuActivity$$ViewBinder<T extends FaBuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever ButterKnife.Finder knows how to search, such as the activity itself or a
   * root view. Lookups are done one by one, in field order, so the first missing id stops binding
   * there and leaves later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only long enough to cast
    // it and, where listed, attach a listener.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted
    // description names the field in that failure message. castView then checks the view against
    // the field's declared type, inferred from the assignment.
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    // The description mentions both the field and onClick because this same view is stored and
    // also made clickable.
    view = finder.findRequiredView(source, R.id.lay_from, "field 'layFrom' and method 'onClick'");
    target.layFrom = finder.castView(view, R.id.lay_from, "field 'layFrom'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one from any such
    // listener is still being handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binder forwards to the same onClick with the tapped view as
        // p0, so the activity must tell them apart by p0's id. A new clickable id added here needs
        // a matching branch there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_from, "field 'etFrom'");
    target.etFrom = finder.castView(view, R.id.et_from, "field 'etFrom'");
    view = finder.findRequiredView(source, R.id.tv_to, "field 'tvTo'");
    target.tvTo = finder.castView(view, R.id.tv_to, "field 'tvTo'");
    view = finder.findRequiredView(source, R.id.lay_to, "field 'layTo' and method 'onClick'");
    target.layTo = finder.castView(view, R.id.lay_to, "field 'layTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_to, "field 'etTo'");
    target.etTo = finder.castView(view, R.id.et_to, "field 'etTo'");
    // The TextView and its enclosing layout are bound separately: the layout receives taps while
    // the TextView is kept only as a field, so the activity can write the chosen value into it.
    view = finder.findRequiredView(source, R.id.tv_xuan_chechang, "field 'tvXuanChechang'");
    target.tvXuanChechang = finder.castView(view, R.id.tv_xuan_chechang, "field 'tvXuanChechang'");
    view = finder.findRequiredView(source, R.id.lay_chechang, "field 'layChechang' and method 'onClick'");
    target.layChechang = finder.castView(view, R.id.lay_chechang, "field 'layChechang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xuan_chexing, "field 'tvXuanChexing'");
    target.tvXuanChexing = finder.castView(view, R.id.tv_xuan_chexing, "field 'tvXuanChexing'");
    view = finder.findRequiredView(source, R.id.lay_chexing, "field 'layChexing' and method 'onClick'");
    target.layChexing = finder.castView(view, R.id.lay_chexing, "field 'layChexing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_zhong, "field 'etZhong'");
    target.etZhong = finder.castView(view, R.id.et_zhong, "field 'etZhong'");
    view = finder.findRequiredView(source, R.id.et_tiji, "field 'etTiji'");
    target.etTiji = finder.castView(view, R.id.et_tiji, "field 'etTiji'");
    view = finder.findRequiredView(source, R.id.et_huo_name, "field 'etHuoName'");
    target.etHuoName = finder.castView(view, R.id.et_huo_name, "field 'etHuoName'");
    view = finder.findRequiredView(source, R.id.lay_zhuangchetime, "field 'layZhuangchetime' and method 'onClick'");
    target.layZhuangchetime = finder.castView(view, R.id.lay_zhuangchetime, "field 'layZhuangchetime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_huowu_leixing, "field 'layHuowuLeixing' and method 'onClick'");
    target.layHuowuLeixing = finder.castView(view, R.id.lay_huowu_leixing, "field 'layHuowuLeixing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_yaoqiu, "field 'etYaoqiu'");
    target.etYaoqiu = finder.castView(view, R.id.et_yaoqiu, "field 'etYaoqiu'");
    // The field name matches the raw id editText rather than the naming pattern of the other
    // inputs, and any rename must change the layout id, this line and unbind together.
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    // Unlike most click targets here, which are layouts, this one is an ImageView-named field that
    // is itself clickable.
    view = finder.findRequiredView(source, R.id.iv_baocun_lunxian, "field 'ivBaocunLunxian' and method 'onClick'");
    target.ivBaocunLunxian = finder.castView(view, R.id.iv_baocun_lunxian, "field 'ivBaocunLunxian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icon and its layout come as a pair, as they do for the iv_pinche lines below. Only the
    // layout is clickable, while the icon is kept as a field for the activity to change.
    view = finder.findRequiredView(source, R.id.iv_zhengche, "field 'ivZhengche'");
    target.ivZhengche = finder.castView(view, R.id.iv_zhengche, "field 'ivZhengche'");
    view = finder.findRequiredView(source, R.id.lay_zhengche, "field 'layZhengche' and method 'onClick'");
    target.layZhengche = finder.castView(view, R.id.lay_zhengche, "field 'layZhengche'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pinche, "field 'ivPinche'");
    target.ivPinche = finder.castView(view, R.id.iv_pinche, "field 'ivPinche'");
    view = finder.findRequiredView(source, R.id.lay_pinche, "field 'layPinche' and method 'onClick'");
    target.layPinche = finder.castView(view, R.id.lay_pinche, "field 'layPinche'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fabu, "field 'tvFabu' and method 'onClick'");
    target.tvFabu = finder.castView(view, R.id.tv_fabu, "field 'tvFabu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_save_luxian, "field 'laySaveLuxian' and method 'onClick'");
    target.laySaveLuxian = finder.castView(view, R.id.lay_save_luxian, "field 'laySaveLuxian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhuangchetime, "field 'tvZhuangchetime'");
    target.tvZhuangchetime = finder.castView(view, R.id.tv_zhuangchetime, "field 'tvZhuangchetime'");
    view = finder.findRequiredView(source, R.id.tv_huo, "field 'tvHuo'");
    target.tvHuo = finder.castView(view, R.id.tv_huo, "field 'tvHuo'");
    view = finder.findRequiredView(source, R.id.tv_zhengche, "field 'tvZhengche'");
    target.tvZhengche = finder.castView(view, R.id.tv_zhengche, "field 'tvZhengche'");
    view = finder.findRequiredView(source, R.id.tv_pinche, "field 'tvPinche'");
    target.tvPinche = finder.castView(view, R.id.tv_pinche, "field 'tvPinche'");
    // These two TextViews take taps directly, unlike tv_zhuangchetime above, which is bound
    // without a listener and sits inside the clickable lay_zhuangchetime.
    view = finder.findRequiredView(source, R.id.tv_zhuangchestarttime, "field 'tvZhuangchestarttime' and method 'onClick'");
    target.tvZhuangchestarttime = finder.castView(view, R.id.tv_zhuangchestarttime, "field 'tvZhuangchestarttime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhuangcheendtime, "field 'tvZhuangcheendtime' and method 'onClick'");
    target.tvZhuangcheendtime = finder.castView(view, R.id.tv_zhuangcheendtime, "field 'tvZhuangcheendtime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The flow-layout fields are bound only as views. Any tag selection handling has to be
    // attached by the activity after bind returns, since this binder adds no listener to them.
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.flowlayout_car, "field 'flowlayoutCar'");
    target.flowlayoutCar = finder.castView(view, R.id.flowlayout_car, "field 'flowlayoutCar'");
    view = finder.findRequiredView(source, R.id.flowlayout_good, "field 'flowlayoutGood'");
    target.flowlayoutGood = finder.castView(view, R.id.flowlayout_good, "field 'flowlayoutGood'");
    view = finder.findRequiredView(source, R.id.tv_cishu, "field 'tvCishu'");
    target.tvCishu = finder.castView(view, R.id.tv_cishu, "field 'tvCishu'");
    view = finder.findRequiredView(source, R.id.lay_again, "field 'layAgain' and method 'onClick'");
    target.layAgain = finder.castView(view, R.id.lay_again, "field 'layAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_goood_weight, "field 'layGooodWeight' and method 'onClick'");
    target.layGooodWeight = finder.castView(view, R.id.lay_goood_weight, "field 'layGooodWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup. A successful bind has therefore filled every field that unbind
    // clears below.
    view = finder.findRequiredView(source, R.id.flowlayout_weight, "field 'flowlayoutWeight'");
    target.flowlayoutWeight = finder.castView(view, R.id.flowlayout_weight, "field 'flowlayoutWeight'");
  }

  /**
   * Only fields are reset here. Click listeners stay on the views, so a view still on screen after
   * unbind would keep calling target.onClick.
   */
  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to its views. Code that runs after unbind
    // and reads these fields will see null, and must check before using them.
    target.tvFrom = null;
    target.layFrom = null;
    target.etFrom = null;
    target.tvTo = null;
    target.layTo = null;
    target.etTo = null;
    target.tvXuanChechang = null;
    target.layChechang = null;
    target.tvXuanChexing = null;
    target.layChexing = null;
    target.etZhong = null;
    target.etTiji = null;
    target.etHuoName = null;
    target.layZhuangchetime = null;
    target.layHuowuLeixing = null;
    target.etYaoqiu = null;
    target.editText = null;
    target.ivBaocunLunxian = null;
    target.ivZhengche = null;
    target.layZhengche = null;
    target.ivPinche = null;
    target.layPinche = null;
    target.tvFabu = null;
    target.laySaveLuxian = null;
    target.tvZhuangchetime = null;
    target.tvHuo = null;
    target.tvZhengche = null;
    target.tvPinche = null;
    target.tvZhuangchestarttime = null;
    target.tvZhuangcheendtime = null;
    target.mFlowLayout = null;
    target.flowlayoutCar = null;
    target.flowlayoutGood = null;
    target.tvCishu = null;
    target.layAgain = null;
    target.layGooodWeight = null;
    target.flowlayoutWeight = null;
  }
}
