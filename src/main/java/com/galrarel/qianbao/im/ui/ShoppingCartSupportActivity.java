/*
 * Opens shopping pages such as the cart, shop home and product share in a
 * GoodsSelectedHtmlViewerActivity by building a URL and passing it in the url extra. Each static
 * opener targets one page and appends its own query parameters. Only the cart opener adds the SSO
 * ticket from SessionItem, requests the custom user agent and starts for a result. On a session
 * timeout the WebView is shown again and reloaded, with the cart URL rebuilt so it carries the
 * current ticket.
 */
package com.galrarel.qianbao.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.galrarel.qianbao.im.model.login.SessionItem;
import com.galrarel.qianbao.im.ui.set.GoodsSelectedHtmlViewerActivity;

public class ShoppingCartSupportActivity extends GoodsSelectedHtmlViewerActivity implements UiMarker {

    public static void openBuyCart(Activity context) {
        // appendQueryParameter encodes the ticket, while the other openers join their values as
        // raw strings.
        Uri.Builder builder = Uri.parse("https://csc.service.example/wap/buycar.htm").buildUpon();
		SessionItem session = new SessionItem();
        builder.appendQueryParameter("SSOTGT", session.getTGT());
        String url = builder.toString();

        Intent intent = new Intent(context, ShoppingCartSupportActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("userAgent",true);
        // Request code 0; the result returns to the calling activity's onActivityResult.
        context.startActivityForResult(intent, 0);
    }

    public static void openShopHome(Context context,String shopUserId){
        // shopUserId is appended as given, without encoding, and a null id becomes the text null.
        String url = new StringBuffer("https://enterprise.service.example/merchant/shop/qry/toWapShopHome.html?").append("shopUserId=" + shopUserId).toString();
        Intent intent = new Intent(context, ShoppingCartSupportActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void openProductShare(Context context,String productId){
        String url = "https://m.service.example/wswap/productShare.htm?" + "spuId=" + productId;
        Intent intent = new Intent(context, ShoppingCartSupportActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void openProductShareWithChannel(Context context, String spuId, int channeType) {
        // The query key is channeType, spelled as here; for example spuId 42 and type 3 give
        // productShare.htm?spuId=42&channeType=3.
        String url = "https://m.service.example/wswap/productShare.htm?" + "spuId=" + spuId + "&channeType=" + channeType;
        Intent intent = new Intent(context, ShoppingCartSupportActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void openProductShareWithSource(Context context, String spuId, String sourceType){
        String url = new StringBuffer("https://m.service.example/wswap/productShare.htm?").append("spuId=" + spuId)
                .append("&sourceType=" + sourceType).append("&location=").toString();
        Intent intent = new Intent(context, ShoppingCartSupportActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

	public static void openProductSharePromoter(Context context,String spuId,String sourceType,String promoter){
		// The promoter value is appended unencoded after spuId and sourceType.
		String url = new StringBuffer("https://m.service.example/wswap/productShare.htm?").append("spuId=" + spuId)
				.append("&sourceType=" + sourceType).append("&promoter=" + promoter).toString();
		Intent intent = new Intent(context, ShoppingCartSupportActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	public static void openProductShareWithLabel(Context context,String spuId,String sourceType,String locaton,String labelId){
		// The locaton argument fills the location key, and needLabelId=true is always added after
		// the label.
		String url = new StringBuffer("https://m.service.example/wswap/productShare.htm?").append("spuId=" + spuId)
				.append("&sourceType=" + sourceType).append("&location=" + locaton).append("&labelId=" + labelId)
				.append("&needLabelId=true").toString();
		Intent intent = new Intent(context, ShoppingCartSupportActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

    public static void openProductShareFrom(Activity activity, String spuId, String from) {
        // from is appended as given after spuId.
        String url = new StringBuffer("https://m.service.example/wswap/productShare.htm?").append("spuId=" + spuId)
                .append("&from=" + from).toString();
        Intent intent = new Intent(activity, ShoppingCartSupportActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void handleSessionTimeoutResult()
    {
        // The WebView is taken as the first child; when it is null, nothing is shown or reloaded.
        WebView webView = (WebView)this.getChildAt(0);
        if(webView != null)
        {
            webView.setVisibility(View.VISIBLE);
            String ret = webView.getUrl();
            // For the cart page the URL is rebuilt from the base address with the current ticket,
            // so the old query is dropped: buycar.htm?SSOTGT=old becomes buycar.htm with SSOTGT
            // set to the ticket SessionItem returns now. Any other page reloads its current URL
            // unchanged.
            if(ret.startsWith("https://csc.service.example/wap/buycar.htm")) {
                Uri.Builder builder = Uri.parse("https://csc.service.example/wap/buycar.htm").buildUpon();
				SessionItem session = new SessionItem();
                builder.appendQueryParameter("SSOTGT", session.getTGT());
                loadUrl(builder.toString());
            }
            else
                loadUrl(webView.getUrl());
        }

    }
}
