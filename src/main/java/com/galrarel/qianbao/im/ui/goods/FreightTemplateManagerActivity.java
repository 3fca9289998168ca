/*
 * Lists the seller's freight templates and lets the user add, edit or delete them through
 * FreightTemplateActivity. The list comes from the launching intent's "freightTemplateList" extra,
 * or from a server query in loadTemplates when that extra is null. The server reply and any error
 * are handled by separate listener classes. onActivityResult changes the shared templates list for
 * request codes 4176 (add) and 4177 (edit or delete), then the adapter redraws from it. finish
 * returns the current list as the result, and the add menu item shows only once canAddTemplate is
 * true.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.goods.FreightTemplate;
import com.galrarel.qianbao.im.model.goods.FreightTemplateList;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.EmptyViewLayout;

import java.util.ArrayList;

public class FreightTemplateManagerActivity extends BaseActivity {

    private ListView listView;
    /**
     * Shared by the adapter, the ten-template limit in onOptionsItemSelected, onActivityResult and
     * finish; it stays null until initData assigns it.
     */
    ArrayList<FreightTemplate> templates;
    FreightTemplateAdapter adapter;
    EmptyViewLayout emptyView;
    /**
     * Read by onPrepareOptionsMenu to decide whether the add item is shown. In this file initData
     * sets it only when the list came in through the intent.
     */
    boolean canAddTemplate;


    /**
     * Puts an explicit null list in the extra, so initData takes the server-loading path instead
     * of using a passed list.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, FreightTemplateManagerActivity.class);
        intent.putParcelableArrayListExtra("freightTemplateList",null);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.QBTheme_Holo_Darkblue);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_freight_manager;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.title_freight_manager);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Menu item 1 is removed before it is added again, so each call after
        // supportInvalidateOptionsMenu leaves a single add button rather than a growing stack.
        if (canAddTemplate){
            menu.removeItem(1);
            MenuItem addItem = menu.add(Menu.NONE, 1, 1, "添加");
            MenuItemCompat.setShowAsAction(addItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
            case 1:
                // The limit is ten templates. With ten or more, only a toast appears; with nine,
                // the editor opens. A null list skips the check.
                if((null != templates) && templates.size()>=10){
                    ShowUtils.showToast(R.string.freight_template_max);
                }else{
                    // Passes no template, so the editor starts blank. 4176 is the request code
                    // that onActivityResult treats as an add.
                    FreightTemplateActivity.launch(this, null, 4176);
                }
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void finish() {
        // Every close returns RESULT_OK with the list as it stands, including templates added,
        // edited or removed on this screen.
        Intent data = new Intent();
        data.putParcelableArrayListExtra("freightTemplateList", templates);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public void initViews(Context context, View view) {
        listView = (ListView) findViewById(R.id.list_freight_manager);
        adapter = new FreightTemplateAdapter();
        listView.setAdapter(adapter);
        emptyView = (EmptyViewLayout) findViewById(R.id.emptyView);
        listView.setEmptyView(emptyView);
        // The empty view's button 2 is styled here as the add button. The same number 2 is passed
        // to setState when the list is empty.
        TextView button = emptyView.getButton(2);
        button.setBackgroundResource(R.drawable.btn_freight);
        button.setTextColor(0xFFffffff);
        // The cast applies to getHeight() before the multiply, giving 90/1280 of the screen
        // height; a 1920 px tall screen gets a 135 px button.
        button.getLayoutParams().height = (int) DisplayMetricsUtils.getHeight() * 90 / 1280;
        button.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initData() {
        super.initData();
        // A null extra means nothing was passed in, so the list is fetched from the server.
        templates = getIntent().getParcelableArrayListExtra("freightTemplateList");
        // 从网络加载
        if(templates == null){
            templates = new ArrayList<>();
            loadTemplates();
        }else{
            // With a passed-in list the add item can be shown at once. Invalidating the menu makes
            // onPrepareOptionsMenu run again with the flag set.
            canAddTemplate = true;
            supportInvalidateOptionsMenu();
            if(templates.isEmpty()){
                emptyView.setState(2, R.drawable.icon_nolist, getString(R.string.freight_template_empty));
            }else{
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void bindListener() {
        // One listener handles both empty-view buttons: the add button and the reload button.
        emptyView.setButtons(getString(R.string.freight_template_add_btn), "重新加载", new FreightTemplateManagerEmptyListener(this));
        listView.setOnItemClickListener(new FreightTemplateManagerItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4176:
                // A cancelled add returns here, so the list and the adapter are left untouched.
                if(resultCode != RESULT_OK){
                    return;
                }
                FreightTemplate addTemplate = data.getParcelableExtra("freightTemplate");
                templates.add(addTemplate);
                break;
            case 4177:
                switch (resultCode) {
                    case RESULT_OK:
                        // 修改模板
                        FreightTemplate testTemplate = data.getParcelableExtra("freightTemplate");
                        // indexOf relies on FreightTemplate equality to find the edited entry. Any
                        // found index, including 0, is replaced with the edited template.
                        int index = templates.indexOf(testTemplate);
                        if (index >= 0) {
                            templates.set(index, testTemplate);
                        }
                        break;
                    // 4192 is a custom result code from the editor that means the template was
                    // deleted rather than saved.
                    case 4192:
                        // 删除运费模板
                        FreightTemplate freightTemplate = data.getParcelableExtra("freightTemplate");
                        // Removal uses FreightTemplate equality in the same way as indexOf above.
                        // When the last template goes, the empty state with its add button is
                        // shown again.
                        templates.remove(freightTemplate);
                        if (templates.isEmpty()) {
                            emptyView.setState(2, R.drawable.icon_nolist, getString(R.string.freight_template_empty));
                        }
                        break;
                    default:
                        // Unknown result codes for 4177 return before the adapter refresh.
                        return;
                }
                break;
            default:
                return;
        }
        // Reached only after a change to the list, so the ListView redraws once per handled
        // result.
        adapter.notifyDataSetChanged();
    }


    // 从服务器获取运费模板列表
    final void loadTemplates(){
        // The empty view is put into state 0 before the request is sent. The response and error
        // listeners then get this activity to update it.
        emptyView.setState(0);
        getDataFromServer(ServerUrl.URL_FREIGHT_TEMPLATE_QUERY, null, FreightTemplateList.class,
                new FreightTemplateManagerResponseListener(this), new FreightTemplateManagerErrorListener(this));
    }

    final class FreightTemplateAdapter extends BaseAdapter {

        @Override
        public final Object getItem(int i) {
            return getTemplate(i);
        }

        @Override
        public final int getCount() {
            // Guards the brief time before initData assigns the list, when the ListView may
            // already ask for a count.
            return templates == null ? 0 : templates.size();
        }

        public final FreightTemplate getTemplate(int index) {
            return templates.get(index);
        }

        @Override
        public final long getItemId(int i) {
            // Item ids are just the positions, so they shift when a template is removed.
            return i;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewgroup) {
            // Each row is a single TextView. A recycled view is cast and reused, and a new row is
            // inflated only when none is supplied.
            TextView tv = (TextView) view;
            if (null == view) {
                tv = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.item_freight_manager, viewgroup, false);
            }
            FreightTemplate template = getTemplate(i);
            // Only templates whose defaultTemp is not 1 show a price. For name "A" and postage 5,
            // the format string is "A $ %s" with "5" and the icon_qb02 drawable. A defaultTemp of
            // 1 shows the bare name.
            if(template.getDefaultTemp() != 1){
                tv.setText(Utils.formatQB(mContext, template.getTemplateName() + " $ %s", String.valueOf(template.getPostage()), R.drawable.icon_qb02));
            }else{
                // 默认模板
                tv.setText(template.getTemplateName());
            }
            return tv;
        }
    }


}
