package com.galrarel.qianbao.im.ui.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.ui.mepage.MePageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.AppServer;
import standin.server.WalletRoutes;

/** The wallet overview and its assets screens, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** Signed in, 我 → 钱包 opens the wallet, which shows the server's figures for the account. */
    static WalletActivity openWallet(String phone) throws Exception {
        Activity main = AppFlow.signedIn(phone);
        AppFlow.tab(main, 4);
        AppFlow.waitFor(() -> ((MainTabActivity) main).getCurrentFragment() instanceof MePageActivity);
        AppFlow.waitFor(() -> main.findViewById(R.id.qianbao_view) != null);
        main.findViewById(R.id.qianbao_view).performClick();
        WalletActivity wallet = (WalletActivity) AppFlow.follow(main);
        AppFlow.waitFor(() -> wallet.walletInfo != null);
        return wallet;
    }

    @Test
    public void walletShowsTheAccountsAssets() throws Exception {
        WalletActivity wallet = openWallet("13919000001");
        // 1234.56 balance + 50 deposit + 20 frozen = 1304.56 personal; merchant 600; total 1904.56
        assertEquals("1,904.56", ((TextView) wallet.findViewById(R.id.total_assets)).getText().toString());
        assertEquals("1,304.56", wallet.personalAssetsValue.getText().toString());
        assertEquals("600", wallet.merchantAssetsValue.getText().toString());
    }

    /** The texts a user sees, after a layout pass (lists make their rows in layout). */
    static List<String> screen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
        return AppFlow.texts(decor);
    }

    /** 个人资产: the summary, records of this month and a record's detail, income by month, frozen funds and fees. */
    @Test
    public void personalAssetsShowTheirRecordsFreezesAndFees() throws Exception {
        WalletActivity wallet = openWallet("13919000002");
        wallet.personalAssetsItem.performClick();
        PersonalAssetsActivity assets = (PersonalAssetsActivity) AppFlow.follow(wallet);
        assertEquals("1,304.56", ((TextView) assets.findViewById(R.id.personal_total_assets)).getText().toString());
        assertEquals("1,234.56", ((TextView) assets.findViewById(R.id.can_cash_amount)).getText().toString());

        assets.findViewById(R.id.access_assets_details).performClick();
        Activity details = AppFlow.follow(assets);
        shows(details, "购物支付");
        assertTrue(screen(details).contains("任务奖励"));
        tapRow(details, "购物支付");
        Activity record = AppFlow.follow(details);
        assertTrue(screen(record).toString(), screen(record).contains("2026120700013"));
        assertTrue(screen(record).toString(), screen(record).contains("¥-30"));

        // 收入 in the title's spinner, then its pie menu: the income of this month by source.
        ((Spinner) ((BaseActivity) details).mActionBar.getCustomView().findViewById(R.id.spinner)).setSelection(1);
        screen(details);
        ShadowLooper.idleMainLooper();
        AppFlow.waitFor(() -> !screen(details).contains("购物支付") && screen(details).contains("任务奖励"));
        assertTrue(shadowOf(details).clickMenuItem(1));
        Activity pie = AppFlow.follow(details);
        shows(pie, "17");

        assets.findViewById(R.id.freeze_amount_layout).performClick();
        Activity freeze = AppFlow.follow(assets);
        shows(freeze, "任务保证金冻结");

        assets.findViewById(R.id.freeze_charge_layout).performClick();
        Activity fees = AppFlow.follow(assets);
        shows(fees, "账户管理费");
    }

    /** Waits until the screen shows this text. */
    static void shows(Activity activity, String text) throws Exception {
        try {
            AppFlow.waitFor(() -> screen(activity).contains(text));
        } catch (AssertionError e) {
            List<String> requests = AppFlow.server().http.requests();
            throw new AssertionError(text + " not in " + screen(activity) + "; toast " + AppFlow.toast() + "; last requests "
                    + requests.subList(Math.max(0, requests.size() - 4), requests.size()), e);
        }
    }

    /** Taps the list row that shows this text. */
    static void tapRow(Activity activity, String text) {
        AbsListView list = find(activity.getWindow().getDecorView(), AbsListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppFlow.texts(row).contains(text)) {
                list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppFlow.texts(list));
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
