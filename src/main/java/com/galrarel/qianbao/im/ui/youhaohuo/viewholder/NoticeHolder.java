/*
 * Cycles through text notices in a TextSwitcher, using Handler messages with code 100 as the
 * timer. Each handled message shows the notice at index and advances the index. When there is more
 * than one notice, it also schedules the next message 5000 ms later, so the chain keeps itself
 * running. stopAnim and pauseAnim drop the pending message, and resumeAnim posts an immediate one,
 * which shows the next notice at once.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffNoticeItemInfo;
import com.galrarel.qianbao.im.views.AnimationStateWatcher;

import java.util.List;

/**
 * scrolling notices
 */
public final class NoticeHolder extends RecyclerView.ViewHolder
        implements AnimationStateWatcher {
    private TextSwitcher             switcher;
    /**
     * Set by NoticeTextViewFactory each time the switcher asks for a new view, so it holds the
     * view made last.
     */
    TextView             currentText;
    private List<StuffNoticeItemInfo> notices;
    private NoticeHandler            handler;
    /**
     * Index of the next notice to show. It wraps to 0 after the last notice and is reset when
     * a new list is bound.
     */
    private int index = 0;
    Context              context;

    public NoticeHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        switcher = (TextSwitcher) itemView.findViewById(R.id.ts_notice_msg);
        switcher.setFactory(new NoticeTextViewFactory(this, context));
        switcher.setInAnimation(AnimationUtils.loadAnimation(context,
                R.anim.stuff_amin_in));
        switcher.setOutAnimation(AnimationUtils.loadAnimation(context,
                R.anim.stuff_amin_out));
    }

    /**
     * A null list is ignored. Binding a list starts again from its first notice.
     * Each call posts a new show message.
     */
    public void bindNotices(List<StuffNoticeItemInfo> noticeItems) {
        if (noticeItems != null) {
            notices = noticeItems;
            index = 0;
            if (handler == null) {
                // The no-argument Handler constructor ties it to the looper of the calling thread,
                // so the first bind must run on a looper thread such as the UI thread.
                handler = new NoticeHandler();
            }
            handler.sendEmptyMessage(100);
        }
    }

    @Override
    public void stopAnim() {
        if (handler != null) {
            handler.removeMessages(100);
        }
    }

    @Override
    public void pauseAnim() {
        if (handler != null) {
            handler.removeMessages(100);
        }
    }

    @Override
    public void resumeAnim() {
        if (handler != null) {
            handler.sendEmptyMessage(100);
        }
    }

    final class NoticeHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 100:
                    // Shows the notice at index and replaces the switcher's click target, so a
                    // notice without a link cannot open the previous notice's URL.
                    switcher.setText(notices.get(index).getMsg());
                    String url = notices.get(index).getLinkUrl();
                    if (TextUtils.isEmpty(url)) {
                        switcher.setOnClickListener(null);
                    } else {
                        switcher.setOnClickListener(new NoticeClickListener(NoticeHolder.this, url));
                    }
                    // Advances with wrap-around: with 3 notices the index goes 0, 1, 2, then
                    // reaches 3, which equals the size, and resets to 0.
                    index++;
                    if (index == notices.size()) {
                        index = 0;
                    }
                    // A single notice is shown once and not rescheduled. Removing pending messages
                    // first leaves a single pending show message, even when a bind or resume had
                    // also posted one.
                    if (notices.size() > 1) {
                        handler.removeMessages(100);
                        handler.sendEmptyMessageDelayed(100, 5000);
                    }
                    break;
            }
        }
    }

}
