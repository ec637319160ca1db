// Stand-in for the Hyphenate chat SDK: the chat server's word that the logged-in account has logged in on another
// device. A broadcast of ACTION_LOGIN_ANOTHER_DEVICE delivers it (declared in the app's manifest).
package com.hyphenate.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConflictReceiver extends BroadcastReceiver {
    public static final String ACTION_LOGIN_ANOTHER_DEVICE = "com.hyphenate.chat.LOGIN_ANOTHER_DEVICE";

    @Override
    public void onReceive(Context context, Intent intent) {
        EMClient.getInstance().loggedInElsewhere();
    }
}
