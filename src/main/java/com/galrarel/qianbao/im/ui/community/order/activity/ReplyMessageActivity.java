/*
 * Screen for writing a text reply, with optional images, to an order post, and sending it through
 * a presenter. The reply request arrives as a parcelable intent extra, and a default request is
 * created when none arrives. The description box is length-limited, and the emoji panel and the
 * strip of selected image tiles share one area that the two toolbar buttons toggle. On submit, a
 * reply with no images is posted at once. With images, an upload token delivered earlier by
 * onReplyTokenReceived is required before upload starts. A successful reply returns its data to
 * the caller as the activity result and closes the screen.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.community.imagePicker.ImageLoader;
import com.galrarel.qianbao.im.ui.community.imagePicker.ImageLoaderImpl;
import com.galrarel.qianbao.im.ui.community.imagePicker.ImagePicker;
import com.galrarel.qianbao.im.ui.community.imagePicker.bean.ImageItem;
import com.galrarel.qianbao.im.ui.community.order.beans.PostReplyRequest;
import com.galrarel.qianbao.im.ui.community.order.beans.PostReplyResponse;
import com.galrarel.qianbao.im.ui.community.order.beans.QiNiuToken;
import com.galrarel.qianbao.im.ui.community.order.fragment.EmojionIconFragment;
import com.galrarel.qianbao.im.ui.community.order.presenter.PostReplyPresenter;
import com.galrarel.qianbao.im.ui.community.order.util.CollectionUtils2;
import com.galrarel.qianbao.im.ui.community.order.util.ImageUploader;
import com.galrarel.qianbao.im.ui.community.order.view.ReplyView;
import com.galrarel.qianbao.im.ui.message.MaxLengthInputFilter;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.ArrayList;
import java.util.List;

public class ReplyMessageActivity extends BaseOrderActivity<PostReplyPresenter> implements ReplyView {


    @Bind(R.id.title)
    EditText mTitle;
    @Bind(R.id.goods_desc)
    EditText mGoodsDesc;
    @Bind(R.id.input_et_length)
    TextView mNumberView;
    @Bind(R.id.select_img_btn)
    ImageView mSelectImgBtn;
    @Bind(R.id.select_emojion_btn)
    ImageView mSelectEmojionBtn;
    @Bind(R.id.emojion_view_layout)
    FrameLayout mEmojionViewLayout;
    @Bind(R.id.emojion_view)
    FrameLayout mEmojionView;
    @Bind(R.id.selected_image_layout)
    LinearLayout mSelectedImageLayout;
    @Bind(R.id.selected_image_view)
    HorizontalScrollView mSelectedImageView;
    @Bind(R.id.selected_image_size)
    TextView mSelectedImageSize;

    private MenuItem menuItem;

    /**
     * The emoji fragment's item listener is built when the field is initialised, so it holds this
     * activity before setupViews attaches it to the fragment.
     */
    private AdapterView.OnItemClickListener emojiItemClickListener = new ReplyMessageTagItemClickListener(this);

    PostReplyRequest replyRequest;

    /**
     * Assigned in setupViews; limitLength reads its maximum, so limitLength must not run before
     * setupViews.
     */
    MaxLengthInputFilter lengthFilter;

    @Override
    protected final void setupViews() {
        mActionBar.setTitle(R.string.title_send_goods_reply);
        mTitle.setVisibility(View.GONE);
        int MAX_LENGTH = getResources().getInteger(R.integer.chat_body_max_length);
        // When no request extra was delivered, a default request is created so that the showImage
        // and replyBody accesses below and in the menu handler have an object to work on.
        if(replyRequest == null) {
            replyRequest = new PostReplyRequest();
        }
        // The request decides whether image attachment is offered at all; when it is false, the
        // image button is hidden and the image strip cannot be opened from it.
        if(replyRequest.showImage) {
            mSelectImgBtn.setVisibility(View.VISIBLE);
        } else {
            mSelectImgBtn.setVisibility(View.GONE);
        }
        mGoodsDesc.setHint("理性分享生活智慧，社区因你更有品味。");
        lengthFilter = new MaxLengthInputFilter(mContext, MAX_LENGTH);
        mGoodsDesc.setFilters(new InputFilter[]{lengthFilter});
        // The counter receives the same maximum as the filter, so the count it shows and the limit
        // the filter enforces come from one resource value.
        mGoodsDesc.addTextChangedListener(new ReplyMessageTextCounter(this, MAX_LENGTH));

        EmojionIconFragment fragment = EmojionIconFragment.newInstance();
        fragment.setOnItemClickListener(emojiItemClickListener);
        // The emoji grid fragment is installed once, but it becomes visible only when the emoji
        // button shows mEmojionView.
        replaceFragment(fragment);
    }

    @Override
    protected final void handleIntent(Intent intent) {
        // Yields null when the extra is absent, which setupViews then replaces with a default
        // request.
        replyRequest = intent.getParcelableExtra("ReplyMessageActivityextra.post.reply");
    }

    @Override
    protected final void loadData() {
       getPresenter().isViewAttached();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_reply_message;
    }

    final void submitReply() {
        getPresenter().postReply(replyRequest);
    }

    public static void start(Activity context, PostReplyRequest reply) {
        Intent intent = new Intent(context, ReplyMessageActivity.class);
        intent.putExtra("ReplyMessageActivityextra.post.reply", reply);
        // The caller receives this request code in onActivityResult, together with the result that
        // onReplySuccess sets.
        context.startActivityForResult(intent, 10135);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_goods, menu);
        // The first item of the inflated menu is kept in menuItem.
        this.menuItem = menu.getItem(0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base handling runs first, and this method then returns true for every item, whether
        // or not it matched the case below.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()){
            case R.id.title:
                Editable content = mGoodsDesc.getText();
                // String.valueOf turns a null Editable into the text "null", so the empty check
                // below only catches an empty box.
                replyRequest.replyBody = String.valueOf(content);
                if(TextUtils.isEmpty(replyRequest.replyBody)){
                    ShowUtils.showToast(this, R.string.content_is_empty_tips);
                }else {
                    // Without images, the reply is posted at once. With images, the upload runs
                    // first, and the token must already have arrived through onReplyTokenReceived
                    // or only a toast is shown.
                    if(CollectionUtils2.isEmpty(selectedImages)) {
                        submitReply();
                    } else {
                        if(TextUtils.isEmpty(token)) {
                            ShowUtils.showToast(this, "token is null");
                        } else if(!TextUtils.isEmpty(token)){
                            ImageUploader.getInstance().upload(this, selectedImages, new ReplyMessageUploadCallback(this), token);
                        }
                    }
                }
                break;
            default:
        }
        return true;
    }

    @OnClick({R.id.select_img_btn, R.id.select_emojion_btn})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()){
            case R.id.select_img_btn:
                // The selected states of the two buttons are set as a pair, so only one of them
                // shows as active.
                mSelectImgBtn.setSelected(true);
                mSelectEmojionBtn.setSelected(false);
                showTextInput();
                showImageGrid();
                break;
            case R.id.select_emojion_btn:
                mSelectImgBtn.setSelected(false);
                mSelectEmojionBtn.setSelected(true);
                showTextInput();
                // The emoji panel and the image strip with its counter use the same area; showing
                // one hides the other, as showImageGrid does the reverse.
                mSelectedImageView.setVisibility(View.GONE);
                mSelectedImageSize.setVisibility(View.GONE);
                mEmojionView.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    private void showTextInput() {
        // Despite its name, this method only hides the soft keyboard for the description box.
        hideKeyboard(mGoodsDesc);
    }

    final void showImageGrid() {
        mSelectedImageView.setVisibility(View.VISIBLE);
        mSelectedImageSize.setVisibility(View.VISIBLE);
        mEmojionView.setVisibility(View.GONE);

        refreshImageViews();
    }

    final void addAddButton() {
        // The list is replaced when it is null or empty, so the size check below never reads null.
        if(CollectionUtils2.isEmpty(selectedImages)) {
            selectedImages = new ArrayList<ImageItem>();
        }
        // The add tile appears only while there is room. For example, if the picker's maximum were
        // 3 and 3 images were selected, no add tile is shown.
        if(selectedImages.size() < ImagePicker.getInstance().getMaxCount()) {
            View view = createImageItemView(null);
            mSelectedImageLayout.addView(view);
        }

    }

    final void refreshImageViews() {

        if(CollectionUtils2.isEmpty(selectedImages)) {
            selectedImages = new ArrayList<ImageItem>();
        }

        // The strip is rebuilt from scratch each time, so the tiles always match selectedImages in
        // order, with the add tile last.
        mSelectedImageLayout.removeAllViews();

        for(ImageItem item : selectedImages) {
            View view = createImageItemView(item);
            mSelectedImageLayout.addView(view);
        }
        addAddButton();
    }

    final void updateImageCount() {
        // Shows the count as selected/maximum, for example "2/9" for two images under a maximum of
        // nine.
        mSelectedImageSize.setText(selectedImages.size() + "/" + ImagePicker.getInstance().getMaxCount());
    }

    // Caps a text length at the input filter's maximum.
    final int limitLength(int length) {
        int maxLength = lengthFilter.getMaxLength();
        // For example, with a maximum of 500, a length of 620 becomes 500 and a length of 40 stays
        // 40.
        return length > maxLength ? maxLength : length;
    }

    // Replaces the selected images with the picker's result and redraws them.
    final void setSelectedImages(List<ImageItem> images) {
        if(selectedImages != null) {
            selectedImages.clear();
        }
        if(!CollectionUtils2.isEmpty(images)) {
            selectedImages.addAll(images);
        }
        // The counter is updated before the strip is rebuilt; both read the list as it stands
        // after the copy.
        updateImageCount();
        refreshImageViews();
    }

    final void openImagePicker() {
        hideKeyboard(mGoodsDesc);
        showImageGrid();
        // The picker singleton starts at position 0 and receives the current selection, so it
        // opens with those images already chosen.
        ImagePicker.getInstance().setCurrentPosition(0);
        ImagePicker.getInstance().setSelectedImages(selectedImages);
        ImagePicker.getInstance().openPicker(this, new ReplyMessageImagePickCallback(this));
    }

    private View createImageItemView(ImageItem item){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_selected_image_item, null);
        // Every tile is a square of the dp_120 dimension in pixels, while images are loaded at the
        // smaller dp_100 size.
        int itemWith = getResources().getDimensionPixelSize(R.dimen.dp_120);
        view.setLayoutParams(new LinearLayout.LayoutParams(itemWith, itemWith));
        ImageView mImageView = (ImageView) view.findViewById(R.id.image_item_src);
        ImageView mDeleteView = (ImageView) view.findViewById(R.id.image_item_delete);
        // A null item makes the add tile: it shows the add icon, has no delete button, and gets an
        // action listener in place of the preview listener.
        if(item == null){
            mImageView.setImageResource(R.drawable.icon_fabu_add);
            mDeleteView.setVisibility(View.GONE);
            mImageView.setOnClickListener(new ReplyMessageActionClickListener(this));
        }else {
            imageLoader.displayImage(mImageView, item.path, getResources().getDimensionPixelSize(R.dimen.dp_100));
            mDeleteView.setVisibility(View.VISIBLE);
            mImageView.setOnClickListener(new ReplyMessageImagePreviewClickListener(this, item));
            // The remove listener gets both the item and its tile view, so it can identify the
            // image and the tile for that image.
            mDeleteView.setOnClickListener(new ReplyMessageImageRemoveClickListener(this, item, view));
        }
        return view;
    }

    private ImageLoader imageLoader = new ImageLoaderImpl();

    @Override
    protected void onDestroy() {
        // The shared picker is released before the base teardown runs.
        ImagePicker.getInstance().release();
        super.onDestroy();
    }

    @Override
    public final void onReplyTokenReceived(QiNiuToken tokenG) {
        // Token and bucket URL are stored only when data is present; otherwise any earlier values
        // stay, and a still-empty token blocks image upload in the menu handler.
        if(tokenG.data != null){
            this.bucketUrl = tokenG.data.bucketUrl;
            this.token = tokenG.data.token;
        }
    }

    @Override
    public final void onReplySuccess(PostReplyResponse replyRes) {
        ShowUtils.showToast(this, R.string.reply_success);
        // The result is set only when the response carries data. Otherwise finish still runs, and
        // the caller gets the activity's default result.
        if(replyRes.data != null) {
            Intent intent = new Intent();
            intent.putExtra("HTMLViewerActivity.extra.data", replyRes.data.toString());
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    private String token;

    String bucketUrl;

    ArrayList<ImageItem> selectedImages;

    /** A cursor position inside the description text. */
    final int getSafePosition(int position) {
        int len = mGoodsDesc.getText().length();
        // Clamps the position to the range from 0 to the text length. With 10 characters, -3
        // becomes 0, 15 becomes 10 and 4 stays 4.
        return position < 0 ? 0 : Math.min(position, len);
    }
}
