/*
 * Launches the app through AppStart under Robolectric and checks that the first screen is
 * MainTabActivity, whose tab bar holds five children, one of them showing the text 首页.
 */
package com.galrarel.qianbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.galrarel.qianbao.im.ui.main.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launched as the manifest says, the app reaches the main screen with its five tabs. */
    @Test
    public void launchReachesMainScreenWithTabs() {
        Activity activity = AppStart.launch();
        assertTrue(activity instanceof MainTabActivity);
        ViewGroup tabBar = activity.findViewById(R.id.main_tab_bar);
        // getChildCount counts only direct children of the tab bar, so a wrapper view placed
        // around the tabs inside it would change this count.
        assertEquals(5, tabBar.getChildCount());
        assertTrue(AppStart.visibleTexts(tabBar).contains("首页"));
    }
}
