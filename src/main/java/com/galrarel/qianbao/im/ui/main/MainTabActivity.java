/*
 * Hosts the five bottom tabs named in TAB_FRAGMENTS, plus any other BaseFragment opened by class
 * name, showing one at a time in main_tab_content. initViews creates or recovers each tab fragment
 * and its bar view, bindListener wires the clicks, and initData or onNewIntent picks the page to
 * show. selectFragment is the single switching path: it hides the previous fragment, shows or adds
 * the target under its class-name tag, updates highlights and title, and posts a runnable that
 * later fires the tab callbacks. A static instance lets static helpers reach the live activity.
 */
package com.galrarel.qianbao.im.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.discovery.DiscoveryFragment;
import com.galrarel.qianbao.im.ui.friendscircle.SnsFragment;
import com.galrarel.qianbao.im.ui.homepage.HomepageFragment;
import com.galrarel.qianbao.im.ui.mepage.MePageActivity;
import com.galrarel.qianbao.im.ui.message.MsgCenterFragment;

import java.util.ArrayList;

/**
 * 主界面：底部页签（首页、消息、广场、发现、我），上方为当前页签的Fragment。
 */
public class MainTabActivity extends BaseActivity {

    /**
     * Holds the class name of the fragment to open; read by initData and onNewIntent.
     */
    public static final String EXTRA_FRAGMENT = "fragment";

    /** 页签的Fragment，按底部顺序 */
    private static final String[] TAB_FRAGMENTS = {
            HomepageFragment.class.getName(),
            MsgCenterFragment.class.getName(),
            SnsFragment.class.getName(),
            DiscoveryFragment.class.getName(),
            MePageActivity.class.getName()
    };

    /**
     * Set in initViews and cleared in onDestroy; the static helpers do nothing while it is null.
     */
    private static MainTabActivity instance;

    /**
     * Filled in initViews in TAB_FRAGMENTS order, which is the left-to-right bar order.
     */
    private final ArrayList<TabItem> tabItems = new ArrayList<TabItem>();

    /**
     * Created on the main thread, so posted runnables run there after work already queued,
     * including a just-committed fragment transaction.
     */
    private final Handler handler = new Handler();

    private LinearLayout tabBar;

    private TextView titleView;

    private Spinner actionBarSpinner;

    private BaseFragment currentFragment;

    /** 底部的一个页签 */
    public static final class TabItem {
        public final BaseTabFragment fragment;
        public final View view;
        final ImageView iconView;
        final TextView textView;

        TabItem(BaseTabFragment fragment, View view) {
            this.fragment = fragment;
            this.view = view;
            this.iconView = (ImageView) view.findViewById(R.id.tab_icon);
            this.textView = (TextView) view.findViewById(R.id.tab_text);
        }

        /**
         * The container, icon and text all change state, so each one's selector can switch.
         */
        final void setSelected(boolean selected) {
            view.setSelected(selected);
            iconView.setSelected(selected);
            textView.setSelected(selected);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainTabActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running instance, closing screens above it and
        // delivering the intent to onNewIntent instead of creating a new activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /** 打开主界面并显示给定类名的Fragment（页签之一，或单独一页） */
    public static void startWithFragment(Context context, String fragmentClassName) {
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_FRAGMENT, fragmentClassName);
        context.startActivity(intent);
    }

    public static void showActionBarSpinner() {
        MainTabActivity activity = instance;
        // Does nothing while no instance is alive or before initActionBar has built the spinner.
        if (activity == null || activity.actionBarSpinner == null) {
            return;
        }
        // The adapter from sns_title_array is made on the first call only and kept afterwards.
        if (activity.actionBarSpinner.getAdapter() == null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                    R.layout.main_tab_spinner_item, activity.getResources().getStringArray(R.array.sns_title_array));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.actionBarSpinner.setAdapter(adapter);
        }
        activity.actionBarSpinner.setVisibility(View.VISIBLE);
        // The spinner takes the title's place until the next selectFragment swaps them back.
        activity.titleView.setVisibility(View.GONE);
    }

