/*
 * Renders one community post in a list: title, date, lock marker, content, comment and like
 * counts, and up to nine photos. Both constructors run initViews, bindListener and initData in
 * that order. setData then fetches the post for a list position from the CommunityPostProvider and
 * fills the views. Photo views are kept as children of picContainer and reused from one call to
 * the next: missing ones are created and extra ones hidden. Each image is loaded through the
 * ShareCallback's image fetcher, and the static setPhotoLayoutParams sizes a loaded photo by count
 * and index, using the pixel sizes read in initData.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.model.community.CommunityPost;
import com.galrarel.qianbao.im.ui.base.PageInitializer;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

public class CommunityPostView extends LinearLayout implements PageInitializer {

    protected Context context;
    protected Resources resources;
    protected LayoutInflater inflater;

    protected int position;
    protected LinearLayout itemRoot;
    protected TextView nameView;
    protected TextView timeView;
    protected TextView contentView;
    protected TextView openView, closeView;
    protected LinearLayout textContainer;
    protected FrameLayout picContainer;
    private static final String LOG_TAG = CommunityPostView.class.getSimpleName();
    private static final Handler HANDLER = new Handler();
    /**
     * Starts empty and is replaced by a string resource in initData.
     */
    private String unknownNickname = "";
    private String webLink;
    private int linkColor;
    /**
     * Compiled in initData from the sns_web_link string resource.
     */
    private Pattern linkPattern;
    private LinearLayout commentContainer;
    private TextView commentView;
    private LinearLayout likeContainer;
    private TextView likeView;
    private View lockedView;
    /**
     * Supplies the image fetcher that loadPhoto dereferences, so it must be non-null before any
     * post with photos is shown.
     */
    protected ShareCallback snsAction;
    protected CommunityPost post;
    protected CommunityPostProvider snsListener;

    private View.OnClickListener contentClickListener = new PostClickListener(this);
    private View.OnClickListener likeClickListener = new CommunityPostPhotoClickListener(this);

    /**
     * Stores the provider and the callback before the init sequence. setData later needs the
     * provider and photo loading needs the callback.
     */
    public CommunityPostView(Context context, ShareCallback clickAction, CommunityPostProvider clickListener) {
        super(context);

        snsListener = clickListener;
        snsAction = clickAction;
        initViews(context, null);
        bindListener();
        initData();
    }

    /**
     * Inflation constructor. It leaves snsListener and snsAction null, while setData reads
     * snsListener and loadPhoto reads snsAction.
     */
    public CommunityPostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, null);
        bindListener();
        initData();
    }

    @Override
    public void initViews(Context context, View container) {
        this.context = context;
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
		setOrientation(VERTICAL);
		View view = inflater.inflate(R.layout.community_post_item, this);
        itemRoot = (LinearLayout) view.findViewById(R.id.friends_circle_item_root);
        nameView = (TextView) view.findViewById(R.id.txt_name);
        timeView = (TextView) view.findViewById(R.id.txt_time_and_address);
        textContainer = (LinearLayout) view.findViewById(R.id.text_container);
        contentView = (TextView) view.findViewById(R.id.txt_content);
        openView = (TextView) view.findViewById(R.id.txt_open);
        closeView = (TextView) view.findViewById(R.id.txt_close);
        picContainer = (FrameLayout) view.findViewById(R.id.pic_container);

        commentContainer = (LinearLayout) view.findViewById(R.id.comment);
        commentView = (TextView) view.findViewById(R.id.tv_commnet);
        likeContainer = (LinearLayout) view.findViewById(R.id.like);
        likeView = (TextView) view.findViewById(R.id.tv_like);


        // top_container is forced visible every time the view is built.
        view.findViewById(R.id.top_container).setVisibility(VISIBLE);

        lockedView = view.findViewById(R.id.post_locked);
    }

    @Override
    public void bindListener() {
        itemRoot.setOnClickListener(new CommunityPostLinkListener(this));
    }

    @Override
    public void initData() {
        unknownNickname = resources.getString(R.string.chat_nickname_unknown);
        webLink = resources.getString(R.string.sns_web_link);
        linkColor = resources.getColor(R.color.common_blue_text_color);
        largePicSize = resources.getDimensionPixelSize(R.dimen.friends_circle_pic_size_large);
        middlePicSize = resources.getDimensionPixelSize(R.dimen.friends_circle_pic_size_middle);
        smallPicSize = resources.getDimensionPixelSize(R.dimen.friends_circle_pic_size_small);
        picSpan = resources.getDimensionPixelSize(R.dimen.friends_circle_pic_span);
        linkPattern = Pattern.compile(webLink);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Fills every view from the post at position. The post is also stored as the comment
     * container's tag, so it can be recovered from that view.
     */
    protected void setData(int position) {
        this.position = position;

        post = snsListener.getPost(position);
        // set data
        commentContainer.setTag(post);

        String dateStr = DateUtil.formatSnsDate(post.createDate);
        timeView.setText(dateStr);
        nameView.setText(post.title);
        // Best posts get a leading icon on the title. Otherwise the drawables are cleared, which
        // is needed when this view is given a different post.
        if (post.isBest) {
        	nameView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_jingxuan), null, null, null);
        } else {
        	nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        lockedView.setVisibility(post.isLock ? VISIBLE : GONE);
        contentView.setText(post.postContent);
        commentView.setText(Utils.transferFeatureCount(post.commentCount));
        likeView.setText(Utils.transferFeatureCount(post.likeCount));

        setPics(post);
    }

    public void setSnsViewAction( ShareCallback callback) {
        snsAction = callback;
    }

    /**
     * Shows at most nine photos. If there are more photos than child views, existing children are
     * reshown and new ones appended. Otherwise the first picsCount children are loaded and the
     * rest set GONE. Example: with 3 children and 5 photos, children 0 to 2 are reused and 3 to 4
     * created. With 5 children and 2 photos, children 0 to 1 load and 2 to 4 are hidden.
     */
    private void setPics(CommunityPost post) {
        List<String> picUrls = post.photoList;
        if (picUrls != null && !picUrls.isEmpty()) {
            picContainer.setVisibility(View.VISIBLE);
            int picViewTotalCount = picContainer.getChildCount();
            int n = picUrls.size();
            // The cap of nine matches the three-row grid in setPhotoLayoutParams.
            int picsCount = n > 9 ? 9 : n;

            if (picsCount > picViewTotalCount) {
                for (int i=0; i<picsCount; i++) {
                    RecyclingImageView imgView;
                    if (i >= picViewTotalCount) {
                        imgView = new RecyclingImageView(getContext());

                        // New image views do not take clicks or focus themselves.
                        imgView.setClickable(false);
                        imgView.setFocusable(false);

                        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        picContainer.addView(imgView);
                    } else {
                        imgView = (RecyclingImageView)picContainer.getChildAt(i);
                        imgView.setVisibility(VISIBLE);
                    }
                    // The tag records the photo's index among the shown photos.
                    imgView.setTag(Integer.valueOf(i));

                    String url = picUrls.get(i);
                    // The same URL string is passed as both local path and remote url. loadPhoto
                    // treats it as a file only if such a file exists.
                    loadPhoto(imgView, picUrls != null && picUrls.size() > i?picUrls.get(i):null, url, picsCount);
                }
            } else {
                for (int i=0; i<picViewTotalCount; i++) {
                    if (i >= picsCount) {
                        RecyclingImageView imgView = (RecyclingImageView)picContainer.getChildAt(i);
                        imgView.setVisibility(GONE);
                    } else {
                        RecyclingImageView imgView = (RecyclingImageView)picContainer.getChildAt(i);
                        imgView.setVisibility(VISIBLE);
                        imgView.setTag(Integer.valueOf(i));
                        String url = picUrls.get(i);
                        loadPhoto(imgView, picUrls != null && picUrls.size() > i?picUrls.get(i):null, url, picsCount);
                    }
                }
            }
        } else {
            // A null or empty photo list hides the whole photo area.
            picContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Pixel sizes filled by initData; setPhotoLayoutParams reads them through the view instance.
     */
    int picSpan;
    int largePicSize, middlePicSize, smallPicSize;
    boolean pendingFlag = false;

    /**
     * Prefers a local file. If localPath names an existing file, a LocalImageSource becomes the
     * key; otherwise the key is the url passed through ChatUtil.addAvatarSizeLittle. The fetcher
     * shows the default bitmap in the meantime, and its callback receives the photo count n.
     */
    private void loadPhoto(RecyclingImageView imgView, String localPath, String url, int n) {

        Object localKey = null;
        if (!TextUtils.isEmpty(localPath)) {
            File localFile = new File(localPath);
            if (localFile.exists()) {
                localKey = new com.android.bitmapfun.source.LocalImageSource(localPath, 1);
            }
        }

        Object key = (localKey == null) ? ChatUtil.addAvatarSizeLittle(url) : localKey;
        snsAction.getImageFetcher().loadImage(key, imgView, BitmapUtil
                .getDefaultBitmap(), new CommunityPostImageCallback(this, n));
    }

    // A single photo is sized by its aspect ratio; several photos are laid out in a three-column grid.
    static void setPhotoLayoutParams(CommunityPostView view, ImageView imgView, Bitmap bitmap, int index, int picsCount) {
        FrameLayout.LayoutParams lp;
        if (picsCount == 1) {
            // A single photo with no bitmap keeps whatever layout params the view already had.
            if (bitmap == null) {
                return;
            }
            lp = new FrameLayout.LayoutParams(view.middlePicSize, view.middlePicSize);
            if (bitmap.getWidth() > bitmap.getHeight()) {
                lp.width = view.largePicSize;
                lp.height = view.middlePicSize;
            } else if (bitmap.getWidth() < bitmap.getHeight()) {
                lp.width = view.middlePicSize;
                lp.height = view.largePicSize;
            } else {
                lp.width = view.middlePicSize;
                lp.height = view.middlePicSize;
            }
        } else {
            lp = new FrameLayout.LayoutParams(view.smallPicSize, view.smallPicSize);
            int top = 0;
            int left;
            // The column is the index within its row of three, and each step is smallPicSize plus
            // picSpan. Example: size 80 and span 5 give index 4 left 85 and top 85, and index 8
            // left 170 and top 170.
            if (index < 3) {
                left = (view.smallPicSize + view.picSpan) * index;
            } else if (index < 6) {
                left = (view.smallPicSize + view.picSpan) * (index - 3);
                top = view.smallPicSize + view.picSpan;
            } else {
                left = (view.smallPicSize + view.picSpan) * (index - 6);
                top = (view.smallPicSize + view.picSpan) * 2;
            }
            lp.leftMargin = left;
            lp.topMargin = top;
        }
        // Margins are measured from the top-left corner of picContainer.
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        imgView.setLayoutParams(lp);
    }
}
