package com.lansatia.common.license;

import android.app.Activity;
import android.provider.Settings;

import com.lansatia.common.R;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.ServerManagedPolicy;

public class LansatiaLicense implements MyLicenseCheckerCallback.MyLicenseCheckerInterface {

    private Activity activity;
    private LicenseChecker mChecker;
    private final static String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    // Replace with the app's own random salt.
    private final static byte[] SALT = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public LansatiaLicense(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new LicenseChecker on every call, retries included, and replaces the previous
     * reference.
     */
    public void checkLicense() {
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        mChecker = new LicenseChecker(activity,
                new ServerManagedPolicy(activity,
                        new AESObfuscator(SALT,
                                activity.getResources().getString(R.string.app_package), deviceId)),
                BASE64_PUBLIC_KEY);
        mChecker.checkAccess(new MyLicenseCheckerCallback(activity, this));
    }

    @Override
    public void retry() {
        checkLicense();
    }

    /**
     * Valid only after checkLicense, because mChecker is assigned nowhere else.
     */
    public void destroy() {
        mChecker.onDestroy();
    }
}
