/*
 * One page of a channel listing: a name, a count, regular and banner Publisher lists, and a paging
 * offset. It has getters only, so whatever populates it sets every field.
 */
package com.galrarel.qianbao.im.model.publisher;

import java.util.ArrayList;

public class Channel {

  /**
   * count is its own int field and is not computed from items, so it need not equal items.size().
   */
  private int count;

  private ArrayList<Publisher> items;

  private ArrayList<Publisher> bannerItems;
  /**
   * 分页偏移
   */
  private long offset;

  private String name;

  public int getCount() {
    return count;
  }

  public ArrayList<Publisher> getItems() {
    return items;
  }

  public ArrayList<Publisher> getBannerItems() {
    return bannerItems;
  }

  public String getName() {
    return name;
  }

  public long getOffset() {
    return offset;
  }

}
