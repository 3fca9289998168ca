/*
 * Skip button of the avatar guide: it reports the click, hides the holder's current guideView and
 * unlocks the page scrolling that showAvatarGuide locked.
 */
package com.galrarel.qianbao.im.ui.mepage.holder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AvatarGuideDismissListener implements View.OnClickListener
{
    final UserInfoViewHolder holder;

    AvatarGuideDismissListener(UserInfoViewHolder user)
    {
        holder = user;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        holder.guideView.hide();
        // 滚动状态还原
        holder.pageCallback.setScrollLocked(false);
    }
}
