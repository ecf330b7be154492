/*
 * Stand-in for the Baidu location SDK's LocationClient (the real SDK is not served by any
 * registry). The app only creates and configures it and stops it when its screen closes; it never
 * starts it nor registers a listener (the driver's position is sent by MyService through Android's
 * LocationManager), so this client keeps nothing and has no fix to take.
 */
package com.baidu.location;

import android.content.Context;

public class LocationClient {

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void stop() {
        // Never started, so nothing runs to be stopped.
    }
}
