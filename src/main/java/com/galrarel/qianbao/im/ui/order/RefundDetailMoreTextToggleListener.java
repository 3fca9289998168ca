/*
 * Toggles one refund detail item's text between fully expanded and a two-line preview, using the
 * more button's current label as the only record of which state the item is in.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundDetailMoreTextToggleListener
  implements View.OnClickListener
{
  final RefundDetailItemView itemView;

  RefundDetailMoreTextToggleListener(RefundDetailItemView itemView)
  {
    this.itemView = itemView;
  }

  public final void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    // The label decides the direction, so the labels set in each branch must match the string
    // compared here, or the toggle sticks in one state.
    if ("更多".equals(this.itemView.moreButton.getText().toString()))
    {
      this.itemView.contentView.setMaxLines(2147483647);
      this.itemView.contentView.setMoreTextContent(this.itemView.contentText);
      this.itemView.moreButton.setText("收起");
      this.itemView.contentView.invalidate();
      this.itemView.contentView.setMoreViewVisibility(0);
    }
    else
    {
      this.itemView.contentView.setMaxLines(2);
      this.itemView.contentView.setMoreTextContent(this.itemView.contentText);
      this.itemView.moreButton.setText("更多");
      this.itemView.contentView.invalidate();
    }
  }
}
