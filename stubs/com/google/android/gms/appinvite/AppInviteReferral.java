// Stand-in for Play services' invitation referral: the deep link is the intent's data.
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class AppInviteReferral {

    public static String getDeepLink(Intent intent) {
        return intent != null && intent.getData() != null ? intent.getData().toString() : null;
    }
}
