package com.galrarel.qianbao.im.ui.o2o;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A nearby shop's page, opened by the discovery block that the server names. */
@RunWith(RobolectricTestRunner.class)
public class NearbyStoreTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void theDiscoveryBlockOpensANearbyShopsPage() throws Exception {
        Activity main = AppFlow.start();
        AppFlow.tab(main, 3);
        View blocks = main.findViewById(R.id.root_view);
        AppFlow.waitFor(() -> AppFlow.findText(blocks, "好邻居便利店") != null);
        AppFlow.clickText(blocks, "好邻居便利店");
        O2OStoreDetailHtmlActivity shop = (O2OStoreDetailHtmlActivity) AppFlow.follow(main);
        assertEquals("https://shop.wallet.example/near-store/shopDetail.html?storeId=12", AppFlow.loadedUrl(shop));
    }
}
