/*
 * Detail header for a shared task feed that shows the task name and a reward line in the
 * attachment area. After super.setData, setData casts the inherited circle to
 * FriendsCircleShareTask. It formats reward with Utils.formatQBB2RMB into
 * R.string.sns_task_reward, and appends a space and the R.string.sns_task_reward_baoquan text when
 * Utils.isNegotiated rejects baoquan. Taps on the attachment go to SnsShareTaskClickListener.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareTask;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;

/**
 * 分享任务消息
 */
public class SnsDetailHeaderShareTaskView extends SnsDetailHeaderView {

    private TextView titleView, otherView;

    /**
     * The task last bound by setData. It is package-visible for other classes in the package.
     */
    FriendsCircleShareTask task;

    public SnsDetailHeaderShareTaskView(Context context) {
        super(context);
    }

    public SnsDetailHeaderShareTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context, View view) {
        super.initViews(context, view);
        attachmentContainer.setVisibility(View.VISIBLE);
        titleView = (TextView) attachmentContainer.findViewById(R.id.tv_title);
        otherView = (TextView) attachmentContainer.findViewById(R.id.tv_other);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        attachmentContainer.setOnClickListener(new SnsShareTaskClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_circle_sharetask_item;
    }


    @Override
    protected final void setData(FriendsCircle circle, int position) {
        super.setData(circle, position);
        if (attachmentContainer.getVisibility() == View.GONE) {
            attachmentContainer.setVisibility(View.VISIBLE);
        }
        // The cast has no type check, so a circle of any other subtype throws ClassCastException.
        task = (FriendsCircleShareTask) this.circle;
        String reward = Utils.formatQBB2RMB(task.reward, false, false, false);
        String text = getResources().getString(R.string.sns_task_reward, reward);

        // baoquan is added only when Utils.isNegotiated returns false. It is parsed with new
        // BigDecimal, which throws NumberFormatException for a string that is not a decimal
        // number. For example, reward text R and baoquan text B give "R B" with one space between
        // them.
        if (!Utils.isNegotiated(task.baoquan)) {
            String baoquan = Utils.format(new BigDecimal(task.baoquan));
            text += " " + getResources().getString(R.string.sns_task_reward_baoquan, baoquan);
        }
        titleView.setText(task.taskName);
        otherView.setText(text);

    }
}
