/*
 * Hosts the app's main pages under a bottom tab bar and keeps each page's fragment alive after it
 * is first shown. initView builds the page array, then links each child view of the main_tabs bar
 * to showTab through a tag holding its index. showTab swaps pages in a single fragment transaction
 * and recolours the old and new tabs. Tabs and pages are matched by position, so the bar must not
 * have more children than the seven pages.
 */
package com.zalnovio.tyjw;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnovio.tyjw.base.BaseActivity;
import com.zalnovio.tyjw.fragments.CommuitityFragment;
import com.zalnovio.tyjw.fragments.HomeFragment;
import com.zalnovio.tyjw.fragments.KindFragment;
import com.zalnovio.tyjw.fragments.MyFragment2;
import com.zalnovio.tyjw.fragments.TyFragment;
import com.zalnovio.tyjw.fragments.VIPFragment;
import com.zalnovio.tyjw.fragments.VipFragment2;

/**
 * The main screen: a bottom bar of seven tabs over the page fragments. A page is added the first
 * time its tab is chosen; switching hides the old page and shows the new one.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /** The tab on screen, 0 for the home page. */
    public static int currentTabIndex;

    /**
     * Entry i belongs to child i of the tab bar; the order of the array decides which page each
     * tab opens.
     */
    private Fragment[] fragments;
    private TextView[] tabs;
    /**
     * Starts at -1, so the first showTab call has no page to hide and no tab to grey out.
     */
    private int shownIndex = -1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        fragments = new Fragment[]{new HomeFragment(), new KindFragment(), new CommuitityFragment(),
                new TyFragment(), new VipFragment2(), new VIPFragment(), new MyFragment2()};
        LinearLayout tabBar = findViewById(R.id.main_tabs);
        tabs = new TextView[tabBar.getChildCount()];
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = (TextView) tabBar.getChildAt(i);
            // The index is stored as the tag so that a single onClick can find the page without
            // comparing view ids.
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        showTab((Integer) v.getTag());
    }

    private void showTab(int index) {
        // Choosing the tab already shown returns at once, so its page is neither added again nor
        // touched.
        if (index == shownIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shownIndex >= 0) {
            transaction.hide(fragments[shownIndex]);
            tabs[shownIndex].setTextColor(getResources().getColor(R.color.col_999));
        }
        // A page is added only on its first visit; later visits show the hidden instance, which
        // keeps its views and state between switches.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_container, fragments[index]);
        }
        transaction.commit();
        tabs[index].setTextColor(getResources().getColor(R.color.red1));
        shownIndex = index;
        // The value is static, so it can be read without a reference to this activity.
        currentTabIndex = index;
    }
}
