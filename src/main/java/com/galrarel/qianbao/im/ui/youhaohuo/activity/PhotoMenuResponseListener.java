/*
 * Builds PhotoShopListActivity's tabs and pages from the photo menu response. It puts a leading
 * "全部" entry in front of the server list, creates one BannerHeaderHolder page per entry, installs
 * them in the ViewPager and then refreshes products.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.FragmentListAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.PhotoMenuInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.search.BannerHeaderHolder;

import java.util.ArrayList;
import java.util.List;

final class PhotoMenuResponseListener implements com.android.volley.Response.Listener<QBDataResponse<List<PhotoMenuInfo>>> {

    final PhotoShopListActivity activity;

    PhotoMenuResponseListener(PhotoShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request<?> request, QBDataResponse<List<PhotoMenuInfo>> response) {
        // The waiting dialog is hidden first whether or not a body came back, and a null response
        // leaves the lists untouched.
        activity.hideWaitingDialog();
        if (response != null) {
            List<PhotoMenuInfo> list = response.getData();
            if (list == null) {
                // A missing list becomes empty, so the leading entry is still added, giving one
                // tab and one page.
                list = new ArrayList();
            }
            // The entry at index 0 of both menuList and fragments keeps tab positions and page
            // indexes aligned, and it is checked as the default tab.
            list.add(0, new PhotoMenuInfo("全部"));
            activity.menuList.addAll(list);
            activity.menuList.get(0).setCheck(true);
            activity.titleAdapter.notifyDataSetChanged();

            //Init ViewPager.
            for (PhotoMenuInfo info : list) {
                activity.fragments.add(BannerHeaderHolder.newInstance(info.getKey()));
            }
            activity.viewPager.setAdapter(new FragmentListAdapter(activity.getSupportFragmentManager(), activity.fragments));
            // This keeps every page alive, so tab switches never recreate fragments. With 4 server
            // entries the limit is 5.
            activity.viewPager.setOffscreenPageLimit(activity.fragments.size());

            activity.refreshProducts();
        }
    }

}
