/*
 * Maps search types 1, 2 and 3 to a title string resource and a hint string. Both lookups are
 * static, so the eager singleton holds no state.
 */
package com.galrarel.qianbao.im.ui.community.order.util;

import com.galrarel.qianbao.R;

public final class SearchHintHelper
{
  private static SearchHintHelper instance = new SearchHintHelper();

  public static SearchHintHelper getInstance()
  {
    return instance;
  }

  private SearchHintHelper()
  {
  }

  public static int getTitleResId(int type)
  {
    switch (type)
    {
    // Unknown types get 0, which is not a valid resource id. Case 3 falls out of the switch to the
    // final return.
    default:
      return 0;
    case 1:
      return R.string.post_text_str;
    case 2:
      return R.string.community_text_str;
    case 3:
    }
    return R.string.order_text_str;
  }

  public static String getHintText(int type)
  {
    switch (type)
    {
    // Unknown types get an empty hint, and case 3 reaches the return after the switch.
    default:
      return "";
    case 1:
      return "请输入关键字搜帖子";
    case 2:
      return "请输入关键字搜社区";
    case 3:
    }
    return "请输入关键字搜晒单";
  }
}
