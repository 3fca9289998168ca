/*
 * Abstract base screen that shows six months as radio buttons above a swipeable pager, one page
 * per month, and keeps the two in step both ways. initViews lets the subclass prepare, binds the
 * views, and labels each button from the date model parsed from the intent extra. It then has the
 * subclass build pagerAdapter, attaches it, and posts a task to check the last month. bindListener
 * makes button clicks and checks move the pager, and page changes check the matching button; it
 * reads monthButtons, which initViews fills.
 */
package com.galrarel.qianbao.im.ui.cooya.base.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.base.adapter.DetailsPagerAdapter;
import com.galrarel.qianbao.im.ui.cooya.model.DetailDateModel;
import com.galrarel.qianbao.im.views.QBViewPager;

public abstract class DetailsBaseActivity extends BaseActivity {
    
    @Bind(R.id.month_0) RadioButton mMonth0;
    @Bind(R.id.month_1) RadioButton mMonth1;
    @Bind(R.id.month_2) RadioButton mMonth2;
    @Bind(R.id.month_3) RadioButton mMonth3;
    @Bind(R.id.month_4) RadioButton mMonth4;
    @Bind(R.id.month_5) RadioButton mMonth5;
    @Bind(R.id.view_pager) QBViewPager mViewPager;
    /**
     * Holds the six buttons in index order; button i matches pager page i and carries i as its
     * tag.
     */
    protected RadioButton[] monthButtons = null;
    public DetailDateModel dateModel = null;
    protected DetailsPagerAdapter pagerAdapter = null;
    
    @Override
    public void initViews(Context context, View view) {
        prepareViews();
        
        // prepareViews runs before this bind, so the bound fields are still null inside it.
        ButterKnife.bind(this);
        monthButtons = new RadioButton[]{mMonth0, mMonth1, mMonth2, mMonth3, mMonth4, mMonth5};
        String jsonString = getIntent().getStringExtra("DATE_EXTRA_KEY");
        dateModel = new DetailDateModel(jsonString);
        
        for (int i = 0; i < monthButtons.length; i++) {
            RadioButton radioButton = monthButtons[i];
            // MonthClickListener parses this tag back into a page position.
            radioButton.setTag(i);
            // Reads dates 0 to 5, so the model needs at least six entries; a month value of 3
            // gives the label 3月.
            radioButton.setText(dateModel.getDates()[i].getmMonth() + "月");
        }
        
        // The subclass must assign pagerAdapter here, because the next line hands it to the pager.
        createPagerAdapter();
        
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCanScroll(true);
        /*
         * 将最后一个月设置为选中的月份.
         * */
        mMonth5.post(new CheckLastMonthRunnable(this));
    }
    
    protected abstract void prepareViews();
    
    protected abstract void createPagerAdapter();
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields after the base class has torn down.
        ButterKnife.unbind(this);
    }
    
    
    /**
     * Built when the activity is constructed; one instance is shared by all six buttons and finds
     * the button by identity.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new MonthCheckedListener(this);
    
    private View.OnClickListener clickListener = new MonthClickListener(this);
    
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    
    @Override
    public void bindListener() {
        for (int i = 0; i < monthButtons.length; i++) {
            RadioButton button = monthButtons[i];
            button.setOnClickListener(clickListener);
            button.setOnCheckedChangeListener(checkedChangeListener);
        }
        mViewPager.addOnPageChangeListener(pageChangeListener);
        
    }

    @Override
    public int getLayoutId() {
        return R.layout.cooya_details_base_activity_layout;
    }
    
}
