/*
 * Hosts the four main tabs (home, find car, orders, mine) as fragments. All four are added once
 * and then only shown or hidden. The static IndexTag lets other screens choose a tab, and onResume
 * switches to it when it differs from the tab on screen. The activity also opens the screen a push
 * notification points to and re-sends network changes as "net_connect"/"net_break" broadcasts. It
 * sends the user to login with isTi=1 when the chat account is logged in on another device, runs
 * the invite share for the user-center fragment, and passes the activity's own permission results
 * to every tab. A static instance reference exposes the live activity, and onDestroy clears it and
 * removes the listeners.
 */
package com.selnolin.qswl_huo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.selnolin.qswl_huo.activity.BaseActivity;
import com.selnolin.qswl_huo.activity.GGDeActivity;
import com.selnolin.qswl_huo.activity.LoginActivity;
import com.selnolin.qswl_huo.activity.MineFaBuActivity;
import com.selnolin.qswl_huo.activity.OrderDeActivity;
import com.selnolin.qswl_huo.fragment.FindCarFragment;
import com.selnolin.qswl_huo.fragment.HomeFragment;
import com.selnolin.qswl_huo.fragment.OrderFragment;
import com.selnolin.qswl_huo.fragment.UserCenterFragment;
import com.selnolin.qswl_huo.receiver.NetObsever;
import com.selnolin.qswl_huo.share.Const;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import util.PopupWindowShareUtils;

