/*
 * Reports whether an active network is connected, using the connectivity service of the
 * application singleton.
 */
package com.lansatia.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lansatia.common.app.LansatiaApplication;

public class ConnectionUtils {

    public static boolean isNetworkAvailable() {
        // Needs LansatiaApplication.onCreate to have run, since getInstance is null before then.
        ConnectivityManager manager = (ConnectivityManager) LansatiaApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
