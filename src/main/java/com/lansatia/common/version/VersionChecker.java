/*
 * Decides whether to prompt about a newer app version and shows the prompt as a
 * MyAlertDialogFragment. The newest version comes from the injected TagInteractor's tag data, and
 * the installed one comes from PackageManager. The prompt appears only when the tag version code
 * is higher and more than three whole days have passed since the last prompt. That time is kept in
 * default SharedPreferences.
 */
package com.lansatia.common.version;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.lansatia.common.R;
import com.lansatia.common.app.LansatiaApplication;
import com.lansatia.common.gtm.TagData;
import com.lansatia.common.gtm.TagVersion;
import com.lansatia.common.interactor.TagInteractor;

import javax.inject.Inject;

public class VersionChecker {
    private final static String TAG = VersionChecker.class.getName();
    private static final String LAST_VERSION_SHOWED_DATE = "last_version_showeddate";
    /**
     * One day in milliseconds, 86,400,000, which fits in an int.
     */
    private final static long DAY = 1000 * 60 * 60 * 24;

    @Inject TagInteractor mTagInteractor;

    private FragmentActivity context;

    /**
     * mTagInteractor is filled here, so it is ready before getLastVersion runs.
     */
    public VersionChecker(FragmentActivity context) {
        this.context = context;
        LansatiaApplication.getInstance().getComponent().injectVersionChecker(this);
    }

    public void checkLastVersionAvailable() {
        TagVersion tagVersion = getLastVersion(context);

        if (needToShowMessage(tagVersion)) {
            showUpdateMessage();
        }
    }

    /**
     * The code travels in the arguments Bundle under "code", where onCreateDialog reads it back.
     */
    public MyAlertDialogFragment createDialog(int code) {
        MyAlertDialogFragment dialog = new MyAlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("code", code);
        dialog.setArguments(args);
        return dialog;
    }

    public void showUpdateMessage() {
        MyAlertDialogFragment dialog = createDialog(MyAlertDialogFragment.UPDATE_AVAILABLE);
        dialog.show(context.getSupportFragmentManager(), "dialog");
    }

    public void showNotUpdateMessage() {
        MyAlertDialogFragment dialog = createDialog(MyAlertDialogFragment.UPDATE_NOT_AVAILABLE);
        dialog.show(context.getSupportFragmentManager(), "dialog");
    }

    public TagVersion getLastVersion(Context context) {
        LansatiaApplication application = ((LansatiaApplication) context.getApplicationContext());

        TagData tagData = mTagInteractor.getTagData();
        // Returns null when there is no tag data or it carries no version.
        if (tagData != null && tagData.getTagVersion() != null) {
            return tagData.getTagVersion();
        }
        return null;
    }

    private boolean needToShowMessage(TagVersion tagVersion) {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        if (needUpdate(tagVersion)) {
            long lastDate = sharedPref.getLong(LAST_VERSION_SHOWED_DATE, 0);
            // Integer division rounds down, so 3 days 23 hours counts as 3 and does not show
            // again; another prompt needs at least 4 whole days.
            long days = (System.currentTimeMillis() - lastDate) / DAY;

            // A stored 0 means the prompt was never shown. When returning true, the current time
            // is saved with a synchronous commit, so each prompt restarts the wait.
            if (lastDate == 0 || days > 3) {
                // more than 3 days since last showed
                sharedPref.edit().putLong(LAST_VERSION_SHOWED_DATE, System.currentTimeMillis()).commit();
                return true;
            }
        }
        return false;
    }

    private boolean needUpdate(TagVersion tagVersion) {
        TagVersion appVersion = getCurrentVersion(context);

        // A missing version or an installed code of 0 or less never triggers an update; installed
        // 12 with tag 13 does, 12 with 12 does not.
        if (appVersion != null && appVersion.getCode() > 0 && tagVersion != null && tagVersion.getCode() > appVersion.getCode()) {
            return true;
        }

        return false;
    }

    public static TagVersion getCurrentVersion(Context context) {
        TagVersion appVersion = null;
        try {
            // Looks up the package named by the app_package string and returns null if
            // PackageManager does not know it.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getString(R.string.app_package), 0);
            appVersion = new TagVersion();
            appVersion.setCode(pInfo.versionCode);
            appVersion.setName(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getAppVersion", e);
        }
        return appVersion;
    }
}
