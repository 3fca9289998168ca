/*
 * Holds a text label and a GIF view from its layout; it starts hidden, and its public methods only
 * change the label text or hide it again.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.live.views.GifView;

/**
 * 直播间切换过度界面
 */
public class LiveSwitchRoomLoad extends Component {

	@Bind(R.id.load_content) TextView mContent;
	@Bind(R.id.load_gif) GifView mLoadGif;
	/**
	 * Begins at 0; hide sets it to -1, and no method here sets any other value.
	 */
	int state = 0;

	public LiveSwitchRoomLoad(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override int getLayoutId() {
		return R.layout.live_switch_room_loading;
	}

	@Override final void initViews(Context context) {
		// Hiding during view setup keeps the component gone until some caller makes it visible.
		hide();
	}

	public final void clearText() {
		mContent.setText("");
	}

	public final void showLoading() {
		// Changes only the text, so a hidden component stays hidden after this call.
		mContent.setText("加载中....");
	}

	public final void hide() {
		state = -1;
		setVisibility(GONE);
	}
	
}
