/*
 * Incoming location bubble: uses the receive template and the left-hand layout, and on click opens
 * QianbaoMapActivity at the message's coordinates in friend-location mode with its address, or
 * shows an invalid-position toast.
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

public class ChatPositionLeftView extends ChatPositionView {

    public ChatPositionLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPositionLeftView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    protected int getTemplateLayoutId() {
        return R.layout.chat_receive_template;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_position_left;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        // A coordinate counts as valid only when at least one of latitude or longitude is
        // non-zero. A location at (0,0) is treated as invalid
        // and shows a toast.
        if (positionMsg.latitude != 0 || positionMsg.longitude != 0) {
            // SHOW_FRIEND_LOCATION_MODE is what sets this apart from the outgoing bubble, which
            // passes SHOW_ME_LOCATION_MODE; the address may be the placeholder ChatPositionView
            // stored when the message had none.
            QianbaoMapActivity.showLocation(getContext(), positionMsg.latitude, positionMsg.longitude,
                    QianbaoLocation.SHOW_FRIEND_LOCATION_MODE,
                    positionMsg.address);
        } else {
            Toast.makeText(getContext(), R.string.chat_position_invalid, Toast.LENGTH_SHORT).show();
        }
    }
}
