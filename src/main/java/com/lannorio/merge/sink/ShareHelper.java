/*
 * Helps share text to other apps and copy text to the clipboard. share builds either an explicit
 * intent for a named package, through findShareTarget, or a general one, opens a chooser and then
 * starts a 3.5 second timer. Callers can read isShareDelayPassed to see whether that time has
 * passed since the last share. The timer state is static and shared by all callers; recycle
 * cancels it and clears the flag.
 */
package com.lannorio.merge.sink;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import strings.StringDecoder;

import java.util.List;

public class ShareHelper {

    /**
     * A package that findShareTarget gives a freshly built intent instead of a copy of its query
     * intent.
     */
    public static String primaryPackage = StringDecoder.decode(new byte[]{}, "");
    public static final String shareTitle = StringDecoder.decode(new byte[]{}, "");
    private static String shareMimeType = StringDecoder.decode(new byte[]{}, "");
    private static String fallbackShareMimeType = StringDecoder.decode(new byte[]{}, "");

    private static boolean shareDelayPassed = false;
    private static Runnable delayRunnable;
    private static final Handler handler = new Handler();

    /**
     * If the clipboard service is not available, nothing is copied and no toast is shown; the
     * toast also needs a non-empty message.
     */
    public static void copyToClipboard(Context context, String text, String toastMsg){
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, ""), text);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            if (!TextUtils.isEmpty(toastMsg)){
                Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static boolean share(Activity activity, String packageName, String shareText) {
        if(activity == null){
            return false;
        }
        Intent intent;
        // With a package name, sharing fails (false) when no activity of that package handles
        // either MIME type; without one, the general intent is used.
        if(packageName != null){
            intent = findShareTarget(activity, packageName);
        } else {
            intent = createShareIntent(activity, shareMimeType);
        }
        if(intent == null){
            return false;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), shareText);
        // The chooser is started with request code 10, so a result comes back to the activity's
        // onActivityResult.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getText(R.string.app_name)), 10);
        restartShareTimer(activity);
        return true;
    }

    private static void restartShareTimer(Activity activity){
        shareDelayPassed = false;
        startShare();
    }

    /**
     * Builds an implicit intent of the given MIME type with the app name put in two extras;
     * NEW_TASK allows starting it from a non-activity context.
     */
    private static Intent createShareIntent(Context context, String mimeType) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        intent.setType(mimeType);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent findShareTarget(Context context, String packageName) {
        Intent shareMsgIntent = createShareIntent(context, shareMimeType);
        List<ResolveInfo> rInfos = context.getPackageManager().queryIntentActivities(shareMsgIntent, 0);
        Intent shareImgIntent = createShareIntent(context, fallbackShareMimeType);
        List<ResolveInfo> rInfos2 = context.getPackageManager().queryIntentActivities(shareImgIntent, 0);
        // Matches from the fallback MIME type come first in the combined list, followed by those
        // of the main type.
        rInfos2.addAll(rInfos);
        for (ResolveInfo rInfo : rInfos2) {
            ActivityInfo aInfo = rInfo.activityInfo;
            if(!TextUtils.equals(packageName, aInfo.packageName)){
                continue;
            }

            Intent intent;
            // Either way the returned intent carries shareMimeType, even when the match came from
            // the fallback query.
            if(TextUtils.equals(packageName, primaryPackage)){
                intent = createShareIntent(context, shareMimeType);
            }else {
                intent = new Intent(shareMsgIntent);
            }
            // An explicit component sends the share straight to that activity.
            ComponentName name = new ComponentName(aInfo.applicationInfo.packageName,
                    aInfo.name);
            intent.setComponent(name);
            return intent;
        }
        return null;
    }

    public static boolean isShareDelayPassed() {
        return shareDelayPassed;
    }

    /**
     * Cancels any earlier timer first, so only the latest share counts; the flag turns true 3500
     * ms after this call.
     */
    public static void startShare() {
        recycle();
        delayRunnable = new Runnable() {
            @Override
            public void run() {
                shareDelayPassed = true;
            }
        };
        handler.postDelayed(delayRunnable, 3500);
    }

    public static void recycle() {
        if(delayRunnable != null){
            handler.removeCallbacks(delayRunnable);
            delayRunnable = null;
        }
        shareDelayPassed = false;
    }

}
