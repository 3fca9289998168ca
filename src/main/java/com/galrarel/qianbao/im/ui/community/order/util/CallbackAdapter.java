/*
 * Adapts upload callbacks to an ImageUploader.Listener. A finished upload's URL list is converted
 * by ImageUploader.resultOf before it reaches the listener's callback, and errors are passed on
 * unchanged.
 */
package com.galrarel.qianbao.im.ui.community.order.util;

import java.util.List;

import com.galrarel.qianbao.im.ui.community.order.utils.qiniu.QiniuUploader;

final class CallbackAdapter
  implements QiniuUploader.UploadCallback
{
  final ImageUploader.Listener outer;

  CallbackAdapter(ImageUploader.Listener listener)
  {
    this.outer = listener;
  }

  @Override
  public final void onComplete(List<String> urls)
  {
    this.outer.callback.onComplete(ImageUploader.resultOf(urls));
  }

  @Override
  public final void onError()
  {
    this.outer.callback.onError();
  }
}
