package com.galrarel.qianbao.im.ui.goods;

import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * Adding goods is done on the computer: the app's entry points only tell the seller so.
 */
public final class GoodsAddedActivity {

    static final int REQUEST_CODE_ADD = 2003;

    private GoodsAddedActivity() {
    }

    /**
     * Called when "添加" is chosen in the goods manager, before its "请至电脑端发布商品" prompt.
     */
    public static void onAddRequested() {
    }

    public static int getRequestCode() {
        return REQUEST_CODE_ADD;
    }

    public static void launch() {
        ShowUtils.showToast("请至电脑端发布商品");
    }

    public static void start() {
        ShowUtils.showToast("请至电脑端发布商品");
    }
}
