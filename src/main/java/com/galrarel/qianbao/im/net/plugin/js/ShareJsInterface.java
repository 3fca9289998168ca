/*
 * Exposes two share actions to page JavaScript: each call hops to the main thread and asks the
 * host activity to confirm the user is logged in. On success it opens the share screen, either for
 * the stored goods or for a link built from the call's arguments. The activity and the follow-up
 * listener are held weakly and read again before use, so a finished activity turns a call into a
 * no-op. After a successful share the follow-up listener is told of the login, unless the login
 * was only a session refresh.
 */
package com.galrarel.qianbao.im.net.plugin.js;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.goods.GoodsInfo;
import com.galrarel.qianbao.im.model.goods.GoodsItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseActivity.LoginResultListener;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.share.CommonShareObject;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;

import java.lang.ref.WeakReference;

public class ShareJsInterface {
	public static final String INTERFACE_NAME = "ShareJSBridge";
	/**
	 * Weak references let the page outlive the activity and listener without keeping them in
	 * memory; every use reads them again and skips the work when they were cleared.
	 */
	WeakReference<BaseActivity> activityWeakReference;
	WeakReference<LoginResultListener> succedentLoginListenerReference;

	/**
	 * Set only by the three-argument constructor; when null, shareGoods returns at once.
	 */
	GoodsInfo goodsInfo;
	private Handler mainHandler;
	
	public ShareJsInterface(BaseActivity activity, GoodsInfo goodsInfo, LoginResultListener succedentLoginListener) {
		this(activity, succedentLoginListener);
		this.goodsInfo = goodsInfo;
	}
	
	public ShareJsInterface(BaseActivity activity, LoginResultListener succedentLoginListener) {
		activityWeakReference = new WeakReference<BaseActivity>(activity);
		succedentLoginListenerReference = new WeakReference<LoginResultListener>(succedentLoginListener);
		mainHandler = new Handler(Looper.getMainLooper());
	}
	
	@JavascriptInterface
	public void shareGoods() {
		if (goodsInfo != null)
		{
		    mainHandler.post(new Runnable() {
                public void run() {
                    BaseActivity activity = activityWeakReference.get();
                    if (activity != null) {
                        activity.checkLoginQB(new LoginResultListener() {
                        
                        @Override
                        public void onLoginSucess(boolean isSessionInvalidRefresh) {
                            // With no share URL the user gets a network-error toast instead of the
                            // share screen, but the follow-up listener below is still notified.
                            if (TextUtils.isEmpty(goodsInfo.getShareUrl()))
                            {
                                ShowUtils.showToast(R.string.can_not_share_net_error_str);
                            }
                            else
                            {
                                GoodsItem goodsItem = GoodsItem.getGoodsItem(goodsInfo);
                                // Read again because the login check may finish after the activity
                                // was destroyed.
                                BaseActivity activity = activityWeakReference.get();
                                if (activity != null) {
                                    QianbaoShareActivity.share(activity, goodsItem, 0);
                                }
                            }
                            // A session refresh is not passed on, so only non-refresh logins reach
                            // the follow-up listener.
                            if (!isSessionInvalidRefresh) {
                                LoginResultListener listener = succedentLoginListenerReference.get();
                                if (listener != null) {
                                    listener.onLoginSucess(isSessionInvalidRefresh);
                                }
                            }
                        }
                        
                        @Override
                        public void onCancelLogin() {
                            
                        }
                    });
                    }
                }
            });
		}
	}
    
    /**
     * 所有渠道分享唯一链接
     * @param shareChannels
     * @param shareDialogTitle
     * @param picUrl
     * @param title
     * @param desc
     * @param shareLinkUrl
     * @param source
     */
	@JavascriptInterface
    public void shareUniqueLink(final int shareChannels, final String shareDialogTitle, final String picUrl, final String title,
            final String desc, final String shareLinkUrl, final String source) {
        mainHandler.post(new Runnable() {
            public void run() {
                // Held in a final local so the login callback below uses this same activity, not a
                // fresh read of the weak reference.
                final BaseActivity activity = activityWeakReference.get();
                if (activity != null) {
                    activity.checkLoginQB(new LoginResultListener() {
                    
                    @Override
                    public void onLoginSucess(boolean isSessionInvalidRefresh) {
                        CommonShareObject commonShareObject = new CommonShareObject();
                        commonShareObject.shareType = 0;
                        commonShareObject.sharePageTitle = shareDialogTitle;
                        commonShareObject.pictureUrl = picUrl;
                        commonShareObject.shareDesc = desc;
                        commonShareObject.shareTitle = title;
                        commonShareObject.shareUrl = shareLinkUrl;
                        commonShareObject.source = source;
                        // shareChannels is passed through unchanged, whereas shareGoods always
                        // passes 0.
                        QianbaoShareActivity.share(activity, commonShareObject, shareChannels);
                        // Same rule as in shareGoods: refresh logins are not forwarded.
                        if (!isSessionInvalidRefresh) {
                            LoginResultListener listener = succedentLoginListenerReference.get();
                            if (listener != null) {
                                listener.onLoginSucess(isSessionInvalidRefresh);
                            }
                        }
                    }
                    
                    @Override
                    public void onCancelLogin() {
                        
                    }
                });
                }
            }
        });
    }
}
