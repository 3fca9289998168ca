/*
 * Writes the keyword text chosen by LoginStatusListener into the top bar's search field, run
 * through the fragment's handler so the view changes on the main thread.
 */
package com.galrarel.qianbao.im.ui.homepage;

final class SetHeaderTextRunnable implements Runnable {

    final LoginStatusListener outer;

    final String text;

    SetHeaderTextRunnable(final LoginStatusListener outer, final String newKeywords) {
        this.outer = outer;
        text = newKeywords;
    }

    @Override
    public final void run() {
        outer.fragment.searchText.setText(text);
    }

}
