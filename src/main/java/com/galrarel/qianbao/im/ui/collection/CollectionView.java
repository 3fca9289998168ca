/*
 * Base row view for the collection list. Each constructor inflates the subclass's layout into a
 * vertical LinearLayout, looks up the shared header widgets, then calls bindListener and initData.
 * bindData fills that header for each item: divider, edit-mode checkbox, name and avatar, click
 * listeners and date. Subclasses choose their layout through getLayoutId and extend initViews and
 * bindData, calling super first.
 */
package com.galrarel.qianbao.im.ui.collection;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.adapter.CollectionAdapter;
import com.galrarel.qianbao.im.model.collect.SnsCollection;
import com.galrarel.qianbao.im.model.vcard.SimpleUserInfo;
import com.galrarel.qianbao.im.ui.base.PageInitializer;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.DateUtil;

public abstract class CollectionView extends LinearLayout implements
	PageInitializer {

        public RecyclingImageView avatarView;
        public TextView nickNameView;
        public TextView timeView;
        public View dividerView;
        public View headLayout;
        protected SnsCollection collection;
        protected int position;
        private CheckBox selectBox;
        /**
         * Set only by the adapter constructor. bindData dereferences it, so it requires a view
         * built that way.
         */
        protected CollectionAdapter adapter;

        public CollectionView(Context context, CollectionAdapter adapter) {
    	super(context);
    	this.adapter = adapter;
    	// initViews is overridable and runs before subclass constructors, so overrides must not
    	// rely on subclass field initializers.
    	initViews(context, null);
    	bindListener();
    	initData();
        }

        public CollectionView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	initViews(context, null);
    	bindListener();
    	initData();
        }

        @Override
        public void initViews(Context context, View view) {
    	LayoutInflater inflater = LayoutInflater.from(context);
    	setOrientation(LinearLayout.VERTICAL);
    	// Inflating with this as the root attaches the layout's children to this view, so the
    	// findViewById calls below search them.
    	inflater.inflate(getLayoutId(), this);
    	selectBox = (CheckBox) findViewById(R.id.recommod_select);
    	dividerView = findViewById(R.id.line1);
    	headLayout = findViewById(R.id.head);
    	avatarView = (RecyclingImageView) findViewById(R.id.avatar);
    	nickNameView = (TextView) findViewById(R.id.nickName);
    	timeView = (TextView) findViewById(R.id.time);
    }

        @Override
        public void bindListener() {
    }

        public void bindData(int position, SnsCollection collection) {
    	this.position = position;
    	this.collection = collection;
    	// The divider is hidden only above the first row. Both branches set visibility so a reused
    	// row never keeps the old state.
    	if (position == 0) {
    	    dividerView.setVisibility(View.GONE);
    	} else {
    	    dividerView.setVisibility(View.VISIBLE);
    	}
    	if (adapter.isEditMode()) {
    	    selectBox.setVisibility(View.VISIBLE);
    	    // Checked state comes from the adapter's selected ids, keyed by the message packet id.
    	    // It is set in both cases to overwrite a reused row.
    	    if (adapter.getSelectedIds().contains(
    		    collection.chatMsg.msgPacketId)) {
    		selectBox.setChecked(true);
    	    } else {
    		selectBox.setChecked(false);
    	    }
    	} else {
    	    selectBox.setVisibility(View.GONE);
    	}
    	CollectionItemClickListener listener = new CollectionItemClickListener(this, collection);
    	// Cached user info, found by the message's user id, overrides each field only when its own
    	// value is non-empty. For example, a set remark name with an empty avatar URL shows the
    	// remark name with the avatar saved in the message.
    	SimpleUserInfo userInfo = (SimpleUserInfo) QianbaoApplication.getInstance().getUserInfoMap().get(collection.chatMsg.userID);
    	String nickName = collection.chatMsg.whoSay;
    	String avatarUrl = collection.chatMsg.avatarUrl;
            if (userInfo != null) {
        		if (!TextUtils.isEmpty(userInfo.remarkName)) {
        		    nickName = userInfo.remarkName;
        		}
        		if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
        		    avatarUrl = userInfo.avatarUrl;
        		}
        	    }
            nickNameView.setText(nickName);
    	adapter.getImageFetcher().loadImage(avatarUrl, avatarView,
    		BitmapUtil.getDefaultHeadBitmap());
    	// Avatar and name respond to taps only outside edit mode with adapter mode 1, the same
    	// rule the picture view uses for its content.
    	if (!adapter.isEditMode() && adapter.getMode() == 1) {
    	    avatarView.setOnClickListener(listener);
    	    nickNameView.setOnClickListener(listener);
    	} else {
    	    avatarView.setClickable(false);
    	    nickNameView.setClickable(false);
    	}
    	timeView.setText(DateUtil.formatSnsDate(collection.chatMsg.date));
    }

}
