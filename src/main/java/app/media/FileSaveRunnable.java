/*
 * Writes a file's bytes into a content Uri and posts exactly one reply to the UI thread. On any
 * failure the reply is a kind-5 MultiTaskRunnable with the exception; otherwise it is kind 4 with
 * the Uri.
 */
package app.media;

import android.net.Uri;

import app.render.MultiTaskRunnable;

import ir.privoro.privoro.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Kind 1 copies the saved file into the picked Uri off the UI thread, then replies on the UI
 * thread: the Uri's text, or SAVE_FAILED.
 */
public final class FileSaveRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public FileSaveRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.kind = i;
    }

    @Override
    public final void run() {
        // Fields in order: source file, activity, target Uri, and a value handed through to the
        // reply.
        File source = (File) this.first;
        MainActivity activity = (MainActivity) this.second;
        Uri uri = (Uri) this.third;
        // Mode "wt" truncates the target, so a shorter file leaves no old bytes; both streams
        // close before either reply is posted.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = activity.getContentResolver().openOutputStream(uri, "wt")) {
            in.transferTo(out);
        } catch (Exception e) {
            activity.runOnUiThread(new MultiTaskRunnable(activity, this.fourth, e, 5));
            return;
        }
        activity.runOnUiThread(new MultiTaskRunnable(activity, this.fourth, uri, 4));
    }
}
