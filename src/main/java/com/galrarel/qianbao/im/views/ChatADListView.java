/*
 * Rotates a queue of ads through two stacked ChatADView rows, flipping the top row away every
 * DURATION milliseconds. start shows the queue head on top and the next ad below, then posts a
 * delayed START message. Each START calls next, which moves the current ad onto the top row, flips
 * it out and loads the following ad into the bottom row. The queue works as a ring: every poll is
 * followed by offer of the same item. index picks one of three background and text colour pairs.
 * The close button stops rotation, empties the queue and hides the view.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.d.a.a_2;
import com.d.a.c_2;
import com.d.a.j;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.ads.ChatAD;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.LogX;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class ChatADListView extends LinearLayout {

	/**
	 * Delay in milliseconds between flips.
	 */
	public static final int DURATION = 5000; 
	public static final int START = 1;
	public static final int STOP = 2;
	ChatAD item;
	/**
	 * Parallel to textColor: the same index % 3 picks both colours of a row.
	 */
	private String[] bgColor = new String[] { "#ffefef", "#e5f5f6", "#fdeed7" };
	private String[] textColor = new String[] { "#b82e1b", "#1b95b8", "#c78254" };
	/**
	 * start polls this without a null check, so setList must run first.
	 */
	Queue<ChatAD> list;
	private boolean flag = true;
	/**
	 * Emptying the queue makes any START message still pending return early in handleMessage.
	 */
	private View.OnClickListener onCloseClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			stop();
			setList(new LinkedBlockingQueue<ChatAD>());
			setVisibility(GONE);
		}
	};
	public ChatADListView(Context context) {
		super(context);
		initView();
	}

	private ChatADView topView;
	private ChatADView bottomView;

	public ChatADListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ChatADListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.chat_ad_list, this);
		topView = (ChatADView)findViewById(R.id.topView);
		topView.setName("top");
		bottomView = (ChatADView)findViewById(R.id.bottomView);
		bottomView.setName("bottomView");
	}

	public Queue<ChatAD> getList() {
		return list;
	}

	public void setList(Queue<ChatAD> list) {
		this.list = list;
		item = null;
		// Resetting index restarts the colour cycle at the first pair.
		index = 0;
	}
	
	public void stop(){
		LogX.getInstance().d("ChatADListView", "stop");
		handler.removeMessages(START);
	}
	
	public void restart(){
		LogX.getInstance().d("ChatADListView", "restart");
		// Resumes after DURATION without moving the queue.
		handler.sendEmptyMessageDelayed(START, DURATION);
	}

	public void start() {
		LogX.getInstance().d("ChatADListView", "start");
		handler.removeMessages(START);
		// Moves the head to the tail: with [A, B, C], item becomes A, the queue becomes [B, C, A],
		// and peek shows B below.
		item = list.poll();
		list.offer(item);
        topView.setVisibility(VISIBLE);
        topView.setBackgroundColor(Color.parseColor(bgColor[index % 3]));
        topView.setTextColor(Color.parseColor(textColor[index % 3]));
        topView.postInvalidate();
        index ++;
        topView.setData(item,onCloseClickListener);
        ChatAD bottomItem = list.peek();
        bottomView.setVisibility(VISIBLE);
        bottomView.setBackgroundColor(Color.parseColor(bgColor[index % 3]));
        bottomView.setTextColor(Color.parseColor(textColor[index % 3]));
        bottomView.postInvalidate();
        bottomView.setData(bottomItem,onCloseClickListener);
        // A single ad stays static with no flips scheduled.
        if(list.size()>1){
    		handler.sendEmptyMessageDelayed(START, DURATION);
        }
	}
	int index = 0;
	/**
	 * index is at least 1 once start has run, which keeps (index - 1) % 3 non-negative.
	 */
	public void next(ChatAD item) {
		LogX.getInstance().d("ChatADListView", "next");
        topView.setVisibility(VISIBLE);
        // Repaints the top row with the colours the bottom row used, so the ad that was below
        // appears on top before it flips.
        topView.setBackgroundColor(Color.parseColor(bgColor[(index - 1) % 3]));
        topView.setTextColor(Color.parseColor(textColor[(index - 1) % 3]));
        topView.postInvalidate();
        topView.setData(item,onCloseClickListener);
    	if (list.size() > 1) {
    		// Following the trace from start: next(A) flips A, then the poll takes B, the queue
    		// becomes [C, A, B] and B fills the bottom row with index becoming 2.
    		animateFlip(topView,this.item);
    		this.item = list.poll();
    		list.offer(this.item);
            bottomView.setVisibility(VISIBLE);
            bottomView.setBackgroundColor(Color.parseColor(bgColor[index%3]));
            bottomView.setTextColor(Color.parseColor(textColor[index % 3]));
            bottomView.postInvalidate();
            index ++;
            bottomView.setData(this.item,onCloseClickListener);
    		handler.removeMessages(START);
    		if(list.size()>1){
    			handler.sendEmptyMessageDelayed(START, DURATION);
    		}
    	}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case START:
				LogX.getInstance().d("ChatADListView", "当前时间" + (new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date())));
				// Covers a queue emptied by the close button or never set.
				if (list == null || list.isEmpty()) {
					return;
				}
				next(item);
				this.sendEmptyMessageDelayed(START, DURATION);
				break;
			case STOP:
				// Clears pending flips, the same as stop().
				removeMessages(START);
				break;
			}
		}
	};

	/**
	 * 切换动画
	 */
	private void animateFlip(final ChatADView view,final ChatAD data) {
		view.clearAnimation();
		c_2 ams = new c_2();
		j pa = j.a(view, "rotationX", new float[] { 0f, 90f });
		pa.b(500);
		pa.a(new a_2.a_3() {
			@Override
			public void onAnimationStart(a_2 animation) {
				view.setVisibility(VISIBLE);
				// The row can't be clicked while it rotates.
				view.setClickable(false);
			}
			@Override
			public void onAnimationRepeat(a_2 animation) {
			}
			@Override
			public void onAnimationEnd(a_2 animation) {
				// Stays hidden until the next call to next makes it visible with new data.
				view.setVisibility(INVISIBLE);
				view.setClickable(true);
			}
			@Override
			public void onAnimationCancel(a_2 animation) {
			}
		});
		ams.a(new a_2[] { pa });
		if(com.d.c.a.a_2.a){
			com.d.c.a.a_2.a(view).c(0);
		}else{
			// A pivot Y of 0 makes the rotationX flip hinge on the top edge.
			view.setPivotY(0);
		}		
		if(com.d.c.a.a_2.a){
			com.d.c.a.a_2.a(view).b(0);
		}else{
			view.setPivotX(0);
		}
		ams.a();
	}
	private BaseActivity fragment;
	public BaseActivity getFragment() {
	    return fragment;
    }

	public void setFragment(BaseActivity fragment) {
	    this.fragment = fragment;
    }
}
