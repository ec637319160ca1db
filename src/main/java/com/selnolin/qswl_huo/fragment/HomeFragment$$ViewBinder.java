/*
 * Binds the home fragment's fields to views in its inflated layout and sends clicks on nine of
 * those views to the fragment's single onClick method. bind looks up each view by resource id
 * through the Finder, casts it to the field's declared type and stores it on the target.
 * ButterKnife's findRequiredView throws when an id is absent, and the quoted description names the
 * field that failed. unbind later sets every field that bind filled back to null, so the fragment
 * holds no view references once its view is gone. The target's onClick switches on the clicked
 * view's id, so each listener passes the view through unchanged.
 */
package com.selnolin.qswl_huo.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.rollviewpager.RollPagerView;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.view.VpSwipeRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Type parameter T lets the same binder fill any subclass of HomeFragment, since every field and
 * onClick are reached through the target.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only has to hold a view between its lookup and
        // the click listener attached right after it.
        View view;
        view = finder.findRequiredView(source, R.id.rp_fragment_fourth_banner, "field 'rpFragmentFourthBanner'");
        target.rpFragmentFourthBanner = finder.castView(view, R.id.rp_fragment_fourth_banner, "field 'rpFragmentFourthBanner'");
        view = finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'");
        target.marqueeView = finder.castView(view, R.id.marqueeView, "field 'marqueeView'");
        view = finder.findRequiredView(source, R.id.shuoye_lay_ggao, "field 'shuoyeLayGgao'");
        target.shuoyeLayGgao = finder.castView(view, R.id.shuoye_lay_ggao, "field 'shuoyeLayGgao'");
        view = finder.findRequiredView(source, R.id.tv_address_from, "field 'tvAddressFrom'");
        target.tvAddressFrom = finder.castView(view, R.id.tv_address_from, "field 'tvAddressFrom'");
        view = finder.findRequiredView(source, R.id.tv_address_to, "field 'tvAddressTo'");
        target.tvAddressTo = finder.castView(view, R.id.tv_address_to, "field 'tvAddressTo'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tvLeixing'");
        target.tvLeixing = finder.castView(view, R.id.tv_leixing, "field 'tvLeixing'");
        view = finder.findRequiredView(source, R.id.tv_chechang, "field 'tvChechang'");
        target.tvChechang = finder.castView(view, R.id.tv_chechang, "field 'tvChechang'");
        view = finder.findRequiredView(source, R.id.tv_chezhong, "field 'tvChezhong'");
        target.tvChezhong = finder.castView(view, R.id.tv_chezhong, "field 'tvChezhong'");
        view = finder.findRequiredView(source, R.id.tv_chexing, "field 'tvChexing'");
        target.tvChexing = finder.castView(view, R.id.tv_chexing, "field 'tvChexing'");
        view = finder.findRequiredView(source, R.id.lay_right, "field 'layRight'");
        target.layRight = finder.castView(view, R.id.lay_right, "field 'layRight'");
        view = finder.findRequiredView(source, R.id.tv_zhuangchedate, "field 'tvZhuangchedate'");
        target.tvZhuangchedate = finder.castView(view, R.id.tv_zhuangchedate, "field 'tvZhuangchedate'");
        // The description names both the field and the method, so a missing tv_caozuo reports both
        // bindings; the same view gets the field value and a click listener.
        view = finder.findRequiredView(source, R.id.tv_caozuo, "field 'tvCaozuo' and method 'onClick'");
        target.tvCaozuo = finder.castView(view, R.id.tv_caozuo, "field 'tvCaozuo'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has
        // finished dispatching on the main thread, so a fast double tap on a tile opens its screen
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_fahuo, "field 'layFahuo' and method 'onClick'");
        target.layFahuo = finder.castView(view, R.id.lay_fahuo, "field 'layFahuo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_fabu, "field 'layFabu' and method 'onClick'");
        target.layFabu = finder.castView(view, R.id.lay_fabu, "field 'layFabu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_luxian, "field 'layLuxian' and method 'onClick'");
        target.layLuxian = finder.castView(view, R.id.lay_luxian, "field 'layLuxian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_order, "field 'layOrder' and method 'onClick'");
        target.layOrder = finder.castView(view, R.id.lay_order, "field 'layOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_newData, "field 'layNewData' and method 'onClick'");
        target.layNewData = finder.castView(view, R.id.lay_newData, "field 'layNewData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // lay_wu is bound only as a field with no listener; the fragment swaps its visibility
        // against lay_newData to show either the empty placeholder or the latest-post card.
        view = finder.findRequiredView(source, R.id.lay_wu, "field 'layWu'");
        target.layWu = finder.castView(view, R.id.lay_wu, "field 'layWu'");
        view = finder.findRequiredView(source, R.id.lay_new_fabu, "field 'layNewFabu' and method 'onClick'");
        target.layNewFabu = finder.castView(view, R.id.lay_new_fabu, "field 'layNewFabu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_message, "field 'layMessage' and method 'onClick'");
        target.layMessage = finder.castView(view, R.id.lay_message, "field 'layMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_dingdang, "field 'ivDingdang'");
        target.ivDingdang = finder.castView(view, R.id.iv_dingdang, "field 'ivDingdang'");
        // The field name differs from the id here: rl_news_refresh is stored in mRefresh, the
        // swipe-refresh container that the fragment's requests stop spinning.
        view = finder.findRequiredView(source, R.id.rl_news_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.rl_news_refresh, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.tv_new_detail, "field 'tvNewDetail'");
        target.tvNewDetail = finder.castView(view, R.id.tv_new_detail, "field 'tvNewDetail'");
        // Ninth and last clickable view; its listener, like the others, lands in the same onClick
        // switch.
        view = finder.findRequiredView(source, R.id.lay_helpcenter_fg01, "field 'layHelpcenterFg01' and method 'onClick'");
        target.layHelpcenterFg01 = finder.castView(view, R.id.lay_helpcenter_fg01, "field 'layHelpcenterFg01'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the fields set in bind, in the same order. Listeners stay on the views, which
     * are dropped with the view hierarchy. Any fragment code that runs after this and touches
     * these fields sees null.
     */
    @Override
    public void unbind(T target) {
        target.rpFragmentFourthBanner = null;
        target.marqueeView = null;
        target.shuoyeLayGgao = null;
        target.tvAddressFrom = null;
        target.tvAddressTo = null;
        target.tvDate = null;
        target.tvLeixing = null;
        target.tvChechang = null;
        target.tvChezhong = null;
        target.tvChexing = null;
        target.layRight = null;
        target.tvZhuangchedate = null;
        target.tvCaozuo = null;
        target.layFahuo = null;
        target.layFabu = null;
        target.layLuxian = null;
        target.layOrder = null;
        target.layNewData = null;
        target.layWu = null;
        target.layNewFabu = null;
        target.layMessage = null;
        target.ivDingdang = null;
        target.mRefresh = null;
        target.tvNewDetail = null;
        target.layHelpcenterFg01 = null;
    }
}
