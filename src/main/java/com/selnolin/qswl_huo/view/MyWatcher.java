/*
 * Applies at most one trimming rule per text change and relies on its own edits re-running it to
 * settle the rest.
 */
package com.selnolin.qswl_huo.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 数字输入限制：整数部分至多 integers 位，小数至多 decimals 位
 */
public class MyWatcher implements TextWatcher {

    private final int integers;
    private final int decimals;

    public MyWatcher(int integers, int decimals) {
        this.integers = integers;
        this.decimals = decimals;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Editing s calls this watcher again. With 5 and 2, "1234567.891" first becomes
        // "1234567.89", and the next pass turns it into "12345.89".
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot == 0) {
            // A leading point gets a 0 in front, so ".5" becomes "0.5".
            s.insert(0, "0");
        } else if (dot > 0 && text.length() - dot - 1 > decimals) {
            s.delete(dot + decimals + 1, text.length());
        } else if (dot < 0 && text.length() > integers) {
            s.delete(integers, text.length());
        } else if (dot > integers) {
            s.delete(integers, dot);
        }
    }
}
