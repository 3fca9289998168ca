/*
 * Shows one full-screen guide image picked by the intent's int extra "type"; tapping the image or
 * pressing back runs GuideButtonClickListener.
 */
package com.galrarel.qianbao.im.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.galrarel.qianbao.R;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    int type = 0;

    LinearLayout guideLayout;//引导页布局文件

    @Override
    public int getLayoutId() {
        return R.layout.guide_main;
    }

    @Override
    public void initViews(Context context, View view) {

        guideLayout = (LinearLayout) findViewById(R.id.guide_layout);

        type = getIntent().getIntExtra("type", 0);
        int identifier = 0;
        // Type 0, which is also the value when the extra is missing, finishes at once, and types 1
        // to 6 each pick a drawable. Any other value keeps identifier 0, and
        // setBackgroundResource(0) then removes the background instead of showing a guide.
        switch (type){
            case 0:
                finish();
                break;
            case 1:
                identifier = R.drawable.guide_merchant;
                break;
            case 2:
                identifier = R.drawable.guide_rechage;
                break;
            case 3:
                identifier = R.drawable.guide_message;
                break;
            case 4:
                identifier = R.drawable.baoyue_guide;
                break;
            case 5:
                identifier = R.drawable.distribution_process_guide;
                break;
            case 6:
                identifier = R.drawable.compass_help;
                break;
        }

        guideLayout.setBackgroundResource(identifier);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        guideLayout.setOnClickListener(new GuideButtonClickListener(this));
    }


    @Override
    public void onBackPressed() {
        // Back first clicks the guide layout so its click listener runs, and the default back
        // handling then finishes the activity.
        guideLayout.performClick();
        super.onBackPressed();
    }
}
