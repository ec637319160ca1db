/*
 * Base for screens that show several fragments in frame_content and switch them with a row of text
 * tabs. A subclass calls initTabs once with its layout, title, tab ids and pages in matching
 * order. All pages are added hidden in one transaction, then select(0) shows the first. Tab
 * colours follow the choice: Zhu for the chosen tab, Font_1 for the rest.
 */
package com.selnolin.qswl_huo.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.selnolin.qswl_huo.R;

/**
 * 几页碎片放在 frame_content 里，顶部一排文字切换，选中的文字为主色
 */
public abstract class TabsActivity extends BaseActivity implements View.OnClickListener {

    private Fragment[] fragments;
    private TextView[] tabs;
    /**
     * Stays at -1 until the first select, so the first call has nothing to hide.
     */
    private int current = -1;

    /**
     * tabIds and pages pair by index, so pages needs at least as many entries as tabIds.
     */
    protected void initTabs(int layout, String title, int[] tabIds, Fragment... pages) {
        setContentView(layout);
        changeTitle(title);
        fragments = pages;
        tabs = new TextView[tabIds.length];
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = findViewById(tabIds[i]);
            tabs[i].setOnClickListener(this);
            ft.add(R.id.frame_content, fragments[i]).hide(fragments[i]);
        }
        ft.commit();
        select(0);
    }

    @Override
    public void onClick(View view) {
        // Finds the clicked tab's index by comparing view identity.
        for (int i = 0; i < tabs.length; i++) {
            if (view == tabs[i]) {
                select(i);
            }
        }
    }

    private void select(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hides only the previous page, so at most one page is shown after each switch.
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        ft.show(fragments[index]).commit();
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.Zhu : R.color.Font_1));
        }
    }
}
