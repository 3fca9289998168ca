/*
 * Shows barrage messages as bubbles that slide from right to left along two stacked rows.
 * initViews builds two BarrageViews, parked invisible at the right edge. showBarrage takes a
 * random free slot out of barrageSlots, binds the message to it and starts a 5-second linear
 * slide, keeping the animator. clearBarrages cancels every kept animator, removes all children and
 * rebuilds both slots. Tapping a bubble sends its sender to the delegate's user dashboard.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import com.galrarel.qianbao.im.model.live.LiveUserInfo;
import com.galrarel.qianbao.im.model.live.entity.BarrageEntity;
import com.galrarel.qianbao.im.ui.live.components.views.BarrageView;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 直播间 弹幕展示
 *
 */
public class LiveBarrage extends Component implements BarrageView.BarrageClickListener {

    /**
     * Slots free for a new message. showBarrage removes the slot it uses from this list.
     */
    private List<View> barrageSlots;
    private Context con;
    /**
     * Grows by one for each message shown and is emptied only in clearBarrages.
     */
    List<ViewPropertyAnimator> animators;

    public LiveBarrage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getLayoutId() {
        // A value of -1 tells Component not to inflate anything; the children are added in
        // initViews.
        return -1;
    }

    @Override
    final void initViews(Context context) {
        con = context;
        // These fields have no initializers, so values assigned here, during the super
        // constructor, are not overwritten afterwards.
        barrageSlots = new ArrayList<View>(2);
        animators = new ArrayList<ViewPropertyAnimator>(2);
        addSlot(0);
        addSlot(1);
    }

    /**
     * 向布局添加view(即条弹幕消息)
     *
     * @param index 弹幕位置下标
     */
    final void addSlot(int index) {
        BarrageView barrageView = new BarrageView(con);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, Utils.dpToPixel(con, 36));
        // The slot starts 10px in from the right edge, and alpha 0 keeps it hidden until a message
        // is bound.
        lp.leftMargin = ScreenUtil.getWidth() - 10;
        // Rows are stacked 36dp tall with a 5dp gap. At density 2 that is 72px plus 10px, so slot
        // 0 sits at top 0 and slot 1 at top 82px.
        lp.topMargin = index * (lp.height + Utils.dpToPixel(con, 5));
        // The index is stored as the view id and read back with getId when a message is shown.
        barrageView.setId(index);
        barrageView.setAlpha(0);
        barrageSlots.add(barrageView);
        addView(barrageView, lp);
    }

    /**
     * 展示弹幕消息的实现方法
     */
    public final void showBarrage(BarrageEntity barrage) {
        // If every slot is busy, the message is dropped, not queued.
        if (barrageSlots.isEmpty()) {
            return;
        }

        int barrageSize = barrageSlots.size();
        Random random = new Random();
        // With two free slots, pos is 0 or 1; with one free slot it is always 0.
        int pos = random.nextInt(barrageSize);

        for (int i = 0; i < barrageSize; i++) {
            if (i == pos) {
                BarrageView slot = (BarrageView) barrageSlots.remove(pos);
                slot.setBarrageEvent(this);
                slot.bind(barrage);
                // The width is set to the bound content's measured width so the slide distance
                // below covers the whole bubble.
                slot.getLayoutParams().width = slot.getMeasureWidth();

                //弹幕消息index,和弹幕主播id
                final int index = slot.getId();
                final long vodId = barrage.getVodId();
                // The slide distance is the screen width plus the bubble width. With a 1080px
                // screen and a 300px bubble, the left edge moves from 1070 to -310, ending fully
                // off screen. Wider bubbles therefore move faster over the same 5000ms.
                ViewPropertyAnimator vpa = slot.animate().translationXBy(-ScreenUtil.getWidth() - slot.getLayoutParams().width);
                vpa.setDuration(5000L)
                        .setInterpolator(new LinearInterpolator());
                vpa.setListener(new BarrageRemoveListener(this, slot, index, vodId));
                vpa.start();
                animators.add(vpa);
            } else {
                delegate.clearBarrages(barrage.getVodId());
            }

        }

    }

    @Override
    public final void onBarrageClick(BarrageEntity barrage) {
        LiveUserInfo liveUserInfo = new LiveUserInfo();
        liveUserInfo.setUserId(barrage.getId());
        liveUserInfo.setNickname(barrage.getNickname());
        liveUserInfo.setHeadImg(barrage.getAvatar());
        delegate.showUserDashboard(liveUserInfo);
    }

    /**
     * Rebuilding both slots at the end lets later showBarrage calls find free slots again.
     */
    public final void clearBarrages() {
        barrageSlots.clear();
        for (ViewPropertyAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        removeAllViews();
        addSlot(0);
        addSlot(1);
    }
}
