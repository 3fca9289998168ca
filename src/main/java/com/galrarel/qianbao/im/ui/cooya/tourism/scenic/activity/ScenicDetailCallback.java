/*
 * Fills the scenic detail screen when its detail request returns: the model is stored on the
 * activity, the header, name, address and text sections are set, and one row is inflated per
 * ticket type. The buy and explain buttons in each row carry their ticket type as a tag and share
 * the activity's click listener, which reads the tag back. When the views are filled, a runnable
 * posted on the title view measures section offsets for the scroll listener and the tab clicks.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.tourism.scenic.ScenicDetailModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.ScenicApi;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

final class ScenicDetailCallback implements ScenicApi.ScenicDetailCallback {
    
    final ScenicDetailActivity activity;

    ScenicDetailCallback(ScenicDetailActivity a) {
        activity = a;
    }

    @Override
    public final void onDetailLoaded(ScenicDetailModel sdm) {
        // The model is stored before the null check, so a null result also replaces any earlier
        // model, and the image and address taps then do nothing.
        activity.detailModel = sdm;
        if (sdm == null || sdm.getData() == null) {
            return;
        }
        ScenicDetailModel.Data data = sdm.getData();
        if (data.getImages() != null && data.getImages().size() > 0) {
            // Only the first image becomes the header picture; tapping it opens the full list.
            activity.picImage.setController(FrescoImageControllerFactory.staticInstance(data.getImages().get(0)));
        }
        activity.titleText.setText(data.getScenicName());
        activity.nameText.setText(data.getScenicName());
        // Like the check above, a null image list counts as no images.
        activity.picCountText.setText((data.getImages() == null ? 0 : data.getImages().size()) + "张");
        activity.addText.setText(data.getAddress());
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Rows are appended to the ticket type container without clearing it, so each call adds
        // its rows after any already there.
        int size = data.getTicketTypes().size();
        for (int i = 0; i < size; i++) {
            ScenicDetailModel.TicketTypes ticketType = data.getTicketTypes().get(i);
            View view = inflater.inflate(R.layout.tourism_detail_activity_content_ticket_type_item, null, false);
            TextView textView = (TextView) view.findViewById(R.id.name_text);
            textView.setText(ticketType.getTicketTypeName());
            textView = (TextView) view.findViewById(R.id.price_text);
            textView.setText(Utils.formatQBB2RMB(ticketType.getPrice(), true, true, false));
            View button = view.findViewById(R.id.buy_button);
            // The tag is how the click listener learns which ticket was tapped.
            button.setTag(ticketType);
            button.setOnClickListener(activity.clickListener);
            View explainButton = view.findViewById(R.id.explain_text);
            explainButton.setTag(ticketType);
            explainButton.setOnClickListener(activity.clickListener);
            View fanQuanView = view.findViewById(R.id.fan_quan_text);
            // The return-coupon label shows only for ticket types whose flag is set.
            if (ticketType.isReturnBqFlag()) {
                fanQuanView.setVisibility(View.VISIBLE);
            } else {
                fanQuanView.setVisibility(View.GONE);
            }
            activity.ticketTypeContentLayout.addView(view);
        }
        activity.introductionText.setText(data.getIntroduction());
        activity.announcementText.setText(data.getNotice());
        activity.timeText.setText(data.getOpenTime());
        activity.ticketsText.setText(data.getGetTicketManner());
        activity.trafficText.setText(data.getTrafficInfo());
        activity.noticeText.setText(data.getBookInfo());
        activity.costText.setText(data.getFeeInfo());
        activity.hintText.setText(data.getWarmTip());
        activity.returnOrChangeText.setText(data.getRefundInfo());
        // Posting runs the measurement after this call returns, so the offsets are read from the
        // views after they have been filled rather than during this call.
        activity.titleText.post(new ScenicDetailLayoutRunnable(this));
    }

}
