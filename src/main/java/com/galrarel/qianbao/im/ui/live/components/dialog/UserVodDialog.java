/*
 * Shows the host id and video number passed as arguments. Tapping the home entry hands the host id
 * to a VodListener and closes the dialog. Arguments are read in onStart rather than onCreate, so
 * after reset clears the fields and the text, the next start fills them again from the current
 * arguments.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;

/**
 * 主播视频浮层：显示当前主播和视频号，可以进入主播主页。
 * 参数：userId（主播 id）、vodId（视频 id）。
 */
public class UserVodDialog extends DialogFragment implements View.OnClickListener {

    /** 浮层上的操作交给直播间处理 */
    public interface VodListener {
        void showFansList(String userId);
    }

    private VodListener listener;
    private String userId;
    private String vodId;
    private TextView infoView;

    public void setListener(VodListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_dialog_user_vod, container, false);
        infoView = (TextView) view.findViewById(R.id.user_vod_info);
        view.findViewById(R.id.user_vod_home).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getString("userId");
            vodId = args.getString("vodId");
        }
        if (infoView != null) {
            // A missing id or video number shows as an empty value rather than as the text null.
            infoView.setText("主播ID：" + (userId == null ? "" : userId) + "\n视频号：" + (vodId == null ? "" : vodId));
        }
    }

    /** 换房间时清掉旧的主播信息，下次显示时按新的参数重新填 */
    public void reset() {
        userId = null;
        vodId = null;
        if (infoView != null) {
            infoView.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener or no host id, the tap only closes the dialog.
        if (listener != null && userId != null) {
            listener.showFansList(userId);
        }
        dismissAllowingStateLoss();
    }
}
