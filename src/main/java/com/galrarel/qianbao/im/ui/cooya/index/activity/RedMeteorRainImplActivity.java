/*
 * Concrete rain screen. start packs the rain model and packet list into an intent and opens the
 * screen with a fade. onCreate binds the views and reads the extras. With no packet list, it shows
 * a waiting dialog and loads packets by the model id; otherwise it calls setupRain at once.
 * setupRain spreads the packets over random slots and fills the stack. It then plays the welcome
 * image when status is 1, or starts the rain straight away.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.MeteorRainModel;
import com.galrarel.qianbao.im.ui.cooya.model.RedPacketModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RedMeteorRainImplActivity extends RedMeteorRainActivity {

    private View.OnClickListener clickListener = new RedMeteorRainImplCloseListener(this);
    private final String simpleName = RedMeteorRainImplActivity.class.getSimpleName();
    Random packetRandom = new Random();

    public static void start(BaseActivity activity, MeteorRainModel meteorRainModel, List<RedPacketModel> redPackets) {
        Intent intent = new Intent(activity, RedMeteorRainImplActivity.class);
        intent.putExtra(METEOR_RAIN_KEY, meteorRainModel);
        // The cast means callers must pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        intent.putParcelableArrayListExtra(RED_PACKET_KEY, (ArrayList<RedPacketModel>) redPackets);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_nochange);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before mWelcomeImg is used on the next line.
        ButterKnife.bind(this);
        mWelcomeImg.setVisibility(View.GONE);
        meteorRainModel = getIntent().getParcelableExtra(METEOR_RAIN_KEY);
        redPackets = getIntent().getParcelableArrayListExtra(RED_PACKET_KEY);
        RedMeteorRainCountDownShowListener countDownShowListener = new RedMeteorRainCountDownShowListener(this);
        RedMeteorRainCountDownAnimListener countDownAnimListener = new RedMeteorRainCountDownAnimListener(this);
        if (redPackets == null) {
            showWaitingDialog();
            // meteorRainModel must be non-null, since its id is read here.
            // RedMeteorRainStartCallback receives the same two listeners that setupRain takes.
            redPacketAdapter.loadDrops(new RedMeteorRainStartCallback(this, countDownShowListener, countDownAnimListener), meteorRainModel.getId());
        }
        else {
            setupRain(countDownShowListener, countDownAnimListener);
        }
    }

    final void setupRain(Animator.AnimatorListener animatorListener, Animator.AnimatorListener animatorListener2) {
        int initSize = redPackets.size();
        // 根据rate构造全的数据
        for (int i = 0; i < meteorRainModel.getRate() * initSize; i++) {
            displayedPackets.add(null);
        }
        for (int i = 0; i < redPackets.size(); i++) {
            // Random slots are drawn until an empty one turns up. If no empty slot is left, the
            // contains(null) test stops the loop at an occupied slot, and the packet replaces what
            // is there.
            int slot = packetRandom.nextInt(displayedPackets.size());
            while (displayedPackets.get(slot) != null && displayedPackets.contains(null)) {
                slot = packetRandom.nextInt(displayedPackets.size());
            }
            // contains uses equals, so a packet equal to one already placed is skipped and each
            // such packet appears only once.
            if (!displayedPackets.contains(redPackets.get(i))) {
                displayedPackets.set(slot, redPackets.get(i));
            }
        }
        // Null slots are copied too, so the stack holds every slot in slot order.
        packetStack.addAll(displayedPackets);
        hideWaitingDialog();
        // Status 1 shows the welcome image and runs RedMeteorRainFadeRunnable with both listeners
        // after 400 ms. Any other status starts the rain immediately.
        if (meteorRainModel.getStatus() == 1) {
            mWelcomeImg.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new RedMeteorRainFadeRunnable(this, animatorListener, animatorListener2), 400);
        }
        else {
            startRain();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the countdown's end sets finished.
        if (finished) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Reports this screen's destruction to the application's activity tracker by class name.
        QianbaoApplication.getInstance().getActivityTracker().onActivityDestroyed(getClass().getName());
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish uses the fade-out transition, matching the fade-in used by start.
        overridePendingTransition(R.anim.alpha_nochange, R.anim.alpha_out);
    }
}
