/*
 * Builds the user's baoquan assets screen: a non-scrolling ViewFlow at the top with day, month and
 * total income, three record-list fragments under a tab strip, and use and obtain buttons that
 * open menu dialogs. initViews builds every view, fills the flow with zero-safe amounts through
 * refreshIncomeView, then shows a waiting dialog and requests the asset data, handing this
 * activity to the response listener. The static helpers take the activity as a parameter, so the
 * separate listener classes of this package can open the menu dialogs, run a host auth request and
 * start the HTML page activity.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.baoquan.BaoQuanAssert;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.goods.AdBannerAdapter;
import com.galrarel.qianbao.im.ui.login.HostAuthRequest;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.LayersLayout;
import com.galrarel.qianbao.im.views.MyPromptDialog;
import com.galrarel.qianbao.im.views.viewflow.CircleFlowIndicator;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;
import com.galrarel.qianbao.im.views.viewpageindicator.TabPageIndicator;

import java.util.ArrayList;

import org.json.JSONObject;

public class BaoQuanActivity extends BaseActivity implements PasswordInputListener {
    /** 使用/领取 按钮*/
    TextView useButton, obtainButton;
   /** 底部按钮布局*/
    RelativeLayout frameLayout;
    /**宝券资产*/
    BaoQuanAssert assertInfo;
    String currentTitle;
    /**顶部 viewflow, viewflow adapter, viewflow indicator*/
    private ViewFlow viewFlow;
    private AssetsPagerAdapter flowAdapter;
    private CircleFlowIndicator flowIndicator;
    /**宝券记录 fragment， tab indicator*/
    private ArrayList<Fragment> fragments;
    private TabPageIndicator indicator;
    private LayersLayout layersLayout;
    private ViewPager viewPager;
    String[] tabTitles;
    /** Where "使用宝券 - 钱红包" leads; a default is put in when it is first used. */
    String qhbUrl;

    @Override
    public int getLayoutId() {
        return R.layout.baoquan_tab_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so it applies to the window and views created
        // from then on; MX2 devices get a separate background theme instead of the transparent
        // overlay action bar one.
        if (!Utils.isMX2()) {
            setTheme(R.style.QBTheme_Holo_OverlayActionBar_Transparent);
        } else {
            setTheme(R.style.QBTheme_Holo_MX2Background);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onPasswordInput(String targetAccount) {
        // This is the only write to qhbUrl in this class: whatever string the callback passes as
        // targetAccount is kept as the link.
        qhbUrl = targetAccount;
    }

    @Override
    public void initViews(Context context, View view) {
        mActionBar.setTitle("我的宝券");

        viewFlow = (ViewFlow) findViewById(R.id.viewflow);
        flowIndicator = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
        flowAdapter = new AssetsPagerAdapter(this, viewFlow);
        viewFlow.setFlowIndicator(flowIndicator);
        viewFlow.setAdapter(flowAdapter);
        // The flow starts at AdBannerAdapter.LOOP_OFFSET and takes AdBannerAdapter.adCount as its
        // data count, the same values the ad banner uses; scrolling is then disabled, and the
        // auto-flow timer is stopped right after its 5000 ms span is set.
        viewFlow.setSelection(AdBannerAdapter.LOOP_OFFSET);
        viewFlow.setCanScroll(false);
        viewFlow.setDateCount(AdBannerAdapter.adCount);
        viewFlow.setTimeSpan(5000L);
        viewFlow.stopAutoFlowTimer();
        layersLayout = (LayersLayout) findViewById(R.id.layerslayout);
        layersLayout.setView(viewFlow);
        frameLayout = (RelativeLayout) findViewById(R.id.framelayout);
        // On MX2 only the top padding is dropped to 0; left, right and bottom keep their laid-out
        // values.
        if (Utils.isMX2()) {
            frameLayout.setPadding(frameLayout.getPaddingLeft(), 0, frameLayout.getPaddingRight(), frameLayout.getPaddingBottom());
        }
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        // TabPagerAdapter.getPageTitle indexes this array by page position, so it needs at least
        // as many entries as there are fragments (three here), or the title lookup throws
        // ArrayIndexOutOfBoundsException.
        tabTitles = getResources().getStringArray(R.array.baoquan_tab_array);
        useButton = (TextView) findViewById(R.id.use);
        obtainButton = (TextView) findViewById(R.id.obtain);
        fragments = new ArrayList<Fragment>();
        // Each tab's list fragment gets a different numeric argument and this activity; the pager
        // adapter hands back these same instances instead of creating new ones.
        fragments.add(new BaoQuanListFragment(30, this));
        fragments.add(new BaoQuanListFragment(31, this));
        fragments.add(new BaoQuanListFragment(32, this));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The indicator is bound only after the pager has its adapter, and page changes are
        // observed through the indicator's listener.
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new TabPageChangeListener(this));

        // Fills the flow before the request is sent, so while it is pending the three slots show
        // whatever a fresh BaoQuanAssert holds, with empty or null amounts shown as a formatted 0.
        refreshIncomeView();

        showWaitingDialog();

        JSONObject params = new JSONObject();
        // Sends an empty JSON object as parameters; both the type token and the response listener
        // get this activity, and failures go to the inherited mErrorListener.
        getDataFromServer(ServerUrl.URL_PERSON_BAOQUAN_PROPERTY, params, new BaoQuanAssertTypeToken(this), new BaoQuanAssertResponseListener(this), mErrorListener);
    }

    /**
     * 更新宝券的资产状况
     */
    final void refreshIncomeView() {
        // Requires initViews to have created flowAdapter and flowIndicator first. A null
        // assertInfo is replaced by a new BaoQuanAssert that stays in the field, so later calls
        // reuse it.
        if (assertInfo == null) {
            assertInfo = new BaoQuanAssert();
        }
        // Slot order is day, month, total, and the flow adapter receives the list in that order.
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(formatAmount(assertInfo.getDayBqIncome()));
        list.add(formatAmount(assertInfo.getMonthBqIncome()));
        list.add(formatAmount(assertInfo.getTotalBqIncome()));
        flowIndicator.requestLayout();
        viewFlow.setFlowIndicator(flowIndicator);
        flowAdapter.setItems(list);
    }

    /**
     * Empty or null amounts become "0" before Utils.format; for example null turns into
     * Utils.format("0"), while "12.5" is passed on unchanged.
     */
    private static String formatAmount(String amount) {
        return Utils.format(TextUtils.isEmpty(amount) ? "0" : amount);
    }

    @Override
    public void bindListener() {
        useButton.setOnClickListener(new UseBaoQuanClickListener(this));
        obtainButton.setOnClickListener(new GetBaoQuanClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // viewFlow is still null if initViews never ran, so the timer is stopped only when it
        // exists.
        if (viewFlow != null) viewFlow.stopAutoFlowTimer();
    }

    /** 显示使用宝券的菜单对话框 */
    static void showUseDialog(BaoQuanActivity activity, String title) {
        // Each call builds a new MyPromptDialog with button mode 4 and the given title; the menu
        // is inflated without a parent, and its shopping entry is hidden, so of its two entries
        // only the qhb one stays visible.
        MyPromptDialog dialog = new MyPromptDialog(activity);
        dialog.setButtonVisiableModel(4);
        dialog.setTitle(title);
        View menuView = activity.getLayoutInflater().inflate(R.layout.use_baoquan_menu, null);
        menuView.findViewById(R.id.use_baoquan_qhb).setOnClickListener(new OpenQhbUrlClickListener(activity, dialog));
        menuView.findViewById(R.id.use_baoquan_shopping).setVisibility(View.GONE);
        dialog.setCustomView(menuView);
        dialog.setClickListener(new PromptDialogClickListener(activity, dialog));
        dialog.showDialog();
    }

    /** 显示获取宝券的菜单对话框 */
    static void showObtainDialog(BaoQuanActivity activity, String title) {
        // Same dialog setup as showUseDialog, but both menu entries stay visible: sign goes to
        // LoginThenCompassClickListener and task to TaskHomeClickListener, each holding the
        // activity and the dialog.
        MyPromptDialog dialog = new MyPromptDialog(activity);
        dialog.setButtonVisiableModel(4);
        dialog.setTitle(title);
        View menuView = activity.getLayoutInflater().inflate(R.layout.obtain_baoquan_menu, null);
        menuView.findViewById(R.id.obtain_baoquan_sign).setOnClickListener(new LoginThenCompassClickListener(activity, dialog));
        menuView.findViewById(R.id.obtain_baoquan_task).setOnClickListener(new TaskHomeClickListener(activity, dialog));
        dialog.setCustomView(menuView);
        dialog.setClickListener(new ObtainPromptClickListener(activity, dialog));
        dialog.showDialog();
    }

    /** 对链接的 host 发起请求，结果交给回调处理 */
    static void openUrlWithAuth(BaoQuanActivity activity, String url) {
        // A null or empty url does nothing. Otherwise only the host of the parsed url goes to
        // HostAuthRequest, while the full url is handed to OpenHtmlCallback; Uri.getHost returns
        // null for a url with no authority part, such as a bare path.
        if (!TextUtils.isEmpty(url)) {
            HostAuthRequest request = new HostAuthRequest(activity);
            request.setHost(Uri.parse(url).getHost());
            request.setCallback(new OpenHtmlCallback(activity, url));
            request.start();
        }
    }

    /** 在网页中打开链接 */
    static void openHtmlPage(BaoQuanActivity activity, String url) {
        // Opens BaseHtmlActivity with the url under the "url" extra and "actionbar_refresh" set to
        // true; the intent is built from activity.mContext but started from the activity itself.
        Intent intent = new Intent(activity.mContext, BaseHtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("actionbar_refresh", true);
        activity.startActivity(intent);
    }

    /**显示宝券记录的列表的Adapter*/
    final class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The adapter is a non-static inner class, so it reads the activity's tabTitles and
         * fragments directly, and getCount follows the fragments list size.
         */
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public final Fragment getItem(int position) {
            // Returns the prebuilt fragment from the list instead of a new one, so position must
            // stay below fragments.size().
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }
    }
}
