package com.galrarel.qianbao.im.ui.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.distribution.mine.MyDistributionActivity;
import com.galrarel.qianbao.im.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.AgentRoutes;
import standin.server.WalletRoutes;
import standin.server.AppServer;

/** The distribution jobs, from the app's start against the stand-in's agent site. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // grounds drawn as shown: the state labels
public class DistributionTest {

    @After
    public void tearDown() throws Exception {
        AppFlow.parcelled = false;
        AppFlow.signOut();
    }

    /** From the start, signed in: 我 -> 分享赚钱, the account's distributions. */
    static MyDistributionActivity openMine(String phone) throws Exception {
        return openMine(AppFlow.signedIn(phone));
    }

    /** From the main screen: 我 -> 分享赚钱. */
    static MyDistributionActivity openMine(Activity main) throws Exception {
        AppFlow.tab(main, 4);
        AppFlow.waitFor(() -> main.findViewById(R.id.distribution_view) != null);
        AppFlow.tap(main.findViewById(R.id.distribution_view));
        return (MyDistributionActivity) AppFlow.follow(main);
    }

    /** 我 -> 分享赚钱 -> the first row, once it shows this name: that distribution's progress. */
    static Activity openFirstDistribution(String phone, String name) throws Exception {
        return openFirstDistribution(openMine(phone), name);
    }

    /** 我的分销 -> the first row, once it shows this name: that distribution's progress. */
    static Activity openFirstDistribution(MyDistributionActivity mine, String name) throws Exception {
        AppFlow.waitFor(() -> mine.findViewById(R.id.refresh_list) != null
                && AppFlow.texts(mine.findViewById(R.id.refresh_list)).contains(name));
        ListView list = ((com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView) mine.findViewById(R.id.refresh_list)).getRefreshableView();
        AppFlow.tapRow(list, list.getHeaderViewsCount());
        return AppFlow.follow(mine);
    }

    /** An account with no distributions yet: 我 -> 分享赚钱 -> 去分销大厅, once the hall lists its tasks. */
    static DistributionHallActivity openHall(String phone) throws Exception {
        return openHall(AppFlow.signedIn(phone));
    }

    /** From the main screen, signed in to an account with no distributions yet: 我 -> 分享赚钱 -> 去分销大厅 (its word readable). */
    static DistributionHallActivity openHall(Activity main) throws Exception {
        MyDistributionActivity mine = openMine(main);
        AppFlow.waitFor(() -> mine.findViewById(R.id.empty_layout) != null
                && AppFlow.texts(mine.findViewById(R.id.empty_layout)).contains("去分销大厅"));
        android.widget.TextView toHall = ((com.galrarel.qianbao.im.views.EmptyLayout) mine.findViewById(R.id.empty_layout)).getButton();
        AppFlow.readable(toHall);
        AppFlow.tap(toHall);
        DistributionHallActivity hall = (DistributionHallActivity) AppFlow.follow(mine);
        View list = hall.findViewById(R.id.distribution_hall_list);
        AppFlow.waitFor(() -> AppFlow.texts(list).contains("有机大米分销"));
        return hall;
    }

    /**
     * 我 -> 分享赚钱: the account's distributions, the one in progress first, then the finished one, both in sight:
     * a row as tall as its content, each figure beside its word; the finished one's progress row likewise.
     */
    @Test
    public void myDistributionsListInProgressThenFinished() throws Exception {
        MyDistributionActivity mine = openMine("13918000001");
        AppFlow.waitFor(() -> mine.findViewById(R.id.refresh_list) != null
                && AppFlow.texts(mine.findViewById(R.id.refresh_list)).contains("推送 新品茶叶推送"));
        ListView list = ((com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView) mine.findViewById(R.id.refresh_list)).getRefreshableView();
        View doing = AppFlow.shownRow(list, list.getHeaderViewsCount());
        AppFlow.besideWords(doing, "最高工资", "360元", "最高工资", "36,000宝券", "保证金", "300.00元", "进度", "0/30天");
        AppFlow.inALine(doing, R.id.rmb_bt_tag, R.id.task_income, R.id.bq_bt_tag, R.id.task_income_baojuan);
        AppFlow.noBlankBand(doing);
        AppFlow.nextRowShows(list, doing);
        View done = list.getChildAt(list.indexOfChild(doing) + 1);
        AppFlow.besideWords(done, "补贴", "12元", "补贴", "1,200宝券", "加盟费", "20.00元", "完成时间", "2026-11-30");
        AppFlow.noBlankBand(done);
        // the finished rows' label reads on its ground
        AppFlow.readable((android.widget.TextView) AppFlow.findText(done, "收益已到账"));
        // its progress: the result, the days and the end, each beside its word, with no blank band
        AppFlow.tapRow(list, list.getFirstVisiblePosition() + list.indexOfChild(done));
        Activity ended = AppFlow.follow(mine);
        android.support.v7.widget.RecyclerView rows = ended.findViewById(R.id.distributon_container);
        AppFlow.waitFor(() -> loaded(ended));
        View endedRow = progressRow(rows);
        AppFlow.besideWords(endedRow, "分销结果", "任务失败，扣除违约金0.00元", "任务进度", "7/7天", "分销结束", "结束时间");
        AppFlow.noBlankBand(endedRow);
    }

    /** 我 -> 分享赚钱 -> a distribution finished with a reward that has a fractional part (12.50): its progress reads the result and the finish time. */
    @Test
    public void finishedDistributionWithAFractionalReward() throws Exception {
        AppServer server = AppFlow.server();
        AppServer.Account account = server.register("13918000041", AppFlow.PASSWORD);
        AgentRoutes.of(server).holder(account).finished.put(new org.json.JSONObject().put("id", "7141").put("taskId", "3001")
                .put("taskName", "秋季水果分销").put("taskType", 0).put("status", 1).put("uiType", 3).put("joinFee", "20.00")
                .put("rmbSub", "12.50").put("bqSub", "1250").put("maxRmbSub", "14.00").put("maxBqSub", "1400").put("finishDays", 7)
                .put("days", 7).put("beginTime", "2026-11-23 10:00:00").put("completeTime", "2026-11-30 10:00:00")
                .put("logo", "agent-fruit").put("shopName", "果园直供"));
        Activity done = openFirstDistribution("13918000041", "秋季水果分销");
        AppFlow.waitFor(() -> loaded(done));
        List<String> shown = AppFlow.texts(progressRow(done.findViewById(R.id.distributon_container)));
        assertTrue(shown.toString(), shown.contains("完成时间") && shown.stream().anyMatch(text -> text.startsWith("任务完成，获得")));
    }

    /** 我 -> 分享赚钱 with none yet -> 去分销大厅: the hall lists the server's tasks; a search narrows them; a row opens the task. */
    @Test
    public void hallBrowseSearchAndOpenTask() throws Exception {
        DistributionHallActivity hall = openHall("13918000002");
        assertEquals(5, hall.adapter.getCount());
        // unscrolled, the sort bar shows once: the list's own under the banner, its floating copy hidden
        assertEquals(1, java.util.Collections.frequency(AppFlow.texts(hall.getWindow().getDecorView()), "默认排序"));

        DistributionSearchResultActivity found = search(hall, "茶叶");
        assertEquals(1, found.adapter.getCount());
        DistributionTaskDetailActivity detail = (DistributionTaskDetailActivity) openFirst(found);
        AppFlow.waitFor(() -> detail.detailItem != null);
        List<String> shown = AppFlow.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("推送 新品茶叶推送"));
        assertTrue(shown.toString(), shown.contains("立即领取"));
    }

    /** The hall's 筛选: the custom types only; the hall asks the server again and lists just those tasks. */
    @Test
    public void hallFilterByType() throws Exception {
        DistributionHallActivity hall = openHall("13918000010");
        AppFlow.tap(hall.filterView.findViewById(R.id.layout_filter));
        Activity filter = AppFlow.follow(hall);
        assertEquals(DistributionFilterActivity.class, filter.getClass());
        AppFlow.tap(((android.view.ViewGroup) filter.findViewById(R.id.filter_type)).getChildAt(3));
        org.robolectric.Shadows.shadowOf(filter).clickMenuItem(1);
        AppFlow.deliverResult(hall, filter);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        AppFlow.waitFor(() -> hall.adapter.getCount() == 2);
        AppFlow.waitFor(() -> AppFlow.texts(hall.findViewById(R.id.distribution_hall_list)).toString().contains("理财课定制分销"));
    }

    /** The hall's 搜索 menu: a keyword's results, once they show. */
    static DistributionSearchResultActivity search(DistributionHallActivity hall, String keyword) throws Exception {
        org.robolectric.Shadows.shadowOf(hall).clickMenuItem(0);
        DistributionSearchActivity search = (DistributionSearchActivity) AppFlow.follow(hall);
        search.searchEditText.setText(keyword);
        AppFlow.tap(((View) search.searchEditText.getParent()).getRootView().findViewById(R.id.icon_search));
        DistributionSearchResultActivity found = (DistributionSearchResultActivity) AppFlow.follow(search);
        AppFlow.waitFor(() -> found.adapter.getCount() > 0 && found.listView.getChildCount() > found.listView.getHeaderViewsCount());
        return found;
    }

    /** Taps the first task row of a hall or result list; the task's screen once its detail is loaded. */
    static DistributionDetailBaseActivity openFirst(DistributionSearchResultActivity list) throws Exception {
        AppFlow.tap(AppFlow.shownRow(list.listView, list.listView.getHeaderViewsCount()));
        DistributionDetailBaseActivity detail = (DistributionDetailBaseActivity) AppFlow.follow(list);
        AppFlow.waitFor(() -> detail.detailItem != null && detail.confirmText.isEnabled());
        // the bar lies over the header's picture; the task's image and name show clear of it
        assertTrue(com.galrarel.qianbao.AppStart.seen(detail.findViewById(R.id.iv_detail_image))
                && com.galrarel.qianbao.AppStart.seen(detail.findViewById(R.id.tv_distribution_name)));
        return detail;
    }

    /**
     * Hall -> a goods task -> 加入对比 (a second time is refused) -> 对比: the server's detail of the task
     * put aside; 删除 takes it off again.
     */
    @Test
    public void addToCompareThenCompare() throws Exception {
        DistributionDetailBaseActivity detail = openFirst(openHall("13918000020"));
        View add = detail.findViewById(R.id.tv_add_compare);
        AppFlow.tap(add);
        assertEquals("对比加入成功", AppFlow.toast());
        assertEquals("对比(1)", detail.compareText.getText().toString());
        AppFlow.tap(add);
        assertEquals("已经加入对比，不能再加入", AppFlow.toast());

        AppFlow.tap(detail.compareText);
        DistributionCompareActivity compare = (DistributionCompareActivity) AppFlow.follow(detail);
        ListView list = (ListView) compare.findViewById(R.id.list_view);
        AppFlow.waitFor(() -> AppFlow.texts(list).contains("有机大米分销"));
        AppFlow.clickText(list, "删除");
        AppFlow.waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, DistributionStatusCache.getInstance().getCount());
    }

    /**
     * Hall -> a goods task -> 立即领取: the agreement's tick enables 确定, ＋ makes two copies; claimed, the
     * server holds it and the balance paid; 查看进度 lists it in progress, where its daily task's 去完成 reads; its
     * progress's 推广订单, with no orders yet, shows the empty state, whose 去分享 opens the day's share page.
     */
    @Test
    public void claimTaskThenViewProgress() throws Exception {
        AppServer server = AppFlow.server();
        DistributionHallActivity hall = openHall("13918000003");
        DistributionDetailBaseActivity detail = openFirst(hall);
        AppFlow.tap(detail.confirmText);
        AppFlow.waitFor(() -> detail.receiveDialog != null && detail.receiveDialog.dialog.isShowing());
        android.app.Dialog dialog = detail.receiveDialog.dialog;
        // 立即领取 lies under the open dialog: a user can't reach it
        org.junit.Assert.assertThrows(AssertionError.class, () -> AppFlow.tap(detail.confirmText));
        assertTrue(AppFlow.texts(dialog.getWindow().getDecorView()).contains("分销协议"));
        // the wallet's balance of 1,234.56 yuan, which the server answers in 钱宝币
        assertEquals("1,234.56元", ((android.widget.TextView) dialog.findViewById(R.id.yu_e_tv)).getText().toString());
        android.widget.ImageView tick = dialog.findViewById(R.id.iv_agree_protocol);
        assertTrue(tick.getDrawable() != null && !dialog.findViewById(R.id.ok_tv).isEnabled());
        AppFlow.tap(tick);
        assertTrue(dialog.findViewById(R.id.ok_tv).isEnabled());
        View plus = AppFlow.findText(dialog.getWindow().getDecorView(), "＋");
        assertTrue(plus != null && plus.getId() == R.id.plus_btn && plus.getHeight() > 0);
        AppFlow.tap(plus);
        assertEquals("2", detail.receiveDialog.countEt.getText().toString());
        AppFlow.tap(detail.receiveDialog.dialog.findViewById(R.id.ok_tv));
        AppFlow.waitFor(() -> detail.receiveDialog.receiveSucceeded);
        assertEquals("已领取", detail.confirmText.getText().toString());
        AgentRoutes.Holder holder = AgentRoutes.of(server).holder(server.accounts.get("13918000003"));
        assertEquals(123456 - 2000, WalletRoutes.of(server).balance(server.accounts.get("13918000003")));
        assertEquals(1, holder.inProcess.length());

        AppFlow.tap(detail.receiveDialog.dialog.findViewById(R.id.ok_tv));
        MyDistributionActivity mine = (MyDistributionActivity) AppFlow.follow(detail);
        // 我的分销: its row under 今日未完成, a label that reads on its ground, apart from the row's
        android.widget.TextView notDone = (android.widget.TextView) AppFlow.waitForText(mine.getWindow().getDecorView(), "今日未完成");
        AppFlow.readable(notDone);
        AppFlow.apart(notDone, AppFlow.ground((View) notDone.getParent()));
        // its progress: the 最高补贴 of the two copies claimed (14.00 each); the server keeps their penalty
        Activity progress = openFirstDistribution(mine, "有机大米分销");
        AppFlow.waitFor(() -> AppFlow.texts(progress.getWindow().getDecorView()).contains("28元"));
        // its state, 进行中, reads on its label
        AppFlow.readable((android.widget.TextView) AppFlow.findText(progress.findViewById(R.id.distribution_state_tv), "进行中"));
        // 加盟时间: the day it was claimed
        assertEquals(java.time.LocalDate.now().toString(), ((android.widget.TextView) progress.findViewById(R.id.start_time_tv)).getText().toString());
        assertEquals("10.00", holder.inProcess.getJSONObject(0).getString("penalty"));
        // its progress row: 任务进度 with its state and days, each beside the word, no blank band under 0/7天
        android.support.v7.widget.RecyclerView rows = progressOf(progress);
        View progressRow = progressRow(rows);
        AppFlow.besideWords(progressRow, "任务进度", "(正常)", "任务进度", "0/7天");
        AppFlow.noBlankBand(progressRow);
        // its header, scrolled back to: no blank band; a finger on the goods picture opens the goods
        rows.scrollToPosition(0);
        AppFlow.waitFor(() -> com.galrarel.qianbao.AppStart.seen(progress.findViewById(R.id.distribution_img)));
        View picture = progress.findViewById(R.id.distribution_img);
        AppFlow.noBlankBand(rows.findContainingItemView(picture));
        AppFlow.fingerOn(picture);
        AppFlow.waitForText(AppFlow.follow(progress).getWindow().getDecorView(), "有机大米分销");
        AppFlow.back(progress);
        // its daily task's 去完成 reads on its button
        AppFlow.readable((android.widget.TextView) AppFlow.scrollTo(rows, "去完成"));
        // 推广订单 with no orders yet: the code's empty state in the list's place; its 去分享 opens the day's share page
        AppFlow.clickText(rows, "推广订单");
        Activity orders = AppFlow.follow(progress);
        AppFlow.waitForText(orders.getWindow().getDecorView(), "暂无分享订单");
        android.widget.TextView share = (android.widget.TextView) AppFlow.findText(orders.getWindow().getDecorView(), "去分享");
        assertNotNull(share);
        AppFlow.readable(share);
        AppFlow.tap(share);
        Activity daily = AppFlow.follow(orders);
        assertEquals(DistributionDailyShareActivity.class, daily.getClass());
        AppFlow.waitFor(() -> AppFlow.texts(daily.getWindow().getDecorView()).contains("五常大米5kg"));
    }

    /**
     * A push task with a service fee (8.00 a copy), claimed with 2 copies by one account and 3 by another: the claim
     * dialog's 推送服务费 row, the fee asked, then the trade password; the server checks it and charges fees and join fees.
     */
    @Test
    public void claimPushTaskWithTradePassword() throws Exception {
        AppServer server = AppFlow.server();
        Activity main = null;
        for (int copies = 2; copies <= 3; copies++) {
            AppServer.Account account = server.register("139180000" + (12 + copies), AppFlow.PASSWORD);
            account.tradePassword = Utils.getEncryptValue("975310", account.username);
            // the second account signs in after the first signs out (我 -> 设置 -> 退出); on 我, a user scrolls up to its header
            main = main == null ? AppFlow.signedIn(account.username) : com.galrarel.qianbao.im.ui.assets.WalletFlow.meTab(
                    AppFlow.signedIn(AppFlow.signOutInSettings(main), account.username));
            DistributionDetailBaseActivity detail = openFirst(search(openHall(main), "茶叶"));
            AppFlow.tap(detail.confirmText);
            AppFlow.waitFor(() -> detail.receiveDialog != null && detail.receiveDialog.dialog.isShowing());
            // 确定 takes a touch once the agreement (分销协议) is ticked
            AppFlow.tap(detail.receiveDialog.dialog.findViewById(R.id.iv_agree_protocol));
            detail.receiveDialog.countEt.setText(String.valueOf(copies));
            // the service charge of the copies, beside its word as the rows around it
            AppFlow.besideWords(detail.receiveDialog.dialog.findViewById(R.id.service_charge_container), "推送服务费", 8 * copies + "元");
            android.app.Dialog password = acceptFee(detail, copies);
            if (copies == 2) {
                // the field asks for the trade password and hides the digits typed; no blank line under it
                android.widget.EditText field = password.findViewById(R.id.pwd_et);
                assertEquals(detail.getString(R.string.input_trade_password), String.valueOf(field.getHint()));
                field.setText("583027");
                assertTrue(String.valueOf(field.getLayout().getText()), !field.getLayout().getText().toString().contains("583027"));
                AppFlow.noBlankBand((View) field.getParent());
                // a wrong one: the server's refusal, and the claim dialog stays to try again
                AppFlow.tap(password.findViewById(R.id.btn_confirm));
                AppFlow.waitFor(() -> detail.promptDialog != null && detail.promptDialog.isShowing());
                assertTrue(AppFlow.texts(detail.promptDialog.getDialog().getWindow().getDecorView()).contains("交易密码错误"));
                AppFlow.tap(detail.promptDialog.getDialog().findViewById(R.id.btn_confirm));
                password = acceptFee(detail, copies);
            }
            ((android.widget.EditText) password.findViewById(R.id.pwd_et)).setText("975310");
            AppFlow.tap(password.findViewById(R.id.btn_confirm));
            AppFlow.waitFor(() -> detail.receiveDialog.receiveSucceeded);
            AgentRoutes.Holder holder = AgentRoutes.of(server).holder(account);
            assertEquals(1, holder.inProcess.length());
            // the join fees (150.00 a copy) and the service charge of the copies
            assertEquals(123456 - 15800 * copies, WalletRoutes.of(server).balance(account));
            AppFlow.back(main);
        }
    }

    /** The claim dialog's 确定, then the push service fee's 确定 (the fee of the copies, 8.00 each): the trade password's dialog. */
    private static android.app.Dialog acceptFee(DistributionDetailBaseActivity detail, int copies) throws Exception {
        AppFlow.tap(detail.receiveDialog.dialog.findViewById(R.id.ok_tv));
        android.app.Dialog fee = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppFlow.waitForText(fee.getWindow().getDecorView(), "推送服务费");
        assertEquals("领取此任务需支付推送服务费" + 8 * copies + ".00元，确定领取？",
                ((android.widget.TextView) fee.findViewById(R.id.textView2)).getText().toString());
        AppFlow.tap(fee.findViewById(R.id.btn_confirm));
        android.app.Dialog password = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppFlow.waitFor(() -> com.galrarel.qianbao.AppStart.seen(password.findViewById(R.id.pwd_et)));
        return password;
    }

    /** The claim's checks: no copies gives the code's own message; a balance short of the join fee shows the server's refusal. */
    @Test
    public void claimRefusals() throws Exception {
        AppServer server = AppFlow.server();
        DistributionHallActivity hall = openHall("13918000004");
        WalletRoutes.of(server).wallet(server.accounts.get("13918000004")).put("balance", 500);
        DistributionDetailBaseActivity detail = openFirst(hall);
        AppFlow.tap(detail.confirmText);
        AppFlow.waitFor(() -> detail.receiveDialog != null && detail.receiveDialog.dialog.isShowing());
        AppFlow.tap(detail.receiveDialog.dialog.findViewById(R.id.iv_agree_protocol));

        detail.receiveDialog.countEt.setText("0");
        AppFlow.tap(detail.receiveDialog.dialog.findViewById(R.id.ok_tv));
        assertEquals(detail.getString(R.string.least_receive_distribution_one_str), AppFlow.toast());

        detail.receiveDialog.countEt.setText("1");
        AppFlow.tap(detail.receiveDialog.dialog.findViewById(R.id.ok_tv));
        AppFlow.waitFor(() -> detail.promptDialog != null && detail.promptDialog.isShowing());
        assertTrue(AppFlow.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额不足，请先充值"));
        assertEquals(0, AgentRoutes.of(server).holder(server.accounts.get("13918000004")).inProcess.length());
    }

    /** An appointment task: 预约 -> a date and count -> confirm -> trade password; the server books it and 取消预约 cancels it. */
    @Test
    public void bookAppointmentThenCancel() throws Exception {
        AppServer server = AppFlow.server();
        AppServer.Account account = server.register("13918000005", AppFlow.PASSWORD);
        account.tradePassword = Utils.getEncryptValue("135790", account.username);
        DistributionTaskDetailActivity detail = (DistributionTaskDetailActivity) openFirst(search(openHall("13918000005"), "家纺"));
        assertEquals("预约", detail.confirmText.getText().toString());
        // its wage, 工资 1元, reads as the figures beside it
        AppFlow.besideWords(detail.findViewById(R.id.layout_bonus), "工资", "1元");
        AppFlow.readable(detail.bonusText);
        AppFlow.tap(detail.confirmText);
        AppFlow.waitFor(() -> {
            try {
                return field(detail, "mSevenDayPopup") != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        Object popup = field(field(detail, "mSevenDayPopup"), "popupWindow");
        AppFlow.waitFor(() -> ((android.widget.PopupWindow) popup).isShowing());
        View popView = ((android.widget.PopupWindow) popup).getContentView();
        // a day picked on the wheels (22 December) and a second copy with ＋
        ((com.galrarel.qianbao.im.ui.task.helper.DatePickerPopup) field(detail, "mSevenDayPopup")).getDatePicker().updateDate(2026, 11, 22);
        AppFlow.tap(AppFlow.findText(popView, "＋"));
        // the popup's own words read on its own ground, not over the page's under it
        for (String word : new String[] {"2026年12月22日", "确定", "－", "2", "＋", "22"}) {
            AppFlow.readable((android.widget.TextView) AppFlow.findText(popView, word));
        }
        AppFlow.tap(popView.findViewById(R.id.ok_tv));
        AppFlow.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));

        android.app.Dialog password = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) password.findViewById(R.id.pwd_et)).setText("111111");
        AppFlow.tap(password.findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> "交易密码错误".equals(detail.mError.getText().toString()));
        assertTrue(password.isShowing());
        ((android.widget.EditText) password.findViewById(R.id.pwd_et)).setText("135790");
        AppFlow.tap(password.findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> "预约成功".equals(AppFlow.toast()));
        assertEquals("取消预约", detail.confirmText.getText().toString());
        // the booked appointment's rent beside its word, as the booking's confirmation names it
        AppFlow.besideWords(detail.findViewById(R.id.layout_appoint), "租金", "2.00元");
        AgentRoutes.Holder holder = AgentRoutes.of(server).holder(account);
        assertEquals("2026-12-22", holder.appointments.get("3474").getString("orderDate"));
        assertEquals(123456 - 400, WalletRoutes.of(server).balance(account));

        AppFlow.tap(detail.confirmText);
        AppFlow.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != password);
        AppFlow.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> "取消预约任务成功".equals(AppFlow.toast()));
        assertTrue(holder.appointments.isEmpty());
    }

    /** A custom task: 开始自定义 -> a join fee out of range is refused, one within is recalculated -> claim it at that fee. */
    @Test
    public void customTaskRecalculatedThenClaimed() throws Exception {
        AppServer server = AppFlow.server();
        DistributionTaskDetailActivity detail = (DistributionTaskDetailActivity) openFirst(search(openHall("13918000006"), "定制"));
        assertEquals("开始自定义", detail.confirmText.getText().toString());
        AppFlow.tap(detail.confirmText);
        DistributionCustomActivity custom = (DistributionCustomActivity) AppFlow.follow(detail);

        AppFlow.tap(custom.joinFeeView);
        custom.marginEditText.setText("50");
        AppFlow.tap(custom.popupWindow.getContentView().findViewById(R.id.tv_custom_margin_ok));
        AppFlow.waitFor(() -> "入场费须在100~1000元之间".equals(AppFlow.toast()));
        AppFlow.tap(custom.joinFeeView);
        custom.marginEditText.setText("365");
        AppFlow.tap(custom.popupWindow.getContentView().findViewById(R.id.tv_custom_margin_ok));
        AppFlow.waitFor(() -> "0.84".equals(custom.rmbSubsidy));
        assertEquals("36.50", custom.penalty);
        assertTrue(custom.totalView.getText().toString(), custom.totalView.getText().toString().contains("365"));

        AppFlow.tap(custom.okView);
        AppFlow.waitFor(() -> "领取成功".equals(AppFlow.toast()));
        AgentRoutes.Holder holder = AgentRoutes.of(server).holder(server.accounts.get("13918000006"));
        assertEquals("365", holder.inProcess.getJSONObject(0).getString("joinFee"));
        assertEquals("36.50", holder.inProcess.getJSONObject(0).getString("penalty"));
        assertEquals("0.84", holder.inProcess.getJSONObject(0).getString("rmbSubsidy"));
        assertEquals(123456 - 36500, WalletRoutes.of(server).balance(server.accounts.get("13918000006")));
    }

    /** 我的分销 -> a distribution in progress: its progress; 结束分销 with the trade password ends it on the server. */
    @Test
    public void openDistributionProgressThenEndIt() throws Exception {
        AppServer server = AppFlow.server();
        AppServer.Account account = server.register("13918000007", AppFlow.PASSWORD);
        account.tradePassword = Utils.getEncryptValue("246802", account.username);
        account.realName = "王分销";
        account.mobile = "13918000007";
        account.bankCards.add(new org.json.JSONObject().put("id", "61"));
        Activity detail = openFirstDistribution("13918000007", "有机大米分销");
        AppFlow.waitFor(() -> AppFlow.texts(detail.getWindow().getDecorView()).contains("进行中"));
        assertTrue(AppFlow.texts(detail.getWindow().getDecorView()).contains("有机大米分销"));
        // each figure on the line of its word (最高补贴 14元, 最高补贴 1,400宝券, 加盟费(元): 20)
        for (int[] pair : new int[][] {{R.id.rmb_bt_tag, R.id.distribution_income}, {R.id.bq_bt_tag, R.id.distribution_income_baojuan},
                {R.id.joiningfee_tag_tv, R.id.joiningfee_tv}}) {
            View word = detail.findViewById(pair[0]), figure = detail.findViewById(pair[1]);
            assertTrue(com.galrarel.qianbao.AppStart.seen(figure) && word.getParent() == figure.getParent()
                    && figure.getTop() < word.getBottom() && word.getTop() < figure.getBottom());
        }

        org.robolectric.Shadows.shadowOf(detail).clickMenuItem(1);
        AppFlow.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.pwd_et) != null);
        android.app.Dialog password = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(AppFlow.texts(password.getWindow().getDecorView()).contains("结束分销将扣除失败罚金5.00元，加盟费余额退回账户"));
        ((android.widget.EditText) password.findViewById(R.id.pwd_et)).setText("246802");
        AppFlow.tap(password.findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> detail.getString(R.string.close_task_sucess).equals(AppFlow.toast()));
        AgentRoutes.Holder holder = AgentRoutes.of(server).holder(account);
        assertEquals(0, holder.inProcess.length());
        assertEquals(123456 + 1500, WalletRoutes.of(server).balance(account));
    }

    /** 我 -> 钱包 -> 个人资产 -> 保证金 -> the distribution tab: the unsettled join fees the server holds, and their total. */
    @Test
    public void distributionAccountInTheMargins() throws Exception {
        com.galrarel.qianbao.im.ui.assets.PersonalAssetsActivity assets = com.galrarel.qianbao.im.ui.assets.WalletFlow
                .openPersonalAssets(com.galrarel.qianbao.im.ui.assets.WalletFlow.openWallet("13918000008"));
        AppFlow.tap(assets.findViewById(R.id.cash_deposit_layout));
        Activity margins = AppFlow.follow(assets);
        com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksTest.onTab(margins.getWindow().getDecorView(), "分销保证金", "新品茶叶推送");
        AppFlow.waitFor(() -> "您当前加盟了1家店（分销完成，加盟费将退还）".equals(
                ((android.widget.TextView) margins.findViewById(R.id.des_tv)).getText().toString()));
        assertEquals("150.00", ((android.widget.TextView) margins.findViewById(R.id.tv_margin_total)).getText().toString());
    }

    /**
     * A distribution's daily tasks from its progress: 每日分享 (the server's words and goods; 立即分享 tells
     * the server and opens the share sheet), 每日学习 (the ads, each for its seconds, the question, the
     * slider check; a wrong answer is refused and the study starts again) and 打卡 count the day; the task
     * record lists it, the order record its orders; the one-time task's + 关注 is held by the server. Back on 每日任务
     * each task done reads （已完成）, the last one's finish page 全部完成; 分销进度, not reopened, the day done;
     * 我的分销, pulled down, the distribution under 今日已完成 and the account's other one under 今日未完成.
     */
    @Test
    public void dailyCheckInThenTaskRecord() throws Exception {
        AppFlow.parcelled = true; // each screen gets its own copy of what it is handed, as on a phone
        AppServer server = AppFlow.server();
        Activity main = AppFlow.signedIn("13918000009");
        MyDistributionActivity mine = openMine(main);
        Activity detail = openFirstDistribution(mine, "有机大米分销");
        android.support.v7.widget.RecyclerView progress = progressOf(detail);
        Activity daily = openTask(detail, progress, "完成日常任务可获得", "补贴", "2.00元", "补贴", "200宝券");
        org.json.JSONObject held = AgentRoutes.of(server).holder(server.accounts.get("13918000009")).inProcess.getJSONObject(0);

        AppFlow.tap(daily.findViewById(R.id.tv_daily_share));
        DistributionDailyShareActivity share = (DistributionDailyShareActivity) AppFlow.follow(daily);
        AppFlow.waitFor(() -> AppFlow.texts(share.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("有机大米分销", "当季好物，点开看看", "五常大米5kg")));
        // the goods start below the header (its words and 立即分享), not over it
        int[] button = new int[2];
        int[] goods = new int[2];
        share.shareButton.getLocationOnScreen(button);
        AppFlow.findText(share.gridView, "五常大米5kg").getLocationOnScreen(goods);
        assertTrue(goods[1] + " over " + button[1], goods[1] >= button[1] + share.shareButton.getHeight());
        AppFlow.tap(share.shareButton);
        assertEquals(com.galrarel.qianbao.im.utils.share.QianbaoShareActivity.class, AppFlow.follow(share).getClass());
        AppFlow.waitFor(() -> held.optJSONArray("todayFinishTask") != null && held.optJSONArray("todayFinishTask").optInt(0) == 1);
        AppFlow.back(daily);
        AppFlow.deliverResult(daily, share);
        AppFlow.waitForText(daily.getWindow().getDecorView(), "每日分享（已完成）");

        AppFlow.tap(daily.findViewById(R.id.tv_daily_study));
        OneTimeTaskStudyActivity study = (OneTimeTaskStudyActivity) AppFlow.follow(daily);
        AppFlow.waitFor(() -> AppFlow.texts(study.questionWrapper).contains("稻香小铺的大米是否每年十月收割？"));
        watchAds(study);
        AppFlow.tap(study.findViewById(R.id.tv_do_huodong_process));
        assertEquals("请选择答案", AppFlow.toast());
        answer(study, R.id.noOption);
        AppFlow.waitFor(() -> AppFlow.texts(study.findViewById(R.id.errorWraper)).contains("回答错误，请重新学习"));
        AppFlow.tap(study.findViewById(R.id.restart));
        watchAds(study);
        answer(study, R.id.yesOption);
        Activity studied = AppFlow.follow(study);
        assertTrue(AppFlow.texts(studied.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("今日学习任务完成！", "完成")));
        // the day's progress: its two bars, sized by the code (2 of 3 done), share one line
        AppFlow.inALine(studied.getWindow().getDecorView(), R.id.task_progress1, R.id.task_progress2);
        assertEquals(2, held.getJSONArray("todayFinishTask").getInt(1));
        finished(daily, study, studied, "每日学习");

        AppFlow.tap(daily.findViewById(R.id.tv_daily_daka));
        Activity daka = AppFlow.follow(daily);
        AppFlow.tap(daka.findViewById(R.id.daka));
        Activity allDone = AppFlow.follow(daka);
        assertEquals(4, held.getInt("finishDays"));
        assertEquals(1, held.getJSONArray("log").length());
        // the day's last task: its page reads all done, the day's rewards beside their words
        assertTrue(AppFlow.texts(allDone.getWindow().getDecorView()).toString(),
                AppFlow.texts(allDone.getWindow().getDecorView()).contains("恭喜，今日任务全部完成！"));
        AppFlow.besideWords(allDone.findViewById(R.id.layout_addition_info), "现金补贴", "2元", "宝券补贴", "+200");
        finished(daily, daka, allDone, "每日打卡");
        // back on 分销进度, not reopened: the day done, its daily row 已完成
        AppFlow.back(detail);
        AppFlow.deliverResult(detail, daily);
        AppFlow.waitFor(() -> {
            progress.scrollToPosition(1);
            View row = progress.findViewById(R.id.distribution_progress_parent_layout);
            return row != null && AppFlow.texts(row).contains("4/7天");
        });
        AppFlow.waitFor(() -> {
            progress.scrollToPosition(2);
            View name = AgentFlow.find(progress, "完成日常任务可获得");
            return name != null && AppFlow.texts(progress.findContainingItemView(name)).contains("已完成");
        });
        // 已完成 reads on the row's ground
        AppFlow.readable((android.widget.TextView) AppFlow.scrollTo(progress, "已完成"));
        Activity record = openRecord(detail, progress);
        AppFlow.waitFor(() -> AppFlow.texts(record.getWindow().getDecorView()).contains("第4天"));

        AppFlow.waitFor(() -> {
            progress.scrollToPosition(progress.getAdapter().getItemCount() - 1);
            return AgentFlow.find(progress, "推广订单") != null;
        });
        assertEquals("1", ((android.widget.TextView) progress.findViewById(R.id.tv_goods_num)).getText().toString());
        AppFlow.back(detail);
        AppFlow.tap(((View) AgentFlow.find(progress, "推广订单").getParent()));
        Activity orders = AppFlow.follow(detail);
        AppFlow.waitFor(() -> AppFlow.texts(orders.getWindow().getDecorView()).contains("五常大米5kg"));
        // with orders, the column heads above them
        assertTrue(AppFlow.texts(orders.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("日期", "订单号", "商品", "状态")));

        AppFlow.back(detail);
        Activity oneTime = openTask(detail, progress, "完成一次性任务可获得", "补贴", "1.00元", "补贴", "100宝券");
        AppFlow.clickText(oneTime.getWindow().getDecorView(), "+ 关注");
        AppFlow.waitFor(() -> "关注成功，补贴1.00元+100宝券".equals(AppFlow.toast()));
        // the page keeps its header: the two subsidies, and the step now reads 已完成
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        java.util.List<String> shown = AppFlow.texts(oneTime.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("1元", "100宝券", "关注店铺", "已完成")));
        android.widget.TextView done = oneTime.findViewById(R.id.step1Status);
        assertTrue("已完成's icon is no higher than its line", done.getCompoundDrawables()[0].getBounds().height() <= done.getLineHeight());
        assertEquals(2, held.optInt("concern"));
        // the subsidy it names is paid into the balance, its 宝券 into the wallet's 宝券
        assertEquals(123456 + 100, WalletRoutes.of(server).balance(server.accounts.get("13918000009")));
        assertEquals(88 + 100, WalletRoutes.of(server).wallet(server.accounts.get("13918000009")).getLong("bqAmount"));
        // 我的分销, pulled down: the tea push not done today under 今日未完成, then the rice with its day under 今日已完成, each header once
        AppFlow.back(mine);
        com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView pull = mine.findViewById(R.id.refresh_list);
        AppFlow.pullDown(pull);
        AppFlow.waitFor(() -> AppFlow.texts(pull).contains("4/7天"));
        ListView list = pull.getRefreshableView();
        List<String> expected = java.util.Arrays.asList("今日未完成", "推送 新品茶叶推送", "5/30天", "今日已完成", "有机大米分销", "4/7天");
        List<String> grouped = new java.util.ArrayList<>();
        for (int row = list.getHeaderViewsCount(); row < list.getCount() - list.getFooterViewsCount(); row++) {
            for (String text : AppFlow.texts(AppFlow.shownRow(list, row))) {
                if (expected.contains(text)) {
                    grouped.add(text);
                }
            }
        }
        assertEquals(expected, grouped);
        AppFlow.back(main);
        // and 宝券明细 lists it
        com.galrarel.qianbao.im.ui.assets.WalletFlow.shows(com.galrarel.qianbao.im.ui.assets.WalletFlow.openBaoQuan(
                com.galrarel.qianbao.im.ui.assets.WalletFlow.openWallet(main)), "分销补贴");
    }

    /**
     * Hall -> the long-term custom task -> 立即领取 -> 查看进度 -> the new distribution -> its progress row: the
     * total progress, which the code asks on plain HTTP, shows the server's answer for the distribution's days:
     * the day done through its share page, paid, in its first period.
     */
    @Test
    public void longCustomTaskClaimedThenItsTotalProgress() throws Exception {
        DistributionDetailBaseActivity task = openFirst(search(openHall("13918000030"), "长期"));
        assertEquals("立即领取", task.confirmText.getText().toString());
        AppFlow.tap(task.confirmText);
        AppFlow.waitFor(() -> task.receiveDialog != null && task.receiveDialog.dialog.isShowing());
        AppFlow.tap(task.receiveDialog.dialog.findViewById(R.id.ok_tv));
        AppFlow.waitFor(() -> task.receiveDialog.receiveSucceeded);
        AppFlow.tap(task.receiveDialog.dialog.findViewById(R.id.ok_tv));
        Activity detail = openFirstDistribution((MyDistributionActivity) AppFlow.follow(task), "定制 理财课长期定制");
        android.support.v7.widget.RecyclerView progress = progressOf(detail);
        // its header, no blank band: 奖励计划 folds its plan (each 7 days settled) open and shut
        View header = progress.findContainingItemView(detail.findViewById(R.id.root_view));
        AppFlow.noBlankBand(header);
        String plan = "每7天结算一次，连续完成7天可获得奖励";
        AppFlow.clickText(header, "奖励计划");
        AppFlow.waitForText(header, plan);
        AppFlow.noBlankBand(header);
        AppFlow.clickText(header, "奖励计划");
        AppFlow.waitFor(() -> AppFlow.findText(header, plan) == null && !header.isLayoutRequested());
        AppFlow.noBlankBand(header);
        // its day: 完成日常任务 opens the day's share page, all the app asks for this type
        Activity share = openTask(detail, progress, "完成日常任务");
        AppFlow.waitFor(() -> AppFlow.texts(share.getWindow().getDecorView()).contains("理财课长期定制"));
        AppFlow.back(detail);
        Activity total = openRecord(detail, progress);
        assertEquals(com.galrarel.qianbao.im.ui.task.helper.custom.CustomTaskTotalProgressActivity.class, total.getClass());
        AppFlow.waitForText(total.getWindow().getDecorView(), "已发工资合计：2.96元");
        assertTrue(!"网络错误，请稍后再试".equals(AppFlow.toast()));
        // the day paid, in the first period of its settle cycle
        com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksTest.tapRow(total.findViewById(android.R.id.list), "1期");
        AppFlow.waitForText(total.getWindow().getDecorView(), "第1天");
    }

    /** 完成 on a task's finish page: its result goes back through the task's page to 每日任务, where the task reads （已完成）. */
    private static void finished(Activity daily, Activity task, Activity page, String name) throws Exception {
        AppFlow.tap(page.findViewById(R.id.tv_task_ok));
        AppFlow.deliverResult(task, page);
        AppFlow.deliverResult(daily, task);
        AppFlow.waitForText(daily.getWindow().getDecorView(), name + "（已完成）");
    }

    /** 每日学习: each ad for its seconds (下一步 opens once it is seen), until 提交 shows. */
    private static void watchAds(OneTimeTaskStudyActivity study) throws Exception {
        android.widget.TextView next = study.findViewById(R.id.tv_do_huodong_process);
        for (int ad = 0; ad < 2; ad++) {
            AppFlow.waitFor(() -> next.isEnabled() && "下一步".equals(next.getText().toString()));
            AppFlow.tap(next);
        }
        AppFlow.waitFor(() -> "提交".equals(next.getText().toString()));
    }

    /** 每日学习: picks an answer, 提交, and passes the slider check, which sends the answer. */
    private static void answer(OneTimeTaskStudyActivity study, int option) throws Exception {
        AppFlow.tap(study.findViewById(option));
        AppFlow.tap(study.findViewById(R.id.tv_do_huodong_process));
        com.galrarel.qianbao.im.ui.task.helper.VerifyPuzzleActivity puzzle =
                (com.galrarel.qianbao.im.ui.task.helper.VerifyPuzzleActivity) AppFlow.follow(study);
        com.galrarel.qianbao.im.ui.task.huodong.DoActivityTest.passPuzzle(puzzle);
        AppFlow.deliverResult(study, puzzle);
    }

    /** A distribution's progress once it shows, past the first-visit guide it opens. */
    private static android.support.v7.widget.RecyclerView progressOf(Activity detail) throws Exception {
        android.support.v7.widget.RecyclerView progress = detail.findViewById(R.id.distributon_container);
        // the server's detail (the screen first shows the list's row), after which it opens the guide
        AppFlow.waitFor(() -> AppFlow.texts(progress).contains("进行中") && progress.getAdapter().getItemCount() > 2
                && loaded(detail));
        while (org.robolectric.Shadows.shadowOf(detail.getApplication()).getNextStartedActivity() != null) {
            // the first-visit guide the detail opens
        }
        return progress;
    }

    /** The progress row (its finished days): the task record the code opens for it. */
    private static Activity openRecord(Activity detail, android.support.v7.widget.RecyclerView progress) throws Exception {
        View row = progressRow(progress).findViewById(R.id.distribution_progress_parent_layout);
        assertTrue(row.getHeight() > 0 && AppFlow.texts(row).contains("任务进度"));
        AppFlow.tap(row);
        return AppFlow.follow(detail);
    }

    /** The progress row (its result, finished days, end), in sight. */
    private static View progressRow(android.support.v7.widget.RecyclerView progress) throws Exception {
        AppFlow.waitFor(() -> {
            progress.scrollToPosition(1);
            return progress.findViewById(R.id.distribution_progress_parent_layout) != null;
        });
        return progress.findContainingItemView(progress.findViewById(R.id.distribution_progress_parent_layout));
    }

    /**
     * A task row of a distribution's progress (daily or one-time), once the list settled with the row shown: the whole
     * row is its control (container), each figure stands beside its word in its own parent on one line (figures: the
     * 元 pair, then the 宝券 pair; with none, as the code hides them, the row shows its name and 去完成 beside it), no
     * blank band; 去完成 tapped where it shows opens the task's screen.
     */
    private static Activity openTask(Activity detail, android.support.v7.widget.RecyclerView progress, String name, String... figures) throws Exception {
        View[] row = new View[1];
        AppFlow.waitFor(() -> {
            progress.scrollToPosition(2);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            View task = AgentFlow.find(progress, name);
            while (task != null && task.getParent() != progress) {
                task = (View) task.getParent();
            }
            row[0] = task;
            return task != null && com.galrarel.qianbao.AppStart.seen(task.findViewById(R.id.container));
        });
        assertEquals("the row outside its container", AppFlow.texts(row[0]), AppFlow.texts(row[0].findViewById(R.id.container)));
        int[] parents = {R.id.rmb_parent, R.id.bq_parent};
        for (int i = 0; i < figures.length; i += 2) {
            AppFlow.besideWords(row[0].findViewById(parents[i / 2]), figures[i], figures[i + 1]);
            android.widget.TextView figure = (android.widget.TextView) AppFlow.findText(row[0], figures[i + 1]);
            assertEquals(figures[i + 1] + " in lines", 1, figure.getLineCount());
        }
        if (figures.length == 0) {
            assertEquals(java.util.Arrays.asList(name, "去完成"), AppFlow.texts(row[0]));
            AppFlow.inALine(row[0], R.id.task_name, R.id.do_distribution);
        }
        AppFlow.noBlankBand(row[0]);
        AppFlow.clickText(row[0], "去完成");
        return AppFlow.follow(detail);
    }

    private static boolean loaded(Activity detail) {
        try {
            return ((com.galrarel.qianbao.im.model.distribution.DistributionGoodsDetailModel) field(detail, "goodsDetail"))
                    .getTodayFinishTask() != null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // the next superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
