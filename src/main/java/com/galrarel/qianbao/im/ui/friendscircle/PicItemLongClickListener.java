/*
 * Starts delete mode on the share screen when a picture is long-pressed, and updates every cell of
 * the grid to match.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;
import android.widget.LinearLayout;

import com.android.bitmapfun.RecyclingImageView;

final class PicItemLongClickListener implements View.OnLongClickListener {
          @Override
              public boolean onLongClick(View v) {
                  // A tag of -1 marks the add cell. A long press there changes nothing but is
                  // still consumed.
                  int index = (Integer)v.getTag();
                  if(-1 != index)
                  {
                      activity.deleteMode = true;
                      int i = 0;

                      // picContainer holds rows, each a LinearLayout of cells. Both loops walk
                      // them by index until they reach the child count.
                      do
                      {
                          if(i >= activity.picContainer.getChildCount())
                              break;
                          LinearLayout layout = (LinearLayout)activity.picContainer.getChildAt(i);
                          int j = 0;
                          do
                          {
                              if(j >= layout.getChildCount())
                                  break;
                              View view = layout.getChildAt(j);
                              RecyclingImageView pic = (RecyclingImageView)view.findViewById(com.galrarel.qianbao.R.id.share_pic);
                              View deleteView = view.findViewById(com.galrarel.qianbao.R.id.share_pic_del);
                              // Here the tag is read from the cell's image view, not from the
                              // pressed view.
                              int tag = ((Integer)pic.getTag()).intValue();
                              // The add cell goes INVISIBLE so it keeps its space in the row.
                              // Picture cells with a tag of 0 or more show their delete mark, and
                              // any other negative tag hides it.
                              if(-1 == tag)
                                  view.setVisibility(View.INVISIBLE);
                              else
                              if(tag >= 0)
                                  deleteView.setVisibility(View.VISIBLE);
                              else
                                  deleteView.setVisibility(View.GONE);
                              j++;
                          } while(true);
                          i++;
                      } while(true);
                  }
                  // Returning true keeps the long press from also firing a click.
                  return true;
              }

    PicItemLongClickListener(FriendsCircleShareActivity activity) {
        this.activity = activity;
    }

    final FriendsCircleShareActivity activity;
}
