/*
 * Rebuilds the Me page row list on the main thread and tells the page to redraw. It clears the
 * manager's items and adds, in order, the user info, the order counts or a blank OrderNums, the ad
 * rows, the block rows and up to seven entries from the recommended goods list, turning products
 * into MeProductItem. It then reports either to the live view with the order counts or to
 * resultCallback.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.galrarel.qianbao.im.model.assets.OrderNums;
import com.galrarel.qianbao.im.model.homepage.nodebean.GoodsHeaderFooter;
import com.galrarel.qianbao.im.model.homepage.nodebean.ProductItem;
import com.galrarel.qianbao.im.model.me.MeProductItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Refresh me home ui task to run on main thread
 *
 */
final class MeDataRefreshTask implements Runnable {

    final MeDataManager owner;
    /**
     * The recommender's list as taken when the task was posted; may be null.
     */
    final List items;

    MeDataRefreshTask(MeDataManager owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // Read once: HomeUserInfoListener, off the main thread, sets it to null (loadOrderNums(null)) at any time.
        final WeakReference<MeDataCallback> viewRef = owner.viewRef;
        //强制刷新个人中心，清空数据重新加载页面
        if (!owner.items.isEmpty()) {
            owner.items.clear();
        }
        //用户基本信息
        owner.items.add(HomeUserInfo.getInstance());
        //用户订单信息
        if (owner.orderNums != null) {
            owner.items.add(owner.orderNums);
        } else {
            // A blank OrderNums keeps the order row present before counts arrive.
            owner.items.add(new OrderNums());
        }
        //广告部分放在这里处理
        if (!owner.adItems.isEmpty()) {
            //添加banner
            owner.items.addAll(owner.adItems);
        }

        //加载标准化View
        if (!owner.standItems.isEmpty()) {
            owner.items.addAll(owner.standItems);
        }

        //产品信息
        if (items != null) {
            List<Object> list = new ArrayList<>();
            int num = 0;
            // Only the first 7 entries are read, e.g. 12 entries give 7.
            if (items.size() > 7) {
                num = 7;
            } else {
                num = items.size();
            }

            if (!items.isEmpty()) {
                // Products sit one floor after the last ad or block floor.
                owner.floorIndex = 0;
                owner.floorIndex = owner.lastFloorIndex + 1;
            }

            for (int i = 0; i < num; i++) {
                Object item = items.get(i);
                if (item instanceof ProductItem) {
                    // A product at index 0 is dropped, and each kept product's module index is i -
                    // 1, e.g. after a leading header, products at 1 to 6 get indexes 0 to 5.
                    if (i > 0) {
                        ProductItem productItem = (ProductItem) items.get(i);
                        MeProductItem meProductItem = new MeProductItem();
                        meProductItem.setMainImg(productItem.getRealMainImg());
                        meProductItem.setSpuName(productItem.getSpuName());
                        meProductItem.setViewPrice(productItem.getViewPrice());
                        meProductItem.setId(productItem.getId());
                        meProductItem.setFloorIndex(owner.floorIndex);
                        meProductItem.setModuleIndex(i - 1);

                        list.add(meProductItem);
                    }
                } else {
                    // Other entries are copied unchanged.
                    list.add(items.get(i));
                }
            }
            //末尾不是头尾标志时，添加一个末尾标志位
            if (!list.isEmpty() && !(list.get(list.size() - 1) instanceof GoodsHeaderFooter)) {
                list.add(GoodsHeaderFooter.FOOTER);
            }
            owner.items.addAll(list);
            //因为这部分数据处理完毕了，我们才通知页面刷新
            if (owner.resultCallback != null) {
                // The view gets the order counts only while it is alive and counts exist;
                // otherwise resultCallback.onChanged(false) is called.
                if (viewRef != null) {
                    if (viewRef.get() != null && owner.orderNums != null) {
                        MeDataCallback meDataCallback = viewRef.get();
                        meDataCallback.onResult(owner.orderNums);
                    } else {
                        owner.resultCallback.onChanged(false);
                    }
                } else {
                    owner.resultCallback.onChanged(false);
                }
            }
        } else {
            /* 当刷新的时候，唯一可能有数据，但是没有内容，需要更新的就是空数据页面 */
            //确定在一个空的商品列表
            if (owner.resultCallback != null) {
                // Without a goods list, an empty item list gets an EmptyItem placeholder and
                // onChanged(false); otherwise the view or onChanged(true) is notified as above.
                if (owner.items.isEmpty()) {
                    owner.items.add(owner.new EmptyItem());
                    owner.resultCallback.onChanged(false);
                } else {
                    if (viewRef != null) {
                        if (viewRef.get() != null && owner.orderNums != null) {
                            MeDataCallback meDataCallback = viewRef.get();
                            meDataCallback.onResult(owner.orderNums);
                        } else {
                            owner.resultCallback.onChanged(true);
                        }
                    } else {
                        owner.resultCallback.onChanged(true);
                    }
                }
            }
        }
    }
}
