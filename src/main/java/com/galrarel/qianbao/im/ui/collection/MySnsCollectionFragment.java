/*
 * Loads the user's saved chat messages from the IM server and lists them. initViews wires the list
 * to a CollectionAdapter over the shared collections list. initData fetches the list, and
 * showCollections refills collections from the JSON and refreshes the adapter. Tapping a row
 * returns its chatMsg to the calling activity and closes the page.
 */
package com.galrarel.qianbao.im.ui.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.CollectionAdapter;
import com.galrarel.qianbao.im.logic.parser.CollectionJsonParser;
import com.galrarel.qianbao.im.model.collect.SnsCollection;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 我的收藏：收藏的聊天消息（文字、图片、分享链接），由IM服务器的收藏列表给出。
 */
public class MySnsCollectionFragment extends BaseFragment {

    private ListView listView;
    private TextView emptyView;
    private CollectionAdapter adapter;
    /**
     * One list owned by this fragment and shared with the adapter; it is refilled in place and
     * never replaced, so the adapter keeps seeing it.
     */
    private final ArrayList<SnsCollection> collections = new ArrayList<SnsCollection>();

    @Override
    public int getLayoutId() {
        return R.layout.my_sns_collection_fragment;
    }

    @Override
    public void initViews(Context context, View view) {
        listView = (ListView) view.findViewById(R.id.collection_list);
        emptyView = (TextView) view.findViewById(R.id.collection_empty);
        // The empty text shows whenever the adapter has no rows, including before the first load
        // finishes.
        listView.setEmptyView(emptyView);
        adapter = new CollectionAdapter(this, getImageFetcher(), collections);
        // Mode 1: rows open their content when tapped.
        adapter.setMode(1);
        listView.setAdapter(adapter);
        // The chat's more panel opens this page for a result: a tapped message goes back to be sent.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // Subtracting the header count maps the list position onto collections; with no
                // headers, position 0 is collections[0].
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("favorite_chat_msg",
                        collections.get(position - listView.getHeaderViewsCount()).chatMsg));
                getActivity().finish();
            }
        });
    }

    @Override
    public void initData() {
        // Request method 0 is a GET with no body; the waiting dialog is hidden on both success and
        // error.
        showWaitingDialog();
        executeRequest(new QBJsonObjectRequest(0, ServerUrl.URL_IM_COLLECTLIST, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(Request<?> request, JSONObject response) {
                        hideWaitingDialog();
                        showCollections(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(Request<?> request, VolleyError error) {
                        hideWaitingDialog();
                        // On failure the list keeps whatever it showed before and only a toast is
                        // shown.
                        ShowUtils.showToast(R.string.collection_load_failed);
                    }
                }));
    }

    /** The answer is {data: {count, offset, items: [...]}}; each item is read by CollectionJsonParser. */
    private void showCollections(JSONObject response) {
        // Cleared first so a reload replaces the list instead of adding to it; a null response or
        // missing "data" or "items" leaves it empty.
        collections.clear();
        JSONObject data = response == null ? null : response.optJSONObject("data");
        JSONArray items = data == null ? null : data.optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                SnsCollection collection = CollectionJsonParser.parseCollection(items.optJSONObject(i));
                // Entries the parser rejects are skipped. For example, 3 items with one rejected
                // give 2 rows, and later row positions shift to match.
                if (collection != null) {
                    collections.add(collection);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
