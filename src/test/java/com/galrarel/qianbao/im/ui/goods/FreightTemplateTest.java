/*
 * Signs in, opens the 商家 page from the me grid and checks that the freight template list shows the
 * seeded templates, then adds one through the adding screen. The adding screen's menu item 1
 * saves. A first save with the fields empty must give the name prompt. A second save with a name
 * and a postage must succeed. The result is then handed back to the list screen, and the new row
 * and the server's copy are checked.
 */
package com.galrarel.qianbao.im.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.distribution.AgentFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.AppServer;
import standin.server.ShopRoutes;

/** Freight templates, from the money home (我 -> 商家, the app site's merchant page): the list, adding one. */
@RunWith(RobolectricTestRunner.class)
public class FreightTemplateTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void theSellersTemplatesAndAddingOne() throws Exception {
        String phone = "13917000701";
        Activity home = AgentFlow.meGridPage(AppFlow.signedIn(phone), "商家");
        // The entry can exist before its click listener is attached, so the wait checks both and a
        // tap never lands on a view that ignores it.
        AppFlow.waitFor(() -> home.findViewById(R.id.freight_manager) != null && home.findViewById(R.id.freight_manager).hasOnClickListeners());
        AppFlow.tap(home.findViewById(R.id.freight_manager));
        FreightTemplateManagerActivity templates = (FreightTemplateManagerActivity) AppFlow.follow(home);
        View list = templates.findViewById(R.id.list_freight_manager);
        AppFlow.waitForText(list, "包邮");
        // Rows are matched by prefix because a row's text goes on after the template name and a
        // space.
        assertTrue(AppFlow.texts(list).stream().anyMatch(text -> text.startsWith("普通快递 ")));

        Shadows.shadowOf(templates).clickMenuItem(1);
        FreightTemplateActivity add = (FreightTemplateActivity) AppFlow.follow(templates);
        // With nothing filled in, saving stops at the name check and its toast is read at once.
        Shadows.shadowOf(add).clickMenuItem(1);
        assertEquals("请输入模板名称", AppFlow.toast());
        ((EditText) add.findViewById(R.id.freight_name_edit)).setText("同城配送");
        ((EditText) add.findViewById(R.id.freight_postage_edit)).setText("5");
        Shadows.shadowOf(add).clickMenuItem(1);
        AppFlow.waitFor(() -> "添加运费模板成功".equals(AppFlow.toast()));
        // The new row is only waited for after the adding screen's result has been delivered to
        // the list screen.
        AppFlow.deliverResult(templates, add);
        AppFlow.waitFor(() -> AppFlow.texts(list).stream().anyMatch(text -> text.startsWith("同城配送 ")));
        AppServer server = AppFlow.server();
        // The template at index 2 is the one just added, and the "5" typed as postage comes back
        // from the server as 500, a hundredfold.
        assertEquals(500, ShopRoutes.of(server).freightTemplates(server.accounts.get(phone)).getJSONObject(2).getInt("postage"));
    }
}