/**
 * 主界面：首页(1)、找车(2)、运单(3)、我的(4) 四个标签
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, UserCenterFragment.OnShareListener {

    /** 当前显示的标签，别处改了它，回到本界面时切过去 */
    public static int IndexTag = 1;

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this object, so a
     * newer MainActivity created before the old one is destroyed keeps its reference.
     */
    private static MainActivity instance;

    /**
     * Index i here pairs with fragments[i] and with tag i + 1, so this order must stay in step
     * with createTab: home, find car, orders, mine.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_find_car, R.id.tab_order, R.id.tab_mine};
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * Tag currently on screen. It starts at 0, which matches no tab, so the first onResume always
     * calls showTab(IndexTag).
     */
    private int shown;

    /**
     * Started in onCreate and stopped in onDestroy.
     */
    private final NetObsever netObsever = new NetObsever(this);

    /** 帐号在别的设备上登录：被迫下线 */
    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int error) {
            // Only this error code reacts; every other disconnect reason is ignored here.
            if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                startActivity(new Intent(MainActivity.this, LoginActivity.class).putExtra("isTi", 1));
            }
        }
    };

    /**
     * Returns null before the first onCreate and after onDestroy, so callers must check the
     * result.
     */
    public static MainActivity getScreenManager() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        init();
        // Handles the launching intent; onNewIntent covers later intents delivered to this same
        // instance.
        openPushed(getIntent());
        // Each network change becomes an app broadcast; BaseActivity.registerNetReceiver
        // subscribes to exactly these two actions.
        netObsever.requestNetStateUpdate(new NetObsever.NetStateListener() {
            @Override
            public void onConnect() {
                sendBroadcast(new Intent("net_connect"));
            }

            @Override
            public void netState() {
                sendBroadcast(new Intent("net_break"));
            }
        });
        // Removed again in onDestroy; otherwise the SDK would keep calling into a destroyed
        // activity.
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openPushed(intent);
    }

    /** 由推送打开时（isTuiSong 为 1），接着打开推送所指的界面：订单、公告或我的发布 */
    private void openPushed(Intent intent) {
        // Nothing happens unless isTuiSong is 1. The branches below are tried in order and the
        // first match wins. For example, an intent with both isOrder=1 and ggid opens only the
        // order detail.
        if (intent.getIntExtra("isTuiSong", 0) != 1) {
            return;
        }
        if (intent.getIntExtra("isOrder", 0) == 1) {
            startActivity(new Intent(this, OrderDeActivity.class).putExtra("ddid", intent.getStringExtra("ddid")));
        } else if (intent.hasExtra("ggid")) {
            // Presence is checked with hasExtra, but the value is read as an int, so a ggid stored
            // under another type arrives as -1.
            startActivity(new Intent(this, GGDeActivity.class).putExtra("ggid", intent.getIntExtra("ggid", -1)));
        } else if (intent.getIntExtra("isFaBu", 0) == 1) {
            startActivity(new Intent(this, MineFaBuActivity.class));
        }
    }

    @Override
    public void init() {
        // All four fragments are added hidden in one transaction. commitNow applies it at once, so
        // showTab in the following onResume finds them attached.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            fragments[i] = createTab(i + 1);
            ft.add(R.id.main_content, fragments[i], "tab" + (i + 1)).hide(fragments[i]);
            findViewById(TAB_IDS[i]).setOnClickListener(this);
        }
        ft.commitNow();
        for (Fragment fragment : fragments) {
            // Starts with every menu hidden; showTab turns on only the visible fragment's menu.
            fragment.setMenuVisibility(false);
        }
    }

    /**
     * Tags 1 to 3 map to their fragments, and any other value, including 4, yields
     * UserCenterFragment.
     */
    private Fragment createTab(int tag) {
        switch (tag) {
            case 1: // 首页
                return HomeFragment.instantiation();
            case 2: // 找车
                return FindCarFragment.instantiation();
            case 3: // 运单
                return OrderFragment.instantiation();
            default: // 我的
                return UserCenterFragment.instantiation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: another screen sets IndexTag = 3 and finishes. On return, shown is still 1, so
        // showTab(3) brings up the orders tab.
        if (shown != IndexTag) {
            showTab(IndexTag);
        }
    }

    @Override
    public void onClick(View v) {
        // A view whose id is not in TAB_IDS matches no entry and changes nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                showTab(i + 1);
            }
        }
    }

    /** 切到标签 tag（1..4），被显示的标签收到 setMenuVisibility(true) */
    private void showTab(int tag) {
        // Writing both fields keeps them equal, so the next onResume does not switch again. tag is
        // expected in 1..4 and maps to index tag - 1.
        IndexTag = tag;
        shown = tag;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == tag - 1) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
            // The tab button's selected state follows the same index, so the bar highlights the
            // tab that is shown.
            findViewById(TAB_IDS[i]).setSelected(i == tag - 1);
        }
        // Committed synchronously before the menu visibility is set below, so the fragments are
        // already shown or hidden when they receive it.
        ft.commitNow();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i].setMenuVisibility(i == tag - 1);
        }
    }

    /**
     * Public so other code can reach it through getScreenManager(); it switches to the home tab.
     */
    public void backToHome() {
        showTab(1);
    }

    /**
     * Same as backToHome, but switches to the orders tab (tag 3).
     */
    public void backToOrder() {
        showTab(3);
    }

    /** 分享推荐链接 Const.link_all：QQ、QQ空间、微信、朋友圈 */
    @Override
    public void onShareClickListener() {
        // The dialog reports a 1-based type that indexes targets below. Example: type 3 gives
        // targets[2], which is WEIXIN.
        PopupWindowShareUtils.getInstance().getShareDialog(this, new PopupWindowShareUtils.ShareCallBack() {
            @Override
            public void doWork(int type) {
                SHARE_MEDIA[] targets = {SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
                new ShareAction(MainActivity.this).setPlatform(targets[type - 1]).withText("邀请您注册货主，发货找车更方便")
                        .withTargetUrl(Const.link_all).setCallback(new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                // The toast shows the platform's enum name, for example QQ.
                                showToast("已分享到" + platform);
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                showToast("分享失败：" + t.getMessage());
                            }
                        }).share();
            }

            @Override
            public void doBack() {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The support FragmentActivity puts a fragment's index in the upper 16 bits of
        // requestCode. Example: 0x10005 >> 16 = 1, so the result is left alone; a plain code such
        // as 5 >> 16 = 0 continues.
        if ((requestCode >> 16) != 0) {
            return; // 碎片自己申请的，FragmentActivity 已经交给它
        }
        // Results of requests made by the activity itself go to all four tabs, so each fragment
        // has to ignore request codes it did not issue.
        for (Fragment fragment : fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference before the listeners are removed and before super.onDestroy.
        if (instance == this) {
            instance = null;
        }
        netObsever.stopNetStateUpdate();
        EMClient.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();
    }
}
