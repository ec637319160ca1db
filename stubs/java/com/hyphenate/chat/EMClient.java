// Stand-in for the Hyphenate chat SDK: a chat server in memory. Accounts live as long as the process; login checks
// the password; the callbacks run on the calling thread.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final Map<String, String> accounts = new HashMap<>();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password))
            throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "illegal user name or password");
        if (accounts.containsKey(username))
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exist");
        accounts.put(username, password);
    }

    public void login(String username, String password, EMCallBack callback) {
        boolean ok;
        synchronized (this) {
            ok = password != null && password.equals(accounts.get(username));
            if (ok) currentUser = username;
        }
        if (ok) callback.onSuccess();
        else callback.onError(EMError.USER_AUTHENTICATION_FAILED, "invalid user name or password");
    }

    public int logout(boolean unbindToken) {
        synchronized (this) {
            currentUser = null;
        }
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) callback.onSuccess();
    }

    public synchronized boolean isConnected() {
        return currentUser != null;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }
}
