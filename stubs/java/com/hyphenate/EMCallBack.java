// Stand-in for the Hyphenate chat SDK: the outcome of a chat-server call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
