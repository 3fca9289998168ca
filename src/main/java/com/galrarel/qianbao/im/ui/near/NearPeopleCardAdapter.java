/*
 * Adapter for the swipeable stack of nearby-people cards. It holds a list of people and binds each
 * one into a NearPeopleView card showing the glamorous value, avatar, display name, rounded
 * distance and age/gender badge. As the bound position nears the end of the list, it asks a
 * LoadMoreListener for more data. The owner appends results with addItems or empties the list with
 * clearItems. updateGlamorousValue changes one person's value in place and redraws the stack.
 */
package com.galrarel.qianbao.im.ui.near;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.near.NearPeopleInfo;
import com.galrarel.qianbao.im.model.vcard.SimpleUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.NearPeopleView;
import com.galrarel.qianbao.im.views.andtinder.view.BaseCardStackAdapter;

import java.util.ArrayList;
import java.util.List;

public class NearPeopleCardAdapter extends BaseCardStackAdapter {

    /**
     * Supplies both the layout inflater and the shared image fetcher used for avatars.
     */
    private final BaseActivity activity;
    private boolean loadingMore = false;
    private ArrayList<NearPeopleInfo> items;

    public NearPeopleCardAdapter(BaseActivity activity) {
        super();
        this.activity = activity;

        this.items = new ArrayList<NearPeopleInfo>();
    }

    @Override
    public View getView(int position, View oldView, ViewGroup parent) {
        View v = oldView;

        if (v == null) {
            getItemAt(position);
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflated against the parent without attaching, so the root's layout params resolve
            // against the parent while the caller adds the view itself.
            v = inflater.inflate(R.layout.near_people_card, parent, false);

            assert v != null;
            CardViewHolder viewHolder = new CardViewHolder();
            viewHolder.cardView = (NearPeopleView) v.findViewById(R.id.people);
            v.setTag(viewHolder);
        }

        // Fresh and recycled views both carry a CardViewHolder in their tag, so this cast holds
        // for any view this adapter created.
        CardViewHolder holder = (CardViewHolder) v.getTag();
        NearPeopleView view = holder.cardView;
        NearPeopleInfo info = items.get(position);

        view.meili.setText(info.getGlamorousValue());

        LogX.getInstance().d("NearPeopleCardStackAdapter", "getView " + position + info.getAvatarPic300());

        // Each bind creates a new ImageLoadCallback, which sets the loaded drawable or bitmap on
        // the card image; the default head bitmap shows in the meantime.
        activity.getImageFetcher().loadImage(info.getAvatarPic300(), view.image,
                BitmapUtil.getDefaultHeadBitmap(), new ImageLoadCallback(this));

        //昵称处理， 由备注-> 昵称 -->用户名的顺序处理
        final SimpleUserInfo linkUserInfo = QianbaoApplication.getInstance()
                .getUserInfoMap().get(info.getUserId());
        // Stays empty when the application map has no entry for this user or the remark is blank,
        // so the nickname or user name is used instead.
        String remarkName = "";
        if (linkUserInfo != null && !TextUtils.isEmpty(linkUserInfo.remarkName)) {
            remarkName = linkUserInfo.remarkName;
        }
        view.name.setText(Utils.getUserShowName(new String[]{remarkName,
                info.getNickName(), info.getUserName()}).trim()); // 昵称

        // Same rounding as the list rows: for an integral distance, 420 shows 500 metres and 1500
        // shows 2 kilometres; cards add no address.
        if (info.getDistance() < 1000) {
            view.distance.setText((info.getDistance() / 100 + 1) * 100 + "米以内");
        } else {
            view.distance.setText((info.getDistance() / 1000 + 1) + "公里以内");
        }

        // Gender 1 maps to "m", 2 to "f" and any other value to an empty string; the age is set in
        // every case.
        if (info.getGender() == 1) {
            view.ageGender.setGender("m");
        } else if (info.getGender() == 2) {
            view.ageGender.setGender("f");
        } else {
            view.ageGender.setGender("");
        }
        view.ageGender.setValue(info.getAge());

        // Fewer than five cards left after this one: ask for more data.
        if ((position + 1 + 5) > getCount()) {
            // With 20 items the test first holds at position 15 (15+1+5=21>20) and holds on every
            // later bind, and the listener, if set, is called on each of them.
            LogX.getInstance().d("fireDataEmpty", "position=" + position);
            if( loadMoreListener != null )loadMoreListener.onLoadMore();
        }
        return v;
    }

    public void resetLoading() {
        loadingMore = false;
    }

    /**
     * Appends without removing duplicates, then redraws the stack.
     */
    public final void addItems(List<NearPeopleInfo> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }
    
    public final void clearItems() {
    	items.clear();
    	notifyDataSetChanged();
    }

    /**
     * Updates only the first person whose user id matches ignoring case, and redraws even when
     * nothing matched; qbUserId must not be null because equalsIgnoreCase is called on it.
     */
    public final void updateGlamorousValue(String qbUserId, String glamour) {
        for (NearPeopleInfo people : items) {
            if (qbUserId.equalsIgnoreCase(people.getUserId())) {
                people.setGlamorousValue(glamour);
                break;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to getCount()-1.
     */
    private NearPeopleInfo getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item's hashCode, not from its position.
        return getItem(position).hashCode();
    }

    final class CardViewHolder {
        NearPeopleView cardView;
    }

    /**
     * Optional; while it is null, getView skips the load-more request.
     */
    private LoadMoreListener loadMoreListener;

    public final void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

}
