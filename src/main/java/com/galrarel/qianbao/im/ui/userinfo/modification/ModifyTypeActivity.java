/*
 * Edits a list of up to five short tags and returns the list to the caller; the "isConsume" extra
 * picks the title and hint. initViews() builds one coloured tag view per list entry inside a
 * FlowLayout. onClick() validates new text and appends it to both the types list and the layout,
 * and TypeTagTouchListener removes a tag from both. finish() is overridden to set RESULT_OK with
 * the current list, so any path that calls finish() hands back the edits.
 */
package com.galrarel.qianbao.im.ui.userinfo.modification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.FlowLayout;

import java.util.ArrayList;
import java.util.Random;

public class ModifyTypeActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Set in initActionBar(); initViews() reads it to choose the hint, so it relies on
     * initActionBar() having run first.
     */
    private boolean isConsume;
    /**
     * ARGB text colours for the tags; addTag draws a random index from 0 to 3, which matches the
     * array's four entries.
     */
    private int[] colors = {0xFF0093FF,0xFFFF8A00,0xFF49AD01,0xFFFD472B};
    private EditText typeInput;
    private TextView addButton;
    FlowLayout flowLayout;
    /**
     * Kept in step with the tag views in flowLayout, since each add or remove changes both;
     * package-visible for TypeTagTouchListener.
     */
    ArrayList<String> types;

    public static void start(Activity activity, boolean isConsume, ArrayList<String> list, int requestCode)
    {
        Intent intent = new Intent(activity, ModifyTypeActivity.class);
        intent.putExtra("isConsume", isConsume);
        intent.putStringArrayListExtra("list", list);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        isConsume = getIntent().getBooleanExtra("isConsume", false);
        if(isConsume) {
            mActionBar.setTitle(R.string.consumer_preference);
        }else{
            mActionBar.setTitle(R.string.often_haunt);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("list", types);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void initViews(Context context, View view) {
        typeInput = (EditText) findViewById(R.id.content_et);
        addButton = (TextView) findViewById(R.id.add);
        flowLayout = (FlowLayout) findViewById(R.id.auto_line_feedView);
        types = getIntent().getStringArrayListExtra("list");
        if(isConsume) {
            typeInput.setHint(R.string.xiaofeipianhao);
        }else{
            typeInput.setHint(R.string.often_haunt_hint);
        }
        if (types == null)
        {
            // A missing extra gives null; an empty list is put in its place so that onClick() and
            // finish() can use it.
            types = new ArrayList<>();
        }
        for(String type : types)
        {
            addTag(type);
        }
    }

    @Override
    public void bindListener() {
        addButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_type;
    }

    private void addTag(String type)
    {
        int indexColors = new Random().nextInt(4);
        // 动态添加TextView
        final TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_type,
                flowLayout, false);
        view.setText(type);
        view.setTextColor(colors[indexColors]);
        // Each tag gets its own listener holding this view, so a removal knows which view and
        // which text to drop.
        view.setOnTouchListener(new TypeTagTouchListener(this, view));
        flowLayout.addView(view);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The five-tag limit is checked before the input is read. With five tags, every tap shows
        // the limit toast, even when the field is empty.
        if(types.size() >= 5)
        {
            ShowUtils.showToast(R.string.add_max);
        }
        else {
            String type = typeInput.getEditableText().toString().trim();
            if(TextUtils.isEmpty(type.trim()))
            {
                ShowUtils.showToast(R.string.content_null);
            }
            else if(CheckUtil.checkString(type) )
            {
                // contains() is an exact, case-sensitive equals match on the trimmed text, which
                // keeps duplicates out.
                if(types.contains(type))
                {
                    ShowUtils.showToast(R.string.added);
                }
                else {
                    types.add(type);
                    // The field is cleared only after a successful add; rejected text stays in
                    // place for correction.
                    typeInput.setText(null);
                    addTag(type);
                }

            }else{
                ShowUtils.showToast(R.string.ille_string);
            }
        }
    }
}
