/*
 * Success callback for the praise request. When the server returns non-empty data, it toasts the
 * praise-success string, hides every view in the activity's praiseButtons and shows every label in
 * praisedLabels with the text "已赞".
 */
package com.galrarel.qianbao.im.ui.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.Iterator;

final class PraiseResponseListener implements Response.Listener {

   final PraiseClickListener praiseClick;

   PraiseResponseListener(PraiseClickListener praiseClick) {
      this.praiseClick = praiseClick;
   }

   @Override
   public final void onResponse(Request request, Object response) {
       String data = ((QBStringDataModel) response).getData();

       // A null or empty data string is treated as no success: no toast appears and the praise
       // buttons stay as they were.
       if (! TextUtils.isEmpty(data)) {
           ShowUtils.showToast(praiseClick.activity.mContext.getString(R.string.praise_success));

           for (Iterator iterator = praiseClick.activity.praiseButtons.iterator(); iterator.hasNext();) {
               View view = (View) iterator.next();
               view.setVisibility(View.GONE);
           }
           
           for (TextView label : praiseClick.activity.praisedLabels) {
               label.setText("已赞");
               label.setVisibility(View.VISIBLE);
           }
       }
   }
}
