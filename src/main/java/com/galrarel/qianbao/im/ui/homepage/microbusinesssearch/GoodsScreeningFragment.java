/*
 * Shows the goods filter panel: price and score ranges, a store-type choice, and server-loaded
 * filter and category tags. Filter tags load once in initViews, while category tags reload through
 * onResult whenever the search keyword changes. On confirm, the inputs are checked and built into
 * a JSON object. That object goes to the enclosing GoodsSearchFilterFragment together with the
 * selected filter columns and the joined category keys. The selectedFilters and selectedClassifies
 * lists are shared by tag rendering, reset and confirm, so all of them see the same selection.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.search.SearchClassifyItem;
import com.galrarel.qianbao.im.model.homepage.search.SearchFilterItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.views.label.Tag;
import com.galrarel.qianbao.im.views.label.TagListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsScreeningFragment extends BaseSearchResultFragment implements View.OnClickListener {

	@Override
	public int getLayoutId() {
		return R.layout.micro_busi_goods_screening;
	}

	/**
	 * These are the same key names that onClick writes into the JSON filter object.
	 */
	public static final String[] FILTER_PARAM_NAMES = { "startPrice", "endPrice", "merchantType", "haohuoScore" };
	private EditText lowerPriceEdit, upperPriceEdit, haohuoLowerEdit, haohuoUpperEdit;
	private RadioGroup storeTypeGroup;
	private View clearButton, confirmButton;
	TextView filterDescView;
	TagListView filterTagView;
	ArrayList<SearchFilterItem> selectedFilters;
	ArrayList<SearchFilterItem> filterItems;

	TagListView classifyTagView;
	TextView classifyAllView;
	LinearLayout classifyLayout;
	ArrayList<SearchClassifyItem> selectedClassifies;
	ArrayList<SearchClassifyItem> classifyItems;
	/**
	 * Keyword of the last category request, compared in onResult so an unchanged keyword does not
	 * trigger another fetch.
	 */
	private String lastKeywords = null;

	@Override
	public void initViews(Context context, View contentView) {
		lowerPriceEdit = (EditText) contentView.findViewById(R.id.lower_bound_et);
		upperPriceEdit = (EditText) contentView.findViewById(R.id.upper_bound_et);
		haohuoLowerEdit = (EditText) contentView.findViewById(R.id.et_haohuo_lower_bound);
		haohuoUpperEdit = (EditText) contentView.findViewById(R.id.et_haohuo_upper_bound);
		storeTypeGroup = (RadioGroup) contentView.findViewById(R.id.store_type_radio_group);
		clearButton = contentView.findViewById(R.id.clear_screening_entered_btn);
		confirmButton = contentView.findViewById(R.id.confirm);
		filterDescView = (TextView) contentView.findViewById(R.id.tv_filter_desc);
		filterTagView = (TagListView) contentView.findViewById(R.id.tagView);
		classifyTagView = (TagListView) contentView.findViewById(R.id.tagView_classify);
		classifyAllView = (TextView) contentView.findViewById(R.id.tv_filter_classify_all);
		classifyLayout = (LinearLayout) contentView.findViewById(R.id.ll_classify);
		// The filter tag list is requested as soon as the views exist; facetsListener is already
		// set because field initializers run when the fragment is constructed.
		getDataFromServer(0, ServerUrl.URL_MICRO_BUSINESS_GET_FILTER, new FilterListTypeToken(this),
				new FilterErrorCallback(this), facetsListener);
	}

	@Override
	public void bindListener() {
		super.bindListener();
		clearButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		classifyAllView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// An empty or unparsable field comes back as -1 and counts as no bound. For example, lower
		// 10 and upper 50 pass, while lower 50 and upper 10 show a toast and stop.
		case R.id.confirm:
			boolean valid = true;
			int lowerPrice = parseIntValue(lowerPriceEdit);
			int upperPrice = parseIntValue(upperPriceEdit);
			float hhLowerScore = parseFloatValue(haohuoLowerEdit);
			float hhUpperScore = parseFloatValue(haohuoUpperEdit);

			if (lowerPrice >= 0 && upperPrice >= 0 && upperPrice < lowerPrice) {
				Toast.makeText(getContext(), "价格下限不能高于上限", Toast.LENGTH_SHORT).show();
				valid = false;
			}

			if (valid) {
				if (hhLowerScore < 0 || hhUpperScore < 0) {
				} else if (hhUpperScore < hhLowerScore) {
					Toast.makeText(getContext(), "好货得分下限不能高于上限", Toast.LENGTH_SHORT).show();
					valid = false;
				}else if (hhUpperScore>100) {
					Toast.makeText(getContext(), "好货得分上限为100!", Toast.LENGTH_SHORT).show();
					haohuoUpperEdit.setText("100");
					valid = false;
				} 
				if (valid) {
					Fragment targetFragment = getParentFragment();
					// Filters are applied only when this fragment is nested inside
					// GoodsSearchFilterFragment; otherwise confirm does nothing.
					if (targetFragment != null && targetFragment instanceof GoodsSearchFilterFragment) {
						JSONObject object = new JSONObject();
						try {
							if (lowerPrice >= 0) {
								// Prices are scaled by 100 before sending, so an entry of 10
								// becomes 1000.
								object.put("startPrice", lowerPrice * 100);
							}
							if (upperPrice >= 0) {
								object.put("endPrice", upperPrice * 100);
							}
							if (hhLowerScore >= 0 && hhUpperScore <= 100 && hhLowerScore <= hhUpperScore) {
								// Both scores are floats, so 60 to 90 becomes the string "[60.0 TO
								// 90.0]".
								object.put("haohuoScore","["+hhLowerScore + " TO " + hhUpperScore+"]");
							}
							// Each radio button maps to a merchantType from 1 to 4; with nothing
							// checked, the key is omitted.
							switch (storeTypeGroup.getCheckedRadioButtonId()) {
							case R.id.unauthenticated_personal_btn:
								object.put("merchantType", 1);
								break;
							case R.id.enterprise_businessl_btn:
								object.put("merchantType", 2);
								break;
							case R.id.authenticated_personal_btn:
								object.put("merchantType", 3);
								break;
							case R.id.golden_personal_btn:
								object.put("merchantType", 4);
								break;
							default:
								break;
							}
						} catch (JSONException exception) {
							exception.printStackTrace();
						}
						((GoodsSearchFilterFragment) targetFragment).applyFilter(object, getSelectedColumns(),joinClassifyKeys());
						// The keyboard is hidden only when focus is in one of the four number
						// fields.
						View view = getActivity().getCurrentFocus();
						if (view != null) {
							if (view == lowerPriceEdit || view == upperPriceEdit || view == haohuoLowerEdit
									|| view == haohuoUpperEdit){
								((InputMethodManager) getActivity().getSystemService(
										Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(),
										InputMethodManager.HIDE_NOT_ALWAYS);
							}
						}
					}
				}
			}
			break;
		case R.id.clear_screening_entered_btn:
			resetForm();
			break;
		case R.id.tv_filter_classify_all:
			// A selected "all" view means the full category list is showing; clicking it collapses
			// the list back to the first three items.
			if (classifyAllView.isSelected()) {
				classifyAllView.setSelected(false);
				ArrayList<SearchClassifyItem> items = new ArrayList<SearchClassifyItem>();
				// With five categories, the collapsed view shows items 0, 1 and 2; with three or
				// fewer, it shows them all.
				if (classifyItems.size() > 3) {
					items.add(classifyItems.get(0));
					items.add(classifyItems.get(1));
					items.add(classifyItems.get(2));
				} else {
					items.addAll(classifyItems);
				}
				showClassifyTags(items);
			} else {
				classifyAllView.setSelected(true);
				showClassifyTags(classifyItems);
			}
			break;
		default:
			break;
		}

	}

	public final void resetForm() {
		lowerPriceEdit.setText("");
		upperPriceEdit.setText("");
		haohuoUpperEdit.setText("");
		haohuoLowerEdit.setText("");
		storeTypeGroup.clearCheck();
		// Tags are redrawn only when something was actually selected, so that their checked states
		// get cleared.
		if (selectedFilters != null && selectedFilters.size() > 0) {
			selectedFilters.clear();
			if (filterItems != null && filterItems.size() > 0) {
				showFilterTags(filterItems);
			}
		}

		// 清除品类的搜索条件
		if (selectedClassifies != null && selectedClassifies.size() > 0) {
			selectedClassifies.clear();
			classifyAllView.setText("全部");
			if (classifyItems != null && classifyItems.size() > 0) {
				showClassifyTags(classifyItems);
			}
		}
	}

	/**
	 * Returns -1 for empty or non-numeric text, and callers treat any negative value as an unset
	 * bound.
	 */
	private static int parseIntValue(EditText editText) {
		int intValue = -1;
		String text = editText.getEditableText() == null ? "" : editText.getEditableText().toString();
		if (!TextUtils.isEmpty(text)) {
			try {
				intValue = Integer.parseInt(text);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		return intValue;
	}

	/**
	 * Unlike parseIntValue, bad input clears the field and shows a toast before -1 is returned.
	 */
	private float parseFloatValue(EditText et) {
		float intValue = -1;
		String text = et.getEditableText() == null ? "" : et.getEditableText().toString();
		if (!TextUtils.isEmpty(text)) {
			try {
				intValue = Float.parseFloat(text);
			} catch (NumberFormatException e) {
				et.setText("");
				Toast.makeText(getContext(), "您输入的好货得分有误，请重新输入！", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}

		return intValue;
	}

	protected com.android.volley.Response.ErrorListener facetsListener = new FilterVolleyListener(this);

	/**
	 * Each tag's checked state comes from selectedFilters membership, so selectedFilters must be
	 * non-null whenever the list is non-empty.
	 */
	void showFilterTags(ArrayList<SearchFilterItem> filterItems) {
		filterDescView.setVisibility(View.VISIBLE);
		filterTagView.setVisibility(View.VISIBLE);
		ArrayList<Tag> items = new ArrayList<Tag>();
		if (filterItems != null && filterItems.size() > 0) {
			int count = filterItems.size();
			for (int i = 0; i < count; i++) {
				SearchFilterItem filterItem = filterItems.get(i);
				Tag tag = new Tag();
				tag.setTitle(filterItem.getName());
				tag.setSelect(true);
				tag.setData(filterItem);
				tag.setChecked(selectedFilters.contains(filterItem));
				items.add(tag);
			}
		}
		filterTagView.setTagViewBackgroundRes(R.drawable.search_screening_checkable_selector);
		filterTagView.setTagViewTextColorRes(R.color.search_screening_checkable_textcolor);
		filterTagView.setDeleteMode(false);
		filterTagView.setTagTextSize(12);
		filterTagView.setTags(items, true);
		filterTagView.setOnTagClickListener(new TagClickListener(this));
	}

	/**
	 * Items whose column is empty are skipped, so the result can be shorter than selectedFilters.
	 */
	private ArrayList<String> getSelectedColumns() {
		ArrayList<String> columns = new ArrayList<String>();
		if (selectedFilters != null && selectedFilters.size() > 0) {
			for (SearchFilterItem item : selectedFilters) {
				if (!TextUtils.isEmpty(item.getCol())) {
					columns.add(item.getCol());
				}
			}
		}
		return columns;
	}

	public final void onResult(String keywords) {
		// The fetch also reruns for an unchanged keyword when no categories have loaded yet, which
		// lets a failed or empty load be retried.
		if (!TextUtils.equals(keywords, lastKeywords) || (classifyItems == null || classifyItems.size() == 0)) {
			// lastKeywords is updated before the request is sent, not when the response arrives.
			lastKeywords = keywords;
			// The keyword is URL-encoded before it is appended to the URL.
			getDataFromServer(0, ServerUrl.URL_MICRO_BUSINESS_FACETS_KW + Uri.encode(keywords),
					new FacetsLoadCallback(this), new ClassifyListResponseListener(this), classifyListener);
		}
	}

	protected com.android.volley.Response.ErrorListener classifyListener = new ClassifyVolleyListener(this);

	/**
	 * Works like showFilterTags but for categories, taking its checked state from
	 * selectedClassifies.
	 */
	void showClassifyTags(ArrayList<SearchClassifyItem> classifyItems) {
		classifyLayout.setVisibility(View.VISIBLE);
		classifyTagView.setVisibility(View.VISIBLE);
		ArrayList<Tag> items = new ArrayList<Tag>();
		if (classifyItems != null && classifyItems.size() > 0) {
			int count = classifyItems.size();
			for (int i = 0; i < count; i++) {
				SearchClassifyItem classifyItem = classifyItems.get(i);
				Tag tag = new Tag();
				tag.setTitle(classifyItem.getName());
				tag.setSelect(true);
				tag.setClassify(classifyItem);
				tag.setChecked(selectedClassifies.contains(classifyItem));
				items.add(tag);
			}
		}
		classifyTagView.setTagViewBackgroundRes(R.drawable.search_screening_checkable_selector);
		classifyTagView.setTagViewTextColorRes(R.color.search_screening_checkable_textcolor);
		classifyTagView.setDeleteMode(false);
		classifyTagView.setTagTextSize(12);
		classifyTagView.setTags(items, true);
		classifyTagView.setOnTagClickListener(new ClassifyTagClickListener(this));
	}

	/**
	 * Returns null when nothing is selected; otherwise it returns the keys joined by commas, such
	 * as "a,b".
	 */
	private String joinClassifyKeys() {
		String classifyKeys = null;
		if (selectedClassifies != null && selectedClassifies.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (SearchClassifyItem classify : selectedClassifies) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(classify.getKey());
			}
			classifyKeys = sb.toString();
		}
		return classifyKeys;
	}
}
