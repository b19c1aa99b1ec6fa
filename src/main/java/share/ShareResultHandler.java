/*
 * Watches activity results and claims only request code 22643, returning true for it and false for
 * anything else. It replies to the stored callback with SharePlusPendingIntent.a at most once.
 */
package share;

import android.content.Intent;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import java.util.concurrent.atomic.AtomicBoolean;

import u6.l_2;

import v6.r_2;

public final class ShareResultHandler implements r_2
{
    public AtomicBoolean completed;
    public l_2 callback;

    public final boolean onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (requestCode == 22643)
        {
            String componentName = SharePlusPendingIntent.a;
            // Only the first matching result wins compareAndSet and replies; later ones still
            // return true but send nothing, and the callback is cleared after use.
            if (this.completed.compareAndSet(false, true))
            {
                l_2 optionCallback = this.callback;
                if (optionCallback != null)
                {
                    optionCallback.c(componentName);
                    this.callback = null;
                }
            }
            return true;
        }
        return false;
    }
}
