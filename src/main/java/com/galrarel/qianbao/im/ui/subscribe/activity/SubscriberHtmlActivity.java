/*
 * Reuses the HTML viewer for subscription pages. It opens a URL expecting a result, finishes on
 * two pay-back close actions, and turns one page action carrying JSON into a dialog that can open
 * the program detail page. The start overloads differ only in the extras they add and in what
 * launches the page.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.utils.dialog.AlertDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriberHtmlActivity extends HTMLViewerActivity {

    private static String TAG = "SubscriberHtmlActivity";

    private static final String EXTRA_FROM_TYPE = TAG + "extra.from.type";

    public static void start(Activity context,String url,int fromType,int requestCode){
        Intent intent = new Intent(context, SubscriberHtmlActivity.class);
        intent.putExtra("url",url);
        intent.putExtra(EXTRA_FROM_TYPE,fromType);
        context.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity context,String url,int requestCode){
        Intent intent = new Intent(context, SubscriberHtmlActivity.class);
        intent.putExtra("url",url);
        context.startActivityForResult(intent, requestCode);
    }

    /** From a fragment: the result comes back to that fragment. */
    public static void start(android.support.v4.app.Fragment fragment,String url,int requestCode){
        Intent intent = new Intent(fragment.getActivity(), SubscriberHtmlActivity.class);
        intent.putExtra("url",url);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void handleClose(String action) {
        // The parent's handling always runs first; either pay-back action then finishes this page,
        // and other actions get only the parent's handling.
        super.handleClose(action);
        if("pay:back:prevPage".equals(action)){
            finish();
        } else if("pay:back:listPage".equals(action)) {
            finish();
        }

    }

    @Override
    protected void handleOtherAction(String action, String data) {
        if("subscribePub:hs:goProgramList".equals(action)) {
            try {
                // Both "programid" and "serviceid" must be present; a missing key makes getString
                // throw JSONException, which is printed, and no dialog appears.
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);
                String productId = jsonObject.getString("programid");
                String serviceId = jsonObject.getString("serviceid");

                gotoProgram(this,serviceId,productId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Actions other than this one are dropped here, and none of them reaches
            // super.handleOtherAction.
            return;
        }
    }

    private void gotoProgram(final Context context,final String serviceId,final String programId) {
        // Only the OK callback is set, so only the OK button leads to the detail page.
        AlertDialogUtils.newBuilder(this)
                .setContent(R.string.follow_up_publisher_tips_from_history)
                .setOKBtn("查看订阅")
                .setCancelBtn("放弃任务")
                .setOKCallback(new AlertDialogUtils.Callback() {
                    @Override
                    public void onClick() {
                        SubscribeColumnDetailActivity.start(context,serviceId,programId);
                    }
                })
                .show();
    }
}
