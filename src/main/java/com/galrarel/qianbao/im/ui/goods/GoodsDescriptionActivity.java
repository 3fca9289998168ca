/*
 * Edits a goods description of up to 500 characters and hands it back to the caller. It reuses the
 * nickname-edit layout and reconfigures that layout's field as a multi-line box with a visible
 * character counter and a DescriptionTextWatcher. Any existing description comes in through the
 * "description" extra. The confirm menu item rejects text made only of whitespace, and otherwise
 * returns the trimmed text under "description" with RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyEditText;

import java.util.regex.Pattern;

public class GoodsDescriptionActivity extends BaseActivity {
    MyEditText descriptionEdit;
    TextView countText;

    /**
     * Uses startActivityForResult with the caller's request code, so the caller's onActivityResult
     * receives the edited description.
     */
    public static void start(Activity activity, String text, int requestCode){
        Intent intent = new Intent(activity, GoodsDescriptionActivity.class);
        intent.putExtra("description", text);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.QBTheme_Holo_Darkblue);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Reuses the nickname layout; initViews clears the field's background and icon and makes
        // it multi-line.
        return R.layout.activity_modify_nickname;
    }


    @Override
    public void initViews(Context context, View view) {
        mActionBar.setTitle("添加商品描述");
        countText = (TextView) findViewById(R.id.text_number);
        countText.setVisibility(View.VISIBLE);

        descriptionEdit = (MyEditText) findViewById(R.id.editText);
        descriptionEdit.setBackgroundResource(0);
        descriptionEdit.setCustomIcon(null);
        descriptionEdit.setSingleLine(false);
        // The LengthFilter also applies to setText, so a longer preset description is cut to 500
        // characters before the cursor is placed.
        descriptionEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        descriptionEdit.addTextChangedListener(new DescriptionTextWatcher(this));
        descriptionEdit.setHint("请输入商品描述");
        String string = getIntent().getStringExtra("description");
        if(!TextUtils.isEmpty(string)){
            descriptionEdit.setText(string);
            int length = string.length();
            // Clamping keeps setSelection inside the filtered text. A 620-character preset leaves
            // 500 characters, the cursor at 500 and the counter at "500/500".
            if(length>500){
                length = 500;
            }
            descriptionEdit.setSelection(length);
            countText.setText(String.valueOf(length)+"/500");
        }else{
            countText.setText("0/500");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem item = menu.add(Menu.NONE, 0, 0, "确定");
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
            case 0:
                String text = descriptionEdit.getEditableText().toString();
                // Text made only of line breaks gets the empty-content toast. Other
                // whitespace-only text, such as " \n", gets the all-spaces toast. An empty string
                // matches neither pattern, because both need at least one character.
                if (Pattern.compile("^\\n+$").matcher(text).matches()) {
                    ShowUtils.showToast(R.string.content_null);
                } else if (Pattern.compile("^\\s+$").matcher(text).matches()) {
                    ShowUtils.showToast(R.string.content_isallspaces);
                } else {
                    Intent intent = new Intent();
                    // The returned description is trimmed, so leading and trailing whitespace is
                    // not stored.
                    intent.putExtra("description", text.trim());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void bindListener() {

    }


}
