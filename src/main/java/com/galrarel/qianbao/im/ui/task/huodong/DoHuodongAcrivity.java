/*
 * Runs one user activity step by step: it fetches the activity detail for the userActivityId
 * passed in, shows each item's pictures in a banner with a timed progress bar, and posts a request
 * to finish the activity once verification returns OK. The detail response listener fills the
 * shared fields detail, currentItem and countdown, and refreshContent then draws currentItem. The
 * text on nextButton acts as the state: it selects whether a click advances to the next item,
 * restarts with the pending group, or opens verification. Each refresh posts a delayed progress
 * message to handler.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.AdItem;
import com.galrarel.qianbao.im.model.huodong.DoHuodongDetail;
import com.galrarel.qianbao.im.model.huodong.DoHuodongDetail.DoHuodongImgs;
import com.galrarel.qianbao.im.model.huodong.HuoDongShare;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.goods.AdBannerAdapter;
import com.galrarel.qianbao.im.ui.task.helper.VerifyPuzzleActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MoreTextViewAutoSplit;
import com.galrarel.qianbao.im.views.viewflow.CircleFlowIndicator;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

import java.util.ArrayList;
import java.util.HashMap;

public class DoHuodongAcrivity extends BaseActivity {

    @ViewInject(R.id.pb_do_huodong_process)
    ProgressBar progressBar;
    @ViewInject(R.id.tv_do_huodong_process)
    TextView nextButton;
    @ViewInject(R.id.do_huodong_desc_tv)
    private MoreTextViewAutoSplit descText;
    @ViewInject(R.id.huodong_desc_more_tv)
    private TextView moreButton;
    @ViewInject(R.id.tv_do_huodong_price)
    private TextView priceText;
    @ViewInject(R.id.tv_do_huodong_name)
    private TextView nameText;
    @ViewInject(R.id.viewflowindic)
    CircleFlowIndicator flowIndicator;
    @ViewInject(R.id.viewflow)
    ViewFlow viewFlow;
    @ViewInject(R.id.ll_container_content)
    private LinearLayout contentContainer;
    @ViewInject(R.id.ll_container_des)
    private LinearLayout descContainer;

    int taskCount;
    /**
     * Seconds each item is shown; it sets the progress bar maximum, the first button label and the
     * first progress message.
     */
    int countdown;
    DoHuodongDetail detail;
    AdBannerAdapter adapter;
    /**
     * Item on screen; it is always taken from the front of detail's list, so the list holds only
     * items not yet shown.
     */
    DoHuodongDetail currentItem;

    /**
     * Receives the delayed progress messages posted by sendProgress.
     */
    public Handler handler = new AdProgressHandler(this);// 定时器
    private com.android.volley.Response.ErrorListener requestListener = new DoHuodongErrorListener(this);
    /**
     * Banner entries for currentItem; the same list is cleared and refilled on each refresh before
     * being handed to the adapter.
     */
    ArrayList<Object> images = new ArrayList<Object>();
    String userActivityId;
    int taskHelp;

    public static void start(Activity mActivity, String userActivityId) {
        Intent intent = new Intent(mActivity, DoHuodongAcrivity.class);
        intent.putExtra("userActivityId", userActivityId);
        mActivity.startActivity(intent);
    }
    
    /**
     * Same as start, plus a task_help flag of 1; initViews reads it with a default of 0, so
     * launches through start get 0.
     */
    public static void startForHelp(Activity mActivity, String userActivityId) {
        Intent intent = new Intent(mActivity, DoHuodongAcrivity.class);
        intent.putExtra("userActivityId", userActivityId);
        intent.putExtra("task_help", 1);
        mActivity.startActivity(intent);
    }
    
    @Override
    protected boolean addWindowFeatures() {
        return false;
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        // Android only accepts a window feature request before the content view is set, so this
        // has to run before the layout is inflated.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.do_huodong_activity;
    }
    
    @OnClick({R.id.iv_top_right})
    public void rightClose(View view) {
        finish();
    }

    @Override
    public void initViews(Context context, View view) {
        // Both launchers put this extra, and the detail and finish requests send it as their only
        // parameter.
        userActivityId = getIntent().getStringExtra("userActivityId");
        taskHelp = getIntent().getIntExtra("task_help", 0);
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(mContext);
        mImageFetcher.addImageCache(this);
        adapter = new AdBannerAdapter(this, viewFlow);
        viewFlow.setFlowIndicator(flowIndicator);
        viewFlow.setAdapter(adapter);
        // The banner starts at the adapter's loop offset and cannot be swiped by hand; it advances
        // on its own every 5000 ms until onDestroy stops the timer.
        viewFlow.setSelection(AdBannerAdapter.LOOP_OFFSET);
        viewFlow.setCanScroll(false);
        viewFlow.setDateCount(AdBannerAdapter.adCount);
        viewFlow.setTimeSpan(5000l);
        viewFlow.startAutoFlowTimer();// 启动自动播放
        
        // The waiting dialog is shown before the detail request; its listeners receive either the
        // DoHuodongDetail or the error.
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userActivityId", userActivityId);
        getDataFromServer(1, "https://task.example/v34/userAc/doUserActivity", params, 
                DoHuodongDetail.class, new DoHuodongDetailResponseListener(this), requestListener);
    }

    @OnClick({R.id.tv_do_huodong_process})
    public void nextOrDone(View view) {
        // The button is disabled on every click and re-enabled here only for the done case, so the
        // other branches, and a label such as "15秒", leave it disabled.
        nextButton.setEnabled(false);
        // A "完成" label means the last item has been viewed, so verification starts instead of
        // advancing.
        if (nextButton.getText().toString().equals("完成")) {
            nextButton.setEnabled(true);
            VerifyPuzzleActivity.start(this);
        } else if (nextButton.getText().toString().equals("下一组")) {
            // For the next group, pendingDetails is appended to the end of the list and the first
            // entry becomes current, so with one item left and two pending, three remain and the
            // first of them is shown.
            detail.getList().addAll(pendingDetails);
            currentItem = detail.getList().remove(0);
            refreshContent();
        } else if(nextButton.getText().toString().equals("下一步")) {
            // For the next step, an empty list leaves the current item on screen and the button
            // disabled.
            if(detail.getList().size() > 0) {
                currentItem = detail.getList().remove(0);
                refreshContent();
            }
        }
    }

    /**
     * Items appended to detail's list when the "下一组" label is clicked.
     */
    ArrayList<DoHuodongDetail> pendingDetails = new ArrayList<DoHuodongDetail>();
    
    /**
     * Needs detail to be loaded; only types "1" and "3" return true.
     */
    public final boolean isSpecialType() {
        return "1".equals(detail.getType()) || "3".equals(detail.getType());
    }

    public final void refreshContent() {
        // Type "2" shows a product: the content only wraps its height and the description area is
        // visible; other types let the content take the leftover weight on a black background and
        // hide the description.
        if("2".equals(detail.getType())) {
            contentContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            descContainer.setVisibility(View.VISIBLE);
        } else {
            contentContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
            contentContainer.setBackgroundResource(R.color.black);
            descContainer.setVisibility(View.GONE);
        }
        // Each refresh restarts the countdown; with countdown 15 the bar runs from 0 to 15 and the
        // button reads "15秒".
        progressBar.setMax(countdown);
        progressBar.setProgress(0);
        nextButton.setText(countdown + "秒");

        int isPics = detail.getIsPics();
        images.clear();
        AdItem item;
        // When isPics is 0 the banner shows only the item's picUrl; otherwise it shows one entry
        // per image in dataList, so three images give three pages.
        if (isPics == 0) {
            item = new AdItem();
            item.setAdPicUrl(currentItem.getPicUrl());
            images.add(item);
        } else {
            ArrayList<DoHuodongImgs> imgs = currentItem.getDataList();
            // A null or empty image list falls back to the single picUrl, so the banner is never
            // given an empty list.
            if(imgs != null && imgs.size() > 0) {
                for (DoHuodongImgs img : imgs) {
                    item = new AdItem();
                    item.setAdPicUrl(img.getFilePath());
                    images.add(item);
                }
            } else {
                item = new AdItem();
                item.setAdPicUrl(currentItem.getPicUrl());
                images.add(item);
            }
        }
        // The indicator is laid out and attached again before the new items are set, so its dots
        // follow the new image count.
        flowIndicator.requestLayout();
        viewFlow.setFlowIndicator(flowIndicator);
        adapter.setItems(images);

        if("2".equals(detail.getType())) {
            nameText.setText(currentItem.getProductName());
            // If formatting the fen price throws NumberFormatException, the raw price string is
            // shown instead.
            try {
                currentItem.getProductPriceFen();
                priceText.setText(Utils.formatQBB2RMB(currentItem.getProductPriceFen(), true, false, true));
            } catch(NumberFormatException e) {
                priceText.setText(currentItem.getProductPriceFen());
            }
            // An empty description hides the "更多" button; otherwise the text starts collapsed to
            // two lines with "更多" offered.
            if (TextUtils.isEmpty(currentItem.getProductDesc())) {
                moreButton.setVisibility(View.GONE);
                descText.setMoreTextContent(currentItem.getProductDesc());
            } else {
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setText("更多");
                descText.setMaxLines(2);
                descText.setMoreTextContent(currentItem.getProductDesc());
            }
        }
        
       
        // Posts the first tick one second after the content is drawn.
        sendProgress(countdown, 0);
    }

    @OnClick({R.id.huodong_desc_more_tv})
    public void onDesc(View v) {
        // The button label holds the toggle state: "更多" expands the text to unlimited lines and
        // switches to "收起", and any other label collapses it back to two lines.
        if (moreButton.getText().toString().equals("更多")) {
            moreButton.setText("收起");
            descText.setMaxLines(Integer.MAX_VALUE);
            descText.setMoreTextContent(currentItem.getProductDesc());
            descText.setMoreViewVisibility(View.VISIBLE);
        } else {
            moreButton.setText("更多");
            descText.setMaxLines(2);
            descText.setMoreTextContent(currentItem.getProductDesc());
        }
    }
    
    /**
     * Builds a message with what 1, the maximum in arg1 and the elapsed count in arg2, and
     * delivers it to handler after 1000 ms.
     */
    void sendProgress(int maxCount, int currentCount) {
        Message message = handler.obtainMessage();
        message.what = 1;
        message.arg1 = maxCount;
        message.arg2 = currentCount;
        handler.sendMessageDelayed(message, 1000);
    }

    @Override
    protected void onDestroy() {
        // The auto-play timer is stopped before the activity is torn down.
        if (viewFlow != null) {
            viewFlow.stopAutoFlowTimer();// 停止自动播放
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 with RESULT_OK sends the finish request, and the share listener
        // handles its HuoDongShare response.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            showWaitingDialog();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userActivityId", userActivityId);
            getDataFromServer(1, "https://task.example/v34/userAc/finishUserActivity", params, 
                    HuoDongShare.class, new DoHuodongShareResponseListener(this), new FinishHuodongErrorListener(this));
        }
    }

}
