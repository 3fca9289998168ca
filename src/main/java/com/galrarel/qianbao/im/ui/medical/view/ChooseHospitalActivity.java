/*
 * Lets the user pick a hospital in the city named by the launching intent, and returns it as the
 * activity result. initData posts that city to the hospital endpoint. HospitalDataListener copies
 * the reply into hospitals and hands it to HospitalAdapter. HospitalSearchWatcher rebuilds
 * filteredHospitals from hospitals on each edit of the search box, and HospitalItemClickListener
 * returns the tapped adapter row. The lists and the adapter are package-private so those listener
 * classes in the same package can reach them.
 */
package com.galrarel.qianbao.im.ui.medical.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.HospitalListModel;
import com.galrarel.qianbao.im.model.medical.doctor.HospitalModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalRegisterActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择医院页面
 */
public class ChooseHospitalActivity extends BaseActivity {
    private TextView searchText;
    private PullToRefreshListView pullListView;
    private EmptyViewLayout emptyView;
    private ListView listView;
    /**
     * Created in initViews; the data, search and click listeners all go through it, so it must
     * exist before they run.
     */
    HospitalAdapter adapter;
    /**
     * Full list from the last successful reply; the search watcher always filters from this list,
     * not from filteredHospitals.
     */
    List<HospitalModel> hospitals = new ArrayList<HospitalModel>();
    /**
     * Result of the latest search, rebuilt by HospitalSearchWatcher; it holds one made-up entry,
     * named after the typed text, when nothing matches.
     */
    List<HospitalModel> filteredHospitals = new ArrayList<HospitalModel>();

    /**
     * Appended to ServerUrl.SERVER and ServerUrl.VC in initData to form the request URL.
     */
    public static String hospitalUrl = "/api/qbdc/mobile/common/hospital.html";

    @Override
    public int getLayoutId() {
        return R.layout.medical_hospital_list;
    }

    @Override
    public void initViews(Context mContext, View mContextView) {
        mActionBar.setTitle("选择医院");
        searchText = (TextView) findViewById(R.id.search_text);
        pullListView = (PullToRefreshListView) findViewById(R.id.hospital_list_view);
        emptyView = (EmptyViewLayout) findViewById(R.id.empty_view_layout);
        pullListView.setScrollingWhileRefreshingEnabled(true);
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = pullListView.getRefreshableView();
        // The empty view shows while the adapter count is 0, e.g. before the reply arrives or when
        // the server returns no hospitals. After any edit of the search box the adapter holds at
        // least one row, because the watcher adds a made-up entry when nothing matches.
        listView.setEmptyView(emptyView);
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) pullListView.getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_load_more), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.release_to_notifyDateChanged),
                PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel("");
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_up_load_more), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.release_to_getmore),
                PullToRefreshBase.Mode.PULL_FROM_END);
        // The adapter keeps its own copy of the list, so later changes to hospitals or
        // filteredHospitals show only after setHospitals and notifyDataSetChanged.
        adapter = new HospitalAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        listView.setOnItemClickListener(new HospitalItemClickListener(this));
        searchText.addTextChangedListener(new HospitalSearchWatcher(this));
    }

    @Override
    public void initData() {
        // If the extra is absent this is null, and JSONObject.put with a null value drops the key,
        // so the body then has no cityName.
        String cityName = getIntent().getStringExtra(MedicalRegisterActivity.EXTRA_HOSPITAL_REGION);
        JSONObject data = new JSONObject();
        try {
            data.put("cityName", cityName);
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, so this branch is not reached
            // with a fixed key and a String value.
            e.printStackTrace();
        }
        // Both callbacks keep a reference to this activity. A success fills the list; a failure
        // passes the error message to ShowUtils.showToast.
        getDataFromServer(ServerUrl.SERVER + ServerUrl.VC + hospitalUrl, data, HospitalListModel.class,
                new HospitalDataListener(this), new HospitalErrorListener(this));
    }

    /**
     * 医院列表的Adapter
     */
    final class HospitalAdapter extends BaseAdapter {
        /**
         * Shadows the activity's hospitals field. setHospitals copies into it, and this list is
         * the one the rows and the click handler index.
         */
        List<HospitalModel> hospitals = new ArrayList<HospitalModel>();

        private LayoutInflater inflater;

        HospitalAdapter() {
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public Object getItem(int position) {
            return getHospital(position);
        }

        @Override
        public int getCount() {
            return hospitals.size();
        }

        /**
         * Used by the click listener; a position outside 0..getCount()-1 throws
         * IndexOutOfBoundsException from ArrayList.get.
         */
        public HospitalModel getHospital(int position) {
            return hospitals.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click handler identifies the row by its position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already carries its ViewHolder tag, so inflation and findViewById run
            // only once for each row view created.
            if (convertView == null) {
                // The row is inflated without a parent, so the root layout params in the item
                // layout are not applied.
                convertView = inflater.inflate(R.layout.medical_hospital_list_item, null);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.hospital_name);
                viewHolder.levelView = (TextView) convertView.findViewById(R.id.hospital_level);
                convertView.setTag(viewHolder);
            }
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.nameView.setText(hospitals.get(position).getName());
            viewHolder.levelView.setText(hospitals.get(position).getLevel());
            return convertView;
        }

        public void setHospitals(List<HospitalModel> hospitals) {
            // A null list is ignored and the current rows stay. Otherwise the contents are
            // replaced, not appended, and the caller must still call notifyDataSetChanged.
            if (hospitals != null) {
                this.hospitals.clear();
                this.hospitals.addAll(hospitals);
            }
        }

        private final class ViewHolder {
            TextView nameView;
            TextView levelView;
        }
    }
}
