/*
 * Confirmation screen shown after a post is sent. launch starts it with no extras. initViews sets
 * the title and an HTML-formatted tip, and wires the back-to-home control to
 * BackToHomeClickListener.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

//发布成功
public class SendGoodsSuccessActivity extends BaseActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, SendGoodsSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_layout_send_goods_success;
    }

    @Override
    public void initViews(Context context, View view) {
        mActionBar.setTitle(R.string.publish_success);
        TextView action = (TextView)findViewById(R.id.tips);
        // Html.fromHtml renders the font-color and line-break tags inside the tip text.
        action.setText(Html.fromHtml("您可以在<font color=\"#fd472b\">社区首页-动态</font>中<br>及时查看反馈动态"));
        findViewById(R.id.back_to_home).setOnClickListener(new BackToHomeClickListener (this));
    }

    @Override
    public void bindListener() {

    }


}
