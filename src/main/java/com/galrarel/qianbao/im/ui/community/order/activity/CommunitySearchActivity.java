/*
 * Search screen that swaps between a search fragment and a result fragment inside search_layout,
 * depending on the text typed. It is started for result with a type extra. handleIntent reads that
 * extra before setupViews uses it for the title, the hint and the first fragment. The category
 * popup can change the type, and switchSearchType then re-targets whichever fragment is visible.
 * Back and cancel both end in finishWithResult, so the caller gets the current type back.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.community.order.CategorySelectPopup;
import com.galrarel.qianbao.im.ui.community.order.beans.HotSearchItem;
import com.galrarel.qianbao.im.ui.community.order.fragment.CommunitySearchFragment;
import com.galrarel.qianbao.im.ui.community.order.fragment.CommunitySearchResultFragment;
import com.galrarel.qianbao.im.ui.community.order.manager.SearchKeywordManager;
import com.galrarel.qianbao.im.ui.community.order.presenter.HotSearchPresenter;
import com.galrarel.qianbao.im.ui.community.order.util.SearchHintHelper;
import com.galrarel.qianbao.im.ui.community.order.util.StringUtil;
import com.galrarel.qianbao.im.ui.community.order.view.HotSearchView;

import java.util.List;

/**
 * 搜索Activity
 *
 */
public class CommunitySearchActivity extends BaseOrderActivity<HotSearchPresenter> implements HotSearchView {
    /**
     * Key for the search type, used both in the launching intent and in the result intent.
     */
    public static final String EXTRA_SEARCH_TYPE = "CommunitySearchActivity" + "extra.search.type";
    /**
     * Passed by start; the launching fragment matches it in its onActivityResult.
     */
    public static final int REQUEST_CODE = 1001;

    @Bind(R.id.cancel_btn) TextView mCancelBtn;
    @Bind(R.id.category_name) TextView mCategoryName;
    @Bind(R.id.search_view) EditText mSearchView;
    @Bind(R.id.clear_search_key) ImageView mClearSearhKeyView;
    @Bind(R.id.search_layout) FrameLayout mSearchLayout;

    CommunitySearchFragment searchFragment ;

    CommunitySearchResultFragment resultFragment ;

