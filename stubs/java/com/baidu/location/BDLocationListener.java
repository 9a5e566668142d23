// Stand-in for Baidu Location SDK's com.baidu.location.BDLocationListener (Baidu Location is not served).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
