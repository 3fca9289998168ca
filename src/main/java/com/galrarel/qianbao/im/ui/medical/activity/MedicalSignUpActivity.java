/*
 * Check-in screen for doctors. It picks a theme by device before creation and wires the sign
 * button. It also adds a "history rewards" action item that opens MedicalSignUpHistoryActivity.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.view.SignUpPanel;
import com.galrarel.qianbao.im.utils.Utils;

public class MedicalSignUpActivity extends BaseActivity {

    /**
     * Only an activity class is set on the Intent, so the context passed in must be able to start
     * activities.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MedicalSignUpActivity.class));
    }

    String signUrl = "/api/qbdc/mobile/info/sign.html";
    String signText = "";
    SignUpPanel signPanel = new SignUpPanel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must come before super.onCreate so that views inflated during creation use the
        // chosen theme; MX2 devices get a separate background theme.
        if (!Utils.isMX2()) {
            setTheme(R.style.QBTheme_Holo_OverlayActionBar_Transparent);
        } else {
            setTheme(R.style.QBTheme_Holo_MX2Background);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("打卡接诊");
        Button button = (Button) findViewById(R.id.sign_btn);
        // The click listener is attached here, which is why bindListener is left empty.
        button.setOnClickListener(new SignUpClickListener(this));
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_sign_up_activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 0 is the value onOptionsItemSelected matches to open the history screen.
        MenuItem menuItem = menu.add(0, 0, 0, null);
        menuItem.setTitle("历史奖励");
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case 0:
                startActivity(new Intent(this, MedicalSignUpHistoryActivity.class));
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
