/*
 * Finishes the fragment's host activity when run, and does nothing if the fragment is no longer
 * attached to one.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

final class FinishActivityRunnable
    implements Runnable
{

    final ShopListFragment fragment;

    FinishActivityRunnable(ShopListFragment fragment)
    {
        this.fragment = fragment;
    }

    public void run()
    {
        if (fragment.getActivity() != null)
        {
            fragment.getActivity().finish();
        }
    }

}
