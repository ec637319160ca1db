package com.selnolin.qswl_huo.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录所有打开的界面（BaseActivity 在 onCreate 时加入，onDestroy 时移除）
 */
public class ActivityStack {

    private static ActivityStack instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized ActivityStack getScreenManager() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 最上面（最后打开）的界面 */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** 关闭该类的界面 */
    public void popOneActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /** 关闭除该类以外的所有界面 */
    public void popAllActivityExceptOne(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    public void popAllActivityExcept(Class<?> cls) {
        popAllActivityExceptOne(cls);
    }

    public boolean isContainsActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }
}
