/*
 * Confirmation screen shown after add-card materials are submitted; leaving it by Back or the
 * action bar's home button returns to the bank card list.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class SubmitMaterialsSuccessActivity extends BaseActivity {
    @Override
    public void initViews(Context context, View container) {
        mActionBar.setTitle("添加银行卡");
    }
    
    @Override
    public void bindListener() {
        
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.submit_materials_success;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onBackPressed() {
        Intent toBankListIntent = new Intent(this, BankCardListActivity.class);
        // CLEAR_TOP finishes whatever sits above an existing BankCardListActivity in the task, so
        // the user lands on the list and not on the add-card steps.
        toBankListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toBankListIntent);
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
