/*
 * Edits one freight template through a form with a name and a postage. initData picks add or edit
 * mode from the "freightTemplate" extra and fills or hides views. The save menu item runs save,
 * which checks the fields, turns the postage text into an int of hundredths (postageFen), copies
 * both into template and posts them to the add or modify URL, each with its own result listener.
 * Delete and leaving with unsaved text both go through a MyPromptDialog whose listener receives
 * this activity.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.goods.FreightTemplate;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Adds a freight template (none given) or edits / deletes the given one. The saved template goes
 * back as "freightTemplate" with RESULT_OK; a deleted one with result code 4192.
 */
public class FreightTemplateActivity extends BaseActivity {

    /**
     * Package-visible. save writes the name and postage into it before the request is sent; in add
     * mode it starts as a new FreightTemplate.
     */
    FreightTemplate template;
    private boolean isNew;
    private EditText nameEdit;
    private EditText postageEdit;
    View qbIcon;
    private View deleteButton;

    public static void launch(Activity activity, FreightTemplate template, int requestCode) {
        Intent intent = new Intent(activity, FreightTemplateActivity.class);
        // The cast selects the Parcelable overload of putExtra. A null template is allowed and
        // opens the page in add mode.
        intent.putExtra("freightTemplate", (android.os.Parcelable) template);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme is called before super.onCreate so the theme is in place before any views are
        // created.
        setTheme(R.style.QBTheme_Holo_Darkblue);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_freight_template;
    }

    @Override
    public void initViews(Context context, View view) {
        nameEdit = (EditText) findViewById(R.id.freight_name_edit);
        postageEdit = (EditText) findViewById(R.id.freight_postage_edit);
        qbIcon = findViewById(R.id.freight_qb_icon);
        deleteButton = findViewById(R.id.freight_delete_btn);
    }

    @Override
    public void initData() {
        super.initData();
        template = getIntent().getParcelableExtra("freightTemplate");
        isNew = template == null;
        if (isNew) {
            template = new FreightTemplate();
            mActionBar.setTitle(R.string.title_freight_add);
            deleteButton.setVisibility(View.GONE);
            qbIcon.setVisibility(View.GONE);
        } else {
            mActionBar.setTitle(R.string.title_freight_edit);
            nameEdit.setText(template.getTemplateName());
            postageEdit.setText(template.getPostageBigDecimal().toPlainString());
            // A template whose defaultTemp is 1 cannot be deleted from here, so its delete button
            // is hidden.
            deleteButton.setVisibility(template.getDefaultTemp() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void bindListener() {
        // FreightInputWatcher receives the postage field's changes as they are typed.
        postageEdit.addTextChangedListener(new FreightInputWatcher(this));
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPromptDialog dialog = new MyPromptDialog(FreightTemplateActivity.this);
                dialog.setMsg(R.string.freight_template_delete_confirm);
                dialog.setClickListener(new DeleteFreightTemplateDialogListener(FreightTemplateActivity.this));
                dialog.showDialog();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is matched in onOptionsItemSelected to run save.
        MenuItem item = menu.add(Menu.NONE, 1, 1, R.string.save);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                save();
                return true;
            case android.R.id.home:
                // The up arrow goes through onBackPressed so it gets the same unsaved-text check.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with unsaved text asks first.
        if (!TextUtils.isEmpty(nameEdit.getText()) || !TextUtils.isEmpty(postageEdit.getText())) {
            MyPromptDialog dialog = new MyPromptDialog(this);
            dialog.setMsg(R.string.freight_template_exit_confirm);
            dialog.setClickListener(new FreightExitDialogListener(this));
            dialog.showDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        String postage = postageEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ShowUtils.showToast(R.string.freight_template_name_empty);
            return;
        }
        if (TextUtils.isEmpty(postage)) {
            ShowUtils.showToast(R.string.freight_template_postage_empty);
            return;
        }
        int postageFen;
        try {
            // Example: "12.5" becomes 1250, and intValue cuts off further decimals, so "0.015"
            // becomes 1. Text that is not a number, such as "1.2.3", throws NumberFormatException
            // and shows the same toast as an empty postage.
            postageFen = new BigDecimal(postage).multiply(new BigDecimal(100)).intValue();
        } catch (NumberFormatException e) {
            ShowUtils.showToast(R.string.freight_template_postage_empty);
            return;
        }
        // The template is updated before the request, so it holds the new values even if the
        // server call then fails.
        template.setTemplateName(name);
        template.setPostage(postageFen);
        HashMap<String, Object> map = new HashMap<>();
        map.put("templateName", name);
        map.put("postage", postageFen);
        showWaitingDialog();
        if (isNew) {
            getDataFromServer(ServerUrl.URL_FREIGHT_TEMPLATE_ADD, new JSONObject(map), QBStringDataModel.class,
                    new AddFreightTemplateListener(this), mErrorListener);
        } else {
            // Only an edit sends the id, which names the template for the modify call.
            map.put("id", template.getId());
            getDataFromServer(ServerUrl.URL_FREIGHT_TEMPLATE_MODIFY, new JSONObject(map), QBStringDataModel.class,
                    new UpdateFreightTemplateListener(this), mErrorListener);
        }
    }
}
