/*
 * Static calls the game makes for build info, device and network facts, analytics ids and simple
 * UI actions. Most of them go through App.instance, so the application object must exist before
 * they are called. Package lookups catch their failures and return 0, "" or false. Every activity
 * launch goes through one helper that starts it from the application context.
 */
package com.lannorio.merge.sink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.appsflyer.AdjustSdk;
import com.appsflyer.events.SdkPrefs;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the game asks of the device and the app. The game calls these off the UI thread, so what
 * touches views, toasts or the clipboard is posted to the main looper.
 */
public class AppUtils {
    /**
     * Bound to the main looper when the class loads, so a post from any thread runs on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Looks up this app's own package; the flags ask for extra data, for example GET_SIGNATURES
     * for getClientHash.
     */
    private static PackageInfo packageInfo(int flags) throws PackageManager.NameNotFoundException {
        return App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), flags);
    }

    public static int getVersionCode() {
        try {
            PackageInfo info = packageInfo(0);
            // getLongVersionCode exists only from API 28 onward. The cast to int keeps its low 32
            // bits, and older versions read the int field.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName() {
        try {
            return packageInfo(0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isDebug() {
        // Reads app.state.SdkPrefs, the same flag that PublishPrefs.isDebug reads.
        return app.state.SdkPrefs.isDebug(App.instance);
    }

    /**
     * Only the debug flag decides whether a build counts as release or dev.
     */
    public static boolean isReleaseBuild() {
        return !isDebug();
    }

    public static boolean isDevBuild() {
        return isDebug();
    }

    public static String getLanguage() {
        // Only the language code, for example "en" for English (US); the country part is dropped.
        return Locale.getDefault().getLanguage();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** "wifi", "mobile", another network's type name in lower case, or "none". */
    public static String getNetworkType() {
        // No active network, or one that is not connected, gives "none".
        NetworkInfo info = connectivity().getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Any other type, such as ethernet, gives its type name lower-cased with the root locale,
        // so the result doesn't change with the device language.
        return info.getTypeName().toLowerCase(Locale.ROOT);
    }

    public static boolean isVpn() {
        NetworkCapabilities capabilities = connectivity().getNetworkCapabilities(connectivity().getActiveNetwork());
        // Judged by the active network's transports alone; with no capabilities the answer is
        // false.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static boolean isProxy() {
        // Only the JVM http.proxyHost property is checked; an unset or empty value means no proxy.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    /** Whether an su binary is on one of the usual paths. */
    public static boolean isRoot() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};
        // One existing path is enough, and the loop stops at the first one found.
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getUmengId() {
        return UMConfigure.getUMIDString(App.instance);
    }

    /** The non-organic network that Adjust reported (logged as "SdkChannel"), "" when none. */
    public static String getChannelName() {
        return AdjustSdk.getAdjustNoOrganicNetwork();
    }

    /** Hex SHA-256 of the signing certificate, "" when there is none. */
    public static String getClientHash() {
        try {
            // Only the first signature is hashed.
            Signature[] signatures = packageInfo(PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray())) {
                // %02x keeps leading zeros, so each byte gives two hex digits and the 32-byte
                // digest becomes 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // A missing package or a missing SHA-256 algorithm also gives "".
            return "";
        }
    }

    /** The cfc value of the report URL given at login, "" when none. */
    public static String getCfc() {
        // This SdkPrefs is com.appsflyer.events.SdkPrefs, not the app.state one that isDebug
        // reads.
        String url = SdkPrefs.getString(App.instance, "KEY_WSS_URL", "");
        // For example, a saved URL ending in ?cfc=abc gives "abc"; an empty URL or one without the
        // parameter gives null, which becomes "" below.
        String cfc = TextUtils.isEmpty(url) ? null : Uri.parse(url).getQueryParameter("cfc");
        return cfc == null ? "" : cfc;
    }

    /** The device ids the app can read, as a JSON object. */
    public static String getIdGroup() {
        JSONObject ids = new JSONObject();
        try {
            // A null id leaves its key out, since put with a null value removes the mapping.
            ids.put("androidId", getAndroidId());
            ids.put("umengId", getUmengId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ids.toString();
    }

    public static void setTrackEventTokenMap(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // getString turns numbers and booleans into text, so {"a":1} maps a to "1".
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // After a parse error AdjustSdk isn't called at all, so it never gets a partial map.
            return;
        }
        AdjustSdk.setTrackEventTokenMap(map);
    }

    public static void sendMail(Activity activity, String to, int subjectRes, String text, String inviteCode, String extra) {
        // ACTION_SENDTO with a mailto: URI limits the handlers to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(subjectRes));
        // The three strings are joined with no separator, so "Code: " + "X1" + "" gives "Code:
        // X1".
        intent.putExtra(Intent.EXTRA_TEXT, text + inviteCode + extra);
        // Started from the application context through the helper below, not from the activity
        // passed in.
        startActivity(intent);
    }

    public static void copyText(final String text, final String toast) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShareHelper.copyToClipboard(App.instance, text, toast);
            }
        });
    }

    public static void share(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // UnityPlayer.currentActivity is read when the post runs, not when share was
                // called.
                ShareHelper.share(UnityPlayer.currentActivity, null, text);
            }
        });
    }

    public static void showToast(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so the toast doesn't need a live activity.
                Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The store page of the package, or its web page when nothing handles the store link. */
    public static void openInGooglePlay(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // This fallback has no catch, so if nothing opens web links either, the exception
            // reaches the caller.
            openWebPage("https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void updateApp(String packageName) {
        openInGooglePlay(packageName);
    }

    public static void openWebPage(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Only whether the package resolves matters; the returned info is thrown away.
            App.instance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(String packageName) {
        Intent launch = App.instance.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launch intent, such as one that isn't installed, leaves openApp doing
        // nothing.
        if (launch != null) {
            startActivity(launch);
        }
    }

    private static void startActivity(Intent intent) {
        // Required because the application context has no task; without the flag, startActivity
        // throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);
    }
}
