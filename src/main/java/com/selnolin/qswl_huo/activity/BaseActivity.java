/*
 * Base activity for every screen in the app. Each instance registers itself in ActivityStack on
 * create and is removed on destroy, which lets login and authentication prompts attach to the
 * topmost screen. It holds shared fields for requests, paging and loading that subclasses fill in,
 * and empty init/getData hooks they override. It also offers title-bar helpers, a toast, phone
 * number checking and chat login/logout. A receiver helper and a single reusable dialog handle the
 * network broadcasts MainActivity sends.
 */
package com.selnolin.qswl_huo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.utils.ActivityStack;
import com.yolanda.nohttp.rest.Request;

/**
 * 所有界面的基类：登记到 ActivityStack，提供标题栏和列表页的公共字段
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Equals this once onCreate has run.
     */
    public Activity baseContext;
    /**
     * Subclasses store their current request here and replace it for each new call.
     */
    public Request<String> mRequest;
    /**
     * Page counter for list screens; starts at page 1.
     */
    public int pageNum = 1;
    public boolean isLoadingMore = false;
    public boolean isFirst = true;
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public Dialog dialog_Loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContext = this;
        // Pushed during onCreate, so ActivityStack.currentActivity() can return this screen once
        // it exists.
        ActivityStack.getScreenManager().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Popped before super.onDestroy, so the stack never returns a screen that is being
        // destroyed.
        ActivityStack.getScreenManager().popActivity(this);
        super.onDestroy();
    }

    /**
     * Empty hooks; each subclass overrides only the variants it needs.
     */
    public void init() {
    }

    public void getData() {
    }

    public void getData(boolean showLoading) {
    }

    public void getData(int page, boolean showLoading) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** 标题栏：标题文字，返回键关闭界面 */
    public void changeTitle(String title) {
        // Both views are looked up by id and skipped when absent, so layouts without a title bar
        // can call this too.
        TextView tvTitle = findViewById(R.id.tv_common_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View back = findViewById(R.id.btn_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /** 标题栏右侧文字 */
    public void showRight(String text) {
        // Only sets the text and makes it visible; subclasses attach their own click listener, as
        // FaBuActivity does.
        TextView right = findViewById(R.id.to_title_right);
        if (right != null) {
            right.setText(text);
            right.setVisibility(View.VISIBLE);
        }
    }

    /** 手机号：1 开头的 11 位数字 */
    public boolean isMobileNo(String mobile) {
        // A null string is false. Example: "10000000000" (1 plus ten digits) passes, while a
        // ten-digit number or one starting with 2 fails.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public void hideSoftInput(Context context, View view) {
        // The service may be null, in which case nothing is hidden.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 登录环信（聊天服务器） */
    public void loginHuanxinServer(String account, String pwd) {
        // All callbacks are empty, so the caller gets no report of whether login succeeded.
        EMClient.getInstance().login(account, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** 退出环信 */
    public void hxLogout() {
        EMClient.getInstance().logout(true);
    }

    /** 未登录：提示去登录 */
    public void showLoginDialog() {
        showGoDialog("您还未登录，请先登录", "去登录", LoginActivity.class);
    }

    /** 未认证：提示去认证 */
    public void showDialog() {
        showGoDialog("您还未认证，请先认证", "去认证", ZhiZiConfirm.class);
    }

    /** 在最上面的界面上弹出提示，确定后打开 target */
    private void showGoDialog(String message, String ok, final Class<? extends Activity> target) {
        // Uses the topmost screen from ActivityStack, falling back to this one when the stack
        // returns null. The dialog and the started activity both belong to that screen.
        final Activity top = ActivityStack.getScreenManager().currentActivity() != null
                ? ActivityStack.getScreenManager().currentActivity() : this;
        new AlertDialog.Builder(top).setMessage(message)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        top.startActivity(new Intent(top, target));
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * Built on first use and reused, so repeated disconnect events show the same dialog instead of
     * stacking new ones.
     */
    private Dialog netDialog;

    /** 收 MainActivity 转发的网络断开（net_break）、连上（net_connect） */
    public void registerNetReceiver(BroadcastReceiver receiver) {
        // The two actions MainActivity broadcasts from its network listener.
        IntentFilter filter = new IntentFilter("net_break");
        filter.addAction("net_connect");
        // From Android 13 (TIRAMISU), a receiver registered at runtime must declare whether it is
        // exported; RECEIVER_NOT_EXPORTED limits it to broadcasts from within the app.
        // Unregistering is left to the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /** 网络断开的提示 */
    public void showNetDialog() {
        if (netDialog == null) {
            netDialog = new AlertDialog.Builder(this).setMessage("网络连接已断开，请检查网络设置")
                    .setPositiveButton("确定", null).create();
        }
        netDialog.show();
    }

    /** 网络连上：关掉断网提示 */
    public void dismissNetDialog() {
        // Does nothing if the dialog was never created or is not showing.
        if (netDialog != null && netDialog.isShowing()) {
            netDialog.dismiss();
        }
    }
}
