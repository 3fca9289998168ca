/*
 * Handles item clicks for InComeLevelActivity. It takes the string at the tapped position from the
 * activity's list and puts it in the "level" extra. It then sets RESULT_OK and finishes the
 * activity, so a single tap both selects a level and returns it.
 */
package com.galrarel.qianbao.im.ui.userinfo.modification;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class InComeLevelItemListener implements AdapterView.OnItemClickListener
{
    final InComeLevelActivity activity;

    InComeLevelItemListener(InComeLevelActivity activity)
    {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
    {
        Intent intent = new Intent();
        intent.putExtra("level", (String)this.activity.listView.getItemAtPosition(position));
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
