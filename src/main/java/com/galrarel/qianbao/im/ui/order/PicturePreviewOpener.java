/*
 * Click handler that opens a full-screen picture preview from the refund detail screen, starting
 * at a chosen image among all of the refund's image URLs.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.ui.friendscircle.SnsPicturePreviewActivity;

import java.util.ArrayList;

final class PicturePreviewOpener
  implements View.OnClickListener
{
  final RefundDetailActivity activity;
  final String[] imageUrls;
  final int index;

  PicturePreviewOpener(RefundDetailActivity activity, String[] imageUrls, int index)
  {
    this.activity = activity;
    this.imageUrls = imageUrls;
    this.index = index;
  }

  public final void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    ArrayList pictures = new ArrayList();
    for (int i = 0; i < this.imageUrls.length; i++)
    {
      // Each URL is passed as both path arguments, so three URLs give three picture messages in
      // the same order.
      pictures.add(ChatMsgFactory.createPicMsgWithPaths(null, null, this.imageUrls[i], this.imageUrls[i]));
    }
    Intent intent = new Intent(this.activity.mContext, SnsPicturePreviewActivity.class);
    intent.putExtra("datas", pictures);
    // The index picks the picture shown first; with URLs a, b, c and index 1, the preview opens on
    // b.
    intent.putExtra("index", this.index);
    this.activity.startActivity(intent);
  }
}
