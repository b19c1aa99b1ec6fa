/*
 * Bundles nine unrelated small jobs behind one Runnable: the constructor stores three objects and
 * an integer kind, and run() switches on kind, casts the three objects to the types that branch
 * expects and performs that job. The jobs commit a render stage, release an audio track and a
 * reference-counted executor, inspect and launch an APK install, complete file-pick results, write
 * a resized image from media, end a view transition, update navigation state and fail an active
 * manager request. Nothing is shared between branches. A caller must pass objects in the order and
 * types the chosen kind casts to, or run() throws ClassCastException.
 */
package app.render;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import app.media.ErrorReplyRunnable;
import app.media.MediaLoader;
import app.media.UpdateInstaller;

import audio.Pool;
import bridge.Reply;
import calls.CallResult;
import calls.ChannelCall;
import collect.Group;
import collect.Items;
import collect.Session;
import engine.Provider;
import events.Callback;
import frames.Frame;
import ir.privoro.privoro.MainActivity;
import manager.ErrorCallback;
import manager.Manager;
import manager.Request;
import navigation.Controller;
import navigation.Entry;
import navigation.Navigator;
import navigation.Page;
import navigation.Pages;
import navigation.State;
import plugin.Plugin;
import result.Failure;
import result.Outcome;
import result.Token;
import stage.Pending;
import stage.Stage;
import tasks.CallbackTask;
import tasks.ReplyTask;
import transition.Listener;
import transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class MultiTaskRunnable implements java.lang.Runnable {
    // Selects which of the bundled tasks run() performs
    public final int kind;
    /**
     * Meaning and type depend on kind; for example, kind 6 expects a ChannelCall here and kind 4 a
     * MainActivity.
     */
    public final java.lang.Object first;
    public final java.lang.Object second;
    public final java.lang.Object third;

    /**
     * The kind comes last in the argument list, after the three payload objects.
     */
    public MultiTaskRunnable(java.lang.Object obj, java.lang.Object obj2, java.lang.Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @java.lang.Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 8 have their own branches; every other value, including negative ones, falls
        // to the default branch.
        switch (this.kind) {
            case 0:
                RenderJob renderJob = (RenderJob) this.first;
                final Session session = (Session) this.second;
                final Frame frame = (Frame) this.third;
                final Stage stage = renderJob.stage;
                final Items<Frame> items = session.items();
                final Pending pending = stage.pending;
                final Provider provider = stage.provider;
                // These getClass() calls only force an early NullPointerException if provider or
                // pending is null.
                provider.getClass();
                pending.getClass();
                // The group is always replaced, but head and target are set only when the session
                // has items, so an empty session keeps the previous head and target.
                pending.group = Group.of(items);
                if (!items.isEmpty()) {
                    pending.head = items.get(0);
                    frame.getClass();
                    pending.target = frame;
                }
                // resolved is built once, from the current group, head and timeline, and is reused
                // on later runs even if those have changed.
                if (pending.resolved == null) {
                    pending.resolved = Pending.create(provider, (Group) pending.group, (Frame) pending.head, pending.timeline);
                }
                pending.commit(((RenderHost) provider).snapshot());
                return;
            case 1:
                android.media.AudioTrack audioTrack = (android.media.AudioTrack) this.first;
                android.os.Handler handler = (android.os.Handler) this.second;
                final Callback callback = (Callback) this.third;
                // The try has no catch: a failure in flush or release still runs the cleanup below
                // and then propagates.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The callback is posted only while the handler's looper thread is still
                    // alive.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new CallbackTask(16, callback));
                    }
                    // Under Pool.lock, each finished track lowers the shared count by one. The one
                    // that takes it from 1 to 0 shuts the executor down and nulls it, so a later
                    // user must create a new one.
                    synchronized (Pool.lock) {
                        int i = Pool.refCount - 1;
                        Pool.refCount = i;
                        if (i == 0) {
                            java.util.concurrent.ExecutorService executorService = Pool.executor;
                            executorService.getClass();
                            executorService.shutdown();
                            Pool.executor = null;
                        }
                    }
                }
            case 2:
                UpdateInstaller updateInstaller = (UpdateInstaller) this.first;
                java.lang.String str = (java.lang.String) this.second;
                final Reply reply = (Reply) this.third;
                try {
                    // The path is validated before the archive is read; an exception from either
                    // step, or from anything below, sends an error reply instead of the map.
                    final PackageInfo archiveInfo = updateInstaller.getArchiveInfo(updateInstaller.validateApkPath(str));
                    final PackageInfo installedInfo = updateInstaller.getInstalledInfo();
                    String str2 = archiveInfo.packageName;
                    Pair pair = new Pair("package", str2);
                    Long valueOf = UpdateInstaller.getVersionCode(archiveInfo);
                    Pair pair2 = new Pair("code", valueOf);
                    Collection signatureHashes = UpdateInstaller.getSignatureHashes(installedInfo);
                    // signerCompatible is true only when the installed package has at least one
                    // signature hash and the archive's hashes equal that collection; an installed
                    // package with no hashes gives false.
                    final Map mapOf = MapsKt.mapOf(pair, pair2, new Pair("signerCompatible", java.lang.Boolean.valueOf(!signatureHashes.isEmpty() && UpdateInstaller.getSignatureHashes(archiveInfo).equals(signatureHashes))));
                    // Both the map and the error reply are delivered through runOnUiThread.
                    updateInstaller.activity.runOnUiThread(new ReplyTask(27, reply, mapOf));
                    return;
                } catch (Exception unused) {
                    updateInstaller.activity.runOnUiThread(new ErrorReplyRunnable(reply, 1));
                    return;
                }
            case 3:
                UpdateInstaller updateInstaller2 = (UpdateInstaller) this.first;
                final Reply reply2 = (Reply) this.second;
                final File file3 = (File) this.third;
                boolean canInstallPackages;
                try {
                    // If the permission check itself throws, the caller gets false and nothing is
                    // launched.
                    canInstallPackages = updateInstaller2.canInstallPackages();
                } catch (Exception unused3) {
                    reply2.send(java.lang.Boolean.FALSE);
                    return;
                }
                Context context = updateInstaller2.activity;
                try {
                    if (!canInstallPackages) {
                        reply2.send(java.lang.Boolean.FALSE);
                        return;
                    }
                    // The authority is the app's package name plus ".updates"; an exception here
                    // or in startActivity is caught below and answered with false.
                    Uri d = FileProvider.getUriForFile(context, context.getPackageName() + ".updates", file3);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(d, "application/vnd.android.package-archive");
                    // Lets the installer read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(intent);
                    // TRUE means only that the installer activity was started, not that
                    // installation finished.
                    reply2.send(java.lang.Boolean.TRUE);
                    return;
                } catch (Exception unused2) {
                    reply2.send(java.lang.Boolean.FALSE);
                    return;
                }
            case 4:
                MainActivity mainActivity = (MainActivity) this.first;
                CallResult result = (CallResult) this.second;
                android.net.Uri uri = (android.net.Uri) this.third;
                // Both fields are cleared before the result completes, so a later pick starts from
                // empty state.
                mainActivity.filePickResult = null;
                mainActivity.pickedFile = null;
                result.success(uri.toString());
                return;
            case 5:
                MainActivity mainActivity2 = (MainActivity) this.first;
                CallResult result2 = (CallResult) this.second;
                java.lang.Exception exc = (java.lang.Exception) this.third;
                // The same clearing as kind 4, then the failure is reported with code SAVE_FAILED
                // and the exception message, which may be null.
                mainActivity2.filePickResult = null;
                mainActivity2.pickedFile = null;
                result2.error("SAVE_FAILED", exc.getMessage(), null);
                return;
            case 6:
                ChannelCall methodCall = (ChannelCall) this.first;
                final MediaLoader mediaLoader = (MediaLoader) this.second;
                final Reply reply3 = (Reply) this.third;
                // Becomes true once the paths are validated, so a later failure removes the partial output
                boolean deleteOutput = false;
                java.io.File resolveSafePath2 = null;
                Bitmap extractVideoFrame = null;
                try {
                    // Only the recipe android-bitmap-v1 is accepted; anything else, including a
                    // missing argument, fails before any file is touched.
                    boolean equal = Intrinsics.areEqual(methodCall.argument("recipe"), "android-bitmap-v1");
                    if (!equal) {
                        throw new java.lang.IllegalArgumentException("Failed requirement.");
                    }
                    java.lang.String str3 = (java.lang.String) methodCall.argument("source");
                    if (str3 == null) {
                        // A missing source becomes an empty string, and resolveSafePath decides
                        // whether it is accepted; the output argument is handled the same way.
                        str3 = "";
                    }
                    java.io.File resolveSafePath = mediaLoader.resolveSafePath(str3);
                    java.lang.String str4 = (java.lang.String) methodCall.argument("output");
                    if (str4 == null) {
                        str4 = "";
                    }
                    resolveSafePath2 = mediaLoader.resolveSafePath(str4);
                    // The source must be an existing regular file, it must differ from the output,
                    // and the output must not exist yet, so an existing file is never overwritten.
                    boolean z = !resolveSafePath.isFile() || resolveSafePath.equals(resolveSafePath2) || resolveSafePath2.exists();
                    if (z) {
                        throw new java.lang.IllegalArgumentException("Failed requirement.");
                    }
                    // This is set only after the output check, so an earlier failure never deletes
                    // a file that existed before this call.
                    deleteOutput = true;
                    java.lang.String str5 = (java.lang.String) methodCall.argument("role");
                    boolean contains = CollectionsKt.listOf("thumbnail", "preview", "poster").contains(str5);
                    if (!contains) {
                        throw new java.lang.IllegalArgumentException("Failed requirement.");
                    }
                    // preview limits the longer side to 2048 pixels; thumbnail and poster limit it
                    // to 640.
                    final int i4 = Intrinsics.areEqual(str5, "preview") ? 2048 : 640;
                    // poster takes a frame from a video; the other roles decode the source with
                    // the size limit passed in.
                    extractVideoFrame = Intrinsics.areEqual(str5, "poster") ? MediaLoader.extractVideoFrame(resolveSafePath) : MediaLoader.decodeScaled(resolveSafePath, i4);
                    // The factor never exceeds 1, so images are only shrunk. A 4096x3072 preview
                    // gives 2048/4096 = 0.5 and becomes 2048x1536, while a 320x200 thumbnail gives
                    // 1 and is kept as is.
                    double min = Math.min(1.0d, (double) i4 / java.lang.Math.max(extractVideoFrame.getWidth(), extractVideoFrame.getHeight()));
                    if (min < 1.0d) {
                        // Each side is rounded and kept at least 1 pixel, so a very thin image
                        // cannot end up with width or height 0.
                        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(extractVideoFrame, Math.max(1, MathKt.roundToInt(extractVideoFrame.getWidth() * min)), Math.max(1, MathKt.roundToInt(extractVideoFrame.getHeight() * min)), true);
                        createScaledBitmap.getClass();
                        // createScaledBitmap may return the same bitmap; only a new bitmap lets
                        // the old one be recycled.
                        if (createScaledBitmap != extractVideoFrame) {
                            extractVideoFrame.recycle();
                            extractVideoFrame = createScaledBitmap;
                        }
                    }
                    java.io.File parentFile = resolveSafePath2.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    final FileOutputStream fileOutputStream = new FileOutputStream(resolveSafePath2);
                    try {
                        // Bitmaps with alpha are written as PNG to keep transparency, others as
                        // JPEG; the quality of 85 matters only for JPEG.
                        boolean compress = extractVideoFrame.compress(extractVideoFrame.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
                        if (!compress) {
                            throw new java.lang.IllegalArgumentException("Failed requirement.");
                        }
                        fileOutputStream.flush();
                        // flush and sync push the bytes to storage before the size check reads the
                        // file length.
                        fileOutputStream.getFD().sync();
                    } catch (java.lang.Throwable th) {
                        // On failure the stream is closed while keeping the first error, and that
                        // error goes on to the outer catch, which deletes the output.
                        CloseableKt.closeFinally(fileOutputStream, th);
                        throw th;
                    }
                    fileOutputStream.close();
                    long length = resolveSafePath2.length();
                    // The written file must be from 1 byte to 16,777,216 bytes (16 MiB); an empty
                    // or larger file counts as a failure and is deleted.
                    boolean z2 = 1 <= length && length < 16777217;
                    if (!z2) {
                        throw new java.lang.IllegalArgumentException("Failed requirement.");
                    }
                    // Replies go through mainHandler: mode 2 after success, mode 3 after any
                    // failure.
                    mediaLoader.mainHandler.post(new ErrorReplyRunnable(reply3, 2));
                } catch (java.lang.Throwable th) {
                    try {
                        if (deleteOutput && resolveSafePath2 != null) {
                            resolveSafePath2.delete();
                        }
                        mediaLoader.mainHandler.post(new ErrorReplyRunnable(reply3, 3));
                    } finally {
                        // The bitmap is recycled on the failure path too; on success it is
                        // recycled after the try.
                        if (extractVideoFrame != null) {
                            extractVideoFrame.recycle();
                        }
                    }
                    return;
                }
                extractVideoFrame.recycle();
                return;
            case 7:
                ViewGroup viewGroup = (ViewGroup) this.first;
                View view = (View) this.second;
                Transition transition = (Transition) this.third;
                // The group ends the view transition before the listener hears onEnd.
                viewGroup.endViewTransition(view);
                ((Listener) transition.state.listener).onEnd(transition);
                return;
            case 8:
                Navigator navigator = (Navigator) this.first;
                String str6 = (String) this.second;
                Entry entry = (Entry) this.third;
                State state = (State) navigator.state.controller;
                Controller controller = state.screen;
                // The route is recorded even when the entry has no page.
                state.route = str6;
                Page page = entry.getPage();
                if (page != null) {
                    Pages pages = controller.pages;
                    int id = entry.getId();
                    // Pages are cached by the entry's id, so a later entry with the same id
                    // replaces the earlier page; dirty marks that the refresh has new content.
                    pages.owner.cache.put(id, page);
                    controller.dirty = true;
                }
                // refresh runs in every case, with or without a new page.
                controller.refresh();
                return;
            default:
                // The default also handles any kind outside 0 to 8; the outcome must be a Failure,
                // or the cast throws.
                Plugin plugin = (Plugin) this.first;
                Token token = (Token) this.second;
                Outcome outcome = (Outcome) this.third;
                Manager manager = plugin.manager;
                java.lang.Throwable th2 = ((Failure) outcome).cause;
                manager.getClass();
                token.getClass();
                th2.getClass();
                Request request = manager.active;
                // The token is compared by identity. A token that no longer owns the active
                // request is ignored, so a late failure cannot end a newer request.
                if (request != null && token == request.owner) {
                    // active is cleared before finish is called, so the request is no longer
                    // current while it is being finished.
                    manager.active = null;
                    Manager.finish(manager, request, false, th2, new ErrorCallback(0, manager, th2), 2);
                    return;
                }
                return;
        }
    }
}
