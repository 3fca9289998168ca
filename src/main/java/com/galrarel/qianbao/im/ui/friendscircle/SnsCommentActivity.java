/*
 * Screen for writing a comment on a feed, or a reply to one user when a target user id is
 * supplied, with an emoji panel that stands in for the soft keyboard. initData reads the ids from
 * the launching Intent and sets the hint text. The send menu item posts the trimmed text with
 * those ids to ServerUrl.URL_COMMENT_ADD, and the result goes to CommentSuccessListener or
 * CommentErrorListener. The emoji pages are GridViews built once by initFaceGrid. facePageInfos
 * holds one entry per page, and FacePageChangeListener passes the selected entry to
 * updateFaceIndicator to redraw the page dots. Back and Home close the emoji panel first, then ask
 * before throwing away text that is not blank.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.message.FaceEditText;
import com.galrarel.qianbao.im.ui.message.FaceGridAdapter;
import com.galrarel.qianbao.im.ui.message.ResizeLayout;
import com.galrarel.qianbao.im.ui.message.TextReplaceRange;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 评论界面
 */
public class SnsCommentActivity extends BaseActivity {

    static Handler handler = new Handler();

    LayoutInflater inflater;
    ResizeLayout resizeLayout;
    FaceEditText editText;
    ImageButton faceButton;
    TextView lengthText;
    View faceRootView;
    ViewPager facePager;
    private LinearLayout faceIndicator;

    /**
     * Created in onCreateOptionsMenu with item id 1, which is the id onOptionsItemSelected matches
     * to send.
     */
    MenuItem sendMenuItem;

    private String feedUuid;
    private String targetUserId;
    private String targetUserName;
    private String targetUuid;

    /**
     * One entry per emoji page, with the fields reused: start holds the total page count and
     * length holds this page's index, which is how updateFaceIndicator reads them.
     */
    ArrayList<TextReplaceRange> facePageInfos = new ArrayList<TextReplaceRange>();
    ArrayList<GridView> faceGridViews;

    int currentFaceIndex = -1;

    /**
     * Default that initData replaces with R.integer.sns_max_input_length, so clampInputLength uses
     * 140 only before initData runs.
     */
    int maxInputLength = 140;

