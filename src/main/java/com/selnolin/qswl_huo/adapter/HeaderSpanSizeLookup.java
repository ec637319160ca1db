/*
 * Makes header and footer rows of a grid take the given span size while every other position takes
 * one column.
 */
package com.selnolin.qswl_huo.adapter;

import android.support.v7.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private HeaderAndFooterRecyclerViewAdapter adapter;
    private int mSpanSize = 1;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {

        // Passing 3 makes a header or footer take 3 columns; items always take 1.
        if (adapter.isHeader(position) || adapter.isFooter(position)) {
            return mSpanSize;
        }

        return 1;
    }

}
