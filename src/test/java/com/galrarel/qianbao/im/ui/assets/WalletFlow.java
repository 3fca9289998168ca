package com.galrarel.qianbao.im.ui.assets;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.ui.mepage.MePageActivity;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The wallet part's test steps: open the wallet from the me tab, read a screen, tap a list row. */
public final class WalletFlow {

    private WalletFlow() {
    }

    /** Signed in, the 我 tab: the main screen once the me page's header is there. */
    public static Activity meTab(String phone) throws Exception {
        return meTab(AppFlow.signedIn(phone));
    }

    /** From the main screen, the 我 tab once the me page's header is there. */
    public static Activity meTab(Activity main) throws Exception {
        AppFlow.tab(main, 4);
        AppFlow.waitFor(() -> ((MainTabActivity) main).getCurrentFragment() instanceof MePageActivity);
        // Back on 我, a user scrolls up to the header: the list stays where an earlier step (设置) left it.
        View list = main.findViewById(R.id.me_recycler_view);
        AppFlow.waitFor(() -> {
            list.scrollBy(0, -200);
            return main.findViewById(R.id.qianbao_view) != null;
        });
        return main;
    }

    /** Signed in, 我 → 钱包 opens the wallet, which shows the server's figures for the account. */
    public static WalletActivity openWallet(String phone) throws Exception {
        return openWallet(AppFlow.signedIn(phone));
    }

    /** From the main screen, 我 → 钱包. */
    public static WalletActivity openWallet(Activity main) throws Exception {
        AppFlow.tap(meTab(main).findViewById(R.id.qianbao_view));
        WalletActivity wallet = (WalletActivity) AppFlow.follow(main);
        AppFlow.waitFor(() -> wallet.walletInfo != null);
        return wallet;
    }

    /** The wallet's 银行卡 tile. */
    public static Activity openBankCards(WalletActivity wallet) throws Exception {
        AppFlow.tap(wallet.bankCardItem);
        return AppFlow.follow(wallet);
    }

    /** The wallet's 宝券 tile. */
    public static Activity openBaoQuan(WalletActivity wallet) throws Exception {
        AppFlow.tap(wallet.bqItem);
        return AppFlow.follow(wallet);
    }

    /** The wallet's 商家资产 tile, then its 转出 (提现 for an enterprise account). */
    public static Activity openMerchantRollOut(WalletActivity wallet) throws Exception {
        AppFlow.tap(wallet.merchantAssetsItem);
        MerchantAssetsActivity merchant = (MerchantAssetsActivity) AppFlow.follow(wallet);
        AppFlow.waitFor(() -> merchant.assetsModel != null);
        AppFlow.tap(merchant.transferOutText);
        return AppFlow.follow(merchant);
    }

    /** The wallet's 个人资产 figure, as shown. */
    public static String personalFigure(WalletActivity wallet) {
        return wallet.personalAssetsValue.getText().toString();
    }

    /** The wallet's 个人资产 tile. */
    public static PersonalAssetsActivity openPersonalAssets(WalletActivity wallet) throws Exception {
        AppFlow.tap(wallet.personalAssetsItem);
        return (PersonalAssetsActivity) AppFlow.follow(wallet);
    }

    /** The texts a user sees, once the screen is laid out (lists make their rows in layout). */
    public static List<String> screen(Activity activity) {
        ShadowLooper.idleMainLooper();
        return AppFlow.texts(activity.getWindow().getDecorView());
    }

    /** Waits until the screen shows this text, scrolling its lists as a user does. */
    public static void shows(Activity activity, String text) throws Exception {
        try {
            scrollTo(activity.getWindow().getDecorView(), text);
        } catch (AssertionError e) {
            List<String> requests = AppFlow.server().http.requests();
            throw new AssertionError(text + " not in " + screen(activity) + "; toast " + AppFlow.toast() + "; last requests "
                    + requests.subList(Math.max(0, requests.size() - 4), requests.size()), e);
        }
    }

    /**
     * Waits until a user sees this text under root, letting the clock run (a list may load after a delay) and
     * scrolling its lists down (and back to the top from the end).
     */
    static View scrollTo(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        AppFlow.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            AppFlow.frame(root);
            return (found[0] = AppFlow.findText(root, text)) != null || scrollLists(root);
        });
        return found[0];
    }

    private static boolean scrollLists(View view) {
        if (view instanceof AbsListView && view.isShown()) {
            AbsListView list = (AbsListView) view;
            if (list.canScrollList(1)) {
                list.scrollListBy(list.getHeight() / 2);
            } else {
                list.setSelection(0);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollLists(((ViewGroup) view).getChildAt(i));
        }
        return false;
    }

    /** Taps the list row that shows this text. */
    public static void tapRow(Activity activity, String text) throws InterruptedException {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    /** Taps the row showing this text of a list under a view (a dialog's, for one), once a user sees it. */
    public static void tapRow(View root, String text) throws InterruptedException {
        View row = row(scrollTo(root, text));
        AbsListView list = (AbsListView) row.getParent();
        AppFlow.tapRow(list, list.getPositionForView(row));
    }

    /** The list row that holds this view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
