/*
 * Jumps the city list to the section for a tapped index letter: the adapter maps the letter to a
 * list position, and the list selects that row.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import com.galrarel.qianbao.im.views.BladeView;

final class CityLetterClickListener implements BladeView.OnItemClickListener {
    
    final SelectCityActivity activity;

    CityLetterClickListener(SelectCityActivity a) {
        activity = a;
    }

    @Override
    public final void onItemClick(String letter) {
        Integer integer = activity.cityAdapter.getLetterPosition(letter);
        // A letter with no mapped position gives null, and the list then stays where it is.
        if (integer != null) {
            activity.cityList.setSelection(integer);
        }
    }

}
