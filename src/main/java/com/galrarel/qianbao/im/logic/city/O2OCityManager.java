/*
 * Holds the city picker's state and turns it into one flat adapter list. loadCities starts
 * CityLoadThread, which fills the fields and calls rebuildItems, and its two response listeners do
 * the same when replies arrive. rebuildItems builds a fresh list and letter map and posts
 * CityListUpdater to the main looper. CityListUpdater copies them into items and letterPositions
 * and refreshes the adapter made by createAdapter. getLetterPosition reads that map to jump to a
 * letter.
 */
package com.galrarel.qianbao.im.logic.city;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galrarel.qianbao.im.model.o2o.O2OCityAssociateBaidu;
import com.galrarel.qianbao.im.model.o2o.O2OSupportCity;
import com.galrarel.qianbao.im.ui.o2o.CityChoiceListener;
import com.galrarel.qianbao.im.ui.o2o.search.CityListAdapter;
import com.galrarel.qianbao.im.ui.o2o.search.model.CityRecord;
import com.galrarel.qianbao.im.ui.o2o.search.model.LabelItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class O2OCityManager {
    WeakReference<CityListAdapter> adapterRef;
    CityRecord currentCity;
    private Handler handler = new Handler(Looper.getMainLooper());
    List<O2OSupportCity> historyCities;
    List<O2OSupportCity> hotCities;
    /**
     * Changed by CityListUpdater on the main thread after each rebuild.
     */
    List<Object> items = new ArrayList();
    /**
     * Maps a header letter to the index of its LabelItem in items.
     */
    Map<String, Integer> letterPositions = new HashMap();
    List<O2OCityAssociateBaidu> pinyinIndex;

    public final CityListAdapter createAdapter(Context context, CityChoiceListener cityChoiceListener) {
        CityListAdapter cityListAdapter = new CityListAdapter(context, this.items, cityChoiceListener);
        this.adapterRef = new WeakReference(cityListAdapter);
        return cityListAdapter;
    }

    public final void loadCities(Context context) {
        new CityLoadThread(this, context).start();
    }

    /**
     * List order is the current city, then the history and hot sections, each under a LabelItem
     * header when non-empty, then the pinyin cities. It is synchronized because CityLoadThread and
     * the response listeners can call it from different threads.
     */
    final synchronized void rebuildItems() {
        List arrayList = new ArrayList();
        Map hashMap = new HashMap();
        if (this.currentCity != null) {
            arrayList.add(this.currentCity);
        }
        if (!(this.historyCities == null || this.historyCities.size() <= 0)) {
            arrayList.add(new LabelItem("历史访问城市"));
            arrayList.addAll(this.historyCities);
        }
        if (!(this.hotCities == null || this.hotCities.size() <= 0)) {
            arrayList.add(new LabelItem("热门城市"));
            arrayList.addAll(this.hotCities);
        }
        if (this.pinyinIndex != null) {
            String lastLetter = null;
            for (O2OCityAssociateBaidu city : this.pinyinIndex) {
                String firstLetter = city.getFirstLetter();
                // Insert a letter header before the first city of each initial
                if (!(firstLetter == null || !firstLetter.matches("^[A-Z]") || (lastLetter != null && lastLetter.equals(firstLetter)))) {
                    hashMap.put(firstLetter, Integer.valueOf(arrayList.size()));
                    arrayList.add(new LabelItem(firstLetter));
                    lastLetter = firstLetter;
                }
                arrayList.add(city);
            }
        }
        if (this.handler != null) {
            this.handler.post(new CityListUpdater(this, arrayList, hashMap));
        }
    }

    /**
     * Returns the header index for letter, or -1 when no city has that initial or no rebuild has
     * been applied yet.
     */
    public final int getLetterPosition(String letter) {
        return (this.letterPositions != null && this.letterPositions.containsKey(letter)) ? ((Integer) this.letterPositions.get(letter)).intValue() : -1;
    }
}
