/*
 * Answers the sink exactly once per run: a Boolean, or null when the platform refuses access.
 */
package app.media;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import ir.privoro.privoro.MainActivity;

import v6.g_2;

/**
 * Kind 28 sends the sink whether the active network has internet, as hasNetwork answers it.
 */
public final class NetworkStateReporter implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public NetworkStateReporter(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) this.first;
        g_2 sink = (g_2) this.second;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
            // Missing capabilities answer false rather than throwing, and only the internet
            // capability is checked.
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            sink.success(Boolean.valueOf(capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)));
        } catch (SecurityException e) {
            sink.success(null);
        }
    }
}
