/*
 * Hosts the embedded engine and connects it to Android features. When the engine is configured, i
 * binds six named channels on its messenger to handlers that hold this activity or its
 * MediaLoader. handleMethodCall answers build, update, install-permission, URL and settings
 * requests chosen by a string name. Replies that wait on another screen are parked in fields
 * (settingsResult, filePickResult with pickedFile, the installer's callback); onActivityResult
 * answers the first two, and onDestroy answers a parked installer callback with false. onDestroy
 * also unregisters the network callback and shuts down the media executor.
 */
package ir.privoro.privoro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.media.ConnectivityStreamHandler;
import app.media.DeviceChannelHandler;
import app.media.FileSaveRunnable;
import app.media.MediaChannelHandler;
import app.media.MediaLoader;
import app.media.NetworkChangeCallback;
import app.media.NetworkStateReporter;
import app.media.UpdateInstaller;
import app.media.UpdateVerifier;

import b7.r_2;

import kotlin.text.StringsKt;

import app.render.MultiTaskRunnable;

import kotlin.Pair;

import java.io.File;

import k6.k_2;

import kotlin.collections.MapsKt;

import l.j_2;

import m0.q_2;

import s0.w_2;

import u6.l_2;

import v6.g_2;
import v6.m_2;
import v6.p_2;

public final class MainActivity extends k_2 {
    public final UpdateInstaller updateInstaller = new UpdateInstaller(this);
    /**
     * Shared with the media channel handler; its executor is shut down in onDestroy.
     */
    public final MediaLoader mediaHelper = new MediaLoader(this);
    /**
     * Set and cleared together with networkCallback; unregisterConnectivity needs both to
     * unregister.
     */
    public ConnectivityManager connectivityManager;
    public g_2 pendingUpdate;
    public NetworkChangeCallback networkCallback;


    @Override
    public final void i(l6.c_2 flutterEngine) {
        // getClass() here only forces a NullPointerException on a null engine.
        flutterEngine.getClass();
        j_2 messenger = flutterEngine.c;

        // When J is unset, the fragment is looked up by the tag "flutter_fragment"; z0 is called
        // when none is found or its j0.g flag is false.
        k6.j_2 fragment = J;
        if (fragment == null) {
            fragment = (k6.j_2) ((w_2) E.n).t.D("flutter_fragment");
        }
        if (fragment == null || !fragment.j0.g) {
            l2.c_2.z0(flutterEngine);
        }

        q_2 messenger2 = (q_2) messenger.r;

        // Each channel name below gets its own handler; the four DeviceChannelHandler instances
        // differ only by the integer passed with this activity.
        new p_2(messenger2, "ir.privoro.privoro/media_representations")
                .b(new MediaChannelHandler(19, mediaHelper));

        // This is the one channel built with r_2 and l0 rather than p_2 and b.
        new r_2(messenger2, "ir.privoro.privoro/connectivity_events")
                .l0(new ConnectivityStreamHandler(14, this));

        new p_2(messenger2, "ir.privoro.privoro/connectivity")
                .b(new DeviceChannelHandler(this, 0));

        new p_2(messenger2, "ir.privoro.privoro/phone")
                .b(new DeviceChannelHandler(this, 1));

        new p_2(messenger2, "ir.privoro.privoro/app_release")
                .b(new DeviceChannelHandler(this, 2));

        new p_2(messenger2, "ir.privoro.privoro/file_save")
                .b(new DeviceChannelHandler(this, 3));
    }


    /**
     * Pending replies for the settings screen and the file picker, plus the file to save;
     * onActivityResult takes them.
     */
    public l_2 settingsResult;
    public l_2 filePickResult;
    public File pickedFile;