    /** Writes a comment on the feed, or a reply to targetUserId when given. */
    static void start(Context context, String feedUuid, String targetUserId) {
        Intent intent = new Intent(context, SnsCommentActivity.class);
        intent.putExtra("feedUuid", feedUuid);
        intent.putExtra("targetUserId", targetUserId);
        context.startActivity(intent);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("评论");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 1 has no resource id, so the send case in onOptionsItemSelected must keep
        // matching the literal 1.
        sendMenuItem = menu.add(0, 1, 1, null);
        sendMenuItem.setTitle("发送");
        MenuItemCompat.setShowAsAction(sendMenuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        // The item starts disabled, so nothing can be sent until other code enables it.
        sendMenuItem.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case android.R.id.home:
                showExitDialog();
                ret = true;
                break;
            case 1:

                // The keyboard is hidden before validation, so it also closes when the empty-text
                // toast is shown.
                hideKeyboard();
                // Text is trimmed before the check, so input made only of spaces counts as empty,
                // and the trimmed form is what gets sent.
                String commentText = editText.getText().toString().trim();
                if (TextUtils.isEmpty(commentText)) {
                    ShowUtils.showToast(mContext, "说点什么吧");
                } else {
                    showWaitingDialog();

                    String url = ServerUrl.URL_COMMENT_ADD;
                    QBJsonObjectRequest request = new QBJsonObjectRequest(
                            1, url, null, new CommentSuccessListener(SnsCommentActivity.this),
                            new CommentErrorListener(SnsCommentActivity.this));

                    // Parameter names are the server's field names. target and targetuuid carry
                    // whatever initData read from the Intent, which may be null for a plain
                    // comment.
                    Map<String, String> params = new HashMap<>();
                    params.put("feeduuid", feedUuid);
                    params.put("target", targetUserId);
                    params.put("targetuuid", targetUuid);
                    params.put("pt", "1");
                    params.put("p", commentText);

                    // Client time in milliseconds since the epoch, sent as a decimal string.
                    params.put("timestamp", Long.toString(System.currentTimeMillis()));

                    request.setParams(params);
                    executeRequest(request);
                }
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sns_comment;
    }

    @Override
    public void initViews(Context context, View view) {
        inflater = LayoutInflater.from(context);
        resizeLayout = (ResizeLayout)findViewById(R.id.sns_comment_root);
        editText = (FaceEditText)findViewById(R.id.chat_edittext);
        faceButton = (ImageButton)findViewById(R.id.img_face);
        lengthText = (TextView)findViewById(R.id.chat_text_length);

        faceRootView = findViewById(R.id.chat_gridview_face_root);
        facePager = (ViewPager)findViewById(R.id.face_viewpager);
        faceIndicator = (LinearLayout)findViewById(R.id.face_pager_indicator);

        // This screen shows emoji only, so the emoji tab strip is hidden.
        findViewById(R.id.chat_face_tab_layout).setVisibility(View.GONE);
    }

    @Override
    public void bindListener() {
        // textWatcher is a field initializer, and field initializers run during construction, so
        // it is already set when bindListener runs.
        editText.addTextChangedListener(textWatcher);
        faceButton.setOnClickListener(new EmojiToggleClickListener(this));
        resizeLayout.setOnKeyBoradChangeListener(new KeyboardResizeListener(this));

        // Each page change looks up facePageInfos by position, so facePageInfos must have one
        // entry per page the pager shows.
        facePager.setOnPageChangeListener(new FacePageChangeListener());
    }

    @Override
    public void initData() {
        super.initData();

        maxInputLength = getResources().getInteger(R.integer.sns_max_input_length);

        Intent intent = getIntent();
        feedUuid = intent.getStringExtra("feedUuid");
        targetUserId = intent.getStringExtra("targetUserId");
        targetUserName = intent.getStringExtra("targetUserName");
        targetUuid = intent.getStringExtra("targetUuid");

        // A non-empty targetUserId makes this a reply. For example, targetUserName "Tom" gives the
        // hint "回复Tom: ", and an empty name falls back to R.string.chat_nickname_unknown.
        if (!TextUtils.isEmpty(targetUserId)) {
            if (TextUtils.isEmpty(targetUserName)) {
                targetUserName = getString(R.string.chat_nickname_unknown);
            }
            editText.setHint("回复" + targetUserName + ": ");
        } else {
            editText.setHint("说点什么吧");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the activity pauses, so it is not left open for the
        // next screen.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Both branches consume Back. The first press only closes an open emoji panel and clears
        // the face button; a later press goes to showExitDialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (faceRootView.getVisibility() == View.VISIBLE) {
                faceButton.setSelected(false);
                faceRootView.setVisibility(View.GONE);
                ret = true;
            } else {
                showExitDialog();
                ret = true;
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    private TextWatcher textWatcher = new CommentTextWatcher(this);

    AdapterView.OnItemClickListener faceItemClickListener = new EmojiItemClickListener(this);

    Runnable hideFacePanelRunnable = new HidePanelRunnable(this);

    Runnable showKeyboardRunnable = new ShowPanelRunnable(this);

    /**
     * 首次使用时创建表情页，每页 20 个表情
     */
    static void initFaceGrid(SnsCommentActivity activity) {
        // Runs only while faceGridViews is null, so later calls return without rebuilding the
        // pages or the adapter.
        if (activity.faceGridViews == null) {
            activity.faceGridViews = new ArrayList<>();
            activity.facePageInfos.clear();
            String[] faceCodes = activity.mContext.getResources().getStringArray(R.array.face_code);
            String[] faceNames = activity.mContext.getResources().getStringArray(R.array.face_name);
            // Page count is the code count divided by 20, rounded up. For example, 45 codes give
            // 45 / 20 = 2 with remainder 5, so 3 pages.
            int pageCount = faceCodes.length / 20;
            if (faceCodes.length % 20 > 0) {
                pageCount++;
            }
            for (int page = 0; page < pageCount; page++) {
                GridView gridView = (GridView) activity.inflater.inflate(R.layout.chat_face_gridview, null);
                gridView.setOnItemClickListener(activity.faceItemClickListener);
                // Every page gets the full name and code arrays. setPageIndex passes the page
                // number to FaceGridAdapter.
                FaceGridAdapter adapter = new FaceGridAdapter(activity.mContext, faceNames, faceCodes);
                adapter.setPageIndex(page);
                gridView.setAdapter(adapter);
                activity.faceGridViews.add(gridView);
                TextReplaceRange pageInfo = new TextReplaceRange();
                pageInfo.start = pageCount;
                pageInfo.length = page;
                activity.facePageInfos.add(pageInfo);
            }
            // FacePagerAdapter is created after faceGridViews is filled, because its getCount and
            // instantiateItem read that list.
            FacePagerAdapter pagerAdapter = activity.new FacePagerAdapter();
            activity.facePager.setAdapter(pagerAdapter);
            int currentItem = activity.facePager.getCurrentItem();
            // Draws the dots for whatever page the pager starts on.
            activity.updateFaceIndicator(activity.facePageInfos.get(currentItem));
        }
    }

    /**
     * 输入长度不超过最大长度
     */
    /** Keyboard and face panel are exclusive: the face button state is cleared before toggling. */
    static void resetInputPanel(SnsCommentActivity activity) {
        activity.faceButton.setSelected(false);
    }

    static void hideFacePanel(SnsCommentActivity activity) {
        activity.faceRootView.setVisibility(View.GONE);
    }

    /** A cursor position inside the current text. */
    static int clampSelection(SnsCommentActivity activity, int cursor) {
        // For example, with 5 characters of text, a cursor of 8 gives 5 and a cursor of -1 gives
        // 0.
        int len = activity.editText.getText().length();
        return cursor < 0 ? 0 : Math.min(cursor, len);
    }

    /**
     * Caps a length at maxInputLength. With the default of 140, a length of 150 gives 140 and a
     * length of 100 is returned unchanged.
     */
    static int clampInputLength(SnsCommentActivity activity, int length) {
        int max = activity.maxInputLength;
        return length > max ? max : length;
    }

    static void showKeyboard(SnsCommentActivity activity) {
        // The show request is made only when ResizeLayout reports the keyboard hidden.
        if (activity.resizeLayout.isKeyboardHidden()) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(activity.editText, 2);
        }
    }

    final void hideKeyboard() {
        // hideSoftInputFromWindow needs a window token, so it uses the edit text's token, and it
        // is called only when ResizeLayout says the keyboard is showing.
        if (!resizeLayout.isKeyboardHidden()) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void showExitDialog() {
        String content = editText.getText().toString().trim();
        // Blank or whitespace-only text closes at once. Otherwise a confirm and cancel prompt is
        // shown, and ExitDialogListener handles the choice.
        if (TextUtils.isEmpty(content)) {
            finish();
        } else {
            MyPromptDialog promptDialog = new MyPromptDialog(mContext);
            promptDialog.setButtonVisiableModel(3);
            promptDialog.setTitle("提醒");
            promptDialog.setConfirmButtonText(R.string.ok_btn);
            promptDialog.setCancelButtonText(R.string.cannel_btn);
            promptDialog.setMsg("是否取消此次编辑？");
            promptDialog.setClickListener(new ExitDialogListener(this));
            promptDialog.showDialog();
        }
    }

    public final class FacePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public final void onPageSelected(int position) {
            TextReplaceRange pageInfo = facePageInfos.get(position);
            updateFaceIndicator(pageInfo);
        }

        @Override
        public final void onPageScrollStateChanged(int arg0) {
        }
    }

    final void updateFaceIndicator(TextReplaceRange pageInfo) {
        // When the dot count already equals the page count, only the selection is moved. Otherwise
        // every dot is rebuilt. For example, start 3 and length 1 gives three dots with the middle
        // one selected.
        if (faceIndicator.getChildCount() == pageInfo.start) {
            for (int i=0; i<pageInfo.start; i++) {
                View child = faceIndicator.getChildAt(i);
                child.setSelected(i == pageInfo.length);
            }
        } else {
            faceIndicator.removeAllViews();
            for (int i=0; i<pageInfo.start; i++) {
                ImageView view = new ImageView(mContext);
                view.setImageResource(R.drawable.face_page_indicator);
                // setBackgroundDrawable(null) clears any background, and the 10-pixel side padding
                // spaces the dots.
                view.setBackgroundDrawable(null);
                view.setPadding(10, 0, 10, 0);
                view.setSelected(i == pageInfo.length);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                faceIndicator.addView(view, params);
            }
        }
    }

    public final class FacePagerAdapter extends PagerAdapter{

        @Override
        public final void destroyItem(ViewGroup container, int position,
                                      Object object){
            // Pages are never destroyed or recreated. The same prebuilt GridView is detached here
            // and re-added in instantiateItem.
            container.removeView(faceGridViews.get(position));
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position){
            // The page's own GridView is returned as the key, so isViewFromObject can compare by
            // identity.
            container.addView(faceGridViews.get(position), 0);
            return faceGridViews.get(position);
        }

        @Override
        public final int getCount(){
            return faceGridViews.size();
        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
