package com.galrarel.qianbao.im.ui.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The wallet overview and its assets screens, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void walletShowsTheAccountsAssets() throws Exception {
        WalletActivity wallet = WalletFlow.openWallet("13919000001");
        // 1234.56 balance + 50 deposit + 20 frozen = 1304.56 personal; merchant 600; total 1904.56
        assertEquals("1,904.56", ((TextView) wallet.findViewById(R.id.total_assets)).getText().toString());
        assertEquals("1,304.56", wallet.personalAssetsValue.getText().toString());
        assertEquals("600", wallet.merchantAssetsValue.getText().toString());
    }

    /** 个人资产: the summary, records of this month and a record's detail, income by month, frozen funds and fees. */
    @Test
    public void personalAssetsShowTheirRecordsFreezesAndFees() throws Exception {
        PersonalAssetsActivity assets = WalletFlow.openPersonalAssets(WalletFlow.openWallet("13919000002"));
        assertEquals("1,304.56", ((TextView) assets.findViewById(R.id.personal_total_assets)).getText().toString());
        assertEquals("1,234.56", ((TextView) assets.findViewById(R.id.can_cash_amount)).getText().toString());

        assets.findViewById(R.id.access_assets_details).performClick();
        Activity details = AppFlow.follow(assets);
        WalletFlow.shows(details, "购物支付");
        assertTrue(WalletFlow.screen(details).contains("任务奖励"));
        WalletFlow.tapRow(details, "购物支付");
        Activity record = AppFlow.follow(details);
        assertTrue(WalletFlow.screen(record).toString(), WalletFlow.screen(record).contains("2026120700013"));
        assertTrue(WalletFlow.screen(record).toString(), WalletFlow.screen(record).contains("¥-30"));

        // 收入 in the title's spinner, then its pie menu: the income of this month by source.
        ((Spinner) ((BaseActivity) details).mActionBar.getCustomView().findViewById(R.id.spinner)).setSelection(1);
        WalletFlow.screen(details);
        ShadowLooper.idleMainLooper();
        AppFlow.waitFor(() -> !WalletFlow.screen(details).contains("购物支付") && WalletFlow.screen(details).contains("任务奖励"));
        assertTrue(shadowOf(details).clickMenuItem(1));
        Activity pie = AppFlow.follow(details);
        WalletFlow.shows(pie, "17");

        assets.findViewById(R.id.freeze_amount_layout).performClick();
        Activity freeze = AppFlow.follow(assets);
        WalletFlow.shows(freeze, "任务保证金冻结");

        assets.findViewById(R.id.freeze_charge_layout).performClick();
        Activity fees = AppFlow.follow(assets);
        WalletFlow.shows(fees, "账户管理费");
    }

}
