/*
 * Hosts the nearby-store web page and ties it to a city for the user. On start it uses the city
 * cached in this activity's preferences. Failing that, it maps the located city code to a
 * supported city, records it and caches it; if that also fails, it loads the page with no city. A
 * city picked on another screen comes back through onActivityResult and reloads the page. The page
 * reports its area and type filters through the JavaScript bridge, and the search menu item opens
 * the native store search with the current city, area and type.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.LocationJsBridge;
import com.galrarel.qianbao.im.logic.city.O2OLocalStore;
import com.galrarel.qianbao.im.model.o2o.O2OEntryJsParamsBean;
import com.galrarel.qianbao.im.model.o2o.O2OSupportCity;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.WapJsBridge;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;

public class AspectantStoreSearchHtmlActivity extends BaseHtmlActivity {
    /** 标题上显示的城市名 */
    String title;


    /**
     * Every load starts from this address, and loadCityUrl adds cityId and cityName to it as query
     * parameters.
     */
    private static final Uri HTML_URL = Uri.parse("https://shop.storefront.example/near-store/shopList.html");
    /**
     * Set by the page through getAreaType and 0 until then; both ids are passed on to the native
     * store search.
     */
    private int areaId;
    private int typeId;
    private String cityName;
    private int cityId;

    private SharedPreferences preferences;

    private View.OnClickListener titleClickListener = new StoreSearchHtmlClickListener(this);

    @Override
    public void initData() {
        title = "未知城市";
        preferences = getPreferences(MODE_PRIVATE);
        // A cached id of 0 counts as no city, since 0 is also the default when nothing has been
        // cached.
        cityId = preferences.getInt("city_id_cache", 0);
        cityName = preferences.getString("city_name_cache", null);
        if (cityId == 0) {
            String baiduCode = QianbaoMapUtil.getCurrentCityCode();
            double lon = QianbaoMapUtil.qianbaoLocation.getLongitude();
            double lat = QianbaoMapUtil.qianbaoLocation.getLatitude();
            // Location is used only when a city code exists and neither coordinate is exactly 0.
            if (!TextUtils.isEmpty(baiduCode) && lon != 0 && lat != 0) {
                final O2OSupportCity supportCity =
                        O2OLocalStore.getInstance().getCityByBaiduCode(baiduCode);
                if (supportCity != null) {
                    cityId = supportCity.getCityId();
                    cityName = supportCity.getCityName();
                    // A city found by location is added to the history and cached, so a later
                    // start reads it from the cache and skips this lookup.
                    O2OLocalStore.getInstance().addCityHistory(this, cityId, cityName);
                    saveCityCache();
                } else {
                    // With no usable location, or a city not in the supported list, the page loads
                    // without parameters under the unknown-city title, and cityId stays 0.
                    setTitle(title);
                    loadUrl(HTML_URL.toString());
                    return;
                }
            } else {
                setTitle(title);
                loadUrl(HTML_URL.toString());
                return;
            }
        }
        loadCityUrl();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setCustomView(R.layout.html_aspectant_nearbystore_entry);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 0 is the value onOptionsItemSelected matches to start the store search.
        MenuItem searchItem = menu.add(Menu.NONE, 0, 0, null);// 菜单栏添加搜索
        searchItem.setIcon(R.drawable.o2o_nearby_store_search);
        MenuItemCompat.setShowAsAction(searchItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case 0:
                AspectantNearByStoreActivity.start(this, cityId, areaId, typeId);// 跳转页面
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        findViewById(R.id.tv_title).setOnClickListener(titleClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 8793 that carries data changes the city; a missing
        // id extra reads as 0.
        if (requestCode == 8793 && resultCode == RESULT_OK && data != null) {
            cityId = data.getIntExtra("choosen_city_id", 0);
            cityName = data.getStringExtra("choosen_city_name");
            O2OLocalStore.getInstance().addCityHistory(this, cityId, cityName);
            saveCityCache();
            loadCityUrl();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the page outright instead of passing the event to the base class.
        finish();
    }

    @Override
    public WapJsBridge createJsInterface() {
        return new AreaTypeJsInterface(this);
    }

    private final class AreaTypeJsInterface extends LocationJsBridge {

        public AreaTypeJsInterface(final BaseActivity activity) {
            super(activity);
        }

        /**
         * The page's script calls this with a JSON string, and the bean's area and type replace
         * the stored ids. Malformed JSON throws, and so does null input, which yields a null bean.
         * In both cases the catch keeps the previous ids.
         */
        @JavascriptInterface
        public final void getAreaType(final String areaType) {
            final Gson gson = new Gson();
            try {
                final O2OEntryJsParamsBean paramsBean =
                        gson.fromJson(areaType, O2OEntryJsParamsBean.class);
                areaId = paramsBean.getArea();
                typeId = paramsBean.getType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void saveCityCache() {
        // apply writes in the background, so saving the cache does not block the UI thread.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("city_id_cache", cityId);
        editor.putString("city_name_cache", cityName);
        editor.apply();
    }

    /**
     * Example: city 131 named Beijing loads shopList.html?cityId=131&cityName=Beijing, with the
     * builder percent-encoding the name.
     */
    private void loadCityUrl() {
        setTitle(cityName);
        Uri.Builder urlBuilder = HTML_URL.buildUpon();
        urlBuilder.appendQueryParameter("cityId", String.valueOf(cityId));
        urlBuilder.appendQueryParameter("cityName", String.valueOf(cityName));
        loadUrl(urlBuilder.toString());
    }
}
