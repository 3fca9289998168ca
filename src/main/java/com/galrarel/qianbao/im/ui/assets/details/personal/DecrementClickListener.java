package com.galrarel.qianbao.im.ui.assets.details.personal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Moves the month selection one step back in the fragment's month list.
 */
final class DecrementClickListener
    implements android.view.View.OnClickListener
{

    final PersonalAssetsFragment fragment;

    DecrementClickListener(PersonalAssetsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // The index is lowered before the call, so showMonth receives the new value.
        fragment.selectedIndex--;
        fragment.showMonth(fragment.selectedIndex);
    }
}
