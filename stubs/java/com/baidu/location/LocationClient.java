// Stand-in for Baidu Location SDK's com.baidu.location.LocationClient (Baidu Location is not served): there is no
// positioning service here, so a started client never gets a fix and its listeners are never called.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is not kept here, unlike the real client, which needs it to reach its location
     * service.
     */
    public LocationClient(Context context) {}

    public void registerLocationListener(BDLocationListener listener) { if (listener != null) listeners.add(listener); }
    public void unRegisterLocationListener(BDLocationListener listener) { listeners.remove(listener); }
    public void setLocOption(LocationClientOption option) { this.option = option; }
    public LocationClientOption getLocOption() { return option; }
    public void start() { started = true; }
    public void stop() { started = false; }
    public boolean isStarted() { return started; }
}
