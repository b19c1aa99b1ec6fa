/*
 * Connectivity callback that passes network events to the activity: becoming available, changing
 * capabilities and being lost all call the same MainActivity.flushPendingUpdate. The platform can
 * report capability changes many times for one network, so that call may repeat without any real
 * change.
 */
package app.media;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import ir.privoro.privoro.MainActivity;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback 
{
    public final MainActivity activity;
    
    public NetworkChangeCallback(MainActivity mainActivity) 
    {
        this.activity = mainActivity;
    }
    
    public final void onAvailable(Network network) 
    {
        MainActivity.flushPendingUpdate(this.activity);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) 
    {
        MainActivity.flushPendingUpdate(this.activity);
    }

    public final void onLost(Network network) 
    {
        MainActivity.flushPendingUpdate(this.activity);
    }
}
