/*
 * Returns the tapped city to the screen that started city selection and closes the picker.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.tourism.scenic.SelectCityModel;

final class SelectCityItemClickListener implements View.OnClickListener {
    
    final SelectCityActivity activity;

    SelectCityItemClickListener(SelectCityActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A city view carries its city data as a tag; a view without one ignores the tap.
        SelectCityModel.Data data = (SelectCityModel.Data) v.getTag();
        if (data != null) {
            Intent intent = new Intent();
            // The data goes back as a Parcelable under SELECT_CITY_RESULT_KEY with RESULT_OK,
            // which the caller reads in its result handler.
            intent.putExtra("SELECT_CITY_RESULT_KEY", (Parcelable) data);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
