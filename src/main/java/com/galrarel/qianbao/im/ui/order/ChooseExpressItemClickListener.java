/*
 * Returns the tapped express company to the screen that started ChooseExpressActivity. The clicked
 * adapter item goes under the extra "data" with RESULT_OK, and the activity finishes.
 */
package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.order.Express;

final class ChooseExpressItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseExpressActivity activity;

    ChooseExpressItemClickListener(ChooseExpressActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Express express = (Express) parent.getAdapter().getItem(position);
		Intent intent = new Intent();
		// putExtra only accepts an Express here because it is Serializable or Parcelable.
		intent.putExtra("data", express);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
