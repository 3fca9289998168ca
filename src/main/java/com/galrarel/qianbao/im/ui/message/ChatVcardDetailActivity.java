package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Utils;

/** A name card from a chat: the person's avatar and name ("userId", "name", "avatar"). */
public class ChatVcardDetailActivity extends BaseActivity {

    String userId;
    String displayName;
    String avatarUrl;
    ImageView avatarView;
    TextView nameView;
    Bitmap defaultAvatar;

    @Override
    public int getLayoutId() {
        return R.layout.chat_setting_header;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("名片");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initViews(Context context, View view) {
        nameView = (TextView) findViewById(R.id.chat_setting_name);
        avatarView = (ImageView) findViewById(R.id.chat_setting_avatar);
    }

    @Override
    public void initData() {
        super.initData();
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        defaultAvatar = BitmapUtil.getDefaultHeadBitmap();
        userId = getIntent().getStringExtra("userId");
        displayName = getIntent().getStringExtra("name");
        avatarUrl = getIntent().getStringExtra("avatar");
        new Thread(new VcardDetailLoader()).start();
    }

    /** Fills in the name and avatar kept locally for the card's person, then shows them. */
    final class VcardDetailLoader implements Runnable {
        final ChatVcardDetailActivity activity = ChatVcardDetailActivity.this;

        @Override
        public void run() {
            PersonInfoItem person = userId == null ? null : PersonInfoDao.getInstance().getPersonInfo(userId);
            if (person != null) {
                displayName = Utils.getUserShowName(person.remarkName, person.nickName, person.userName);
                if (person.avatarUrl != null) {
                    avatarUrl = person.avatarUrl;
                }
            }
            runOnUiThread(new VcardDetailRefreshRunnable(this));
        }
    }
}
