/*
 * Runs on the main thread to swap a newly built item list and letter-position map into the
 * manager, then refreshes the adapter if it still exists.
 */
package com.galrarel.qianbao.im.logic.city;

import com.galrarel.qianbao.im.ui.o2o.search.CityListAdapter;

import java.util.List;
import java.util.Map;

final class CityListUpdater implements Runnable {
    final List items;
    final O2OCityManager manager;
    final Map positions;

    CityListUpdater(O2OCityManager cityManager, List list, Map map) {
        this.manager = cityManager;
        this.items = list;
        this.positions = map;
    }

    @Override
    public final void run() {
        // items is the list handed to the adapter in createAdapter, so it is refilled here on the
        // handler's looper, and the adapter is told only afterwards.
        this.manager.items.clear();
        this.manager.items.addAll(this.items);
        this.manager.letterPositions.clear();
        this.manager.letterPositions.putAll(this.positions);
        // adapterRef is weak and stays null until createAdapter runs, so either check can fail and
        // the refresh is then skipped.
        if (this.manager.adapterRef != null && this.manager.adapterRef.get() != null) {
            ((CityListAdapter) this.manager.adapterRef.get()).notifyDataSetChanged();
        }
    }
}
