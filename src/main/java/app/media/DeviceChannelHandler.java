/*
 * Answers calls from the app's platform channels and does device work on the activity's behalf:
 * checking and opening network settings, reporting device details, opening the dialer, and saving
 * a cached file to a location the user picks. One handler class serves several channels, and the
 * id given at construction picks which set of method names an instance answers. Ids 0, 1 and other
 * values are handled here, while id 2 is passed on to MainActivity.handleMethodCall. Requests that
 * end in another activity store their reply object on the activity before launching. That stored
 * reply also blocks a second request of the same kind until it is cleared.
 */
package app.media;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;

import ir.privoro.privoro.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import u6.l_2;

import v6.m_2;
import v6.n_2;
import v6.o_2;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceChannelHandler implements n_2
{
    /**
     * Fixed for the life of the instance: 0 selects the network calls, 1 the device and dial
     * calls, 2 delegation, and any other value the file-save call.
     */
    public final int id;
    public final MainActivity activity;

    public DeviceChannelHandler(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onMethodCall(m_2 call, o_2 channel) throws PackageManager.NameNotFoundException {
        String phone;
        MainActivity activity = this.activity;
        switch (this.id) {
            case 0: {
                String method = call.a;
                // The hash only narrows the choice and equals confirms it, so a name that shares a
                // hash with a known one still falls through to a().
                int hash = method.hashCode();
                if (hash != -419094988) {
                    if (hash != -372024179) {
                        if (hash == -99272509 && method.equals("supportsNetworkEvents")) {
                            ((l_2) channel).c(true);
                            return;
                        }
                    } else if (method.equals("openSettings")) {
                        // Anything other than the exact string "wifi", including a missing
                        // argument, selects the general connectivity screens.
                        boolean wifiKind = Intrinsics.areEqual(call.a("kind"), "wifi");
                        // Only one settings request may be pending; while settingsResult is
                        // non-null, a second call gets false and launches nothing.
                        if (activity.settingsResult != null) {
                            ((l_2) channel).c(false);
                            return;
                        }
                        // Try the most specific settings screen first and fall back to the general ones
                        List<String> actions = new ArrayList<>();
                        // Settings panels exist from API 29, so older releases start at the full
                        // settings pages. For example, a wifi request on API 30 tries the Wi-Fi
                        // panel, then Wi-Fi settings, then the main settings page.
                        if (Build.VERSION.SDK_INT >= 29) {
                            actions.add(wifiKind ? "android.settings.panel.action.WIFI" : "android.settings.panel.action.INTERNET_CONNECTIVITY");
                        }
                        actions.add(wifiKind ? "android.settings.WIFI_SETTINGS" : "android.settings.WIRELESS_SETTINGS");
                        actions.add("android.settings.SETTINGS");
                        for (String action : actions) {
                            try {
                                // The reply is stored before the launch so it is already in place
                                // if the launch succeeds; a failed launch clears it before the
                                // next action is tried.
                                activity.settingsResult = (l_2) channel;
                                activity.startActivityForResult(new Intent(action), MainActivity.REQUEST_OPEN_SETTINGS);
                                return;
                            } catch (ActivityNotFoundException | SecurityException e) {
                                activity.settingsResult = null;
                            }
                        }
                        ((l_2) channel).c(false);
                        return;
                    }
                } else if (method.equals("hasNetwork")) {
                    try {
                        // The platform throws SecurityException when the network-state permission
                        // is missing; that case answers null rather than false, so callers can
                        // tell it apart from having no connection.
                        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
                        Network activeNetwork = connectivityManager.getActiveNetwork();
                        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        // With no active network the capabilities are null and the answer is false.
                        boolean hasNetwork = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                        ((l_2) channel).c(Boolean.valueOf(hasNetwork));
                        return;
                    } catch (SecurityException e) {
                        ((l_2) channel).c(null);
                        return;
                    }
                }
                ((l_2) channel).a();
                return;
            }
            case 1: {
                String method = call.a;
                if (method.equals("currentDeviceInfo")) {
                    // The four keys are fixed, and their values are read straight from Build at
                    // call time.
                    Map deviceInfo = MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("platform", "Android"), new kotlin.Pair("osVersion", Build.VERSION.RELEASE), new kotlin.Pair("manufacturer", Build.MANUFACTURER), new kotlin.Pair("model", Build.MODEL)});
                    ((l_2) channel).c(deviceInfo);
                    return;
                }
                if (method.equals("dial")) {
                    String input = call.a("phoneNumber");
                    if (input != null) {
                        // Trim whitespace and space characters from both ends
                        int start = 0;
                        int end = input.length() - 1;
                        boolean started = false;
                        // The scan first moves start past leading blanks, then moves end back past
                        // trailing ones. For example, "  +1 555 " becomes "+1 555". Input made
                        // only of blanks leaves start past end and yields an empty string.
                        // Checking isSpaceChar as well as isWhitespace also trims non-breaking
                        // spaces.
                        while (start <= end) {
                            boolean isWhitespace = Character.isWhitespace(input.charAt(!started ? start : end)) || Character.isSpaceChar(input.charAt(!started ? start : end));
                            if (!started) {
                                if (!isWhitespace) {
                                    started = true;
                                } else {
                                    start++;
                                }
                            } else if (!isWhitespace) {
                                break;
                            } else {
                                end--;
                            }
                        }
                        phone = input.subSequence(start, end + 1).toString();
                    } else {
                        phone = null;
                    }
                    // A missing number and an all-blank number both become empty here and are
                    // answered with false.
                    String trimmed = phone != null ? phone : "";
                    if (trimmed.length() == 0) {
                        ((l_2) channel).c(false);
                        return;
                    }
                    // Uri.encode escapes characters such as '+' and spaces so they survive in the
                    // tel: URI. ACTION_DIAL only opens the dialer with the number filled in and
                    // does not place the call.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + Uri.encode(trimmed)));
                    try {
                        activity.startActivity(intent);
                        ((l_2) channel).c(true);
                    } catch (ActivityNotFoundException e) {
                        ((l_2) channel).c(false);
                    } catch (SecurityException e) {
                        ((l_2) channel).c(false);
                    }
                    return;
                }
                ((l_2) channel).a();
                return;
            }
            case 2:
                MainActivity.handleMethodCall(activity, call, (l_2) channel);
                return;
            default: {
                String method = call.a;
                if (method.equals("saveFile")) {
                    // Missing arguments default to empty strings and a generic binary MIME type.
                    // An empty source path resolves to a directory outside the allowed ones, so it
                    // is rejected below.
                    String sourcePath = call.a("sourcePath");
                    if (sourcePath == null) sourcePath = "";
                    String destinationName = call.a("fileName");
                    if (destinationName == null) destinationName = "";
                    String mimeType = call.a("mimeType");
                    if (mimeType == null) mimeType = "application/octet-stream";
                    // Only one save may be in flight at a time; a non-null filePickResult refuses
                    // new requests.
                    if (activity.filePickResult != null) {
                        ((l_2) channel).b("SAVE_IN_PROGRESS", "A file save is already active.", null);
                        return;
                    }
                    File source;
                    try {
                        // Canonicalising resolves ".." and symbolic links, so the directory test
                        // below sees the real location. An IOException here is reported as
                        // INVALID_SOURCE.
                        source = new File(sourcePath).getCanonicalFile();
                    } catch (Exception e) {
                        ((l_2) channel).b("INVALID_SOURCE", "The source path is invalid.", null);
                        return;
                    }
                    // Only files inside the app's own cache or files directories may be saved
                    File[] cacheDirs = {activity.getCacheDir(), activity.getFilesDir(), activity.getExternalCacheDir()};
                    List<File> nonNullDirs = new ArrayList<>();
                    for (int j = 0; j < 3; j++) {
                        if (cacheDirs[j] != null) nonNullDirs.add(cacheDirs[j]);
                    }
                    List<File> canonicalDirs = new ArrayList<>();
                    for (File dir : nonNullDirs) {
                        Object result;
                        // A directory that cannot be canonicalised is dropped on its own rather
                        // than failing the whole request.
                        try {
                            result = dir.getCanonicalFile();
                        } catch (Throwable t) {
                            result = new kotlin.Result.Failure(t);
                        }
                        if (result instanceof kotlin.Result.Failure) result = null;
                        File unwrapped = (File) result;
                        if (unwrapped != null) canonicalDirs.add(unwrapped);
                    }
                    if (canonicalDirs.isEmpty()) {
                        ((l_2) channel).b("INVALID_SOURCE", "The source file is unavailable.", null);
                        return;
                    }
                    boolean within = false;
                    for (File dir : canonicalDirs) {
                        // The separator is required after the directory path, so ".../cache/a.txt"
                        // matches ".../cache" but ".../cache2/a.txt" does not. A source equal to a
                        // directory matches here but then fails the isFile check.
                        if (Intrinsics.areEqual(source.getPath(), dir.getPath()) || source.getPath().startsWith(dir.getPath() + File.separator)) {
                            // A directory or missing file stops the search with within still
                            // false, which leads to INVALID_SOURCE.
                            if (!source.isFile()) {
                                break;
                            }
                            within = true;
                            // A blank name is reported only after the source has passed both
                            // checks.
                            if (kotlin.text.StringsKt.isBlank(destinationName)) {
                                ((l_2) channel).b("INVALID_NAME", "The destination file name is missing.", null);
                                return;
                            }
                            l_2 reply = (l_2) channel;
                            // The reply and the source file are stored together before launching
                            // the picker. On a failed launch both are cleared so later saves are
                            // not blocked.
                            activity.filePickResult = reply;
                            activity.pickedFile = source;
                            Intent createDocument = new Intent("android.intent.action.CREATE_DOCUMENT");
                            createDocument.addCategory("android.intent.category.OPENABLE");
                            createDocument.setType(mimeType);
                            createDocument.putExtra("android.intent.extra.TITLE", destinationName);
                            try {
                                activity.startActivityForResult(createDocument, MainActivity.REQUEST_PICK_FILE);
                            } catch (Exception e) {
                                activity.filePickResult = null;
                                activity.pickedFile = null;
                                reply.b("PICKER_UNAVAILABLE", e.getMessage(), null);
                            }
                            return;
                        }
                    }
                    // Reached when no allowed directory contained the source, or when the match
                    // was not a regular file.
                    if (!within) {
                        ((l_2) channel).b("INVALID_SOURCE", "The source file is unavailable.", null);
                    }
                } else {
                    ((l_2) channel).a();
                }
                return;
            }
        }
    }
}
