/*
 * A Runnable that delivers one fixed reply when run, so it can be posted to the UI thread; the
 * code passed in selects the reply: 0 and 1 send INVALID_APK, 2 sends c(null), and any other value
 * sends REPRESENTATION_FAILED.
 */
package app.media;

import u6.l_2;

public final class ErrorReplyRunnable implements Runnable
{
    public final int code;
    public final l_2 reply;

    public ErrorReplyRunnable(l_2 reply, int code) 
    {
        this.code = code;
        this.reply = reply;
    }
    
    public final void run() 
    {
        switch (this.code) 
        {
            case 0:
            case 1:
                this.reply.b("INVALID_APK", "APK verification failed.", null);
                break;
            case 2:
                this.reply.c(null);
                break;
            default:
                this.reply.b("REPRESENTATION_FAILED", "Media representation unavailable", null);
                break;
        }
    }
}
