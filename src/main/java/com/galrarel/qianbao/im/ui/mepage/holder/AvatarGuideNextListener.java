/*
 * Next button of the avatar guide: it hides the holder's current guideView and asks the page to
 * show the fans guide, leaving page scrolling locked.
 */
package com.galrarel.qianbao.im.ui.mepage.holder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AvatarGuideNextListener implements View.OnClickListener
{
    final UserInfoViewHolder holder;

    AvatarGuideNextListener(UserInfoViewHolder user)
    {
        holder = user;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        holder.guideView.hide();
        // 展示宝粉提示
        holder.pageCallback.showFansGuide();
    }
}
