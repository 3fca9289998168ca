/*
 * Button of the fans guide: it reports the click, unlocks the page scrolling that showMemberGuide
 * locked, then hides the holder's current guideView.
 */
package com.galrarel.qianbao.im.ui.mepage.holder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class MemberGuideDismissListener implements View.OnClickListener
{
    final UserInfoViewHolder holder;

    MemberGuideDismissListener(UserInfoViewHolder user)
    {
        holder = user;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // 滚动状态还原
        holder.pageCallback.setScrollLocked(false);
        holder.guideView.hide();
    }
}
