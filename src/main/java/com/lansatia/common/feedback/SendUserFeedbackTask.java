/*
 * Builds a feedback email and opens a mail-app chooser for it. The email holds the user's message
 * and app and device details, plus an optional screenshot and an optional logcat attachment.
 * execute shows a cancelable progress dialog, runs doInBackground on the io scheduler and returns
 * the chooser intent to the main thread, where it is started for result with SEND_REPORT. The
 * screenshot comes from the UserFeedback singleton, so it must be captured before execute, and
 * attachments go into temporary files in the external cache directory.
 */
package com.lansatia.common.feedback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.lansatia.common.R;
import com.lansatia.common.util.CommonUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendUserFeedbackTask
{

    private static final String TAG = SendUserFeedbackTask.class.getCanonicalName();
    /**
     * Request code for the chooser. UserFeedbackActivity checks it in onActivityResult to close
     * itself when the chooser returns.
     */
    public static final int SEND_REPORT = 101;

    private Activity context;
    private boolean sendLog;
    private boolean sendScreenshot;
    private String message;
    private SendLogTaskInterface listener;
    private ProgressDialog progressDialog;

    /**
     * At most 100000 characters are kept from the end of the log text.
     */
    private final int MAX_LOG_LENGTH = 1000*100;
    /**
     * URIs of the attachments, filled in doInBackground and sent as EXTRA_STREAM. An attachment
     * that could not be produced is simply missing.
     */
    private ArrayList<Uri> uris = new ArrayList<>();

    public interface SendLogTaskInterface
    {
        /**
         * Called with true after the chooser intent has been delivered, and with false if the
         * progress dialog is cancelled.
         */
        public void logfinish(boolean success);
    }

    public SendUserFeedbackTask(Activity context, String message, boolean sendLog, boolean sendScreenshot)
    {
        this(context);
        this.message = message;
        this.sendLog = sendLog;
        this.sendScreenshot = sendScreenshot;
    }

    public void setListener(SendLogTaskInterface l)
    {
        this.listener = l;
    }

    public SendUserFeedbackTask(Activity context)
    {
        this.context = context;
    }

    /**
     * Must be called on the UI thread, because onPreExecute shows a dialog. onNext runs before
     * onCompleted on the main thread, so the chooser starts first, then the dialog is dismissed
     * and the listener gets true.
     */
    public void execute()
    {
        onPreExecute();
        Observable.create(new Observable.OnSubscribe<Intent>() {
            @Override
            public void call(Subscriber<? super Intent> subscriber) {
                subscriber.onNext(doInBackground());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Intent>() {
                    @Override
                    public void onCompleted() {
                        if (SendUserFeedbackTask.this.progressDialog != null)
                        {
                            try
                            {
                                // dismiss throws if the dialog's window is already detached. The
                                // exception is swallowed so the listener still gets its call.
                                SendUserFeedbackTask.this.progressDialog.dismiss();
                            }
                            catch (Exception ignored) {}
                        }

                        if (SendUserFeedbackTask.this.listener != null)
                        {
                            SendUserFeedbackTask.this.listener.logfinish(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Intent res) {
                        context.startActivityForResult(res, SEND_REPORT);
                    }
                });
    }

    /**
     * Cancelling only reports false to the listener. It does not unsubscribe, so the background
     * work and the chooser launch still go ahead.
     */
    DialogInterface.OnCancelListener progressListener = new DialogInterface.OnCancelListener()
    {
        @Override
        public void onCancel(DialogInterface dialog)
        {
            Log.d(TAG, "Cancel LogTask!!");
            if (SendUserFeedbackTask.this.listener != null)
            {
                SendUserFeedbackTask.this.listener.logfinish(false);
            }
        }
    };

    protected void onPreExecute() {
        progressDialog = createProgressDialog(context, context.getString(R.string.loading), this.progressListener);
        progressDialog.show();
    }

    protected Intent doInBackground()
    {
        if (sendScreenshot)
        {
            Uri scrUri = getScreenshotUri();
            if (scrUri != null) uris.add(scrUri);
        }
        if (sendLog)
        {
            Uri logUri = getLogFileUri();
            if (logUri != null) uris.add(logUri);
        }
        StringBuilder log = new StringBuilder();

        // Keeps the last MAX_LOG_LENGTH characters. For 150000 characters, start is 50000 and the
        // first 50000 are removed; for up to 100000 characters, start is 0 and nothing is removed.
        int start = Math.max(log.length()-MAX_LOG_LENGTH, 0);
        if (start > 0)
        {
            log.delete(0, start);
        }

        PackageInfo pInfo = null;
        try
        {
            // A missing package is logged, and the version then falls back to "Nan" instead of
            // failing the report.
            pInfo = this.context.getPackageManager().getPackageInfo(context.getString(R.string.app_package), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e(TAG, "getPackageInfo", e);
        }

        String msg = this.message != null ? this.message + "\n\n\n" : "";
        String appname = context.getResources().getString(R.string.app_name);
        String version = pInfo != null ? pInfo.versionName : "Nan";
        String attachMsg = "Device id: " + CommonUtil.getUserDeviceId(context) + "\n";

        // When a message is present, three newlines separate it from lines giving the app name and
        // version, OS release, device and device id. Inserting "\n" and then head at index 0 puts
        // head, a newline, and then the log text in that order.
        String head = msg + appname + ": " + version + "\nOS: " + Build.VERSION.RELEASE
                + "\ndevice: " + Build.DEVICE + "\n" + attachMsg;
        log.insert(0, "\n");
        log.insert(0, head);

        // SEND_MULTIPLE lets several attachments share one message. EXTRA_STREAM is set only when
        // at least one attachment exists.
        final Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, appname + " bug report");
        emailIntent.putExtra(Intent.EXTRA_TEXT, log.toString());
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getResources().getString(R.string.DeveloperMail)});
        emailIntent.setType("text/xml");
        if (uris != null && uris.size() > 0)
        {
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }

        return Intent.createChooser(emailIntent, context.getResources().getString(R.string.ChooseMailApp));

    }

    /**
     * Returns null when no feedback data was captured, when its bitmap is null, or when
     * compression or writing fails. Otherwise it returns a temp file named like "screenshot…jpg".
     */
    private Uri getScreenshotUri()
    {
        UserFeedbackData userFeedbackData = UserFeedback.userFeedbackData().getFeedbackData();
        byte[] screenshot = null;
        if (userFeedbackData != null)
            screenshot = getScreenshotBytes(userFeedbackData.getScreenshot());

        if (screenshot != null)
        {
            return writeData("screenshot", ".jpg", screenshot);
        }
        else
            return null;
    }

    private byte[] getScreenshotBytes(Bitmap screenshot)
    {
        byte[] result = null;
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // Uses JPEG at quality 70. A null bitmap throws here, the exception is caught, and the
            // method returns null.
            screenshot.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            result = baos.toByteArray();
        }
        catch (Exception e)
        {
            Log.e(TAG, "getScreenshotBytes", e);
        }

        return result;
    }

    /**
     * Runs logcat with -d, so it dumps the current buffer and exits instead of streaming, with -v
     * time for timestamped lines and the extra "lansatia" argument. The full output is read before
     * the process is destroyed, and an IOException gives null.
     */
    private Uri getLogFileUri()
    {
        Uri logFileUri = null;
        try
        {
            final ArrayList<String> commandLine = new ArrayList<>();
            commandLine.add("logcat");
            commandLine.add("-d");
            commandLine.add("-v");
            commandLine.add("time");
            commandLine.add("lansatia");

            Process process = Runtime.getRuntime().exec(commandLine.toArray(new String[0]));

            InputStream in = process.getInputStream();

            byte[] bytes = readBytes(in);
            in.close();
            process.destroy();

            logFileUri = writeData("log", ".txt", bytes);
        } catch ( IOException e ) {
            Log.e(TAG, "Send log: " + e.getMessage());
        }

        return logFileUri;
    }

    /**
     * Writes the bytes to a new temp file in the app's external cache directory and returns its
     * file URI. Returns null when that directory is unavailable. Any failure to create or write
     * the file is logged, reported to Crashlytics, and also gives null.
     */
    public Uri writeData(String prefix, String suffix, byte[] bytes)
    {
        Uri uri = null;

        try
        {
            // Does the external storage exist?  If not, we can't write.
            File dir = context.getExternalCacheDir();
            if (dir != null)
            {
                if (!dir.isDirectory())
                {
                    dir.mkdir(); // If we couldn't read a directory, try to create it
                }
                if (!dir.isDirectory())
                {
                    throw new IOException("Unable to create directory EZ_time_tracker. Maybe the SD card is mounted?");
                }

                // Create a temp file in the external cache directory
                File outFile = File.createTempFile(prefix, suffix, dir);

                // Now write data to it
                FileOutputStream fos = new FileOutputStream(outFile);
                try
                {
                    fos.write(bytes);
                }
                finally
                {
                    fos.close();
                }

                uri = Uri.fromFile(outFile);
            }
        }
        catch( Exception e )
        {
            Log.w("writeData", e.getMessage(), e);
            Crashlytics.logException(e);
        }

        return uri;
    }

    /**
     * Reads 1024-byte chunks until read returns -1, so 2500 bytes arrive as 1024, 1024 and 452. On
     * an IOException the bytes read so far are returned, and an empty stream gives an empty array.
     */
    public byte[] readBytes(InputStream inputStream) {
        // this dynamically extends to take the bytes you read
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        // this is storage overwritten on each iteration with bytes
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        // we need to know how may bytes were read to write them to the byteBuffer
        int len;
        try
        {
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
        }
        catch (IOException e)
        {
            Log.e(TAG, "readbytes", e);
        }

        // and then we can return your byte array.
        return byteBuffer.toByteArray();
    }

    protected void onPostExecute() {
    }

    /**
     * Cancelable, so the back key cancels the dialog and fires the given listener.
     */
    public static ProgressDialog createProgressDialog(Context context, String message, DialogInterface.OnCancelListener listener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(false);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(listener);
        return dialog;
    }
}
