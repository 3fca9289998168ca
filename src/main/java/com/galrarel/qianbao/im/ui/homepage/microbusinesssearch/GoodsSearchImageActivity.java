/*
 * Searches goods by photo. initData reads the file named by the imagePath extra, Base64-encodes it
 * and uploads it, and ImageUploadResponseListener receives the reply. searchWithImage asks for
 * categories of the server image address and fills the horizontal strip. loadData asks for pages
 * of matching goods for the two-column grid. loadData reads imgUrl, pageNo and classifyKey from
 * the activity every time, so callers set them first; searchGoods does this for a category choice.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.search.SearchClassifyItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.adapter.SearchClassifyAdapter;
import com.galrarel.qianbao.im.ui.homepage.adapter.GoodsSearchAdapter;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 拍照搜同款：上传图片，按图片取分类，再按分类分页列出相似商品。
 */
public class GoodsSearchImageActivity extends BaseActivity {

    /** 图片上传地址（代码中未给出，取搜索服务下的固定路径） */
    static final String UPLOAD_URL = ServerUrl.SEAR_QB_HOST + "search/goods/uploadImg.html";

    PullToRefreshRecyclerView resultList;
    /**
     * GoodsSearchAdapter is given this list itself, so it is cleared and refilled in place, never
     * reassigned.
     */
    final List<Object> resultData = new ArrayList<Object>();
    GoodsSearchAdapter resultAdapter;
    SearchClassifyAdapter classifyAdapter;
    /** 服务器上的图片地址 */
    String imgUrl;
    /** 第一次取到结果后还要取图片分类 */
    boolean hasMore;
    /**
     * loadData only resets this to 1 and never increments it, so paging code must advance it
     * before calling loadData with append true.
     */
    int pageNo = 1;
    String classifyKey;
    private RecyclerView classifyView;
    private View emptyView;

    /**
     * initData reads the imagePath extra; an empty path closes the activity straight away.
     */
    public static void start(Activity activity, String imagePath) {
        Intent intent = new Intent(activity, GoodsSearchImageActivity.class);
        intent.putExtra("imagePath", imagePath);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search_image;
    }

    @Override
    public void initViews(Context context, View view) {
        setTitle(R.string.search_by_image);
        classifyView = (RecyclerView) findViewById(R.id.image_search_classify);
        classifyView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        resultList = (PullToRefreshRecyclerView) findViewById(R.id.image_search_result);
        resultList.getRefreshableView().setLayoutManager(new GridLayoutManager(this, 2));
        resultAdapter = new GoodsSearchAdapter(resultData, this, null);
        resultList.getRefreshableView().setAdapter(resultAdapter);
        emptyView = findViewById(R.id.image_search_empty);
    }

    @Override
    public void bindListener() {
        resultList.setOnRefreshListener(new PullToRefreshListener(this));
    }

    @Override
    public void initData() {
        String path = getIntent().getStringExtra("imagePath");
        // An empty path, or a file that cannot be read or encodes to nothing, leaves nothing to
        // upload, so the screen closes instead of waiting.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        String img = readBase64(path);
        if (TextUtils.isEmpty(img)) {
            finish();
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("img", img);
        showWaitingDialog();
        executeRequest(1, UPLOAD_URL, params, new ImageUploadResponseListener(this));
    }

    /**
     * Sizes one array from file.length() and fills it in a loop, because a single read may return
     * fewer bytes than asked. Any exception, such as a missing file, becomes an empty string,
     * which initData treats as failure.
     */
    static String readBase64(String path) {
        try {
            File file = new File(path);
            byte[] bytes = new byte[(int) file.length()];
            InputStream in = new FileInputStream(file);
            int offset = 0;
            int n;
            // The loop stops when the array is full or read returns 0 or -1.
            while (offset < bytes.length && (n = in.read(bytes, offset, bytes.length - offset)) > 0) {
                offset += n;
            }
            in.close();
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** 取图片的分类 */
    static void searchWithImage(GoodsSearchImageActivity activity, String imgUrl) {
        // Without a server image address no category request is sent.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        QBaoJsonRequest request = new QBaoJsonRequest(0, ServerUrl.URL_MICRO_BUSINESS_SEARCH_IMAGE_CLASSIFY + Uri.encode(imgUrl),
                new ClassifyListType(activity), new ImageSearchClassifyResponseListener(activity), new ClassifyListErrorListener(activity));
        activity.executeRequest(request);
    }

    /** 按分类（可为空）从第一页重新搜索 */
    static void searchGoods(GoodsSearchImageActivity activity, String key) {
        // Sets the key and page before loadData reads them; a null or empty key drops the category
        // filter.
        activity.classifyKey = key;
        activity.pageNo = 1;
        loadData(activity, false);
    }

    /**
     * With append false the search restarts at page 1; the append flag also goes to
     * GoodsDataResponseListener. Example: imgUrl "a b", page 2 and an empty key give
     * "?imgUrl=a%20b&pageNo=2".
     */
    static void loadData(GoodsSearchImageActivity activity, boolean append) {
        if (!append) {
            activity.pageNo = 1;
        }
        // A null imgUrl is sent as an empty value, not as the text "null".
        StringBuilder url = new StringBuilder(ServerUrl.URL_MICRO_BUSINESS_GOODS_SEARCH)
                .append("?imgUrl=").append(Uri.encode(activity.imgUrl == null ? "" : activity.imgUrl))
                .append("&pageNo=").append(activity.pageNo);
        if (!TextUtils.isEmpty(activity.classifyKey)) {
            url.append("&key=").append(Uri.encode(activity.classifyKey));
        }
        QBaoJsonRequest request = new QBaoJsonRequest(0, url.toString(), new GoodsDataType(activity),
                new GoodsDataResponseListener(activity, append), new GoodsDataErrorListener(activity));
        activity.executeRequest(request);
    }

    final void setClassifyList(List<SearchClassifyItem> list) {
        // A null or empty list hides the strip and keeps any existing adapter for a later list.
        if (list == null || list.isEmpty()) {
            classifyView.setVisibility(View.GONE);
            return;
        }
        // The adapter and its click listener are created only once; later lists go through
        // setItems.
        if (classifyAdapter == null) {
            classifyAdapter = new SearchClassifyAdapter(this, list);
            classifyAdapter.setOnClassifyClickListener(new ClassifySelectListener(this));
            classifyView.setAdapter(classifyAdapter);
        } else {
            classifyAdapter.setItems(list);
        }
        classifyView.setVisibility(View.VISIBLE);
    }

    static void showEmptyResult(GoodsSearchImageActivity activity) {
        activity.resultData.clear();
        activity.resultAdapter.notifyDataSetChanged();
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
