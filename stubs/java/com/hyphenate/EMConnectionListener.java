// Stand-in for the Hyphenate chat SDK: what a connection listener is told.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
