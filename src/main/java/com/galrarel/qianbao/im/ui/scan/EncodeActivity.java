/*
 * Builds and shows a QR code for the current user or for a group chat, with a scaled logo in its
 * centre, plus the owner's name and avatar. The static starters build an ENCODE intent whose
 * content type, 0 for user and 1 for group, picks the title, the share menu and the data in the
 * header. The QR bitmap is made in onStart, while views and header data are filled through
 * initViews and initData. A failed encoding shows a dialog that closes the screen.
 */
package com.galrarel.qianbao.im.ui.scan;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.android.bitmapfun.RecyclingImageView;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.FinishListener;
import com.google.zxing.client.android.encode.QRCodeEncoder;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.group.GroupChatDao;
import com.galrarel.qianbao.im.model.groupchat.GroupChatInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.share.QianbaoShare;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;

/**
 * Shows the QR code of the current user or of a group chat, with a logo in its middle.
 */
public final class EncodeActivity extends BaseActivity {

    private static final String TAG = EncodeActivity.class.getSimpleName();

    /**
     * Set to null again whenever encoding fails.
     */
    private QRCodeEncoder encoder;
    private RecyclingImageView encodeImage;
    private ImageView userIcon;
    private TextView nameText;
    private TextView hintText;

    // 0: user QR code, 1: group QR code
    private int contentType;


