/*
 * Screen for posting about an ordered item: a title, a description and up to the ImagePicker limit
 * of images. The item arrives as a GoodItemInfo extra. Its ids seed a SendGoodsRequest, and the
 * presenter is asked for details; onSendGoodSuccess adds the shop and forum data, and
 * onSendTokenReceived stores the upload token. Picked images live in selectedImages and as tiles
 * in mSelectedImageLayout, which the helper listeners edit directly. The send menu item validates
 * the form, then hands the images and token to ImageUploader. resetForm opens the success screen
 * and finishes with RESULT_OK. loadData and setupViews read goodItem, so handleIntent must run
 * before them.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.community.imagePicker.ImageLoader;
import com.galrarel.qianbao.im.ui.community.imagePicker.ImageLoaderImpl;
import com.galrarel.qianbao.im.ui.community.imagePicker.ImagePicker;
import com.galrarel.qianbao.im.ui.community.imagePicker.bean.ImageItem;
import com.galrarel.qianbao.im.ui.community.imagePicker.ui.activity.SelectedImagePreviewActivity;
import com.galrarel.qianbao.im.ui.community.order.beans.GoodItemInfo;
import com.galrarel.qianbao.im.ui.community.order.beans.QiNiuToken;
import com.galrarel.qianbao.im.ui.community.order.beans.SendGoodItem;
import com.galrarel.qianbao.im.ui.community.order.beans.SendGoodsRequest;
import com.galrarel.qianbao.im.ui.community.order.view.SendGoodView;
import com.galrarel.qianbao.im.ui.community.order.fragment.EmojionIconFragment;
import com.galrarel.qianbao.im.ui.community.order.presenter.SendGoodsPresenter;
import com.galrarel.qianbao.im.ui.community.order.util.CollectionUtils2;
import com.galrarel.qianbao.im.ui.community.order.util.ImageUploader;
import com.galrarel.qianbao.im.ui.community.order.util.TextHelper;
import com.galrarel.qianbao.im.ui.message.MaxLengthInputFilter;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.dialog.AlertDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class SendGoodActivity extends BaseOrderActivity<SendGoodsPresenter> implements SendGoodView {

    /**
     * Starts the screen for a result with request code 1000. The extra key must match the one
     * handleIntent reads, and resetForm returns RESULT_OK with a boolean extra.
     */
    public static void launch(Activity activity, GoodItemInfo goodItemInfo) {
        Intent intent = new Intent(activity, SendGoodActivity.class);
        intent.putExtra("SendGoodActivity.extra.goods.detail", goodItemInfo);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * 过滤条件
     */
    MaxLengthInputFilter inputLengthFilter;
    @Bind(R.id.select_img_btn)
    View mSelectImageBtn;

    @Bind(R.id.select_emojion_btn)
    View mSelectEmojionBtn;

    @Bind(R.id.good_item_icon)
    ImageView mGoodItemIcon;

    @Bind(R.id.goods_name)
    TextView mGoodsName;

    @Bind(R.id.goods_price)
    TextView mGoodsPrice;

    @Bind(R.id.community_info_layout)
    View mCommunityInfoLayout;

    @Bind(R.id.community_icon)
    ImageView mCommunityIcon;

    @Bind(R.id.community_title)
    TextView mCommunityTitle;

    @Bind(R.id.goods_desc)
    EditText mGoodsDesc;

    @Bind(R.id.input_et_length)
    TextView mNumberView;

    @Bind(R.id.selected_image_layout)
    LinearLayout mSelectedImageLayout;

    @Bind(R.id.selected_image_size)
    TextView mSelectedImageSize;

    @Bind(R.id.selected_image_view)
    HorizontalScrollView mSelectedImageView;

    @Bind(R.id.emojion_view)
    View mEmojionView;

    @Bind(R.id.title)
    EditText mTitle;

    @Bind(R.id.emojion_view_layout)
    FrameLayout mEmojionViewLayout;

    /**
     * Filled in stages: goodsId and orderNo in setupViews, shopUserId and forumId from the detail
     * reply, and title and content when send is tapped. submitGoods posts it.
     */
    SendGoodsRequest request = new SendGoodsRequest();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private GoodItemInfo goodItem;
    @Override
    protected final void handleIntent(Intent intent) {
        // This is null if the extra is missing; loadData and setupViews then skip all
        // goods-dependent work.
        goodItem = intent.getParcelableExtra("SendGoodActivity.extra.goods.detail");
    }

    @Override
    protected final void loadData() {
        getPresenter().isViewAttached();
        if (goodItem != null) {
            getPresenter().requestSendGoodDetail(goodItem.goodsId, goodItem.orderNo);
        }
    }

    @Override
    protected final void setupViews() {
        mActionBar.setTitle(R.string.title_send_goods);
        if (goodItem != null) {
            request.goodsId = goodItem.goodsId;
            request.orderNo = goodItem.orderNo;
            if (!TextUtils.isEmpty(goodItem.goodsImgUrl)) {
                Glide.with(this).load(goodItem.goodsImgUrl).placeholder(R.drawable.shop_icon_default).into(mGoodItemIcon);
            }
            mGoodsName.setText(goodItem.goodsName);
            // Shows the price with a ¥ prefix. The "." separator and two dimension sizes go to
            // TextHelper.highlightText along with the text.
            TextHelper.highlightText(mGoodsPrice, "¥" + goodItem.unitPrice, ".",
                    getResources().getDimensionPixelSize(R.dimen.sp_16),
                    getResources().getDimensionPixelSize(R.dimen.sp_12));
        }
        // The same maximum feeds both the input filter and SendGoodTextCounter, so the counter and
        // the hard limit agree.
        int maxLength = getResources().getInteger(R.integer.chat_body_max_length);
        mTitle.setHint("请输入标题。（6-20字）");
        // Kept in a field because limitToMaxLength later reads its maximum.
        inputLengthFilter = new MaxLengthInputFilter(mContext, maxLength);
        mGoodsDesc.setFilters(new InputFilter[] {inputLengthFilter});
        mGoodsDesc.addTextChangedListener(new SendGoodTextCounter(this, maxLength));
        EmojionIconFragment fragment = EmojionIconFragment.newInstance();
        // Taps in the emoji grid go to itemClickListener. It is created at construction, so it is
        // already set here.
        fragment.setOnItemClickListener(itemClickListener);
        replaceFragment(fragment);
    }

    // 不超过输入框的最大长度
    int limitToMaxLength(int length) {
        // Needs setupViews to have created the filter. Example: with a maximum of 500, a length of
        // 620 becomes 500 and 30 stays 30.
        int maxLength = inputLengthFilter.getMaxLength();
        return length > maxLength ? maxLength : length;
    }

    private MenuItem sendMenuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_goods, menu);
        sendMenuItem = menu.getItem(0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The super call's result is ignored; every item returns true whether it was handled or
        // not.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            // The checks run in order and stop at the first failure: empty title, title under 6
            // chars, empty content, content under 10 chars, no images, then no token. A
            // 5-character title stops at the second check. Images are uploaded only when every
            // check passes.
            case R.id.title:
                request.content = mGoodsDesc.getText().toString();
                request.title = mTitle.getText().toString();
                    if (TextUtils.isEmpty(request.title)) {
                        ShowUtils.showToast(this, R.string.title_is_empty_tips);
                    } else if (request.title.length() < 6) {
                        ShowUtils.showToast(this, "亲，晒单标题不能少于6个字哦！");
                    } else if (TextUtils.isEmpty(request.content)) {
                        ShowUtils.showToast(this, R.string.content_is_empty_tips);
                    } else if (request.content.length() < 10) {
                        ShowUtils.showToast(this, "亲，晒单内容不能少于10个字哦！");
                    } else if (CollectionUtils2.isEmpty(selectedImages)) {
                        // With no images, a dialog asks what to do next. SendGoodCancelCallback
                        // and SendGoodConfirmCallback, each given this activity, handle its cancel
                        // and OK buttons.
                        AlertDialogUtils.newBuilder(this)
                                .setCancelBtn(R.string.cotinue_to_publish)
                                .setOKBtn(R.string.add_pic_to_publish)
                                .setContentGravity(Gravity.CENTER)
                                .setContentTextSize(0, getResources().getDimensionPixelSize(R.dimen.sp_14))
                                .setContent(R.string.add_pic_to_publish_tips)
                                .setCancelCallback(new SendGoodCancelCallback(this))
                                .setOKCallback(new SendGoodConfirmCallback(this))
                                .show();
                    } else if (TextUtils.isEmpty(token)) {
                        ShowUtils.showToast(this, "token is null");
                    } else if (!TextUtils.isEmpty(token)) {
                        // Uploads every selected image with the stored token;
                        // SendGoodUploadCallback, holding this activity, receives the outcome.
                        ImageUploader.getInstance().uploadImages(SendGoodActivity.this, selectedImages, new SendGoodUploadCallback(this), token);
                    }
            default:
                break;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_good;
    }

    @OnClick ({R.id.select_img_btn, R.id.select_emojion_btn})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The two buttons act as tabs. The tapped one is marked selected, the other is cleared,
        // and the keyboard is hidden before its panel shows.
        switch (v.getId()) {
            case R.id.select_img_btn:
                mSelectImageBtn.setSelected(true);
                mSelectEmojionBtn.setSelected(false);
                hideKeyboard();
                showImagePanel();
                break;
            case R.id.select_emojion_btn:
                mSelectImageBtn.setSelected(false);
                mSelectEmojionBtn.setSelected(true);
                hideKeyboard();
                // Emoji mode hides the image row and its count and shows the emoji panel, the
                // reverse of showImagePanel.
                mSelectedImageView.setVisibility(View.GONE);
                mSelectedImageSize.setVisibility(View.GONE);
                mEmojionView.setVisibility(View.VISIBLE);
                break;
        }
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        // Hides the keyboard for whichever view has focus. With HIDE_NOT_ALWAYS it stays up if it
        // was forced open; with no focused view, the description field's window token is used.
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.hideSoftInputFromWindow(mGoodsDesc.getWindowToken(), 0);
        }
    }

    final void showImagePanel() {
        mSelectedImageView.setVisibility(View.VISIBLE);
        mSelectedImageSize.setVisibility(View.VISIBLE);
        mEmojionView.setVisibility(View.GONE);
        // The thumbnails are rebuilt each time the panel opens, so the row matches selectedImages.
        refreshImageViews();
    }

    // 打开图片选择
    void openImagePicker() {
        hideKeyboard();
        showImagePanel();
        // The ImagePicker singleton is reset to index 0 and given the current list before picking
        // starts; SendGoodImagePickCallback receives the result.
        ImagePicker.getInstance().setCurrentIndex(0);
        ImagePicker.getInstance().setSelectedImages(selectedImages);
        ImagePicker.getInstance().pickImages(this, new SendGoodImagePickCallback(this));
    }

    // 更新已选图片个数
    final void updateImageCount() {
        // Shows the count over the limit; for example, 3 images with a limit of 9 reads "3/9".
        mSelectedImageSize.setText(selectedImages.size()+ "/" + ImagePicker.getInstance().getSelectLimit());
    }

    final void addAddImageButton() {
        // When isEmpty reports the list empty, a fresh list is put in its place, so the size check
        // below has a list to read.
        if (CollectionUtils2.isEmpty(selectedImages)) {
            selectedImages = new ArrayList<>();
        }
        // The plus tile only appears below the limit: at 9 of 9, none is added.
        if (selectedImages.size() < ImagePicker.getInstance().getSelectLimit()) {
            View addImageView = createImageItemView(null);
            mSelectedImageLayout.addView(addImageView);//添加一个加号
        }
    }

    // 刷新图片
    private void refreshImageViews() {
        if (CollectionUtils2.isEmpty(selectedImages)) {
            selectedImages = new ArrayList<>();
        }
        // Clears the row, adds one tile per image in list order, then adds the plus tile if there
        // is room.
        mSelectedImageLayout.removeAllViews();
        for (ImageItem item : selectedImages) {
            View itemView = createImageItemView(item);
            mSelectedImageLayout.addView(itemView);
        }
        addAddImageButton();
    }

    /**
     * Shared with the helper listeners: the delete listener removes from it, and its size against
     * ImagePicker's limit decides whether the plus tile shows. It starts as null.
     */
    ArrayList<ImageItem> selectedImages;

    // 设置选择图片
    private void setSelectedImages(List<ImageItem> images) {
        // The list is cleared in place, keeping the same list object, and the new images are then
        // copied in; an empty input leaves the selection empty.
        if (selectedImages != null) {
            selectedImages.clear();
        }
        if (!CollectionUtils2.isEmpty(images)) {
            selectedImages.addAll(images);
        }
        // The count label and the tiles are both refreshed after every replacement.
        updateImageCount();
        refreshImageViews();
    }

    void onImagesPicked(List<ImageItem> images) {
        setSelectedImages(images);
    }

    void submitGoods() {
        // Sends the request as built so far; title and content are only set when the send item is
        // tapped.
        getPresenter().submitSendGoods(request);
    }

    private ImageLoader imageLoader = new ImageLoaderImpl();

    private View createImageItemView(final ImageItem item) {
        // The tile is inflated without a parent, so LayoutParams are set explicitly, making it a
        // square of the dp_120 dimension.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_selected_image_item, null);
        int size = getResources().getDimensionPixelSize(R.dimen.dp_120);
        view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        ImageView imageView = (ImageView) view.findViewById (R.id.image_item_src);
        ImageView deleteView = (ImageView) view.findViewById (R.id.image_item_delete);
        // A null item builds the plus tile: it shows the add icon, hides the delete button, and a
        // tap goes to SendGoodActionClickListener. A real item loads its thumbnail at the dp_100
        // size, and a tap opens the preview. The delete listener holds both the item and this tile
        // so it can remove each of them.
        if (item == null) {
            imageView.setImageResource(R.drawable.icon_fabu_add);
            deleteView.setVisibility(View.GONE);
            imageView.setOnClickListener(new SendGoodActionClickListener (this));
        } else {
            imageLoader.displayImage(imageView, item.path, getResources().getDimensionPixelSize(R.dimen.dp_100));
            deleteView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new SendGoodImagePreviewClickListener(this, item));
            deleteView.setOnClickListener(new SelectedImageDeleteClickListener(this, item, view));
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        // ImagePicker is a process-wide singleton, so its state is cleared when this screen is
        // destroyed, before the super call.
        ImagePicker.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public final void onSendGoodSuccess(SendGoodItem item) {

        //shopUserId
        if ((item.data != null) && (item.data.info != null)) {
            // Each part of the reply is optional. A missing detail leaves shopUserId unset, and
            // only a present forum sets forumId and makes the community block visible.
            if (item.data.info.detailDto != null) {
                request.shopUserId = item.data.info.detailDto.shopUserId;
            }
            if (item.data.info.forumDto != null) {
                mCommunityInfoLayout.setVisibility(View.VISIBLE);
                request.forumId = item.data.info.forumDto.forumId;
                if (!TextUtils.isEmpty(item.data.info.forumDto.forumIcon)) {
                    // The forum icon loads only for a non-empty URL; Glide shows the placeholder
                    // until it arrives.
                    Glide.with(SendGoodActivity.this)
                            .load(item.data.info.forumDto.forumIcon)
                            .placeholder(R.drawable.live_default_avatar)
                            .into(mCommunityIcon);
                }
                mCommunityTitle.setText(item.data.info.forumDto.forumName);
            }
        }
    }

    @Override
    public final void resetForm() {
        // Runs after a successful send: it opens the success screen, returns RESULT_OK with a true
        // flag to the caller of launch, and closes this screen.
        SendGoodsSuccessActivity.launch(this);
        Intent data = new Intent();
        data.putExtra("OrderGoodsListActivityfinish.this", true);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Upload credentials set by onSendTokenReceived. token stays null until a reply with data
     * arrives, and while it is null, sending stops at the token check.
     */
    private String token;
    String bucketUrl;

    @Override
    public final void onSendTokenReceived(QiNiuToken qn) {
        // A reply without data leaves both values as they were.
        if (qn.data != null) {
            bucketUrl = qn.data.bucketUrl;
            token = qn.data.token;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the preview screen's result is handled here; the list it returns replaces the
        // current selection.
        if (requestCode == SelectedImagePreviewActivity.REQUEST_CODE) {
            setSelectedImages(data.<ImageItem>getParcelableArrayListExtra("SelectedImagePreviewActivityextra.image.list"));
            updateImageCount();
        }
    }

    /**
     * Created when the activity is constructed, so it exists before setupViews hands it to the
     * emoji fragment.
     */
    private AdapterView.OnItemClickListener itemClickListener = new SendGoodTagItemClickListener(this);

    /** A cursor position inside the description text. */
    final int getSafePosition(int position) {
        // Clamps to the range 0 through the description length. With 12 characters, -3 gives 0, 20
        // gives 12, and 5 stays 5.
        int len = mGoodsDesc.getText().length();
        return position < 0 ? 0 : Math.min(position, len);
    }
}
