/*
 * Builds a screen on top of BaseHtmlActivity with a custom action-bar view that holds a title and
 * a right-hand text, and adds an image button to the page's root layout. initActionBar inflates
 * the bar view and keeps its two text views. initViews adds the button. onWindowFocusChanged then
 * places the title once, using sizes that exist only after layout. Both clicks go to listener
 * objects that are given this activity.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.huxq17.circlecornerlayout.DpUtils;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.UiMarker;

public class RebateChannelActivity extends BaseHtmlActivity implements UiMarker {
    private TextView mTitleTV;
    private TextView rightTextView;
    private View mActionBarView;
    private boolean mHasAdjustedTitle = false;
    
    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
                                   | ActionBar.DISPLAY_HOME_AS_UP
                                   | ActionBar.DISPLAY_SHOW_CUSTOM);
        
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Inflated with a null parent, so the XML root's layout attributes are not applied; the
        // params passed to setCustomView decide the bar view's size and centring instead.
        mActionBarView = LayoutInflater.from(mContext).inflate(R.layout.actionbar_rebate_channel, null);
        mActionBar.setCustomView(mActionBarView, layout);
        
        rightTextView = (TextView) mActionBarView.findViewById(R.id.rebate_channel_right_tv);
        // Both text views must be found here, because onWindowFocusChanged later reads the title's
        // width and the right text's top position.
        mTitleTV = (TextView) mActionBarView.findViewById(R.id.rebate_channel_title_tv);

        rightTextView.setOnClickListener(rightClickListener);
    }

    private View.OnClickListener rightClickListener = new RebateRuleClickListener(this);

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    public void initViews(Context context, View view) {
        super.initViews(context, view);
        ImageView openOrderIV = new ImageView(mContext);
        openOrderIV.setImageResource(R.drawable.rebate_goods_detail_order_icon);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These rules position the button only if rootView lays out its children as a
        // RelativeLayout.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.rightMargin= DpUtils.a(mContext,20.0F);
        openOrderIV.setLayoutParams(layoutParams);
        openOrderIV.setOnClickListener(new OpenOrderClickListener(this));
        rootView.addView(openOrderIV);
    }
    
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // place the title once, after the action bar has been laid out
        if(!mHasAdjustedTitle){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // This depends on measured widths, which are only known after layout. Example: with a
            // custom view 600px wide and a title 120px wide, the margin is 600/2 - 120/2 = 240.
            layoutParams.leftMargin = mActionBar.getCustomView().getWidth()/2 - mTitleTV.getWidth()/2;
            // Gives the title the same top offset as the right text inside the bar view.
            layoutParams.topMargin = rightTextView.getTop();
            mTitleTV.setLayoutParams(layoutParams);
            // The flag is set whatever widths were read, so the placement is worked out only on
            // the first focus gain and never redone.
            mHasAdjustedTitle = true;
        }
    }
}
