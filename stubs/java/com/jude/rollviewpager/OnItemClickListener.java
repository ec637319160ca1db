// Stand-in for the RollViewPager library: a tap on a page, with the page's index in the adapter's data.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
