/*
 * Stand-in for the JPush client SDK's JCommonService (the real SDK is not served by any registry):
 * the service the app extends (XService) so the push SDK can run in the app's process. There is no
 * push connection here: it is a plain Service that starts, runs and offers no binding.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
