/*
 * Callback that reports a new item position as an int.
 */
package com.jude.rollviewpager.hintview;

public interface OnItemChangeListener {
    void onItemChange(int position);
}
