/*
 * Shows the tab screen only when a stored user exists. It checks the in-memory singleton first and
 * then the saved preference; if neither has a user, it hands off to ContentActivity and closes.
 * Tab selection drives showTab, which keeps one fragment per tab in the fragments array and tracks
 * the visible one in current. The order of TABS must match the switch in createTab, because a
 * tab's position is the index passed to both.
 */
package com.selreren.tv;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.mvp.fragment.BBSFragment;
import com.selreren.tv.mvp.fragment.Home.HomeFragment;
import com.selreren.tv.mvp.fragment.Mall.MallHomeFragment;
import com.selreren.tv.mvp.fragment.Mall.ShoppingCartFragment;
import com.selreren.tv.mvp.fragment.Mine.MineFragment;
import com.selreren.tv.util.SPUtils;
import com.selreren.tv.util.SpSingleInstance;

/**
 * The launcher. Restores the signed-in user, or sends a signed-out user to the login screen; then
 * shows the five tabs: home, mall, cart, forum and mine.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The tab labels in position order. Their count also sizes fragments, so a new label needs a
     * matching case in createTab or it falls through to the default MineFragment.
     */
    private static final String[] TABS = {"首页", "商城", "购物车", "论坛", "我的"};
    private final Fragment[] fragments = new Fragment[TABS.length];
    /**
     * -1 means nothing is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpSingleInstance sp = SpSingleInstance.getSpSingleInstance();
        // Preferences are read only when the in-memory copy is empty, and the result is stored
        // back in the singleton.
        if (sp.getUserBean() == null) {
            sp.setUserBean(SPUtils.getObJ1(this, "userbean"));
        }
        // Still null means there is no saved user either. It opens ContentActivity with
        // key_fragment 4 and finishes, returning before setContentView so no tabs are built.
        if (sp.getUserBean() == null) {
            startActivity(new Intent(this, ContentActivity.class).putExtra("key_fragment", 4));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        TabLayout tabLayout = findViewById(R.id.main_tabs);
        // Tabs are added in TABS order, so a tab's position equals its index in TABS and in
        // fragments.
        for (String tab : TABS) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener is attached after the tabs are added, so the first tab is shown by this
        // explicit call.
        showTab(0);
    }

    /**
     * Maps a tab position to a new fragment. Index 4 and any other unmatched index give
     * MineFragment.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return MallHomeFragment.newInstance();
            case 2:
                return ShoppingCartFragment.newInstance();
            case 3:
                return BBSFragment.newInstance();
            default:
                return MineFragment.newInstance();
        }
    }

    /**
     * Each tab's fragment is made when it is first shown and kept, hidden, while another shows.
     */
    private void showTab(int index) {
        // For the tab already shown, it returns before opening a transaction, so the fragment is
        // never added twice.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This is skipped on the first call, when current is still -1.
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // The fragment is added only on the first visit; adding it again would put a second copy
        // in main_content. For example, going from tab 0 to tab 2 for the first time hides
        // fragments[0], adds a new ShoppingCartFragment and sets current to 2. Going back to 0
        // hides fragments[2] and shows fragments[0].
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commit schedules the transaction rather than running it at once. current is updated
        // right away, so a quick second tap compares against the new index.
        transaction.commit();
        current = index;
    }
}
