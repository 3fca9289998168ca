/*
 * Shows rebate orders in a five-page ViewPager with a matching row of tappable tabs and a centred
 * action-bar title. initViews looks up all tab views, installs OrderPagerAdapter and creates the
 * shared TabClickListener, which bindListener then attaches to every tab layout. A tap, or a page
 * position passed to selectTab, recolours the tabs and moves the pager. The adapter creates one
 * RebateOrderFragment per page on demand, each with an "order_type" argument, and keeps it in an
 * activity field. String events from EventBus turn on the dot images of tabs three and four, and a
 * tap on either tab hides its dot again.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.rebate.action.RebateActions;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

import de.greenrobot.event.EventBus;

public class RebateOrderActivity extends BaseActivity {
    private ViewPager viewPager;// 页卡内容
    private View actionBarView;
    private TextView titleTextView;
    /**
     * Guards the one-time title placement in onWindowFocusChanged.
     */
    private boolean titleAdjusted = false;
    private RelativeLayout tabOneLayout;
    /**
     * Tab views are written in initViews and read by TabClickListener, selectTab and
     * onEventMainThread. Each tab has a layout, a text and an indicator, and tabs three and four
     * also have a dot image.
     */
    TextView tabOneText;
    View tabOneIndicator;
    private RelativeLayout tabTwoLayout;
    TextView tabTwoText;
    View tabTwoIndicator;
    private RelativeLayout tabThreeLayout;
    TextView tabThreeText;
    ImageView tabThreePoint;
    View tabThreeIndicator;
    private RelativeLayout tabFourLayout;
    TextView tabFourText;
    ImageView tabFourPoint;
    View tabFourIndicator;
    private RelativeLayout tabFiveLayout;
    TextView tabFiveText;
    View tabFiveIndicator;

    /**
     * Page fragments are created lazily by OrderPagerAdapter.getItem and reused after that. Page 0
     * holds fragmentAll, and pages 1 to 4 hold fragmentTypeZero to fragmentTypeThree.
     */
    private RebateOrderFragment fragmentAll;
    private RebateOrderFragment fragmentTypeZero;
    private RebateOrderFragment fragmentTypeOne;
    private RebateOrderFragment fragmentTypeTwo;
    private RebateOrderFragment fragmentTypeThree;
    private OrderPagerAdapter pagerAdapter;
    
    /**
     * Null until initViews creates it, which is why selectTab checks it before use.
     */
    private TabClickListener tabClickListener;
    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_CUSTOM);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        actionBarView = LayoutInflater.from(mContext).inflate(R.layout.actionbar_rebate_order_list, null);
        mActionBar.setCustomView(actionBarView, lp);
        titleTextView = (TextView) actionBarView.findViewById(R.id.rebate_order_title_tv);
        // Title taps go to titleClickListener, which is built from this activity as a field
        // initializer.
        titleTextView.setOnClickListener(titleClickListener);
    }

    private View.OnClickListener titleClickListener = new OrderTitleRuleClickListener(this);

    
    @Override
    public void bindListener() {
        // Requires initViews to have run first; before that, the tab layouts are null and the
        // shared listener does not exist yet.
        tabOneLayout.setOnClickListener(tabClickListener);
        tabTwoLayout.setOnClickListener(tabClickListener);
        tabThreeLayout.setOnClickListener(tabClickListener);
        tabFourLayout.setOnClickListener(tabClickListener);
        tabFiveLayout.setOnClickListener(tabClickListener);
    }
    
    /**
     * One listener serves all five tabs and dispatches on the clicked view's id, so it also works
     * when selectTab passes a layout view directly. Each case colours its own tab "#fd472b" with a
     * visible indicator, and resets the other four to "#35353f" with their indicators gone.
     */
    final class TabClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            // Runs for calls forwarded from selectTab as well as for real taps.
            NBSEventTrace.onClickEvent(v);
            switch (v.getId()) {
                case R.id.tab_one_ll:
                    // The returned fragment is discarded; the call only makes sure the page's
                    // fragment is created and cached before the pager switches to it.
                    pagerAdapter.getItem(0);
                    viewPager.setCurrentItem(0);
                    tabOneText.setTextColor(Color.parseColor("#fd472b"));
                    tabOneIndicator.setVisibility(View.VISIBLE);
                    tabTwoText.setTextColor(Color.parseColor("#35353f"));
                    tabThreeText.setTextColor(Color.parseColor("#35353f"));
                    tabFourText.setTextColor(Color.parseColor("#35353f"));
                    tabFiveText.setTextColor(Color.parseColor("#35353f"));
                    tabTwoIndicator.setVisibility(View.GONE);
                    tabThreeIndicator.setVisibility(View.GONE);
                    tabFourIndicator.setVisibility(View.GONE);
                    tabFiveIndicator.setVisibility(View.GONE);

                    break;
                case R.id.tab_two_ll:
                    pagerAdapter.getItem(1);
                    viewPager.setCurrentItem(1);
                    tabOneText.setTextColor(Color.parseColor("#35353f"));
                    tabOneIndicator.setVisibility(View.GONE);
                    tabTwoText.setTextColor(Color.parseColor("#fd472b"));
                    tabThreeText.setTextColor(Color.parseColor("#35353f"));
                    tabFourText.setTextColor(Color.parseColor("#35353f"));
                    tabFiveText.setTextColor(Color.parseColor("#35353f"));
                    tabTwoIndicator.setVisibility(View.VISIBLE);
                    tabThreeIndicator.setVisibility(View.GONE);
                    tabFourIndicator.setVisibility(View.GONE);
                    tabFiveIndicator.setVisibility(View.GONE);
                    break;
                case R.id.tab_three_ll:
                    pagerAdapter.getItem(2);
                    viewPager.setCurrentItem(2);
                    // Whatever the dot's state, the next line leaves it GONE, so it no longer
                    // takes space in the tab.
                    if(tabThreePoint.getVisibility()==View.VISIBLE){
                        tabThreePoint.setVisibility(View.INVISIBLE);
                    }
                    tabThreePoint.setVisibility(View.GONE);

                    tabOneText.setTextColor(Color.parseColor("#35353f"));
                    tabOneIndicator.setVisibility(View.GONE);
                    tabTwoText.setTextColor(Color.parseColor("#35353f"));
                    tabThreeText.setTextColor(Color.parseColor("#fd472b"));
                    tabFourText.setTextColor(Color.parseColor("#35353f"));
                    tabFiveText.setTextColor(Color.parseColor("#35353f"));
                    tabTwoIndicator.setVisibility(View.GONE);
                    tabThreeIndicator.setVisibility(View.VISIBLE);
                    tabFourIndicator.setVisibility(View.GONE);
                    tabFiveIndicator.setVisibility(View.GONE);
                    break;
                case R.id.tab_four_ll:
                    pagerAdapter.getItem(3);
                    viewPager.setCurrentItem(3);

                    // This dot becomes INVISIBLE, so it keeps its space in the layout; a dot that
                    // is already GONE stays GONE.
                    if(tabFourPoint.getVisibility()==View.VISIBLE){
                        tabFourPoint.setVisibility(View.INVISIBLE);
                    }
                    tabOneText.setTextColor(Color.parseColor("#35353f"));
                    tabOneIndicator.setVisibility(View.GONE);
                    tabTwoText.setTextColor(Color.parseColor("#35353f"));
                    tabThreeText.setTextColor(Color.parseColor("#35353f"));
                    tabFourText.setTextColor(Color.parseColor("#fd472b"));
                    tabFiveText.setTextColor(Color.parseColor("#35353f"));
                    tabTwoIndicator.setVisibility(View.GONE);
                    tabThreeIndicator.setVisibility(View.GONE);
                    tabFourIndicator.setVisibility(View.VISIBLE);
                    tabFiveIndicator.setVisibility(View.GONE);
                    break;
                case R.id.tab_five_ll:
                    pagerAdapter.getItem(4);
                    viewPager.setCurrentItem(4);

                    tabOneText.setTextColor(Color.parseColor("#35353f"));
                    tabOneIndicator.setVisibility(View.GONE);
                    tabTwoText.setTextColor(Color.parseColor("#35353f"));
                    tabThreeText.setTextColor(Color.parseColor("#35353f"));
                    tabFourText.setTextColor(Color.parseColor("#35353f"));
                    tabFiveText.setTextColor(Color.parseColor("#fd472b"));
                    tabTwoIndicator.setVisibility(View.GONE);
                    tabThreeIndicator.setVisibility(View.GONE);
                    tabFourIndicator.setVisibility(View.GONE);
                    tabFiveIndicator.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    @Override
    public void initViews(Context context, View view) {
        viewPager = (ViewPager) findViewById(R.id.rebate_order_vp);// 页卡内容
        // Keeps one page on each side of the shown page alive.
        viewPager.setOffscreenPageLimit(1);
        // The adapter is an inner class, so the fragments it creates are stored in this activity's
        // fields.
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Only the pager moves to page 0; the tab colours and indicators keep their layout
        // defaults until a tab is selected.
        viewPager.setCurrentItem(0);
        
        // tab layouts
        tabOneLayout = (RelativeLayout) findViewById(R.id.tab_one_ll);
        tabTwoLayout = (RelativeLayout) findViewById(R.id.tab_two_ll);
        tabThreeLayout = (RelativeLayout) findViewById(R.id.tab_three_ll);//待到账
        tabFourLayout = (RelativeLayout) findViewById(R.id.tab_four_ll);
        tabFiveLayout = (RelativeLayout) findViewById(R.id.tab_five_ll);

        
        // tab indicator
        tabOneIndicator = findViewById(R.id.tab_one_indictor);
        tabTwoIndicator = findViewById(R.id.tab_two_indicator);
        tabThreeIndicator = findViewById(R.id.tab_three_indicator); 
        tabFourIndicator = findViewById(R.id.tab_four_indicator);
        tabFiveIndicator = findViewById(R.id.tab_five_indicator);
        

        
        // tab text
        tabOneText = (TextView) findViewById(R.id.tab_one_tv);
        tabTwoText = (TextView) findViewById(R.id.tab_two_tv);
        tabThreeText = (TextView) findViewById(R.id.tab_three_tv);//待到账
        tabFourText = (TextView) findViewById(R.id.tab_four_tv);
        tabFiveText = (TextView) findViewById(R.id.tab_five_tv);


        tabFourPoint = (ImageView) findViewById(R.id.tab_four_point);//已到账
        tabThreePoint = (ImageView) findViewById(R.id.tab_three_point);//待到账
        
        // Must exist before bindListener attaches it and before selectTab can forward to it.
        tabClickListener = new TabClickListener();
        
        viewPager.addOnPageChangeListener(pageChangeListener);
        
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated initViews call from failing. The registration is undone in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Built from this activity as a field initializer and attached to the pager in initViews.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new OrderPageChangeListener(this);

    /** A swipe to page position styles its tab as a tap on that tab would. */
    static void selectTab(RebateOrderActivity activity, int position) {
        // The array follows page order, so index i gives the layout whose id selects page i. For
        // example, position 2 gives tabThreeLayout, whose id hits the tab_three_ll case and calls
        // setCurrentItem(2). If the pager is already on that page, it stays there.
        View[] tabs = {activity.tabOneLayout, activity.tabTwoLayout, activity.tabThreeLayout,
                activity.tabFourLayout, activity.tabFiveLayout};
        // Positions outside 0 to 4, and calls made before initViews has created the listener, are
        // ignored.
        if (position >= 0 && position < tabs.length && activity.tabClickListener != null) {
            activity.tabClickListener.onClick(tabs[position]);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rebate_order;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // place the title once, after the action bar has been laid out
        if (!titleAdjusted) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Example: a 600x112 custom view and a 120x40 title give a left margin of 240 and a
            // top margin of 36, which centres the title on both axes.
            layoutParams.leftMargin = mActionBar.getCustomView().getWidth() / 2 - titleTextView.getWidth() / 2;
            layoutParams.topMargin = mActionBar.getCustomView().getHeight() / 2 - titleTextView.getHeight() / 2;
            titleTextView.setLayoutParams(layoutParams);
            // The flag is set whatever sizes were read, so later focus changes do not redo the
            // placement.
            titleAdjusted = true;
        }
    }
    
    public final class OrderPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixed at five, one page per tab; getItem handles exactly positions 0 to 4.
         */
        final int pageCount = 5;

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // No titles are given; the tab row in the layout labels the pages.
            return null;
        }

        @Override
        public final int getCount() {
            return pageCount;
        }

        @Override
        public final Fragment getItem(int position) {
            // Position 0 gets order_type -1, and each position p from 1 to 4 gets p - 1; for
            // example, position 3 gives order_type 2. Each fragment is created once and cached in
            // the activity, so TabClickListener's direct calls and the pager's own calls return
            // the same instance.
            switch (position) {
                case 0:
                    if (fragmentAll == null) {
                        fragmentAll = new RebateOrderFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_type", -1);
                        fragmentAll.setArguments(bundle);
                    }
                    return fragmentAll;
                case 1:
                    if (fragmentTypeZero == null) {
                        fragmentTypeZero = new RebateOrderFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_type", 0);
                        fragmentTypeZero.setArguments(bundle);
                    }
                    return fragmentTypeZero;
                case 2:
                    if (fragmentTypeOne == null) {
                        fragmentTypeOne = new RebateOrderFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_type", 1);
                        fragmentTypeOne.setArguments(bundle);
                    }
                    return fragmentTypeOne;
                case 3:
                    if (fragmentTypeTwo == null) {
                        fragmentTypeTwo = new RebateOrderFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_type", 2);
                        fragmentTypeTwo.setArguments(bundle);
                    }
                    return fragmentTypeTwo;
                case 4:
                    if (fragmentTypeThree == null) {
                        fragmentTypeThree = new RebateOrderFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_type", 3);
                        fragmentTypeThree.setArguments(bundle);
                    }
                    return fragmentTypeThree;
                default:
                    // The pager never asks for this case, since getCount limits positions to 0 to
                    // 4.
                    return null;
            }

        }

    }
    /**
     * By EventBus naming, this receives every posted String on the main thread; strings that match
     * neither action are ignored. The dots it shows are hidden again when their tab is tapped.
     */
    public  void onEventMainThread(String action) {

        if (action.equals(RebateActions.finishedRebateAction)) {
            tabFourPoint.setVisibility(View.VISIBLE);
        }  else if (action.equals(RebateActions.waitAccountAction)) {
            tabThreePoint.setVisibility(View.VISIBLE);
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initViews, so the bus stops holding this finished
		// activity.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
