/*
 * Holds the layout on which red-packet drops fall. dropRedPacket stores the request context
 * (pending models, service, rain model, activity). It then reuses a recycled drop or makes one and
 * starts its fall with the current duration. The shared touch listener counts taps and shortens
 * the duration. The shared animator listener sends the grab request on cancel and recycles the
 * drop on end. resetDrops sets the count and the starting duration.
 */
package com.galrarel.qianbao.im.ui.cooya.index.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.index.activity.RedMeteorRainActivity;
import com.galrarel.qianbao.im.ui.cooya.model.MeteorRainModel;
import com.galrarel.qianbao.im.ui.cooya.model.RedPacketModel;
import com.galrarel.qianbao.im.ui.cooya.request.CooyaRequests;
import com.galrarel.qianbao.im.views.redenveloperain.DropsIntervalAccelerateController;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class RainingCanvas extends FrameLayout {
    /**
     * Holds the drops currently falling; a tap or the end of a drop's animation removes it.
     */
    List<RedPacketView> activeDrops;
    BaseActivity activity;
    DropsIntervalAccelerateController accelerateController;
    Animator.AnimatorListener dropAnimatorListener = new RainingAnimatorListener(this);
    /**
     * Stays at the int default of 0 until resetDrops sets 2800; the touch listener then lowers it
     * toward 900.
     */
    volatile int dropsDuration;
    /**
     * Holds the time in milliseconds of the last press, refused or not, used for the 333 ms
     * throttle.
     */
    long lastTouchTime;
    MeteorRainModel meteorRainModel;
    /**
     * Holds the models popped one at a time, by each drop's end or cancel.
     */
    Stack<RedPacketModel> pendingRedPackets;
    /**
     * Counts the taps accepted since the last resetDrops.
     */
    int receivedCount;
    CooyaRequests redPacketService;
    Stack<RedPacketView> recycledDrops;
    private View.OnTouchListener touchListener = new RainTouchListener(this);
    /**
     * Holds the win message templates, each with one %s for the amount; RedPacketResultListener
     * picks one at random.
     */
    final String[] winTexts = {"酷雅给您发红包啦！%s宝券！", "哇咔咔！抢到%s宝券！", "恭喜小主，中奖啦！%s宝券！", "土壕，恭喜您抢到%s宝券！", "看来手速不错哦！%s宝券！"};

    public RainingCanvas(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.activeDrops = new LinkedList();
        this.recycledDrops = new Stack<>();
    }

    public RainingCanvas(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.activeDrops = new LinkedList();
        this.recycledDrops = new Stack<>();
    }

    public void setController(DropsIntervalAccelerateController dropsIntervalAccelerateController) {
        this.accelerateController = dropsIntervalAccelerateController;
    }

    /**
     * Each call overwrites the stored context, so every drop in flight reports against the most
     * recently passed stack, service, rain model and activity.
     */
    public final void dropRedPacket(Stack<RedPacketModel> stack, CooyaRequests cooyaRequests, MeteorRainModel rainModel, RedMeteorRainActivity redMeteorRainActivity) {
        this.pendingRedPackets = stack;
        this.redPacketService = cooyaRequests;
        this.meteorRainModel = rainModel;
        this.activity = redMeteorRainActivity;
        // A recycled view is reused before a new one is built.
        RedPacketView drop = this.recycledDrops.empty() ? new RedPacketView(getContext()) : this.recycledDrops.pop();
        this.activeDrops.add(drop);
        drop.startFall(this, this.dropsDuration, this.dropAnimatorListener, this.touchListener);
    }

    public final void resetDrops() {
        this.receivedCount = 0;
        this.dropsDuration = 2800;
    }

    public int getDropsDuration() {
        return this.dropsDuration;
    }

    public int getCurrentReceive() {
        return this.receivedCount;
    }
}
