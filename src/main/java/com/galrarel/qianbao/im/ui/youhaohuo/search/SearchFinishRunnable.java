/*
 * Closes the activity that holds the search fragment; SearchLoginResultListener posts it two
 * seconds after a failed login.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

final class SearchFinishRunnable implements Runnable {

    final SearchLoginResultListener outer;

    SearchFinishRunnable(SearchLoginResultListener _outer) {
        this.outer = _outer;
    }

    @Override
    public final void run() {
        // After the delay the fragment may be detached, in which case getActivity returns null;
        // this check keeps finish from being called on null.
        if (outer.outer.outer.getActivity() != null) {
            outer.outer.outer.getActivity().finish();
        }
    }
}
