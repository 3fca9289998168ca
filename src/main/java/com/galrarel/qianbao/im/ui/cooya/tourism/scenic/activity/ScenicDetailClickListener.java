/*
 * Handles taps on the scenic detail screen by view id: back closes it, buy opens the order screen
 * for the tagged ticket type, the header image opens the photo grid, the address opens a map from
 * the current location to the spot, explain loads the ticket explanation, and each tab radio
 * scrolls to its section. The scroll targets are the offsets the layout runnable stores after the
 * details load.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.tourism.scenic.ScenicDetailModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.order.CommitOrderActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.ScenicApi;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;

final class ScenicDetailClickListener implements View.OnClickListener {
    
    final ScenicDetailActivity activity;

    ScenicDetailClickListener(ScenicDetailActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        // Each click is reported to the tracing agent before it is handled.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.back_img :
                activity.finish();
                break;
            case R.id.buy_button :
                // The tag was set to the ticket type when its row was built.
                ScenicDetailModel.TicketTypes ticket = (ScenicDetailModel.TicketTypes) v.getTag();
                CommitOrderActivity.start(activity, ticket, activity.scenicId);
                break;
            case R.id.pic_image :
                // detailModel is null-checked here, like add_text below.
                if (activity.detailModel == null || activity.detailModel.getData() == null) {
                    break;
                }
                ScenicImageGridActivity.start(activity, activity.detailModel.getData().getImages());
                break;

            case R.id.add_text :
                if (activity.detailModel == null || activity.detailModel.getData() == null) {
                    break;
                }
                // The current location is passed first and the spot second, each as longitude then
                // latitude.
                double dc = QianbaoMapUtil.qianbaoLocation.getLongitude();
                double db = QianbaoMapUtil.qianbaoLocation.getLatitude();
                // The spot's coordinates arrive as strings and are parsed here; a string that is
                // not a number makes parseDouble throw.
                double dx = Double.parseDouble(activity.detailModel.getData().getLongitude());
                double dy = Double.parseDouble(activity.detailModel.getData().getLatitude());
                ScenicMapActivity.start(activity, dc, db, dx, dy);
                break;

            case R.id.explain_text :
                ScenicDetailModel.TicketTypes ticketTypes = (ScenicDetailModel.TicketTypes) v.getTag();
                // A new callback per tap carries the tapped ticket type, so the popup can show it
                // with the loaded explanation.
                ScenicApi.loadTicketExplain(activity, activity.mErrorListener, new TicketExplainCallback(this, ticketTypes),
                        ticketTypes.getTicketTypeId());
                break;

            case R.id.ticket_type_radio :
            // An inline tab and its floating copy share a case, so both scroll to the same offset.
            case R.id.suspend_ticket_type_radio :
                activity.scrollView.getRefreshableView().scrollTo(0, activity.ticketTypeTop);
                break;

            case R.id.explain_radio :
            case R.id.suspend_explain_radio :
                activity.scrollView.getRefreshableView().scrollTo(0, activity.explainTop);
                break;
            case R.id.notice_radio :
            case R.id.suspend_notice_radio :
                activity.scrollView.getRefreshableView().scrollTo(0, activity.noticeTop);
                break;

            default :
                break;
        }
        
    }

}
