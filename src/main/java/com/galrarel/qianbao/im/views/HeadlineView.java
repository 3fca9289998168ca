/*
 * Vertical headline ticker that cycles through a queue of headlines using two stacked TextViews.
 * start() shows the head of the queue and, when there is more than one item, posts START every
 * 3000 ms; each START slides the current title up in one TextView and the next title in from below
 * in the other, swapping their roles via flag. The queue is rotated by poll-then-offer, so it is
 * never consumed, and item always tracks the headline currently on screen so a click opens or
 * reports that one.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsRequestBuilder;
import com.galrarel.qianbao.im.model.news.Headline;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.customrequest.HomepageStatisticsRequest;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

import java.util.Queue;

public class HeadlineView extends LinearLayout implements HomepageModuleConstants {
	private TextView topView, bottomView;
	/**
	 * True means topView holds the outgoing title on the next step and bottomView the incoming
	 * one; toggled after each step.
	 */
	private boolean flag = true;
	/**
	 * START and STOP are handler message codes; DURATION is the delay in milliseconds between
	 * steps.
	 */
	public static final int START = 1, STOP = 2, DURATION = 3000;
	public HeadlineView(Context context) {
		super(context);
		initView();
	}

	public HeadlineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public HeadlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
	
	/**
	 * Inflates the layout into this view itself, which must contain TextViews with the ids topView
	 * and bottomView.
	 */
	private void initView() {
		((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.headline,
				this);
		topView = (TextView) findViewById(R.id.topView);
		bottomView = (TextView) findViewById(R.id.bottomView);
	}
	
	public Queue<Headline> getList() {
		return list;
	}
	
	public void setList(Queue<Headline> list) {
		this.list = list;
	}
	
	/**
	 * Must be set to a non-empty queue before start() is called, since start() polls it directly.
	 */
	private Queue<Headline> list;
	
	/**
	 * Removes only pending START messages; a step already running continues.
	 */
	public void stop() {
	    handler.removeMessages(START);
	}
	
	/**
	 * Rotates the queue: for [A,B,C] it takes A, leaves [B,C,A] and shows A.
	 */
	public void start() {
	    item = list.poll();
        list.offer(item);
        
        topView.setText(item.getTitle());
        // Clearing pending START first keeps repeated start() calls from stacking multiple timers.
        handler.removeMessages(START);
        // With a single headline nothing is scheduled, so it stays static.
        if(list.size()>1){
            handler.sendEmptyMessageDelayed(START, DURATION);
	    }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // A registered listener replaces the default action and receives the headline on
                // screen at click time.
                if(listener!=null){
                    listener.onClick(item);
                } else {
                    Intent intent = new Intent(getContext(), HTMLViewerActivity.class);
                    intent.putExtra("url", item.getUrl());
                    intent.putExtra("userId", HomeUserInfo.getInstance().getUserId());
                    getContext().startActivity(intent);
                    try {
                        // Statistics are queued after the page opens; if building the request
                        // fails, the trace is printed and the click still succeeds.
                        HomepageStatisticsRequest request = new HomepageStatisticsRequestBuilder()
                                .resolveFloorIndex(v)
                                .setFloorType(HomepageModuleConstants.HeadlineConstants.typeName)
                                .setModelTag(HomepageModuleConstants.HeadlineConstants.typeTag)
                                .build();
                        QianbaoApplication.getInstance().getRequestQueue().add(request);
                    } catch (HomepageStatisticsRequestBuilder.StatisticsBuildException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
	}
	
	HeadLineListener listener = null;

    public void setListener(HeadLineListener listener) {
        this.listener = listener;
    }

    public interface HeadLineListener {
        void onClick(Headline headline);
	}
    
    /**
     * Advances one step: the outgoing view keeps the current headline while the queue is rotated
     * to get the next one, which slides in on the other view.
     */
    final void start(final Headline headline) {
        // When disabled or not shown, nothing rotates, but the handler keeps rescheduling, so the
        // ticker resumes once visible.
        if(animEnable && isShown()) {
           //进行滚动动画处理
           start1(flag ? topView:bottomView, headline);
           item = list.poll();
           list.offer(item);
           
           start2(flag ? bottomView:topView, item);
           flag = !flag;
        }
    }
    
    /**
     * Headline currently on screen; updated on each step and read by the click handler.
     */
    Headline item;
    
    private boolean animEnable = true;
    
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case START:
                // The next START is posted before the step runs, so the 3000 ms cadence continues
                // regardless of whether the step animates.
                handler.sendEmptyMessageDelayed(START, DURATION);
                start(item);
                break;
            case STOP:
                handler.removeMessages(START);
                break;
            }
        }
    };
    
    public void setAnimEnable(boolean enable){
        this.animEnable = enable;
    }
    
    private void start1(final TextView view,final Headline headline){
        view.clearAnimation();
        AnimationSet animationSet = new AnimationSet(true);  
        animationSet.setFillAfter(true); 
        // Moves from its place up by the view's own height, e.g. 0 to -120 px for a 120 px tall
        // view, over 500 ms; fillAfter keeps it there.
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, 0-getHeight());  
        translateAnimation.setDuration(500);  
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
                // The outgoing view is hidden as soon as the animation starts, and its text is set
                // only when a headline is passed.
                view.setVisibility(View.INVISIBLE);
                if(headline!=null){
                    view.setText(headline.getTitle());
                }
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
                
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        animationSet.addAnimation(translateAnimation);  
        view.startAnimation(animationSet);
    }
    
    private void start2(final TextView view,final Headline headline){
        view.clearAnimation();
        AnimationSet animationSet = new AnimationSet(true);  
        animationSet.setFillAfter(true);  
        // Enters from one view height below (e.g. 120 px) up to its resting position, becoming
        // visible with the new title when it starts.
        Animation translateAnimation = new TranslateAnimation(0, 0, getHeight(), 0);  
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
               view.setVisibility(View.VISIBLE);
               view.setText(headline.getTitle());
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
                
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
               
            }
        });
        animationSet.addAnimation(translateAnimation);  
        view.startAnimation(animationSet);
    }
}
