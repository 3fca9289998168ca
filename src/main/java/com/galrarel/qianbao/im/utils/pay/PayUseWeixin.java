/*
 * Starts a WeChat payment. It registers the app id, checks that the installed WeChat supports the
 * needed API level, passes the app id to WXPayEntryActivity, and sends a PayReq filled from the
 * supplied server-signed fields. A true result means only that the request was sent; the payment
 * outcome arrives elsewhere.
 */
package com.galrarel.qianbao.im.utils.pay;

import android.content.Context;
import android.widget.Toast;

import com.galrarel.qianbao.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayUseWeixin {
	public static boolean pay(Context context, String appId,String partnerId,String prepayId,String nonceStr,
			String timeStamp,String packageValue,String sign){
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(appId);
		// Below this support level the user sees a toast and false is returned before anything is
		// sent.
		if(!(api.getWXAppSupportAPI() >= 0x22000001)) {
			Toast.makeText(context, "支付失败，请求安装最新版微信!", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		WXPayEntryActivity.setAppId(appId);
		PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId=partnerId;
        req.prepayId=prepayId;
        req.nonceStr=nonceStr;
        req.timeStamp=timeStamp;
        req.packageValue=packageValue;
        req.sign=sign;
        api.sendReq(req);
        return true;
    }
}