    public static void handleMethodCall(MainActivity activity, m_2 call, l_2 result)
            throws PackageManager.NameNotFoundException {
        UpdateInstaller installer = activity.updateInstaller;
        // The getClass() calls only force NullPointerException on null; the switch then dispatches
        // on the string in call.a.
        call.getClass();
        switch (call.a) {
            case "readBuild": {
                int sdk = Build.VERSION.SDK_INT;
                // API 33 and later use the PackageInfoFlags overload; older levels pass the int
                // flags 0.
                PackageInfo pi = sdk >= 33
                        ? activity.getPackageManager().getPackageInfo(
                        activity.getPackageName(),
                        PackageManager.PackageInfoFlags.of(0))
                        : activity.getPackageManager().getPackageInfo(
                        activity.getPackageName(), 0);
                // getLongVersionCode exists from API 28; below that the int versionCode is
                // widened, so 42 becomes 42L.
                long code = sdk >= 28
                        ? pi.getLongVersionCode()
                        : pi.versionCode;
                // The reply map has three keys, and a null versionName becomes "".
                result.c(MapsKt.mapOf(
                        new Pair("platform", "android"),
                        new Pair("build", code),
                        new Pair("version", pi.versionName == null ? "" : pi.versionName)
                ));
                break;
            }
            case "installApk": {
                // A missing path or sha256 defaults to "", and a missing code to 0.
                String path = call.a("path");
                if (path == null) path = "";
                String sha256 = call.a("sha256");
                if (sha256 == null) sha256 = "";
                Number codeNumber = call.a("code");
                long expectedCode = codeNumber != null ? codeNumber.longValue() : 0L;
                installer.getClass();
                // The work runs on a new thread so this call returns at once; result goes to
                // UpdateVerifier with the inputs.
                new Thread(new UpdateVerifier(installer, path, sha256, expectedCode, result)).start();
                break;
            }
            case "inspectApk": {
                String path = call.a("path");
                if (path == null) path = "";
                installer.getClass();
                // Same pattern: MultiTaskRunnable gets the path and result on its own thread.
                new Thread(new MultiTaskRunnable(installer, path, result, 2)).start();
                break;
            }
            case "requestInstallPermission": {
                installer.getClass();
                // If installs are already allowed, the answer is true at once.
                if (!installer.canInstallPackages()) {
                    // Only one permission request may wait: while a callback is parked, a second
                    // call gets false and the first keeps its slot.
                    if (installer.callback != null) {
                        result.c(false);
                        break;
                    }
                    try {
                        // The callback is parked before launching so it is in place when the
                        // settings screen returns; "package:" plus the package name points that
                        // screen at this app.
                        installer.callback = result;
                        installer.launcher.W(new Intent(
                                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                Uri.parse("package:" + installer.activity.getPackageName())));
                    } catch (Exception e) {
                        // If launching throws, the slot is cleared so later requests are not
                        // refused, and this call gets false.
                        installer.callback = null;
                        result.c(false);
                    }
                } else {
                    result.c(true);
                }
                break;
            }
            case "openUpdateUrl": {
                String urlStr = call.a("url");
                if (urlStr == null) urlStr = "";
                Uri uri = Uri.parse(urlStr);
                // The URL opens only if it is at most 2048 chars, its scheme passes the "https"
                // check, it has a host that is not blank, and it has no user-info part.
                // Anything else answers false.
                boolean ok = urlStr.length() <= 2048
                        && kotlin.jvm.internal.Intrinsics.areEqual(uri.getScheme(), "https");
                String host = uri.getHost();
                if (ok && host != null && !StringsKt.isBlank(host)) {
                    String userInfo = uri.getUserInfo();
                    ok = userInfo == null || userInfo.length() == 0;
                } else ok = false;
                if (ok) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        // CATEGORY_BROWSABLE limits the match to activities that accept browsable
                        // intents.
                        i.addCategory(Intent.CATEGORY_BROWSABLE);
                        activity.startActivity(i);
                        result.c(true);
                    } catch (ActivityNotFoundException | SecurityException e) {
                        result.c(false);
                    }
                } else {
                    result.c(false);
                }
                break;
            }
            case "openDateTimeSettings":
                try {
                    // Same answer pattern for the system date settings screen.
                    activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                    result.c(true);
                } catch (ActivityNotFoundException | SecurityException e) {
                    result.c(false);
                }
                break;
            default:
                // Any other name goes to result.a().
                result.a();
                break;
        }
    }

    /**
     * Reads pendingUpdate once and, if set, posts a NetworkStateReporter holding that object to
     * the UI thread, so clearing the field later does not stop a task already posted.
     */
    public static final void flushPendingUpdate(MainActivity activity) {
        g_2 update = activity.pendingUpdate;
        if (update == null) return;
        activity.runOnUiThread(new NetworkStateReporter(28, activity, update));
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The settings slot is cleared before replying so a repeated result cannot answer twice;
        // resultCode is ignored and the reply is always true.
        if (requestCode == REQUEST_OPEN_SETTINGS) {
            l_2 result = settingsResult;
            settingsResult = null;
            if (result != null) result.c(true);
            return;
        }
        if (requestCode == REQUEST_PICK_FILE) {
            l_2 result = filePickResult;
            // With no waiting reply there is nothing to answer.
            if (result == null) return;
            File source = pickedFile;
            Uri uri = data != null ? data.getData() : null;
            // A cancelled pick or a missing URI clears both fields and answers c(null).
            if (resultCode != RESULT_OK || uri == null) {
                filePickResult = null;
                pickedFile = null;
                result.c(null);
                return;
            }
            // Without a source file, both fields are cleared and the reply is b with code
            // "INVALID_SOURCE".
            if (source == null) {
                filePickResult = null;
                pickedFile = null;
                result.b("INVALID_SOURCE", "The source file is unavailable.", null);
                return;
            }
            // The save runs on a new thread through FileSaveRunnable, which receives the source,
            // this activity, the chosen URI and the reply.
            new Thread(new FileSaveRunnable(source, this, uri, result, 1)).start();
        }
    }


    /**
     * Request codes matched in onActivityResult; they must stay distinct so each result reaches
     * its own branch.
     */
    public static final int REQUEST_PICK_FILE = 41021;
    public static final int REQUEST_OPEN_SETTINGS = 41022;

    @Override
    public final void onDestroy() {
        // Connectivity is unregistered first; then a parked install-permission reply is answered
        // false and cleared, so its caller is not left waiting.
        unregisterConnectivity();
        UpdateInstaller installer = updateInstaller;
        l_2 cb = installer.callback;
        if (cb != null) cb.c(false);
        installer.callback = null;
        // shutdown lets queued media tasks finish but refuses new ones.
        mediaHelper.executor.shutdown();
        super.onDestroy();
    }

    public final void unregisterConnectivity() {
        ConnectivityManager cm = connectivityManager;
        NetworkChangeCallback cb = networkCallback;
        // All three fields are cleared before the null check, so a second call does nothing and a
        // half-set pair is still reset.
        pendingUpdate = null;
        connectivityManager = null;
        networkCallback = null;
        if (cm == null || cb == null) return;
        try {
            // unregisterNetworkCallback throws if the callback is not registered; any
            // RuntimeException is ignored so teardown continues.
            cm.unregisterNetworkCallback(cb);
        } catch (RuntimeException ignored) {
        }
    }
}
