/*
 * Shows search results for either stores or goods, with the keyword and a type switch in a custom
 * action bar. initData adds both result fragments, shows the one matching the requested type and
 * runs the transaction at once. The search itself waits until onFragmentAttached has seen all four
 * child fragment kinds. Later keyword changes arrive through onResult, which reruns the search for
 * the current type.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.HomepageCallback;

public class MicroBusinessSearchResultActivity extends BaseActivity implements HomepageCallback {

	/**
	 * Started for a result with request code 2010; the type and keywords travel as intent extras
	 * read back in initData.
	 */
	public static void start(Activity activity, MicroBusinessSearchActivity.SearchType type, String keywords) {
		Intent intent = new Intent(activity, MicroBusinessSearchResultActivity.class);
		intent.putExtra("searchType", type);
		intent.putExtra("keywords", keywords);
		activity.startActivityForResult(intent, 2010);
	}

	private View cartButton;
	private TextView searchWordsView;
	TextView searchTypeSelector;
	private View.OnClickListener searchWordsClickListener = new ConfirmResultClickListener(this);
	private View.OnClickListener searchTypeClickListener = new ToggleGoodsStoreClickListener(this);
	private View.OnClickListener cartClickListener = new OpenShoppingCartClickListener(this);
	String keywords;
	MicroBusinessSearchActivity.SearchType searchType;
	SearchStoreFragment storeFragment;
	GoodsSearchFilterFragment goodsFragment;
	private boolean storeReady;
	private boolean filterReady;
	private boolean goodsReady;
	private boolean resultReady;

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean recognize = true;
		switch (menuItem.getItemId()) {
		case android.R.id.home:
			// Leaving through the home button reports RESULT_CANCELED to the caller.
			setResult(Activity.RESULT_CANCELED);
			finish();
			break;
		default:
			recognize = super.onOptionsItemSelected(menuItem);
			break;
		}
		return recognize;
	}

	@Override
	public void initViews(Context context, View contentView) {
		// 自定义TitleBar
		android.support.v7.app.ActionBar.LayoutParams params = new android.support.v7.app.ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		View searchTitleView = LayoutInflater.from(this).inflate(R.layout.microbusiness_search_result_title, null);
		mActionBar.setCustomView(searchTitleView, params);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setTitle("");
		searchTypeSelector = (TextView) searchTitleView.findViewById(R.id.search_type_selector);
		searchWordsView = (TextView) searchTitleView.findViewById(R.id.search_words_tv);
		cartButton = searchTitleView.findViewById(R.id.cart_btn);
	}

	@Override
	public void initData() {
		// The readiness flags are reset here because onFragmentAttached checks all four before
		// searching.
		storeReady = false;
		filterReady = false;
		goodsReady = false;
		resultReady = false;

		keywords = getIntent().getStringExtra("keywords");
		searchType = (MicroBusinessSearchActivity.SearchType) getIntent().getSerializableExtra("searchType");
		if (TextUtils.isEmpty(keywords)) {
			Toast.makeText(this, "无效的搜索", Toast.LENGTH_SHORT).show();
			finish();
		}
		searchWordsView.setText(keywords);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		storeFragment = new SearchStoreFragment();
		goodsFragment = new GoodsSearchFilterFragment();
		transaction.add(R.id.content_layout, storeFragment, SearchStoreFragment.class.getSimpleName());
		transaction.add(R.id.content_layout, goodsFragment, GoodsSearchFilterFragment.class.getSimpleName());
		// Only the fragment for the requested type is shown; the other stays attached but hidden,
		// so the type can be switched.
		switch (searchType) {
		case STORE:
			searchTypeSelector.setText(R.string.shop);
			transaction.show(storeFragment);
			transaction.hide(goodsFragment);
			break;
		case GOODS:
			searchTypeSelector.setText(R.string.goods);
			transaction.show(goodsFragment);
			transaction.hide(storeFragment);
			break;
		default:
			break;
		}
		transaction.commit();
		// Runs the transaction right away so the fragments attach within this call and not on a
		// later loop pass.
		fragmentManager.executePendingTransactions();
	}

	@Override
	public void bindListener() {
		cartButton.setOnClickListener(cartClickListener);
		searchWordsView.setOnClickListener(searchWordsClickListener);
		searchTypeSelector.setOnClickListener(searchTypeClickListener);
	}

	public final void onFragmentAttached(Fragment fragment) {
		if (fragment instanceof SearchKeywordAware) {
			((SearchKeywordAware) fragment).setResultListener(this);
			storeReady = true;
		} else if (fragment instanceof GoodsScreeningFragment) {
			filterReady = true;
		} else if (fragment instanceof MicroBusinessGoodsFragment) {
			((MicroBusinessGoodsFragment) fragment).setKeywordCallback(this);
			goodsReady = true;
		} else if (fragment instanceof StoreScreeningFragment) {
			resultReady = true;
		}
		// 所有子Fragment就绪后才开始搜索
		if (storeReady && filterReady && goodsReady && resultReady) {
			switch (searchType) {
			case GOODS:
				goodsFragment.selectOrderByKeyword(keywords);
				break;
			case STORE:
				storeFragment.searchByKeyword(keywords);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_content_layout;
	}

	@Override
	public final void onResult(String keywords) {
		// Stores the new keyword so later searches use it, runs the search for the current type,
		// and then updates the title text.
		this.keywords = keywords;
		switch (searchType) {
		case GOODS:
			goodsFragment.selectOrderByKeyword(this.keywords);
			break;
		case STORE:
			storeFragment.searchByKeyword(this.keywords);
			break;
		default:
			break;
		}
		searchWordsView.setText(this.keywords);
	}

}
