/*
 * Opens a fixed equity-assets web page in a web activity with its own theme and status bar colour,
 * and opens every new-window request as another instance of the same activity.
 */
package com.galrarel.qianbao.im.ui.task.guquan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

/**
 * 股权资产
 * 
 */
public class GuquanHtmlActivity extends BaseHtmlActivity {

    private static final String TAG = GuquanHtmlActivity.class.getSimpleName();
    
    public static void launch(Context context) {
        Intent intent = new Intent(context, GuquanHtmlActivity.class);
        intent.putExtra("url", "https://magent.app.example/fxShare/equity-assets.html");
        context.startActivity(intent);
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate method is Called.");
        super.onCreate(savedInstanceState);
    }
    @Override
    public void setContentView(int layoutResID) {
        // The theme must be set before super.setContentView inflates the layout, or the inflated
        // views will not use it.
        setTheme(R.style.QBTheme_Holo_Guquan);
        super.setContentView(layoutResID);
    }
    
    @Override
    public void initStatusBar() { 
        super.initStatusBar();
        setStatusBarTintResource(R.color.guquan_actionbar_color);
    }
    
    @Override
    public void initData () {
       super.initData();
    }
    @Override
    protected boolean openNewWindow (String url) {
        Intent intent = new Intent(mContext, GuquanHtmlActivity.class);
        intent.putExtra("intercept", false);
        intent.putExtra("url", url);
        intent.putExtra("userAgent", isSetUserAgent);
        mContext.startActivity(intent);
        return true; //不加载
    }
    
}
