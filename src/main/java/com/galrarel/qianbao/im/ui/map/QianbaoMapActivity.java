/*
 * Lets the user send their position into a chat and opens a received position in an outside map
 * app. startForLocation launches this screen for a result, using GET_LOCATION_MODE as both request
 * code and result code. initData picks the freshest last-known fix from the enabled location
 * providers. The send button returns that fix and the typed address under the three extra keys.
 * showLocation builds a geo: URI and hands it to whatever app handles ACTION_VIEW.
 */
package com.galrarel.qianbao.im.ui.map;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.map.QianbaoLocation;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 位置：聊天里“位置”按钮打开本页取当前位置（最近一次定位），可填写地址后发送，结果以
 * extraLatitude/extraLongitude/extraAddress 返回（结果码 GET_LOCATION_MODE）。查看对方发来的位置时
 * 交给手机上的地图应用（geo: 链接）。
 */
public class QianbaoMapActivity extends BaseActivity {

    /**
     * Keys of the result Intent's extras; the caller reads the values back with these same
     * constants.
     */
    public static final String extraLatitude = "latitude";
    public static final String extraLongitude = "longitude";
    public static final String extraAddress = "address";

    /**
     * Set only by initData when a fix exists; otherwise the send button stays disabled, so the
     * zero defaults are not returned.
     */
    private double latitude;
    private double longitude;
    private TextView coordinateView;
    private EditText addressEdit;
    private Button sendButton;

    /** 为聊天取位置。 */
    public static void startForLocation(Activity activity) {
        Intent intent = new Intent(activity, QianbaoMapActivity.class);
        activity.startActivityForResult(intent, QianbaoLocation.GET_LOCATION_MODE);
    }

    /** 在地图应用里显示一个位置；没有地图应用时提示。 */
    public static void showLocation(Context context, double latitude, double longitude, int mode, String address) {
        // The address is URI-encoded inside parentheses so the map app can use it as the pin
        // label, and with no address the label is left out. For latitude 31.2, longitude 121.5 and
        // address Home the URI is geo:31.2,121.5?q=31.2,121.5(Home).
        String label = TextUtils.isEmpty(address) ? "" : "(" + Uri.encode(address) + ")";
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + label);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a non-Activity context, such as an Application or Service,
        // needs FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ShowUtils.showToast(context, "没有可以显示位置的地图应用");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qianbao_map;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("位置");
    }

    @Override
    public void initViews(Context context, View view) {
        coordinateView = (TextView) findViewById(R.id.map_coordinate);
        addressEdit = (EditText) findViewById(R.id.map_address);
        sendButton = (Button) findViewById(R.id.map_send);
    }

    @Override
    public void initData() {
        super.initData();
        Location best = null;
        try {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are asked, and among their cached fixes the one with the
            // largest timestamp wins, so an older GPS fix loses to a newer network fix.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            best = null;
        }
        if (best != null) {
            latitude = best.getLatitude();
            longitude = best.getLongitude();
            // Five decimals, so a latitude of 31.230416 shows as 31.23042.
            coordinateView.setText(String.format("纬度 %.5f，经度 %.5f", latitude, longitude));
        } else {
            coordinateView.setText("暂时无法获取当前位置");
        }
        sendButton.setEnabled(best != null);
    }

    @Override
    public void bindListener() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(extraLatitude, latitude);
                data.putExtra(extraLongitude, longitude);
                data.putExtra(extraAddress, addressEdit.getText().toString().trim());
                // GET_LOCATION_MODE is passed as the result code instead of RESULT_OK, so the
                // caller must compare resultCode against it.
                setResult(QianbaoLocation.GET_LOCATION_MODE, data);
                finish();
            }
        });
    }
}
