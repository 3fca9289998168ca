/*
 * Outgoing location bubble: send template, right-hand layout, and a click that opens the map in
 * SHOW_ME_LOCATION_MODE with the message's coordinates and address.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.map.QianbaoLocation;
import com.galrarel.qianbao.im.ui.map.QianbaoMapActivity;

public class ChatPositionRightView extends ChatPositionView {

    public ChatPositionRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPositionRightView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    protected int getTemplateLayoutId() {
        return R.layout.chat_send_template;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_position_right;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        // Same validity rule as the incoming bubble: only (0, 0) is rejected with a toast, so
        // latitude 0 with longitude 116.4 still opens the map.
        if (positionMsg.latitude != 0 || positionMsg.longitude != 0) {
            QianbaoMapActivity.showLocation(getContext(), positionMsg.latitude, positionMsg.longitude,
                    QianbaoLocation.SHOW_ME_LOCATION_MODE,
                    positionMsg.address);
        } else {
            Toast.makeText(getContext(), R.string.chat_position_invalid, Toast.LENGTH_SHORT).show();
        }
    }

}
