// Stand-in for the Baidu location SDK: there is no location service here, so each request answers a failed fix.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
