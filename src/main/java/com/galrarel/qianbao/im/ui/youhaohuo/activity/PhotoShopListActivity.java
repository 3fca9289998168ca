/*
 * Shows the product results for a photo search and lets the user re-sort, filter and re-layout
 * them. The screen is opened either with an image URL (extra "isUrl" true plus "image_url") or
 * with a local output Uri, and in both cases a login check runs before loading. The static helpers
 * take the activity as an argument and act on its package-visible fields: uploadPhoto compresses
 * and uploads a picked file, loadPhotoMenu stores the image URL and requests the tab menu, and
 * onMenuSelected applies a tab choice. All sort, filter and layout state lives in this activity;
 * refreshProducts passes it to the fragment at selectedIndex, which does the actual loading.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.imhttp.ChatMultiPartRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.FilterAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.PhotoMenuAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.search.BannerHeaderHolder;
import com.galrarel.qianbao.im.ui.youhaohuo.model.FilterInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.PhotoMenuInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoShopListActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView titleRecycler;
    ViewPager viewPager;
    SimpleDraweeView searchImage2;
    /**
     * One fragment per menu tab, indexed by selectedIndex and cast to BannerHeaderHolder; while it
     * is empty, refreshes and layout switches do nothing.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    List<PhotoMenuInfo> menuList = new ArrayList<PhotoMenuInfo>();
    PhotoMenuAdapter titleAdapter;
    private TextView searchImage;
    private TextView scaleText;
    private TextView priceText;
    private TextView filterText;
    private ImageView displayModeSwitcher;
    private ImageView scaleIcon;
    private ImageView priceIcon;
    private LinearLayout scaleLayout;
    private LinearLayout priceLayout;
    private LinearLayout filterLayout;
    TextView allTab;
    String userId;
    /**
     * A null category or sortOrder means no filter or no sort, and the null is passed on to
     * setFilterAndLoad as it is.
     */
    String category = null;
    String sortOrder = null;

    /**
     * Set from the launching intent or by loadPhotoMenu, and sent again with every refresh so that
     * each tab and sort queries the same image.
     */
    String imageUrl = null;
    Uri outputUri = null;
    boolean fromUrl = false;
    /**
     * Position of the active tab in both menuList and fragments, so it must stay within the size
     * of fragments whenever that list is non-empty.
     */
    int selectedIndex;
    /**
     * 0 = no sort, 1 = price ascending, 2 = price descending, 3 = order count ascending, 4 = order
     * count descending; onClick moves between these and keeps sortOrder in step.
     */
    int sortState = 0;
    /**
     * ARGB colours: an orange highlight for the active sort label and dark grey for inactive ones.
     */
    int selectedColor = 0xffff5a00;
    private int normalColor = 0xff333333;

    private int sortUpIcon = R.drawable.icon_sequence_up;
    private int sortDownIcon = R.drawable.icon_sequence_down;
    private int sortNoneIcon = R.drawable.icon_sequence_none;

    List<FilterInfo> filterList;
    PopupWindow filterPopup;
    FilterAdapter filterAdapter;
    /**
     * Value passed to BannerHeaderHolder.setLayoutType; onClick flips it between 1 and 0, and a
     * tab change resets it to 1.
     */
    int displayMode = 1;

    // Selects the current menu tab, resets sorting and reloads the list
    static void onMenuSelected(PhotoShopListActivity activity) {
        for (PhotoMenuInfo info : activity.menuList) {
            info.setCheck(false);
        }
        if (activity.selectedIndex < activity.menuList.size()) {
            activity.menuList.get(activity.selectedIndex).setCheck(true);
        }
        activity.titleAdapter.notifyDataSetChanged();
        if (activity.selectedIndex < activity.menuList.size()) {
            activity.titleRecycler.scrollToPosition(activity.selectedIndex);
        }
        activity.resetSortColors();
        activity.allTab.setTextColor(activity.selectedColor);
        activity.sortState = 0;
        activity.sortOrder = null;
        activity.category = null;
        activity.displayMode = 1;
        activity.refreshProducts();
    }

    // Compresses the picked photo and uploads it
    static void uploadPhoto(PhotoShopListActivity activity, File file) {
        activity.searchImage2.setImageURI(Uri.fromFile(file));
        String absolutePath = file.getAbsolutePath();
        File compressDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "DCIM/youhaohuo");
        // Short-circuit: mkdirs runs only when the folder is missing, and a failure there ends the
        // upload.
        if (!compressDir.exists() && !compressDir.mkdirs()) {
            activity.hideWaitingDialog();
            return;
        }
        String compressedPath = BitmapUtil.imageCompress(absolutePath,
                new File(compressDir.getPath() + File.separator + "stuff_compress.jpg").getAbsolutePath(),
                (int) DisplayMetricsUtils.getwidth(), (int) DisplayMetricsUtils.getHeight());
        File compressedFile = new File(compressedPath);
        if (!compressedFile.exists()) {
            activity.hideWaitingDialog();
        } else {
            ChatMultiPartRequest request = new ChatMultiPartRequest(ServerUrl.URL_STUFF_PHOTO_UPLOAD,
                    new PhotoShopUploadCallback(activity, compressedFile, file), activity.mErrorListener);
            // Sent as a multipart form: "userId" as a plain field and the compressed image under
            // the form key "file".
            request.addParams("userId", activity.userId);
            request.addFile(compressedFile.getName(), compressedFile.getAbsolutePath());
            request.setFileKey("file");
            activity.executeRequest(request);
        }
    }

    /**
     * Deletes only an existing regular file, never a directory; the boolean returned by delete is
     * ignored.
     */
    static void deleteLocalFile(File file) {
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Stores the URL before the request goes out, so later refreshes reuse it. The menu request
     * sends it as "imgUrl", and PhotoMenuResponseType together with its listener handles the
     * reply.
     */
    static void loadPhotoMenu(PhotoShopListActivity activity, String imageUrl) {
        activity.imageUrl = imageUrl;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("imgUrl", imageUrl);
        activity.getDataFromServer(0, ServerUrl.URL_STUFF_PHOTO_MENU, map, new PhotoMenuResponseType(activity),
                new PhotoMenuResponseListener(activity), new PhotoShopErrorListener(activity));
    }

    /**
     * Hides the dialog and shows a toast, then runs UploadFailedRunnable 2000 ms later. new
     * Handler() binds to the calling thread's Looper, so this must be called on a thread that has
     * one, such as the main thread.
     */
    static void onUploadFailed(PhotoShopListActivity activity) {
        activity.hideWaitingDialog();
        ShowUtils.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u518d\u8bd5\uff01");
        new Handler().postDelayed(new UploadFailedRunnable(activity), 2000L);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from another screen records the page view again.
        StuffStatistics.sendStat(null, null, "15", "page", null);
    }

    @Override
    protected boolean addWindowFeatures() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @Override
    public void initViews(Context context, View view) {
        searchImage = (TextView) findViewById(R.id.tv_back);
        searchImage2 = (SimpleDraweeView) findViewById(R.id.iv_search);
        titleRecycler = (RecyclerView) findViewById(R.id.title_recycler);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        displayModeSwitcher = (ImageView) findViewById(R.id.display_mode_switcher);
        scaleLayout = (LinearLayout) findViewById(R.id.ll_scale);
        priceLayout = (LinearLayout) findViewById(R.id.ll_price);
        filterLayout = (LinearLayout) findViewById(R.id.ll_filter);

        allTab = (TextView) findViewById(R.id.tv_all);
        scaleText = (TextView) findViewById(R.id.tv_scale);
        priceText = (TextView) findViewById(R.id.tv_price);
        filterText = (TextView) findViewById(R.id.tv_filter);

        scaleIcon = (ImageView) findViewById(R.id.iv_scale);
        priceIcon = (ImageView) findViewById(R.id.iv_price);

        // init filter dropdown
        List<FilterInfo> list = new ArrayList<FilterInfo>();
        // The two shop filters shown in the dropdown grid, each created with its flag set to
        // false.
        list.add(new FilterInfo("淘宝", "taobao", false));
        list.add(new FilterInfo("天猫", "tmall", false));

        filterList = list;

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.stuff_view_drop_down, null);

        LinearLayout contentLayout = (LinearLayout) popupView.findViewById(R.id.ll_bottom);
        TextView clearBtn = (TextView) popupView.findViewById(R.id.tv_reset);
        TextView updateBtn = (TextView) popupView.findViewById(R.id.tv_confirm);

        GridView grid = (GridView) popupView.findViewById(R.id.ll_grid);
        // A transparent selector hides the grid's default pressed highlight.
        grid.setSelector(new ColorDrawable(0));

        // The popup fills the screen, so touches outside the visible content still reach
        // popupView, where DismissTouchListener is given contentLayout.
        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        filterAdapter = new FilterAdapter(this, filterList);
        grid.setAdapter(filterAdapter);
        grid.setOnItemClickListener(new FilterItemClickListener(this));
        clearBtn.setOnClickListener(new ClearFilterClickListener(this));
        updateBtn.setOnClickListener(new ConfirmFilterClickListener(this));

        // Focusable plus outside-touchable lets the popup take back-key and outside touches; on
        // older Android releases these only work once a background drawable is set, which is why a
        // transparent one follows.
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.update();

        ColorDrawable colorDrawable = new ColorDrawable(0);
        filterPopup.setBackgroundDrawable(colorDrawable);

        popupView.setOnTouchListener(new DismissTouchListener(this, contentLayout));
    }

	@Override
	public void bindListener() {
        displayModeSwitcher.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        scaleLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        allTab.setOnClickListener(this);

        searchImage2.setOnClickListener(this);
        // Page swipes go through PageChangeListener, which holds this activity.
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        // A horizontal tab strip; the adapter wraps menuList itself, so changes to that list
        // appear after notifyDataSetChanged.
        titleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        titleAdapter = new PhotoMenuAdapter(this, menuList);
        titleRecycler.setAdapter(titleAdapter);

        titleAdapter.setListener(new TabSelectListener(this));
    }

	@Override
	public void initData() {
        // Two entry modes: a remote image URL, or a local Uri under "output". When the URL is
        // empty or the Uri is null, nothing loads.
        fromUrl = getIntent().getBooleanExtra("isUrl", false);
        if (fromUrl) {
            // getExtras is non-null here because "isUrl" was read as true from those extras.
            Bundle bundle = getIntent().getExtras();
            imageUrl = bundle.getString("image_url");
            if (!TextUtils.isEmpty(imageUrl)) {
                searchImage2.setImageURI(Uri.parse(imageUrl));

                checkLoginAndLoad();
            }
        } else {
            outputUri = getIntent().getParcelableExtra("output");
            if (null != outputUri) {
                checkLoginAndLoad();
            }
        }
    }

	@Override
	public int getLayoutId() {
        return R.layout.stuff_activity_photo_shop_list;
    }

    private void checkLoginAndLoad() {

        // Loading continues in LoginCallback once the login check completes.
        checkLoginQB(new LoginCallback(this));
    }

    @Override
    public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.display_mode_switcher:
                // The icon shows the mode the user can switch to: entering mode 1 shows the grid
                // icon, entering mode 0 the list icon.
                if (displayMode == 0) {
                    displayMode = 1;
                    displayModeSwitcher.setImageResource(R.drawable.goods_display_mode_grid);
                } else {
                    displayMode = 0;
                    displayModeSwitcher.setImageResource(R.drawable.goods_display_mode_list);
                }

                if (null != fragments && fragments.size() > 0)
                    ((BannerHeaderHolder) fragments.get(selectedIndex)).setLayoutType(displayMode);

                break;

            case R.id.tv_all:
                // Tapping "all" while already unsorted does nothing, which avoids a needless
                // reload.
                if (sortState != 0) {
                    resetSortColors();

                    allTab.setTextColor(selectedColor);

                    sortState = 0;
                    sortOrder = null;
                    refreshProducts();
                }
                break;

            case R.id.ll_scale:
                // Every label and icon is cleared first, so only the tapped column stays
                // highlighted. Only state 3 moves to descending; any other state, such as price
                // ascending (1), starts this column at ascending (3).
                resetSortColors();

                if (sortState == 3) {
                    scaleText.setTextColor(selectedColor);
                    scaleIcon.setImageResource(sortDownIcon);

                    sortState = 4;
                    sortOrder = "sort:order_num:desc";
                    refreshProducts();
                } else {
                    scaleText.setTextColor(selectedColor);
                    scaleIcon.setImageResource(sortUpIcon);

                    sortState = 3;
                    sortOrder = "sort:order_num:asc";
                    refreshProducts();
                }
                break;

            case R.id.ll_price:
                resetSortColors();

                // Same toggle for price: 1 becomes 2, and any other state, such as order count
                // descending (4), becomes 1.
                if (sortState == 1) {
                    priceText.setTextColor(selectedColor);
                    priceIcon.setImageResource(sortDownIcon);

                    sortState = 2;
                    sortOrder = "sort:final_price:desc";
                    refreshProducts();
                } else {
                    priceText.setTextColor(selectedColor);
                    priceIcon.setImageResource(sortUpIcon);

                    sortState = 1;
                    sortOrder = "sort:final_price:asc";
                    refreshProducts();
                }
                break;

            case R.id.ll_filter:
                // A second tap on the filter bar closes the open dropdown.
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                } else {
                    filterPopup.showAsDropDown(filterLayout);
                }
                break;
        }
    }

    /**
     * Greys every label, including the filter label, and sets both sort arrows to neutral; callers
     * then highlight the one they want.
     */
    final void resetSortColors() {
        allTab.setTextColor(normalColor);
        scaleText.setTextColor(normalColor);
        priceText.setTextColor(normalColor);
        filterText.setTextColor(normalColor);
        scaleIcon.setImageResource(sortNoneIcon);
        priceIcon.setImageResource(sortNoneIcon);
    }

    final void refreshProducts() {
        // Skipped while no fragments exist; otherwise the active tab reloads with the current
        // image, user, category and sort order.
        if (null != fragments && fragments.size() > 0)
            ((BannerHeaderHolder) fragments.get(selectedIndex)).setFilterAndLoad(imageUrl, userId, category, sortOrder);
    }
}
