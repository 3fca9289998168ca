/*
 * Floating mini window that plays a stream in a KSYTextureView and can be dragged across the
 * screen through WindowManager. Player events go to listener helpers built with this view; play
 * sets the source and prepares asynchronously, and release frees the player. Touches on the event
 * view feed a GestureDetector: onDown records the finger, onScroll moves the window with it, and
 * when the touch ends onTouch snaps the window to the corner of the screen quarter holding the
 * last pointer position.
 */
package com.galrarel.qianbao.im.ui.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.live.miniwindow.LiveFloatManager;
import com.galrarel.qianbao.im.utils.ScreenUtil;

import java.io.IOException;

public class MiniVideo extends FrameLayout implements View.OnTouchListener, GestureDetector.OnGestureListener {

    private Context context;

    private GestureDetector gestureDetector;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    int offsetX = 0;
    int offsetY = 0;
    private float rawX;
    private float rawY;
    private float downX;
    private float downY;
    KSYTextureView player;
    private String dataSource;
    private int screenWidth;
    private int screenHeight;

    public MiniVideo(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Field initializers run right after super() in either constructor, before initView, so these
     * listeners already exist when they are registered.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new MiniVideoPreparedListener(this);
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MiniVideoSizeChangedListener(this);
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new MiniVideoSeekCompleteListener(this);
    private IMediaPlayer.OnCompletionListener completionListener = new MiniVideoCompletionListener(this);
    private IMediaPlayer.OnErrorListener errorListener = new MiniVideoErrorListener(this);
    public IMediaPlayer.OnInfoListener infoListener = new MiniVideoInfoListener(this);

    public MiniVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.float_live, this);
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        gestureDetector = new GestureDetector(context, this);

        player = (KSYTextureView) findViewById(R.id.video_view);
        player.setOnCompletionListener(completionListener);
        player.setOnPreparedListener(preparedListener);
        player.setOnInfoListener(infoListener);
        player.setOnVideoSizeChangedListener(videoSizeListener);
        player.setOnErrorListener(errorListener);
        player.setOnSeekCompleteListener(seekCompleteListener);
        // 设置是否开启屏幕常亮
        player.setScreenOnWhilePlaying(true);

        player.setBufferTimeMax(1.0f);
        player.setTimeout(5, 30);
        player.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO);
        findViewById(R.id.event_view).setOnTouchListener(this);
        screenWidth = ScreenUtil.getWidth();
        // This is the height of the area below the manager's top offset. onDown and onScroll
        // subtract the same offset from raw Y, so the quarter test compares like with like.
        screenHeight = ScreenUtil.getHeight() - LiveFloatManager.getInstance().getTopOffset();
    }

    /**
     * An IOException from setDataSource is only printed, and prepareAsync still runs. After
     * release the player is null, so play must not be called again.
     */
    public final void play(String dataSource) {
        this.dataSource = dataSource;
        try {
            player.setDataSource(this.dataSource);
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.prepareAsync();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // layoutParams comes from the float manager only once the view is in a window. onTouch and
        // onScroll write to it, so gestures before attachment would hit null.
        layoutParams = LiveFloatManager.getInstance().getLayoutParams();
    }

    public final void release() {
        // The player is nulled after release, so a second release would throw.
        player.release();
        player = null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        NBSEventTrace.onTouchEvent(view, event);
        // The detector runs first, so onDown and onScroll have refreshed rawX and rawY before the
        // end of the touch is handled.
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            // The four tests cover every position, so one corner is always chosen. With width 1080
            // and height 1800, a release at 700, 400 picks the top right: x is 1080 minus the
            // window width and y is the top offset. The bottom corners use the full screen height.
            if (rawX <= screenWidth / 2 && rawY <= screenHeight / 2) {
                layoutParams.x = 0;
                layoutParams.y = LiveFloatManager.getInstance().getTopOffset();
            } else if (rawX > screenWidth / 2 && rawY <= screenHeight / 2) {
                layoutParams.x = screenWidth - getWidth();
                layoutParams.y = LiveFloatManager.getInstance().getTopOffset();
            } else if (rawX <= screenWidth / 2 && rawY > screenHeight / 2) {
                layoutParams.x = 0;
                layoutParams.y = ScreenUtil.getHeight() - getHeight();
            } else if (rawX > screenWidth / 2 && rawY > screenHeight / 2) {
                layoutParams.x = screenWidth - getWidth();
                layoutParams.y = ScreenUtil.getHeight() - getHeight();
            }
            windowManager.updateViewLayout(this, layoutParams);
            downY = 0;
            downX = 0;
        }
        // The event is always consumed, whatever the detector returned.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        rawX = e.getRawX();
        rawY = e.getRawY() - LiveFloatManager.getInstance().getTopOffset();
        // This is the touch point within the window, kept so dragging holds the same spot under
        // the finger.
        downX = e.getX();
        downY = e.getY();
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap hides the window through the float manager, passing true.
        LiveFloatManager.getInstance().hide(true);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        rawX = e2.getRawX();
        rawY = e2.getRawY() - LiveFloatManager.getInstance().getTopOffset();
        // With a touch at 40, 30 inside the window and the finger at raw 500, 630 with top offset
        // 50, the window moves to 460, 550.
        layoutParams.x = (int) (rawX - downX);
        layoutParams.y = (int) (rawY - downY);
        windowManager.updateViewLayout(this, layoutParams);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
