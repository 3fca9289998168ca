/*
 * Confirms that a gift was sent, naming the receiver, and runs a countdown through a Handler.
 * initViews queues the first message with arg1 set to 3 and no delay, and
 * GiftSentCountdownHandler, which holds this activity, receives each one. scheduleNextCountDown
 * re-posts after 1000 ms, and stopCountDown drops pending messages; onDestroy calls it so no
 * countdown fires after destruction.
 */
package com.galrarel.qianbao.im.ui.near;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;

public class GiftSentActivity extends BaseNearActivity {

    TextView countDownText;
    private TextView closeImmediatelyText;
    private TextView msgText;
    private String content;

    /**
     * The same what value is used when obtaining and when removing messages, so removeMessages
     * clears only countdown messages.
     */
    public final int countDownWhat = 1;

    public static void start(Context mContext, String info) {
        Intent giftSentIntent = new Intent();
        giftSentIntent.setClass(mContext, GiftSentActivity.class);
        giftSentIntent.putExtra("data", info);
        giftSentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(giftSentIntent);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("送礼物");
    }

    @Override
    public void initData() {
        super.initData();
        content = getIntent().getStringExtra("data");
        // The name is placed before a fixed suffix. A missing extra yields the text "null"
        // followed by that suffix.
        msgText.setText(String.format("%s手中。", content));
    }

    @Override
    public void initViews(Context context, View contentView) {
        countDownText = (TextView) findViewById(R.id.countDown);
        closeImmediatelyText = (TextView) findViewById(R.id.closeImmediately);
        msgText = (TextView) findViewById(R.id.msg);
        // countDownHandler is a field initializer, so it already exists when initViews runs, even
        // though it is declared further down.
        scheduleCountDown(3, 0);
    }

    private void scheduleCountDown(int countDown, long offset) {
        Message newMsg = countDownHandler.obtainMessage(countDownWhat);
        newMsg.arg1 = countDown;
        countDownHandler.sendMessageDelayed(newMsg, offset);
    }

    // 一秒后发送下一次倒计时
    void scheduleNextCountDown(int countDown) {
        scheduleCountDown(countDown, 1000L);
    }

    void stopCountDown() {
        countDownHandler.removeMessages(countDownWhat);
    }

    Handler countDownHandler = new GiftSentCountdownHandler(this);

    @Override
    public void bindListener() {
        closeImmediatelyText.setOnClickListener(new GiftSentClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_sent;
    }

    @Override
    protected void onDestroy() {
        stopCountDown();
        super.onDestroy();
    }
}
