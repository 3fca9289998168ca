/*
 * Row holder that caches child views by id and offers chainable setters for plain text,
 * keyword-highlighted HTML text, Glide images and a click listener on the community_name view.
 * Each setter looks its view up through findView, so repeated binds on a recycled row skip
 * findViewById.
 */
package com.galrarel.qianbao.im.ui.community.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.community.order.util.HtmlEmojiconHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views;

    private View view;

    private Context context;

    public CommonViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        view = itemView;
        views = new SparseArray<View>();
    }

    /**
     * Caches by resource id. An id that is not found is stored as null and searched again on the
     * next call. The unchecked cast fails only at the caller's assignment when the types do not
     * match.
     */
    public <T extends View> T findView(int resId) {
        View view = views.get(resId);
        if (view == null) {
            view = itemView.findViewById(resId);
            views.put(resId, view);
        }
        return (T) view;
    }

    public CommonViewHolder setText(int id, String txt) {
        TextView tv = findView(id);
        tv.setText(txt);
        return this;
    }

    /**
     * 将 text 中出现的 key 标红显示
     */
    public CommonViewHolder setHighlightText(int id, String key, String text) {
        TextView tv = findView(id);
        // Without a key, or with empty text, the text is set as-is, with no tag stripping and no
        // HTML parsing.
        if (!TextUtils.isEmpty(key)) {
            if (!TextUtils.isEmpty(text)) {
                // img tags are removed first, so the key is never wrapped inside an image tag's
                // markup.
                text = text.replaceAll("<img.*?>", "");
                // The key is matched as written, in lower case or in upper case, in one pass;
                // mixed-case matches are not found.
                text = text.replaceAll(Pattern.quote(key) + "|" + Pattern.quote(key.toLowerCase()) + "|" + Pattern.quote(key.toUpperCase()), "<font color=\"red\">$0</font>");
                // The result is parsed as HTML, so each match shows as red text and any other
                // markup left in the text is rendered; bracket emojis are then swapped in by
                // HtmlEmojiconHelper.
                Spanned spanned = Html.fromHtml(text);
                tv.setText(HtmlEmojiconHelper.getInstance(context).parseBracketEmojis(spanned));
            } else {
                tv.setText(text);
            }
        } else {
            tv.setText(text);
        }
        return this;
    }

    public CommonViewHolder loadImage(Context context, int id, String url) {
        ImageView ig = findView(id);
        // Glide uses the context argument, not the holder's own; shop_icon_default is shown until
        // the image loads.
        Glide.with(context).load(url).placeholder(R.drawable.shop_icon_default).into(ig);
        return this;
    }

    public <T extends View> CommonViewHolder setCommunityNameClickListener(View.OnClickListener listener) {
        findView(R.id.community_name).setOnClickListener(listener);
        return this;
    }
}
