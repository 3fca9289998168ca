package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.galrarel.qianbao.im.ui.youhaohuo.adapter.PhotoFindAdapter;

/**
 * PhotoFindFragment 中选中图片后的监听：把图片地址返回给上一页并关闭
 */
final class PhotoSelectResultListener implements PhotoFindAdapter.OnImageClickListener {
    final PhotoFindFragment outer;

    PhotoSelectResultListener(PhotoFindFragment photoFindFragment) {
        this.outer = photoFindFragment;
    }

    /**
     * A null or empty url is ignored. Otherwise the url is returned as image_url with
     * RESULT_OK, and the activity finishes.
     */
    @Override
    public final void onImageClick(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Intent intent = new Intent();
            intent.putExtra("image_url", imageUrl);
            this.outer.getActivity().setResult(Activity.RESULT_OK, intent);
            this.outer.getActivity().finish();
        }
    }
}