    public static Spinner getActionBarSpinner() {
        return instance == null ? null : instance.actionBarSpinner;
    }

    /** 当前页的标题有变化时，重新显示标题 */
    public static void onEventMainThreadStub() {
        if (instance != null) {
            instance.updateTitle();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        // The stock title and up arrow are turned off, and a custom view filling the whole bar
        // holds the title and the spinner.
        mActionBar.setDisplayHomeAsUpEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        View custom = LayoutInflater.from(this).inflate(R.layout.main_tab_actionbar, null);
        mActionBar.setCustomView(custom, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        titleView = (TextView) custom.findViewById(R.id.actionbar_title);
        actionBarSpinner = (Spinner) custom.findViewById(R.id.actionbar_spinner);
    }

    @Override
    public void initViews(Context context, View view) {
        instance = this;
        // 页签共用的图片加载器（BaseFragment在onAttach时取用）
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        tabBar = (LinearLayout) findViewById(R.id.main_tab_bar);
        FragmentManager fm = getSupportFragmentManager();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String className : TAB_FRAGMENTS) {
            // A fragment the FragmentManager restored under its class-name tag is reused, so
            // recreating the activity does not add a second copy.
            Fragment fragment = fm.findFragmentByTag(className);
            if (fragment == null) {
                fragment = Fragment.instantiate(this, className);
            }
            // Every TAB_FRAGMENTS entry must be a BaseTabFragment subclass, or this cast throws.
            BaseTabFragment tabFragment = (BaseTabFragment) fragment;
            View itemView = inflater.inflate(R.layout.main_tab_item, tabBar, false);
            // Zero width with weight 1 gives each of the five tabs an equal fifth of the bar.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            tabBar.addView(itemView, params);
            TabItem item = new TabItem(tabFragment, itemView);
            // getTabIndex supplies the icon's drawable resource.
            item.iconView.setImageResource(tabFragment.getTabIndex());
            item.textView.setText(tabFragment.getPageName());
            tabFragment.mainTabItem = item;
            tabItems.add(item);
        }
    }

    @Override
    public void bindListener() {
        for (final TabItem item : tabItems) {
            item.view.setOnClickListener(new TabClickListener(this, item));
        }
    }

    @Override
    public void initData() {
        String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
        // A missing or empty extra opens TAB_FRAGMENTS[0].
        selectFragment(TextUtils.isEmpty(name) ? TAB_FRAGMENTS[0] : name);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String name = intent.getStringExtra(EXTRA_FRAGMENT);
        // An intent without a fragment name leaves the current page as it is.
        if (!TextUtils.isEmpty(name)) {
            selectFragment(name);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if no newer instance has replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    /** 点击页签：需要登录的页签先登录，登录成功再切过去 */
    final void onTabClicked(TabItem item) {
        // A tap on the current tab does nothing, not even a login check.
        if (item.fragment == currentFragment) {
            return;
        }
        // TRUE.equals also treats a null answer as no login needed.
        if (Boolean.TRUE.equals(item.fragment.isNeedLogin())) {
            // The switch then happens only in TabLoginListener after a successful login;
            // cancelling keeps the current tab.
            checkLoginQB(new TabLoginListener(this, item.fragment.getClass().getName()));
        } else {
            selectFragment(item.fragment.getClass().getName());
        }
    }

    /** 显示给定类名的Fragment：是页签就选中该页签，否则单独显示在内容区 */
    public void selectFragment(String className) {
        BaseFragment target = null;
        TabItem selectedItem = null;
        // Class names in TAB_FRAGMENTS are distinct, so at most one item matches.
        for (TabItem item : tabItems) {
            if (item.fragment.getClass().getName().equals(className)) {
                target = item.fragment;
                selectedItem = item;
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        if (target == null) {
            // For a page that is not a tab, a fragment already added under that tag is reused,
            // else a new one is created; Fragment.instantiate throws for an unknown class, and a
            // class that is not a BaseFragment makes the call return with nothing changed.
            Fragment existing = fm.findFragmentByTag(className);
            if (existing instanceof BaseFragment) {
                target = (BaseFragment) existing;
            } else {
                Fragment created = Fragment.instantiate(this, className);
                if (!(created instanceof BaseFragment)) {
                    return;
                }
                target = (BaseFragment) created;
            }
        }
        if (target == currentFragment) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        BaseFragment previous = currentFragment;
        if (previous != null) {
            transaction.hide(previous);
        } else {
            // On the first switch there is no current fragment yet, so every added tab except the
            // target is hidden; this matters when the FragmentManager has restored several at
            // once.
            for (TabItem item : tabItems) {
                if (item.fragment != target && item.fragment.isAdded()) {
                    transaction.hide(item.fragment);
                }
            }
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            // Added under its class name, the tag that initViews and the lookup above search for.
            transaction.add(R.id.main_tab_content, target, className);
        }
        // Allows the commit after state has been saved, at the cost of this transaction not being
        // kept in that saved state.
        transaction.commitAllowingStateLoss();
        // Set at once even though the transaction runs later, so rapid repeated calls compare
        // against the newest choice.
        currentFragment = target;
        for (TabItem item : tabItems) {
            // A non-tab target leaves selectedItem null, so every tab is shown unselected.
            item.setSelected(item == selectedItem);
        }
        if (previous instanceof BaseTabFragment) {
            ((BaseTabFragment) previous).onTabHidden();
        }
        actionBarSpinner.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        updateTitle();
        // 等Fragment的视图建好后再通知它
        handler.post(new TabAttachRunnable(this, target));
    }

    final void onFragmentShown(BaseFragment fragment) {
        // Drops a stale runnable. If tab A and then tab B are tapped quickly, A's run finds B
        // current and returns; it is also skipped while finishing.
        if (fragment != currentFragment || isFinishing()) {
            return;
        }
        // Non-tab fragments get no tab callbacks, only the title refresh.
        if (fragment instanceof BaseTabFragment) {
            BaseTabFragment tabFragment = (BaseTabFragment) fragment;
            tabFragment.onActivityAttached(this);
            tabFragment.onTabShown();
        }
        updateTitle();
    }

    final void updateTitle() {
        if (titleView == null) {
            return;
        }
        if (currentFragment instanceof BaseTabFragment) {
            titleView.setText(((BaseTabFragment) currentFragment).getTitle());
        } else {
            titleView.setText(R.string.app_name);
        }
    }

    /**
     * Forwards a bar item's click to onTabClicked with the item it was built for.
     */
    static final class TabClickListener implements View.OnClickListener {
        private final MainTabActivity activity;
        private final TabItem item;

        TabClickListener(MainTabActivity activity, TabItem item) {
            this.activity = activity;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            activity.onTabClicked(item);
        }
    }

    /**
     * Continues a tab switch once checkLoginQB reports success; the cached flag is ignored, and a
     * cancelled login leaves the page as it is.
     */
    static final class TabLoginListener implements LoginResultListener {
        private final MainTabActivity activity;
        private final String className;

        TabLoginListener(MainTabActivity activity, String className) {
            this.activity = activity;
            this.className = className;
        }

        @Override
        public void onLoginSucess(boolean cached) {
            activity.selectFragment(className);
        }

        @Override
        public void onCancelLogin() {
        }
    }

    /**
     * Posted by selectFragment, so onFragmentShown runs only after the work already queued on the
     * main thread, including the just-committed transaction.
     */
    static final class TabAttachRunnable implements Runnable {
        private final MainTabActivity activity;
        private final BaseFragment fragment;

        TabAttachRunnable(MainTabActivity activity, BaseFragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @Override
        public void run() {
            activity.onFragmentShown(fragment);
        }
    }
}
