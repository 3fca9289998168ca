/*
 * Red-envelope rain view that holds falling RedEnvelopeDrop views and speeds them up each time one
 * is tapped. Each startRaining call launches one drop, reusing a view from recycleDrops when one
 * is available. A drop leaves fallingDrops when its fall ends or when it is tapped, and goes onto
 * recycleDrops when its end animation finishes. A tap counts one received envelope, cuts the fall
 * duration by 15%, notifies the controller and reschedules every drop that is still falling.
 * durationMillus starts at 0, so resetWeather has to run before raining starts.
 */
package com.galrarel.qianbao.im.views.redenveloperain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * Raining Canvas 下雨画布
 */
public class RainingCanvas extends RelativeLayout{
    /**初始坠落时间*/
    private static final int INITIAL_DURANTION = 2800;
    /**加速比率*/
    private static final float ACCELERATE_RATE = 0.85f;
    /**正在坠落的雨滴*/
    List<RedEnvelopeDrop> fallingDrops;
    /**已回收的雨滴*/
    Stack<RedEnvelopeDrop> recycleDrops ;
    /**当前坠落时间*/
    volatile int durationMillus;
    /**当前收到的红包*/
    int currentReceive;
    /**获取画布状态接口*/
    DropsIntervalAccelerateController controller;
    Animator.AnimatorListener recyclingAnimatorListener = new AnimatorListenerAdapter(){
        /**
         * 取消坠落动画，则将监听器都销毁，以便重复回收
         * @param animation
         */
        @Override
        public void onAnimationCancel(Animator animation) {
            // setDuration and burst both cancel the falling animator. Removing its listeners here
            // keeps that cancelled animator from recycling a drop that is still in play when it
            // ends.
            animation.removeAllListeners();
        }

        /**
         * 坠落动画结束，回收雨滴
         * @param animation
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            if(animation instanceof ObjectAnimator){
                Object object = ((ObjectAnimator) animation).getTarget();
                if(object != null && object instanceof RedEnvelopeDrop){
                    RedEnvelopeDrop objDrop = (RedEnvelopeDrop)object;
                    // For a tapped drop this remove does nothing, because the touch handler
                    // already took the drop out. The push still happens when the drop's fade-out
                    // ends.
                    fallingDrops.remove(objDrop);
                    recycleDrops.push(objDrop);
                }
            }
        }
    };

    /**
     * 触摸事件监听器，触摸后拆开红包并加快坠落
     */
    private OnTouchListener dropClickListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            NBSEventTrace.onTouchEvent(v, event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    currentReceive++;
                    // Each tap scales the duration by 0.85 and truncates it: 2800, 2380, 2023,
                    // 1719 ms.
                    durationMillus = (int) (durationMillus * ACCELERATE_RATE);
                    if(controller != null){
                        controller.accelerateInterval();
                    }

                    if (v instanceof RedEnvelopeDrop) {
                        RedEnvelopeDrop drop = (RedEnvelopeDrop) v;
                        drop.burst(recyclingAnimatorListener);

                        // The drop is removed before the loop below so the bursting drop is not
                        // given a new fall animator.
                        fallingDrops.remove(drop);
                    }

                    for (RedEnvelopeDrop drop : fallingDrops) {
                        // Each remaining drop keeps its current height and covers the distance
                        // left in a matching share of the new duration.
                        drop.setDuration(durationMillus, recyclingAnimatorListener);
                    }
                    break;
            }
            // Returning false leaves the event unconsumed. Only ACTION_DOWN changes any state.
            return false;
        }
    };
    

    public RainingCanvas(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fallingDrops = new LinkedList<RedEnvelopeDrop>();
        recycleDrops = new Stack<RedEnvelopeDrop>();
    }

    public RainingCanvas(Context context, AttributeSet attrs){
        super(context, attrs);
        fallingDrops = new LinkedList<RedEnvelopeDrop>();
        recycleDrops = new Stack<RedEnvelopeDrop>();
    }

    /**
     * 注入外部监听接口
     * @param controller 实现接口的监听器
     */
    public void setController(DropsIntervalAccelerateController controller) {
        this.controller = controller;
    }

    public void startRaining(){
        RedEnvelopeDrop drop;
        if(recycleDrops.empty()){
            drop = new RedEnvelopeDrop(getContext());
        }else{
            drop = recycleDrops.pop();
        }

        fallingDrops.add(drop);
        // Uses the current, possibly shortened, duration, so later drops fall as fast as the ones
        // already sped up.
        drop.rainFall(this, durationMillus, recyclingAnimatorListener, dropClickListener);
    }

    /**
     * 重置雨城天气，重新初始化
     */
    public void resetWeather(){
        currentReceive = 0;
        // Restores the 2800 ms starting duration. Drops already falling keep their own animators
        // until the next tap.
        durationMillus = INITIAL_DURANTION;
    }

    /**
     * 获取当前下落速度
     * @return 当前下落速度
     */
    public int getDropsDuration(){
        return durationMillus;
    }

    /**
     * 当前收到的红包
     * @return 当前收到的红包
     */
    public int getCurrentReceive(){
        return currentReceive;
    }
}
