/*
 * Click handler that records the click with the NBSEventTrace agent, then starts RecommenActivity
 * from the fragment's host activity.
 */
package com.galrarel.qianbao.im.ui.assets.details.personal;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.recommend.RecommenActivity;

final class RecommendClickListener
    implements android.view.View.OnClickListener
{

    final PersonalAssetsFragment fragment;

    RecommendClickListener(PersonalAssetsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        fragment.startActivity(new Intent(fragment.getActivity(), RecommenActivity.class));
    }
}
