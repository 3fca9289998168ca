/*
 * Keeps Baidu location state in static fields for the whole app. startLocationListener builds,
 * configures and starts a LocationClient and registers MyLocationListenner, which writes each
 * valid fix into qianbaoLocation and the current address fields. onceLocation stores one shared
 * callback in mCallback and starts or prods the client; the listener later reports success or
 * failure through that same callback. Because all state is static, a later onceLocation call
 * replaces the callback of an earlier one.
 */
package com.galrarel.qianbao.im.utils.map;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.map.QianbaoLocation;
import com.galrarel.qianbao.im.service.QBWifiService;

public class QianbaoMapUtil {

	private static String TAG = QianbaoMapUtil.class.getName();
	public static Object object = new Object();
	public static LocationClient mLocClient;
	public static LocationCallback mCallback;
	public static MapView mapView = null;
	/**
	 * Replaced with a new object on each valid fix rather than changed in place, so a reference
	 * taken earlier keeps the older coordinates.
	 */
	public static QianbaoLocation qianbaoLocation = new QianbaoLocation();
	public static MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * Reference point that every fix is measured against in the listener; both values stay 0 until
	 * set from outside this class.
	 */
	public static double requestlongitude = 0;
	public static double requestLatitude = 0;

	public static String currentProvince = "";
	public static String currentCity = "";
	public static String currentCityCode = "";
	public static String currentDistrict = "";
	public static String currentStreet = "";
	public static String currentStreetNumber = "";  
	/**
	 * Read as kilometres: the broadcast threshold is (distanceLimit - 1) * 1000 metres, so 50
	 * gives 49000 m.
	 */
	public static float distanceLimit = 50.0f;
	/**
	 * Starts true and turns false at the first valid fix; nothing in this class sets it back to
	 * true.
	 */
	public static boolean isAlwaysFailed = true;
	
	public interface LocationCallback{
		public void location(boolean isSuccess);
	}

	public static void initMap(Context context) {
		SDKInitializer.initialize(context);
	}

	public static void startLocationListener(Context context){
		// 定位初始化
		mLocClient = new LocationClient(context);

		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps

		option.setCoorType("bd09ll"); // 设置坐标类型
		// A 60000 ms span asks for a new fix about once a minute while started, so the listener
		// fires again and again, not just once.
		option.setScanSpan(60000);
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);

		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);

		mLocClient.start();
		// A location request is issued only when the client reports that it has started; otherwise
		// the call just logs.
		if (mLocClient != null && mLocClient.isStarted()) {
			Log.i("start", "location服务开始");
			mLocClient.requestLocation();
		} else
			Log.i("LocSDK_2.0_Demo1", "locClient is null or not started");
	}

	public static void onceLocation(LocationCallback callback){
		mCallback = callback;
		// After any earlier success the callback gets true at once from the stored fix, and it can
		// be called again when the requested fix arrives.
		if(!isAlwaysFailed)
			callback.location(true);
		// The first call creates the client with the application context, and
		// startLocationListener already issues the request, hence the return.
		if(mLocClient == null){
		    startLocationListener(QianbaoApplication.getInstance().getApplicationContext());
			return;
		}
		if(!mLocClient.isStarted())
			mLocClient.start();
		mLocClient.requestLocation();
	}
	/*************************************************
	 ***********************Location******************
	 *************************************************/

	/**
	 * 监听函数，有新位置的时候更新当前位置信息并通知回调
	 */
	public static class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A missing fix or a zero or Double.MIN_VALUE coordinate counts as failure; the stored
			// location and address fields keep their earlier values.
			if (location == null || location.getLatitude() == 0.0
					|| location.getLongitude() == 0.0 ||
					location.getLatitude() == Double.MIN_VALUE || location.getLongitude()==Double.MIN_VALUE){
				
				if(mCallback != null)
					mCallback.location(false);
				return;
			}

			qianbaoLocation = new QianbaoLocation();
			qianbaoLocation.setLatitude(location.getLatitude());
			qianbaoLocation.setLongitude(location.getLongitude());
			qianbaoLocation.setAddStr(location.getAddrStr());
			// Address fields change only for GPS or network fixes; any other fix type updates the
			// coordinates but leaves the previous address.
			if(location.getLocType() == BDLocation.TypeGpsLocation){
				currentCityCode = location.getCityCode();
				currentDistrict = location.getDistrict();
				currentStreet = location.getStreet();
				currentStreetNumber = location.getStreetNumber();

				currentCity = location.getCity();
				currentProvince = location.getProvince();
			}else if(location.getLocType() == BDLocation.TypeNetWorkLocation){
				currentCityCode = location.getCityCode();
				currentDistrict = location.getDistrict();
				currentStreet = location.getStreet();
				currentStreetNumber = location.getStreetNumber();

				currentCity = location.getCity();
				currentProvince = location.getProvince(); 

			}
			isAlwaysFailed = false;

			if(mCallback != null){
				mCallback.location(true);
			}
			// Example: with the default limit, a fix 49500 m from the requested point passes 49500
			// >= 49000 and sends ACTION_LOCATION_CHANGED.
			float distance = calcDstDistance(requestlongitude, requestLatitude);
			if(distance >= (distanceLimit-1) * 1000){      
				QianbaoApplication.getInstance().sendBroadcast(new Intent(QBWifiService.ACTION_LOCATION_CHANGED));
			}   
		}
	}

	/**
	 * Returns the distance in metres from the given point to the last stored fix, using
	 * Location.distanceTo on the stored latitude and longitude.
	 */
	public static float calcDstDistance(double longitude, double latitude){
		Location dstLocation = new Location("Point Dst");
		dstLocation.setLatitude(latitude);
		dstLocation.setLongitude(longitude);
		Location pt = new Location("Point Lbs");
		pt.setLatitude(qianbaoLocation.latitude);
		pt.setLongitude(qianbaoLocation.longitude);
		return dstLocation.distanceTo(pt);
	}

	/************** 定位信息 *************/	

	public static String getCurrentProvince() {
		return currentProvince == null ? "":currentProvince;
	}

	public static String getCurrentCity() {
		return currentCity == null ? "":currentCity;
	}

	public static String getCurrentCityCode() {
		// Unlike the other getters this one has no empty-string fallback, so it can return null.
		return currentCityCode ;
	}

	public static String getCurrentDistrict() {
		return currentDistrict == null ? "":currentDistrict;
	}

	public static String getCurrentStreet() {
		return currentStreet == null ? "":currentStreet;
	}

	public static String getCurrentStreetNumber() {
		return currentStreetNumber == null ? "":currentStreetNumber;
	}


}
