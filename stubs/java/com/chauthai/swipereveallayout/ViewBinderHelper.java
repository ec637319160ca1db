// Stand-in for the SwipeRevealLayout library: keeps each list item's open/closed state by item id, so a recycled
// SwipeRevealLayout shows the state of the item it is bound to; the states survive through a Bundle.
package com.chauthai.swipereveallayout;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class ViewBinderHelper {
    private static final String BUNDLE_KEY = "ViewBinderHelper_states";
    private final Map<String, Boolean> mStates = new HashMap<>();

    public void bind(SwipeRevealLayout layout, final String id) {
        layout.mListener = null;
        if (Boolean.TRUE.equals(mStates.get(id))) layout.open(false);
        else layout.close(false);
        layout.mListener = opened -> mStates.put(id, opened);
    }

    public void saveStates(Bundle outState) {
        if (outState == null) return;
        Bundle states = new Bundle();
        for (Map.Entry<String, Boolean> e : mStates.entrySet()) states.putBoolean(e.getKey(), e.getValue());
        outState.putBundle(BUNDLE_KEY, states);
    }

    public void restoreStates(Bundle inState) {
        Bundle states = inState == null ? null : inState.getBundle(BUNDLE_KEY);
        if (states == null) return;
        mStates.clear();
        for (String key : states.keySet()) mStates.put(key, states.getBoolean(key));
    }
}
