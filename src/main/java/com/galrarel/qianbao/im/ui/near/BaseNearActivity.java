package com.galrarel.qianbao.im.ui.near;

import android.view.MenuItem;

import com.galrarel.qianbao.im.ui.BaseActivity;

/** Common base of the gift screens of "附近": the action bar's back arrow closes the screen. */
public abstract class BaseNearActivity extends BaseActivity {

    @Override
    protected void initActionBar() {
        super.initActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
