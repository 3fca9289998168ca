/*
 * Shows the no-results row of a search list. bind puts the searched keywords into a
 * caller-supplied format string and, when the result carries a suggested keyword, reveals the
 * correction layout with that keyword on a button. The click listener given at construction is
 * attached to that button on every bind, so the caller decides what tapping the suggestion does.
 */
package com.galrarel.qianbao.im.ui.homepage.search;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.model.homepage.search.EmptyResult;

public final class EmptyResultHolder extends RecyclerView.ViewHolder implements HomepageModuleConstants {

    private Context context;
    private View.OnClickListener clickListener;
    private TextView emptyKeywordsText;
    private TextView correctionWordButton;
    private View correctionLayout;

    public EmptyResultHolder(Context context, View itemView, View.OnClickListener clickListener) {
        super(itemView);
        this.context = context;
        this.clickListener = clickListener;
        emptyKeywordsText = (TextView) itemView.findViewById(R.id.empty_result_tv);
        correctionWordButton = (TextView) itemView.findViewById(R.id.correction_word_btn);
        correctionLayout = itemView.findViewById(R.id.correction_layout);
    }

    /**
     * resId must be a format string with one argument; for the keywords "abc" the text becomes
     * that string with "abc" inserted. A null result leaves the row as it was.
     */
    public void bind(EmptyResult result, @StringRes int resId) {
        if (result == null) {
            return;
        }
        String emptyKeywords = result.getEmptyKeywords();
        if (!TextUtils.isEmpty(emptyKeywords)) {
            emptyKeywordsText.setText(context.getString(resId, emptyKeywords));
        }
        String recommandKeywords = result.getRecommandKeywords();
        // The layout is hidden when there is no suggestion, so a recycled row does not keep an
        // earlier suggestion visible.
        if (!TextUtils.isEmpty(recommandKeywords)) {
            correctionLayout.setVisibility(View.VISIBLE);
            correctionWordButton.setText(recommandKeywords);
        } else {
            correctionLayout.setVisibility(View.GONE);
        }
        correctionWordButton.setOnClickListener(clickListener);
    }
}
