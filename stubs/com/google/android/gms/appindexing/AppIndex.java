// Stand-in for Play services' app indexing, which is not served here: start and end keep the
// action given, so a run or test can see what was indexed.
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    public static final class AppIndexApi {
        public Action started;
        public Action ended;

        public void start(GoogleApiClient client, Action action) {
            started = action;
            Log.i("AppIndex", "start " + action.object.url);
        }

        public void end(GoogleApiClient client, Action action) {
            ended = action;
            Log.i("AppIndex", "end " + action.object.url);
        }
    }
}