    /**
     * Defaults to 1 when no extra is given, the same default handleIntent uses.
     */
    int searchType = 1;
    public final void setSearchText(String text){
        mSearchView.setText(text);
    }
         /**
          * Last trimmed, non-empty text sent to the result fragment. Comparing against it skips
          * repeat queries, and it is reset when the box is emptied.
          */
         String keyword;
    /**
     * 显示搜索界面的片段
     */
     final void showSearchFragment(Fragment targetFrgment){
        // Makes the cancel button and the container visible, then replaces whatever the container
        // holds.
        mCancelBtn.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.search_layout, targetFrgment).commit();
    }


    /**
     * Starting from the fragment routes the result to that fragment's onActivityResult with
     * REQUEST_CODE.
     */
    public static void start(Fragment srcFragment, int type){
        Intent intent = new Intent(srcFragment.getActivity(), CommunitySearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_TYPE, type);
        srcFragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected final void handleIntent(Intent intent) {
        searchType = intent.getIntExtra(EXTRA_SEARCH_TYPE, 1);
    }

    @Override
    public void onBackPressed() {
        // Back does the same as cancel, minus hiding the keyboard: it returns RESULT_OK with the
        // current type.
        finishWithResult();
    }

    @Override protected final void setupViews() {
        mActionBar.hide();
        searchFragment = CommunitySearchFragment.newInstance();
        resultFragment = CommunitySearchResultFragment.newInstance();


        mCategoryName.setText(SearchHintHelper.getInstance().getTitleResId(searchType));
        mSearchView.setHint(SearchHintHelper.getInstance().getHintText(searchType));
        mSearchView.addTextChangedListener(new CommunitySearchTextWatcher(this));
        mSearchView.setOnEditorActionListener(new CommunitySearchEditorActionListener(this));

        mSearchView.requestFocus();
        if (!searchFragment.isVisible()) {
            showSearchFragment(searchFragment);
        }
        // Passes the type from the intent so the first screen matches the title and hint set
        // above.
        searchFragment.setSearchType(searchType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_search;
    }

    @OnClick({R.id.cancel_btn, R.id.category_name, R.id.clear_search_key})
    public void onClick( View view) {
        NBSEventTrace.onClickEvent(view);
        int action = view.getId();
        switch (action){
            case R.id.cancel_btn:
                // Hides the keyboard and drops focus before finishing.
                hideKeyboard(mSearchView);
                mSearchView.clearFocus();
                finishWithResult();
                break;
            case R.id.clear_search_key:
                setSearchText("");
                break;
            case R.id.category_name:
                 // The popup is created once and reused; the selected index is re-synced on every
                 // open because the type may have changed since.
                 if(categoryPopup == null){
                    categoryPopup = new CategorySelectPopup(this, mCategoryName, searchType);
                    categoryPopup.setListener(new CommunitySearchHintAdapter(this));
                }
                categoryPopup.setSelectedIndex(searchType);
                categoryPopup.show(view);
                break;
        }
    }
    private CategorySelectPopup categoryPopup;
    /**
     * Returns RESULT_OK with the type even on cancel, so the caller can keep the category chosen
     * here.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra(EXTRA_SEARCH_TYPE, searchType);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final void showHotSearchItems(HotSearchItem hotSearchItem) {

    }

    @Override
    public final void showHistory(List<String> list) {

    }

    @Override
    public final void clearHistory() {

    }

    /**
     * 切换搜索类型，并刷新当前显示的片段
     */
    static void switchSearchType(CommunitySearchActivity activity, int type) {
        // Does nothing when the type is unchanged. Example: type 1 to 2 while results for "abc"
        // are showing: ("abc", 2) is saved, and the result fragment gets type 2 and keyword "abc"
        // again. If the search fragment is showing instead, it only gets the new type.
        if (activity.searchType != type) {
            activity.searchType = type;
            if (activity.resultFragment.isVisible()) {
                SearchKeywordManager.getInstance().save(activity, activity.keyword, activity.searchType);
                activity.resultFragment.setSearchType(activity.searchType);
                activity.resultFragment.setKeyword(activity.keyword);
            }
            if (activity.searchFragment.isVisible()) {
                activity.searchFragment.setSearchType(activity.searchType);
            }
        }
    }

    /**
     * 输入内容变化：有内容时显示搜索结果，清空后回到搜索界面
     */
    /** Text typed or a keyword chosen: show results for it, or the search screen when empty. */
    public final void search(String text) {
        handleSearchTextChanged(this, text);
    }

    /**
     * Example: "  tea " trims to "tea", shows the result fragment, and queries "tea". Typing "tea
     * " next trims to the same keyword, so no new query is sent.
     */
    static void handleSearchTextChanged(CommunitySearchActivity activity, String text) {
        if (!StringUtil.isEmpty(text)) {
            activity.mClearSearhKeyView.setVisibility(View.VISIBLE);
            String trimmed = text.trim();
            if (!activity.resultFragment.isVisible()) {
                activity.showSearchFragment(activity.resultFragment);
            }
            // Only a changed keyword reaches the result fragment, which avoids repeating the same
            // query.
            if (!trimmed.equals(activity.keyword)) {
                activity.keyword = trimmed;
                activity.resultFragment.setSearchType(activity.searchType);
                activity.resultFragment.setKeyword(trimmed);
            }
        } else {
            activity.mClearSearhKeyView.setVisibility(View.GONE);
            // Acts only when moving from a keyword to empty text. The keyword takes the empty text
            // and the search screen returns. If the keyword was already empty, only the clear icon
            // is hidden.
            if (!StringUtil.isEmpty(activity.keyword)) {
                activity.keyword = text;
                if (!activity.searchFragment.isVisible()) {
                    activity.showSearchFragment(activity.searchFragment);
                }
                activity.searchFragment.setSearchType(activity.searchType);
            }
        }
    }
}
