/*
 * Touch handler of the share screen's body that either leaves delete mode or opens the photo
 * source dialog. While delete mode or the delete tip is active, every touch is consumed and
 * lifting the finger ends both. Otherwise a finger lift may open the dialog, and the touch is
 * passed on.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ShareTouchListener implements View.OnTouchListener{
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        boolean consume = false;
        if(activity.deleteMode || activity.deleteTipShown)
        {
            if(event.getAction() == MotionEvent.ACTION_UP)
            {
                if(activity.deleteMode)
                {
                    // The grid walk mirrors the long-press handler. Every cell becomes visible
                    // again, including the add cell that handler made invisible, and every delete
                    // mark is hidden.
                    activity.deleteMode = false;
                    int i = 0;
                    do
                    {
                        if(i >= activity.picContainer.getChildCount())
                            break;
                        LinearLayout layout = (LinearLayout)activity.picContainer.getChildAt(i);
                        int j = 0;
                        do
                        {
                            if(j >= layout.getChildCount())
                                break;
                            View view = layout.getChildAt(j);
                            View deleteView = view.findViewById(com.galrarel.qianbao.R.id.share_pic_del);
                            view.setVisibility(View.VISIBLE);
                            deleteView.setVisibility(View.GONE);
                            j++;
                        } while(true);
                        i++;
                    } while(true);
                }
                if(activity.deleteTipShown)
                {
                    activity.deleteTipShown = false;
                    ((TextView)activity.deleteTipView.findViewById(com.galrarel.qianbao.R.id.tv_del)).setVisibility(View.GONE);
                }
            }
            // Set for every action in this state, down and move included, so the view handles no
            // part of this gesture.
            consume = true;
        } else
        if(event.getAction() == MotionEvent.ACTION_UP && activity.pickerHelper.canShowPicker() && activity.hintLayout.getVisibility() == View.GONE)
            FriendsCircleShareActivity.showPhotoSourceDialog(activity);
        return consume;
    }

    ShareTouchListener(FriendsCircleShareActivity activity) {
        this.activity = activity;
    }

    final FriendsCircleShareActivity activity;
}
