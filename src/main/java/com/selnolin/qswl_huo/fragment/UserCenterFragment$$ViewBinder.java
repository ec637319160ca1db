/*
 * Connects each view field of UserCenterFragment to its view in the inflated layout, and routes
 * clicks on the clickable ones into the fragment's single onClick method. bind looks up every id
 * through the ButterKnife Finder, casts the view to the field's type and stores it on the target.
 * For clickable views it then attaches a DebouncingOnClickListener that forwards the clicked view.
 * unbind nulls the same fields, so bind must run after the layout is inflated and unbind when that
 * view hierarchy is torn down, as the fragment does in onCreateView and onDestroyView.
 */
package com.selnolin.qswl_huo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.view.CountNumberView;
import com.selnolin.qswl_huo.view.VpSwipeRefreshLayout;

/**
 * Generic over T extending UserCenterFragment so a subclass can use the same binding; it writes
 * the fragment's package-private fields directly, which only works because it sits in the same
 * package.
 */
public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, and for a clickable view the listener is
    // attached to this same reference, so in each group the lookup must come before
    // setOnClickListener.
    View view;
    // findRequiredView throws when the id is not found in source, naming the field from the quoted
    // description, so a layout without any of these ids stops binding instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // castView casts to the field's declared type, here TextView; if the layout has a view of an
    // incompatible type at this id, it fails with the same description.
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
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
    view = finder.findRequiredView(source, R.id.tv_record_jiaoyi, "field 'tvRecordJiaoyi'");
    target.tvRecordJiaoyi = finder.castView(view, R.id.tv_record_jiaoyi, "field 'tvRecordJiaoyi'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    // For views that also carry a click handler, the description names both the field and onClick,
    // so a failure points at both bindings.
    view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'ivUserPhoto' and method 'onClick'");
    target.ivUserPhoto = finder.castView(view, R.id.iv_user_photo, "field 'ivUserPhoto'");
    // DebouncingOnClickListener ignores further debounced clicks until the current one has been
    // handled and re-enabled on the main thread, so a quick double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick, which tells the views apart by
        // their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_mine_account, "field 'layMineAccount' and method 'onClick'");
    target.layMineAccount = finder.castView(view, R.id.lay_mine_account, "field 'layMineAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain display fields like this one get no listener; only ids listed in the fragment's
    // @OnClick get the debouncing wrapper.
    view = finder.findRequiredView(source, R.id.tv_danzi, "field 'tvDanzi'");
    target.tvDanzi = finder.castView(view, R.id.tv_danzi, "field 'tvDanzi'");
    view = finder.findRequiredView(source, R.id.lay_yunshudan, "field 'layYunshudan' and method 'onClick'");
    target.layYunshudan = finder.castView(view, R.id.lay_yunshudan, "field 'layYunshudan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_renzheng, "field 'tvRenzheng'");
    target.tvRenzheng = finder.castView(view, R.id.tv_renzheng, "field 'tvRenzheng'");
    view = finder.findRequiredView(source, R.id.lay_renzheng, "field 'layRenzheng' and method 'onClick'");
    target.layRenzheng = finder.castView(view, R.id.lay_renzheng, "field 'layRenzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_changyonglu, "field 'layChangyonglu' and method 'onClick'");
    target.layChangyonglu = finder.castView(view, R.id.lay_changyonglu, "field 'layChangyonglu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_share, "field 'layShare' and method 'onClick'");
    target.layShare = finder.castView(view, R.id.lay_share, "field 'layShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_shezhi, "field 'layShezhi' and method 'onClick'");
    target.layShezhi = finder.castView(view, R.id.lay_shezhi, "field 'layShezhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.iv_renzheng, "field 'ivRenzheng'");
    target.ivRenzheng = finder.castView(view, R.id.iv_renzheng, "field 'ivRenzheng'");
    // The refresh layout is stored under mRefresh, a name unrelated to its id rl_news_refresh, so
    // look for mRefresh in the fragment's code.
    view = finder.findRequiredView(source, R.id.rl_news_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.rl_news_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.lay_mine_jifen, "field 'layMineJifen' and method 'onClick'");
    target.layMineJifen = finder.castView(view, R.id.lay_mine_jifen, "field 'layMineJifen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_record, "field 'layRecord' and method 'onClick'");
    target.layRecord = finder.castView(view, R.id.lay_record, "field 'layRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_address, "field 'layAddress' and method 'onClick'");
    target.layAddress = finder.castView(view, R.id.lay_address, "field 'layAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_level, "field 'ivLevel'");
    target.ivLevel = finder.castView(view, R.id.iv_level, "field 'ivLevel'");
    view = finder.findRequiredView(source, R.id.iv_guaranteed, "field 'ivGuaranteed'");
    target.ivGuaranteed = finder.castView(view, R.id.iv_guaranteed, "field 'ivGuaranteed'");
    view = finder.findRequiredView(source, R.id.tv_integral_giveing, "field 'tvIntegralGiveing'");
    target.tvIntegralGiveing = finder.castView(view, R.id.tv_integral_giveing, "field 'tvIntegralGiveing'");
    view = finder.findRequiredView(source, R.id.lay_mine_giveing, "field 'layMineGiveing' and method 'onClick'");
    target.layMineGiveing = finder.castView(view, R.id.lay_mine_giveing, "field 'layMineGiveing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_deposit, "field 'tvMineDeposit'");
    target.tvMineDeposit = finder.castView(view, R.id.tv_mine_deposit, "field 'tvMineDeposit'");
    view = finder.findRequiredView(source, R.id.lay_mine_deposit, "field 'layMineDeposit' and method 'onClick'");
    target.layMineDeposit = finder.castView(view, R.id.lay_mine_deposit, "field 'layMineDeposit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_bankcard, "field 'tvMineBankcard'");
    target.tvMineBankcard = finder.castView(view, R.id.tv_mine_bankcard, "field 'tvMineBankcard'");
    view = finder.findRequiredView(source, R.id.lay_mine_mybankcard, "field 'layMineMybankcard' and method 'onClick'");
    target.layMineMybankcard = finder.castView(view, R.id.lay_mine_mybankcard, "field 'layMineMybankcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_mine_mycars, "field 'layMineMycars' and method 'onClick'");
    target.layMineMycars = finder.castView(view, R.id.lay_mine_mycars, "field 'layMineMycars'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_mine_sharerecord, "field 'layMineSharerecord' and method 'onClick'");
    target.layMineSharerecord = finder.castView(view, R.id.lay_mine_sharerecord, "field 'layMineSharerecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_mine_exit is a TextView but is still clickable and bound both as a field and to onClick.
    view = finder.findRequiredView(source, R.id.tv_mine_exit, "field 'tvMineExit' and method 'onClick'");
    target.tvMineExit = finder.castView(view, R.id.tv_mine_exit, "field 'tvMineExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_usercenter_info, "field 'layUsercenterInfo' and method 'onClick'");
    target.layUsercenterInfo = finder.castView(view, R.id.lay_usercenter_info, "field 'layUsercenterInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_mine_fedbacklist, "field 'layMineFedbacklist' and method 'onClick'");
    target.layMineFedbacklist = finder.castView(view, R.id.lay_mine_fedbacklist, "field 'layMineFedbacklist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind set, in bind's order; after this, the fragment's null checks on
   * mRefresh in its network callbacks detect that the view is gone.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.tvRecordJiaoyi = null;
    target.linearLayout = null;
    target.ivUserPhoto = null;
    target.layMineAccount = null;
    target.tvDanzi = null;
    target.layYunshudan = null;
    target.tvRenzheng = null;
    target.layRenzheng = null;
    target.layChangyonglu = null;
    target.layShare = null;
    target.layShezhi = null;
    target.tvMoney = null;
    target.ivRenzheng = null;
    // mRefresh becoming null here is what getUserInfo's callbacks test before touching any view.
    target.mRefresh = null;
    target.tvIntegral = null;
    target.layMineJifen = null;
    target.layRecord = null;
    target.layAddress = null;
    target.ivLevel = null;
    target.ivGuaranteed = null;
    target.tvIntegralGiveing = null;
    target.layMineGiveing = null;
    target.tvMineDeposit = null;
    target.layMineDeposit = null;
    target.tvMineBankcard = null;
    target.layMineMybankcard = null;
    target.layMineMycars = null;
    target.layMineSharerecord = null;
    target.tvMineExit = null;
    target.layUsercenterInfo = null;
    target.layMineFedbacklist = null;
  }
}
