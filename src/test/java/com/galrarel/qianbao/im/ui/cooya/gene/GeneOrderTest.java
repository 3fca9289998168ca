package com.galrarel.qianbao.im.ui.cooya.gene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.LifeServiceTest;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Gene-test orders, from 我家's 基因检测 icon: the list, an order's detail and its sampled people, confirming receipt. */
@RunWith(RobolectricTestRunner.class)
public class GeneOrderTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void aSentOrderIsConfirmedAsReceived() throws Exception {
        Activity myHome = LifeServiceTest.openMyHome("13920000101");
        AppFlow.clickText(myHome.getWindow().getDecorView(), "基因检测");
        GeneListActivity list = (GeneListActivity) AppFlow.follow(myHome);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.list)).getRefreshableView();
        AppFlow.waitForText(rows, "订单编号：GT20261210002");
        assertEquals(2, list.adapter.getCount());
        assertTrue(AppFlow.texts(rows).contains("已发货"));

        AppFlow.tapRow(rows, 0);
        GeneDetailActivity detail = (GeneDetailActivity) AppFlow.follow(list);
        TextView state = detail.findViewById(R.id.state_text);
        AppFlow.waitFor(() -> "已发货".equals(state.getText().toString()));
        assertEquals("SF1002003004", ((TextView) detail.findViewById(R.id.express_no_text)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.delivery_button).getVisibility());

        // the people sampled for the test
        AppFlow.clickText(detail.getWindow().getDecorView(), "分发人员");
        Activity people = AppFlow.follow(detail);
        AppFlow.waitForText(people.getWindow().getDecorView(), "李小红");

        // 确认收货, then OK in the popup: the server keeps the order as done, and the detail shows it
        AppFlow.back(detail);
        AppFlow.clickText(detail.getWindow().getDecorView(), "确认收货");
        PopupWindow popup = shadowOf(detail.getApplication()).getLatestPopupWindow();
        // it says what 确定 does, with 取消 and 确定 side by side
        assertTrue(AppFlow.texts(popup.getContentView()).toString(),
                AppFlow.texts(popup.getContentView()).containsAll(java.util.Arrays.asList("关闭", "确认收货", "取消")));
        AppFlow.inALine(popup.getContentView(), R.id.cancel_button, R.id.ok_button);
        AppFlow.clickText(popup.getContentView(), "确定");
        AppFlow.waitFor(() -> "已完成".equals(state.getText().toString()));
        assertEquals(View.GONE, detail.findViewById(R.id.delivery_button).getVisibility());
        // completed today, when it was confirmed
        String done = ((TextView) detail.findViewById(R.id.complete_date_text)).getText().toString();
        assertTrue(done, done.startsWith("完成时间：" + java.time.LocalDate.now()));
    }
}
