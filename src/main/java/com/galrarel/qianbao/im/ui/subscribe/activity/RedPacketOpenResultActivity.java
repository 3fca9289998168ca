/*
 * Shows the outcome of opening one lucky bag. start packs the account id, packet id, index and
 * result into the intent, and initViews reads back the index and result to fill the title, award
 * and wish texts.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.RedPacketOpenResult;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 福袋开启结果：显示抽中的金额（没有结果时显示未抽中）、公众号名称和祝福语。
 */
public class RedPacketOpenResultActivity extends BaseActivity {

    public static void start(Activity activity, String pubId, String redPacketId, int packetIndex,
                             RedPacketOpenResult.DataBean result) {
        Intent intent = new Intent(activity, RedPacketOpenResultActivity.class);
        intent.putExtra("pubId", pubId);
        intent.putExtra("redPacketId", redPacketId);
        intent.putExtra("packetIndex", packetIndex);
        intent.putExtra("result", result);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacket_open_result;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("福袋");
        // The result comes back through getSerializableExtra and is null when start was given
        // null.
        RedPacketOpenResult.DataBean result = (RedPacketOpenResult.DataBean) getIntent().getSerializableExtra("result");
        int packetIndex = getIntent().getIntExtra("packetIndex", 0);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        TextView awardView = (TextView) findViewById(R.id.tv_award);
        TextView wishView = (TextView) findViewById(R.id.tv_wish);
        // The index fills the title format string, so packet index 3 puts "3" into the title, and
        // a missing extra gives 0.
        titleView.setText(getString(R.string.red_packet_schedule_index, String.valueOf(packetIndex)));
        // A null result, an empty award or an award of exactly "0" all count as no win. The wish
        // is still shown whenever a result exists.
        if (result == null || TextUtils.isEmpty(result.getAward()) || "0".equals(result.getAward())) {
            awardView.setText("很遗憾，这次没有抽中");
            wishView.setText(result == null ? "" : result.wish);
        } else {
            // For example, award "5", unit "元", pubname "A" and wish "Hi" give "5元" and "A：Hi". An
            // empty pubname drops the prefix and its colon, and a null wish becomes empty text.
            awardView.setText(result.getAward() + result.getAwardUnit());
            wishView.setText((TextUtils.isEmpty(result.pubname) ? "" : result.pubname + "：")
                    + (result.wish == null ? "" : result.wish));
        }
    }

    @Override
    public void bindListener() {
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
