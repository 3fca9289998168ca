/*
 * Plain web activity for distribution pages: launch passes the page URL as the "url" extra, and
 * the toolbar home button closes the activity. The onCreate and options-menu overrides only
 * delegate to the base class.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuItem;

import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

public class ArtDistributionHtmlActivity extends BaseHtmlActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, ArtDistributionHtmlActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result;
        switch (id) {
            // Returns true so the home press counts as handled and goes no further; every other
            // item goes to the base class.
            case android.R.id.home:
                finish();
                return true;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
