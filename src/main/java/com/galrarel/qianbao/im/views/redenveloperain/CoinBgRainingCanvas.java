/*
 * Drops coins across the view at random intervals from a background loop, reusing finished coin
 * views instead of creating new ones. startFallingCoin starts a thread that posts fallOneCoin to
 * the UI thread, waits 0 to 299 ms and repeats while isRunning holds. fallOneCoin takes a coin
 * from recycleDrops or makes a new one, adds it to fallingDrops and starts its fall. When the fall
 * ends, the coin moves from fallingDrops back to recycleDrops. endFallingCoin detaches the
 * recycling callbacks from coins still in flight, empties both collections and stops the loop.
 */
package com.galrarel.qianbao.im.views.redenveloperain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

/**
 * 金币雨背景
 */
public class CoinBgRainingCanvas extends RainingCanvas {
    /**正在坠落的金币*/
    List<CoinDrop> fallingDrops;
    /**已回收的金币*/
    Stack<CoinDrop> recycleDrops ;
    /**
     * Runs when a coin's fall animator ends, after CoinDrop's own translation reset, and hands the
     * coin back for reuse. These coin collections are separate from the red-envelope collections
     * of the same names in RainingCanvas.
     */
    private Animator.AnimatorListener recyclingAnimatorListener = new AnimatorListenerAdapter(){
        @Override
        public void onAnimationEnd(Animator animation) {
            if(animation instanceof ObjectAnimator){
                Object object = ((ObjectAnimator) animation).getTarget();
                if(object != null && object instanceof CoinDrop){
                    CoinDrop objDrop = (CoinDrop) object;
                    fallingDrops.remove(objDrop);
                    recycleDrops.push(objDrop);
                }
            }
        }
    };
    /**
     * Volatile so the posting thread sees endFallingCoin set it to false and leaves its loop.
     */
    volatile boolean isRunning;
    Random random;


    public CoinBgRainingCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoinBgRainingCanvas(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        fallingDrops = new LinkedList<CoinDrop>();
        recycleDrops = new Stack<CoinDrop>();
        random = new Random();
    }


    /**
     * 开始金币坠落
     */
    public void startFallingCoin(){
        isRunning = true;
        new Thread(){
            @Override
            public void run() {
                super.run();
                do{
                    // Posting moves fallOneCoin onto the UI thread, so the collections and the
                    // view tree are changed there rather than on this loop thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            fallOneCoin();
                        }
                    });
                    // 下一个金币坠落间隔毫秒
                    long interval = (int)(300 * random.nextFloat());
                    try {
                        // The cast gives a wait of 0 to 299 ms, e.g. nextFloat 0.5 gives 150 ms;
                        // the coin is posted before the sleep, so the first coin falls as soon as
                        // the loop starts.
                        Thread.sleep(interval);
                    }catch (InterruptedException e){
                        e.printStackTrace();
                    }
                }while (isRunning);
            }
        }.start();
    }

    /**
     * 结束金币坠落
     */
    public void endFallingCoin(){
        if(isRunning){
            // 释放所有正在运行中的金币
            ObjectAnimator animator;
            for(CoinDrop drop : fallingDrops){
                animator = drop.getAnimator();
                if(animator != null){
                    // With its listeners gone, a coin that is still falling is not pushed onto
                    // recycleDrops after that stack is cleared below.
                    animator.removeAllListeners();
                }
            }
            fallingDrops.clear();
            recycleDrops.clear();
            isRunning = false;
        }
    }

    final void fallOneCoin(){
        CoinDrop drop;
        if(recycleDrops.empty()){
            drop = new CoinDrop(getContext());
        }else{
            drop = recycleDrops.pop();
        }
        fallingDrops.add(drop);
        drop.coinFall(this, recyclingAnimatorListener);
    }
}
