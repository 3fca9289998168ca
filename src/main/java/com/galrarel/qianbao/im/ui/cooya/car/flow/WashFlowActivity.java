/*
 * Shows a plain text list: three fixed steps, then one line for each named package passed in by
 * start. start is the only place the extra is written, and initViews reads it back, so the two
 * must use the same key and item type.
 */
package com.galrarel.qianbao.im.ui.cooya.car.flow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.car.CarPackageModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 洗车流程: the steps of using a car wash package, followed by each package's own description.
 */
public class WashFlowActivity extends BaseActivity {

    private static final String EXTRA_PACKAGES = "packages";

    /**
     * Only CarPackageModel items are copied into a typed ArrayList, because the extra must be a
     * parcelable list. A null input gives an empty list, so the screen still shows the three fixed
     * steps.
     */
    public static void start(BaseActivity activity, List packages) {
        Intent intent = new Intent(activity, WashFlowActivity.class);
        ArrayList<CarPackageModel> list = new ArrayList<CarPackageModel>();
        if (packages != null) {
            for (Object item : packages) {
                if (item instanceof CarPackageModel) {
                    list.add((CarPackageModel) item);
                }
            }
        }
        intent.putParcelableArrayListExtra(EXTRA_PACKAGES, list);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_wash_flow_activity;
    }

    @Override
    public void initViews(Context context, View contentView) {
        mActionBar.setTitle("洗车流程");
        List<String> lines = new ArrayList<String>();
        lines.add("1. 购买洗车套餐");
        lines.add("2. 到附近的合作商家出示洗车券");
        lines.add("3. 洗车完成后评价商家");
        List packages = getIntent().getParcelableArrayListExtra(EXTRA_PACKAGES);
        if (packages != null) {
            for (Object item : packages) {
                // This cast holds because start kept only CarPackageModel items.
                CarPackageModel model = (CarPackageModel) item;
                if (model.getName() != null) {
                    // A package named "A" with description "B" gives "A：B"; with a null
                    // description it gives just "A".
                    lines.add(model.getName() + (model.getPackageDesc() == null ? "" : "：" + model.getPackageDesc()));
                }
            }
        }
        ListView listView = (ListView) findViewById(R.id.flow_list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
    }

    @Override
    public void bindListener() {
    }
}
