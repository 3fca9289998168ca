package com.galrarel.qianbao.im.ui.wifi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.im.ui.assets.WalletFlow;
import com.galrarel.qianbao.im.ui.distribution.AgentFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wi-Fi hotspots from the me page's server-sent grid entry, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** 我 → 钱宝WiFi: the server's hotspots; one opens on the map. */
    @Test
    public void hotspotListOpensOneOnTheMap() throws Exception {
        Activity wifi = AgentFlow.meGrid(WalletFlow.meTab("13919000701"), "钱宝WiFi");
        assertTrue(wifi instanceof QBWifiActivity);
        // The system reports its scan once the list has come (here the test does, as the platform would).
        AppFlow.waitFor(() -> {
            wifi.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            return WalletFlow.screen(wifi).contains("QianBao-Free-01");
        });
        WalletFlow.tapRow(wifi, "QianBao-Free-02");
        assertTrue(AppFlow.follow(wifi) instanceof QBWifiMapActivity);
    }
}
