package com.galrarel.qianbao.im.ui.baoquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.assets.WalletFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** 宝券 from the wallet: income, records by state, a record, and where to use them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaoQuanTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void recordsByStateOpenARecordAndUseThem() throws Exception {
        String phone = "13919000401";
        AppFlow.server().register(phone, AppFlow.PASSWORD);
        BaoQuanActivity baoQuan = (BaoQuanActivity) WalletFlow.openBaoQuan(WalletFlow.openWallet(phone));
        // the income figures are the sums of its records' 宝券 in: of today (签到), of this month, in all
        AppFlow.waitFor(() -> baoQuan.assertInfo.getTotalBqIncome() != null);
        assertEquals(java.util.Arrays.asList("50", "50", "108"), java.util.Arrays.asList(baoQuan.assertInfo.getDayBqIncome(),
                baoQuan.assertInfo.getMonthBqIncome(), baoQuan.assertInfo.getTotalBqIncome()));
        WalletFlow.shows(baoQuan, "签到赠送宝券");
        // the title reads on the see-through bar, and the income figures at the page's top lie clear of it
        AppFlow.titleReads(baoQuan, "我的宝券");
        assertTrue(AppFlow.texts(baoQuan.getWindow().getDecorView()).contains("今日宝券收入"));
        WalletFlow.tapRow(baoQuan, "任务奖励宝券");
        Activity record = AppFlow.follow(baoQuan);
        WalletFlow.shows(record, "BQ3002");
        // 已使用: a record's card (root_view, which the code gives its background) lies under its words
        AppFlow.back(baoQuan);
        AppFlow.clickText(baoQuan.findViewById(R.id.indicator), "已使用");
        android.view.View[] shown = new android.view.View[1];
        AppFlow.waitFor(() -> { // the pager glides over as its frames are drawn
            AppFlow.frame(baoQuan.getWindow().getDecorView());
            return (shown[0] = AppFlow.findText(baoQuan.getWindow().getDecorView(), "购物抵扣")) != null;
        });
        android.graphics.Rect card = new android.graphics.Rect(), words = new android.graphics.Rect();
        WalletFlow.row(shown[0]).findViewById(R.id.root_view).getGlobalVisibleRect(card);
        shown[0].getGlobalVisibleRect(words);
        assertTrue(card + " " + words, card.contains(words));

        // 使用 → 钱红包: signed on to the server's page host, the page opens.
        AppFlow.tap(baoQuan.useButton);
        ShadowLooper.idleMainLooper();
        Dialog menu = ShadowDialog.getLatestDialog();
        AppFlow.tap(menu.findViewById(R.id.use_baoquan_qhb));
        Activity page = AppFlow.follow(baoQuan);
        assertEquals("https://m-qhb.wallet.example/index.html", page.getIntent().getStringExtra("url"));

        // 获取 → 做任务: the task hall.
        AppFlow.back(baoQuan);
        AppFlow.tap(baoQuan.obtainButton);
        ShadowLooper.idleMainLooper();
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.obtain_baoquan_task));
        assertEquals(com.galrarel.qianbao.im.ui.task.TaskBigHomeActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(baoQuan).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen rebuilt (turned), its tabs restored by the system: 全部 still lists its records (签到赠送宝券). */
    @Test
    public void recordsAfterTheScreenIsRebuilt() throws Exception {
        String phone = "13919000402";
        AppFlow.server().register(phone, AppFlow.PASSWORD);
        BaoQuanActivity first = (BaoQuanActivity) WalletFlow.openBaoQuan(WalletFlow.openWallet(phone));
        WalletFlow.shows(first, "签到赠送宝券");
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = com.galrarel.qianbao.StandIn.screen(first);
        screen.recreate();
        BaoQuanActivity baoQuan = (BaoQuanActivity) screen.get();
        WalletFlow.shows(baoQuan, "签到赠送宝券");
    }
}
