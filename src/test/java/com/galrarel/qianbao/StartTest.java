package com.galrarel.qianbao;

import static org.junit.Assert.assertNotNull;

import com.galrarel.qianbao.im.QianbaoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStarts() {
        assertNotNull(QianbaoApplication.getInstance());
    }
}
