/*
 * Loads the gift list on a background thread by sending a gift-config request and blocking until
 * its callback arrives or 15 seconds pass. PresentListLoader stores a non-null result in
 * LivePresentList and releases the latch on both success and error, so a failed request ends the
 * wait early. Subclasses override onPostExecute to use the new list.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.live.LivePresentListResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 后台取礼物列表：请求礼物配置并等它回来（最多 15 秒），结果存进 {@link LivePresentList}；
 * 子类在 onPostExecute 里用新的列表刷新界面。
 */
public class LiveAsyncTask extends AsyncTask<Void, Void, Void> {

    protected final Context context;

    public LiveAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        final CountDownLatch latch = new CountDownLatch(1);
        LiveApi.giftConfig().send(new PresentListLoader(latch));
        try {
            // The await result is ignored: after a timeout the task finishes anyway, and
            // LivePresentList keeps whatever it held before.
            latch.await(15, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the thread's owner can still see the interruption.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

    static final class PresentListLoader implements LiveCallback<LivePresentListResponse> {
        private final CountDownLatch latch;

        PresentListLoader(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public void onSuccess(LivePresentListResponse data) {
            if (data != null && data.getData() != null) {
                LivePresentList.setPresentList(data.getData());
            }
            // Counting down after the list is stored means a wait that did not time out ends only
            // once the new list is in place.
            latch.countDown();
        }

        @Override
        public void onError(VolleyError error) {
            latch.countDown();
        }
    }
}
