// Stand-in for the Hyphenate chat SDK: a chat server in memory. Accounts live as long as the process; login checks
// the password; the callbacks run on the calling thread. The server's word that the account logged in on another
// device arrives as a broadcast of ACTION_LOGIN_ANOTHER_DEVICE (see ConflictReceiver).
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final Map<String, String> accounts = new HashMap<>();
    private String currentUser;
    private final List<EMConnectionListener> listeners = new ArrayList<>();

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

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeConnectionListener(EMConnectionListener listener) {
        listeners.remove(listener);
    }

    /** The account logged in elsewhere: this client is disconnected and its listeners are told. */
    void loggedInElsewhere() {
        List<EMConnectionListener> told;
        synchronized (this) {
            if (currentUser == null) return;
            currentUser = null;
            told = new ArrayList<>(listeners);
        }
        for (EMConnectionListener l : told) l.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
    }

    public synchronized boolean isConnected() {
        return currentUser != null;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }
}