    /**
     * The account id is stored as ACCOUNT_ID and is also appended as the user parameter of the
     * share link, which becomes the encoded data. Any exception is printed, and the screen is then
     * not opened.
     */
    public final static void startUserEncode(Context ctx, CharSequence accountType, CharSequence content){
        try {
            startEncodeActivity(ctx,0, accountType, QianbaoShare.getErweimaLink()+"&user="+accountType, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the user starter, but with type 1 and the group id appended as the group parameter.
     */
    public final static void startGroupEncode(Context ctx, CharSequence groupId, CharSequence content){
        try {
            startEncodeActivity(ctx,1, groupId, QianbaoShare.getErweimaLink()+"&group="+groupId, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The last argument goes under ENCODE_TYPE and the link under ENCODE_DATA. The intent is
     * resolved by its action, which initData checks again.
     */
    private static final void startEncodeActivity(Context ctx,int contentType, CharSequence id,CharSequence encodeData, CharSequence type) {
        Intent intent = new Intent("com.galrarel.qianbao.im.ENCODE");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("ENCODE_CONTENT_TYPE",contentType);
        intent.putExtra("ENCODE_TYPE", type);
        intent.putExtra("ENCODE_DATA", encodeData);
        intent.putExtra("ACCOUNT_ID", id);
        intent.putExtra("ENCODE_SHOW_CONTENTS",false);
        ctx.startActivity(intent);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        try {
            // Logo size in pixels for 20 dp. At density 3.0 this is 60, and the logo is scaled to
            // twice that, 120 by 120.
            int size = (int)(20.0F * getResources().getDisplayMetrics().density);
            
            BitmapDrawable logoD = (BitmapDrawable) getResources().getDrawable(R.drawable.qr_logo);
            Bitmap logoB = logoD.getBitmap();
            Matrix matrix = new Matrix();
            matrix.setScale((float) (size*2) / logoB.getWidth(), (float) (size*2) / logoB.getHeight());
            logoB = Bitmap.createBitmap(logoB, 0, 0, logoB.getWidth(), logoB.getHeight(), matrix, false);
            

            // This assumes the view is full screen
            WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            int smallerDimension = width < height ? width : height;
            // Seven eighths of the shorter side with integer division; a 1080 by 1920 display
            // gives 1080 * 7 / 8 = 945 px.
            smallerDimension = smallerDimension * 7 / 8;

            Intent intent = getIntent();
            encoder = new QRCodeEncoder(this, intent, smallerDimension, false);
            // The scaled logo and its size go to the encoder, and mergeBitmap then draws the logo
            // over the code; a null from either step counts as a failure.
            Bitmap bitmap = encoder.encodeAsBitmap(logoB, size);
            bitmap = BitmapUtil.mergeBitmap(bitmap, logoB);
            
            if (bitmap == null) {
                showEncodeFailedDialog();
                encoder = null;
            } else {
                encodeImage.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            Log.w(TAG, "Could not encode barcode", e);
            showEncodeFailedDialog();
            encoder = null;
        }
    }

    private void showEncodeFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.msg_encode_contents_failed);
        // FinishListener on both OK and cancel closes the screen instead of leaving it without a
        // code.
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    @Override
    protected final void initActionBar(){
        super.initActionBar();
        // onCreateOptionsMenu reads the field set here to decide whether to add the share item.
        contentType = getIntent().getIntExtra("ENCODE_CONTENT_TYPE",0);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
        if(contentType == 0){
            mActionBar.setTitle(R.string.qr_code);
        } else {
            mActionBar.setTitle("二维码名片");
        }
    }
    
    @Override
    public final boolean onCreateOptionsMenu(Menu menu){
        super.onCreateOptionsMenu(menu);
        // Only the user QR code gets a share item; its id is Menu.FIRST so onOptionsItemSelected
        // can match it.
        if(contentType == 0){
            MenuItem item = menu.add(Menu.NONE, Menu.FIRST, 1, null);
            item.setIcon(R.drawable.icon_topbar_share2);
            item.setTitle("分享");
            // 2 is the value of SHOW_AS_ACTION_ALWAYS, so the item always sits in the action bar.
            MenuItemCompat.setShowAsAction(item, 2);
        }
        return true;
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
        case Menu.FIRST:
            // Sharing sends the invite link and SMS description, not the QR image or its encoded
            // link.
            QianbaoShareActivity.shareOutSite(this, 3, QianbaoShareActivity.DEFALUT_TITLE, "", QianbaoShare.getInviteurl(), QianbaoShare.getDescsms());
            handled = true;
            break;
        default:
            handled = super.onOptionsItemSelected(item);
            break;
        }
        return handled;
    }
    
    @Override
    public final void initViews(Context mContext, View mRootView) {
        userIcon = (ImageView) findViewById(R.id.user_icon);
        encodeImage = (RecyclingImageView) findViewById(R.id.img_encode);
        nameText = (TextView) findViewById(R.id.user_name);
        hintText = (TextView)findViewById(R.id.qrcode_hint);
        
        encodeImage.setForceSquare(true);
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        
    }
    @Override
    public final void bindListener() {
        //Nothing
    }
    
    @Override
    public final void initData() {
        Intent i = getIntent();
        if(i == null || !"com.galrarel.qianbao.im.ENCODE".equals(i.getAction())){
            finish();
            return;
        } else {
            int contentType = i.getIntExtra("ENCODE_CONTENT_TYPE",0);
            String id = i.getStringExtra("ACCOUNT_ID");
            if(contentType == 0){
                String name = HomeUserInfo.getInstance().getShowName();
                String icon = HomeUserInfo.getInstance().getAvatarPic();
                nameText.setText(name);
                mImageFetcher.loadImage(icon, userIcon, BitmapUtil.getDefaultHeadBitmap());
                hintText.setText(R.string.user_encode_hint);
            } else {
                // The group is looked up locally by the id from the intent.
                GroupChatInfo groupInfo = GroupChatDao.getInstance().getGroupChatInfo(id);
                hintText.setText("扫一扫二维码，加入该群");
                // The candidates are passed as display name, group name, then the unknown-nickname
                // string.
                String name = Utils.getUserShowName(new String[]{groupInfo.groupChatDisplayName,groupInfo.groupChatName,getString(R.string.chat_nickname_unknown)});
                nameText.setText(name);

                // The avatar is read from the target_avatar_blob column of the group row whose
                // target_id matches this group.
                com.android.bitmapfun.query.BlobColumnQuery query = new com.android.bitmapfun.query.BlobColumnQuery(DbContract.GroupInfoTable.CONTENT_URI,
                        "target_avatar_blob" , "target_id='"+groupInfo.groupChatId+"'");

                mImageFetcher.loadImage(query, userIcon, BitmapUtil.getDefaultHeadBitmap());
            }
        }
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.encode;
    }
}
