package com.galrarel.qianbao.im.ui.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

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

    @Test
    public void walletShowsTheAccountsAssets() throws Exception {
        WalletActivity wallet = WalletFlow.openWallet("13919000001");
        // 1234.56 balance + 440 margins of its tasks in process and activities to do + 20 frozen = 1694.56 personal; merchant 600; total 2294.56
        assertEquals("2,294.56", ((TextView) wallet.findViewById(R.id.total_assets)).getText().toString());
        assertEquals("1,694.56", wallet.personalAssetsValue.getText().toString());
        assertEquals("600", wallet.merchantAssetsValue.getText().toString());
        assertEquals("2 张", wallet.bankCardValue.getText().toString());
        assertEquals("2 张", wallet.couponValue.getText().toString());
    }

    /** 个人资产: the summary, records of this month and a record's detail, income by month, frozen funds and fees. */
    @Test
    public void personalAssetsShowTheirRecordsFreezesAndFees() throws Exception {
        PersonalAssetsActivity assets = WalletFlow.openPersonalAssets(WalletFlow.openWallet("13919000002"));
        // the bar's title reads on the page behind its see-through bar
        AppFlow.titleReads(assets, "个人资产");
        // each figure after its word, as a user reads them down the screen
        List<String> shown = WalletFlow.screen(assets);
        String[][] figures = {{"个人总资产", "1,694.56"}, {"可提现金额", "1,234.56"}, {"保证金", "440"}, {"冻结金额", "20"},
                {"账户管理费", "3"}, {"静默账户", "0.00"}, {"注册赠送", "0.00"}};
        for (String[] figure : figures) {
            assertEquals(shown.toString(), figure[1], shown.get(shown.indexOf(figure[0]) + 1));
        }

        AppFlow.tap(assets.findViewById(R.id.access_assets_details));
        Activity details = AppFlow.follow(assets);
        WalletFlow.shows(details, "购物支付");
        WalletFlow.shows(details, "任务奖励");
        WalletFlow.tapRow(details, "购物支付");
        Activity record = AppFlow.follow(details);
        WalletFlow.shows(record, "2026120700013");
        WalletFlow.shows(record, "¥-30");

        // 收入 in the title's spinner, then its pie menu: the income of this month by source.
        AppFlow.back(details);
        AppFlow.select(((BaseActivity) details).mActionBar.getCustomView().findViewById(R.id.spinner_container), "收入");
        WalletFlow.screen(details);
        ShadowLooper.idleMainLooper();
        AppFlow.waitFor(() -> !WalletFlow.screen(details).contains("购物支付"));
        WalletFlow.shows(details, "任务奖励");
        assertTrue(shadowOf(details).clickMenuItem(1));
        Activity pie = AppFlow.follow(details);
        WalletFlow.shows(pie, "17");

        AppFlow.back(assets);
        AppFlow.tap(assets.findViewById(R.id.freeze_amount_layout));
        Activity freeze = AppFlow.follow(assets);
        WalletFlow.shows(freeze, "任务保证金冻结");
        // its row holds its words alone, with no blank band, and so does the footer row under the rows, its description
        AppFlow.noBlankBand(WalletFlow.row(AppFlow.scrollTo(freeze.getWindow().getDecorView(), "任务保证金冻结")));
        AppFlow.noBlankBand(WalletFlow.row(AppFlow.scrollTo(freeze.getWindow().getDecorView(),
                freeze.getString(R.string.freeze_amount_description_content))));

        AppFlow.back(assets);
        AppFlow.tap(assets.findViewById(R.id.freeze_charge_layout));
        Activity fees = AppFlow.follow(assets);
        WalletFlow.shows(fees, "账户管理费");
        // its months, 本月 first and open: no month and no fee row holds a loading panel
        WalletFlow.shows(fees, "本月");
        assertFalse(WalletFlow.screen(fees).toString(), WalletFlow.screen(fees).contains("加载中…"));
        // each month opened reads its fees' total above its fees, each fee the amount charged (1元 this month, 2元 the
        // month before); the month two back has none and says so; no row holds a blank band
        java.time.LocalDate now = java.time.LocalDate.now();
        String[][] months = {{"本月", "-1元", "-1元"}, {now.minusMonths(1).getMonthValue() + "月", "-2元", "-2元"},
                {now.minusMonths(2).getMonthValue() + "月", "-0元", "暂无记录"}};
        for (String[] month : months) {
            if (!month[0].equals("本月")) {
                WalletFlow.tapRow(fees, month[0]);
            }
            View row = WalletFlow.row(AppFlow.scrollTo(fees.getWindow().getDecorView(), month[0]));
            assertEquals(java.util.Arrays.asList(month[0], month[1]), AppFlow.texts(row));
            AppFlow.noBlankBand(row);
            android.widget.AbsListView list = (android.widget.AbsListView) row.getParent();
            View fee = AppFlow.shownRow(list, list.getPositionForView(row) + 1);
            assertTrue(AppFlow.texts(fee).toString(), AppFlow.texts(fee).contains(month[2]));
            AppFlow.noBlankBand(fee);
        }

        // the fee server failing (it answers an error while the account's fee records are missing): 加载失败 alone; 重新加载 brings the months
        AppFlow.back(assets);
        org.json.JSONObject wallet = WalletRoutes.of(AppFlow.server()).wallet(AppFlow.server().accounts.get("13919000002"));
        Object held = wallet.remove("fees");
        AppFlow.tap(assets.findViewById(R.id.freeze_charge_layout));
        Activity failed = AppFlow.follow(assets);
        WalletFlow.shows(failed, "加载失败");
        assertFalse(WalletFlow.screen(failed).toString(), WalletFlow.screen(failed).contains("加载中…"));
        wallet.put("fees", held);
        AppFlow.clickText(failed.getWindow().getDecorView(), "重新加载");
        WalletFlow.shows(failed, "本月");
    }


    /** 保证金: signed on to the task and agent sites, the margins held for tasks and auctions. */
    @Test
    public void marginsHeldForTasksAndAuctions() throws Exception {
        PersonalAssetsActivity assets = WalletFlow.openPersonalAssets(WalletFlow.openWallet("13919000005"));
        AppFlow.tap(assets.findViewById(R.id.cash_deposit_layout));
        Activity margins = AppFlow.follow(assets);
        WalletFlow.shows(margins, "每日浏览钱宝商城");
        // A row: the task's name, then each figure after its word on one line,
        android.widget.ListView list = ((MarginActivity) margins).getSupportFragmentManager().getFragments().stream()
                .filter(TaskMarginFragment.class::isInstance).map(f -> ((TaskMarginFragment) f).listView).findFirst().get();
        View row = AppFlow.shownRow(list, AppFlow.rowWith(list, "每日浏览钱宝商城"));
        AppFlow.besideWords(row, "保证金", "100", "领取时间", "2026-12-01 10:00:00", "已完成", "4", "任务上限", "10");
        // and the next row's name shows below it, inside the list, at the same time
        AppFlow.nextRowShows(list, row);
        // The auctions' margins are on their own tab.
        AppFlow.clickText(margins.getWindow().getDecorView(), "雷拍保证金");
        WalletFlow.shows(margins, "雷拍数码专场");
        // its rows hold no loading panel
        assertFalse(WalletFlow.screen(margins).toString(), WalletFlow.screen(margins).contains("加载中…"));
    }

    /** A personal merchant (account type 2) with a trade password. */
    static AppServer.Account merchantAccount(String phone) throws Exception {
        AppServer.Account account = AppFlow.server().register(phone, AppFlow.PASSWORD);
        account.tradePassword = Utils.getEncryptValue("135790", account.username);
        account.security.put("accountType", 2);
        return account;
    }

    /** An amount and a trade password on the roll screen. */
    static void roll(RollAccountActivity roll, String amount, String tradePassword) {
        roll.amountInput.setText(amount);
        AppFlow.tap(roll.operationButton);
        Dialog dialog = roll.promptDialog.getDialog();
        ((EditText) dialog.findViewById(R.id.paypassword)).setText(tradePassword);
        AppFlow.tap(dialog.findViewById(R.id.btn_confirm));
    }

    /** A merchant account: 商家资产 with its latest records and all records; 转出 moves money to the personal balance. */
    @Test
    public void merchantAssetsAndRollOutToPersonal() throws Exception {
        String phone = "13919000003";
        AppServer server = AppFlow.server();
        AppServer.Account account = merchantAccount(phone);
        WalletActivity wallet = WalletFlow.openWallet(phone);
        AppFlow.tap(wallet.merchantAssetsItem);
        MerchantAssetsActivity merchant = (MerchantAssetsActivity) AppFlow.follow(wallet);
        WalletFlow.shows(merchant, "商品销售收入");
        AppFlow.waitFor(() -> "600".equals(merchant.totalAssetsText.getText().toString()));
        // the title reads on the see-through bar, and the figure at the page's top lies clear of it
        AppFlow.titleReads(merchant, "商家资产");
        assertTrue(com.galrarel.qianbao.AppStart.seen(merchant.canCashText));

        AppFlow.tap(merchant.transferOutText);
        RollAccountActivity roll = (RollAccountActivity) AppFlow.follow(merchant);
        roll(roll, "100", "135790");
        AppFlow.waitFor(roll::isFinishing);
        assertEquals(123456 + 10000, WalletRoutes.of(server).balance(account));
        AppFlow.waitFor(() -> "1,794.56".equals(WalletFlow.personalFigure(wallet)));

        shadowOf(merchant).receiveResult(new Intent(merchant, RollAccountActivity.class), shadowOf(roll).getResultCode(), null);
        WalletFlow.shows(merchant, "转出到个人账户");
        AppFlow.tap(merchant.recordParent.getChildAt(merchant.recordParent.getChildCount() - 1));
        Activity details = AppFlow.follow(merchant);
        WalletFlow.shows(details, "转出到个人账户");
    }

    /** 转出 with no amount: the code's message; with a wrong trade password: the server's, and nothing moves. */
    @Test
    public void rollOutRefusesNoAmountAndAWrongTradePassword() throws Exception {
        String phone = "13919000006";
        AppServer server = AppFlow.server();
        AppServer.Account account = merchantAccount(phone);
        RollAccountActivity roll = (RollAccountActivity) WalletFlow.openMerchantRollOut(WalletFlow.openWallet(phone));
        AppFlow.tap(roll.operationButton);
        assertEquals(roll.getString(R.string.input_amount), AppFlow.toast());
        roll(roll, "100", "000000");
        AppFlow.waitFor(() -> "支付密码错误".equals(AppFlow.toast()));
        assertEquals(123456, WalletRoutes.of(server).balance(account));
    }

    /** 转出 with an amount that is no number (a lone point): the code's message on the format, and the screen stays. */
    @Test
    public void rollOutTellsAnAmountThatIsNoNumber() throws Exception {
        String phone = "13919000007";
        merchantAccount(phone);
        RollAccountActivity roll = (RollAccountActivity) WalletFlow.openMerchantRollOut(WalletFlow.openWallet(phone));
        roll.amountInput.setText(".");
        AppFlow.tap(roll.operationButton);
        assertEquals("输入的金额格式不正确!", AppFlow.toast());
        assertTrue(!roll.isFinishing());
    }

    /** Not yet a merchant: 商家资产 leads to the merchant sign-up; agreed and confirmed, the server makes the account a merchant. */
    @Test
    public void becomeAPersonalMerchant() throws Exception {
        String phone = "13919000004";
        AppServer.Account account = AppFlow.server().register(phone, AppFlow.PASSWORD);
        account.realName = "李四";
        account.idCard = "320102199202021234";
        WalletActivity wallet = WalletFlow.openWallet(phone);
        AppFlow.tap(wallet.merchantAssetsItem);
        Activity auth = AppFlow.follow(wallet);
        View screen = auth.getWindow().getDecorView();
        AppFlow.clickText(screen, "开始认证");
        assertEquals(auth.getString(R.string.merchant_protocol), AppFlow.toast());
        // the protocol reads its name and opens its page, which the site serves
        AppFlow.clickText(screen, "《商家协议》");
        String protocol = AppFlow.loadedUrl(AppFlow.follow(auth));
        assertTrue(protocol.endsWith("/phonehelp/merchantProtocol.htm"));
        assertTrue(AppFlow.html(protocol).contains("<h1>商家协议</h1>"));
        AppFlow.back(auth);
        AppFlow.tap(AppFlow.findText(screen, "我已阅读并同意"));
        AppFlow.clickText(screen, "开始认证");
        Activity confirm = AppFlow.follow(auth);
        WalletFlow.shows(confirm, "320102199202021234");
        AppFlow.besideWords(confirm.getWindow().getDecorView(), "姓名：", "李四", "身份证号：", "320102199202021234", "手机号：", phone);
        // 确认提交 under the details, a button of its own ground
        AppFlow.inAColumn(confirm.getWindow().getDecorView(), R.id.name, R.id.id_code, R.id.phone, R.id.auth);
        assertTrue("确认提交 looks like a button", confirm.findViewById(R.id.auth).getBackground() != null);
        AppFlow.clickText(confirm.getWindow().getDecorView(), "确认提交");
        AppFlow.waitFor(confirm::isFinishing);
        assertEquals(2, account.security.optInt("accountType"));
        assertEquals("个人商家认证成功", AppFlow.toast());
    }
}
