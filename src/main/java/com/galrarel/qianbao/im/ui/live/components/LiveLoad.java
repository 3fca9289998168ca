/*
 * Shows a looping loading animation with a status line over the live view, and tracks which status
 * it is showing. initViews starts the animation and hides the overlay. showState displays it with
 * a status code, and hide returns it to the hidden state with code -1, which getCurrentState then
 * reports.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.live.views.GifView;

public class LiveLoad extends Component {
    @Bind(R.id.load_background)
    View mBackground;

    @Bind(R.id.load_alpha)
    View mLoadAlpha;
    @Bind(R.id.load_info)
    View mLoadInfo;
    @Bind(R.id.load_content)
    TextView mContent;
    @Bind(R.id.load_gif)
    GifView mLoadGif;
    int state = -1;

    public LiveLoad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getLayoutId() {
        return R.layout.live_loading;
    }

    @Override
    final void initViews(Context context) {
        mLoadGif.setLoop(true);
        mLoadGif.setGifResource(R.drawable.live_loading);
        hide();
    }

    /**
     * Codes 0 and 2 show the same loading text, 1 shows a different message, and any other code
     * shows empty text, yet the code is stored either way. The two booleans show or remove the
     * background and alpha layers independently of each other.
     */
    public final void showState(boolean background, boolean alpha, int i) {
        setVisibility(VISIBLE);
        mBackground.setVisibility(background ? VISIBLE : GONE);
        mLoadAlpha.setVisibility(alpha ? VISIBLE : GONE);
        state = i;
        switch (i) {
            case 0:
                mContent.setText("加载中...");
                break;
            case 1:
                mContent.setText("主播迷路了,请稍候...");
                break;
            case 2:
                mContent.setText("加载中...");
                break;
            default:
                mContent.setText("");
                break;
        }
    }
    public int getCurrentState() {
        return state;
    }
    public final void hide() {
        state = -1;
        setVisibility(GONE);
    }
}
