/*
 * Dispatches taps on the chat's extra-function panel, where the tapped entry's string resource id
 * picks the action. Most actions start an activity for a result under their own request code. Red
 * packets first go through a CAS login whose callback opens the red packet page. The camera entry
 * is refused with a toast while LiveState.isLiving is set.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.collection.MyCollectionActivity;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.ui.map.QianbaoMapActivity;
import com.galrarel.qianbao.im.ui.redpacket.CasLoginHelper;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.TakePicture;

final class ChatPanelItemClickListener implements AdapterView.OnItemClickListener {
	final ChatActivity activity;
	ChatPanelItemClickListener(final ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Positions outside panelItems are ignored, so get cannot throw.
		if (position < 0 || position >= activity.panelItems.size()) {
			return;
		}
		// Each entry's second value is its label resource id; ids without a case do nothing.
		switch(activity.panelItems.get(position).second) {
            case R.string.chat_red_packet:// 发红包
                // Chat type 2 sends type=1 in the query, and any other chat type sends type=0.
                int type = activity.getChatType() == 2 ? 1 : 0;
                String url = ServerUrl.URL_SEND_RED_PACKET + "?type=" + type;
                
                new CasLoginHelper(activity).setServiceUrl(url)
                        .setListener(new SendRedPacketLoginCallback(this)).startLogin();
                break;
            case R.string.chat_card:// 名片
                Intent cardIntent = new Intent(activity, ChatVcardListActivity.class);
                cardIntent.putExtra("msgtype", activity.getChatType());
                cardIntent.putExtra("userId", activity.targetUserId);
                // Request code 1001 marks the card pick when its result returns to the activity.
                activity.startActivityForResult(cardIntent, 1001);

                break;
            case R.string.chat_position:// 发送位置
                QianbaoMapActivity.startForLocation(activity);
                break;
            case R.string.chat_picture:// 多图选择
                Intent picIntent = new Intent("com.galrarel.qianbao.picture.ACTION_MULTIPLE_PICK");
                activity.startActivityForResult(picIntent, 999);
                break;
            case R.string.chat_camera:
                // 拍照，直播中时提示不要使用照相机
        	    if (LiveState.isLiving) { 
        	            ShowUtils.showToast("您正在直播，请不要使用照相机");
        	    } else {
        	        // The returned Uri is kept on the activity for use once request 998 completes.
        	        activity.cameraPicUri = TakePicture.getInstance().takePictureFromCamare(activity, 998);
        	    }
        	    
                break;
            case R.string.chat_favorite:// 我的收藏
                MyCollectionActivity.startCollectionTask(activity);
                
                break;
            }
		}
}
